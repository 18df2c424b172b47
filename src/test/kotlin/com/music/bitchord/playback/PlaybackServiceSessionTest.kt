package com.music.bitchord.playback

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.session.MediaBrowser
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.accountSession
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.playback.smart.TrackAnalysis
import kotlinx.coroutines.guava.future
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The playback service as the app starts it: with the panel refusing the account, a car browser gets
 * the session message and a controller's queue never plays; a song whose better copy's server stops
 * goes on with its YouTube audio; with an add-on ranked ahead of YouTube, a song it holds plays from it.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackServiceSessionTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = ProcessBuilder("python3", File("stubs/innertube/server.py").absolutePath, "0")
                .redirectErrorStream(true).start()
            val port = server.inputStream.bufferedReader().readLine().trim()
            Innertube.baseUrl = "http://127.0.0.1:$port"
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    private val session = accountSession()

    /** Runs the main looper until [done] holds, for at most about ten seconds. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Starts the service and connects a controller to its session. */
    private fun connect(): Pair<PlaybackService, MediaController> {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, PlaybackService::class.java)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        val binder = service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component))
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        idleUntil { future.isDone }
        return service to future.get()
    }

    // A car browser behind the locked account gets the session message in place of the library's tabs.
    @Test
    fun aLockedAccountsBrowserGetsTheSessionMessage() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, PlaybackService::class.java)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaLibraryService.SERVICE_INTERFACE).setComponent(component)))
        val future = MediaBrowser.Builder(app, SessionToken(app, component)).buildAsync()
        idleUntil { future.isDone }
        val browser = future.get()
        try {
            val root = browser.getLibraryRoot(null).also { f -> idleUntil { f.isDone } }.get().value!!
            val tabs = browser.getChildren(root.mediaId, 0, 20, null).also { f -> idleUntil { f.isDone } }.get().value!!
            assertEquals(listOf("msg:session_required"), tabs.map { it.mediaId })
        } finally {
            browser.release()
            service.onDestroy()
        }
    }

    // The app's start finds no paid account: the session stays locked and nothing plays.
    @Test
    fun aLockedAccountGetsNoQueue() {
        val (service, controller) = connect()
        try {
            assertEquals(SessionStatus.LOCKED, AccountManager.state.value.status)
            controller.setMediaItems(listOf(MediaItem.Builder().setMediaId("playlist:PLchill").build()))
            controller.prepare()
            controller.play()
            idleUntil { controller.isPlaying }
            assertEquals(0, controller.mediaItemCount)
            assertFalse(controller.isPlaying)
        } finally {
            controller.release()
            service.onDestroy()
        }
    }

    // The song menu's switch to another version reaches the service's handler and is answered, though
    // the locked account leaves nothing playing to swap.
    @Test
    fun aVersionSwitchIsAnswered() {
        val (service, controller) = connect()
        try {
            val extras = Bundle().apply { putString("videoId", "vid00002") }
            val result = controller.sendCustomCommand(
                SessionCommand("com.music.bitchord.action.SWAP_TO_VERSION", Bundle.EMPTY), extras,
            ).also { f -> idleUntil { f.isDone } }.get()
            assertEquals(SessionResult.RESULT_SUCCESS, result.resultCode)
            assertEquals(0, controller.mediaItemCount)
        } finally {
            controller.release()
            service.onDestroy()
        }
    }

    // A browser's item lookup gives the tree's folders, and an id the tree doesn't know comes back as
    // an unavailable message.
    @Test
    fun aBrowserLooksUpItems() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, PlaybackService::class.java)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaLibraryService.SERVICE_INTERFACE).setComponent(component)))
        val future = MediaBrowser.Builder(app, SessionToken(app, component)).buildAsync()
        idleUntil { future.isDone }
        val browser = future.get()
        try {
            val liked = browser.getItem("liked").also { f -> idleUntil { f.isDone } }.get().value!!
            assertEquals(true, liked.mediaMetadata.isBrowsable)
            assertEquals(app.getString(com.turboflix.music.R.string.auto_liked), liked.mediaMetadata.title.toString())
            val unknown = browser.getItem("xyz").also { f -> idleUntil { f.isDone } }.get().value!!
            assertEquals("msg:unavailable|xyz", unknown.mediaId)
        } finally {
            browser.release()
            service.onDestroy()
        }
    }

    // A car browser's search is answered: empty behind the locked account, while the same query
    // below the session's check finds the stand-in's songs and albums.
    @Test
    fun aBrowsersSearchIsAnswered() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, PlaybackService::class.java)
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaLibraryService.SERVICE_INTERFACE).setComponent(component)))
        val future = MediaBrowser.Builder(app, SessionToken(app, component)).buildAsync()
        idleUntil { future.isDone }
        val browser = future.get()
        try {
            val searched = browser.search("night", null).also { f -> idleUntil { f.isDone } }.get()
            assertEquals(LibraryResult.RESULT_SUCCESS, searched.resultCode)
            val page = browser.getSearchResult("night", 0, 20, null).also { f -> idleUntil { f.isDone } }.get()
            assertEquals(LibraryResult.RESULT_SUCCESS, page.resultCode)
            assertEquals(emptyList<MediaItem>(), page.value)

            // Below the check, as the service runs it: the stand-in's song and its playlist tile.
            val (songs, tiles) = service.scope.future { service.searchAll("night") }.also { f -> idleUntil { f.isDone } }.get()
            assertEquals(listOf("Midnight Transit"), songs.map { it.title })
            assertEquals(listOf("Night Drive"), tiles.map { it.title })
        } finally {
            browser.release()
            service.onDestroy()
        }
    }

    // A track analysed in an earlier run is restored from the analyzer's store when it comes up for
    // analysis, and the crossfade reads it from there.
    @Test
    fun aStoredAnalysisIsRestored() {
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        try {
            val kept = TrackAnalysis(mediaId = "vid00001", status = "ready", duration = 200.0, bpm = 120.0,
                beatInterval = 0.5, downbeats = listOf(0.0, 2.0), key = "A minor")
            service.trackAnalyzer.save(kept)
            val item = MediaItem.Builder().setMediaId("vid00001").setUri("bitchord://watch?v=vid00001").build()
            service.resolveItemInternal(item, 200_000L)
            idleUntil { service.trackAnalyzer.results.containsKey("vid00001") }
            assertEquals(kept, service.getAnalysisInternal(item))
        } finally {
            service.onDestroy()
        }
    }

    // The wait for a track's length gives up once another track is skipped to before the length came:
    // here the first track's server never answers, so its length stays unknown.
    @Test
    fun theLengthWaitEndsWhenAnotherTrackIsSkippedTo() {
        val server = ServerSocket(0)
        val open = CopyOnWriteArrayList<Socket>()
        thread(isDaemon = true) { runCatching { while (true) open += server.accept() } }
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        try {
            val player = service.player!!
            player.setMediaItems(listOf("vid00000004", "vid00000002").map {
                MediaItem.Builder().setMediaId(it).setUri("http://127.0.0.1:${server.localPort}/$it.wav").build()
            })
            player.prepare()
            val length = service.scope.future { ScheduleLoudnessRetry(service, "vid00000004").loudnessSeconds() }
            fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            repeat(4) { step() }
            assertFalse(length.isDone)
            player.seekToNextMediaItem()
            idleUntil { step(); length.isDone }
            assertTrue(length.isDone)
            assertEquals(0, length.get())
        } finally {
            service.onDestroy()
            server.close()
            open.forEach { it.close() }
        }
    }

    // A song playing from a better copy (its q=hifi address and the copy's stream, as an upgrade leaves
    // it) whose server stops mid-play goes on from where it failed with its YouTube audio.
    @Test
    fun aBetterCopyWhoseServerStopsFallsBackToTheSongsYouTubeAudio() {
        // The better copy's server: a WAV said to last 30 s, of which it sends the first second.
        val server = ServerSocket(0)
        val open = CopyOnWriteArrayList<Socket>()
        thread(isDaemon = true) {
            runCatching {
                while (true) server.accept().also { open += it }.run {
                    getInputStream().bufferedReader().let { r -> while (!r.readLine().isNullOrEmpty()) Unit }
                    val size = 8000 * 2 * 30
                    getOutputStream().run {
                        write("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nContent-Length: ${44 + size}\r\n\r\n".toByteArray())
                        write(ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + size)
                            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
                            .putShort(2).putShort(16).put("data".toByteArray()).putInt(size).array())
                        write(ByteArray(16000))
                        flush()
                    }
                }
            }
        }
        val autoplay = AppSettings.autoplay.value
        AppSettings.autoplay.value = false
        val (service, controller) = connect()
        try {
            val player = service.player!!
            val items = listOf(Song("vid00000002", "Paper Boats", "Aurora Lane"), Song("vid00000003", "Lanterns", "Aurora Lane"),
                Song("vid00000004", "Slow Tide", "Aurora Lane")).map { it.toMediaItem() }.toMutableList()
            items[1] = items[1].buildUpon().setUri(items[1].localConfiguration!!.uri.toString() + "&q=hifi").build()
            QualityUpgrade.forced["vid00000003"] = SourceStream("http://127.0.0.1:${server.localPort}/lanterns.wav")
            var failedAt = -1L
            player.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) { failedAt = player.currentPosition }
            })
            player.setMediaItems(items, 1, 0L)
            player.prepare()
            player.play()
            fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            idleUntil { step(); player.isPlaying && player.currentPosition > 300 }
            val queue = List(player.mediaItemCount) { player.getMediaItemAt(it).mediaId }

            server.close()
            open.forEach { it.close() }
            idleUntil {
                step()
                player.currentMediaItem?.localConfiguration?.uri?.getQueryParameter("direct_youtube") == "1" &&
                    player.playbackState == Player.STATE_READY
            }
            assertEquals("vid00000003", player.currentMediaItem?.mediaId)
            assertEquals("1", player.currentMediaItem?.localConfiguration?.uri?.getQueryParameter("direct_youtube"))
            assertEquals(queue, List(player.mediaItemCount) { player.getMediaItemAt(it).mediaId })
            assertTrue(player.playWhenReady)
            assertTrue("failed at $failedAt, now ${player.currentPosition}",
                failedAt > 300 && player.currentPosition - failedAt in 0..400)
        } finally {
            AppSettings.autoplay.value = autoplay
            controller.release()
            service.onDestroy()
            server.close()
        }
    }

    // A failing song's YouTube audio is put in place a moment later; a skip made before then keeps
    // the song skipped to.
    @Test
    fun aSkipBeforeTheFallbackKeepsTheSongSkippedTo() {
        val (service, controller) = connect()
        try {
            val player = service.player!!
            val items = listOf(Song("vid00000004", "Slow Tide", "Aurora Lane"), Song("vid00000002", "Paper Boats", "Aurora Lane"))
                .map { it.toMediaItem() }
            player.setMediaItems(items, 0, 0L)
            assertTrue(service.replaceWithYouTube(items[0], items[0].localConfiguration!!.uri, 0L, false, "failed"))
            player.seekToNextMediaItem()
            ShadowLooper.idleMainLooper()
            assertEquals(items[1].localConfiguration!!.uri, player.currentMediaItem?.localConfiguration?.uri)
        } finally {
            controller.release()
            service.onDestroy()
        }
    }

    // With an add-on ranked ahead of YouTube and the quality raised so add-ons count, a catalogue song
    // the add-on holds plays from the add-on's stream, and one it lacks from YouTube's.
    @Test
    fun aSourceRankedAheadOfYouTubePlaysTheSongsItHolds() {
        val addon = ProcessBuilder("python3", File("stubs/addon/server.py").absolutePath, "0").redirectErrorStream(true).start()
        val base = "http://127.0.0.1:" + addon.inputStream.bufferedReader().readLine().trim()
        val sources = SourceRegistry.configs.value
        val quality = AppSettings.audioQualityCellular.value
        val autoplay = AppSettings.autoplay.value
        val before = session.value
        session.value = SessionState(status = SessionStatus.ACTIVE)
        AppSettings.audioQualityCellular.value = AudioQuality.HIGH
        AppSettings.autoplay.value = false
        // The better copy that another test lets fail leaves "Lanterns" held to YouTube for ten minutes.
        StreamChoice.refusedSubstitutes.remove("vid00000003")
        SourceRegistry.publish(listOf(SourceConfig(kind = SourceKind.ADDON, baseUrl = "$base/manifest.json")) + sources, true)
        val (service, controller) = connect()
        try {
            // The audio each song starts on, as the player reads it.
            val read = ConcurrentHashMap<String, String>()
            service.player!!.addAnalyticsListener(object : AnalyticsListener {
                override fun onLoadCompleted(time: AnalyticsListener.EventTime, info: LoadEventInfo, data: MediaLoadData) {
                    read.putIfAbsent(time.timeline.getWindow(time.windowIndex, Timeline.Window()).mediaItem.mediaId, info.uri.toString())
                }
            })
            controller.setMediaItems(listOf(Song("vid00000003", "Lanterns", "Aurora Lane", durationText = "4:03"),
                Song("vid00000002", "Paper Boats", "Aurora Lane")).map { it.toMediaItem() })
            controller.prepare()
            controller.play()
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); read.size == 2 }
            assertEquals("$base/audio/t6.wav", read["vid00000003"])
            assertEquals("${Innertube.baseUrl}/audio/vid00000002.wav", read["vid00000002"])
        } finally {
            session.value = before
            SourceRegistry.publish(sources, true)
            AppSettings.audioQualityCellular.value = quality
            AppSettings.autoplay.value = autoplay
            controller.release()
            service.onDestroy()
            addon.destroy()
        }
    }
}
