package com.music.bitchord.wear

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.google.android.gms.wearable.DataMap
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.toMediaItem
import com.music.bitchord.playback.toSong
import com.music.bitchord.playback.cast.RemoteSpeaker

import kotlinx.coroutines.flow.update
import kotlin.math.roundToInt

/**
 * The watch as a [RemoteSpeaker], in the cast player's place. Pushes the local queue's
 * current track and up to two after it, and tops the watch up as it advances.
 *
 * Display state mirrors the cast player's shape: a freshly requested position stays
 * authoritative for 1.5s, and [playbackState] sits in `BUFFERING` across loads.
 */
class WatchSpeaker(
    private val app: Context,
    /** Supplies the service's current local player, if it has one. */
    private val localPlayer: () -> ExoPlayer?,
    private val onChanged: () -> Unit,
) : RemoteSpeaker {
    override var active: Boolean = false
        private set
    /** The watch's last report: its item, player state, position at [at] (elapsedRealtime) and volume. */
    data class Status(
        val mediaId: String,
        val state: Int,
        val isPlaying: Boolean,
        val positionMs: Long,
        val durationMs: Long,
        val at: Long,
        val volume: Int,
        val volumeMax: Int,
    )

    var status: Status? = null
    /** Whether the session wants playback. */
    private var wantsPlay: Boolean = false
    var loading: Boolean = false
    var finished: Boolean = false
    private var requestedPositionMs: Long = 0L
    private var requestedAt: Long = 0L
    /** Media ids currently pushed to the watch. */
    private var onWatch: List<String> = emptyList()
    private var sink: PlaybackService.SessionPlayer? = null
    private val main = Handler(Looper.getMainLooper())

    private val watchVolume: Pair<Int, Int>?
        get() = status?.takeIf { active && it.volumeMax > 0 }?.let { it.volume to it.volumeMax }

    override val isPlaying: Boolean
        get() = active && !loading && status?.isPlaying == true

    override val playbackState: Int
        get() = when {
            loading -> Player.STATE_BUFFERING
            finished -> Player.STATE_ENDED
            status?.state == Player.STATE_BUFFERING -> Player.STATE_BUFFERING
            else -> Player.STATE_READY
        }

    override val playWhenReady: Boolean get() = wantsPlay
    // For 1.5s after a request the requested position stands; after that a playing
    // position slews with the local clock until the watch's next status.
    override val positionMs: Long
        get() {
            val cur = status
            // The requested position is reported while loading, before any status arrives, and for
            // 1.5s after a request.
            if (loading || cur == null || SystemClock.elapsedRealtime() - requestedAt < 1500) {
                return requestedPositionMs
            }
            // An unknown duration (not above zero) leaves the slewed position unclamped.
            if (!cur.isPlaying) return cur.positionMs
            // For example, status 30000ms taken 2000ms ago reads 32000ms, capped at the duration
            // when one is known.
            val slewed = cur.positionMs + (SystemClock.elapsedRealtime() - cur.at)
            return if (cur.durationMs <= 0 || slewed <= cur.durationMs) slewed else cur.durationMs
        }
    override val durationMs: Long
        get() = status?.durationMs?.takeIf { it > 0 } ?: -9223372036854775807L

    override fun setSink(sink: PlaybackService.SessionPlayer) {
        this.sink = sink
    }

    /** Publishes the watch output state, then notifies the owner. */
    fun changed() {
        // For example, level 7 of max 15 publishes about 0.467. It is 0 when the watch is inactive
        // or reports no max.
        val volume = watchVolume?.let { (level, max) -> level.toFloat() / max } ?: 0f
        WearBridge._watchOutput.update { it.copy(active = active, volume = volume) }
        onChanged()
    }

    fun start() {
        if (active) return
        val player = localPlayer() ?: return
        // With an empty queue there is nothing to hand over, so the watch stays inactive.
        if (player.mediaItemCount == 0) return
        active = true
        WearBridge._watchSession.value = true
        // Streaming is capped at medium quality while the watch plays.
        AppSettings.streamCeilingOverride.value = AudioQuality.MEDIUM
        // Read before pause() and stop() change playWhenReady and the playback state.
        val continuePlaying = player.playWhenReady && player.playbackState != Player.STATE_ENDED
        val localPosition = player.currentPosition.coerceAtLeast(0L)
        // Local playback stops; the watch picks up at the local position.
        player.pause()
        player.stop()
        load(player.currentMediaItem, localPosition, continuePlaying)
        sink?.onRemoteRouteChanged()
        changed()
    }

    fun stop(resume: Boolean) {
        if (!active) return
        // Read everything before status is cleared, since positionMs falls back to
        // requestedPositionMs once status is null.
        val cur = status
        val playing = wantsPlay
        val localPosition = positionMs
        send("stop", "")
        active = false
        WearBridge._watchSession.value = false
        AppSettings.streamCeilingOverride.value = null
        status = null
        loading = false
        finished = false
        onWatch = emptyList()
        // Resume where the watch was, on the queue item it was playing.
        val player = localPlayer()
        if (player != null) {
            val item = cur?.let { indexOf(player, it.mediaId) }
            // If the watch's item is not in the local queue, the seek stays within the current
            // local item.
            if (item != null) player.seekTo(item, localPosition)
            else player.seekTo(localPosition)
            // start() left the player stopped, so it must be prepared again before it can play.
            if (player.playbackState == Player.STATE_IDLE && player.mediaItemCount > 0) {
                player.prepare()
            }
            if (resume && playing) player.play()
        }
        wantsPlay = false
        sink?.onRemoteRouteChanged()
        changed()
    }

    override fun play() {
        if (!active) return
        wantsPlay = true
        // A plain play would not restart a finished watch queue, so the tracks are pushed again.
        if (finished) {
            // The watch finished its queue; reload from the current item.
            finished = false
            localPlayer()?.currentMediaItem?.let { load(it, 0L, true) }
        } else {
            send("play", "")
            changed()
        }
    }

    override fun pause() {
        if (!active) return
        wantsPlay = false
        send("pause", "")
        changed()
    }

    override fun seekTo(positionMs: Long) {
        if (!active) return
        // Negative requests are clamped to 0 before they are sent or reported.
        requestedPositionMs = positionMs.coerceAtLeast(0L)
        requestedAt = SystemClock.elapsedRealtime()
        send("seek", requestedPositionMs.toString())
        changed()
    }

    override fun setVolume(volume: Float) {
        // Without a status the watch's max is unknown, so the request is dropped.
        val cur = status ?: return
        // For example, max 15 at 0.5 gives 7.5, which rounds to 8 and is sent as "=8".
        val steps = (cur.volumeMax * volume.coerceIn(0f, 1f)).roundToInt()
        send("volume", "=$steps")
    }

    override val deviceVolume: Int
        get() {
            val cur = status?.takeIf { it.volumeMax > 0 } ?: return 0
            // Integer percent, truncated: 7 of 15 gives 46.
            return cur.volume * 100 / cur.volumeMax
        }

    override fun onLocalQueueChanged() {
        if (active) sendAhead()
    }

    /** Mirror a local repeat-mode change on the watch. */
    override fun onLocalRepeatChanged(repeatMode: Int) {
        if (!active) return
        send("repeat", repeatMode.toString())
    }

    /** Local playback started while the watch owns output: hand it to the watch. */
    override fun onLocalStartedPlaying(player: Player) {
        if (!active) return
        // Stops the local player so that only the watch outputs.
        player.pause()
        play()
    }

    override fun onLocalTransition(reason: Int, item: MediaItem?) {
        if (!active || item == null) return
        val id = item.mediaId
        when {
            id == status?.mediaId && !loading -> sendAhead() // the watch is already on it
            id in onWatch && !loading -> {
                // Already pushed: jump there on the watch instead of reloading.
                finished = false
                // The new track starts at 0, and that position stands for 1.5s.
                requestedPositionMs = 0L
                requestedAt = SystemClock.elapsedRealtime()
                send("jump", id)
                changed()
            }
            else -> load(
                item, 0L,
                // An automatic transition means the queue was playing on.
                wantsPlay || reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO,
            )
        }
    }

    private fun load(head: MediaItem?, positionMs: Long, play: Boolean) {
        val player = localPlayer() ?: return
        val headId = head?.mediaId ?: return
        // If the head is not in the queue, the window starts at the current index.
        val index = indexOf(player, headId) ?: player.currentMediaItemIndex
        val tracks = tracksFrom(player, index)
        // With no pushable tracks, nothing is sent and the state is left unchanged.
        if (tracks.isEmpty()) return
        wantsPlay = play
        loading = true
        finished = false
        requestedPositionMs = positionMs
        requestedAt = SystemClock.elapsedRealtime()
        // Recorded before sending, so a transition that arrives at once is matched against this
        // window.
        onWatch = tracks.map { it.getString("media_id").orEmpty() }
        send("load", DataMap().apply {
            putDataMapArrayList("tracks", tracks)
            putLong("position_ms", positionMs)
            putBoolean("playing", play)
            putInt("repeat", player.repeatMode)
        }.toByteArray())
        changed()
    }

    private fun sendAhead() {
        val player = localPlayer() ?: return
        // Prefers the track the watch reports, then the first one pushed.
        val headId = status?.mediaId ?: onWatch.firstOrNull() ?: return
        val index = indexOf(player, headId) ?: return
        val ahead = tracksFrom(player, index).drop(1)
        // The head stays listed so a transition back to it is still recognised as on the watch.
        val newOnWatch = ahead.map { it.getString("media_id").orEmpty() } + headId
        // An unchanged window is not sent again.
        if (newOnWatch == onWatch) return
        onWatch = newOnWatch
        send("ahead", DataMap().apply {
            putDataMapArrayList("tracks", ArrayList(ahead))
        }.toByteArray())
    }

    private fun send(action: String, payload: String) {
        send(action, payload.toByteArray())
    }

    /** Fire-and-forget to the watch under the speaker path. */
    private fun send(action: String, payload: ByteArray) {
        // The completion can arrive off the main thread, so changed() is posted to the main
        // looper.
        WearBridge.sendToWatch(app, "/bitchord/speaker/$action", payload) { main.post { changed() } }
    }

    companion object {
        /** The item at [startIndex] and up to two after it, as pushable track maps. */
        private fun tracksFrom(player: Player, startIndex: Int): ArrayList<DataMap> {
            if (startIndex !in 0 until player.mediaItemCount) return ArrayList()
            // For example, with 5 items, start 3 covers 3..4 and start 0 covers 0..2.
            val end = (startIndex + 2).coerceAtMost(player.mediaItemCount - 1)
            val tracks = ArrayList<DataMap>()
            for (i in startIndex..end) {
                val item = player.getMediaItemAt(i)
                val metadata = item.mediaMetadata
                // Items without a URI get one rebuilt from their song; items with none are skipped.
                val uri = item.localConfiguration?.uri
                    ?: item.toSong().toMediaItem().localConfiguration?.uri ?: continue
                tracks.add(DataMap().apply {
                    putString("media_id", item.mediaId)
                    putString("title", metadata.title?.toString().orEmpty())
                    putString("artist", metadata.artist?.toString().orEmpty())
                    putString("uri", uri.toString())
                })
            }
            return tracks
        }

        /** Position of [mediaId] in the local queue, searched from the live cursor. */
        private fun indexOf(player: Player, mediaId: String): Int? {
            // The cursor reads -1 when there is none.
            val start = player.currentMediaItemIndex.coerceAtLeast(0)
            // When ids repeat, the first match at or after the cursor wins, then the search wraps
            // to earlier items.
            return (start until player.mediaItemCount).firstOrNull {
                player.getMediaItemAt(it).mediaId == mediaId
            } ?: (0 until start).firstOrNull { player.getMediaItemAt(it).mediaId == mediaId }
        }
    }
}
