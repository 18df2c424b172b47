/*
 * Runs one of two song actions: classIds 0, 1 and 2 pass the song to function and then clear
 * state, while any other classId clears state first and passes the song wrapped in a one-element
 * list.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState

import com.music.bitchord.data.model.Song

class MainActivityLambda245(
    val function: Function1<Any?, Any?>,
    val song: Song,
    val state: MutableState<Any?>,
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                function(song)
                state.value = null
            }
            1 -> {
                function(song)
                state.value = null
            }
            2 -> {
                function(song)
                state.value = null
            }
            else -> {
                state.value = null
                function(listOf(song))
            }
        }
        return Unit
    }
}
