/*
 * Content block for a shared-transition layout that chooses between the inline and expanded tab
 * bar. It records whether the layout scope changed, and when the composer says work is needed it
 * reads connection.isInline() and hands that Boolean to AnimatedContent as the target state, with
 * a FloatingTabBarLambda30 built from the captured values plus the layout scope as the per-state
 * body. When nothing changed, the group is skipped.
 */
package com.music.bitchord.ui.components.floatingtabbar

import com.music.bitchord.compat.AnimatedContentKt
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment

import com.music.bitchord.ui.festive.`GoldenLogoKt$$ExternalSyntheticLambda2`

class FloatingTabBarLambda27(
    val connection: FloatingTabBarScrollConnection,
    val tabBarScope: FloatingTabBarScopeImpl,
    val selectedIndex: Int?,
    val content: Function5<*, *, *, *, *, *>,
    val expanded: Boolean,
    val colors: FloatingTabBarColors,
    val shapes: FloatingTabBarShapes,
    val sizes: FloatingTabBarSizes,
    val elevations: FloatingTabBarElevations,
    val tabsDirector: Function2<*, *, *>,
    val expandedContent: Function5<*, *, *, *, *, *>,
) : (SharedTransitionScopeImpl, ComposerImpl, Int) -> Unit {

    override fun invoke(sharedTransitionLayoutScope: SharedTransitionScopeImpl, composer: ComposerImpl, index: Int) {
        var dirty = index
        // Only when the bits with values 2 and 4 of the incoming flags are both clear does it ask
        // the composer whether the scope changed, then sets 4 for changed or 2 for unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(sharedTransitionLayoutScope)) 4 else 2
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val connection = this.connection
            val inline: Boolean = connection.isInline()
            var transitionSpec = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, so the transition
            // spec is built on first composition and the same instance is reused on later
            // recompositions.
            if (transitionSpec === Composer.Empty) {
                transitionSpec = `GoldenLogoKt$$ExternalSyntheticLambda2`(7)
                composer.updateRememberedValue(transitionSpec)
            }
            // Switches between the inline and the expanded bar depending on the scroll state
            AnimatedContentKt.AnimatedContent(inline, null, transitionSpec as Function1<*, *>, Alignment.BottomCenter, null, null, Expect_jvmKt.rememberComposableLambda(-1695163688, FloatingTabBarLambda30(sharedTransitionLayoutScope, tabBarScope, selectedIndex, content, expanded, connection, colors, shapes, sizes, elevations, tabsDirector, expandedContent), composer), composer, 1576320, 50)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
