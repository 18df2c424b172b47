/*
 * Renders the Replay share image for the overview and for each story page from one small summary,
 * and checks that every bitmap is 1080 by 1920 pixels. It then checks which pages cards builds for
 * that summary and their order. The summary carries one track, one artist and one album entry,
 * plus an empty fourth list.
 */
package com.music.bitchord.ui.replay

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.data.stats.StatEntry
import com.music.bitchord.data.stats.TrackEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** The Replay share image the share sheet renders, drawn by the app's story renderer. */
@RunWith(RobolectricTestRunner::class)
class ReplayPosterTest {

    @Test
    fun shareImageIsDrawnForEveryStoryPageAndTheOverview() = runBlocking {
        val song = Song("v1", "Lanterns", "Aurora Lane", albumName = "Dawn Tapes")
        val summary = ReplaySummary(
            ReplayPeriod.ALL_TIME, 330_000L, 3, 1, 1, 1,
            listOf(TrackEntry(song, 3, 330_000L)),
            listOf(StatEntry("Aurora Lane", ms = 330_000L)),
            listOf(StatEntry("Dawn Tapes", "Aurora Lane", ms = 330_000L)),
            emptyList(),
            LocalDate.parse("2026-03-02"), 180_000L, 8,
        )
        val context = RuntimeEnvironment.getApplication()
        // null asks for the overview image, followed by each ReplayStoryPage entry in declaration
        // order.
        for (page in listOf(null) + ReplayStoryPage.entries) {
            val poster = renderReplayPoster(summary, context, page, "Ana", "2024")
            assertEquals(1080, poster.width)
            assertEquals(1920, poster.height)
        }
        // For this summary cards must yield exactly these four pages, in this order.
        assertEquals(listOf(ReplayStoryPage.MINUTES, ReplayStoryPage.TOP_SONGS, ReplayStoryPage.TOP_ARTISTS,
            ReplayStoryPage.TOP_ALBUMS), cards(summary, context).map { it.page })
    }
}
