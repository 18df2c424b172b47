package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.LocalAppBackdrop
import com.music.bitchord.ui.components.backdrop.drawBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop
import com.music.bitchord.ui.components.backdrop.effects.lens
import com.music.bitchord.ui.components.backdrop.highlight.Highlight
import com.music.bitchord.ui.components.backdrop.shadow.Shadow

val LENS_HEIGHT = 12.dp
val LENS_AMOUNT = 14.dp

/**
 * The selection pill drawn as a plain capsule of [color].
 */
@Composable
fun FlatSelectionPill(
    color: Color,
    modifier: Modifier,
) {
    val shape = remember { RoundedCornerShape(50) }
    Box(modifier.background(color, shape))
}

/**
 * The selection pill drawn as glass: it samples the page, the bar and the tab
 * row behind it, with the [tint] fill between the bar and the tab row, and a
 * highlight and shadow that fade in as the glass settles.
 */
@Composable
fun GlassSelectionPill(
    motion: GlassPillMotion,
    tint: Color,
    barGlass: LayerBackdrop,
    tabRow: LayerBackdrop,
    modifier: Modifier,
) {
    val liquidBackdrop = LocalAppBackdrop.current
    val shape = remember { RoundedCornerShape(50) }
    val perf by AppSettings.glassPerformance.collectAsStateWithLifecycle()
    // motion is not a key here. The fill lambda reads glassPresence on every draw. With perf off,
    // a tint of alpha 0.8 at presence 0.5 draws at 0.4.
    val accBackdrop = remember(liquidBackdrop, barGlass, tabRow, tint, perf) {
        SelectionPillBackdrop(
            page = liquidBackdrop,
            bar = barGlass,
            tabs = tabRow,
            fill = {
                if (perf) tint else tint.copy(alpha = tint.alpha * (1f - motion.glassPresence))
            },
        )
    }
    // Glass effects fade in once the glass is more than 45% present,
    // scaled by the material amount.
    val highlight = {
        val settle = motion.material
        val fraction = ((motion.glassPresence - 0.45f) / 0.55f)
            .coerceIn(0f, 1f) * settle

        Highlight.Default.copy(alpha = fraction).takeIf { fraction > 0f }
    }
    // Fraction is 0 at presence 0.45 or below and 1 at presence 1, then scaled by material. At
    // presence 0.725 and material 1 it is 0.5.
    val shadow = {
        val settle = motion.material
        val fraction = ((motion.glassPresence - 0.45f) / 0.55f)
            .coerceIn(0f, 1f) * settle
        PILL_SHADOW.copy(alpha = fraction).takeIf { fraction > 0f }
    }

    Box(
        modifier.drawBackdrop(
            backdrop = accBackdrop,
            shape = { shape },
            effects = {
                val settle = motion.material
                val fraction = ((motion.glassPresence - 0.45f) / 0.55f)
                    .coerceIn(0f, 1f) * settle
                if (fraction > 0f && !perf) {
                    // Lens strength grows with the fraction: 0.5 gives 6.dp height and 7.dp
                    // amount. It is skipped when perf is on.
                    lens(LENS_HEIGHT.toPx() * fraction, LENS_AMOUNT.toPx() * fraction)
                }
            },
            highlight = highlight,
            shadow = shadow,
        ),
    )
}

val PILL_GROW_HEIGHT = 9.dp

val PILL_SHADOW = Shadow(
    radius = 12.dp,
    offset = DpOffset(0.dp, 2.dp),
    color = Color.Black.copy(alpha = 0.3f),
)
