/*
 * Builds top picks from the home feed, fetched through YtMusicRepository from a local InnerTube
 * server process, together with a listener's taste naming one artist. The process starts once for
 * the class and is destroyed after it. The build gets a fixed date and time, so its output doesn't
 * depend on when the test runs.
 */
package com.music.bitchord.data

import com.music.bitchord.data.model.ArtistRef
import com.music.bitchord.data.model.TopPickKind
import com.music.bitchord.startInnertubeStandIn
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Top picks built from the home feed and the listener's artists on the InnerTube stand-in. */
@RunWith(RobolectricTestRunner::class)
class TopPicksTest {

    companion object {
        /**
         * lateinit, so stopStandIn throws UninitializedPropertyAccessException if startup failed
         * before assignment.
         */
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = startInnertubeStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    @Test
    fun picksEndWithTheFavouriteArtistsLatestRelease() = runBlocking {
        val shelves = YtMusicRepository.home().getOrThrow().sections
        val taste = TopPicks.LocalTaste(artists = listOf(ArtistRef("Aurora Lane", "UCaurora01")))

        // A fixed moment keeps any time-dependent choice the same on every run.
        val picks = TopPicks.build(shelves, taste, LocalDateTime.of(2026, 1, 1, 10, 0))

        // The last pick must be the favourite artist's latest release. MOOD only has to appear
        // somewhere among the picks, and the kinds are printed if it is missing.
        val last = picks.last()
        assertEquals(TopPickKind.LATEST_RELEASE to "Dawn Tapes", last.kind to last.title)
        assertEquals("Aurora Lane", last.artistName)
        assertTrue(picks.map { it.kind }.toString(), picks.any { it.kind == TopPickKind.MOOD })
    }
}
