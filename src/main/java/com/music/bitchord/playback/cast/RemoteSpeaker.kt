package com.music.bitchord.playback.cast

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.music.bitchord.playback.PlaybackService

/**
 * An output that plays the local queue somewhere else (a cast receiver, the watch). While
 * [active], the session player reads its state from here and sends transport commands here; the
 * local player is kept stopped.
 */
interface RemoteSpeaker {
    val active: Boolean
    val isPlaying: Boolean
    val playbackState: Int
    val playWhenReady: Boolean
    val positionMs: Long
    val durationMs: Long

    /** Volume in percent, 0..100. */
    val deviceVolume: Int

    fun setSink(sink: PlaybackService.SessionPlayer)
    fun play()
    fun pause()
    fun seekTo(positionMs: Long)

    /** Volume as a fraction, 0..1. */
    fun setVolume(volume: Float)
    fun onLocalQueueChanged()
    fun onLocalRepeatChanged(repeatMode: Int)
    fun onLocalStartedPlaying(player: Player)
    fun onLocalTransition(reason: Int, item: MediaItem?)
}
