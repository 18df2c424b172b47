/*
 * Records five plays into ListeningStats in a temporary directory, then checks the THIS_YEAR
 * summary and the ALL_TIME total. The at helper and ListeningStats.zone both use UTC, so each
 * record's day and hour are the same whether they are written or bucketed.
 */
package com.music.bitchord.data.stats

import com.music.bitchord.data.model.Song
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.file.Files
import java.time.LocalDate
import java.time.ZoneOffset

/** The Replay computed from played songs recorded into the listening log. */
class ListeningStatsTest {

    /**
     * Epoch ms of the given day at the given hour, read as UTC.
     */
    private fun at(date: String, hour: Int): Long =
        LocalDate.parse(date).atTime(hour, 0).toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun replaySummaryRanksWhatWasPlayedInThePeriod() {
        ListeningStats.directory = Files.createTempDirectory("listening").toFile()
        ListeningStats.zone = ZoneOffset.UTC
        // directory and zone are assigned before load.
        ListeningStats.load()
        val a = Song("v1", "Lanterns", "Aurora Lane", albumName = "Dawn Tapes", albumId = "MPREb_dawn")
        val b = Song("v2", "Neon Rain", "Neon Harbor", albumName = "City Lights")
        val c = Song("v3", "Paper Boats", "Aurora Lane", albumName = "Dawn Tapes")
        // Last year's play stays out of this year's Replay.
        ListeningStats.record(b, 900_000L, true, at("2025-12-31", 22))
        ListeningStats.record(a, 120_000L, true, at("2026-03-02", 8))
        // Same song in the same hour with the flag false: its 60 000 ms counts toward time but not
        // toward plays.
        ListeningStats.record(a, 60_000L, false, at("2026-03-02", 8))
        ListeningStats.record(b, 100_000L, true, at("2026-03-05", 21))
        ListeningStats.record(c, 50_000L, true, at("2026-04-01", 8))
        ListeningStats.flush()

        val summary = ListeningStats.summary(ReplayPeriod.THIS_YEAR, LocalDate.parse("2026-06-01"))
        // 120 000 + 60 000 + 100 000 + 50 000 = 330 000 ms; the previous year's 900 000 ms is left
        // out.
        assertEquals(330_000L, summary.totalMs)
        // Four records fall in the period, but only three are plays.
        assertEquals(3, summary.totalPlays)
        // The order is consistent with listening time: 180 000, 100 000 and 50 000 ms.
        assertEquals(listOf("Lanterns", "Neon Rain", "Paper Boats"), summary.songs.map { it.song.title })
        assertEquals(listOf(1, 1, 1), summary.songs.map { it.plays })
        // Aurora Lane has 120 000 + 60 000 + 50 000 = 230 000 ms, ahead of Neon Harbor's 100 000.
        assertEquals(listOf("Aurora Lane" to 230_000L, "Neon Harbor" to 100_000L), summary.artists.map { it.title to it.ms })
        // Dawn Tapes holds both Aurora Lane songs.
        assertEquals("Dawn Tapes", summary.albums.first().title)
        assertEquals(LocalDate.parse("2026-03-02"), summary.busiestDay)
        // The two records on the busiest day add up to 180 000 ms.
        assertEquals(180_000L, summary.busiestDayMs)
        // Hour 8 holds 230 000 ms, against 100 000 ms at hour 21.
        assertEquals(8, summary.peakHour)
        // All time adds the 900 000 ms play: 1 230 000 ms.
        assertEquals(1_230_000L, ListeningStats.summary(ReplayPeriod.ALL_TIME, LocalDate.parse("2026-06-01")).totalMs)
    }
}
