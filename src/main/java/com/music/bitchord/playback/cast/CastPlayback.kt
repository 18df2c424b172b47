package com.music.bitchord.playback.cast

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.music.bitchord.playback.PlaybackService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The cast receiver as a [RemoteSpeaker]: on a session start the local queue's current track is
 * loaded on the receiver at the local position and the local player stops; each local transition
 * loads the new track there. A freshly requested position stays authoritative for 1.5s.
 */
class CastPlayback(private val service: PlaybackService) : RemoteSpeaker {
    override var active: Boolean = false
        private set
    var sink: PlaybackService.SessionPlayer? = null
        private set
    private var client: RemoteMediaClient? = null
    private var session: CastSession? = null
    private var wantsPlay = false
    private var loading = false
    private var requestedPositionMs = 0L
    private var requestedAt = 0L
    private var loadJob: Job? = null
    private val main = Handler(Looper.getMainLooper())

    private val callback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            val status = client?.mediaStatus
            val fetching = loadJob?.isActive == true
            if (!fetching && status != null && status.playerState != MediaStatus.PLAYER_STATE_LOADING) loading = false
            session?.let { CastController.onReceiverVolume(it.volume.toFloat()) }
            // The receiver finished its track: the local queue moves on.
            if (status?.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                status.idleReason == MediaStatus.IDLE_REASON_FINISHED && wantsPlay && !loading
            ) {
                service.player?.takeIf { it.hasNextMediaItem() }?.seekToNextMediaItem()
            }
            sink?.onRemoteRouteChanged()
        }
    }

    override val isPlaying: Boolean
        get() = active && !loading && client?.isPlaying == true

    override val playbackState: Int
        get() {
            val status = client?.mediaStatus
            return when {
                loading -> Player.STATE_BUFFERING
                status == null -> Player.STATE_READY
                status.playerState == MediaStatus.PLAYER_STATE_BUFFERING ||
                    status.playerState == MediaStatus.PLAYER_STATE_LOADING -> Player.STATE_BUFFERING
                status.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                    status.idleReason == MediaStatus.IDLE_REASON_FINISHED -> Player.STATE_ENDED
                else -> Player.STATE_READY
            }
        }

    override val playWhenReady: Boolean get() = wantsPlay

    override val positionMs: Long
        get() {
            val c = client
            if (loading || c == null || SystemClock.elapsedRealtime() - requestedAt < 1500) return requestedPositionMs
            return c.approximateStreamPosition
        }

    override val durationMs: Long
        get() = client?.streamDuration?.takeIf { it > 0 } ?: C.TIME_UNSET

    override val deviceVolume: Int
        get() = ((session?.volume ?: 0.0) * 100).toInt()

    override fun setSink(sink: PlaybackService.SessionPlayer) {
        this.sink = sink
    }

    /**
     * Takes over output for [session]. A [resume]d session that already plays something keeps
     * it; otherwise the local track is loaded at the local position. Throws when the session has
     * no media channel, so the caller can release and tell the user.
     */
    fun beginSession(session: CastSession, resume: Boolean) {
        val c = session.remoteMediaClient ?: error("cast session has no media client")
        release()
        this.session = session
        client = c
        c.registerCallback(callback)
        active = true
        val local = service.player
        val position = local?.currentPosition?.coerceAtLeast(0L) ?: 0L
        val play = local?.let { it.playWhenReady && it.playbackState != Player.STATE_ENDED } ?: false
        local?.pause()
        wantsPlay = play
        if (!(resume && c.mediaStatus != null)) load(local?.currentMediaItem, position, play)
        sink?.onRemoteRouteChanged()
    }

    /** Leaves the receiver; the local player resumes where the receiver was. */
    fun release() {
        if (!active) return
        val position = positionMs
        val playing = wantsPlay
        loadJob?.cancel()
        client?.unregisterCallback(callback)
        client = null
        session = null
        active = false
        loading = false
        wantsPlay = false
        service.player?.let { p ->
            p.seekTo(position.coerceAtLeast(0L))
            if (p.playbackState == Player.STATE_IDLE && p.mediaItemCount > 0) p.prepare()
            if (playing) p.play()
        }
        sink?.onRemoteRouteChanged()
    }

    fun say(message: Int) {
        main.post { Toast.makeText(service, message, Toast.LENGTH_SHORT).show() }
    }

    override fun play() {
        if (!active) return
        wantsPlay = true
        client?.play()
        sink?.onRemoteRouteChanged()
    }

    override fun pause() {
        if (!active) return
        wantsPlay = false
        client?.pause()
        sink?.onRemoteRouteChanged()
    }

    override fun seekTo(positionMs: Long) {
        if (!active) return
        requestedPositionMs = positionMs.coerceAtLeast(0L)
        requestedAt = SystemClock.elapsedRealtime()
        client?.seek(MediaSeekOptions.Builder().setPosition(requestedPositionMs).build())
        sink?.onRemoteRouteChanged()
    }

    override fun setVolume(volume: Float) = CastController.setVolume(volume)

    override fun onLocalQueueChanged() = Unit

    override fun onLocalRepeatChanged(repeatMode: Int) = Unit

    /** Local playback started while the receiver owns output: hand it to the receiver. */
    override fun onLocalStartedPlaying(player: Player) {
        if (!active) return
        player.pause()
        play()
    }

    override fun onLocalTransition(reason: Int, item: MediaItem?) {
        if (!active || item == null) return
        load(item, 0L, wantsPlay || reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
    }

    private fun load(item: MediaItem?, positionMs: Long, play: Boolean) {
        item ?: return
        wantsPlay = play
        loading = true
        requestedPositionMs = positionMs
        requestedAt = SystemClock.elapsedRealtime()
        loadJob?.cancel()
        loadJob = service.scope.launch {
            val stream = service.youtubeUrlFor(item)
            val c = client
            if (stream == null || c == null) {
                loading = false
                say(com.turboflix.music.R.string.cast_connect_failed)
                return@launch
            }
            val meta = item.mediaMetadata
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
                putString(MediaMetadata.KEY_TITLE, meta.title?.toString().orEmpty())
                putString(MediaMetadata.KEY_ARTIST, meta.artist?.toString().orEmpty())
                meta.artworkUri?.let { addImage(WebImage(Uri.parse(it.toString()))) }
            }
            val info = MediaInfo.Builder(stream.url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(stream.mimeType)
                .setMetadata(metadata)
                .build()
            c.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(info)
                    .setAutoplay(play)
                    .setCurrentTime(positionMs)
                    .build()
            )
            sink?.onRemoteRouteChanged()
        }
    }
}
