/*
 * Builds the fading-edge modifier for a marquee row inside composed. It converts LINE_FADE to
 * pixels with the current density, remembers a MarqueeFadeFraction over the scroll source and gap,
 * and hands both to fadingEdges.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.music.bitchord.ui.components.LINE_FADE
import com.music.bitchord.ui.graphics.fadingEdges
import com.music.bitchord.ui.icons.SfIconsValueProvider
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

class MarqueeFadeModifier(
    private val source: Function0<Any>,
    private val gap: Int,
) : Function3<Modifier, Composer, Int, Modifier> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        val density = composer.consume(LocalDensity)
        val edgePx = with(density) { LINE_FADE.dp.toPx() }
        // Rebuilt only when source, gap or the pixel fade width changes. Example: fade 16 px, gap
        // 348, offset -8 gives min(8, 340) / 16 = 0.5.
        val fraction =
            composer.call { remember(source, gap, edgePx) { MarqueeFadeFraction(edgePx, gap, source) } }
        val mirror = composer.call { remember { SfIconsValueProvider(14) } }
        return modifier.fadingEdges(LINE_FADE.dp, fraction, mirror)
    }
}
