/*
 * Wraps a song-click callback as a no-argument action that calls it with the stored row index.
 */
package com.music.bitchord.ui.screens

internal class SongClickAction(
    val index: Int,
    val songClick: (Int) -> Unit,
    val classId: Int,
) : () -> Unit {
    override fun invoke() {
        if (classId == 0) {
            songClick(index)
            return
        }
        songClick(index)
    }
}
