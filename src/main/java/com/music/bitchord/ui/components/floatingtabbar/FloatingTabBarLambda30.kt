/*
 * Per-state body for AnimatedContent: a true state draws InlineBar with content, a false one draws
 * ExpandedBar with expandedContent, and both receive the AnimatedContent scope as their visibility
 * scope. Each branch runs inside its own replace group with a distinct key, so the two bars occupy
 * separate groups when the state flips.
 */
package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

import coil3.svg.`SvgDecoder$$ExternalSyntheticLambda0`

class FloatingTabBarLambda30(
    val sharedTransitionScope: SharedTransitionScopeImpl,
    val tabBarScope: FloatingTabBarScopeImpl,
    val selectedIndex: Int?,
    val content: Function5<*, *, *, *, *, *>,
    val expanded: Boolean,
    val connection: FloatingTabBarScrollConnection,
    val colors: FloatingTabBarColors,
    val shapes: FloatingTabBarShapes,
    val sizes: FloatingTabBarSizes,
    val elevations: FloatingTabBarElevations,
    val tabsDirector: Function2<*, *, *>,
    val expandedContent: Function5<*, *, *, *, *, *>,
) : (AnimatedContentScopeImpl, Boolean, ComposerImpl, Int) -> Unit {

    override fun invoke(animatedContentScope: AnimatedContentScopeImpl, state: Boolean, composer: ComposerImpl, index: Int) {
        if (state) {
            composer.startReplaceGroup(-395904124)
            val connection = this.connection
            // The callback built from connection is rebuilt on first composition or whenever a
            // different connection instance arrives, and otherwise reused from the remembered
            // slot, so InlineBar gets the same instance across recompositions.
            val changedInstance = composer.changedInstance(connection)
            var toggleExpanded = composer.rememberedValue()
            if (changedInstance || toggleExpanded === Composer.Empty) {
                toggleExpanded = `SvgDecoder$$ExternalSyntheticLambda0`(connection, 18)
                composer.updateRememberedValue(toggleExpanded)
            }
            // The incoming flags are shifted left by 3 and masked with 0x70 for InlineBar's second
            // flags word, while ExpandedBar below takes index and 0xe unshifted; for example index
            // 2 gives 16 here and 2 there.
            FloatingTabBarKt.InlineBar(sharedTransitionScope, tabBarScope, selectedIndex, content, expanded, toggleExpanded as Function0<*>, colors, shapes, sizes, elevations, tabsDirector, animatedContentScope, composer, 0, (index shl 3) and 0x70)
            composer.end(false)
        } else {
            composer.startReplaceGroup(-395291130)
            FloatingTabBarKt.ExpandedBar(sharedTransitionScope, tabBarScope, selectedIndex, expandedContent, expanded, colors, shapes, sizes, elevations, tabsDirector, animatedContentScope, composer, 0, index and 0xe)
            composer.end(false)
        }
    }
}
