package com.music.bitchord.ui.haptics

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/** The kinds of feedback the app plays, each mapped to the platform constant that fits it. */
enum class Haptic {
    Tap,
    Tick,
    Select,
    Expand,
    ToggleOn,
    ToggleOff,
    Confirm,
}

/** Plays [Haptic] feedback through the view the composition is attached to. */
class Haptics(private val view: View) {

    fun play(haptic: Haptic) {
        view.performHapticFeedback(constantOf(haptic))
    }

    fun tap() = play(Haptic.Tap)

    fun confirm() = play(Haptic.Confirm)

    private fun constantOf(haptic: Haptic): Int = when (haptic) {
        Haptic.Tap -> HapticFeedbackConstants.VIRTUAL_KEY
        Haptic.Tick -> HapticFeedbackConstants.CLOCK_TICK
        Haptic.Select -> HapticFeedbackConstants.KEYBOARD_TAP
        Haptic.Expand -> HapticFeedbackConstants.CONTEXT_CLICK
        // The toggle and confirm constants exist from API 30 (R); older devices get the nearest.
        Haptic.ToggleOn ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.TOGGLE_ON
            else HapticFeedbackConstants.VIRTUAL_KEY
        Haptic.ToggleOff ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.TOGGLE_OFF
            else HapticFeedbackConstants.CLOCK_TICK
        Haptic.Confirm ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM
            else HapticFeedbackConstants.LONG_PRESS
    }
}

/** The [Haptics] of the current view, kept across recompositions. */
@Composable
fun rememberHaptics(): Haptics {
    val view = LocalView.current
    return remember(view) { Haptics(view) }
}
