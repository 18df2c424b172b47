package com.music.bitchord

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.webdav.DavServer
import com.music.bitchord.download.Downloads
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.QualityUpgrade
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.turboflix.music.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
 * The song menu's actions on the main screen behind the gate, signed in to the InnerTube stand-in
 * with a paid session: a song row's menu opened by a long press.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class SongMenuActionsTest {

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

    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val app = RuntimeEnvironment.getApplication()

    private val session = accountSession()
    private val sessionBefore = session.value

    @After
    fun release() {
        session.value = sessionBefore
        AuthStore(app).let { auth -> auth.getSessions().forEach { auth.remove(it.accountId) } }
        Innertube.setCookie(null)
        screen.destroy()
        service.destroy()
        // What is still posted runs now: Robolectric drops the looper's messages after the test, and a
        // Compose dispatch lost with them would leave every later test's screen without recompositions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Offered on a downloaded song only while WebDAV is set up (Settings → Library → WebDAV); then it
    // puts the song's file on the server.
    @Test
    @Config(qualifiers = "w400dp-h800dp") // room for the home's quick picks
    fun uploadToWebDavPutsTheDownloadedFileOnTheServerOnceWebDavIsSetUp() {
        val dav = DavServer()
        try {
            start()
            reveal("Lanterns")
            longPress("Lanterns")
            click(app.getString(R.string.download))
            waitFor { Downloads.fileFor(app, "vid00000003") != null }
            // Scrolled back up, the home shows the tab bar again.
            shown().first { it.config.contains(SemanticsActions.ScrollBy) && it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, -5000f)
            repeat(5) { idle() }
            val upload = app.getString(R.string.webdav_upload)
            openDownloadsMenu()
            assertTrue(texts().toString(), app.getString(R.string.start_radio) in texts() && upload !in texts())
            back()

            // Settings (the home title's last button) → Library → WebDAV, as a user connects it.
            click(app.getString(R.string.home))
            shown().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.top < 40f }
                .maxBy { it.boundsInWindow.right }.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(5) { idle() }
            shown().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && "Library" in texts(it) }
                .minBy { it.boundsInWindow.top }.config[SemanticsActions.OnClick].action!!.invoke()
            repeat(5) { idle() }
            click("WebDAV")
            val url = "http://127.0.0.1:${dav.port}/music/"
            listOf(url, "ana", "pw").forEachIndexed { i, text ->
                shown().filter { it.config.contains(SemanticsActions.SetText) }[i].config[SemanticsActions.SetText].action!!
                    .invoke(AnnotatedString(text))
                idle()
            }
            click("Save")
            waitFor { AppSettings.webdavUrl.value == url }

            openDownloadsMenu()
            click(upload)
            val file = Downloads.fileFor(app, "vid00000003")!!
            val sent = { File(dav.dav, "music").listFiles().orEmpty().toList() }
            waitFor { sent().singleOrNull()?.length() == file.length() }
            assertArrayEquals(file.readBytes(), sent().single().readBytes())
        } finally {
            AppSettings.setWebDavUrl("")
            dav.stop()
        }
    }

    @Test
    fun removeFromCacheRemovesASongsCachedCopy() {
        start()
        reveal("Morning Static")
        val picks = (model()._home.value as UiState.Success).data.first { it.title == "Quick picks" }.items
        // The stand-in's tones end within moments: the player is paused before it leaves the picks.
        val player = service.get().player!!
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                if (player.currentMediaItemIndex == picks.lastIndex) player.pause()
            }
        })
        click("Morning Static")
        // The player reads ahead the queue's songs into the cache; one of them is held whole.
        val cached = { picks.firstOrNull { Downloads.servableFromCache(it.videoId!!) } }
        waitFor({ AudioCache.cache.keys.map { it to AudioCache.isComplete(it) } }) { cached() != null }
        player.pause()
        repeat(5) { idle() }
        val song = cached()!!
        reveal(song.title)
        longPress(song.title)
        click(app.getString(R.string.remove_from_cache))
        waitFor { !Downloads.servableFromCache(song.videoId!!) }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun dislikeSendsTheSongsDislikeToTheStandIn() {
        openDawnTapes()
        // Liked at the stand-in first: its dislike takes it out of the Liked Music it holds.
        runBlocking { YtMusicRepository.rate("vid00000002", LikeStatus.LIKE) }
        longPress("Paper Boats")
        click(app.getString(R.string.dislike))
        waitFor({ liked() }) { "vid00000002" !in liked() }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun switchToAudioPutsThePlayingVideosAudioVersionInItsPlace() {
        openDawnTapes()
        val player = service.get().player!!
        // The stand-in's tones end within moments here: the video is paused as it starts, as a
        // listener would pause it while it plays, so it stays the current song.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { if (isPlaying && player.currentMediaItem?.mediaId == "vid00000004") player.pause() }
        })
        // The first "Slow Tide" row is the music video vid00000004.
        click("Slow Tide")
        waitFor { player.currentMediaItem?.mediaId == "vid00000004" }
        val at = player.currentMediaItemIndex

        longPress("Slow Tide")
        click(app.getString(R.string.convert_to_audio))
        // The stand-in's audio recording of "Slow Tide" takes the video's place in the queue (the
        // service may bring it in on its spare player, which then stands as its player).
        val queue = { service.get().player!!.let { p -> List(p.mediaItemCount) { p.getMediaItemAt(it).mediaId } } }
        waitFor(queue) { queue().getOrNull(at) == "vid00000013" }
    }

    // From the player's own menu, Go to album leaves the player for the album's page.
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun goToAlbumFromThePlayersMenuShowsTheAlbumWithThePlayerClosed() {
        openPlayerSheet()
        // A tap on the sheet's artwork opens the song's menu there.
        artwork()!!.config[SemanticsActions.OnClick].action!!.invoke()
        stepUntil { goToAlbum() != null }
        goToAlbum()!!.config[SemanticsActions.OnClick].action!!.invoke()
        stepUntil { sheet().isEmpty() && texts().any { it.startsWith("Album • Aurora Lane") } && model()._detailStack.value.lastOrNull()?.title == "Dawn Tapes" }
    }

    // The "…" beside the sheet's close button opens the playing song's menu in the sheet; Back
    // closes the menu alone, and its rows run.
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun theSheetHeadersMoreButtonOpensThePlayingSongsMenuInTheSheet() {
        openPlayerSheet()
        // The header's buttons are the sheet's topmost; "…" is the one left of the close button.
        val more = {
            val buttons = sheet().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            val top = buttons.minOf { it.boundsInWindow.top }
            buttons.filter { it.boundsInWindow.top == top }.sortedBy { it.boundsInWindow.left }.let { it[it.size - 2] }
        }
        more().config[SemanticsActions.OnClick].action!!.invoke()
        stepUntil { sheet().any { app.getString(R.string.open_album) in texts(it) } }
        // Back, pressed over the sheet: the sheet's window (next over the activity's) takes it.
        windowViews()[1].findViewTreeOnBackPressedDispatcherOwner()!!.onBackPressedDispatcher.onBackPressed()
        stepUntil { goToAlbum() == null && artwork() != null }
        more().config[SemanticsActions.OnClick].action!!.invoke()
        stepUntil { goToAlbum() != null }
        goToAlbum()!!.config[SemanticsActions.OnClick].action!!.invoke()
        stepUntil { sheet().isEmpty() && model()._detailStack.value.lastOrNull()?.title == "Dawn Tapes" }
    }

    /** Plays "Morning Static" from "Dawn Tapes" (paused as it starts) and opens the player from the tab bar's pill. */
    private fun openPlayerSheet() {
        playPaused("Morning Static", "vid00000001")
        back()
        nowPlaying()!!.config[SemanticsActions.OnClick].action!!.invoke()
        stepUntil { artwork() != null }
    }

    // A song swapped to a better copy (its q=hifi address, as an upgrade leaves it): Revert to original
    // in the player's menu puts its YouTube stream in its place.
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun revertToOriginalFromThePlayersMenuGoesBackToTheSwappedInSongsYouTubeStream() {
        // Autoplay off: its suggestions, loaded whenever they come, would lengthen the queue compared below.
        val autoplay = AppSettings.autoplay.value
        AppSettings.setAutoplay(false)
        val player = playPaused("Lanterns", "vid00000003")
        QualityUpgrade.forced["vid00000003"] = SourceStream("${Innertube.baseUrl}/audio/vid00000003.wav")
        try {
            val item = player.currentMediaItem!!
            player.replaceMediaItem(player.currentMediaItemIndex, item.buildUpon().setUri("${item.localConfiguration!!.uri}&q=hifi").build())
            val queue = { List(player.mediaItemCount) { player.getMediaItemAt(it).mediaId } }
            val before = queue()
            val address = { player.currentMediaItem?.localConfiguration?.uri?.toString().orEmpty() }
            back()
            // The better copy plays before the menu is opened.
            waitFor({ address() }) { address().endsWith("&q=hifi") && player.playbackState == Player.STATE_READY }
            nowPlaying()!!.config[SemanticsActions.OnClick].action!!.invoke()
            stepUntil { artwork("Lanterns") != null }
            artwork("Lanterns")!!.config[SemanticsActions.OnClick].action!!.invoke()
            val revert = { shown().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && app.getString(R.string.revert_to_original) in texts(it) } }
            stepUntil { revert() != null }
            revert()!!.config[SemanticsActions.OnClick].action!!.invoke()
            stepUntil { address().endsWith("&direct_youtube=1&q=original") && player.playbackState == Player.STATE_READY }
            assertEquals(address(), before, queue())
        } finally {
            QualityUpgrade.forget("vid00000003")
            AppSettings.setAutoplay(autoplay)
        }
    }

    /**
     * The player sheet of a song played from a page draws frame after frame, and each frame moves
     * Robolectric's clock on, so idling would not return while it shows: the looper is stepped a
     * bounded number of tasks at a time until [done].
     */
    private fun stepUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            (findRoot(screen.get().window.decorView) as? View)?.requestLayout()
            repeat(200) { if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() }
            Thread.sleep(20)
        }
        assertTrue(texts().toString(), done())
    }

    /** The player sheet's nodes: the sheet is a window of its own over the activity's. */
    private fun sheet(): List<SemanticsNode> = windowViews().drop(1).flatMap(::nodes)

    private fun artwork(title: String = "Morning Static"): SemanticsNode? =
        sheet().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && title in described(it) }

    private fun goToAlbum(): SemanticsNode? =
        shown().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && app.getString(R.string.open_album) in texts(it) }

    /** Plays [title] ([videoId]) from "Dawn Tapes", paused as it starts; gives the service's player. */
    private fun playPaused(title: String, videoId: String): Player {
        openDawnTapes()
        val player = service.get().player!!
        // The stand-in's tones end within moments: the song is paused as it starts, so it stays the current one.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { if (isPlaying) player.pause() }
        })
        click(title)
        waitFor { nowPlaying() != null && player.currentMediaItem?.mediaId == videoId }
        return player
    }

    /** Signed in with a paid session, opens "Dawn Tapes" from the home's albums. */
    private fun openDawnTapes() {
        start()
        reveal("Dawn Tapes")
        click("Dawn Tapes")
        waitFor { "Morning Static" in texts() }
    }

    /** The songs the stand-in's Liked Music holds. */
    private fun liked(): List<String> = runBlocking { YtMusicRepository.songsPaged("VLLM").map { it.videoId } }

    /** The Library tab's Downloads, and the menu of its song "Lanterns". */
    private fun openDownloadsMenu() {
        click(app.getString(R.string.library))
        click(app.getString(R.string.downloads))
        longPress("Lanterns")
    }

    /** The main screen, signed in with a paid session, its controller bound to a running playback service */
    private fun start() {
        session.value = SessionState(status = SessionStatus.ACTIVE)
        val cookie = "SAPISID=menu-test"
        AuthStore(app).upsertSession(GoogleAccountSession("acct1", cookie, "Me", "me@example.org", emptyList(), null), true)
        Innertube.setCookie(cookie)
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        // Until the screen's media controller has connected, a tap on a song plays nothing.
        val session = service.get().mediaSession!!
        waitFor { session.connectedControllers.any { !session.isMediaNotificationController(it) } }
        repeat(5) { idle() }
    }

    /** Once the home holds [text], scrolls its list down until it shows. */
    private fun reveal(text: String) {
        waitFor { (model()._home.value as? UiState.Success)?.data.orEmpty().any { s -> s.items.any { it.title == text } } }
        repeat(30) {
            if (text in texts()) return
            shown().first { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) && it.config.contains(SemanticsActions.ScrollBy) }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 120f)
            repeat(2) { idle() }
        }
    }

    private fun model(): MainViewModel = ViewModelProvider(screen.get())[MainViewModel::class.java]

    private fun back() {
        screen.get().onBackPressedDispatcher.onBackPressed()
        repeat(10) { idle() }
    }

    private fun idle() {
        (findRoot(screen.get().window.decorView) as? View)?.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitFor(shown: () -> Any = { texts() }, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(shown().toString(), done())
    }

    /** The tab bar's now-playing pill: the node that opens the player, holding the play or pause button. */
    private fun nowPlaying(): SemanticsNode? = nodes(windowViews().first()).firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.children.any { c -> described(c).any { it == app.getString(R.string.play) || it == app.getString(R.string.pause) } }
    }

    private fun described(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun click(text: String) = act(text, SemanticsActions.OnClick)

    private fun longPress(text: String) = act(text, SemanticsActions.OnLongClick)

    /** Runs [action] on the first node that has it and holds [text], once one shows. */
    private fun act(text: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        val target = { shown().firstOrNull { it.config.getOrNull(action) != null && text in texts(it) } }
        waitFor { target() != null }
        target()!!.config[action].action!!.invoke()
        repeat(5) { idle() }
    }

    /** The nodes of every window open: the activity's, then the sheets, dialogs and popups over it. */
    private fun shown(): List<SemanticsNode> = windowViews().flatMap(::nodes)

    private fun texts(): List<String> = shown().flatMap(::texts)

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: return emptyList()
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }
}
