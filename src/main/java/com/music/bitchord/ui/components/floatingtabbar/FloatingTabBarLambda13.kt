/*
 * Stores the arguments of one InlineTab call and, when invoked with a composer, calls
 * FloatingTabBarKt.InlineTab again with them, ignoring the Int passed to invoke.
 */
package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

class FloatingTabBarLambda13(
    val sharedTransitionScope: SharedTransitionScopeImpl,
    val tab: FloatingTabBarTab,
    val onClick: Function0<*>,
    val shapes: FloatingTabBarShapes,
    val sizes: FloatingTabBarSizes,
    val colors: FloatingTabBarColors,
    val elevations: FloatingTabBarElevations,
    val animatedVisibilityScope: AnimatedVisibilityScope,
    val tabsDirector: Function2<*, *, *>,
    val containerColorWhenWarning: Int,
) : (ComposerImpl, Int) -> Unit {

    override fun invoke(composer: ComposerImpl, it: Int) {
        // containerColorWhenWarning is OR-ed with 1, so the value given to
        // Updater.updateChangedFlags always has bit 0 set; InlineTab takes this single flags word.
        val changed2 = Updater.updateChangedFlags(containerColorWhenWarning or 1)
        FloatingTabBarKt.InlineTab(sharedTransitionScope, tab, onClick, shapes, sizes, colors, elevations, animatedVisibilityScope, tabsDirector, composer, changed2)
    }
}
