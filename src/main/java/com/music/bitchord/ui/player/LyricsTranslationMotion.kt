package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.music.bitchord.compat.call

/**
 * The lyrics panel as its text switches between original, translation and romanization: each new
 * [transition] fades the panel in and lifts it into place, unless [reduceMotion]. [panelContent]
 * gets the panel's modifier as a state.
 */
@Composable
fun LyricsTranslationMotion(
    transition: Int,
    reduceMotion: Boolean,
    panelModifier: Modifier,
    panelContent: @Composable (State<*>) -> Unit,
) {
    val shown = remember { Animatable(1f) }
    LaunchedEffect(transition) {
        // The first composition (no switch yet) shows the panel as it is.
        if (transition == 0 || reduceMotion) {
            shown.snapTo(1f)
        } else {
            shown.snapTo(0f)
            shown.animateTo(1f, tween(TRANSLATION_MOTION_MS))
        }
    }
    val modifier = rememberUpdatedState(panelModifier)
    Box(
        Modifier.graphicsLayer {
            alpha = shown.value
            translationY = (1f - shown.value) * TRANSLATION_LIFT_PX
        },
    ) {
        panelContent(modifier)
    }
}

/** [LyricsTranslationMotion] in its compiled form, as its restart lambda calls it. */
@Suppress("UNCHECKED_CAST")
@JvmName("LyricsTranslationMotionCompiled")
fun LyricsTranslationMotion(
    transition: Int, reduceMotion: Boolean, panelModifier: Modifier, panelContent: Any, composer: Composer, changed: Int,
) {
    composer.call { LyricsTranslationMotion(transition, reduceMotion, panelModifier, panelContent as @Composable (State<*>) -> Unit) }
}

private const val TRANSLATION_MOTION_MS = 320

private const val TRANSLATION_LIFT_PX = 24f
