/*
 * Captures two StatEntry lists and a flag so Leaderboard can be called later through invoke, which
 * takes the composer from its first argument and ignores the second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.replay

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

import com.music.bitchord.data.stats.StatEntry

private class LeaderboardLambda(
    private val entries: ArrayList<StatEntry>,
    private val extras: ArrayList<StatEntry>,
    private val flagged: Boolean,
    private val classId: Int
):Function2<Any?, Any?, Any?> {
/**
 * Both branches make the same call with constant 3079, so the value of classId does not change
 * what is called.
 */
override operator fun invoke(p1: Any?, p2: Any?): Any = when (classId) {
0 -> Leaderboard(entries, extras, flagged, p1 as ComposerImpl,
 Updater.updateChangedFlags(3079))
 else -> Leaderboard(entries, extras, flagged, p1 as ComposerImpl,
 Updater.updateChangedFlags(3079))
}

}
