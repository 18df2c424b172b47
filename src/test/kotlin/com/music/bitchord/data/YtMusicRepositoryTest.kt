/*
 * Exercises YtMusicRepository and StreamResolver end to end against a Python InnerTube server
 * started once for the class. Its first output line is the chosen port, which goes into the global
 * Innertube.baseUrl, so every call in these tests reaches it. Each test runs its suspend calls in
 * runBlocking and unwraps results with getOrThrow, so a failed Result fails the test with its
 * exception.
 */
package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.io.File
import java.net.URL

/** The repository against the InnerTube stand-in (stubs/innertube/server.py). */
class YtMusicRepositoryTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // Port 0 lets the server choose. The absolute path keeps the script found whatever
            // directory python3 resolves paths from.
            server = ProcessBuilder("python3", File("stubs/innertube/server.py").absolutePath, "0")
                .redirectErrorStream(true).start()
            // Blocks until the server prints its port. trim drops a trailing carriage return or
            // spaces.
            val port = server.inputStream.bufferedReader().readLine().trim()
            // A global setting, so every repository call in the class goes to this server.
            Innertube.baseUrl = "http://127.0.0.1:$port"
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    @Test
    fun homeFeedPagesThroughItsContinuation() = runBlocking {
        val first = YtMusicRepository.home().getOrThrow()
        assertEquals(listOf("Quick picks", "Mixed for you"), first.sections.map { it.title })
        // checkNotNull fails with IllegalStateException if the first page offered no continuation
        // token.
        val more = YtMusicRepository.moreHome(checkNotNull(first.continuation)).getOrThrow()
        assertTrue(more.sections.any { it.title == "Albums for you" })
    }

    @Test
    fun searchFindsSongsAndAStreamPlays() = runBlocking {
        val rows = YtMusicRepository.search("lanterns", SearchFilter.SONGS).getOrThrow()
        // single fails unless the SONGS search returns exactly one Track row.
        val song = rows.filterIsInstance<SearchResult.Track>().single().song
        assertEquals("Lanterns" to "Aurora Lane", song.title to song.artist)

        val stream = StreamResolver.resolve(song.videoId)
        assertEquals("audio/wav", stream.mimeType)
        val bytes = URL(stream.url).openStream().use { it.readBytes() }
        // The resolved length must equal the bytes the URL actually served. RIFF is the first four
        // bytes of a WAV file, matching the reported mime type.
        assertEquals(stream.contentLength, bytes.size.toLong())
        assertEquals("RIFF", String(bytes, 0, 4))
    }

    @Test
    fun searchSuggestionsPutPrefixHitsFirst() = runBlocking {
        // Both suggestions start with the query. The order shown is the expected order.
        assertEquals(listOf("neon harbor", "neon rain"), YtMusicRepository.searchSuggestions("neo").getOrThrow())
    }

    @Test
    fun typeaheadSearchesWithoutASessionAndDropsRepeats() = runBlocking {
        // The shelf's row for the song repeats the top result, so only the top result stays.
        val row = YtMusicRepository.searchTypeahead("paper").getOrThrow().rows.single()
        // The cast fails with ClassCastException if the one remaining row is not a TopTrack.
        assertEquals("Paper Boats", (row as SearchResult.TopTrack).song.title)
    }
}
