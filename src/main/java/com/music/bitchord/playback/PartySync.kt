package com.music.bitchord.playback

import android.os.SystemClock
import androidx.media3.exoplayer.ExoPlayer
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.PartyTrack
import com.music.bitchord.data.listentogether.publishPlayback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Keeps the service's [player] in step with the Listen Together party: it follows the party's
 * track, play state and position, and tells the party what this member plays while it may steer.
 */
class PartySync(private val scope: CoroutineScope, val player: () -> ExoPlayer?) {
    /** What a party update is judged by: the party, its playback sequence and its queue. */
    data class ReconcileKey(val code: String?, val seq: Long, val queueSeq: Long)

    /** The jobs this sync started; the service cancels them when it goes. */
    val jobs = ArrayList<Job>()
    var publishJob: Job? = null
    var startJob: Job? = null

    /** Paused here while the party plays (a member's own pause under locked controls). */
    var locallyPaused = false
    /** Paused because another app took the audio focus. */
    var focusLost = false
    var rejoining = false
    /** The party track being loaded into the player. */
    var loadingVideoId: String? = null
    var lastPartyCode: String? = null
    /** Sequences this member's last publish waits to see echoed, and the quiet time until then. */
    var awaitPlaybackSeq = 0L
    var awaitQueueSeq = 0L
    var reconcileQuietUntilMs = 0L

    companion object {
        /** A play held back until the party's shared start time. */
        @Volatile
        @JvmStatic
        var deferredPlayPending = false

        /** Positions closer than this to the party's are left alone. */
        private const val DRIFT_MS = 1_500L

        @JvmName("holdDeferredPlay")
        fun setDeferredPlayPending(value: Boolean) {
            deferredPlayPending = value
        }
    }

    fun start() {
        val start = PartySyncStart(this)
        jobs += scope.launch { start.watchState() }
        jobs += scope.launch { start.reconcileLoop() }
    }

    /** Brings the player to the party's track, play state and position. */
    fun reconcile() {
        val state = ListenTogether.state.value
        if (!state.inParty) return
        if (SystemClock.elapsedRealtime() < reconcileQuietUntilMs) return
        val p = player() ?: return
        val track = state.playback.track ?: return
        if (p.currentMediaItem?.mediaId != track.videoId) {
            if (loadingVideoId == track.videoId) return
            loadingVideoId = track.videoId
            jobs += scope.launch { loadQueue(state, track) }
            return
        }
        loadingVideoId = null
        val play = state.playback.isPlaying && !locallyPaused && !focusLost
        if (play && ListenTogether.msUntilStart() > 0L) {
            // The shared start is still ahead: play once it is reached.
            if (!deferredPlayPending) {
                deferredPlayPending = true
                startJob?.cancel()
                startJob = scope.launch { PartySyncStart(this@PartySync).deferredPlay() }
            }
            return
        }
        if (play != p.playWhenReady) if (play) p.play() else p.pause()
        val target = ListenTogether.partyPositionMs()?.takeIf { state.clockSynced } ?: return
        if (abs(p.currentPosition - target) > DRIFT_MS) p.seekTo(target)
    }

    /** The party's queue around [track], started at the party's position. */
    private fun loadQueue(state: ListenTogether.State, track: PartyTrack) {
        val queue = state.queue.items
        val index = com.music.bitchord.data.listentogether.partyQueueIndexOf(state.queue, state.playback, track.videoId)
        val tracks = if (index >= 0) queue else listOf(track)
        val p = player() ?: run { loadingVideoId = null; return }
        p.setMediaItems(tracks.toMediaItems(), index.coerceAtLeast(0), ListenTogether.partyPositionMs() ?: state.playback.positionMs)
        p.prepare()
        reconcile()
    }

    /** Tells the party what this member plays, unless the host alone steers. */
    fun publish() {
        val state = ListenTogether.state.value
        if (!state.inParty || state.controlsLocked) return
        val p = player() ?: return
        val song = p.currentMediaItem?.toSong() ?: return
        val track = PartyTrack(song.videoId, song.title, song.artist, song.thumbnailUrl, song.durationMs.takeIf { it > 0L }, song.fromAutoplay)
        awaitPlaybackSeq = state.playback.seq + 1
        ListenTogether.publishPlayback(track, p.currentPosition.coerceAtLeast(0L), p.playWhenReady)
    }

    /** This member changed what plays: the party hears of it shortly, and is not followed meanwhile. */
    fun onLocalIntent() {
        reconcileQuietUntilMs = SystemClock.elapsedRealtime() + 2_000L
        publishJob?.cancel()
        publishJob = scope.launch { PartySyncStart(this@PartySync).publishLater() }
    }
}

/** Follows the party state for [sync]: leaving a party clears its flags; every change reconciles. */
class StartStateCollector(private val sync: PartySync) : FlowCollector<ListenTogether.State> {
    override suspend fun emit(value: ListenTogether.State) {
        if (value.code != sync.lastPartyCode) {
            if (value.code == null) {
                sync.loadingVideoId = null
                sync.focusLost = false
                sync.rejoining = false
                sync.locallyPaused = false
            }
            sync.lastPartyCode = value.code
        }
        if (value.playback.seq >= sync.awaitPlaybackSeq) sync.reconcileQuietUntilMs = 0L
        sync.reconcile()
    }
}
