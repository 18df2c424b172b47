/*
 * Drives LyricsRepository.lyrics against the local lyrics server with every LyricsSource enabled
 * and in LyricsSource.offered order, and checks which source's answer comes back. The server
 * address reaches the code through the bitchord.lyrics.url system property, which is set in init
 * and cleared after each test. lyricsOf turns a Song into the repository's argument list; the
 * album name becomes an empty string when it is null.
 */
package com.music.bitchord.data.lyrics

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.durationMillis
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The playing song's lyrics, looked up across every provider on the lyrics stand-in. */
class LyricsRepositoryTest {
    private val server = ProcessBuilder("python3", "stubs/lyrics_server.py", "--port", "0").start()

    init {
        System.setProperty("bitchord.lyrics.url", "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT "))
    }

    @After
    fun stop() {
        server.destroy()
        System.clearProperty("bitchord.lyrics.url")
    }

    private suspend fun lyricsOf(song: Song, prioritizeSyllableSync: Boolean = false) = LyricsRepository.lyrics(
        song.videoId, song.title, song.artist, song.durationMillis(), song.albumName.orEmpty(),
        LyricsSource.entries.toSet(), LyricsSource.offered, prioritizeSyllableSync,
    )

    @Test
    fun firstSyncedSourceWinsUnlessWordTimingIsPreferred() = runBlocking {
        // The title and artist carry extra suffixes, yet the lookup still reaches the synced
        // entry; durationText 3:20 is 200 s.
        val song = Song("mTide000001", "Morning Tide (Official Video)", "The Harbour Lights - Topic", durationText = "3:20", albumName = "Coastline")

        // With word timing not preferred, LRC_RED wins, and the lookup also records the song's
        // ISRC in LyricsRepository.isrcs under its videoId.
        val lines = lyricsOf(song)!!
        assertEquals(LyricsSource.LRC_RED, lines.source)
        assertEquals("GBHL12400001", LyricsRepository.isrcs[song.videoId])
        assertEquals(listOf(12_400L, 17_050L, 22_900L, 25_000L, 70_000L), lines.lines.map { it.timeMs })
        // The line's parenthesized echo is kept apart as its background line, not in the main
        // text.
        assertEquals("Hold on" to "(hold on)", lines.lines[3].text to lines.lines[3].background?.text)

        // Preferring syllable sync lets BINI_LYRICS win, and its lines carry per-word entries.
        val words = lyricsOf(song, prioritizeSyllableSync = true)!!
        assertEquals(LyricsSource.BINI_LYRICS, words.source)
        assertEquals(listOf("Gulls", "over", "the", "bay"), words.lines[1].words.map { it.text })
    }

    @Test
    fun plainLyricsAreTheFallbackOfTheFirstSourceThatHasThem() = runBlocking {
        // This song has only plain lyrics; LYRICS_API is the first source with them, and all its
        // lines sit at time 0.
        val plain = lyricsOf(Song("qField00002", "Quiet Field", "Ada North", durationText = "2:30"))!!
        assertEquals(LyricsSource.LYRICS_API, plain.source)
        assertEquals(listOf("Nothing moves in the quiet field", "Only the wind"), plain.lines.map { it.text })
        assert(plain.lines.all { it.timeMs == 0L })
    }
}
