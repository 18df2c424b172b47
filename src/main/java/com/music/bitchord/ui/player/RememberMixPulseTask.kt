package com.music.bitchord.ui.player

import androidx.compose.animation.core.tween
import kotlin.coroutines.Continuation

/**
 * Eases the pulse's depth in while the mix pulse should be drawn ([active], [running] and [shown]
 * all true) and out otherwise, over 700 ms as the cover does; the frame loop that drives the
 * phase runs while the depth is above 0. [completion] is the slot its compiled caller passes (null).
 */
internal class RememberMixPulseTask(
    private val pulse: MixPulse,
    private val completion: Continuation<Any?>?,
    private val active: Boolean,
    private val running: Boolean,
    private val shown: Boolean,
) {
    suspend fun invokeSuspend() {
        pulse.depthAnim.animateTo(if (active && running && shown) 1f else 0f, tween(durationMillis = 700))
    }
}
