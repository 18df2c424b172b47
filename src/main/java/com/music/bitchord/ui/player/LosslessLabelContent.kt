/*
 * Packs LosslessLabel's arguments into an object shaped like a composable content lambda, so the
 * label can be handed on and drawn later.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

class LosslessLabelContent(
    private val text: String,
    private val selected: Boolean,
    private val painter: Painter,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val size: Dp,
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(composer: Composer?, changed: Int?) {
        // Only the captured fields are forwarded, in declaration order; the composer and changed
        // arguments are not passed on.
        LosslessLabel(
            text,
            selected,
            painter,
            modifier,
            enabled,
            size
        )
    }
}
