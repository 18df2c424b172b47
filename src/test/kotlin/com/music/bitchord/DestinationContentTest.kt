package com.music.bitchord

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.UiState
import com.music.bitchord.playback.PlaybackPosition
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/** The main screen's per-destination content, fed by the view model over the catalogue stand-in. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class DestinationContentTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = ProcessBuilder("python3", File("stubs/innertube/server.py").absolutePath, "0")
                .redirectErrorStream(true).start()
            Innertube.baseUrl = "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().trim()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    @Test
    fun theHomeTabShowsTheViewModelsFeedAndTheSearchTabItsAnswer() {
        val model = MainViewModel(RuntimeEnvironment.getApplication())
        waitFor { model._home.value is UiState.Success }
        val home = show(model, AppDestination.Tab(0))
        // The list composes what fits the window: the feed's first shelf, its cards, and the next shelf.
        val shelves = (model._home.value as UiState.Success).data
        assertTrue(texts(home).containsAll(listOf(shelves[0].title, shelves[0].items[0].title, shelves[1].title)))

        // The request the search field's submit queues, as the view model's handler answers it.
        model.onQueryChange("lanterns")
        runBlocking { model.handleSearchRequest(MainViewModel.SearchSession("lanterns", SearchFilter.ALL, null)) }
        model.searchSubmitted = true
        assertTrue("Lanterns" in texts(show(model, AppDestination.Tab(3))))
    }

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
        val constructor = DestinationContent::class.java.constructors.single()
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
        activity.setContent { content(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
    }

    private fun raw(type: Type): Class<*> = when (type) {
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> raw(type.upperBounds.first())
        is Class<*> -> type
        else -> Any::class.java
    }

    private val none0: () -> Unit = {}
    private val none1: (Any?) -> Unit = {}
    private val none2: (Any?, Any?) -> Unit = { _, _ -> }
    private val none3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

    private fun rest(type: Type): Any? {
        val kClass = raw(type)
        val inner = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        return when {
            kClass == java.lang.Boolean.TYPE || kClass == java.lang.Boolean::class.java -> false
            kClass == Integer.TYPE || kClass == Integer::class.java -> 0
            kClass == java.lang.Long.TYPE || kClass == java.lang.Long::class.java -> 0L
            kClass == java.lang.Float.TYPE || kClass == java.lang.Float::class.java -> 0f
            kClass == String::class.java -> ""
            kClass == LazyListState::class.java -> LazyListState()
            kClass == LazyGridState::class.java -> LazyGridState()
            kClass == PullToRefreshState::class.java -> PullToRefreshState()
            kClass == PaddingValues::class.java -> PaddingValues()
            kClass == MutableIntState::class.java -> mutableIntStateOf(0)
            State::class.java.isAssignableFrom(kClass) -> mutableStateOf(inner?.let(::rest))
            kClass == android.content.Context::class.java -> RuntimeEnvironment.getApplication()
            kClass == kotlinx.coroutines.CoroutineScope::class.java -> MainScope()
            kClass == PlayerState::class.java -> PlayerState(null, false, PlaybackPosition(), 0, null, false, 0, emptyList(), 0, false, false, false)
            kClass == DetailPage::class.java -> DetailPage("none", "", "", null, BrowseType.ALBUM)
            kClass == HomeShelf::class.java -> HomeShelf("", emptyList())
            kClass == UiState::class.java -> UiState.Loading
            kClass == ArrayList::class.java -> ArrayList<Any?>()
            kClass == List::class.java -> emptyList<Any?>()
            kClass == Set::class.java -> emptySet<Any?>()
            kClass == Map::class.java -> mutableMapOf<Any?, Any?>()
            kClass.isEnum -> kClass.enumConstants.first()
            kClass == Function0::class.java -> none0
            kClass == Function1::class.java -> none1
            kClass == Function2::class.java -> none2
            kClass == Function3::class.java -> none3
            // The media controller, the replay state and the route: none here.
            else -> null
        }
    }

    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
