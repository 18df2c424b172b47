package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.data.model.Song

/**
 * Any classId other than 0 reads the state as a String query. A param or state of another type
 * throws ClassCastException.
 */
class MainActivityActionHandler(
    private val classId: Int,
    private val state: MutableState<*>,
    private val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?) {
        when (classId) {
            0 -> {
                val song = param as Song
                val next = true
                val target = state as MutableState<Any?>
                // The flag is set to true before the callback receives the song.
                target.value = next
                callback(song)
            }
            else -> {
                val query = state.value as String
                callback(query)
            }
        }
    }
}
