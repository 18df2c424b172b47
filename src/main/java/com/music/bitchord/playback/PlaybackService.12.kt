package com.music.bitchord.playback

import android.media.AudioDeviceInfo
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.settings.AppSettings
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PlaybackService : MediaLibraryService() {

    private val equalizerProcessorA = EqualizerProcessor(SAMPLE_RATE, CHANNEL_COUNT)
    private val equalizerProcessorB = EqualizerProcessor(SAMPLE_RATE, CHANNEL_COUNT)
    private var crossfade: CrossfadeController? = null

    private var player: ExoPlayer? = null

    private var boundedContextToken: String? = null
    private var boundedContextWindow: QueueWindow? = null
    private val boundedContextRegistry = ContextRegistry()
    private var boundedEditState = BoundedQueueEditState()

    /**
     * The active version-swap coroutine and its generation token, cancelled and
     * bumped each time a new swap is scheduled.
     */
    private var versionSwapJob: Job? = null
    private var versionSwapGeneration = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Swaps the current track for another version of it. The swap is aligned when a
     * precomputed timing map exists or [AppSettings.smartVersionAlignment] is on.
     */
    fun smoothSwapCurrentTrackVersion(item: MediaItem) {
        val player = player ?: return
        val currentIndex = player.currentMediaItemIndex
        // The index is captured before launching and must address an existing item; an empty queue
        // or unset index skips the swap.
        if (currentIndex < 0 || currentIndex >= player.mediaItemCount) return
        val current = player.currentMediaItem ?: return
        val mediaId = current.mediaId
        if (ListenTogether.state.value.inParty) {
            TrackLog.d("BitChord", "version swap ignored: in a Listen Together party", mediaId)
            return
        }
        if (crossfade?.isTransitioning() == true) {
            TrackLog.d("BitChord", "version swap deferred: Automix is mid-transition", mediaId)
            return
        }
        val from = current.toSong()
        val to = item.toSong()
        val map = YtMusicRepository.versionTimeMap(from.videoId, to.videoId)
        // Smart alignment is only a fallback, used when no precomputed timing map exists for this
        // pair of video ids; a map always makes the swap aligned.
        val smartFallback = map == null && AppSettings.smartVersionAlignment.value
        val aligned = smartFallback || map != null
        versionSwapJob?.cancel()
        // The generation goes to the launched swap alongside the cancel, so each swap carries the
        // number it started with and a newer schedule always holds a higher one.
        val generation = ++versionSwapGeneration
        versionSwapJob =
            scope.launch(Dispatchers.Main) {
                runVersionSwap(item, aligned, player, smartFallback, from, to, map, currentIndex, generation)
            }
    }

    fun applyBoundedContextTopUp() {
        val player = player ?: return
        val window = boundedContextWindow ?: return
        val snapshot = boundedContextRegistry.snapshot() ?: return
        val songs = snapshot.songs
        // A snapshot taken for another context token is stale and is ignored.
        if (snapshot.contextToken != boundedContextToken) return
        // The window grows to cover every song the snapshot now holds, so canonical indices from
        // it can be used to index songs.
        window.extendTo(songs.size)
        // Uses the anchor from the player when it has one, else keeps the window's own position.
        val anchor = boundedContextAnchor(player) ?: window.currentIndex ?: return
        if (window.currentIndex != anchor) window.jumpTo(anchor)
        val currentIndex = player.currentMediaItemIndex
        val following =
            if (currentIndex >= 0 && currentIndex < player.mediaItemCount) {
                (currentIndex + 1 until player.mediaItemCount).map { player.getMediaItemAt(it) }
            } else {
                emptyList()
            }
        val queued =
            following
                .filter { it.queueTier == QueueTier.CONTEXT }
                .mapNotNull { item ->
                    QueueShuffle.getCanonicalIndex(item, QueueShuffle.ctx)?.let { canonicalIndex ->
                        QueueWindowEntry(canonicalIndex, item.contextCycleId ?: window.activeCycleId)
                    }
                }
        val continuationState = snapshot.continuationState
        // Planning wraps back to the start only under repeat-all, and only once the context has no
        // further continuation.
        val wrapsAround =
            player.repeatMode == Player.REPEAT_MODE_ALL &&
                (continuationState == ContinuationState.EXHAUSTED || continuationState == ContinuationState.BLOCKED)
        var additions: List<QueueWindowEntry> = emptyList()
        // Only top up while fewer than 12 context items are queued ahead, and only
        // when the queued items still match the window's planned order.
        if (queued.size < 12) {
            val planned = physicalUpcoming(window, wrapsAround)
            // Context items already queued must be an exact prefix of the planned order, matching
            // both canonical index and cycle id. Otherwise nothing is added, so a user-reordered
            // queue is never extended. With 4 matching queued and 10 planned, the 6 after them are
            // appended.
            if (queued.size <= planned.size &&
                queued.indices.all {
                    queued[it].canonicalIndex == planned[it].canonicalIndex && queued[it].cycleId == planned[it].cycleId
                }
            ) {
                additions = planned.drop(queued.size)
            }
        }
        if (additions.isEmpty()) return
        // New context items go ahead of the first autoplay item, or at the end.
        val insertAt =
            (currentIndex + 1 until player.mediaItemCount).firstOrNull {
                player.getMediaItemAt(it).queueTier == QueueTier.AUTOPLAY
            } ?: player.mediaItemCount
        player.addMediaItems(
            insertAt,
            additions.map { entry ->
                boundedMediaItem(entry.canonicalIndex, entry.cycleId, songs[entry.canonicalIndex])
            },
        )
    }

    fun applyDeferredBoundedQueueEdit() {
        val player = player ?: return
        val window = boundedContextWindow ?: return
        if (ListenTogether.state.value.inParty) return
        if (crossfade?.isTransitioning() == true) return
        val state = boundedEditState
        val settlement =
            if (state.desiredShuffle != null || state.refreshPending || state.topUpPending) {
                BoundedQueueSettlement(
                    state.copy(desiredShuffle = null, refreshPending = false, topUpPending = false),
                    BoundedQueueEdit(
                        state.contextGeneration,
                        state.desiredShuffle,
                        state.refreshPending,
                        state.topUpPending,
                    ),
                )
            } else {
                BoundedQueueSettlement(state, null)
            }
        val edit = settlement.edit ?: return
        val desiredShuffle = edit.desiredShuffle
        // Pending flags are cleared before any edit is applied, so each request runs once; the
        // context generation is kept.
        boundedEditState = settlement.state
        boundedContextAnchor(player)?.let { anchor ->
            if (window.currentIndex != anchor) window.jumpTo(anchor)
        }
        if (desiredShuffle != null) {
            // A fresh seed is drawn each time but stored only when shuffle is being turned on.
            val seed = Random.nextLong()
            if (desiredShuffle != window.shuffled) {
                window.shuffled = desiredShuffle
                if (desiredShuffle) window.seed = seed
                // Planned cycles follow the old order and would be invalid after the switch.
                window.plannedCycles.clear()
                val current = window.currentIndex
                if (current != null) {
                    window.logicalOrder =
                        if (desiredShuffle) {
                            // The shuffled order is anchored at the current song so it stays in
                            // place; the cursor then points at it and it counts as consumed.
                            window.shuffledOrderAnchoredAt(current, window.activeCycleId)
                        } else {
                            IntArray(window.canonicalCount) { it }
                        }
                    window.rebuildInverse()
                    window.logicalCursor = window.inversePositions[current]
                    window.consumed.add(current)
                } else {
                    // With no current song, the order falls back to canonical order and the cursor
                    // and consumed set are left as they are.
                    window.logicalOrder = IntArray(window.canonicalCount) { it }
                    window.rebuildInverse()
                }
            }
            QueueShuffle._enabled.value = desiredShuffle
            AppSettings.setShuffleEnabled(desiredShuffle)
            replaceBoundedUpcoming(player, window)
        }
        if (edit.refresh) replaceBoundedUpcoming(player, window)
        if (edit.topUp) applyBoundedContextTopUp()
        refreshCustomLayouts()
    }

    fun applyEqualizer() {
        val enabled = AppSettings.equalizerEnabled.value
        val curve =
            when (AppSettings.equalizerMode.value.ordinal) {
                0 -> {
                    val toneX = AppSettings.equalizerToneX.value
                    val toneY = AppSettings.equalizerToneY.value
                    val focused = AppSettings.equalizerFocused.value
                    val gains = FloatArray(10)
                    val qs = FloatArray(10) { 0.707f }
                    // Each axis spans -5..5 steps of 1.2 dB, so ±6 dB; toneX 3 gives band 7 -3.6
                    // dB and band 9 +3.6 dB.
                    val tilt = toneX.coerceIn(-5, 5) * 1.2f
                    val mid = toneY.coerceIn(-5, 5) * 1.2f
                    // Bands 7 and 9 tilt against each other; band 8 carries the mid.
                    gains[7] = -tilt
                    gains[9] = tilt
                    gains[8] = mid
                    // Focused mode narrows the mid band and sharpens the shelves.
                    val shelfQ = if (focused) 0.9f else 0.5f
                    val midQ = if (focused) 2.2f else 0.7f
                    qs[7] = shelfQ
                    qs[9] = shelfQ
                    qs[8] = midQ
                    EqCurve.of(gains, qs)
                }
                1 -> {
                    val bandsDb = AppSettings.equalizerBands.value
                    val gains = FloatArray(10)
                    val qs = FloatArray(10) { 0.707f }
                    // Only bands 0-6 come from the user, clamped to ±12 dB, with missing entries
                    // at 0 dB; bands 7-9 stay flat.
                    for (i in 0 until 7) {
                        gains[i] = bandsDb.getOrElse(i) { 0f }.toFloat().coerceIn(-12f, 12f)
                        qs[i] = 1f
                    }
                    EqCurve.of(gains, qs)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        val balance = AppSettings.equalizerBalance.value.toFloat()
        // Both processors always receive the same tuning, with balance clamped to -1..1.
        equalizerProcessorA.target =
            if (enabled) EqualizerProcessor.Tuning(curve, balance.coerceIn(-1f, 1f)) else EqualizerProcessor.Tuning.OFF
        equalizerProcessorB.target =
            if (enabled) EqualizerProcessor.Tuning(curve, balance.coerceIn(-1f, 1f)) else EqualizerProcessor.Tuning.OFF
    }

    companion object {
        @JvmStatic
        fun nextMediaIdOf(player: ExoPlayer): String? {
            val nextIndex = player.nextMediaItemIndex
            // nextMediaItemIndex is C.INDEX_UNSET at the end of a non-repeating queue, which
            // yields null.
            if (nextIndex != C.INDEX_UNSET && nextIndex >= 0 && nextIndex < player.mediaItemCount) {
                return player.getMediaItemAt(nextIndex).mediaId
            }
            return null
        }

        @JvmStatic
        fun publishLoudnessFor(mediaId: String?) {
            val gainMb = loudnessGainMb(mediaId)
            val loudness = mediaId?.takeIf { it.isNotBlank() }?.let { StreamResolver.loudness[it] }
            if (gainMb != null && loudness != null) {
                // The gain is in millibels; 350 mB is published as 3.5 dB. A blank id or any
                // missing value publishes nulls.
                AudioOutputStatus.publishLoudness(gainMb / 100f, loudness.toFloat())
                return
            }
            AudioOutputStatus.publishLoudness(null, null)
        }

        @JvmStatic
        fun resolveActiveRouteKind(info: AudioDeviceInfo?): AudioRouting.Kind {
            if (info == null) return AudioRouting.Kind.PHONE
            // A missing device or an unmapped device type is reported as the phone route.
            return AudioRouting.kindOf(info.type) ?: AudioRouting.Kind.PHONE
        }
    }
}
