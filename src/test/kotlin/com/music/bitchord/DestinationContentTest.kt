/*
 * Composes DestinationContent directly for one destination, fed by a real MainViewModel that talks
 * to the catalogue server process started once for the class. The test waits for the model's home
 * feed, renders Tab(0) and checks the first shelves' texts. It then drives a search through the
 * model and renders Tab(3) to find the answer. show builds the content through reflection in a
 * fresh activity each call.
 */
package com.music.bitchord

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.UiState
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen's per-destination content, fed by the view model over the catalogue stand-in. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class DestinationContentTest {

    /**
     * A single server process serves every test in the class, started before the first and
     * destroyed after the last.
     */
    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // This also points Innertube.baseUrl at the server, so it must run before any model
            // loads.
            server = startInnertubeStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    @Test
    fun theHomeTabShowsTheViewModelsFeedAndTheSearchTabItsAnswer() {
        // The model is built directly rather than through an activity, so each activity show
        // creates shares this one model.
        val model = MainViewModel(RuntimeEnvironment.getApplication())
        waitFor { model._home.value is UiState.Success }
        val home = show(model, AppDestination.Tab(0))
        // The list composes what fits the window: the feed's first shelf, its cards, and the next shelf.
        val shelves = (model._home.value as UiState.Success).data
        // The test needs at least two shelves and a first shelf with an item; fewer throws an
        // index error before the assertion.
        assertTrue(texts(home).containsAll(listOf(shelves[0].title, shelves[0].items[0].title, shelves[1].title)))

        // Typed, then submitted through a filter chip as the search screen does; the view model's collector answers it.
        model.onQueryChange("lanterns")
        // Suggestions come once typing rests past the debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The search is only submitted once suggestions have arrived, so the debounced query is
        // known to have reached the model.
        waitFor { model._suggestions.value.isNotEmpty() }
        model._searchFilter.value = SearchFilter.ALL
        model.submitSearch()
        waitFor { model._searchResults.value is UiState.Success }
        assertTrue("Lanterns" in texts(show(model, AppDestination.Tab(3))))
    }

    /**
     * Polls for up to ten seconds, running main-looper tasks and sleeping 20 ms between checks so
     * background calls can finish; the final check fails the test on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** DestinationContent for [dest], the view model and states handed in, everything else at rest. */
    private fun show(model: MainViewModel, dest: AppDestination): View {
        // single() throws if DestinationContent gains a second constructor.
        val constructor = DestinationContent::class.java.constructors.single()
        // Generic parameter types keep their type arguments, so rest can build a correctly filled
        // value such as State<Boolean>.
        val args = constructor.genericParameterTypes.map { type ->
            when (raw(type)) {
                MainViewModel::class.java -> model
                AppDestination::class.java -> dest
                AppNavigator::class.java -> model.navigator
                else -> rest(type)
            }
        }
        val content = constructor.newInstance(*args.toTypedArray()) as DestinationContent
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The content is invoked with the current composer and 0 as its second argument.
        activity.setContent { content(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
    }

    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        // The unmerged tree reports each text on the node that declares it, including texts inside
        // cards whose semantics merge their children.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
