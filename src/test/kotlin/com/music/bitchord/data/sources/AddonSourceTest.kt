/*
 * Searches and streams through AddonSource, pointed at the manifest of the local addon server
 * script, which is started once for the class and stopped after it.
 */
package com.music.bitchord.data.sources

import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import java.io.File

/** An addon source searched and streamed through the addon stand-in (stubs/addon/server.py). */
class AddonSourceTest {

    companion object {
        private lateinit var server: Process
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = ProcessBuilder("python3", File("stubs/addon/server.py").absolutePath, "0")
                .redirectErrorStream(true).start()
            // The script prints the chosen port as its first output line.
            base = "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().trim()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    @Test
    fun searchReturnsTheAddonsTracksAsSongsAndOneStreams() = runBlocking {
        // The config's id, harbour, prefixes every song's videoId.
        val source = AddonSource(SourceConfig("harbour", SourceKind.ADDON, "Harbour", "$base/manifest.json"))
        val songs = source.search("orbits")
        assertEquals(listOf("Copper Sky", "Night Ferry"), songs.map { it.title })
        // videoId joins the source id and the addon's track id with a colon; stream below takes
        // the bare track id.
        assertEquals("harbour:t4", songs[1].videoId)
        // The duration text 3:18 is 198 seconds.
        assertEquals("3:18", songs[1].durationText)
        assertEquals(true, songs[1].isHiResAudio)

        // Best asks for the top of the addon's quality ladder.
        val stream = source.stream("t4", StreamRequest.Best)!!
        // The format is compared as one value, so every field must match.
        assertEquals(StreamFormat("flac", 4600, 96000, 24), stream.format)
        // The stream url lies under the same base as the manifest.
        assertEquals("$base/audio/t4.wav", stream.url)
    }
}
