package com.music.bitchord

import android.content.ComponentName
import android.content.Intent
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
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.UiState
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.turboflix.music.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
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
 * The song menu's actions, signed in to the InnerTube stand-in with a paid session, on the rows of
 * the album "Dawn Tapes" opened from the home; each menu opened by a long press.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"], qualifiers = "w400dp-h800dp")
class SongMenuActionsTest {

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

    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val app = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private val session = AccountManager::class.java.getDeclaredField("_state").apply { isAccessible = true }
        .get(AccountManager) as MutableStateFlow<SessionState>
    private val sessionBefore = session.value

    @After
    fun release() {
        session.value = sessionBefore
        AuthStore(app).let { auth -> auth.getSessions().forEach { auth.remove(it.accountId) } }
        Innertube.setCookie(null)
        screen.destroy()
        service.destroy()
    }

    @Test
    fun dislikeSendsTheSongsDislikeToTheStandIn() {
        val root = openDawnTapes()
        // Liked at the stand-in first: its dislike takes it out of the Liked Music it holds.
        runBlocking { YtMusicRepository.rate("vid00000002", LikeStatus.LIKE) }
        longPress(root, "Paper Boats")
        click(root, app.getString(R.string.dislike))
        waitFor({ liked() }) { "vid00000002" !in liked() }
    }

    @Test
    fun switchToAudioPutsThePlayingVideosAudioVersionInItsPlace() {
        val root = openDawnTapes()
        val player = service.get().player!!
        // The stand-in's tones end within moments here: the video is paused as it starts, as a
        // listener would pause it while it plays, so it stays the current song.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { if (isPlaying && player.currentMediaItem?.mediaId == "vid00000004") player.pause() }
        })
        // The first "Slow Tide" row is the music video vid00000004.
        click(root, "Slow Tide")
        waitFor { player.currentMediaItem?.mediaId == "vid00000004" }
        val at = player.currentMediaItemIndex

        longPress(root, "Slow Tide")
        click(root, app.getString(R.string.convert_to_audio))
        // The stand-in's audio recording of "Slow Tide" takes the video's place in the queue (the
        // service may bring it in on its spare player, which then stands as its player).
        val queue = { service.get().player!!.let { p -> List(p.mediaItemCount) { p.getMediaItemAt(it).mediaId } } }
        waitFor(queue) { queue().getOrNull(at) == "vid00000013" }
    }

    /** Signed in with a paid session, opens "Dawn Tapes" from the home's albums. */
    private fun openDawnTapes(): View {
        session.value = SessionState(status = SessionStatus.ACTIVE)
        val cookie = "SAPISID=menu-test"
        AuthStore(app).upsertSession(GoogleAccountSession("acct1", cookie, "Me", "me@example.org", emptyList(), null), true)
        Innertube.setCookie(cookie)
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        val root = activity.window.decorView
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        // Once the home holds the album, its list scrolls down until the album shows.
        waitFor { (model._home.value as? UiState.Success)?.data.orEmpty().any { s -> s.items.any { it.title == "Dawn Tapes" } } }
        repeat(30) {
            if ("Dawn Tapes" in texts(root)) return@repeat
            nodes(root).first { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) && it.config.contains(SemanticsActions.ScrollBy) }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 120f)
            repeat(2) { idle() }
        }
        click(root, "Dawn Tapes")
        waitFor { "Morning Static" in texts(root) }
        return root
    }

    /** The songs the stand-in's Liked Music holds. */
    private fun liked(): List<String> = runBlocking { YtMusicRepository.songsPaged("VLLM").map { it.videoId } }

    private fun idle() {
        (findRoot(screen.get().window.decorView) as? View)?.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitFor(shown: () -> Any = { texts(screen.get().window.decorView) }, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(shown().toString(), done())
    }

    private fun click(view: View, text: String) {
        nodes(view).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    private fun longPress(view: View, text: String) {
        nodes(view).first { it.config.getOrNull(SemanticsActions.OnLongClick) != null && text in texts(it) }
            .config[SemanticsActions.OnLongClick].action!!.invoke()
        repeat(5) { idle() }
    }

    private fun texts(view: View): List<String> = nodes(view).flatMap(::texts)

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
