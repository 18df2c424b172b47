/*
 * Captures MarqueeText's arguments and, when invoked as a content lambda, forwards them to
 * PlayerControlsKt.MarqueeText_IkByU14 along with the composer.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class MarqueeTextContent(
    private val text: String,
    private val style: TextStyle,
    private val color: Color,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val content: Function2<Composer?, Int?, Unit>,
    private val onChange: Function1<Any?, Unit>,
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(composer: Composer?, changed: Int?) {
        // A null composer makes the !! throw, and a null changed becomes 0. The color is passed as
        // its packed value converted to Long.
        PlayerControlsKt.MarqueeText_IkByU14(
            text,
            style,
            color.value.toLong(),
            modifier,
            enabled,
            content,
            onChange,
            composer!!,
            changed ?: 0,
            0,
        )
    }
}
