/*
 * Checks QuickActionsContent by calling the composable function it returns inside a Row and then
 * reading the semantics tree. Each callback appends its name to ran, so the test can tell exactly
 * which action a click ran. With the flags given, Dislike is absent while Share shows, and
 * clicking Like must run only the like callback.
 */
package com.music.bitchord.ui.components

import com.music.bitchord.findRoot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.ui.theme.ArtworkPalette
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickActionsContentTest {

    @Test
    fun aBlockedSongOffersNoDislikeAndLikeRunsItsAction() {
        // Callbacks append in the order they fire; an empty list means none ran.
        val ran = mutableListOf<String>()
        val palette = ArtworkPalette(Color.Black, Color.White, Color.Gray, Color.Red, Color.DarkGray)
        val quick = QuickActionsContent(
            true, false, palette, { ran += "like" }, true, true, false, { ran += "dislike" }, { ran += "share" },
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // As the menu calls it: the row scope, the composer and the flags by hand.
        activity.setContent { Row { quick(this, currentComposer, 0) } }
        idle()

        assertFalse(hasText(activity, "Dislike"))
        assertTrue(hasText(activity, "Share"))
        click(activity, "Like")
        assertEquals(listOf("like"), ran)
    }

    /**
     * Plain idle runs only the looper tasks already due and does not advance the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun hasText(activity: ComponentActivity, text: String) =
        nodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun click(activity: ComponentActivity, text: String) {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // The text node itself has no click action, so the walk goes up to the first ancestor with
        // OnClick; first() throws if there is none.
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val root = findRoot(activity.window.decorView) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // Walked depth-first from the unmerged root, so each text keeps its own node for the
        // lookups.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
