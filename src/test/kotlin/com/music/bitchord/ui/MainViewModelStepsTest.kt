/*
 * Drives MainViewModel against the InnerTube server script, started once per class, and checks
 * work the view model does by itself after start or after a setting changes. Tests pump the main
 * looper through idleUntil until a condition holds or ten seconds pass. The @After step cancels
 * the model's scope, drains the looper, and clears the Innertube cookie and the shared
 * remoteLibraries, so no state leaks between tests. One test puts a local HTTP proxy in front of
 * the server to hold back a single request.
 */
package com.music.bitchord.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.auth.YouTubeProfile
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.webdav.DavServer
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the view model follows from its start: the account's channels read from the InnerTube
 * stand-in (stubs/innertube/server.py), and settings that an open page shows.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelStepsTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // With stderr merged into stdout, the port is taken from the first line of the
            // combined output, so anything printed before it would end up in the base URL.
            server = ProcessBuilder("python3", File("stubs/innertube/server.py").absolutePath, "0")
                .redirectErrorStream(true).start()
            val port = server.inputStream.bufferedReader().readLine().trim()
            // Innertube requests in this class go to this process, except while a test swaps
            // baseUrl and puts it back.
            Innertube.baseUrl = "http://127.0.0.1:$port"
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so clear() can cancel whichever model the test built; it stays null if none was built.
     */
    private var model: MainViewModel? = null

    @After
    fun clear() {
        // Cancel first, then idle: queued main-thread work runs now and no new load starts for the
        // next test.
        model?.viewModelScope?.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        Innertube.setCookie(null)
        // remoteLibraries is reached through the class, not an instance, so it outlives each view
        // model and must be emptied by hand.
        MainViewModel.remoteLibraries.clear()
    }

    /**
     * Polls because the loads cross between worker threads and the main looper. At the deadline it
     * returns quietly and leaves the asserts to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theAccountsChannelsReplaceItsOwnProfilesAndTheFirstChannelTakesOver() {
        AppSettings.prefs = app.getSharedPreferences("account_test", Context.MODE_PRIVATE)
        val store = AuthStore(app)
        val old = YouTubeProfile("profile:old name", "Old name", null, null, null, null)
        store.upsertSession(GoogleAccountSession("acc1", "SAPISID=abc", "Listener", "l@example.com", listOf(old), old.profileId), true)
        // The playback service hands the stored cookie to the client, as at start.
        Innertube.setCookie(store.prefs.getString("cookie", null))

        // Signed in, the view model reads the account and then its channels (the account list step).
        val model = MainViewModel(app).also { model = it }
        // The old profile id disappearing from the single account marks the channel list as read
        // and stored.
        idleUntil { model._googleAccounts.value.single().profiles.none { it.profileId == old.profileId } }

        // The channels come first; the account-scoped profile they make stale is gone, and the
        // first channel is active in its place. The brand channel is told by its page id.
        val session = store.getActiveSession()!!
        assertEquals(listOf("sync:standin-sync", "page:standin-page"), session.profiles.map { it.profileId })
        assertEquals(listOf(false, true), session.profiles.map { it.isBrandAccount })
        assertEquals("sync:standin-sync", session.activeProfileId)
        // The view model's account list holds a session equal to the one the store now returns.
        assertEquals(session, model._googleAccounts.value.single())
        assertEquals(listOf("Stand-in Listener", "Stand-in Radio"), model._channels.value.map { it.name })
    }

    @Test
    fun switchingProfilesReadsTheAccountsFollowedArtistsAgain() {
        AppSettings.prefs = app.getSharedPreferences("switch_test", Context.MODE_PRIVATE)
        val store = AuthStore(app)
        val main = YouTubeProfile("sync:standin-sync", "Stand-in Listener", null, null, null, "standin-sync")
        val brand = YouTubeProfile("page:standin-page", "Stand-in Radio", null, null, "standin-page", null, true)
        store.upsertSession(GoogleAccountSession("acc1", "SAPISID=abc", "Listener", "l@example.com", listOf(main, brand), main.profileId), true)
        Innertube.setCookie(store.prefs.getString("cookie", null))
        val model = MainViewModel(app).also { model = it }

        // The profile selector's choice: the account's loads run again for it (the first-commit
        // loadAccount), and the followed artists come with them.
        model.selectProfile("acc1", brand.profileId)
        idleUntil { model._subscriptions.value.isNotEmpty() }

        assertEquals(brand.profileId, model._activeProfileId.value)
        // Only the followed artist on the brand profile is expected here.
        assertEquals(listOf("UCneon02"), model._subscriptions.value.map { it.browseId })
    }

    // A genre is opened, closed and another opened while the first still loads: the page shows the
    // second genre's shelves, also once the first one's answer comes in. A proxy holds that answer back.
    @Test
    fun aGenreOpenedAfterAnotherKeepsItsPage() {
        // Released once the Focus page shows, which lets the held Chill request through.
        val held = CountDownLatch(1)
        // Counted down after the Chill reply has been written back, so the test knows the stale
        // answer reached the app.
        val chillAnswered = CountDownLatch(1)
        val standIn = Innertube.baseUrl
        // Port 0 binds any free port; the real one is read back through proxy.address.
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A cached pool, so a Chill request blocked on the latch does not hold up the Focus
        // request behind it.
        proxy.executor = Executors.newCachedThreadPool()
        proxy.createContext("/") { ex ->
            val body = ex.requestBody.readBytes()
            // The Chill request is told apart by its params appearing in the request body.
            val chill = "mood_chill" in String(body)
            // Waits at most 10 s, so a failing test cannot leave a proxy thread stuck.
            if (chill) held.await(10, TimeUnit.SECONDS)
            val call = URL(standIn + ex.requestURI).openConnection() as HttpURLConnection
            call.requestMethod = ex.requestMethod
            if (body.isNotEmpty()) { call.doOutput = true; call.outputStream.use { it.write(body) } }
            // HttpURLConnection throws on inputStream for status 400 and up, so those bodies come
            // from errorStream and pass on with their status.
            val reply = (if (call.responseCode < 400) call.inputStream else call.errorStream).use { it.readBytes() }
            ex.sendResponseHeaders(call.responseCode, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
            if (chill) chillAnswered.countDown()
        }
        proxy.start()
        Innertube.baseUrl = "http://127.0.0.1:${proxy.address.port}"
        try {
            val model = MainViewModel(app).also { model = it }
            val genre = { title: String, params: String -> MoodGenre(title, "FEmusic_moods_and_genres_category", params, null, null) }
            model.openMoodGenre(genre("Chill", "mood_chill"))
            model.closeMoodGenre()
            // Opened while the Chill request is still held, so both loads are in flight together.
            model.openMoodGenre(genre("Focus", "mood_focus"))
            val titles = { (model._moodGenre.value as? UiState.Success)?.data?.map { it.title } }
            idleUntil { titles() != null }
            held.countDown()
            idleUntil { chillAnswered.count == 0L }
            // Ten more rounds of idling and 20 ms sleeps give the late Chill result time to land,
            // had the view model let it through.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

            assertEquals(listOf("Focus playlists"), titles())
        } finally {
            held.countDown()
            Innertube.baseUrl = standIn
            proxy.stop(0)
        }
    }

    @Test
    fun aNewWebDavAddressReadsTheOpenWebDavPageAgain() {
        AppSettings.prefs = app.getSharedPreferences("webdav_test", Context.MODE_PRIVATE)
        // The share under the new address: apache2 with mod_dav holding one song.
        val dav = DavServer()
        try {
            // The folder and file name are what the page is expected to show as artist and title,
            // Share and After; the 16 bytes are just a body.
            File(dav.dav, "Share/After.mp3").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(16))
            val model = MainViewModel(app).also { model = it }
            val before = Song("dav0000001", "Before", "Share")
            // Places a WebDAV page holding an older song on the stack, as if it were open, without
            // loading anything.
            model._detailStack.value = listOf(DetailPage("local:webdav", "WebDAV", "", null, BrowseType.PLAYLIST, UiState.Success(listOf(before))))
            shadowOf(Looper.getMainLooper()).idle()

            // The credentials are in place before the address changes, so a reload started by the
            // new address can already use them.
            AppSettings.setWebDavUsername("ana")
            AppSettings.setWebDavPassword("pw")
            AppSettings.setWebDavUrl("http://127.0.0.1:${dav.port}/")
            val titles = { (model._detailStack.value.single().songs as? UiState.Success)?.data?.map { it.title to it.artist } }
            idleUntil { titles() == listOf("After" to "Share") }

            assertEquals(listOf("After" to "Share"), titles())
        } finally {
            // Stops the DAV server even when an assertion failed.
            dav.stop()
        }
    }
}
