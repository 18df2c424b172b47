/*
 * Drives the composed main screen under Robolectric and checks the pages reached from it. Each
 * test calls start(), which creates and binds the playback service, sets up the activity and
 * composes BitChordApp. A test then opens a page the way the app does: through the navigator,
 * MainActivityLambda309 or a click on a semantics node. Results are read back as texts from the
 * merged semantics tree. Time only moves when idle() forces a layout and steps the main looper by
 * 50 ms, so waitFor and the fixed repeat counts are what let asynchronous loads and timed stories
 * finish. Clicks invoke a node's OnClick action directly; only the fader test sends real touch
 * events.
 */
package com.music.bitchord

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.EqualizerMode
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.stats.ListeningStats
import com.music.bitchord.download.DownloadSession
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.EqualizerPreset
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.music.bitchord.ui.navigation.AppRoute
import com.turboflix.music.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The pages the main screen pushes over its tabs, and its explore tab, each opened as the program
 * opens it (its navigation lambdas, its tab bar) on the main screen behind the gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class RoutesTest {

    /**
     * One process serves the whole class: it is started before the first test and destroyed after
     * the last, so every test shares it.
     */
    companion object {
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

    /**
     * JUnit makes a fresh instance for each test, so these controllers are new every time, but
     * nothing is created until start() calls create and setup.
     */
    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    /**
     * The Robolectric application supplies string resources, shared preferences and the shadow
     * that answers bindService.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // The activity bound to the service is destroyed before the service itself.
        screen.destroy()
        service.destroy()
    }

    @Test
    fun theExploreTabShowsTheMoodsAndATappedMoodItsPlaylists() {
        val root = start()
        // The explore tab is found by its label, and click then gives it 5 idle steps.
        click(root, app.getString(R.string.explore))
        // The moods appear only after loading, so the test steps the looper until "Chill" shows or
        // 10 seconds of wall time pass.
        waitFor { "Chill" in texts(root) }
        assertTrue(texts(root).containsAll(listOf("Moods & moments", "Focus")))

        // Tapping a mood opens its page, and its playlists also arrive later, so the test waits
        // again.
        click(root, "Chill")
        waitFor { "Chill Evenings" in texts(root) }
        assertTrue("Chill playlists" in texts(root))
    }

    @Test
    fun theSearchTabFocusesItsField() {
        val root = start()
        // The search tab is matched by content description, its own plus any descendant's, because
        // its label need not be a Text property; the first such clickable node is invoked.
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            app.getString(R.string.search) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + descriptions(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // 20 steps, about a second of looper time, let the tab switch and the focus request land
        // before focus is read.
        repeat(20) { idle() }
        // The first editable node in tree order is taken as the search field.
        val field = nodes(root).first { it.config.contains(SemanticsProperties.EditableText) }
        assertEquals(true, field.config.getOrNull(SemanticsProperties.Focused))
    }

    @Test
    fun downloadsListsASongDownloadedFromTheCatalogue() {
        // SourceRegistry gets its own shared preferences and exactly one source before anything is
        // downloaded.
        SourceRegistry.prefs = app.getSharedPreferences("bitchord_sources", 0)
        SourceRegistry.publish(listOf(SourceConfig("yt", SourceKind.YOUTUBE)), true)
        // The download session is reset to a fresh State, so progress left by another test does
        // not show.
        DownloadSession._state.value = DownloadSession.State()
        val song = Song("vid00000002", "Paper Boats", "Aurora Lane", durationText = "3:21", albumName = "Dawn Tapes")
        // The download runs to completion under runBlocking before any UI exists; the returned set
        // must be exactly this song's id.
        assertEquals(setOf(song.videoId), runBlocking { Downloads.downloadNow(app, listOf(song), "Dawn Tapes") })
        val root = start()

        // MainActivityLambda309 is built with the navigator and 1 and invoked; the test then
        // expects the downloads title and the downloaded song's name.
        MainActivityLambda309(model().navigator, 1)()
        waitFor { app.getString(R.string.downloads) in texts(root) }
        assertTrue("Paper Boats" in texts(root))
    }

    @Test
    fun theHomesReplayEntryRunsThroughTheStoriesOfThePlayedSongsToTheRecap() {
        // As many plays, but the first song was listened to longer: it leads the charts.
        ListeningStats.record(Song("vid00000004", "Slow Tide", "Aurora Lane", albumName = "Dawn Tapes"), 240_000L, true)
        // Each song gets one record. The first has 240 000 ms and the second 30 000 ms, which puts
        // the first song, its artist and its album at the top of each chart.
        ListeningStats.record(Song("vid00000008", "Glass Rain", "Neon Drift", albumName = "Night Shift"), 30_000L, true)
        val root = start()

        waitFor { app.getString(R.string.play_your_replay) in texts(root) }
        click(root, app.getString(R.string.play_your_replay))
        // The stories advance on their own; the recap lists the minutes and the lead of each chart.
        var steps = 0
        // The stories advance by themselves, so the loop only steps the looper until the uppercase
        // top-song label appears. It gives up after 3000 steps, 150 seconds of looper time, and
        // leaves the failure to the asserts.
        while (app.getString(R.string.top_song).uppercase() !in texts(root) && steps++ < 3000) idle()
        val recap = texts(root)
        // The recap puts each chart's value right after its uppercase label. If the label is
        // missing, indexOf gives -1 and this reads the first text, so the assert fails with the
        // whole recap in its message.
        fun after(label: Int) = recap[recap.indexOf(app.getString(label).uppercase()) + 1]
        assertEquals(recap.toString(), "Slow Tide", after(R.string.top_song))
        assertEquals("Aurora Lane", after(R.string.top_artist))
        assertEquals("Dawn Tapes", after(R.string.top_album))
        // 240 000 plus 30 000 ms is 270 000 ms, or 4.5 minutes, and the recap is expected to show
        // 4 when these are the only records.
        assertEquals("4", after(R.string.minutes_listened))
    }

    @Test
    fun theReplayOfAPeriodWithNothingPlayedShowsItsEmptyState() {
        // The stats are emptied before the screen starts: nothing open, nothing cached, and the
        // version number moved on.
        ListeningStats.open = null
        ListeningStats.cached = null
        ListeningStats.version++
        val root = start()

        waitFor { app.getString(R.string.play_your_replay) in texts(root) }
        click(root, app.getString(R.string.play_your_replay))
        // The empty recap shows "0 " and the lowercase minutes label as a single text.
        waitFor { "0 " + app.getString(R.string.minutes_listened).lowercase() in texts(root) }
    }

    @Test
    fun aDraggedBandIsStoredAndAPresetPicksItsCurve() {
        // The equalizer is turned on in band mode with an empty band list, so the page starts with
        // no band raised.
        AppSettings.setEqualizerEnabled(true)
        AppSettings.setEqualizerMode(EqualizerMode.BANDS)
        AppSettings.setEqualizerBands(emptyList())
        val root = start()
        val navigator = model().navigator

        // MainActivityLambda309 with index 10 opens the equalizer page; the later check against
        // AppRoute.Equalizer relies on that route staying underneath.
        MainActivityLambda309(navigator, 10)()
        repeat(5) { idle() }
        // A touch at the top of the 1 kHz fader raises that band to +12 dB; the others stay flat.
        val fader = nodes(root).first { "1k" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // A point 1 px below the fader's top is the touch that should give the band's maximum. It
        // is sent as real down and up events because the fader reacts to touch, not to a semantic
        // click.
        val bounds = fader.boundsInWindow
        tap(root, bounds.center.x, bounds.top + 1f)
        // Seven bands are expected: the fourth, 1k, at 12 and the rest at 0. The message dumps
        // texts and content descriptions in case the fader was found elsewhere.
        assertEquals(texts(root).toString() + nodes(root).map { it.config.getOrNull(SemanticsProperties.ContentDescription) }, listOf(0f, 0f, 0f, 12f, 0f, 0f, 0f), AppSettings.equalizerBands.value)

        // The presets page checks none for that curve; picking one stores it and goes back.
        MainActivityLambda309(navigator, 5)()
        // The presets page needs a few steps before its rows are present.
        repeat(5) { idle() }
        // Picking a preset must store exactly its bandsDb and leave the navigator back on the
        // equalizer route.
        click(root, "Bass")
        assertEquals(EqualizerPreset.BASS.bandsDb.toList(), AppSettings.equalizerBands.value)
        assertEquals(AppRoute.Equalizer, navigator.current)
    }

    @Test
    fun spotifyShowsItsSignInPageAndItsBackButtonCloses() {
        val root = start()
        val navigator = model().navigator

        // Index 3 opens the sign-in page that the next check expects.
        MainActivityLambda309(navigator, 3)()
        repeat(5) { idle() }
        assertTrue(app.getString(R.string.spotify_sign_in) in texts(root))
        // The back button: the one clickable thing without text at the page's top left.
        nodes(root).first {
            // The back button is found by where it is: clickable, with no text of its own, less
            // than 200 px from the window's top and 100 px from its left.
            it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() && it.boundsInWindow.top < 200f &&
                it.boundsInWindow.left < 100f
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // Closing the only pushed page leaves the navigator with no current route.
        assertNull(navigator.current)
    }

    @Test
    fun anArtistShelfPageShowsEveryItemAndOpensATappedOne() {
        // The two items carry distinct browse ids, so the tapped one can be told from the other.
        val items = listOf(
            ShelfItem("Dawn Tapes", "Album · 2021", null, null, "MPREb_dawn"),
            ShelfItem("Night Drive", "Single · 2023", null, null, "MPREb_night"),
        )
        val root = start()
        val model = model()

        // The shelf route is pushed with its items inline, and the page lists them as given.
        model.navigator.push(AppRoute.ArtistShelf("UCneon02", HomeShelf("Albums", items)))
        repeat(5) { idle() }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Albums", "Dawn Tapes", "Night Drive")))
        // settle = false, so the detail stack is read straight after the click, before any idle
        // step runs.
        click(root, "Night Drive", settle = false)
        // The tapped item's browse id must be the newest entry on the view model's detail stack.
        assertEquals("MPREb_night", model._detailStack.value.last().browseId)
    }

    @Test
    fun aRoutePushedOverADetailPageClosesWithThePage() {
        val root = start()
        val model = model()
        // An artist detail is opened first, and the shelf route is then pushed on top of it.
        model.openDetail("UCneon02", "Neon Harbor", type = BrowseType.ARTIST)
        repeat(5) { idle() }

        model.navigator.push(AppRoute.ArtistShelf("UCneon02", HomeShelf("Albums", listOf(ShelfItem("Dawn Tapes", "Album · 2021", null, null, "MPREb_dawn")))))
        repeat(5) { idle() }
        assertTrue(texts(root).toString(), "Dawn Tapes" in texts(root))
        // Closing the detail must also drop the route pushed over it: the navigator stack ends
        // empty and the shelf's item is gone from the screen.
        model.closeDetail()
        repeat(5) { idle() }
        assertTrue(model.navigator.stack.toString(), model.navigator.stack.isEmpty())
        assertTrue(texts(root).toString(), "Dawn Tapes" !in texts(root))
    }

    /** The main screen as the activity shows it, its media controller bound to a running playback service. */
    private fun start(): View {
        // The service is created and bound by hand, and its binder is registered with the shadow
        // application. Without this, the activity's bind to PlaybackService would get no binder.
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        // setup runs create, start and resume, so the content composes in an already resumed
        // activity.
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(5) { idle() }
        return activity.window.decorView
    }

    /** The main screen's view model, the one BitChordApp asked the activity for. */
    private fun model(): MainViewModel = ViewModelProvider(screen.get())[MainViewModel::class.java]

    /**
     * 50 ms go by on the main thread. The compose view is asked to lay out again first: it lays out
     * changed content as it draws, and nothing draws here.
     */
    private fun idle() {
        (findRoot(screen.get().window.decorView) as? View)?.requestLayout()
        // This moves the main looper's clock ahead by 50 ms and runs everything due in that
        // window, including frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitFor(done: () -> Boolean) {
        // The limit is 10 seconds of wall time, not looper time. Each round steps 50 ms of looper
        // time and sleeps 20 ms so work on other threads can progress.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        // done() is checked once more; on failure the message lists every text on the screen.
        assertTrue(screen.get().window.decorView.let(::texts).toString(), done())
    }

    private fun click(view: View, text: String, settle: Boolean = true) {
        // This takes the first clickable node whose texts contain text. The tree is merged, so a
        // button's label counts as the button's own.
        nodes(view).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // settle = false lets a caller read state before the 5 idle steps.
        if (settle) repeat(5) { idle() }
    }

    private fun tap(view: View, x: Float, y: Float) {
        // Both events share one down time, and the up comes 60 ms later with an idle step in
        // between, so the press is handled before the release.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        idle()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun texts(view: View): List<String> = nodes(view).flatMap(::texts)

    /**
     * This gathers the descendants' descriptions only, not the node's own; the search-tab lookup
     * adds the node's own itself.
     */
    private fun descriptions(node: SemanticsNode): List<String> =
        node.children.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + descriptions(it) }

    /**
     * Only the Text property is read; content descriptions and editable text are left out.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(view: View): List<SemanticsNode> {
        // This fails with "no compose root" when nothing composed is under view.
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The walk is depth-first, each parent before its children, over the merged tree.
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }
}
