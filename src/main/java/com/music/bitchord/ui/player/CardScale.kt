package com.music.bitchord.ui.player

import androidx.compose.runtime.State

/** The card's scale: [state]'s value easing back to 1 as [progress] reaches 1, or 1 when not [enabled]. */
internal fun cardScale(enabled: Boolean, progress: () -> Float, state: State<Float>): Float =
    if (enabled) state.value + (1f - state.value) * progress() else 1f
