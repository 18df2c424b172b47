package com.music.bitchord.download

import com.music.bitchord.data.model.Song
import java.util.Locale

/** Lyrics written into a saved song's tags. */
object LyricsTag {

    /** Plain (or line-timed) [text], and [enhanced] text with word timestamps when there is any. */
    data class Embeddable(val text: String, val enhanced: String?)

    /** The lyrics to embed for [track], or null when there are none to embed. */
    suspend fun fetch(track: Song): Embeddable? = Mp4Boxes.forTrack(track)
}

/** Timestamps of enhanced LRC text. */
internal object Lyrics {

    /** [ms] as mm:ss.xx, e.g. 83450 gives 01:23.45. */
    fun wordTimestamp(ms: Long): String = ((ms + 5) / 10).let { cs ->
        "%02d:%02d.%02d".format(Locale.ROOT, cs / 6000, cs % 6000 / 100, cs % 100)
    }
}
