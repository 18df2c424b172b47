package com.music.bitchord.ui.player

import kotlin.math.min

class MarqueeFadeFraction(
    private val fade: Float,
    private val gap: Int,
    private val source: Function0<Any>,
) : Function0<Float> {
    override fun invoke(): Float {
        // Distance from the nearer end of the scroll cycle, relative to the fade width.
        val scroll = -(source() as Number).toFloat()
        // Example: offset -10, cycle 524, fade 40 gives 0.25. The result is not clamped.
        return min(scroll, (gap - scroll)) / fade
    }
}
