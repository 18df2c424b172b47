/*
 * Composes the home, library, detail, search and history screens, one per test, and checks their
 * text and the callbacks their clicks reach. The process from startInnertubeStandIn starts once
 * before the class and is destroyed after it, and the repository calls in the tests read their
 * data from it. show builds a fresh activity, sets the content and idles the looper. texts and
 * click both search the list from nodes, a pre-order walk of the unmerged semantics tree, so the
 * first match in tree order wins.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.LibraryPage
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.startInnertubeStandIn
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The home, library, detail, search and history screens through their entry points, fed by the catalogue stand-in. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {

    companion object {
        /**
         * lateinit: stopStandIn throws if startStandIn never assigned it.
         */
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = startInnertubeStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    @Test
    fun homeShowsTheFeedsShelvesAndOpensAnItemWithItsShelf() {
        // getOrThrow fails the test with the repository's own error if the call did not succeed.
        val shelves = runBlocking { YtMusicRepository.home().getOrThrow() }.sections
        val opened = mutableListOf<Pair<Any?, Any?>>()
        val root = show {
            // Of all the callbacks, only the one taking an item and its list is recorded; the
            // returned composable is invoked with the current composer and 0.
            HomeScreenKtExternalSyntheticLambda30(
                UiState.Success(shelves), LazyListState(), { item, items -> opened += item to items }, {}, false, {},
                PullToRefreshState(), Modifier, PaddingValues(), "Home", false, {}, false, {}, false, {}, {}, {}, false, false,
                null, false, emptyList<Song>(), false, "", { _, _ -> }, {}, { _, _ -> }, {}, false, { _, _ -> }, 0,
            )(currentComposer, 0)
        }
        val texts = texts(root)
        assertTrue(texts.containsAll(listOf("Home", "Quick picks", "Mixed for you")))
        val first = shelves.first { it.title == "Quick picks" }
        // Clicks the first Quick picks item by its title; the expected pair is that item together
        // with its shelf's whole item list.
        click(root, first.items.first().title)
        assertEquals(listOf<Pair<Any?, Any?>>(first.items.first() to first.items), opened)
    }

    // "Top1" first and "Top" eleventh: title and index run together into the same text.
    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun homeShowsShelvesWhoseTitleAndIndexRunTogether() {
        // Index 0 gets Top1, index 10 gets Top, and Mix 1 to Mix 9 fill the places in between.
        val shelves = List(11) { HomeShelf(if (it == 0) "Top1" else if (it == 10) "Top" else "Mix $it", emptyList()) }
        val root = show {
            HomeScreenKtExternalSyntheticLambda30(
                UiState.Success(shelves), LazyListState(), { _, _ -> }, {}, false, {},
                PullToRefreshState(), Modifier, PaddingValues(), "Home", false, {}, false, {}, false, {}, {}, {}, false, false,
                null, false, emptyList<Song>(), false, "", { _, _ -> }, {}, { _, _ -> }, {}, false, { _, _ -> }, 0,
            )(currentComposer, 0)
        }
        // containsAll compares whole strings, so "Top" counts only as a text of its own and not as
        // part of "Top1".
        assertTrue(texts(root).containsAll(listOf("Top1", "Top")))
    }

    @Test
    fun libraryLeadsWithThePlaylistsShelfThenThePagesShelves() {
        val home = runBlocking { YtMusicRepository.home().getOrThrow() }.sections
        val page = LibraryPage(emptyList(), emptyList(), listOf(home.first()), null)
        val opened = mutableListOf<String>()
        // An empty header, cast below to a function of a composer and an int.
        val header: @Composable () -> Unit = {}
        val root = show {
            @Suppress("UNCHECKED_CAST")
            LibraryScreenContent(
                false, UiState.Success(page), LazyListState(), { opened += it }, {}, {}, {}, {}, header as (Composer, Int) -> Unit,
                {}, {}, false, {}, PullToRefreshState(), Modifier, PaddingValues(), ArrayList(), ArrayList(), false, 0,
            )(currentComposer, 0)
        }
        val texts = texts(root)
        // indexOf returns -1 for a missing text: without Playlists the left end is -1, outside the
        // range, and without the shelf title the range is empty. So both must appear, with
        // Playlists first.
        assertTrue(texts.indexOf("Playlists") in 0 until texts.indexOf(home.first().title))
        val item = home.first().items.first()
        click(root, item.title)
        // The open callback receives the item's browseId, or its title when browseId is null.
        assertEquals(listOf(item.browseId ?: item.title), opened)
    }

    // The release header with its buttons is taller than the default screen leaves room for.
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun detailPlaysThePageFromATappedSong() {
        // Only the track results of the search are kept, and only their songs.
        val songs = runBlocking { YtMusicRepository.search("lanterns", SearchFilter.SONGS).getOrThrow() }
            .filterIsInstance<SearchResult.Track>().map { it.song }
        val page = DetailPage("VLPL1", "Evening", "Mix", null, BrowseType.PLAYLIST, UiState.Success(songs))
        val played = mutableListOf<Int>()
        val root = show {
            DetailScreenCall(
                page, null, false, { _, _ -> }, {}, {}, {}, { played += it }, { _, _ -> }, {}, PaddingValues(), Modifier, null,
                null, {}, {}, false, {}, {}, {}, null, null, null, {}, null, null, null, { _, _, _ -> },
            )(currentComposer, 0)
        }
        assertTrue(texts(root).containsAll(listOf("Evening", "Lanterns")))
        // Lanterns is expected as the first song, so tapping it plays the page from index 0.
        click(root, "Lanterns")
        assertEquals(listOf(0), played)
    }

    @Test
    fun searchListsTheResultsAndPlaysThemFromATappedRow() {
        val results = runBlocking { YtMusicRepository.search("lanterns", SearchFilter.SONGS).getOrThrow() }
        val played = mutableListOf<Pair<Any, Any>>()
        val root = show {
            SearchScreen(
                "lanterns", {}, {}, false, SearchFilter.SONGS, {}, UiState.Success(results), emptyList(), emptyList(), emptyList(),
                false, {}, null, false, LazyListState(), PaddingValues(), { songs, index -> played += songs to index }, {}, {}, {},
                {}, {}, {}, false, false, null, null, Modifier, false, {},
            )
        }
        click(root, "Lanterns")
        // single throws unless exactly one track result came back.
        val song = results.filterIsInstance<SearchResult.Track>().single().song
        // The played list holds only that one track, at index 0.
        assertEquals(listOf<Pair<Any, Any>>(listOf(song) to 0), played)
    }

    @Test
    fun historyThatFailedToLoadOffersARetry() {
        var retries = 0
        val root = show {
            // The error state carries the message "offline", and the test expects it shown with a
            // clickable Retry.
            HistoryScreen(
                UiState.Error("offline"), null, false, LazyListState(), PaddingValues(), { retries++ }, { _, _ -> }, {}, {}, Modifier,
            )
        }
        assertTrue("offline" in texts(root))
        click(root, "Retry")
        assertEquals(1, retries)
    }

    private fun show(content: @Composable () -> Unit): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Idling runs the composition and layout queued on the main thread before the view is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
    }

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    /** Clicks the nearest clickable node that holds [text]. */
    private fun click(view: View, text: String) {
        // first throws if no node's text equals this string exactly.
        val node = nodes(view).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        var target: SemanticsNode? = node
        // Climbs the parents until one holds OnClick; target ends up null if the root is passed
        // without finding one.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        // checkNotNull throws when no ancestor is clickable; idling afterwards lets the click's
        // state changes settle before the next assertion.
        checkNotNull(target).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        // error throws when no Compose root is found under the view.
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
