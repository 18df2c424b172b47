/*
 * Holds small `PlaybackService` helpers that the player pipeline and session call back into.
 * Library-track completion is handed to a coroutine. Analysis lookups fall back to an empty
 * result. Play and pause are rerouted to the party player when shared controls are locked.
 * Position-discontinuity events are synthesized after a mix. The remaining helpers forward trim,
 * toasts, output encoding, running checks and per-player loop lookup.
 */
package com.music.bitchord.playback

import android.widget.Toast
import androidx.media3.common.C
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.playback.smart.TrackAnalysis
import kotlinx.coroutines.launch

// PlaybackServiceCallbacks: callbacks of PlaybackService.
internal fun PlaybackService.onLibraryTrackCompleteInternal(snapshot: ContextSnapshot) {
        // Completion is handled on `scope`, so the caller does not wait for
        // `onCompleteLibraryTrack`.
        scope.launch { onCompleteLibraryTrack(snapshot) }
    }

/**
 * Never returns null: with no stored result, it returns a fresh `TrackAnalysis` carrying only the
 * id.
 */
internal fun PlaybackService.getAnalysisInternal(item: MediaItem): TrackAnalysis =
        trackAnalyzer.results[item.mediaId] ?: TrackAnalysis(mediaId = item.mediaId)

/**
 * Returns true only when it handled the command itself, which requires party sync, locked controls
 * and a local player. Play clears `locallyPaused` and resumes only if the party is playing. Pause
 * sets `locallyPaused`.
 */
internal fun PlaybackService.lockedPeerPlayAtInternal(play: Boolean): Boolean {
        val sync = partySync ?: return false
        val state = ListenTogether.state.value
        if (!state.controlsLocked) return false
        val localPlayer = sync.player() ?: return false
        if (play) {
            sync.locallyPaused = false
            if (state.playback.isPlaying) {
                // Only jump to the party position while the clocks agree
                ListenTogether.partyPositionMs()
                    ?.takeIf { state.clockSynced }
                    ?.let { localPlayer.seekTo(it) }
                localPlayer.play()
            }
        } else {
            sync.locallyPaused = true
            localPlayer.pause()
        }
        return true
    }

/**
 * The old position is the recorded mix position when `sinceLastMix` is true and one exists.
 * Otherwise it is the current position minus 1 ms, floored at 0, so 5,000 becomes 4,999 and 0
 * stays 0.
 */
internal fun PlaybackService.reportMixDiscontinuityInternal(sinceLastMix: Boolean) {
        val sessionPlayer = mediaSession?.player as? PlaybackService.SessionPlayer ?: return
        val player = sessionPlayer.player
        val listeners = sessionPlayer.listeners
        val currentPosition = sessionPlayer.currentPosition
        val lastMixPositionMs = sessionPlayer.lastMixPositionMs
        val oldPositionMs = if (sinceLastMix && lastMixPositionMs != C.TIME_UNSET) {
            lastMixPositionMs
        } else {
            (currentPosition - 1L).coerceAtLeast(0L)
        }
        // The position is stored before the events go out, so the next mix report measures from
        // here.
        sessionPlayer.lastMixPositionMs = currentPosition
        val oldPosition = Player.PositionInfo(
            null, player.currentMediaItemIndex, player.currentMediaItem, null,
            player.currentPeriodIndex, oldPositionMs, oldPositionMs, C.INDEX_UNSET, C.INDEX_UNSET
        )
        val newPosition = Player.PositionInfo(
            null, player.currentMediaItemIndex, player.currentMediaItem, null,
            player.currentPeriodIndex, currentPosition, currentPosition, C.INDEX_UNSET, C.INDEX_UNSET
        )
        // Every listener first gets `onPositionDiscontinuity`, then `onEvents` with only the
        // discontinuity flag set.
        for (listener in listeners) {
            listener.onPositionDiscontinuity(oldPosition, newPosition, Player.DISCONTINUITY_REASON_INTERNAL)
        }
        val events = Player.Events(
            FlagSet.Builder().add(Player.EVENT_POSITION_DISCONTINUITY).build()
        )
        for (listener in listeners) {
            listener.onEvents(sessionPlayer, events)
        }
    }

internal fun PlaybackService.setBlendTrimInternal(trim: Float) {
        // Both filters get the same trim, so the result is the same whichever filter is active
        // after a transition.
        loudnessA.setBlendTrim(trim)
        loudnessB.setBlendTrim(trim)
    }

internal fun PlaybackService.toastInternal(messageRes: Int) {
        Toast.makeText(applicationContext, messageRes, Toast.LENGTH_SHORT).show()
    }

internal fun PlaybackService.outputEncodingForInternal(format: Format) =
        resolvePreferredOutputEncoding(format)

internal fun PlaybackService.isAnalysisRunningInternal(item: MediaItem): Boolean =
        item.mediaId in trackAnalyzer.running

/**
 * Players are matched by identity: the main player maps to `activeFilter`'s loop, the spare maps
 * to `spareFilter`'s loop, and any other player maps to null.
 */
internal fun PlaybackService.getLoopForInternal(target: ExoPlayer) = when {
        target === player -> activeFilter.loop
        target === spare -> spareFilter.loop
        else -> null
    }
