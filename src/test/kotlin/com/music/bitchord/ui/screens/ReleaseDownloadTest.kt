package com.music.bitchord.ui.screens

import com.music.bitchord.findRoot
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
import androidx.media3.session.MediaSessionService
import com.music.bitchord.BitChordApp
import com.music.bitchord.MainActivityLambda309
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.download.DownloadSession
import com.music.bitchord.download.Downloads
import com.music.bitchord.download.PlaylistSync
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.startInnertubeStandIn
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.turboflix.music.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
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
import org.robolectric.shadows.ShadowToast

/** A playlist page's download button, on the main screen behind the gate, against the InnerTube stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"], qualifiers = "w400dp-h1400dp")
class ReleaseDownloadTest {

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
     * These are controllers only: the service and activity are created inside the test, and
     * release destroys both.
     */
    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        screen.destroy()
        service.destroy()
        // The cookie is global Innertube state set partway through the test. Clearing it here
        // stops it from carrying into later tests.
        Innertube.setCookie(null)
    }

    @Test
    fun thePagesDownloadButtonSavesItsSongsAndTheSyncKeepsThePlaylist() {
        SourceRegistry.prefs = app.getSharedPreferences("bitchord_sources", 0)
        // Publishes a single YouTube source before anything is composed, so the screens have one
        // source to query.
        SourceRegistry.publish(listOf(SourceConfig("yt", SourceKind.YOUTUBE)), true)
        // Robolectric can't reach a real bound service. The binder that PlaybackService returns
        // for the media session interface is therefore registered as the answer to any bind to
        // that component.
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        // Five idle passes of 50 ms each let the first compositions and layouts settle before the
        // view model is read.
        repeat(5) { idle() }
        // Scoped to the activity, the same owner the composed screen runs under.
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        val root = activity.window.decorView

        // The page as a tap on the playlist opens it.
        model.openDetail("VLPLmine", "Road Trip")
        waitFor { "Desert Wind" in texts(root) }
        // Finds the node whose content description contains the download string.
        val button = nodes(root).first { app.getString(R.string.download) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The described node need not be clickable itself. This walks from it through its parents
        // to the first node with a click action, and invokes that action directly rather than
        // sending a touch.
        generateSequence(button) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Both songs on the page must exist as files. A null from fileFor counts as not yet
        // downloaded.
        waitFor { listOf("vid00000001", "vid00000009").all { Downloads.fileFor(app, it)?.isFile == true } }
        // The collection is keyed by the page id and keeps the songs in page order, 1 then 9.
        assertEquals(listOf("vid00000001", "vid00000009"), Downloads.collections.value.getValue("VLPLmine").videoIds)

        model.closeDetail()
        // The wait below expects the downloads heading along with both song titles on screen after
        // this call.
        MainActivityLambda309(model.navigator, 1)()
        waitFor { texts(root).containsAll(listOf(app.getString(R.string.downloads), "Morning Static", "Desert Wind")) }

        // A song added to the playlist online is saved by the next sync.
        Innertube.setCookie("SAPISID=release-test")
        // The playlist id here lacks the VL prefix that the page id "VLPLmine" carries.
        runBlocking { Innertube.addToPlaylist("PLmine", listOf("vid00000003")) }
        AppSettings.syncDownloadedPlaylists.value = true
        // Runs one sync pass and blocks until it finishes, so the asserts below need no looper
        // wait.
        runBlocking { PlaylistSync.check(app, approved = false) }
        assertTrue(Downloads.fileFor(app, "vid00000003")?.isFile == true)
        // The new song is appended after the two already kept, giving 1, 9, 3.
        assertEquals(listOf("vid00000001", "vid00000009", "vid00000003"), Downloads.collections.value.getValue("VLPLmine").videoIds)
    }

    /**
     * Requests a relayout of the Compose root, if one is found, then runs main-looper work for 50
     * ms of shadow time so frames and posted tasks advance.
     */
    private fun idle() {
        (findRoot(screen.get().window.decorView) as? View)?.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitFor(done: () -> Boolean) {
        // The limit is fifteen seconds of real time. Each round idles the looper and sleeps 20 ms,
        // so downloads running on other threads can progress.
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        // Checks the condition one last time. On a timeout, the failure message holds the screen
        // texts, the download session's items and the latest toast.
        assertTrue(texts(screen.get().window.decorView).toString() + DownloadSession.state.value.items + ShadowToast.getTextOfLatestToast(), done())
    }

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun nodes(view: View): List<SemanticsNode> {
        // Fails at once if the decor view holds no Compose root.
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The unmerged tree keeps each child's own semantics, so a child's text or content
        // description stays on its own node.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
