package com.music.bitchord.data.stats

import java.time.LocalDate

import kotlinx.serialization.Serializable

/**
 * Aggregated row for one group key, with optional per-day buckets in [days].
 */
@Serializable
data class NameEntry(
    val name: String = "",
    val sub: String? = null,
    var art: String? = null,
    var id: String? = null,
    var ms: Long = 0,
    var plays: Int = 0,
    /** Optional key identifying the grouped item. */
    val key: String? = null,
    /** "yyyy-MM-dd" → DayStats for that day. */
    var days: MutableMap<String, DayStats> = mutableMapOf(),
) {
    /** Merge another entry's totals + days into this one. Missing [art] and [id]
     *  are taken from [other]. */
    fun absorb(other: NameEntry) {
        ms += other.ms
        plays += other.plays
        // Existing values win; only a null is filled from other.
        if (art == null) art = other.art
        if (id == null) id = other.id
        if (other.days.isNotEmpty()) {
            // Same-date buckets are summed; unseen dates get a new bucket.
            other.days.forEach { (date, s) ->
                days.getOrPut(date) { DayStats() }.let { cur ->
                    cur.ms += s.ms; cur.plays += s.plays
                }
            }
        }
    }

    /** Per-item sum over an inclusive day range. When [days] is populated, sums the
     *  buckets whose date falls within the range (unparsable dates are skipped).
     *  When it's empty, falls back to the entry's [ms] / [plays] totals. */
    fun weekRange(range: Pair<LocalDate, LocalDate>): Pair<Long, Int> {
        // Once any bucket exists the totals are ignored, so a range matching no bucket yields
        // zero.
        if (days.isNotEmpty()) {
            var msSum = 0L
            var playsSum = 0
            for ((date, s) in days) {
                // Keys that fail ISO parsing are skipped rather than throwing, so one bad key
                // cannot fail the whole sum.
                val d = runCatching { LocalDate.parse(date) }.getOrNull() ?: continue
                // Both ends of the range count.
                if (d >= range.first && d <= range.second) {
                    msSum += s.ms
                    playsSum += s.plays
                }
            }
            return msSum to playsSum
        }
        return ms to plays
    }
}
