package com.music.bitchord.compat

import com.music.bitchord.data.model.Song

/** The app's members that callers name on Guava's `Ascii`. */
object Ascii {
    /** Whether [song] stands for a Spotify track with no catalogue song: still being matched, or none found. */
    @JvmStatic
    fun isUnresolvedSpotify(song: Song): Boolean =
        song.videoId.startsWith("sp-pending:") || song.videoId.startsWith("sp-miss:")
}
