/*
 * Captures the flags, stats snapshot and modifier for LosslessOrStats and forwards them unchanged
 * when invoked as a content lambda; the composer and changed arguments are not passed on.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.music.bitchord.data.NerdStats.Snapshot

class LosslessOrStatsContent(
    private val lossless: Boolean,
    private val showStats: Boolean,
    private val enabled: Boolean,
    private val snapshot: Snapshot,
    private val modifier: Modifier,
) : Function2<Composer?, Int?, Unit> {
    override fun invoke(composer: Composer?, changed: Int?) {
        LosslessOrStats(lossless, showStats, enabled, snapshot, modifier)
    }
}
