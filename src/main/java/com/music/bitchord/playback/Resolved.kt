package com.music.bitchord.playback

import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.sources.SourceStream

/** Where a track's stream was found: YouTube itself, or a source module. */
sealed class Resolved {
    data class YouTube(val stream: StreamResolver.Stream) : Resolved()
    data class Module(val stream: SourceStream) : Resolved() {
        /** A stream found by a direct lookup. */
        constructor(direct: Direct) : this(direct.stream)
    }
}
