package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableFloatState
import com.music.bitchord.ui.components.PILL_INSET

/**
 * Actions on a float state: checks whether it is above zero, or resets it to zero.
 */
internal class NowPlayingScreenLambda131(
    private val scrollAmount: MutableFloatState,
    private val classId: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (classId) {
            // Values at or below 0.01 count as not above zero, so a tiny leftover reads as reset.
            0 -> return scrollAmount.floatValue > 0.01f
            1 -> {
                val scrollUpOnClick = PILL_INSET
                scrollAmount.floatValue = 0f
                return Unit
            }
            2 -> {
                val drawerShape = DrawerShape
                scrollAmount.floatValue = 0f
                return Unit
            }
        }
        // Ids other than 0, 1 and 2 reset through setPlayerDrawerValue rather than by writing
        // floatValue directly.
        setPlayerDrawerValue(scrollAmount, 0f)
        return Unit
    }
}
