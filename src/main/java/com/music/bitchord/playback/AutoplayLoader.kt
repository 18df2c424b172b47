package com.music.bitchord.playback

import androidx.media3.common.Player
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.autoplaySupplierId
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Loads the next batch of autoplay suggestions for [current] and queues them, either
 * locally or through the party. An empty batch on the last track is retried once after
 * a short pause, then after longer pauses with the seed moved further back in the queue.
 */
internal class AutoplayLoader(
    private val service: PlaybackService,
    private val current: Song,
    private val needed: Int,
) {
    private val videoId = current.videoId
    private val sessionSongHistory = service.sessionSongHistory

    suspend fun run(scope: CoroutineScope) {
        var batchSize = needed
        var retriesLeft = 1
        // How many tracks before the current one the seed is taken from.
        var stepsBack = 0
        while (true) {
            if (!scope.isActive) return
            val p = service.player ?: return
            val st = ListenTogether.state.value
            if (!PlaybackService.autoplayEnabled(st) || p.repeatMode == Player.REPEAT_MODE_ALL) return
            if (p.currentMediaItem?.mediaId != videoId) return
            if (st.inParty && autoplaySupplierId(st) != st.you?.memberId) return // another member supplies autoplay

            val localQueue = (0 until p.mediaItemCount).map { p.getMediaItemAt(it).toSong() }
            val partyQueue = if (st.inParty) st.queue.items else emptyList()
            val userQueue = (partyQueue.map { it.toSong() } + localQueue).let { q ->
                // Songs heard this session count as queued so they are not suggested again.
                if (AppSettings.dontRepeatSuggestions.value) sessionSongHistory + q else q
            }
            // With zero steps back the current song is the seed; otherwise, for example, index 7
            // and two steps back seed from item 5.
            val seedIndex = if (stepsBack != 0) p.currentMediaItemIndex - stepsBack else -1
            val seedSong = if (seedIndex >= 0) p.getMediaItemAt(seedIndex).toSong() else current

            val fresh = loadAutoplayTracks(userQueue, seedSong, batchSize).onFailure {
                TrackLog.w("BitChord", "notification autoplay failed: ${it.message}", videoId)
            }.getOrDefault(emptyList())

            // The load suspends, so the player, party state and current track are checked again
            // before anything is queued.
            val now = service.player ?: return
            val s = ListenTogether.state.value
            if (!PlaybackService.autoplayEnabled(s) || now.repeatMode == Player.REPEAT_MODE_ALL) return
            if (now.currentMediaItem?.mediaId != videoId) return
            if (s.inParty && autoplaySupplierId(s) != s.you?.memberId) return
            if (fresh.isNotEmpty()) {
                if (s.inParty) {
                    if (!service.topUpPartyAutoplay(videoId, fresh)) {
                        TrackLog.w("BitChord", "party did not take AutoPlay's tracks; releasing the seed to retry", videoId)
                        service.autoplaySeed = null
                        return
                    }
                } else {
                    // Local queue: skip recordings already queued, then top up to 10 autoplay songs ahead.
                    val queued = (0 until now.mediaItemCount).map { now.getMediaItemAt(it).toSong() }
                    val fromAutoPlay = ((now.currentMediaItemIndex + 1) until now.mediaItemCount)
                        .count { now.getMediaItemAt(it).fromAutoplay }
                    // For example, four autoplay items after the current one leave room for six;
                    // more than ten gives zero below.
                    val space = 10 - fromAutoPlay
                    val fresher = fresh.filter { f -> queued.none { QueueBuilder.isSameRecording(it, f) } }
                    val toQueue = fresher.take(space.coerceAtLeast(0))
                    if (toQueue.isNotEmpty()) now.addMediaItems(toQueue.map { it.toMediaItem() })
                }
                // The whole batch is recorded, including songs filtered out or beyond the space,
                // so none is suggested again.
                if (AppSettings.dontRepeatSuggestions.value) sessionSongHistory += fresh
                return
            }

            // Nothing came back: only retry while the current track is the last one queued.
            val index = now.currentMediaItemIndex
            if (index < 0 || index != now.mediaItemCount - 1) return
            // The first empty batch waits 2 s; later ones wait 15 s, then longer while paused,
            // seeding one track further back each time and returning to the current song once the
            // start is passed.
            if (retriesLeft-- > 0) {
                delay(2000L)
            } else {
                delay(15000L)
                while (scope.isActive && service.player?.playWhenReady == false) delay(15000L)
                stepsBack++
                if (index - stepsBack < 0) stepsBack = 0
            }
            // Retries always ask for ten, whatever was first needed.
            batchSize = 10
        }
    }
}
