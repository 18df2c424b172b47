/*
 * Checks LrcLib.lyrics against the local lyrics server script, whose address reaches LrcLib
 * through the bitchord.lyrics.url system property set in init and cleared after each test.
 */
package com.music.bitchord.data.lyrics

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Lyrics from the lyrics stand-in: synced LRC parsed into timed lines and words, plain as untimed. */
class LrcLibTest {
    private val server = ProcessBuilder("python3", "stubs/lyrics_server.py", "--port", "0").start()

    init {
        System.setProperty("bitchord.lyrics.url", "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT "))
    }

    @After
    fun stop() {
        server.destroy()
        System.clearProperty("bitchord.lyrics.url")
    }

    @Test
    fun syncedLyricsComeBackTimedAndPlainOnesUntimed() {
        val synced = LrcLib.lyrics(200_500, "Morning Tide", "The Harbour Lights")!!
        // Each line's start in ms, taken from the synced LRC timestamps.
        assertEquals(listOf(12_400L, 17_050L, 22_900L, 25_000L, 70_000L), synced.map { it.timeMs })
        val words = synced[1].words
        assertEquals("Gulls over the bay", synced[1].text)
        // Word 0 starts at its line's start; word 3 ends at 22 900 ms, where the next line begins.
        assertEquals(listOf(17_050L to 17_600L, 18_500L to 22_900L), listOf(words[0], words[3]).map { it.startMs to it.endMs })
        // The line at 22 900 ms is an empty gap between lyric lines.
        assert(synced[2].isGap())

        val plain = LrcLib.lyrics(150_000, "Quiet Field", "Ada North")!!
        // Plain lyrics come back as two lines, each at time 0.
        assertEquals(listOf(0L, 0L), plain.map { it.timeMs })
        // The same title and artist at 90 000 ms give null, so the duration takes part in the
        // match.
        assertNull(LrcLib.lyrics(90_000, "Quiet Field", "Ada North"))
    }
}
