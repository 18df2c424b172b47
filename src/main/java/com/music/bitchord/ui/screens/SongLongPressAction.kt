/*
 * Turns a one-argument callback into a no-argument action that passes the stored song, or a
 * one-element list of it when classId is 6.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.model.Song

internal class SongLongPressAction(
    val onSongLongPress: Function1<*, Unit>,
    val song: Song,
    val classId: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val action = onSongLongPress as (Any) -> Unit
        when (classId) {
            // This variant hands the song over wrapped in a list
            6 -> {
                action(listOf(song))
            }

            else -> {
                action(song)
            }
        }
    }
}
