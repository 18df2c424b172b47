/*
 * Captures every argument of an ExpandedBar call so the composition can run it again later: invoke
 * ignores its own Int argument and re-issues FloatingTabBarKt.ExpandedBar with the stored values
 * and the composer it is given.
 */
package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

class FloatingTabBarLambda1(
    val sharedTransitionScope: SharedTransitionScopeImpl,
    val tabBarScope: FloatingTabBarScopeImpl,
    val selectedIndex: Int?,
    val content: Function5<*, *, *, *, *, *>,
    val expanded: Boolean,
    val colors: FloatingTabBarColors,
    val shapes: FloatingTabBarShapes,
    val sizes: FloatingTabBarSizes,
    val elevations: FloatingTabBarElevations,
    val tabsDirector: Function2<*, *, *>,
    val animatedVisibilityScope: AnimatedVisibilityScope,
    changed: Int,
    val contentColorWhenWarning: Int,
) : (ComposerImpl, Int) -> Unit {

    override fun invoke(composer: ComposerImpl, it: Int) {
        // The first flags word comes from Updater.updateChangedFlags(1) and the second from
        // contentColorWhenWarning, matching the two Int parameters ExpandedBar takes after the
        // composer.
        val changed2 = Updater.updateChangedFlags(1)
        val changed = Updater.updateChangedFlags(contentColorWhenWarning)
        FloatingTabBarKt.ExpandedBar(sharedTransitionScope, tabBarScope, selectedIndex, content, expanded, colors, shapes, sizes, elevations, tabsDirector, animatedVisibilityScope, composer, changed2, changed)
    }
}
