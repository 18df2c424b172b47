package com.music.bitchord.data.stats

import java.time.LocalDate
import java.time.YearMonth

/** The stretch of the listening log a Replay covers. */
enum class ReplayPeriod {
    THIS_MONTH,
    THIS_YEAR,
    ALL_TIME;

    /** Whether the month "yyyy-MM" falls in this period, counted from [today]. */
    fun covers(month: String, today: LocalDate = LocalDate.now()): Boolean {
        val m = runCatching { YearMonth.parse(month) }.getOrNull() ?: return false
        return when (this) {
            THIS_MONTH -> m == YearMonth.from(today)
            THIS_YEAR -> m.year == today.year
            ALL_TIME -> true
        }
    }
}
