/*
 * Supplies the still's bottom edge in dp. Animated mode returns fallbackDp, otherwise it uses the
 * measured bottom, then the bottom padding when visible, then zero.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class StillBottomDpLambda(
    private val animated: Boolean,
    private val fallbackDp: Dp,
    private val density: Density,
    private val visible: Boolean,
    private val stillKey: String,
    private val anchorState: MutableState<PlayerAnchor?>,
    private val bottomPadState: MutableState<Dp>,
) : Function0<Dp> {
    override fun invoke(): Dp {
        val bottomPx = stillBottomPx(visible, stillKey, anchorState)
        return if (animated) {
            fallbackDp
        } else {
            with(density) {
                // Only a positive pixel value counts as measured. For example, 240 px at density 2
                // gives 120.dp, while 0 falls through to the padding or zero case.
                if (bottomPx > 0f) {
                    bottomPx.toDp()
                } else if (visible) {
                    bottomPadDp(bottomPadState)
                } else {
                    0.dp
                }
            }
        }
    }

}
