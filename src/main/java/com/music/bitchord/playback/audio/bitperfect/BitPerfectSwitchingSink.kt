/*
 * Hands every Media3 sink call to one of two sinks. Each configure picks the bit-perfect sink when
 * it accepts the format and the default sink otherwise; when the pick changes, the sink left
 * behind is reset before the new one is configured. Buffer, position, play, pause, flush and
 * end-of-stream calls go to the current sink only. Most settings reach both sinks, so a later
 * switch finds them already applied, while the player id, clock, preferred device and offload mode
 * reach only the default sink.
 */
package com.music.bitchord.playback.audio.bitperfect

import android.media.AudioDeviceInfo
import androidx.media3.common.AudioAttributes
import androidx.media3.common.AuxEffectInfo
import androidx.media3.common.Format
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.audio.AudioSink
import java.nio.ByteBuffer

/**
 * A player's audio sink: the normal [default] chain, or [bitPerfect] for each stream the
 * bit-perfect output takes as it is. Every configure picks one of the two; the one left is reset,
 * so it holds no audio and no device. Settings reach both, so a switch keeps them.
 */
@UnstableApi
internal class BitPerfectSwitchingSink(
    private val default: AudioSink,
    private val bitPerfect: BitPerfectAudioSink,
) : AudioSink {
    /** The sink the stream now goes to. */
    private var current: AudioSink = default

    /**
     * Both sinks get the listener, so the player hears from whichever one is current.
     */
    override fun setListener(listener: AudioSink.Listener) {
        default.setListener(listener)
        bitPerfect.setListener(listener)
    }

    override fun setPlayerId(playerId: PlayerId?) = default.setPlayerId(playerId)

    override fun setClock(clock: Clock) = default.setClock(clock)

    /**
     * A format counts as supported when either sink takes it, and the bit-perfect sink is asked
     * first.
     */
    override fun supportsFormat(format: Format): Boolean =
        bitPerfect.canAccept(format) || default.supportsFormat(format)

    /**
     * A format the bit-perfect sink accepts is reported as directly supported, whatever the
     * default sink would say.
     */
    override fun getFormatSupport(format: Format): Int =
        if (bitPerfect.canAccept(format)) AudioSink.SINK_FORMAT_SUPPORTED_DIRECTLY else default.getFormatSupport(format)

    override fun getFormatOffloadSupport(format: Format) = default.getFormatOffloadSupport(format)

    /**
     * With two formats in a row that the same sink accepts, no reset happens and that sink is
     * simply configured again.
     */
    override fun configure(inputFormat: Format, specifiedBufferSize: Int, outputChannels: IntArray?) {
        val next = if (bitPerfect.canAccept(inputFormat)) bitPerfect else default
        // The check compares references, so only a real switch resets anything.
        if (next !== current) {
            // The sink being left is reset first, so it holds no audio and no device while the
            // other one plays.
            current.reset()
            current = next
        }
        current.configure(inputFormat, specifiedBufferSize, outputChannels)
    }

    override fun getCurrentPositionUs(sourceEnded: Boolean): Long = current.getCurrentPositionUs(sourceEnded)
    override fun play() = current.play()
    override fun handleDiscontinuity() = current.handleDiscontinuity()

    override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long, encodedAccessUnitCount: Int): Boolean =
        current.handleBuffer(buffer, presentationTimeUs, encodedAccessUnitCount)

    override fun playToEndOfStream() = current.playToEndOfStream()
    override fun isEnded(): Boolean = current.isEnded
    override fun hasPendingData(): Boolean = current.hasPendingData()

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        default.setPlaybackParameters(playbackParameters)
        bitPerfect.setPlaybackParameters(playbackParameters)
    }

    /**
     * Getters read from the current sink, which already holds the same settings through the
     * setters that reach both.
     */
    override fun getPlaybackParameters(): PlaybackParameters = current.playbackParameters

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {
        default.setSkipSilenceEnabled(skipSilenceEnabled)
        bitPerfect.setSkipSilenceEnabled(skipSilenceEnabled)
    }

    override fun getSkipSilenceEnabled(): Boolean = current.skipSilenceEnabled

    override fun setAudioAttributes(audioAttributes: AudioAttributes) {
        default.setAudioAttributes(audioAttributes)
        bitPerfect.setAudioAttributes(audioAttributes)
    }

    /**
     * Attributes are always read from the default sink.
     */
    override fun getAudioAttributes(): AudioAttributes? = default.audioAttributes

    override fun setAudioSessionId(audioSessionId: Int) {
        default.setAudioSessionId(audioSessionId)
        bitPerfect.setAudioSessionId(audioSessionId)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        default.setAuxEffectInfo(auxEffectInfo)
        bitPerfect.setAuxEffectInfo(auxEffectInfo)
    }

    override fun setPreferredDevice(audioDeviceInfo: AudioDeviceInfo?) = default.setPreferredDevice(audioDeviceInfo)
    override fun setOutputStreamOffsetUs(outputStreamOffsetUs: Long) {
        default.setOutputStreamOffsetUs(outputStreamOffsetUs)
        bitPerfect.setOutputStreamOffsetUs(outputStreamOffsetUs)
    }

    override fun getAudioTrackBufferSizeUs(): Long = current.audioTrackBufferSizeUs

    override fun enableTunnelingV21() {
        default.enableTunnelingV21()
        bitPerfect.enableTunnelingV21()
    }

    override fun disableTunneling() {
        default.disableTunneling()
        bitPerfect.disableTunneling()
    }

    override fun setOffloadMode(offloadMode: Int) = default.setOffloadMode(offloadMode)
    /**
     * Offload delay and padding go to the current sink, unlike the offload mode.
     */
    override fun setOffloadDelayPadding(delayInFrames: Int, paddingInFrames: Int) =
        current.setOffloadDelayPadding(delayInFrames, paddingInFrames)

    override fun setVolume(volume: Float) {
        default.setVolume(volume)
        bitPerfect.setVolume(volume)
    }

    override fun pause() = current.pause()
    override fun flush() = current.flush()

    /**
     * After a reset the next configure starts from the default sink, and a switch to bit-perfect
     * resets the default sink once more.
     */
    override fun reset() {
        default.reset()
        bitPerfect.reset()
        current = default
    }

    /**
     * Releasing leaves the current pick unchanged.
     */
    override fun release() {
        default.release()
        bitPerfect.release()
    }
}
