package com.music.bitchord

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.LocalMediaRepositoryTest
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.spotify.SpotifyLibrary
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.SongActionsMenu
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.turboflix.music.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowToast

/**
 * The Library tab of the main screen behind the gate, signed in to the InnerTube stand-in's
 * account: it loads and shows the account's playlists, its links open their pages, New playlist
 * makes one and a song comes off a playlist of one's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class LibraryTabTest {

    companion object {
        private lateinit var server: Process
        private lateinit var spotify: Process
        private lateinit var spotifyUrl: String

        private fun start(script: String): Pair<Process, String> {
            val p = ProcessBuilder("python3", File(script).absolutePath, "0").redirectErrorStream(true).start()
            return p to "http://127.0.0.1:" + p.inputStream.bufferedReader().readLine().trim()
        }

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            start("stubs/innertube/server.py").let { server = it.first; Innertube.baseUrl = it.second }
            // The Spotify stand-in serves the library calls and, as the canvas address, the web tokens.
            start("stubs/spotify/server.py").let { spotify = it.first; spotifyUrl = it.second; SpotifyLibrary.baseUrl = it.second }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            server.destroy()
            spotify.destroy()
        }
    }

    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        screen.destroy()
        service.destroy()
        AppSettings.setSpotifySpdcToken("")
        System.clearProperty("bitchord.canvas.url")
    }

    // The library is read as the tab opens; its Loading view lets the main thread go on until it is.
    @Test
    fun theLibraryTabOpensAndShowsTheAccountsPlaylists() {
        val root = start()
        click(root, app.getString(R.string.library))
        waitFor { "Road Trip" in texts(root) }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp") // a page's release header leaves no room for its songs on the default screen
    fun historyLocalMusicAndDownloadsOpenFromTheLibrarysLinks() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        Robolectric.setupContentProvider(LocalMediaRepositoryTest.AudioTable::class.java, "media")
        val root = start()
        val navigator = model().navigator
        click(root, app.getString(R.string.library))

        click(root, app.getString(R.string.history))
        assertEquals(AppRoute.History, navigator.current)
        waitFor { model()._history.value is UiState.Success }
        navigator.pop()
        repeat(5) { idle() }
        click(root, app.getString(R.string.downloads))
        assertEquals(AppRoute.Downloads, navigator.current)
        navigator.pop()
        repeat(5) { idle() }
        // The device's music, read from its audio table, on a page of its own.
        click(root, app.getString(R.string.local_music))
        waitFor { "Lanterns" in texts(root) }
        assertEquals("local:all", model()._detailStack.value.last().browseId)
    }

    // Nothing on the main screen builds this callback yet: it is run as a library page's menu would.
    @Test
    fun theDownloadedLibrarysSheetCallbackOpensTheDownloadedSheetAndTheLocalOneTheLocalSheet() {
        val local = mutableStateOf(false)
        val downloaded = mutableStateOf(false)
        MainActivityLambda50(true, local, downloaded)()
        assertEquals(false to true, local.value to downloaded.value)
        MainActivityLambda50(false, local, downloaded)()
        assertTrue(local.value)
    }

    @Test
    fun newPlaylistMakesAPlaylistWithTheTypedNameThatListsInTheLibrary() {
        val root = start()
        click(root, app.getString(R.string.library))
        waitFor { "Road Trip" in texts(root) }

        click(root, app.getString(R.string.new_playlist))
        // An empty name is refused: the form's save stays off until there is one.
        val save = { nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && app.getString(R.string.save) in texts(it) } }
        assertTrue(save().config.contains(SemanticsProperties.Disabled))
        nodes(root).first { it.config.contains(SemanticsProperties.EditableText) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Evening walk"))
        repeat(2) { idle() }
        assertFalse(save().config.contains(SemanticsProperties.Disabled))
        click(root, app.getString(R.string.save))
        waitFor { "Evening walk" in texts(root) }
        assertTrue(runBlocking { YtMusicRepository.libraryPlaylists().getOrThrow() }.any { it.title == "Evening walk" })
    }

    // The song menu of a row on one's own playlist, as the main screen's menu joins its removal.
    @Test
    fun removingASongFromOnesPlaylistRemovesItAtTheStandIn() {
        start()
        val model = model()
        model.openDetail("VLPLmine", "Road Trip")
        var songs: List<Song> = emptyList()
        waitFor { songs = (model._detailStack.value.last().songs as? UiState.Success)?.data.orEmpty(); songs.isNotEmpty() && model._playlists.value.isNotEmpty() }
        val playlist = model._playlists.value.first { it.browseId == "VLPLmine" }
        val song = songs.first()
        val menu = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        menu.setContent {
            SongActionsMenu(
                song, true, false, LikeStatus.INDIFFERENT, {}, {}, {}, {}, null, {}, {}, {}, null, null, null,
                SongModelAction(model, playlist, song, mutableStateOf<Song?>(song), 7), null, null, false, null, null, false, null,
                false, false, null, null, null, null, false,
            )
        }
        idle()
        click(menu.window.decorView, app.getString(R.string.remove_from_playlist))

        val ids = { runBlocking { YtMusicRepository.browseSongs("VLPLmine").getOrThrow().songs.map { it.videoId } } }
        waitFor { song.videoId !in ids() }
        assertEquals(songs.drop(1).map { it.videoId }, ids())
    }

    @Test
    fun withoutASpotifySignInTheSpotifyCardOpensTheSignInPage() {
        val root = start()
        click(root, app.getString(R.string.library))
        waitFor { "Road Trip" in texts(root) }
        click(root, app.getString(R.string.spotify))
        assertEquals(AppRoute.Spotify, model().navigator.current)
        assertTrue(app.getString(R.string.spotify_sign_in) in texts(root))
    }

    // Signed in (the sign-in page's cookie saved), the calls carry the user's token: the stand-in refuses an anonymous one.
    @Test
    @Config(qualifiers = "w400dp-h800dp") // a page's release header leaves no room for its songs on the default screen
    fun signedInToSpotifyTheLibraryListsThePlaylistsAndOneOpensWithItsTracksMatched() {
        val root = openSpotifyPlaylist()
        // Each track is matched to the catalogue's song; "Oasis" is far too long to be the catalogue's.
        assertEquals("spotify:playlist:pl_evening", model()._detailStack.value.last().browseId)
        assertEquals(listOf(true, true, false), spotifySongs().map { it.videoId.startsWith("vid") })
        assertEquals(listOf("Lanterns", "Neon Rain"), spotifySongs().take(2).map { it.title })
        assertTrue(texts(root).toString(), "Lanterns" in texts(root))
    }

    // The page's Save to library makes a playlist of the matched songs (the unmatched one left out), and the library lists it.
    @Test
    fun importingASpotifyPlaylistPutsAPlaylistOfItsMatchedSongsInTheLibrary() {
        val root = openSpotifyPlaylist()
        val matched = spotifySongs().take(2).map { it.videoId }
        click(root, app.getString(R.string.save))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.spotify_import_done, "Evening Drive") }
        val made = runBlocking { YtMusicRepository.libraryPlaylists().getOrThrow() }.first { it.title == "Evening Drive" }
        assertEquals(matched, runBlocking { YtMusicRepository.browseSongs(made.browseId!!).getOrThrow().songs.map { it.videoId } })

        // Back on the library (the main screen's Back closes the page so), its playlists hold the new one.
        model().closeDetail()
        waitFor { ("Evening Drive" to "Playlist • 2 songs") in texts(root).zipWithNext() }
    }

    /** Signed in to Spotify, the library's Spotify shelf (its last) lists the playlists; "Evening Drive" opens with its tracks matched. */
    private fun openSpotifyPlaylist(): View {
        System.setProperty("bitchord.canvas.url", spotifyUrl)
        val root = start()
        AppSettings.setSpotifySpdcToken("spdc-cookie")
        click(root, app.getString(R.string.library))
        waitFor { "Road Trip" in texts(root) }
        // The Spotify shelf follows the playlists, further down the list.
        waitFor {
            nodes(root).lastOrNull { it.config.contains(SemanticsActions.ScrollBy) && "Road Trip" in texts(it.children) }
                ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 400f)
            texts(root).containsAll(listOf("Evening Drive", "Quiet Hours", "Liked Songs"))
        }
        nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && "Evening Drive" in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { spotifySongs().size == 3 && spotifySongs().none { it.videoId.startsWith("sp-pending:") } }
        repeat(5) { idle() }
        return root
    }

    private fun spotifySongs(): List<Song> = (model()._detailStack.value.lastOrNull()?.songs as? UiState.Success)?.data.orEmpty()

    /** The main screen, signed in to the stand-in's account, its controller bound to a running service. */
    private fun start(): View {
        val cookie = "SAPISID=library-test"
        AuthStore(app).upsertSession(GoogleAccountSession("acct1", cookie, "Me", "me@example.org", emptyList(), null), true)
        Innertube.setCookie(cookie)
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(5) { idle() }
        return activity.window.decorView
    }

    private fun model(): MainViewModel = ViewModelProvider(screen.get())[MainViewModel::class.java]

    private fun idle() {
        (findRoot(screen.get().window.decorView) as? View)?.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(texts(screen.get().window.decorView).toString(), done())
    }

    private fun click(view: View, text: String) {
        idle()
        nodes(view).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    private fun texts(view: View): List<String> = nodes(view).flatMap(::texts)

    private fun texts(nodes: List<SemanticsNode>): List<String> = nodes.flatMap { texts(it) + texts(it.children) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }
}
