package com.music.bitchord

import com.music.bitchord.data.model.Song

// Function0<Unit> lambda that calls a function with a song; every classId behaves alike
class SongCallbackLambda(
    private val callback: (Song) -> Unit,
    private val song: Song,
    private val classId: Int
) : Function0<Unit> {
    /**
     * Every classId, unknown ones included, calls callback once with the same song.
     */
    override fun invoke() {
        when (classId) {
            0 -> callback(song)
            1 -> callback(song)
            2 -> callback(song)
            else -> callback(song)
        }
    }
}
