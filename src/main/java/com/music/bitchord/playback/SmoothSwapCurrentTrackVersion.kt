package com.music.bitchord.playback

import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.VersionTimeMap
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.smart.VersionAudioAligner
import com.music.bitchord.playback.smart.VersionAudioAligner.CutPhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Swaps the current track to [item]. When the spare player is available and the primary is
 * playing or ready, the new version is prepared on the spare and cross-faded in; otherwise the
 * media item is replaced directly on the primary player at the aligned position.
 */
internal suspend fun PlaybackService.smoothSwapCurrentTrackVersion(
    scope: CoroutineScope,
    gen: Int,
    item: MediaItem,
    sourceSong: Song,
    targetSong: Song,
    officialMap: VersionTimeMap?,
    currentIdx: Int,
    primary: ExoPlayer,
    cutCrossfadeOn: Boolean,
    onSwapHoldingSwitchBar: Boolean,
) {
    val targetId = item.mediaId
    swappingMediaId = targetId // suppress transition work while this swap runs
    if (onSwapHoldingSwitchBar) {
        AppSettings.versionAlignmentInProgress.value = true
    }
    try {
        val pos = primary.currentPosition
        val extractedOffset = if (cutCrossfadeOn) {
            prepareVersionAlignment(sourceSong, targetSong, pos)
        } else 0L
        // An official time map takes precedence. Without one, the extracted offset applies, and it
        // is 0 when cut crossfade is off, so positions pass through unchanged.
        val align: (Long) -> Long = if (officialMap != null) {
            { official -> officialMap.map(official) }
        } else {
            { official -> official + extractedOffset }
        }
        if (officialMap != null) {
            val toPos = align(pos)
            VersionAudioAligner.publishPhase(
                VersionAudioAligner.beginAttempt(sourceSong.videoId, targetSong.videoId),
                CutPhase.ALIGNED,
                toPos - pos,
            )
            TrackLog.d("BitChord", "version swap using YouTube's time map: ${pos}ms -> ${toPos}ms", sourceSong.videoId)
        }

        // Only swap while the source track still leads on the active player.
        val stillLeads = player === primary &&
            primary.currentMediaItemIndex == currentIdx &&
            primary.currentMediaItem?.mediaId == sourceSong.videoId
        if (!stillLeads) {
            swappingMediaId = null
            return
        }

        val standby = spare
        val canSwapMediaItemOnly = standby != null &&
            (primary.isPlaying || primary.playbackState == Player.STATE_READY)
        // The repeated null check lets the compiler treat standby as non-null inside the branch.
        if (canSwapMediaItemOnly && standby != null) {
            // Start the NEW version on the standby first, while the OLD keeps playing.
            val mediaItems = List(primary.mediaItemCount) { index ->
                if (index == currentIdx) item else primary.getMediaItemAt(index)
            }
            val wasPlaying = primary.playWhenReady
            val toPos = align(primary.currentPosition)
            standby.stop()
            standby.clearMediaItems()
            standby.skipSilenceEnabled = primary.skipSilenceEnabled
            standby.repeatMode = primary.repeatMode
            standby.shuffleModeEnabled = primary.shuffleModeEnabled
            standby.setPlaybackSpeed(AppSettings.playbackSpeed.value.toFloat())
            standby.volume = 0f
            standby.setMediaItems(mediaItems, currentIdx, toPos)
            // The standby's loudness layer is the one not bound to the active filter; give it
            // the incoming track's identity before the standby is adopted.
            val standbyFilter = if (activeFilter === transitionFilterA) {
                loudnessB
            } else {
                loudnessA
            }
            standbyFilter.mediaId = targetId
            // Read after setMediaItems so that it reflects the standby's new queue.
            standbyFilter.nextMediaId = PlaybackService.nextMediaIdOf(standby)
            standby.playWhenReady = false
            standby.prepare()

            // Wait up to 7 s for the standby to become ready.
            var prepared = false
            val prepareDeadline = SystemClock.elapsedRealtime() + 7_000L
            while (scope.isActive && SystemClock.elapsedRealtime() < prepareDeadline) {
                // Checked on every poll: a skip or queue change during preparation drops the
                // standby and restores its volume to 1 for later use.
                if (player !== primary || primary.currentMediaItemIndex != currentIdx) {
                    standby.stop(); standby.clearMediaItems(); standby.volume = 1f
                    swappingMediaId = null
                    return // only swap while this track still leads; do NOT adopt a transition player
                }
                if (standby.playbackState == Player.STATE_READY) {
                    prepared = true
                    break
                }
                // An idle player with an error will never become ready. Leave early and fall
                // through to the direct replacement instead of waiting out the full 7 s.
                if (standby.playbackState == Player.STATE_IDLE && standby.playerError != null) break
                delay(20)
            }
            if (!prepared) {
                TrackLog.w("BitChord", "version swap standby player failed to prepare, applying directly", targetId)
                standby.stop()
                standby.clearMediaItems()
                standby.volume = 1f
                swappingMediaId = null
                val directAlignedPosition = align(primary.currentPosition)
                primary.replaceMediaItem(currentIdx, item)
                primary.seekTo(currentIdx, directAlignedPosition)
                if (wasPlaying) primary.play()
                onTrackBecameCurrent(item, false, 3, true)
                refreshCustomLayouts()
                return
            }
            // The primary kept playing while the standby prepared, so the position aligned earlier
            // is stale by now.
            standby.seekTo(
                currentIdx,
                align(primary.currentPosition),
            )
            // The standby starts playing only if the primary was playing at the start and still
            // is. Otherwise it is just given up to 400 ms to settle.
            if (wasPlaying && primary.playWhenReady) {
                standby.play()
                // Bounded start-gate: never hold the cross-fade forever if playback
                // never picks up.
                val start = android.os.SystemClock.elapsedRealtime()
                while (scope.isActive && !standby.isPlaying &&
                    android.os.SystemClock.elapsedRealtime() - start < 600) delay(10)
                if (standby.isPlaying) {
                    // Re-align once playback has started, then let it settle briefly.
                    standby.seekTo(currentIdx, align(primary.currentPosition))
                    val settleDeadline = SystemClock.elapsedRealtime() + 300L
                    while (scope.isActive && standby.playbackState != Player.STATE_READY &&
                        SystemClock.elapsedRealtime() < settleDeadline) delay(10)
                }
            } else {
                val readyDeadline = SystemClock.elapsedRealtime() + 400L
                while (scope.isActive && standby.playbackState != Player.STATE_READY &&
                    SystemClock.elapsedRealtime() < readyDeadline) delay(10)
            }
            // Cross-fade out of the outgoing take into the aligned incoming take.
            val fade = 550L
            val t0 = android.os.SystemClock.elapsedRealtime()
            // When the switch bar is held, the version-alignment flag already covers this period.
            if (!onSwapHoldingSwitchBar) AppSettings.smartMixInProgress.value = true
            try {
                while (scope.isActive) {
                    if (player !== primary || primary.currentMediaItemIndex != currentIdx) {
                        // The user took over (skip/queue change) mid-fade: abandon the transition
                        // WITHOUT adopting the incoming player, leaving full volume on the primary.
                        standby.stop(); standby.clearMediaItems(); standby.volume = 1f
                        primary.volume = 1f
                        swappingMediaId = null
                        return
                    }
                    // Mirrors a pause or resume made on the primary during the fade, so the
                    // incoming take never plays on alone or stays paused.
                    if (standby.playWhenReady != primary.playWhenReady) {
                        standby.playWhenReady = primary.playWhenReady
                    }
                    // Equal-power curve: p runs 0→1 over 550 ms. At p = 0.5 the phase is π/4, so
                    // both gains are about 0.707.
                    val p = ((android.os.SystemClock.elapsedRealtime() - t0) / fade.toFloat()).coerceIn(0f, 1f)
                    val phase = p * (PI / 2.0)
                    val incomingGain = sin(phase).toFloat()
                    val outgoingGain = cos(phase).toFloat()
                    standby.volume = incomingGain
                    primary.volume = outgoingGain
                    // Equal-power gains can sum to 1.41; trim both loudness layers by the
                    // inverse square root of that sum (never above 1).
                    val energySum = (incomingGain + outgoingGain)
                        .coerceAtLeast(1f)
                    // At p = 0.5 the sum is 1.414, giving a trim of about 0.84. At either end of
                    // the fade the sum is 1, so the trim is 1 and the levels are unchanged.
                    val invRmsTrim = (1f / sqrt(energySum))
                    loudnessA.setBlendTrim(invRmsTrim)
                    loudnessB.setBlendTrim(invRmsTrim)
                    if (p >= 1f) break
                    delay(16)
                }
                // The standby replaces the primary only after the fade loop ends. Every takeover
                // path above returns before reaching this line.
                adoptPlayerForVersionSwap(primary, standby)
            } finally {
                // Runs on every exit, including the user-takeover return and cancellation, so
                // neither loudness layer keeps a partial trim.
                loudnessA.setBlendTrim(1f)
                loudnessB.setBlendTrim(1f)
                if (!onSwapHoldingSwitchBar) AppSettings.smartMixInProgress.value = false
            }
        } else {
            // No usable standby: replace the item directly on the primary at the aligned position.
            val toPos = align(primary.currentPosition)
            val wasPlaying = primary.playWhenReady
            primary.replaceMediaItem(currentIdx, item)
            primary.seekTo(currentIdx, toPos)
            if (wasPlaying) primary.play()
            refreshCustomLayouts()
            swappingMediaId = null
        }
    } finally {
        // Only the newest swap may clear the alignment flag.
        if (gen == versionSwapGeneration) {
            AppSettings.versionAlignmentInProgress.value = false
        }
    }
}
