@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:JvmName("LiquidGlass")

package com.music.bitchord.ui.components

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.music.bitchord.ui.components.backdrop.Backdrop
import com.music.bitchord.ui.components.backdrop.drawBackdrop
import com.music.bitchord.ui.components.backdrop.effects.blur
import com.music.bitchord.ui.components.backdrop.effects.colorControls
import com.music.bitchord.ui.components.backdrop.effects.lens
import com.music.bitchord.ui.components.backdrop.highlight.Highlight

/** A backdrop with nothing behind it, for glass drawn where no page layer is provided. */
private object EmptyBackdrop : Backdrop {
    override val isCoordinatesDependent: Boolean = false

    override fun DrawScope.drawBackdrop(density: Density, coordinates: LayoutCoordinates?) = Unit
}

/** The page layer that glass surfaces (the tab bar, its selection pill) sample. */
val LocalAppBackdrop: ProvidableCompositionLocal<Backdrop> = staticCompositionLocalOf { EmptyBackdrop }

/**
 * Glass needs RenderEffect and RuntimeShader (the lens): API 33 and above. Below it, surfaces fall
 * back to haze or a plain fill.
 */
fun isGlassSupported(): Boolean = Build.VERSION.SDK_INT >= 33

private val GLASS_BLUR = 4.dp
private val GLASS_LENS_HEIGHT = 24.dp
private val GLASS_LENS_AMOUNT = 32.dp

/**
 * The liquid-glass surface in [shape] when the Liquid glass setting is on and the device supports
 * it: the page behind, blurred, a little more saturated and bent at the rim, with a highlight.
 * Otherwise no modifier at all.
 */
@Composable
fun liquidGlass(shape: Shape): Modifier {
    val enabled = LiquidGlassKt.LocalLiquidGlassEnabled.current
    if (!enabled || !isGlassSupported()) return Modifier
    val backdrop = LocalAppBackdrop.current
    return remember(backdrop, shape) {
        Modifier.drawBackdrop(
            backdrop = backdrop,
            shape = { shape },
            effects = {
                colorControls(saturation = 1.5f)
                blur(GLASS_BLUR.toPx())
                lens(GLASS_LENS_HEIGHT.toPx(), GLASS_LENS_AMOUNT.toPx())
            },
            highlight = { Highlight.Default },
        )
    }
}

/** The compiled members callers reach as LiquidGlassKt (Java reads the local as a static field). */
object LiquidGlassKt {

    /** The Liquid glass setting, provided under the app theme; off unless provided. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val LocalLiquidGlassEnabled: androidx.compose.runtime.StaticProvidableCompositionLocal<Boolean> =
        staticCompositionLocalOf { false } as androidx.compose.runtime.StaticProvidableCompositionLocal<Boolean>

    /** The compiled `liquidGlass(shape)`: runs it with the caller's composer. */
    @JvmStatic
    fun liquidGlass_gKt5lHk(shape: Shape, composer: androidx.compose.runtime.Composer, changed: Int): Modifier {
        val body: @Composable () -> Modifier = { liquidGlass(shape) }
        @Suppress("UNCHECKED_CAST")
        return (body as (androidx.compose.runtime.Composer, Int) -> Modifier).invoke(composer, changed and 1)
    }
}
