package com.music.bitchord.data.stats

import kotlinx.serialization.Serializable

/** Listening on one day: time in ms and plays. */
@Serializable
data class DayStats(var ms: Long = 0, var plays: Int = 0)
