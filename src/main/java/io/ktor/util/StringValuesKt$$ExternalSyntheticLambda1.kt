@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.ktor.util

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.music.bitchord.MainActivityExternalSyntheticLambda6
import com.music.bitchord.ui.components.LiquidGlassKt
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.music.bitchord.ui.utils.IosOverscrollFactory

/**
 * The app's own content inside its theme (the body the root content, MainActivityExternalSyntheticLambda3
 * id 0, hands to BitChordTheme): the iOS-style overscroll and the liquid-glass setting are provided to
 * everything below, a layer backdrop is remembered for the glass surfaces, and the session-gated body
 * (MainActivityExternalSyntheticLambda6 kind 0) is composed with the dark flag and that backdrop.
 */
class `StringValuesKt$$ExternalSyntheticLambda1`(
    @JvmField val overscrollFactory: IosOverscrollFactory,
    @JvmField val liquidGlass: State<*>,
    @JvmField val isDark: Boolean,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = (@Composable { Content() }) as (Composer, Int) -> Unit
        body(p0 as Composer, p1 as Int)
        return Unit
    }

    @Composable
    private fun Content() {
        CompositionLocalProvider(
            LocalOverscrollFactory provides overscrollFactory,
            LiquidGlassKt.LocalLiquidGlassEnabled provides (liquidGlass.value as Boolean),
        ) {
            val backdrop = rememberLayerBackdrop()
            MainActivityExternalSyntheticLambda6(isDark, backdrop, 0).invoke(currentComposer, 0)
        }
    }
}
