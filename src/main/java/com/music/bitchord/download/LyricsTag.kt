package com.music.bitchord.download

import com.music.bitchord.data.model.Song

/** The lyrics a download embeds in its file's tags. */
object LyricsTag {

    /** Plain (or line-timed LRC) [text], and [enhanced] LRC with word timestamps when there is one. */
    data class Embeddable(val text: String, val enhanced: String?)

    /** The lyrics to embed for [track]; null when there are none (see [Mp4Boxes.forTrack]). */
    suspend fun fetch(track: Song): Embeddable? = Mp4Boxes.forTrack(track)
}

/** Time stamps of the embedded lyrics. */
internal object Lyrics {
    /** [ms] as an LRC time stamp, minutes:seconds.hundredths: 65_430 gives "01:05.43". */
    fun wordTimestamp(ms: Long): String =
        "%02d:%02d.%02d".format(ms / 60_000, ms / 1000 % 60, ms % 1000 / 10)
}
