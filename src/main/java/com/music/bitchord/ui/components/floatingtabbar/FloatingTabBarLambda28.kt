/*
 * Replays a FloatingTabBar call: all arguments, including selectedTab and the onTabSelected
 * callback, are captured at construction and invoke forwards them with its composer to
 * FloatingTabBarKt.FloatingTabBar, disregarding its Int argument.
 */
package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

class FloatingTabBarLambda28(
    val selectedIndex: Int?,
    val connection: FloatingTabBarScrollConnection,
    val modifier: Modifier,
    val content: Function2<*, *, *>,
    val inlineContent: Function5<*, *, *, *, *, *>,
    val expandedContent: Function5<*, *, *, *, *, *>,
    val colors: FloatingTabBarColors,
    val shapes: FloatingTabBarShapes,
    val sizes: FloatingTabBarSizes,
    val elevations: FloatingTabBarElevations,
    val selectedTab: Any?,
    val onTabSelected: Function1<*, *>,
    val containerColorWhenWarning: Int,
) : (ComposerImpl, Int) -> Unit {

    override fun invoke(composer: ComposerImpl, it: Int) {
        // As in the InlineTab replay, the single flags word is containerColorWhenWarning with bit
        // 0 forced on before Updater.updateChangedFlags.
        val changed2 = Updater.updateChangedFlags(containerColorWhenWarning or 1)
        FloatingTabBarKt.FloatingTabBar(selectedIndex, connection, modifier, content, inlineContent, expandedContent, colors, shapes, sizes, elevations, selectedTab, onTabSelected, composer, changed2)
    }
}
