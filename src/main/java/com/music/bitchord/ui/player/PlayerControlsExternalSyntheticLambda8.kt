/*
 * Wraps a click action so the chosen haptic plays first and the action runs after it. Every
 * classId, including unknown ones, takes this same path, so the feedback fires even if the action
 * then throws.
 */
package com.music.bitchord.ui.player

import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics

class PlayerControlsExternalSyntheticLambda8(
    val haptics: Haptics,
    val haptic: Haptic,
    val action: () -> Unit,
    val classId: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (classId) {
            0 -> {
                haptics.play(haptic)
                action()
            }
            1 -> {
                haptics.play(haptic)
                action()
            }
            else -> {
                haptics.play(haptic)
                action()
            }
        }
    }
}
