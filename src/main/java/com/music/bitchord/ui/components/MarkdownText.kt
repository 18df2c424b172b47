/*
 * Renders a CommonMark string as rich text, passing the chosen color, font size and line height
 * down to it through the ambient content color and text style.
 */
package com.music.bitchord.ui.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.halilibo.richtext.commonmark.Markdown
import com.halilibo.richtext.ui.material3.RichText

/** Renders [markdown] (CommonMark) as rich text in [color], [fontSize] and [lineHeight]. */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    // An unspecified color falls back to the surrounding content color, so the text keeps its
    // parent's tint unless a color is given.
    val textColor = color.takeOrElse { LocalContentColor.current }
    CompositionLocalProvider(LocalContentColor provides textColor) {
        // Merging keeps the current style's font size and line height wherever these arguments are
        // left unspecified.
        ProvideTextStyle(LocalTextStyle.current.merge(TextStyle(color = textColor, fontSize = fontSize, lineHeight = lineHeight))) {
            RichText(modifier) { Markdown(markdown) }
        }
    }
}
