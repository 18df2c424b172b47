package com.music.bitchord.download

import com.music.bitchord.data.model.Song

/** Lyrics written into a saved song's tags. */
object LyricsTag {

    /** Plain (or line-timed) [text], and [enhanced] text with word timestamps when there is any. */
    data class Embeddable(val text: String, val enhanced: String?)

    /** The lyrics to embed for [track], or null when there are none to embed. */
    suspend fun fetch(track: Song): Embeddable? = Mp4Boxes.forTrack(track)
}
