/*
 * Suspending effects that each take caller-owned Compose state and write their results into it.
 * animateMenu moves progress toward 0 or 1 and clears last after a close. runLyricClock resets the
 * clock fields, then feeds each frame time to clock.advance until it is cancelled. loadArtistArt
 * fetches art once and writes it to art.
 */
package com.music.bitchord.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import com.music.bitchord.data.canvas.AppleArtistArt
import com.music.bitchord.data.canvas.AppleArtistArtRepository
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.backdrop.Backdrop
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.music.bitchord.ui.player.LyricClock
import com.music.bitchord.ui.player.LyricPlayhead
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Coroutine effects: the menu open/close animation, the per-frame lyric clock loop
 * and the artist art lookup.
 */
class IosMenuPopoverEffect() {

    suspend fun <T> animateMenu(
        open: Boolean,
        progress: Animatable<Float, AnimationVector1D>,
        backdrop: Backdrop,
        reduceMotion: Boolean,
        last: MutableState<T?>,
    ) {
        // On close, last is cleared only after the close animation finishes, since animateTo
        // suspends until done; a cancelled close leaves it set.
        if (!open) {
            progress.animateTo(
                0f,
                tween(if (reduceMotion) 100 else 170, easing = FastOutSlowInEasing),
            )
            last.value = null
            return
        }
        // The waits happen only from a fully closed state, so reopening partway through a close
        // animates straight from the current value.
        if (progress.value == 0f) {
            // Wait two frames before sampling the backdrop and opening.
            withFrameNanos { }
            withFrameNanos { }
            // Non-snapshot backdrops, unsupported glass or the reduce-blur setting leave this
            // null, which skips the snapshot wait.
            val snapshotBackdrop = (backdrop as? SnapshotBackdrop)
                ?.takeIf { isGlassSupported() && !AppSettings.reduceDynamicBlur.value }
            if (snapshotBackdrop != null) {
                // Give the backdrop snapshot at most 150 ms; open regardless afterwards.
                withTimeoutOrNull(150L) { snapshotBackdrop.awaitSnapshot() }
            }
        }
        val spec: AnimationSpec<Float> = if (reduceMotion) {
            tween(120, easing = LinearEasing)
        } else {
            // A damping ratio of 1 is critically damped, so the spring settles at 1 without
            // overshoot.
            spring(dampingRatio = 1f, stiffness = 600f)
        }
        progress.animateTo(1f, spec)
    }

    suspend fun runLyricClock(
        active: Boolean,
        enabled: Boolean,
        clock: LyricClock,
        playhead: LyricPlayhead,
        positionMs: MutableLongState,
    ) {
        // Returns without touching the clock when either flag is off.
        if (!active || !enabled) return
        // Start from a clean clock state.
        clock.lastNowMs = Double.NaN
        clock.jumpPending = false
        clock.glideStartMs = Double.NaN
        clock.suspectAtMs = Double.NaN
        clock.rejections = 0
        // Never returns normally; it stops when the calling coroutine is cancelled.
        while (true) {
            withFrameNanos { frameNanos -> clock.advance(playhead, positionMs, frameNanos) }
        }
    }

    suspend fun loadArtistArt(
        open: Boolean,
        skip: Boolean,
        page: DetailPage,
        art: MutableState<AppleArtistArt?>,
    ) {
        if (!open || skip) return
        // The trailing lambda hands the page's thumbnailUrl to the repository.
        val found = AppleArtistArtRepository.artFor(page.browseId, page.title) { page.thumbnailUrl }
        // Keep the art already shown when nothing is found.
        art.value = found ?: art.value
    }
}
