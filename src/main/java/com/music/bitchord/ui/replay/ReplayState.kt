package com.music.bitchord.ui.replay

import com.music.bitchord.data.stats.ReplayPeriod

/** What the Replay screens show: the chosen [period] and the holder's member-since date, if known. */
data class ReplayState(
    val period: ReplayPeriod,
    val memberSince: String?,
)
