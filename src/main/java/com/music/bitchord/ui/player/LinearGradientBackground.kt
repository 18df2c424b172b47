/*
 * Fills the entire draw area with a single linear gradient brush, packaged as a reusable draw
 * callback.
 */
package com.music.bitchord.ui.player

import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class LinearGradientBackground(
    private val gradient: LinearGradient,
) : (DrawScope) -> Unit {
    override operator fun invoke(scope: DrawScope): Unit =
        with(scope) {
            drawRect(brush = gradient)
        }
}
