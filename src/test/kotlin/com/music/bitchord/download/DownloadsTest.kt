/*
 * Runs the download path under Robolectric. It downloads against a server process started once for
 * the class, races two transfers that both find the downloads folder missing, and syncs a
 * remembered playlist. It also saves DASH and HLS streams from an in-process HttpServer built by
 * serve(). Downloads, AppSettings and SourceRegistry are singletons whose preferences each test
 * points at the application's files before use, so saved state can carry from one test to the
 * next.
 */
package com.music.bitchord.download

import android.content.Context
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.startInnertubeStandIn
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CyclicBarrier
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A song downloads from the InnerTube stand-in into app storage and is recorded as saved. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    companion object {
        /**
         * Shared by every test in the class: started in startStandIn before the first test and
         * destroyed after the last.
         */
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

    @Test
    fun aSongIsSavedWithItsMetadataAndCanBeDeleted() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        // AppSettings and Downloads read the same preferences file, so the metadata record written
        // by the download is read back below from Downloads.prefs.
        AppSettings.prefs = context.getSharedPreferences("bitchord_settings", 0)
        Downloads.prefs = context.getSharedPreferences("bitchord_settings", 0)
        SourceRegistry.prefs = context.getSharedPreferences("bitchord_sources", 0)
        SourceRegistry.publish(listOf(SourceConfig("yt", SourceKind.YOUTUBE)), true)
        // Resetting the session state makes the finished count start at zero, so the later check
        // for 1 counts only this download.
        DownloadSession._state.value = DownloadSession.State()
        val song = Song("vid00000002", "Paper Boats", "Aurora Lane", durationText = "3:21", albumName = "Dawn Tapes")

        val done = Downloads.downloadNow(context, listOf(song), "Dawn Tapes")

        assertEquals(setOf("vid00000002"), done)
        // The saved name is "artist - title" with the route's extension, here .wav.
        val file = File(File(context.filesDir, "downloads"), "Aurora Lane - Paper Boats.wav")
        assertTrue(file.isFile)
        assertEquals("RIFF", String(file.readBytes().copyOfRange(0, 4)))
        // The hidden ".<name>.part" file must not be left beside the finished file.
        assertFalse(File(file.parentFile, ".Aurora Lane - Paper Boats.wav.part").exists())
        assertEquals(file, Downloads.fileFor(context, "vid00000002"))
        val saved = Downloads.getDownloadedSongs(context).single { it.videoId == "vid00000002" }
        assertEquals("Paper Boats", saved.title)
        assertEquals("Dawn Tapes", saved.albumName)
        assertEquals(1, DownloadSession.state.value.finished)
        // The record outlives the process: it is in the preferences the application reads at start.
        val stored = Downloads.json.decodeFromString(
            Downloads.metadataSerializer, Downloads.prefs.getString("downloaded_tracks_metadata", null)!!
        )
        assertEquals("WAV 128 kbps", stored.getValue("vid00000002").downloadFormat)

        // Deleting must report true and remove both the file and the id from the saved set.
        assertTrue(DeleteDownloadLambda(context, "vid00000002"))
        assertFalse(file.exists())
        assertFalse("vid00000002" in Downloads.saved.value)
    }

    // Two downloads that both find no download folder make it at the same moment: neither fails for it.
    @Test
    fun twoDownloadsStartedTogetherBothFinish() {
        val context: Context = RuntimeEnvironment.getApplication()
        // A route whose writer emits a single byte, enough to create a file without any network.
        val route = Downloads.Route("bin", "application/octet-stream", null, null) { out, _ -> out.write(1) }
        val songs = listOf(Song("race0000001", "First", "Racer"), Song("race0000002", "Second", "Racer"))
        // Forty rounds give the two threads many chances to reach the missing folder at the same
        // instant.
        repeat(40) {
            // Removing the folder each round forces both transfers to create it.
            File(context.filesDir, "downloads").deleteRecursively()
            // The barrier releases both threads only once both are waiting, so their transfers
            // start together.
            val start = CyclicBarrier(2)
            // Both threads append here; each adds null on success or the exception's message on
            // failure.
            val failures = Collections.synchronizedList(mutableListOf<String?>())
            songs.map { song ->
                thread {
                    start.await()
                    failures += runCatching { runBlocking { runTransfer(route, TransferRefs(), song, context, song, song.videoId) } }.exceptionOrNull()?.message
                }
            }.forEach(Thread::join)

            // Exactly two nulls means both threads ran and neither transfer threw.
            assertEquals(listOf(null, null), failures.toList())
            assertTrue(songs.all { Downloads.fileFor(context, it.videoId)?.isFile == true })
        }
    }

    @Test
    fun aSavedPlaylistSyncDownloadsItsNewTracks() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        AppSettings.prefs = context.getSharedPreferences("bitchord_settings", 0)
        Downloads.prefs = context.getSharedPreferences("bitchord_settings", 0)
        SourceRegistry.prefs = context.getSharedPreferences("bitchord_sources", 0)
        SourceRegistry.publish(listOf(SourceConfig("yt", SourceKind.YOUTUBE)), true)
        // Sync must be on for PlaylistSync.check to fetch the playlist and download its new
        // tracks.
        AppSettings.syncDownloadedPlaylists.value = true
        // The playlist was saved when it held one track; three were added online since.
        Downloads.rememberCollection(
            DownloadTarget("PLchill", "Chill Evenings", null, null, playlist = true),
            listOf(Song("vid00000002", "Paper Boats", "Aurora Lane")),
        )

        PlaylistSync.check(context, approved = false)

        val saved = Downloads.saved.value
        assertTrue(listOf("vid00000004", "vid00000008", "vid00000011").all { it in saved })
        assertEquals(
            listOf("vid00000002", "vid00000004", "vid00000008", "vid00000011"),
            Downloads.collections.value.getValue("PLchill").videoIds,
        )
        // Progress is looked up by the browse id, "VL" followed by the id the collection was
        // remembered under.
        assertEquals(3 to 4, Downloads.collectionProgress("VLPLchill"))
    }

    /** A local web server answering each path (with its query) of [pages] with that text. */
    private fun serve(pages: Map<String, String>): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = pages[ex.requestURI.toString()]?.toByteArray()
                // Unknown paths get 404 with length -1, which HttpServer treats as no body; known
                // ones get 200 with their exact byte count.
                ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1L)
                ex.responseBody.use { if (body != null) it.write(body) }
            }
            start()
        }

    // A manifest with a video and an audio rendition saves the audio one, from its URL as XML escapes it.
    @Test
    fun aDashManifestSavesItsAudioRendition() = runBlocking {
        // The audio BaseURL is XML-escaped (&amp;), so it only reaches the served key once
        // unescaped to "&"; reading back "AUDIO" rather than "VIDEO" shows the audio rendition was
        // the one chosen.
        val mpd = """<MPD><Period>
            <AdaptationSet mimeType="video/mp4"><Representation bandwidth="900000" codecs="avc1"><BaseURL>video.mp4</BaseURL></Representation></AdaptationSet>
            <AdaptationSet mimeType="audio/mp4"><Representation bandwidth="128000" codecs="mp4a.40.2"><BaseURL>audio.mp4?id=7&amp;itag=140</BaseURL></Representation></AdaptationSet>
            </Period></MPD>"""
        val server = serve(mapOf("/song.mpd" to mpd, "/video.mp4" to "VIDEO", "/audio.mp4?id=7&itag=140" to "AUDIO"))
        try {
            val url = "http://127.0.0.1:${server.address.port}/song.mpd"
            val uri = OfflineDash.save(RuntimeEnvironment.getApplication(), "dash0000001", url, emptyMap(), { _, _ -> }, null, null)
            assertEquals("AUDIO", File(uri.path!!).readText())
        } finally {
            server.stop(0)
        }
    }

    // A media playlist whose segments need an init section keeps that section in its offline package.
    @Test
    fun anHlsPackageKeepsItsInitSection() = runBlocking {
        // EXT-X-MAP names the init section that the segments depend on.
        val playlist = "#EXTM3U\n#EXT-X-MAP:URI=\"init.mp4\"\n#EXTINF:4.0,\nseg1.m4s\n#EXT-X-ENDLIST"
        val server = serve(mapOf("/hls/song.m3u8" to playlist, "/hls/init.mp4" to "INIT", "/hls/seg1.m4s" to "SEGMENT"))
        try {
            val url = "http://127.0.0.1:${server.address.port}/hls/song.m3u8"
            val saved = File(OfflineHls.save(RuntimeEnvironment.getApplication(), "hls00000001", url, emptyMap(), { _, _ -> }, null, null).path!!)
            // The init URI is taken from the saved playlist and resolved against that playlist's
            // folder, so the check reads the locally stored copy.
            val init = Regex("URI=\"([^\"]*)\"").find(saved.readText())!!.groupValues[1]
            assertEquals("INIT", File(saved.parentFile, init).readText())
        } finally {
            server.stop(0)
        }
    }
}
