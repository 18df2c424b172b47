/*
 * Runs SourceResolver against two local server scripts, an addon and a catalogue that
 * Innertube.baseUrl is pointed at. The addon is published ahead of YouTube in SourceRegistry. Each
 * test first sets the Wi-Fi quality, because whether the addon may supply a stream depends on it:
 * at LOSSLESS its stream is returned, at MEDIUM substitution is refused. The second test resolves
 * a track from a source id that is not published, gets a YouTube stream back, and checks that the
 * stored source list decodes to the published one.
 */
package com.music.bitchord.data.sources

import android.content.Context
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AudioQuality
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** An addon ranked ahead of YouTube stands in for its stream; YouTube plays when it may not. */
@RunWith(RobolectricTestRunner::class)
class SourceResolverTest {

    companion object {
        private lateinit var addon: Process
        private lateinit var innertube: Process
        private lateinit var base: String

        /**
         * Starts a script on port 0 and pairs the process with a base URL built from the port the
         * script prints first.
         */
        private fun start(script: String): Pair<Process, String> {
            val p = ProcessBuilder("python3", File(script).absolutePath, "0").redirectErrorStream(true).start()
            return p to "http://127.0.0.1:" + p.inputStream.bufferedReader().readLine().trim()
        }

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            start("stubs/addon/server.py").let { addon = it.first; base = it.second }
            // Innertube.baseUrl is global, so every catalogue lookup in these tests goes to the
            // local script.
            start("stubs/innertube/server.py").let { innertube = it.first; Innertube.baseUrl = it.second }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            // Both processes are destroyed once all tests have run.
            addon.destroy()
            innertube.destroy()
        }
    }

    @Before
    fun sources() {
        val context: Context = RuntimeEnvironment.getApplication()
        AppSettings.prefs = context.getSharedPreferences("bitchord_settings", 0)
        // The qualities below are Wi-Fi's; the application reads Robolectric's default network as metered.
        AppSettings.meteredConnection.value = false
        // publish keeps the list in these preferences, which the last test reads back.
        SourceRegistry.prefs = context.getSharedPreferences("bitchord_sources", 0)
        // The addon is listed before YouTube, so it ranks ahead of it.
        SourceRegistry.publish(
            listOf(
                SourceConfig("harbour", SourceKind.ADDON, "Harbour", "$base/manifest.json"),
                SourceConfig("yt", SourceKind.YOUTUBE),
            ),
            true,
        )
    }

    @Test
    fun anAddonAheadOfYouTubeSubstitutesAtLosslessOnly() = runBlocking {
        // Title, artist and length in seconds; 198 s is the 3:18 the addon lists for this track.
        val target = TrackMatcher.Target("Night Ferry", "The Low Orbits", 198)

        AppSettings.audioQualityWifi.value = AudioQuality.LOSSLESS
        val stream = SourceResolver.substituteForYouTube(target)!!
        // The stream comes from the addon's own file, not from YouTube.
        assertEquals("$base/audio/t4.wav", stream.url)
        assertEquals(true, stream.format.isLossless)

        // A capped quality leaves addons out, so YouTube is the only source.
        AppSettings.audioQualityWifi.value = AudioQuality.MEDIUM
        // At MEDIUM canSubstituteForYouTube is false, and substituteForYouTube then returns null.
        assertEquals(false, SourceResolver.canSubstituteForYouTube())
        assertNull(SourceResolver.substituteForYouTube(target))
    }

    @Test
    fun aSourceTrackWhoseSourceIsGoneFallsBackToYouTube() = runBlocking {
        AppSettings.audioQualityWifi.value = AudioQuality.HIGH
        // removed is not a published source id, yet a stream still comes back, from YouTube.
        val stream = SourceResolver.resolve("removed", "t1", TrackMatcher.Target("Lanterns", "Aurora Lane", 241), null)!!
        assertEquals("YouTube Music", stream.sourceName)
        // The published list was stored as the app reads it back at start.
        val stored = SourceRegistry.json.decodeFromString(
            kotlinx.serialization.builtins.ListSerializer(SourceConfig.serializer()),
            SourceRegistry.prefs.getString("sources", null)!!,
        )
        // The stored text decodes with SourceRegistry.json to a list equal to configs.
        assertEquals(SourceRegistry.configs.value, stored)
    }
}
