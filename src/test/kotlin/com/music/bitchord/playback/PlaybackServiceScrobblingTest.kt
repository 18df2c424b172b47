package com.music.bitchord.playback

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.scrobbling.LastFM
import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import java.io.File
import java.net.URL

/**
 * The service's start-up observers as a signed-in user meets them: a song played is sent to Last.fm
 * (the scrobbling stand-in, stubs/scrobbling/server.py) and shown on Discord (the Kizzy stand-in)
 * until the Discord sign-out. The song is put on the player below the session's check, as the locked
 * account refuses a controller's queue; the innertube stand-in serves its stream.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackServiceScrobblingTest {
    private lateinit var scrobbling: Process
    private lateinit var innertube: Process
    private lateinit var base: String

    private fun start(script: String): Pair<Process, String> {
        val process = ProcessBuilder("python3", File(script).absolutePath, "0").redirectErrorStream(true).start()
        return process to "http://127.0.0.1:" + process.inputStream.bufferedReader().readLine().trim()
    }

    @Before
    fun startStandIns() {
        start("stubs/scrobbling/server.py").let { scrobbling = it.first; base = it.second }
        start("stubs/innertube/server.py").let { innertube = it.first; Innertube.baseUrl = it.second }
    }

    @After
    fun stopStandIns() {
        scrobbling.destroy()
        innertube.destroy()
    }

    private fun waitFor(done: () -> Boolean) {
        // The main looper's clock moves on with each step, so the player plays and timers fire.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun recent(): List<JSONObject> {
        val arr = JSONObject(URL("$base/2.0/?method=user.getRecentTracks&user=tester&api_key=bitchord-key").readText())
            .getJSONObject("recenttracks").getJSONArray("track")
        return (0 until arr.length()).map { arr.getJSONObject(it) }
    }

    @Test
    fun aPlayedSongIsScrobbledAndShownOnDiscordUntilSignOut() {
        AppSettings.lastfmEndpoint.value = "$base/2.0/"
        AppSettings.lastfmApiKey.value = "bitchord-key"
        AppSettings.lastfmSecret.value = "bitchord-secret"
        LastFM.configure("$base/2.0/", "bitchord-key", "bitchord-secret", null)
        AppSettings.setLastfmSessionKey(runBlocking { LastFM.getMobileSession("tester", "hunter2") }.getOrThrow().session.key)
        AppSettings.setLastfmEnabled(true)
        // The stand-in's songs last two seconds.
        AppSettings.scrobbleMinDuration.value = 1
        AppSettings.setDiscordToken("discord-token")
        AppSettings.setDiscordRpcEnabled(true)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        try {
            val player = service.player!!
            player.setMediaItems(listOf(Song(videoId = "vid00000003", title = "Lanterns", artist = "Aurora Lane"),
                Song(videoId = "vid00000004", title = "Slow Tide", artist = "Aurora Lane")).map { it.toMediaItem() })
            player.prepare()
            player.play()

            // Now playing goes out as a song starts, and its scrobble once half of it has played.
            waitFor { recent().any { it.getString("name") == "Lanterns" && it.has("@attr") } }
            waitFor { recent().any { !it.has("@attr") } }
            val queued = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaMetadata.title.toString() }
            val scrobbled = recent().filter { !it.has("@attr") }.map { it.getString("name") }
            assertTrue("$scrobbled of $queued", queued.containsAll(scrobbled))
            val rpc = service.discordRpc!!
            waitFor { rpc.presence?.activities?.single()?.details == player.currentMediaItem?.mediaMetadata?.title?.toString() }

            // The Discord page's sign-out clears the token: the presence goes down with the client.
            AppSettings.setDiscordToken("")
            waitFor { service.discordRpc == null && rpc.presence == null }
            assertNull(rpc.presence)
        } finally {
            service.onDestroy()
            AppSettings.setDiscordToken("")
            AppSettings.setLastfmSessionKey("")
            AppSettings.setLastfmEnabled(false)
        }
    }
}
