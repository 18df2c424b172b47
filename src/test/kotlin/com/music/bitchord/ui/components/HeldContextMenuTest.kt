/*
 * Composes HeldContextMenu for an anchored item with a single row, then drives it through
 * semantics nodes. Clicking the row hands the anchor item to the row's callback. Clicking the
 * first clickable node, the scrim, runs the dismiss lambda, which clears the anchor so the row
 * leaves the tree. The helpers walk the unmerged tree from the activity's compose root and click
 * the nearest ancestor that has an OnClick action.
 */
package com.music.bitchord.ui.components

import com.music.bitchord.findRoot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dev.chrisbanes.haze.HazeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HeldContextMenuTest {

    @Test
    fun aHeldSongShowsItsActionsAndTheScrimLetsItGo() {
        val anchor = mutableStateOf<String?>("song-1")
        val picked = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val content: @Composable (Any) -> Unit = { item -> IosMenuRow("Play next", null, { picked += item as String }) }
        activity.setContent {
            // As the main screen calls it: composer and flags by hand.
            HeldContextMenuKt.HeldContextMenu(
                anchor.value, HeldItem(Rect(0f, 200f, 300f, 260f)), HazeState(), { anchor.value = null }, null,
                content, currentComposer, 0,
            )
        }
        idle()

        // The text sits on a child node, so click climbs to the clickable row above it.
        click(activity) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Play next" } == true }
        assertEquals(listOf("song-1"), picked)

        // The first clickable node is the scrim behind the card and the menu.
        click(activity) { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(null, anchor.value)
        // Clearing the anchor only recomposes once the looper runs, so the row is looked for after
        // idling.
        idle()
        assertTrue(nodes(activity).none { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Play next" } == true })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: ComponentActivity, match: (SemanticsNode) -> Boolean) {
        val node = nodes(activity).first(match)
        // The sequence starts at the matched node itself, so a clickable match is clicked
        // directly. first throws if no node up to the root is clickable.
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Rebuilt on every call, so it reflects the tree as of the last idle.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val root = findRoot(activity.window.decorView) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
