/*
 * Translates a batch through the local lyrics server, then stops the server and asks again, so
 * only the on-disk cache in LyricsTranslation.cacheDir can answer the second call.
 */
package com.music.bitchord.data.lyrics

import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Lyric lines translated by the translator on the lyrics stand-in, then answered from the cache. */
class LyricsTranslationTest {
    private val server = ProcessBuilder("python3", "stubs/lyrics_server.py", "--port", "0").start()

    init {
        System.setProperty("bitchord.lyrics.url", "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT "))
    }

    @After
    fun stop() {
        server.destroy()
        System.clearProperty("bitchord.lyrics.url")
        // cacheDir is global, so it is reset to keep the temporary directory out of other tests.
        LyricsTranslation.cacheDir = null
    }

    @Test
    fun linesComeBackTranslatedAndAreKeptInTheCache() = runBlocking {
        // An empty temporary directory means the first call cannot be answered from an earlier
        // run's cache.
        LyricsTranslation.cacheDir = Files.createTempDirectory("lyrics").toFile()
        val batch = LyricsTranslation.Batch(listOf("Wake up, the water's rising", "Hold on (hold on)"))

        val answer = LyricsTranslation.translateBatch(batch, "es_ES")
        assertEquals(listOf("Despierta, el agua sube", "Aguanta (aguanta)"), answer?.translations)

        // waitFor returns only after the process has exited, so the second call cannot reach the
        // server.
        server.destroy()
        server.waitFor()
        // The locale is written es-ES here but es_ES above, and the answers are equal, so both
        // spellings hit the same cache entry.
        assertEquals(answer, LyricsTranslation.translateBatch(batch, "es-ES"))
    }
}
