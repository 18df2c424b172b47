/*
 * Drives the song menu's add-to-playlist flow through Compose semantics under Robolectric, with no
 * compose test rule. Each test builds a bare activity and sets its content through showMenu, then
 * finds nodes by their exact text and invokes their click or set-text actions directly. A local
 * Python InnerTube server, started once for the class, answers the signed-in test, while the
 * signed-out test saves into LocalPlaylistStore instead. The main looper is paused, so every step
 * is followed by idle, and asynchronous results are awaited by polling. Both tests share the
 * "picker_test" preferences and global state such as Innertube's cookie, so each sets the sign-in
 * state it relies on before building the view model.
 */
package com.music.bitchord.ui.components

import com.music.bitchord.findRoot
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.HeldSongAddToPlaylistAction
import com.music.bitchord.SongMenuPopup
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.MainViewModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.text.AnnotatedString
import com.music.bitchord.data.spotify.LocalPlaylistStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/**
 * The song menu's add-to-playlist, as the app's popup hosts it: the menu gives way to the playlist
 * picker with the account's playlists (read from the InnerTube stand-in); ticking one and applying
 * adds the song to that playlist on the server and closes the picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class PlaylistPickerSheetTest {

    companion object {
        /**
         * Shared by both tests for the whole class; lateinit because it is only filled in by
         * startStandIn before the first test runs.
         */
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // stderr is merged into stdout, so the first line the process prints on either stream
            // is the one read back as its port.
            server = ProcessBuilder("python3", File("stubs/innertube/server.py").absolutePath, "0")
                .redirectErrorStream(true).start()
            // readLine blocks until the server prints that line, so no request can be sent before
            // the port is known.
            val port = server.inputStream.bufferedReader().readLine().trim()
            // Innertube.baseUrl is a global, so calls built from it in both tests go to this local
            // process.
            Innertube.baseUrl = "http://127.0.0.1:$port"
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            // Ends the process after the last test of the class so it does not keep running.
            server.destroy()
        }
    }

    @Test
    fun addToPlaylistOpensThePickerAndAddsTheSongToTheTickedPlaylist() {
        val app = RuntimeEnvironment.getApplication()
        // AppSettings keeps its preferences in a global field; it is pointed at a file private to
        // these tests before the view model is created.
        AppSettings.prefs = app.getSharedPreferences("picker_test", Context.MODE_PRIVATE)
        // Signed in to the account whose playlists the stand-in holds ("Road Trip" is its own).
        val cookie = "SAPISID=picker-test"
        // The session is stored and the same cookie is handed to Innertube, so the view model sees
        // a signed-in account and requests carry that cookie.
        AuthStore(app).upsertSession(GoogleAccountSession("acct1", cookie, "Me", "me@example.org", emptyList(), null), true)
        Innertube.setCookie(cookie)
        val model = MainViewModel(app)
        val song = Song("vid00000003", "Slow Tide", "Aurora Lane")
        var closed = false

        // closed records the popup's onClosed callback; the check after applying depends on it.
        val activity = showMenu(model, song) { closed = true }
        idle()

        // The picker's playlists load asynchronously, so waitFor polls until "Road Trip" is on
        // screen before anything is ticked.
        click(activity, "Add to playlist")
        waitFor(activity, "Road Trip")
        // Nothing ticked yet: the action adds nowhere and stays off.
        assertFalse(clickable(activity, "Add to playlist"))
        click(activity, "Road Trip")
        // Once one playlist is ticked, the apply label counts the selection ("Add to 1 playlist");
        // invoking it should close the popup.
        click(activity, "Add to 1 playlist")
        assertTrue(closed)

        // The add runs asynchronously, so the playlist is re-read up to 50 times, 100 ms apart
        // with the looper idled each round, until the song's id is in it; if it never appears,
        // songs stays null and the assertion fails.
        val songs = (1..50).firstNotNullOfOrNull {
            runBlocking { YtMusicRepository.browseSongs("VLPLmine").getOrThrow().songs.map { it.videoId } }
                .takeIf { song.videoId in it } ?: run { Thread.sleep(100); idle(); null }
        }
        // The expected list puts the added id last, after the two other ids.
        assertEquals(listOf("vid00000001", "vid00000009", "vid00000003"), songs)
    }

    /** The song menu in the app's popup (BitChordApp's SongMenuPopup), its add-to-playlist joined as the app joins it. */
    private fun showMenu(model: MainViewModel, song: Song, onClosed: () -> Unit): ComponentActivity {
        // setup() takes the activity through create, start and resume, so setContent composes into
        // a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Both states are handed to SongMenuPopup and to HeldSongAddToPlaylistAction, so the
            // popup and the action read and change the same page state; remember keeps them across
            // recompositions.
            val menuPage = remember { mutableStateOf(true) }
            val pickerShown = remember { mutableStateOf(false) }
            // The popup passes its song to this lambda as s; the menu gets only the
            // add-to-playlist action, and every other slot is an empty lambda, null or false.
            SongMenuPopup(song, model, pickerShown, menuPage, onClosed) { s ->
                SongActionsMenu(
                    s, true, false, LikeStatus.INDIFFERENT, {}, {}, {}, {}, null, {}, {},
                    HeldSongAddToPlaylistAction(model, menuPage, pickerShown), null, null, null, null, null, null,
                    false, null, null, false, null, false, false, null, null, null, null, false,
                )
            }
        }
        idle()
        return activity
    }

    @Test
    fun signedOutTheNewPlaylistFormSavesAPlaylistWithTheSongOnTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.prefs = app.getSharedPreferences("picker_test", Context.MODE_PRIVATE)
        // LocalPlaylistStore also keeps its preferences in a global field; giving it a file of its
        // own keeps the saved playlist where the final check reads it.
        LocalPlaylistStore.prefs = app.getSharedPreferences("picker_local", Context.MODE_PRIVATE)
        val auth = AuthStore(app)
        // Every stored session is removed and the cookie cleared, undoing whatever the other test
        // in this class may have left, so the picker opens in its signed-out state.
        auth.getSessions().forEach { auth.remove(it.accountId) }
        Innertube.setCookie(null)
        val model = MainViewModel(app)
        val song = Song("vid00000003", "Slow Tide", "Aurora Lane")
        var closed = false
        val activity = showMenu(model, song) { closed = true }

        click(activity, "Add to playlist")
        waitFor(activity, "No playlists yet")
        click(activity, "New playlist")
        // The form's save stays off until the playlist has a name.
        assertFalse(clickable(activity, "Save"))
        // The name field is the first node exposing EditableText; SetText writes the name as
        // typing would, and idle lets the form recompose with Save enabled.
        val field = nodes(activity).first { it.config.contains(SemanticsProperties.EditableText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Evening walk"))
        idle()
        click(activity, "Save")
        // Saving and closing take more than one looper pass, so idle runs 20 times, about a second
        // of looper time, before the checks.
        repeat(20) { idle() }

        assertTrue(closed)
        // single() fails when the store holds none or more than one playlist, so this test needs
        // the local store to start empty.
        val saved = LocalPlaylistStore.playlists.value.single()
        assertEquals("Evening walk" to listOf(song), saved.title to saved.songs)
    }

    /**
     * idleFor advances the paused looper's clock by 50 ms and runs whatever falls due in that
     * span, not only tasks already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitFor(activity: ComponentActivity, text: String) {
        // Each round sleeps 50 ms of real time for background work and then advances the looper 50
        // ms, so the wait lasts about 5 s at most; on failure the error lists every text on
        // screen.
        repeat(100) {
            if (node(activity, text) != null) return
            Thread.sleep(50)
            idle()
        }
        error("\"$text\" never showed: ${texts(activity)}")
    }

    private fun node(activity: ComponentActivity, text: String) =
        nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun clickable(activity: ComponentActivity, text: String): Boolean {
        val node = node(activity, text) ?: return false
        // Text usually sits inside its clickable container, so the walk goes from the text node up
        // through its parents to the first node with OnClick; true only if one exists and is not
        // Disabled.
        val target = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        return target != null && !target.config.contains(SemanticsProperties.Disabled)
    }

    private fun click(activity: ComponentActivity, text: String) {
        val node = node(activity, text) ?: error("no \"$text\" in ${texts(activity)}")
        // Same upward walk as clickable, but first() throws if no ancestor is clickable; the
        // action is invoked directly rather than through touch input.
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Only the window under the activity's decor view is searched.
        val root = findRoot(activity.window.decorView) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The unmerged tree keeps each text on its own node instead of merging it into its
        // clickable parent, which the text lookups and upward walks rely on.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
