/*
 * Uses classId to choose which replay section composable to call, passing the captured summary and
 * items, the composer from the first argument, and the constant 71.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.replay

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater

import com.music.bitchord.data.stats.ReplaySummary

private class ReplaySectionLambda(
    private val summary: ReplaySummary,
    private val items: ArrayList<*>,
    private val classId: Int
):Function2<Any?, Any?, Any?> {
/**
 * 0 is Recap, 1 is Minutes, 2 is Habits, and 3 and 4 are both Genres; any other value, including a
 * negative one, falls through to Intro.
 */
override operator fun invoke(p1: Any?, p2: Any?): Any = when (classId) {
0 -> Recap(summary, items, p1 as ComposerImpl,
 Updater.updateChangedFlags(71))
 1 -> Minutes(summary, items, p1 as ComposerImpl,
 Updater.updateChangedFlags(71))
 2 -> Habits(summary, items, p1 as ComposerImpl,
 Updater.updateChangedFlags(71))
 3 -> Genres(summary, items, p1 as ComposerImpl,
 Updater.updateChangedFlags(71))
 4 -> Genres(summary, items, p1 as ComposerImpl,
 Updater.updateChangedFlags(71))
 else -> Intro(summary, items, p1 as ComposerImpl,
 Updater.updateChangedFlags(71))
}

}
