/*
 * Replays an InlineBar call: the constructor keeps every argument, including the toggleExpanded
 * callback that the ExpandedBar replay has no slot for, and invoke passes them with the given
 * composer to FloatingTabBarKt.InlineBar, ignoring its own Int argument.
 */
package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

class FloatingTabBarLambda2(
    val sharedTransitionScope: SharedTransitionScopeImpl,
    val tabBarScope: FloatingTabBarScopeImpl,
    val selectedIndex: Int?,
    val content: Function5<*, *, *, *, *, *>,
    val expanded: Boolean,
    val toggleExpanded: Function0<*>,
    val colors: FloatingTabBarColors,
    val shapes: FloatingTabBarShapes,
    val sizes: FloatingTabBarSizes,
    val elevations: FloatingTabBarElevations,
    val tabsDirector: Function2<*, *, *>,
    val animatedVisibilityScope: AnimatedVisibilityScope,
    changed: Int,
    val containerColorWhenWarning: Int,
) : (ComposerImpl, Int) -> Unit {

    override fun invoke(composer: ComposerImpl, it: Int) {
        // Two flags words follow the composer: one from Updater.updateChangedFlags(1) and one
        // derived from containerColorWhenWarning, in that order.
        val changed2 = Updater.updateChangedFlags(1)
        val changed = Updater.updateChangedFlags(containerColorWhenWarning)
        FloatingTabBarKt.InlineBar(sharedTransitionScope, tabBarScope, selectedIndex, content, expanded, toggleExpanded, colors, shapes, sizes, elevations, tabsDirector, animatedVisibilityScope, composer, changed2, changed)
    }
}
