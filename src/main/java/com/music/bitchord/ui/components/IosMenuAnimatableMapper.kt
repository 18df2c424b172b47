package com.music.bitchord.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Maps an animatable's current value to a layout offset, read at placement so the value can change
 * without recomposing. The title marquee passes classId 4: the value is a horizontal shift in px.
 */
class IosMenuAnimatableMapper(
    private val animatable: Animatable<*, *>,
    private val classId: Int,
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset =
        IntOffset(((animatable.value) as Number).toFloat().roundToInt(), 0)
}
