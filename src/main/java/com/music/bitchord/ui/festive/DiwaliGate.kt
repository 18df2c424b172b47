package com.music.bitchord.ui.festive

import java.util.Calendar
import java.util.TimeZone

/**
 * Gate for the Diwali theme: Indian timezone + 8 Nov 2026 in IST.
 */
object DiwaliGate {
    /**
     * Both ids are listed because the device may report either name for the same zone.
     */
    val INDIA_ZONES =
        setOf(
            "Asia/Kolkata",
            "Asia/Calcutta",
        )

    val IST: TimeZone = TimeZone.getTimeZone("Asia/Kolkata")

    /** True when the device timezone is one of the Indian zone ids. */
    fun isIndianTimezone(): Boolean {
        val tz = TimeZone.getDefault()
        val id = tz.id
        if (id in INDIA_ZONES) return true
        return false
    }

    /** True on 8 November 2026 in Indian Standard Time. */
    fun isDiwaliDay(): Boolean {
        val now = System.currentTimeMillis()
        // The calendar is pinned to IST, so the device zone never shifts the date: on a UTC device
        // this matches from 18:30 on 7 November.
        val cal = Calendar.getInstance(IST).apply { timeInMillis = now }
        return cal.get(Calendar.YEAR) == 2026 &&
            cal.get(Calendar.MONTH) == Calendar.NOVEMBER &&
            cal.get(Calendar.DAY_OF_MONTH) == 8
    }
}
