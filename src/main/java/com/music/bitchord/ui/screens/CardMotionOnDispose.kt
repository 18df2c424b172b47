package com.music.bitchord.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/** Clears a card's motion [state] when its effect leaves composition. */
class CardMotionOnDispose(private val state: MutableState<Any?>, private val classId: Int) : DisposableEffectResult {
    override fun dispose() {
        state.value = null
    }
}
