package com.music.bitchord

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.MusicLink
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.PlayerDeepLink
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.MainViewModel
import com.sun.net.httpserver.HttpServer
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.turboflix.music.R
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/**
 * The main screen behind the gate, as composed: the floating tab bar shows its tabs over the home
 * page, the Search tab opens the search page with its field, and a shared search link opens it with
 * its query.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class BitChordAppTest {

    // Both are destroyed after each test: the media session (one id per process) is released, and
    // no earlier screen is left to take the next test's link.
    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun release() {
        screen.destroy()
        service.destroy()
    }

    @Test
    fun theTabBarShowsItsTabsAndTheSearchTabOpensTheSearchPage() {
        val app = RuntimeEnvironment.getApplication()
        // The media controller binds the playback service: the host hands it the running service's binder.
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        idle()

        val texts = texts(activity.window.decorView)
        val tabs = listOf(R.string.home, R.string.explore, R.string.library).map(app::getString)
        assertTrue(texts.toString(), texts.containsAll(tabs))
        assertFalse(nodes(activity.window.decorView).any { it.config.contains(SemanticsProperties.EditableText) })

        // Search stands apart from the other tabs, as an icon; it opens the search page with its field.
        val search = app.getString(R.string.search)
        val searchTab = nodes(activity.window.decorView).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && search in descriptionsOf(it)
        }
        searchTab.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { idle() }

        assertTrue(nodes(activity.window.decorView).any { it.config.contains(SemanticsProperties.EditableText) })
    }

    @Test
    fun aSharedSearchLinkOpensTheSearchPageWithItsQuery() {
        val app = RuntimeEnvironment.getApplication()
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        MusicLink.consume(Intent(Intent.ACTION_VIEW, Uri.parse("https://music.youtube.com/search?q=night+drive")))
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(20) { idle() }

        // The link is opened once the controller connects, and then cleared.
        val fields = nodes(activity.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText) }
        assertTrue(fields.toString(), fields.any { it.text == "night drive" })
        assertNull(MusicLink.pending.value)
    }

    // A tap on the playback notification asks for the player: the main screen takes the request once.
    @Test
    fun theNotificationsPlayerRequestIsTaken() {
        val app = RuntimeEnvironment.getApplication()
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        PlayerDeepLink.consume(Intent().putExtra(PlayerDeepLink.EXTRA_OPEN_PLAYER, true))
        assertTrue(PlayerDeepLink.pending.value)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(5) { idle() }

        assertFalse(PlayerDeepLink.pending.value)
    }

    // The main screen leaves before its media controller has connected: the cancelled connection
    // is dropped and nothing throws.
    @Test
    fun leavingBeforeTheControllerConnectsThrowsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val shown = mutableStateOf(true)
        val activity = screen.setup().get()
        activity.setContent { if (shown.value) BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        shown.value = false
        // Idling runs the connection's listener, which threw on the main thread.
        repeat(5) { idle() }
    }

    // A message of the view model (a failed load, say) shows as a toast over the main screen.
    @Test
    fun theModelsMessagesShowAsAToast() {
        val app = RuntimeEnvironment.getApplication()
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(5) { idle() }
        ViewModelProvider(activity)[MainViewModel::class.java]._messages.tryEmit("Couldn't reach the server")
        repeat(5) { idle() }

        assertEquals("Couldn't reach the server", ShadowToast.getTextOfLatestToast())
    }

    // A stored Discord token brings its account's names in from Discord (a local server stands in for it).
    @Test
    fun theStoredDiscordTokensAccountIsLoaded() {
        val discord = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        discord.createContext("/api/v9/users/@me") { ex ->
            val body = (if (ex.requestHeaders.getFirst("Authorization") == "tok-1") """{"id":"7","username":"tidewalker","global_name":"Tide Walker"}""" else "{}").toByteArray()
            ex.sendResponseHeaders(if (body.size > 2) 200 else 401, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        discord.start()
        System.setProperty("bitchord.discord.url", "http://127.0.0.1:${discord.address.port}")
        try {
            val app = RuntimeEnvironment.getApplication()
            val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
            AppSettings.setDiscordToken("tok-1")
            val activity = screen.setup().get()
            activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
            val deadline = System.currentTimeMillis() + 10_000
            while ((AppSettings.discordUsername.value.isEmpty() || AppSettings.discordName.value.isEmpty()) && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }

            assertEquals("tidewalker", AppSettings.discordUsername.value)
            assertEquals("Tide Walker", AppSettings.discordName.value)
        } finally {
            AppSettings.setDiscordToken("")
            System.clearProperty("bitchord.discord.url")
            discord.stop(0)
        }
    }

    // An ACTIVE session (set here by test code alone) opens the gate: its content lays out the main screen with its tabs.
    @Test
    fun anActiveSessionShowsTheMainScreenThroughTheGate() {
        val app = RuntimeEnvironment.getApplication()
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val state = accountSession()
        val before = state.value
        state.value = SessionState(status = SessionStatus.ACTIVE)
        try {
            val activity = screen.setup().get()
            activity.setContent { MainActivityExternalSyntheticLambda6(false, rememberLayerBackdrop(), 0).invoke(currentComposer, 0) }
            repeat(5) { idle() }

            val tabs = listOf(R.string.home, R.string.explore, R.string.library).map(app::getString)
            assertTrue(texts(activity.window.decorView).containsAll(tabs))
        } finally {
            state.value = before
        }
    }

    // A song in the player: a tap on the tab bar's now-playing pill opens the player sheet with its title, artist and controls.
    @Test
    fun thePlayerSheetOpensWithThePlayingSong() {
        val app = RuntimeEnvironment.getApplication()
        val playback = service.create().get()
        val binder = playback.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        // Put below the session's check: a locked account's controller may not queue songs.
        playback.player!!.setMediaItem(Song(videoId = "vid1", title = "Lanterns", artist = "Aurora Lane").toMediaItem())
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(10) { idle() }
        val pill = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Lanterns" in textsOf(it) }
        pill.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { idle() }

        // The sheet is a window of its own over the activity's.
        val sheet = windowViews().drop(1).flatMap(::nodes)
        val texts = sheet.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        val controls = sheet.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(texts.toString(), "Lanterns" in texts && "Aurora Lane" in texts)
        assertTrue(controls.toString(), app.getString(R.string.play) in controls)
    }

    private fun textsOf(node: SemanticsNode): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) { out += n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }; n.children.forEach(::walk) }
        walk(node)
        return out
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun descriptionsOf(node: SemanticsNode): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) { out += n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty(); n.children.forEach(::walk) }
        walk(node)
        return out
    }

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }
}
