/*
 * Runs two checks on the popover menu. The first composes IosMenuPopover for an anchored item and
 * drives it through semantics: clicking the row reports the anchor, and clicking the first
 * clickable node, the scrim, clears the anchor and removes the row. The second finds the
 * DrawBackdropElement that menuBackdropFrost adds to a modifier chain, runs its effect block on a
 * scope built by hand, and checks that a render effect was set.
 */
package com.music.bitchord.ui.components

import com.music.bitchord.findRoot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.music.bitchord.ui.components.backdrop.Backdrop
import com.music.bitchord.ui.components.backdrop.DrawBackdropElement
import com.music.bitchord.ui.components.backdrop.DrawBackdropNodeEffectScope1
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IosMenuTest {

    @Test
    fun theMenuShowsItsRowsForTheAnchorAndTheScrimDismissesIt() {
        val anchor = mutableStateOf<String?>("song-1")
        val picked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val content: @Composable (Any) -> Unit = { item -> IosMenuRow("Play next", null, { picked += item as String }) }
        activity.setContent {
            // As the app's content calls it: composer and flags by hand, haze state left at its default.
            IosMenuKt.IosMenuPopover(anchor.value, null, { anchor.value = null }, null, null, content, currentComposer, 0, 16)
        }
        idle()

        // The row's text is on a child node; click climbs to the clickable ancestor and runs it.
        click(activity) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Play next" } == true }
        assertEquals(listOf("song-1"), picked)

        // The first clickable node is the scrim behind the panel.
        click(activity) { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The dismiss lambda ran, since only it sets the anchor back to null.
        assertEquals(null, anchor.value)
        // Recomposition happens on the looper, so the row can only be gone after this.
        idle()
        assertTrue(nodes(activity).none { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Play next" } == true })
    }

    @Test
    fun theGlassPanelBlursThePageBehindIt() {
        // A backdrop that draws nothing and does not depend on coordinates, enough to build the
        // modifier with no layout behind it.
        val backdrop = object : Backdrop {
            override val isCoordinatesDependent = false
            override fun DrawScope.drawBackdrop(density: Density, coordinates: LayoutCoordinates?) = Unit
        }
        // The effects the panel's backdrop node runs on each draw, on a 300 px square at density 3.
        val element = Modifier.menuBackdropFrost(backdrop, IosMenuShape, Color.Black)
            .foldIn<DrawBackdropElement?>(null) { found, e -> found ?: e as? DrawBackdropElement }!!
        val scope = DrawBackdropNodeEffectScope1(Density(3f), Size(300f, 300f), LayoutDirection.Ltr, IosMenuShape)
        // Runs the element's effect block straight against the scope rather than from a draw pass.
        element.effects(scope)
        // A non-null renderEffect shows the block installed an effect for this size and density.
        assertNotNull(scope.renderEffect)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: ComponentActivity, match: (SemanticsNode) -> Boolean) {
        // first throws when nothing matches, which fails the test with no node to click.
        val node = nodes(activity).first(match)
        // Climbs from the matched node through its parents to the first one carrying an OnClick
        // action.
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Collects every node, merged or not, depth first from the root, so text nodes nested in
        // rows are reachable.
        val root = findRoot(activity.window.decorView) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
