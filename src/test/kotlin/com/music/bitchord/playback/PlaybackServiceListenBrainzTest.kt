/*
 * Starts a Python server script before each test and reads its port from the script's first output
 * line. It then points the bitchord.listenbrainz.url system property at that server and calls the
 * service's submitListenBrainzFinished. The test polls the server's listens endpoint until a
 * listen appears. Afterwards it kills the process and clears the property, so the next test starts
 * with no server and no address.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URL

/** The service's finished-listen submission, on the scrobbling stand-in (stubs/scrobbling/server.py). */
@RunWith(RobolectricTestRunner::class)
class PlaybackServiceListenBrainzTest {
    private lateinit var server: Process
    private lateinit var base: String

    @Before
    fun start() {
        server = ProcessBuilder("python3", File("stubs/scrobbling/server.py").absolutePath, "0").redirectErrorStream(true).start()
        // readLine blocks until the script prints its chosen port, so the server is listening
        // before the test starts.
        base = "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().trim()
        System.setProperty("bitchord.listenbrainz.url", base)
    }

    @After
    fun stop() {
        server.destroy()
        System.clearProperty("bitchord.listenbrainz.url")
    }

    // A track that ended is sent with the time it started and, as set, its first artist only.
    @Test
    fun aFinishedTrackIsSentWithItsStartTime() {
        AppSettings.listenBrainzEnabled.value = true
        AppSettings.setListenBrainzToken("lb-token-tester")
        AppSettings.setListenBrainzPrimaryArtistOnly(true)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        try {
            // The track started 200 s ago and lasts 240 s.
            val startMs = System.currentTimeMillis() - 200_000L
            service.submitListenBrainzFinished(Song(videoId = "vid1", title = "Lanterns", artist = "Aurora Lane & Neon Harbor"), startMs, 240_000L)
            var listens = JSONObject().put("count", 0)
            // Up to 250 rounds of idling the main looper and sleeping 20 ms, stopping as soon as
            // the count is above zero.
            for (i in 0 until 250) {
                ShadowLooper.idleMainLooper()
                listens = JSONObject(URL("$base/1/user/tester/listens").readText()).getJSONObject("payload")
                if (listens.getInt("count") > 0) break
                Thread.sleep(20)
            }
            val listen = listens.getJSONArray("listens").getJSONObject(0)
            // listened_at is in whole seconds, so the start time in ms is divided by 1000 with the
            // remainder dropped.
            assertEquals(startMs / 1000, listen.getLong("listened_at"))
            // With primary-artist-only set, "Aurora Lane & Neon Harbor" is sent as just "Aurora
            // Lane".
            assertEquals("Aurora Lane", listen.getJSONObject("track_metadata").getString("artist_name"))
        } finally {
            service.onDestroy()
        }
    }
}
