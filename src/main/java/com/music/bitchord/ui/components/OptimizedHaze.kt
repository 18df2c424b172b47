package com.music.bitchord.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeEffectScope
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

/* Blur helpers:

     • liveMenuFrost() — frosted blur for menus and sheets, built from
       menuFrost() at 80% tint alpha.
     • menuFrost()     — the blur style (24dp, no noise, color tint) with
       the tint color and alpha chosen by the caller. */

/** Dark base color for the menu frost. */
val MenuFrostDark: Color = Color(0xFF1C1C1E)

/**
 * Applies the menu frost over [state], tinted with [color] at 80% alpha.
 */
fun liveMenuFrost(state: HazeState, color: Color): Modifier =
    Modifier.optimizedHazeEffect(state, menuFrost(alpha = 0.8f, color = color)) { }

/**
 * HazeStyle with a fixed 24dp blur and no noise. The tint is [color] at
 * [alpha]; the fallback tint is [color] itself.
 */
fun menuFrost(
    alpha: Float,
    color: Color,
): HazeStyle = HazeStyle(
    backgroundColor = color,
    tints = listOf(HazeTint(color.copy(alpha = alpha))),
    blurRadius = 24.dp,
    noiseFactor = 0f,
    fallbackTint = HazeTint(color),
)

/**
 * Glass material over a blurred backdrop: [color] at [tintAlpha] over the blur, and at the more
 * opaque [fallbackAlpha] where no blur can be drawn.
 */
fun hazeMaterial(
    tintAlpha: Float,
    fallbackAlpha: Float,
    color: Color,
): HazeStyle = HazeStyle(
    backgroundColor = color,
    tints = listOf(HazeTint(color.copy(alpha = tintAlpha))),
    blurRadius = 24.dp,
    noiseFactor = 0f,
    fallbackTint = HazeTint(color.copy(alpha = fallbackAlpha)),
)

/* Applies hazeEffect with the given [style] over [state] and runs [block]
   in the effect scope. */

internal fun Modifier.optimizedHazeEffect(
    state: HazeState,
    style: HazeStyle,
    block: (HazeEffectScope.() -> Unit)?,
): Modifier {
    // block runs inside the hazeEffect scope lambda, after state and style are passed.
    // liveMenuFrost passes an empty block, so menuFrost's style alone sets its blur, tint and
    // noise.
    return hazeEffect(state = state, style = style) { block?.invoke(this) }
}
