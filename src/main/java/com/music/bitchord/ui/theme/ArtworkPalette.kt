package com.music.bitchord.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours taken from a page's artwork: the page [background], the [onBackground] ink and its
 * quieter [onBackgroundVariant], the [accent] for highlights, and the [wash] laid over the page
 * when it is washed out behind a sheet.
 */
@Immutable
data class ArtworkPalette(
    val background: Color,
    val onBackground: Color,
    val onBackgroundVariant: Color,
    val accent: Color,
    val wash: Color,
)

/**
 * The list-key lambda of the palette file's lambdas; [classId] 3 keys a search suggestion by the
 * suggestion itself.
 */
class ArtworkPaletteKtLambda0(private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = p1
}
