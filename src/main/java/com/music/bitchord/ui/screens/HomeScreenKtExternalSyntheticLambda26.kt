/*
 * Recomposes one of four two-string composables, chosen by classId, passing label, value and the
 * composer taken from the first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.music.bitchord.ui.components.SongInfoRow
import com.music.bitchord.ui.replay.BigStat
import com.music.bitchord.ui.replay.RecapLine

// Compose lambda bodies that recompose a two-string row or header.
class HomeScreenKtExternalSyntheticLambda26(
    changed: Int,
    @JvmField val classId: Int,
    @JvmField val label: String,
    @JvmField val value: String,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = classId
        val composer = p1 as ComposerImpl
        // Every case builds its changed flags from the constant 1 rather than from a stored value,
        // and any classId other than 0, 1 or 2 falls to BigStat.
        when (id) {
            0 -> {
                val updateChangedFlags = updateChangedFlags(1)
                RecentSectionHeader(label, value, composer, updateChangedFlags)
            }
            1 -> {
                val updateChangedFlags = updateChangedFlags(1)
                SongInfoRow(label, value, composer, updateChangedFlags)
            }
            2 -> {
                val updateChangedFlags = updateChangedFlags(1)
                RecapLine(label, value, composer, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = updateChangedFlags(1)
                BigStat(label, value, composer, updateChangedFlags)
            }
        }
        // The second argument is ignored, and the result is always Unit.
        return Unit
    }
}
