/*
 * Drives each way of connecting a source through the app's own DestinationContent pages, each
 * built by reflection on a bare ComponentActivity, and finds nodes by text in the unmerged
 * semantics tree to fire their click and set-text actions. One lazily built MainViewModel is
 * shared by every page in a test: it supplies the navigator and the library and detail-stack state
 * that the tests set and read. Each test starts its own local server (a Python add-on script,
 * DavServer, or an smbd process that Samba configures) and stops it in a finally block. Songs are
 * then read through AudioCache's upstream data source, with a PlaybackService created, and
 * compared byte for byte with the file that was written.
 */
package com.music.bitchord

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import com.music.bitchord.data.model.LibraryPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.webdav.DavServer
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.screens.SettingsCategory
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.time.Duration

/**
 * The sources a user connects from the settings, as DestinationContent shows their pages: an add-on
 * added by its URL on the Sources page (the add-on stand-in), and the WebDAV (apache2 with mod_dav)
 * and SMB (samba) libraries connected from the Library settings, listed from the library's links
 * and read through the player's data sources.
 */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform.settings"])
class SourceConnectionsTest {

    /**
     * The InnerTube process is started once before the class's tests and destroyed once after all
     * of them.
     */
    companion object {
        private lateinit var innertube: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            innertube = startInnertubeStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            innertube.destroy()
        }
    }

    /**
     * Lazy, so it is first built inside a running test's Robolectric application; show hands this
     * same instance to every DestinationContent a test opens.
     */
    private val model by lazy { MainViewModel(RuntimeEnvironment.getApplication()) }
    /**
     * Every activity that show opens is added here, so that closeScreens can end them all after
     * each test.
     */
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()
    /**
     * Byte i holds i*7 cut to a byte: index 40 gives 280, stored as 24. It is written as each
     * song's file and must come back unchanged from read.
     */
    private val audio = ByteArray(4096) { (it * 7).toByte() }

    @After
    fun closeScreens() {
        // Each activity is taken through pause, stop and destroy in that order; the idle after
        // them runs whatever those steps posted.
        screens.forEach { it.pause().stop().destroy() }
        idle()
    }

    @Test
    fun anAddonIsAddedByItsUrlSearchedAndRemoved() {
        val addon = ProcessBuilder("python3", File("stubs/addon/server.py").absolutePath, "0").redirectErrorStream(true).start()
        try {
            // readLine blocks until the script prints its first line, which is trimmed and taken
            // as the port it bound; "0" is passed so that it picks a free one.
            val base = "http://127.0.0.1:" + addon.inputStream.bufferedReader().readLine().trim()
            val page = show(AppRoute.Sources)
            click(page, "Add source")
            // A URL with no manifest behind it: the check says so and nothing is added.
            type(page, 0, "$base/nothing")
            click(page, "Save")
            // The failed check leaves this message on the page, and the source list does not
            // change.
            waitFor { "Couldn't connect: No manifest at that URL" in texts(page) }
            type(page, 0, "$base/manifest.json")
            click(page, "Save")
            waitFor { "Harbour Addon" in texts(page) }

            // single throws unless exactly one config carries this label, so a duplicate add would
            // fail here.
            val config = SourceRegistry.configs.value.single { it.label == "Harbour Addon" }
            // The search runs directly on the registered instance, not through the UI, and the
            // titles must come back in this order.
            val songs = runBlocking { SourceRegistry.instances[config.id]!!.search("orbits") }
            assertEquals(listOf("Copper Sky", "Night Ferry"), songs.map { it.title })

            // Its remove button asks first; Remove takes it off the list.
            nodes(page).first { "Remove" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // Lets the confirmation appear; click then takes the last node whose text is "Remove",
            // which is the confirmation's button and not the icon described as "Remove".
            idle()
            click(page, "Remove")
            // By the time click returns, after one idle, the config must already be gone from the
            // registry.
            assertEquals(null, SourceRegistry.config(config.id))
            waitFor { "Harbour Addon" !in texts(page) }
        } finally {
            addon.destroy()
        }
    }

    @Test
    fun aWebDavServerConnectedInTheSettingsListsItsSongsInTheLibraryAndOneIsRead() {
        val dav = DavServer()
        try {
            // The folder under music/ becomes the song's artist and the file name without .wav
            // becomes its title, as the assertion after openLibraryLink expects.
            File(dav.dav, "music/Harbour Lights/Night Ferry.wav").apply { parentFile!!.mkdirs() }.writeBytes(audio)
            val settings = show(AppRoute.SettingsSection(SettingsCategory.LIBRARY))
            click(settings, "WebDAV")
            val url = "http://127.0.0.1:${dav.port}/music/"
            // The fields are filled by position: 0 the URL, 1 the user, 2 the password. The wrong
            // password "nope" goes in first so that Test has to report a failure.
            type(settings, 0, url)
            type(settings, 1, "ana")
            type(settings, 2, "nope")
            click(settings, "Test")
            waitFor { texts(settings).any { it.startsWith("Couldn't connect") } }
            type(settings, 2, "pw")
            click(settings, "Test")
            waitFor { "Connected" in texts(settings) }
            click(settings, "Save")
            // Only Save stores the connection; the two Test runs before it stored nothing.
            assertEquals(url to "pw", AppSettings.webdavUrl.value to AppSettings.webdavPassword.value)

            val song = openLibraryLink("WebDAV")
            assertEquals("Night Ferry" to "Harbour Lights", song.title to song.artist)
            assertArrayEquals(audio, read(song))

            // Disconnect clears the stored connection, and the library's link goes.
            click(settings, "WebDAV")
            click(settings, "Disconnect")
            // Disconnect leaves the stored URL empty.
            assertEquals("", AppSettings.webdavUrl.value)
        } finally {
            dav.stop()
        }
    }

    @Test
    fun anSmbShareConnectedInTheSettingsListsItsSongsInTheLibraryAndOneIsRead() {
        val samba = Samba()
        try {
            // As with WebDAV, the folder "Tide" becomes the artist and "Low Water" the title.
            File(samba.share, "Tide/Low Water.wav").apply { parentFile!!.mkdirs() }.writeBytes(audio)
            val settings = show(AppRoute.SettingsSection(SettingsCategory.LIBRARY))
            click(settings, "Network share (SMB)")
            // Host and port, then the share name; field 2 is left untouched, and fields 3 and 4
            // take the user and password.
            type(settings, 0, "127.0.0.1:${samba.port}")
            type(settings, 1, "music")
            type(settings, 3, "root")
            type(settings, 4, "pw")
            click(settings, "Test")
            waitFor { "Connected" in texts(settings) }
            click(settings, "Save")
            assertEquals("127.0.0.1:${samba.port}" to "music", AppSettings.smbHost.value to AppSettings.smbShare.value)

            val song = openLibraryLink("Network share (SMB)")
            assertEquals("Low Water" to "Tide", song.title to song.artist)
            assertArrayEquals(audio, read(song))
        } finally {
            samba.stop()
        }
    }

    /** Debian's samba on a free loopback port, sharing [share] as "music" to root with the password "pw". */
    private class Samba {
        /**
         * A fresh temporary directory holds the config, every state directory and the logs; stop
         * deletes all of it.
         */
        val root: File = Files.createTempDirectory("smb").toFile()
        val share = File(root, "share").apply { mkdirs() }
        /**
         * The port is one the system gave to a socket that is closed straight away, so smbd can
         * bind it.
         */
        val port = ServerSocket(0).use { it.localPort }
        private val server: Process

        init {
            // smb.conf names each of these directories, so they are created before smbd starts.
            listOf("private", "lock", "state", "cache", "pid", "ncalrpc").forEach { File(root, it).mkdirs() }
            val conf = File(root, "smb.conf")
            conf.writeText(
                """
                [global]
                smb ports = $port
                interfaces = 127.0.0.1
                bind interfaces only = yes
                disable netbios = yes
                server role = standalone server
                passdb backend = tdbsam:${root.path}/private/passdb.tdb
                private dir = ${root.path}/private
                lock directory = ${root.path}/lock
                state directory = ${root.path}/state
                cache directory = ${root.path}/cache
                pid directory = ${root.path}/pid
                ncalrpc dir = ${root.path}/ncalrpc
                log file = ${root.path}/log.smbd
                load printers = no
                disable spoolss = yes
                [music]
                path = ${share.path}
                read only = no
                """.trimIndent()
            )
            // With -a and -s, smbpasswd adds the user and reads the new password twice from
            // standard input, which is closed once it is written.
            val passwd = ProcessBuilder("smbpasswd", "-c", conf.path, "-a", "-s", "root").redirectErrorStream(true).start()
            passwd.outputStream.use { it.write("pw\npw\n".toByteArray()) }
            // A nonzero exit fails setup with the tool's own output as the message.
            check(passwd.waitFor() == 0) { passwd.inputStream.bufferedReader().readText() }
            // In a process group of its own: smbd signals its whole group when it stops.
            server = ProcessBuilder("smbd", "--foreground", "--debug-stdout", "-s", conf.path)
                .redirectErrorStream(true).redirectOutput(File(root, "out.log")).start()
            // Tries to connect up to 100 times, 100 ms apart (about 10 s); any stops at the first
            // connection that succeeds.
            val up = (1..100).any { runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess.also { if (!it) Thread.sleep(100) } }
            check(up) { "smbd did not start: " + File(root, "out.log").readText() }
        }

        fun stop() {
            server.destroy()
            // Waits for smbd to exit so that it no longer uses root when the directory is deleted.
            server.waitFor()
            root.deleteRecursively()
        }
    }

    /** The library tab's link [title] tapped: the first song of the page it opens, once loaded. */
    private fun openLibraryLink(title: String): Song {
        // A loaded (empty) library, so that the tab shows no loading shimmer.
        model._library.value = UiState.Success(LibraryPage(emptyList(), emptyList(), emptyList(), null))
        // A null route with the third tab (index 2), which holds the library's source links.
        click(show(null, AppDestination.Tab(2)), title)
        waitFor { model._detailStack.value.lastOrNull()?.songs is UiState.Success }
        val page = model._detailStack.value.last()
        assertEquals(title, page.title)
        // The page must hold at least one song, or first() throws.
        return (page.songs as UiState.Success).data.first()
    }

    /** The bytes of [song] as the player's data sources read its media item (the running service's chain). */
    private fun read(song: Song): ByteArray {
        // The service is created before AudioCache.upstreamFactory is read, and that factory must
        // be non-null by then.
        val service = Robolectric.buildService(PlaybackService::class.java).create()
        try {
            val source = AudioCache.upstreamFactory!!.createDataSource()
            source.open(DataSpec(song.toMediaItem().localConfiguration!!.uri))
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            // Reads in chunks of up to 1024 bytes; n can be smaller, and only RESULT_END_OF_INPUT
            // ends the loop.
            while (true) {
                val n = source.read(buffer, 0, buffer.size)
                if (n == C.RESULT_END_OF_INPUT) break
                out.write(buffer, 0, n)
            }
            source.close()
            return out.toByteArray()
        } finally {
            // The service is destroyed even when a read fails.
            service.destroy()
        }
    }

    private fun idle() {
        // Sends pending snapshot-state changes first, so recomposition sees them when the looper
        // advances 50 ms.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Polls for up to 20 s of wall-clock time, idling between tries, and then asserts the
     * condition one last time.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun show(route: AppRoute): View {
        // Pushes only when the route is not already current, so the same page opened twice does
        // not add a second entry.
        if (model.navigator.current != route) model.navigator.push(route)
        return show(route, AppDestination.Route(model.navigator.stack.last()))
    }

    /** DestinationContent for [dest], everything else at rest. */
    private fun show(route: AppRoute?, dest: AppDestination): View {
        // Expects exactly one constructor. Parameter 0 takes the route, parameters are otherwise
        // matched by raw type, and each remaining one gets rest(type).
        val constructor = DestinationContent::class.java.constructors.single()
        val args = constructor.genericParameterTypes.mapIndexed { i, type ->
            when {
                i == 0 -> route
                raw(type) == MainViewModel::class.java -> model
                raw(type) == AppDestination::class.java -> dest
                raw(type) == AppNavigator::class.java -> model.navigator
                else -> rest(type)
            }
        }
        val content = constructor.newInstance(*args.toTypedArray()) as DestinationContent
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().also(screens::add)
        // Called as a composable lambda with the current composer and 0 for its change flags.
        screen.get().setContent { content(currentComposer, 0) }
        idle()
        return screen.get().window.decorView
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        // The unmerged tree keeps text nodes apart from the buttons that hold them; click relies
        // on this when it climbs from a text node to its clickable parent.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the nearest clickable node holding [text]. */
    private fun click(view: View, text: String) {
        // Takes the last match in tree order, so text in a dialog drawn after the page wins over
        // the same text on the page.
        var node = nodes(view).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no '$text' in ${texts(view)}")
        // Climbs parents until one has OnClick, and fails if the root is reached first.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("'$text' is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the [index]th text field shown. */
    private fun type(view: View, index: Int, text: String) {
        // Counts only the nodes with SetText, in tree order; an index past the last one throws.
        nodes(view).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
