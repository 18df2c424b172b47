package com.music.bitchord

import android.media.AudioFormat
import android.media.AudioTrack
import android.os.SystemClock
import java.nio.ByteBuffer
import kotlin.math.min
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The phone's speaker for a test that listens in time: an AudioTrack that takes no more frames than its buffer holds
 * and plays them at its sample rate on the clock the main looper steps. Robolectric's own counts each frame played as
 * it is written, so a song is over as soon as it is decoded.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var written = 0L
    private var playedBefore = 0L
    private var playingSince = -1L

    private fun played(): Long {
        val running = if (playingSince < 0) 0L else (SystemClock.uptimeMillis() - playingSince) * track.sampleRate / 1000
        return min(written, playedBefore + running)
    }

    /** The bytes of [size] that fit in the buffer now, in whole frames. */
    private fun room(size: Int): Int {
        val bytes = when (track.audioFormat) {
            AudioFormat.ENCODING_PCM_8BIT -> 1
            AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
            AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_32BIT -> 4
            else -> 2
        } * track.channelCount
        return (min(size.toLong(), (track.bufferSizeInFrames - (written - played())) * bytes) / bytes * bytes).toInt()
            .also { written += it / bytes }
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = played().toInt()

    @Implementation
    override fun native_write_byte(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, format: Int, isBlocking: Boolean): Int =
        super.native_write_byte(audioData, offsetInBytes, room(sizeInBytes), format, isBlocking)

    @Implementation(minSdk = 29)
    override fun native_write_native_bytes(audioData: ByteBuffer, positionInBytes: Int, sizeInBytes: Int, format: Int, blocking: Boolean): Int =
        super.native_write_native_bytes(audioData, positionInBytes, room(sizeInBytes), format, blocking)

    @Implementation
    override fun play() {
        super.play()
        if (playingSince < 0) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        playedBefore = played()
        playingSince = -1L
    }

    @Implementation
    protected fun native_stop() = native_pause()

    @Implementation
    override fun flush() {
        super.flush()
        written = 0L
        playedBefore = 0L
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis()
    }
}
