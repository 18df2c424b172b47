/*
 * Calls OnboardingScreen through its OnboardingScreenKt holder, passing the composer and changed
 * flags by hand, then works the screen through semantics actions. The save callback collects every
 * name it receives and the complete callback counts its calls. The test types a padded name,
 * presses Continue and checks the name arrives trimmed, then presses Skip on the next page and
 * checks completion ran exactly once.
 */
package com.music.bitchord.ui.onboarding

import com.music.bitchord.findRoot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as SessionGateScreenTest has: after other Compose tests in the same sandbox,
// Compose's static UI state left this screen without recompositions.
@Config(instrumentedPackages = ["androidx.compose.ui.platform.onboarding"])
class OnboardingScreenTest {

    @Test
    fun theNameIsSavedTrimmedAndSkippingTheConnectPageCompletes() {
        // Collects names in the order the screen saves them.
        val saved = mutableListOf<String>()
        // Counts completions, so a second call would show up as 2.
        var completed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // As the app's content calls it: composer and changed passed by hand, default modifier.
            OnboardingScreenKt.OnboardingScreen(true, "", { name: String -> saved += name }, {}, { completed++ }, null, currentComposer, 0)
        }
        idle()

        // single() fails unless exactly one node accepts SetText, so the page must show exactly
        // one text field.
        val field = nodes(activity).single { it.config.getOrNull(SemanticsActions.SetText) != null }
        // The leading and trailing spaces are there to check that the save trims them.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("  Ada "))
        idle()
        // Continue saves the name and moves on to the page that offers Skip.
        click(activity, "Continue")
        assertEquals(listOf("Ada"), saved)

        click(activity, "Skip")
        assertEquals(1, completed)
    }

    /**
     * Runs only looper tasks already due, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: ComponentActivity, label: String) {
        val text = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        // The label's text node has no click action, so the walk climbs to the first ancestor that
        // has one.
        val button = generateSequence(text) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val root = findRoot(activity.window.decorView) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
