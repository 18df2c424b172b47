/*
 * Restart callback that the composer invokes with itself and a changed mask to recompose SliderRow
 * with the icon, texts, value, change handler, range, step count and unit captured at
 * construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.ranges.ClosedFloatingPointRange

// Restarts SliderRow with the captured arguments.
class SettingsSheetLambda127(
    private val imageVector: ImageVector,
    private val title: String,
    private val subtitle: String,
    private val value: Float,
    private val onValueChange: (Float) -> Unit,
    private val range: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val unit: String,
    changed: Int
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        p2 as Int
        // The incoming mask is ignored, and a fixed constant passed through updateChangedFlags is
        // used instead.
        val updatedFlags = Updater.updateChangedFlags(1597441)
        SliderRow(imageVector, title, subtitle, value, onValueChange, range, steps, unit, composer, updatedFlags)
        return Unit
    }
}
