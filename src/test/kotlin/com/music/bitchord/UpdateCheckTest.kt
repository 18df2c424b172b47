/*
 * Runs the app's update check from the composed main screen under Robolectric, against an
 * in-process HTTP server on a free loopback port whose version.php reply the test rewrites between
 * checks. start binds the activity's media controller to a created PlaybackService and composes
 * BitChordApp. click, texts and nodes then find and act on nodes of the Compose semantics tree,
 * while idle and waitFor advance the paused main looper until a condition holds. The panel URL
 * property and AppUpdateChecker's flows outlive a test, so release resets them after each one.
 */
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
import androidx.media3.session.MediaSessionService
import com.music.bitchord.data.AppUpdateChecker
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.music.bitchord.ui.navigation.AppRoute
import com.turboflix.music.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The update check as a user runs it from the main screen (Settings, Software update, its row),
 * against a local server answering the panel's version.php, which the setting bitchord.panel.url
 * points at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class UpdateCheckTest {

    /**
     * Only built here; start creates it and binds to it, and release destroys it.
     */
    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the OS pick a free port, read back through server.address. Backlog 0 takes the
     * system default. Handlers are added in the test before start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun release() {
        // Tears down the activity that binds to the service first, then the service, then the
        // server with no grace period.
        screen.destroy()
        service.destroy()
        server.stop(0)
        // The property and AppUpdateChecker's state are shared by every test in the JVM, so a
        // found update or downloaded file must not leak into the next one.
        System.clearProperty("bitchord.panel.url")
        AppUpdateChecker._available.value = null
        AppUpdateChecker.clearDownloaded()
    }

    @Test
    fun aNewerVersionShowsItsAlertAndDownloadsTheFileTheServerNames() {
        // Built from the assigned port and used twice: as the panel URL, and inside the apk_url
        // the server later hands back.
        val base = "http://127.0.0.1:${server.address.port}"
        val apk = "the new build".toByteArray()
        // A var that the version.php handler reads on each request, so reassigning it changes the
        // next reply without restarting the server.
        var published = """{"status":"ok","data":{"version":"2.0.6","changelog":"Nothing new"}}"""
        // Counts version.php requests. It is atomic because the handler runs on the server's
        // thread, not the test thread.
        val asked = AtomicInteger()
        server.createContext("/version.php") { ex -> asked.incrementAndGet(); reply(ex, published.toByteArray()) }
        server.createContext("/files/bitchord.apk") { ex -> reply(ex, apk) }
        server.start()
        // Set after the server starts and before start() composes the app, so the first check
        // already sees it.
        System.setProperty("bitchord.panel.url", base)
        val root = start()
        model().navigator.push(AppRoute.Settings) // what the home page's settings button does
        // Several short idles let the navigation and its recompositions settle before the tree is
        // searched.
        repeat(5) { idle() }
        click(root, app.getString(R.string.software_update))
        val row = app.getString(R.string.update_check_now_subtitle)

        // The version already installed: no alert.
        fun check() {
            val before = asked.get()
            click(root, row)
            // Both parts are needed. Before the check's work begins, checking can still read
            // false, so only a new request proves the click reached the server.
            waitFor { asked.get() > before && !AppUpdateChecker.checking.value }
            repeat(5) { idle() }
        }
        check()
        assertFalse(app.getString(R.string.download_now) in texts(root))

        // A newer one, with notes: the alert shows them, and Download fetches the file it names.
        published = """{"status":"ok","data":{"version":"2.1.0","apk_url":"$base/files/bitchord.apk","changelog":"Faster search"}}"""
        check()
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Version 2.1.0 is available.", "Faster search")))
        click(root, app.getString(R.string.download_now))
        waitFor { app.getString(R.string.install_now) in texts(root) }
        // The cast throws ClassCastException if the download is in any state other than Ready. The
        // bytes must equal exactly what /files/bitchord.apk served.
        assertArrayEquals(apk, (AppUpdateChecker.download.value as AppUpdateChecker.DownloadState.Ready).file.readBytes())

        // Put off; then the server can't be reached: the row keeps what the last check found.
        click(root, app.getString(R.string.later))
        // Stops at once, so the next check cannot connect and must fall back on what it found
        // before.
        server.stop(0)
        click(root, row)
        waitFor { !AppUpdateChecker.checking.value }
        repeat(5) { idle() }
        // The row still shows 2.1.0 from the earlier check, even though this one failed.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf(row, "Update 2.1.0 available")))
        assertFalse(app.getString(R.string.install_now) in texts(root))
    }

    /**
     * Sends 200 with the exact body length. Closing the body stream through use completes the
     * exchange.
     */
    private fun reply(ex: HttpExchange, body: ByteArray) {
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    /** The main screen as the activity shows it, its media controller bound to a running playback service. */
    private fun start(): View {
        // Gets the session binder straight from the created service. The shadow then returns it to
        // any bindService for PlaybackService, so the activity's controller connects without a
        // real service connection.
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        // setup drives the activity through create, start and resume before content is set.
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(5) { idle() }
        return activity.window.decorView
    }

    /**
     * Looked up in the activity's ViewModelStore, so each call yields the same instance for the
     * activity's life.
     */
    private fun model(): MainViewModel = ViewModelProvider(screen.get())[MainViewModel::class.java]

    private fun idle() {
        (findRoot(screen.get().window.decorView) as? View)?.requestLayout()
        // Advances the paused main looper's clock by 50 ms and runs every task due in that time,
        // frame callbacks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun waitFor(done: () -> Boolean) {
        // A 10-second wall-clock limit. The 20 ms sleeps give the HTTP and download threads real
        // time while the looper's clock moves. The final assert reports the screen's texts if the
        // condition never held.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(texts(screen.get().window.decorView).toString(), done())
    }

    private fun click(view: View, text: String) {
        // The node must be clickable and carry the exact string as one of its texts. Because the
        // walk adds parents before children, last picks the deepest or latest such node in tree
        // order. If none matches, it throws NoSuchElementException.
        nodes(view).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    /**
     * Flattens every node's texts in tree order. A merged node repeats its children's text, so an
     * entry can appear more than once.
     */
    private fun texts(view: View): List<String> = nodes(view).flatMap(::texts)

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * A pre-order walk of the merged semantics tree from the Compose root under the view. It fails
     * with an error if there is no root.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }
}
