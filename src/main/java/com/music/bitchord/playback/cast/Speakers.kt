package com.music.bitchord.playback.cast

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.wear.WearBridge

/**
 * The service's remote outputs as one [RemoteSpeaker]: the cast receiver when it is active, else
 * the watch when it is, else the (inactive) cast receiver. Local-player events go to every
 * output, each ignoring them while inactive.
 */
class Speakers(private val service: PlaybackService) : RemoteSpeaker {
    private val all: List<RemoteSpeaker>
        get() = listOfNotNull(service.castPlayback, WearBridge.speaker)

    private val current: RemoteSpeaker
        get() = all.firstOrNull { it.active } ?: service.castPlayback

    override val active: Boolean get() = all.any { it.active }
    override val isPlaying: Boolean get() = current.isPlaying
    override val playbackState: Int get() = current.playbackState
    override val playWhenReady: Boolean get() = current.playWhenReady
    override val positionMs: Long get() = current.positionMs
    override val durationMs: Long get() = current.durationMs
    override val deviceVolume: Int get() = current.deviceVolume

    override fun setSink(sink: PlaybackService.SessionPlayer) = all.forEach { it.setSink(sink) }
    override fun play() = current.play()
    override fun pause() = current.pause()
    override fun seekTo(positionMs: Long) = current.seekTo(positionMs)
    override fun setVolume(volume: Float) = current.setVolume(volume)
    override fun onLocalQueueChanged() = all.forEach { it.onLocalQueueChanged() }
    override fun onLocalRepeatChanged(repeatMode: Int) = all.forEach { it.onLocalRepeatChanged(repeatMode) }
    override fun onLocalStartedPlaying(player: Player) = all.forEach { it.onLocalStartedPlaying(player) }
    override fun onLocalTransition(reason: Int, item: MediaItem?) = all.forEach { it.onLocalTransition(reason, item) }
}
