/*
 * Opens the held-song menu built by HeldSongMenuContent inside SongMenuPopup, with mostly empty
 * state and no player, then drives its "Song info" dialog through semantics. The popup and its
 * dialogs are separate windows, so nodes() collects the semantics of every attached window rather
 * than only the activity's. A local InnerTube server process is started once for the class.
 * Details arrive asynchronously, so waitFor polls against a 10 s real-time deadline. The second
 * test first saves a download through Downloads and then removes it from the info dialog, checking
 * both the file and Downloads.saved.
 */
package com.music.bitchord.ui.components

import android.content.Context
import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import com.music.bitchord.HeldSongMenuContent
import com.music.bitchord.SongMenuPopup
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.PlaybackPosition
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.startInnertubeStandIn
import com.music.bitchord.ui.MainViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The held-song menu's "Song info" row, against the InnerTube stand-in's watch page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class SongInfoDialogTest {

    companion object {
        /**
         * Shared by both tests for the whole class and destroyed after the last one.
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

    /**
     * The Robolectric application, reused for preferences, the view model, the menu and downloads.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theInfoRowShowsTheSongsLiveDetailsUntilClosed() {
        openMenu(Song("vid00000003", "Lanterns", "Aurora Lane"))

        click("Song info")
        // The view count comes from the server, so its appearance marks the dialog as loaded
        // before the other values are checked.
        waitFor { "300,111 views" in texts() }
        assertTrue(texts().containsAll(listOf("Lanterns", "7,502", "Mar 3, 2021", "9")))
        click("Close")
        // After Close the dialog's texts are gone from every window.
        assertFalse("300,111 views" in texts())
    }

    @Test
    fun aSavedSongIsRemovedFromThePhoneFromItsInfo() {
        // The source registry gets its own preferences file and a single YouTube source, published
        // before Downloads.downloadNow runs.
        SourceRegistry.prefs = app.getSharedPreferences("bitchord_sources", 0)
        SourceRegistry.publish(listOf(SourceConfig("yt", SourceKind.YOUTUBE)), true)
        val song = Song("vid00000004", "Slow Tide", "Aurora Lane")
        // runBlocking waits for the download to finish, so the file exists before the menu opens;
        // checkNotNull fails if fileFor finds none.
        runBlocking { Downloads.downloadNow(app, listOf(song), null) }
        val file = checkNotNull(Downloads.fileFor(app, song.videoId))
        openMenu(song)

        click("Song info")
        waitFor { "Remove from phone" in texts() }
        click("Remove from phone")
        // Removal asks for confirmation, and OK confirms it.
        click("OK")
        // Deletion is asynchronous, so the test waits for the file to vanish before checking that
        // Downloads.saved has dropped the id.
        waitFor { !file.exists() }
        assertFalse(song.videoId in Downloads.saved.value)
    }

    /**
     * The held-song menu in its popup for [song], composed as BitChordApp composes it for the player
     * sheet (no player connected here).
     */
    private fun openMenu(song: Song) {
        // AppSettings reads a global preferences field, so it is set before the view model is
        // created.
        AppSettings.prefs = app.getSharedPreferences("info_test", Context.MODE_PRIVATE)
        val model = MainViewModel(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The popup is composed only while this holds a song; its onClosed sets it to null,
            // which removes the popup from composition.
            val songMenuSong = remember { mutableStateOf<Song?>(song) }
            // A player state with no song, an empty queue and index -1, so the menu has no
            // playback to act on.
            val state = PlayerState(null, false, PlaybackPosition(), 0L, null, false, Player.REPEAT_MODE_OFF, emptyList(), -1, false, false, false)
            val heldSongMenu = HeldSongMenuContent(
                activity, {}, model, null, songMenuSong, app, rememberCoroutineScope(), null, emptyList(), { LikeStatus.INDIFFERENT },
                null, {}, remember { mutableStateListOf() }, LocalClipboardManager.current, model::toggleHeart, {}, {}, {}, {}, {},
                state, mutableStateOf(false), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
                mutableStateOf(null), {}, mutableStateOf(null), mutableStateOf(null), mutableStateOf(emptySet()), mutableStateOf(false),
                mutableStateOf(null), mutableStateOf(false), mutableStateOf(false), mutableStateOf(emptySet()), mutableStateOf(emptySet()),
                mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
            )
            // Reading songMenuSong here makes this content recompose when it is cleared.
            songMenuSong.value?.let { s ->
                SongMenuPopup(s, model, remember { mutableStateOf(false) }, remember { mutableStateOf(true) }, { songMenuSong.value = null }) {
                    // heldSongMenu is a composable function value, called with the popup's
                    // argument, the current composer and 0 changed flags.
                    heldSongMenu.invoke(it, currentComposer, 0)
                }
            }
        }
        // Five idles advance 250 ms of looper time, enough passes for the first composition and
        // for the popup window to attach.
        repeat(5) { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitFor(done: () -> Boolean) {
        // The deadline is in real time, since the server's replies arrive on other threads.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        // One more check after the loop; on timeout the failure message lists every text on
        // screen.
        assertTrue(texts().toString(), done())
    }

    private fun click(text: String) {
        // Among nodes with the same text, the last one collected is taken, so a node in a later
        // window wins over an earlier window's node with the same text.
        val node = nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } ?: error(texts().toString())
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Five 50 ms idles give the dialogs and popups time to open or close before the next
        // lookup.
        repeat(5) { idle() }
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The nodes of every window: the screen, the menu's popup and its dialogs. */
    @Suppress("UNCHECKED_CAST")
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reflection reads WindowManagerGlobal's private list of attached views, which includes
        // the popup and dialog windows that are not under the activity's decor view.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The list is copied before walking; views with no compose root are dropped by mapNotNull.
        views.toList().mapNotNull(::findRoot).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }
}
