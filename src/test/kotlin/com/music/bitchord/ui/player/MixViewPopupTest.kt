/*
 * Composes the mix popup for two decks in a fresh activity and checks the text it shows: both
 * titles, both lengths as minutes and seconds, and both Camelot keys. The texts helper walks the
 * unmerged semantics tree from the Compose root under the decor view and gathers every Text value
 * in pre-order, so the assertions see each label as its own string.
 */
package com.music.bitchord.ui.player

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.data.settings.MixDeck
import com.music.bitchord.data.settings.MixTransitionView
import dev.chrisbanes.haze.HazeState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A sandbox of its own: composed after other screens in the shared one, the popup showed nothing.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform.mixview"])
class MixViewPopupTest {

    @Test
    fun thePopupShowsBothDecksWithTheirCamelotKeys() {
        // The assertions expect the 200_000L here and the 180_000L below to read back as 03:20 and
        // 03:00: 200,000 ms is 200 s, or 3 min 20 s.
        val outgoing = MixDeck("Night Drive", "The Lanterns", null, 0.0, "F# minor", 200_000L, 0.0, 30.0)
        val incoming = MixDeck("Morning Tide", "Harbour Lights", null, 0.0, "C major", 180_000L, 0.0, 30.0)
        val view = MixTransitionView(outgoing, incoming, 170.0, 190.0, 0.0, 20.0, 32, FloatArray(0), FloatArray(0), FloatArray(0), -1f)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MixViewPopup(view, true, false, remember { HazeState() }, onDismiss = {}) }
        // Running the main looper's queued work lets composition finish before the semantics tree
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity.window.decorView)
        // Passing the collected list as the message puts every shown string into the failure
        // output.
        assertTrue(shown.toString(), shown.containsAll(listOf("Night Drive", "Morning Tide", "03:20", "03:00")))
        // F# minor sits at 11A on the Camelot wheel, C major at 8B.
        assertTrue(shown.toString(), shown.contains("11A") && shown.contains("8B"))
    }

    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            // A node without a Text property adds nothing, and a node holding several text values
            // adds each of them.
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
