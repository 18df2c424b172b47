/*
 * Exercises Last.fm login and a timed scrobble through ScrobbleManager against the local
 * scrobbling server script, which is started once for the whole class. LastFM is configured twice:
 * first without a session key so the login can run, then with the key the login returned. The
 * manager then gets a playing song, a song too short to be counted, and the real song. The real
 * song's scrobble job is joined before the server's recent-tracks list is read.
 */
package com.music.bitchord.data.scrobbling

import com.music.bitchord.data.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

/** Last.fm login and a timed scrobble against the scrobbling stand-in (stubs/scrobbling/server.py). */
@RunWith(RobolectricTestRunner::class)
class ScrobbleManagerTest {

    companion object {
        private lateinit var server: Process
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = ProcessBuilder("python3", File("stubs/scrobbling/server.py").absolutePath, "0")
                .redirectErrorStream(true).start()
            // The script's first output line must be the bare port number; trim drops whitespace
            // around it.
            base = "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().trim()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    /**
     * Reads the test user's recent tracks straight from the server's Last.fm-style API.
     */
    private fun recent(): List<JSONObject> {
        val text = URL("$base/2.0/?method=user.getRecentTracks&user=tester&api_key=bitchord-key&format=json").readText()
        val arr = JSONObject(text).getJSONObject("recenttracks").getJSONArray("track")
        // org.json arrays are not Iterable, so they are read by index.
        return (0 until arr.length()).map { arr.getJSONObject(it) }
    }

    @Test
    fun loginThenPlayedSongIsScrobbledAfterTheDelay() = runBlocking {
        LastFM.configure("$base/2.0/", "bitchord-key", "bitchord-secret", null)
        // A wrong password gives a failed Result instead of throwing.
        assertTrue(LastFM.getMobileSession("tester", "wrong").isFailure)
        val auth = LastFM.getMobileSession("tester", "hunter2").getOrThrow()
        assertEquals("tester", auth.session.name)
        // The scrobble below runs with this configuration, which carries the session key from the
        // login.
        LastFM.configure("$base/2.0/", "bitchord-key", "bitchord-secret", auth.session.key)

        // SupervisorJob keeps one failed child from cancelling the scope; Dispatchers.IO runs the
        // network calls off the test thread.
        val manager = ScrobbleManager(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        // A one-second delay keeps the wait in join below short.
        manager.scrobbleDelaySeconds = 1
        // With this on, the artist string with two names joined by & is scrobbled as the first
        // name only, as asserted below.
        manager.usePrimaryArtistOnly = true
        val song = Song(videoId = "vid1", title = "Lanterns", artist = "Aurora Lane & Neon Harbor", albumName = "Dawn Tapes")
        // Playback is reported as running, with a 200 000 ms duration, before any song starts.
        manager.onPlayerStateChanged(isPlaying = true, currentSong = song, playerDuration = 200_000L)
        // A song shorter than the minimum is never scrobbled.
        manager.onSongStart(song.copy(videoId = "short", title = "Intro"), 10_000L)
        // A 10 000 ms song gets no countdown, so the remaining time stays 0.
        assertEquals(0L, manager.scrobbleRemainingMillis)
        manager.onSongStart(song, 200_000L)
        // join waits for the pending scrobble, so the server already has the track when recent()
        // reads it.
        manager.scrobbleJob!!.join()

        // Entries with an @attr object are dropped; Last.fm responses mark the now-playing track
        // that way.
        val tracks = recent().filter { !it.has("@attr") }
        assertEquals(listOf("Lanterns"), tracks.map { it.getString("name") })
        // Artist and album come back as objects whose text is under #text.
        assertEquals("Aurora Lane", tracks[0].getJSONObject("artist").getString("#text"))
        assertEquals("Dawn Tapes", tracks[0].getJSONObject("album").getString("#text"))
    }
}
