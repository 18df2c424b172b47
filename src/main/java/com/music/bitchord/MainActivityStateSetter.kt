package com.music.bitchord

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.BrowseTarget
import com.music.bitchord.ui.components.HeldItem
import com.music.bitchord.ui.components.LongPressOrigin
import com.music.bitchord.ui.components.bounds
import com.music.bitchord.ui.components.recordedAt

/**
 * Stores the chosen song together with the long-press origin (if recorded in the
 * last 500 ms) and the recorded bounds (if recorded in the last 3 s). Both
 * recorded values are cleared afterwards.
 */
class SongOpenHandler(
    private val first: MutableState<Boolean>,
    private val second: MutableState<HeldItem?>,
    private val third: MutableState<Rect?>,
    private val fourth: MutableState<Song?>,
) : (Song) -> Unit {

    override fun invoke(song: Song) {
        first.value = false
        val rawTarget: HeldItem? =
            LongPressOrigin.held?.takeIf { System.nanoTime() - LongPressOrigin.recordedAt < 500 * 1_000_000L }
        // Cleared whether or not it was fresh, so a later open never reuses the same hold.
        LongPressOrigin.held = null
        second.value = rawTarget
        // Bounds stay valid for 3 s (3000 × 1,000,000 = 3,000,000,000 ns); older bounds become
        // null.
        val rawBounds: Rect? = if (bounds != null && (System.nanoTime() - recordedAt) < 3000 * 1_000_000L) bounds else null
        bounds = null
        third.value = rawBounds
        // The song is written last, so origin and bounds are already set when it changes.
        fourth.value = song
    }
}

/**
 * Stores the chosen browse target together with the long-press origin (if recorded
 * in the last 500 ms) and the recorded bounds (if recorded in the last 3 s). Both
 * recorded values are cleared afterwards.
 */
class BrowseTargetOpenHandler(
    private val first: MutableState<HeldItem?>,
    private val second: MutableState<Rect?>,
    private val third: MutableState<Boolean>,
    private val fourth: MutableState<BrowseTarget?>,
) : (BrowseTarget) -> Unit {

    override fun invoke(target: BrowseTarget) {
        val rawTarget: HeldItem? =
            LongPressOrigin.held?.takeIf { System.nanoTime() - LongPressOrigin.recordedAt < 500 * 1_000_000L }
        LongPressOrigin.held = null
        first.value = rawTarget
        // Same 3 s window as for songs; the bounds are cleared below either way.
        val rawBounds: Rect? = if (bounds != null && (System.nanoTime() - recordedAt) < 3000 * 1_000_000L) bounds else null
        bounds = null
        second.value = rawBounds
        third.value = false
        fourth.value = target
    }
}
