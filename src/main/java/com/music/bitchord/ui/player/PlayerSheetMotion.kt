package com.music.bitchord.ui.player

import android.view.Window
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Motion of the player's bottom sheet. [open] shows the player; [close] settles the sheet hidden
 * and then drops it. While a y is [held], the sheet content is offset so it stays there however the
 * sheet moves; otherwise the sheet offset is sampled to track its velocity in px per second.
 * The sheet content clears these fields when it leaves.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PlayerSheetMotion(
    private val scope: CoroutineScope,
    private val shown: MutableState<Boolean>,
) {
    /** The sheet state of the shown sheet, null while no sheet is laid out. */
    var sheet: SheetState? = null

    /** The sheet's dialog window, and the window animations to give back to it once it settles. */
    var window: Window? = null
    var windowAnimations: Int = 0

    /** The y the content is held at, NaN when nothing is held. */
    var held by mutableFloatStateOf(Float.NaN)
    val holding: Boolean get() = !held.isNaN()

    var sheetSampleAt: Float = Float.NaN
    var sheetSampleNanos: Long = 0L
    var sheetVelocity: Float = 0f

    var closing: Boolean = false
    var laidOut: Boolean = false
    var settle: Job? = null
    var windowRestore: Job? = null

    fun open() {
        closing = false
        shown.value = true
    }

    /** Runs once per sheet: a second close while the first settles does nothing. */
    fun close() {
        if (closing) return
        closing = true
        settle?.cancel()
        @Suppress("UNCHECKED_CAST")
        settle = scope.launch(block = PlayerSheetMotionClose(this, 0f, 0f, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /** Settles the sheet hidden, then removes it. */
    internal suspend fun settleClosed() {
        try {
            sheet?.hide()
        } finally {
            shown.value = false
        }
    }
}
