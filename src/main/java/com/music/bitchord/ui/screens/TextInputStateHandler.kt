/*
 * Kinds 0, 1 and 3 store the typed text in state; kind 2 returns the Float that the Map in state
 * holds for that text, or 0 when absent; other kinds store only its digits. Every kind except 2
 * returns Unit.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.MutableState

class TextInputStateHandler(
    val state: MutableState<Any?>,
    val kind: Int
) : (String) -> Any {

    override fun invoke(text: String): Any {
        when (kind) {
            0 -> state.value = text
            1 -> state.value = text
            2 -> {
                val f = (state.value as Map<*, *>)[text] as Float?
                return f ?: 0.0f
            }
            3 -> state.value = text
            else -> {
                // Keep at most six digits of what was typed.
                val builder = StringBuilder()
                for (i in 0 until text.length) {
                    val ch = text[i]
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                // For example "a1-2b345678" yields "12345678", which is cut to "123456".
                state.value = builder.toString().take(6)
            }
        }
        return Unit
    }
}
