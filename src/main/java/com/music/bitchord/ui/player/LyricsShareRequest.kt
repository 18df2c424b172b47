package com.music.bitchord.ui.player

import com.music.bitchord.data.model.Song

/** Lyric lines picked for sharing, with the song they come from and its label. */
data class LyricsShareRequest(
    val song: Song,
    val label: String,
    val lines: List<LyricsShareLine>,
)

/** One shared line and its translation; a gap marks lines left out between two picked ones. */
data class LyricsShareLine(
    val text: String,
    val translation: String?,
    val isGap: Boolean,
)
