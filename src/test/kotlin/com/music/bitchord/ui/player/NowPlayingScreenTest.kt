/*
 * Drives the now-playing screen and its parts in Robolectric activities, checking the text they
 * show and that semantics click actions reach the callbacks passed in. Each test composes, idles
 * the main looper, then searches the list that semanticsNodes builds by a pre-order walk of the
 * unmerged semantics tree. Clicks go to the nearest ancestor holding OnClick, because icons and
 * text sit inside their clickable parents. The lyrics panel tests share the panel fields, the
 * queue test calls the drag's action and disposable directly, and the translation test runs a
 * separate server process whose address it passes through a system property.
 */
package com.music.bitchord.ui.player

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.music.bitchord.ui.haptics.Haptics
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition
import okio.FileMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NowPlayingScreenTest {

    @Test
    fun showsTheSongAndPlayDrivesThePlayer() {
        val song = Song(videoId = "v1", title = "Night Drive", artist = "The Lanterns")
        var playPause = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Only the lambda that increments playPause counts anything; every other callback is
            // empty, so a count of 1 shows the click reached that one.
            NowPlayingScreen(
                song, null, false, true, PlaybackPosition(anchorMs = 30_000L, durationMs = 200_000L), 200_000L, false, false,
                listOf(song), 0, false, false, 0, false, false, false, null, LikeStatus.values().first(),
                {}, true, {}, {}, { playPause++ }, {}, {}, {}, {}, {}, {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {},
                { _, _ -> }, {}, {}, null, null, emptyMap(), {}, false, false, {}, 0.dp, 800.dp, {}, {},
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity.window.decorView)
        assertNotNull(nodes.find { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Night Drive" } == true })
        // ContentDescription is a list of strings, so this matches a node whose list holds exactly
        // "Play"; single fails if there is no such node or more than one.
        val play = nodes.single { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Play") == true }
        // The icon's clickable parent holds the click.
        val button = generateSequence(play) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // action!! throws if the OnClick entry carries no action; invoking it runs the click
        // handler directly, with no touch input.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, playPause)
    }

    @Test
    fun theLyricsPanelSeeksToATappedLine() {
        val song = Song(videoId = "v1", title = "Night Drive", artist = "The Lanterns")
        // Lines start at 0, 10,000 and 20,000 ms while the position is anchored at 12,000 ms, so
        // the playhead is inside the second line; tapping it must seek to that line's own start,
        // 10,000, not to the current position.
        val lines = listOf(LyricLine(0L, "First light"), LyricLine(10_000L, "Second wind"), LyricLine(20_000L, "Third rail"))
        val seeks = mutableListOf<Long>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Compared with the first test, one flag after the queue arguments is true, the lambda
            // appending to seeks records each requested position, and lines is passed where the
            // first test passed null.
            NowPlayingScreen(
                song, null, false, true, PlaybackPosition(anchorMs = 12_000L, durationMs = 200_000L), 200_000L, false, false,
                listOf(song), 0, false, false, 0, false, true, false, null, LikeStatus.values().first(),
                {}, true, {}, {}, {}, {}, {}, { seeks += it }, {}, {}, {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {},
                { _, _ -> }, {}, {}, lines, null, emptyMap(), {}, false, false, {}, 0.dp, 800.dp, {}, {},
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity.window.decorView)
        val second = nodes.single { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Second wind" } == true }
        val row = generateSequence(second) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one seek, to the tapped line's start.
        assertEquals(listOf(10_000L), seeks)
    }

    // The lyrics panels' input: a song, its two lines, no translation, and an ordinary file's metadata.
    private val panelSong = Song(videoId = "v1", title = "Night Drive", artist = "The Lanterns")
    private val panelLines = listOf(LyricLine(0L, "First light"), LyricLine(10_000L, "Second wind"))
    /**
     * Both translation states are Idle and the mode is Original; the panel tests below expect the
     * untranslated text "Second wind" to appear.
     */
    private val panelUi = LyricsTranslationUi(LyricsTranslationUiState.Idle, LyricsTranslationUiState.Idle, LyricsDisplayMode.Original, panelLines, {}, {})
    private val panelPosition = PlaybackPosition(anchorMs = 12_000L, durationMs = 200_000L)
    private val fileMetadata = FileMetadata(isRegularFile = true, size = 3_145_728L, createdAtMillis = 1_700_000_000_000L)

    @Test
    fun theFullSizeLyricsPanelShowsItsLinesForAFilesMetadata() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // LyricsPanelContent returns a function taking a State; it is called with a remembered
            // state holding Modifier, so the same state survives recomposition.
            LyricsPanelContent(panelLines, panelUi, panelSong, LyricPlayhead(panelPosition), false, false, panelPosition, {}, fileMetadata)(remember { mutableStateOf(Modifier) })
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(semanticsNodes(activity.window.decorView).find { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Second wind" } == true })
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun thePlayersLyricsPanelShowsItsLinesForAFilesMetadata() {
        // At runtime the cast checks only that the object is a three-argument function, not its
        // parameter types, hence the suppression; it is then invoked with the current composer and
        // 0.
        val panel = NowPlayingScreenLyricsLambda(
            panelLines, panelUi, panelSong, LyricPlayhead(panelPosition), false, false, panelPosition, false, {}, fileMetadata, mutableStateOf(false), mutableStateOf(null),
        ) as (State<*>, Composer, Int) -> Unit
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { panel(remember { mutableStateOf(Modifier) }, currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(semanticsNodes(activity.window.decorView).find { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Second wind" } == true })
    }

    @Test
    fun aHeldQueueRowStartsTheDragAndLeavingTheListEndsIt() {
        // Two tracks keyed k0 and k1 at positions 0 and 1; the LazyColumn keys its rows by these
        // keys.
        val tracks = listOf("One", "Two").mapIndexed { i, title -> QueueTrack("k$i", Song(videoId = "v$i", title = title, artist = "X"), i) }
        val active = mutableListOf<Boolean>()
        lateinit var drag: QueueDrag
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val list = rememberLazyListState()
            // remember keeps one QueueDrag across recompositions, and its callback appends each
            // active flag it reports, so the list records starts and ends in order.
            drag = remember { QueueDrag(list) { active += it } }
            LazyColumn(state = list) { items(tracks, key = { it.key }) { Text(it.song.title, Modifier.height(40.dp)) } }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // tracks is assigned after the first layout, so the drag sees the USER section holding
        // both tracks before the action runs.
        drag.tracks = mapOf(QueueSection.USER to tracks)

        // The action built for the second track in USER starts the drag, so held and section must
        // then point at that track and section.
        QueueSectionAction(0, drag, tracks[1], QueueSection.USER).invoke()
        assertEquals(tracks[1], drag.held)
        assertEquals(QueueSection.USER, drag.section)
        // The row's cleanup runs when it leaves the list: the drag of that row ends.
        QueueSectionDisposable(drag, tracks[1], 0).dispose()
        assertEquals(null, drag.held)
        // One true from the start and one false from the end, with no other reports in between.
        assertEquals(listOf(true, false), active)
    }

    @Test
    fun aTitleTooWideForTheScreenScrollsAsALoopAndAShortOneStaysStill() {
        // Each call builds its own activity and counts the nodes whose text equals the title, so
        // copies of one title are never counted with the other.
        fun titleCopies(title: String): Int {
            val song = Song(videoId = "v1", title = title, artist = "The Lanterns")
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent {
                NowPlayingScreen(
                    song, null, false, true, PlaybackPosition(anchorMs = 0L, durationMs = 200_000L), 200_000L, false, false,
                    listOf(song), 0, false, false, 0, false, false, false, null, LikeStatus.values().first(),
                    {}, true, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {},
                    { _, _ -> }, {}, {}, null, null, emptyMap(), {}, false, false, {}, 0.dp, 800.dp, {}, {},
                )
            }
            shadowOf(Looper.getMainLooper()).idle()
            return semanticsNodes(activity.window.decorView).count { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
        }

        // The marquee draws a second copy after the gap only while the line overflows (Robolectric
        // measures text at about a pixel a character, on a 320 px wide screen).
        assertEquals(2, titleCopies("A Very Long Title ".repeat(30).trim()))
        // Eleven characters fit, so only one copy is drawn.
        assertEquals(1, titleCopies("Night Drive"))
    }

    private fun semanticsNodes(view: View): List<SemanticsNode> {
        // error throws when no Compose root is found under the view.
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        // Parents are added before their children, so the list is in pre-order.
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    @Test
    fun theTranslationToggleFetchesTheLinesAndShowsThem() {
        // Port 0 is passed and the real port is read from the first line the process prints.
        // readLine blocks until that line arrives, and removePrefix leaves the line unchanged if
        // it does not start with "PORT ".
        val server = ProcessBuilder("python3", "stubs/lyrics_server.py", "--port", "0").start()
        // The URL goes through a system property, which the finally block clears so later tests
        // don't see it.
        System.setProperty("bitchord.lyrics.url", "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT "))
        try {
            val lines = listOf(LyricLine(0L, "Wake up, the water's rising"), LyricLine(4_000L, "Hold on (hold on)"))
            val state = mutableStateOf<LyricsTranslationUiState>(LyricsTranslationUiState.Idle)
            val mode = mutableStateOf(LyricsDisplayMode.Original)
            val toggles = mutableIntStateOf(0)
            runBlocking {
                // this is the runBlocking scope, so any coroutine the action starts in it belongs
                // to this block.
                TranslationToggleAction(
                    false, Haptics(View(RuntimeEnvironment.getApplication())), "Already in your language", lines, this,
                    state, mode, toggles, mutableStateOf<Job?>(null), mutableStateOf(LyricsTranslationUiState.Idle),
                    mutableStateOf<Job?>(null), lines.joinToString("\n") { it.text }, "es", "en", 0,
                ).invoke()
                // Right after invoke, while the block is still running, the state must already be
                // Loading.
                assertEquals(LyricsTranslationUiState.Loading, state.value)
            }

            // runBlocking returns only when coroutines started in its scope have finished, so the
            // state here must be Ready; the cast throws if it is not.
            assertEquals(listOf("Despierta, el agua sube", "Aguanta (aguanta)"), (state.value as LyricsTranslationUiState.Ready).lines.map { it.text })
            assertEquals(LyricsDisplayMode.Translated, mode.value)
            // One invocation of the action raises the toggle counter by exactly one.
            assertEquals(1, toggles.intValue)
        } finally {
            // Destroying the process and clearing the property run even when an assertion fails.
            server.destroy()
            System.clearProperty("bitchord.lyrics.url")
        }
    }
}
