/*
 * Switches the screen orientation and records the choice in a state, with class id 0 selecting
 * landscape and any other id selecting portrait.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState

import com.music.bitchord.ui.theme.ScreenOrientation

/** Switches to landscape (class id 0) or portrait and records the choice in [isLandscapeState]. */
class NowPlayingOrientationToggle(
    private val orientation: ScreenOrientation,
    private val isLandscapeState: MutableState<Boolean>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // The state is written before the orientation call, so readers already see the new
                // value while the switch is happening.
                isLandscapeState.value = true
                orientation.landscape()
            }
            else -> {
                isLandscapeState.value = false
                orientation.portrait()
            }
        }
    }
}
