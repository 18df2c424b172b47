/*
 * Drives one shared progress Animatable through fixed steps: stage0 jumps to 0 without animating,
 * stages 1 and 2 animate to 0 with the default spec, 3 and 4 spring to 1, 5 overshoots and then
 * settles at 1, and 6 springs back to 0 with more damping.
 */
package com.music.bitchord.ui.replay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

class ReplayStoriesProgress(private val progress: Animatable<Float, AnimationVector1D>) {
    suspend fun stage0() {
        progress.snapTo(0f)
    }
    suspend fun stage1() {
        progress.animateTo(0f)
    }
    suspend fun stage2() {
        progress.animateTo(0f)
    }
    suspend fun stage3() {
        progress.animateTo(1f, spring(dampingRatio = 0.42f, stiffness = 380f))
    }
    suspend fun stage4() {
        progress.animateTo(1f, spring(dampingRatio = 0.42f, stiffness = 380f))
    }
    suspend fun stage5() {
        // Brief overshoot, then spring back to full
        progress.animateTo(1.07f, tween(90))
        // Starts only after the 90 ms tween finishes, because each animateTo suspends until it
        // reaches its target or is cancelled.
        progress.animateTo(1f, spring(dampingRatio = 0.42f, stiffness = 380f))
    }
    suspend fun stage6() {
        progress.animateTo(0f, spring(dampingRatio = 0.72f, stiffness = 420f))
    }
}
