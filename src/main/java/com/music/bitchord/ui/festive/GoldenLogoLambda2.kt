package com.music.bitchord.ui.festive

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith

/**
 * The merged small lambdas that callers pick by [id]: 7 is the floating tab bar's switch between
 * its inline and expanded forms, 8 a long press that does nothing (it keeps the press from
 * counting as a tap), and 15 the landscape pane's cross-fade.
 */
class `GoldenLogoKt$$ExternalSyntheticLambda2`(private val id: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (id) {
        7 -> {
            // The incoming bar grows in from 92% as it fades in; the outgoing one shrinks away.
            // The size change is not clipped, so the bar's shadow stays whole while it morphs.
            (p as AnimatedContentTransitionScope<*>).run {
                (fadeIn(tween(220, delayMillis = 60)) + scaleIn(tween(220, delayMillis = 60), initialScale = 0.92f))
                    .togetherWith(fadeOut(tween(120)) + scaleOut(tween(120), targetScale = 0.92f))
                    .using(SizeTransform(clip = false))
            }
        }
        8 -> Unit
        15 -> (p as AnimatedContentTransitionScope<*>).run { fadeIn(tween(220)).togetherWith(fadeOut(tween(180))) }
        else -> throw IllegalArgumentException("lambda $id")
    }
}
