package com.music.bitchord.playback

import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.AudioSink
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.settings.OutputPcmMode
import java.util.Locale

/**
 * Analytics taps for [PlaybackService]: logs decoder, input format and AudioTrack
 * details, keeps [AudioOutputStatus] current, and times the player-swap seam.
 */
class PlaybackFormatListener(@JvmField val owner: PlaybackService) : AnalyticsListener {
    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?,
    ) {
        val mime = format.sampleMimeType
        // Set first, so the log line below uses this event's media id.
        owner.audioFormatFor = owner.mediaId(eventTime)
        val measured = owner.measure(format)
        // Example: 44100 gives "44.1kHz". Locale.ROOT keeps the dot as decimal separator.
        val rate = measured.sampleRateHz?.let { "%.1fkHz".format(Locale.ROOT, it.toInt() / 1000.0) } ?: "?kHz"
        val kbps =
            if (format.bitrate > 0) (format.bitrate / 1000).let { "${it}kbps" } else "bitrate n/a"
        val bits = measured.bitDepth?.let { "$it-bit" } ?: "?-bit"
        val chans = measured.channels?.let { "${it}ch" } ?: "?ch"
        TrackLog.i("DECODE", "${owner.audioFormatFor} <- $mime $rate $kbps $bits $chans", owner.audioFormatFor)
        owner.activeTrackIsDolbyAtmos = NerdStats.isDolbyAtmosMime(mime)
        // Re-decide spatial audio now that the source format is known.
        owner.applySpatialAudioEnabled()
        owner.publishNerdStats()
        // Re-anchor the output path to the new source format.
        owner.currentAudioInputFormat = format
        owner.applyOutputRoute()
    }

    /**
     * Output started advancing after a swap cut: logs how long the seam stayed silent
     * and clears the cut mark.
     */
    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {
        // Only the first advancing callback after a cut logs. Clearing the mark makes later ones
        // return early.
        val started = owner.swapCutAt ?: return
        owner.swapCutAt = null
        TrackLog.d(
            "BitChord",
            "swap seam: ${SystemClock.elapsedRealtime() - started}ms of silence",
            owner.mediaId(eventTime),
        )
    }

    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long) {
        AudioOutputStatus.current.value = AudioOutputStatus.current.value.copy(decoderName = decoderName)
        TrackLog.i("AUDIO_OUT", "decoder=$decoderName initialized in ${initializedTimestampMs}ms", owner.mediaId(eventTime))
        // During a swap, also log how long after the cut the decoder came up.
        owner.swapCutAt?.let { cutAt ->
            TrackLog.d(
                "BitChord",
                "swap leg: $decoderName stood up in ${initializedTimestampMs}ms, " +
                    "${SystemClock.elapsedRealtime() - cutAt}ms after the cut",
                owner.mediaId(eventTime),
            )
        }
    }

    /**
     * During a swap, logs how long after the cut the player became ready.
     */
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // With no cut mark there is no swap to time, so other state changes are ignored.
        val cutAt = owner.swapCutAt ?: return
        if (state == Player.STATE_READY) {
            TrackLog.d(
                "BitChord",
                "swap leg: ready ${SystemClock.elapsedRealtime() - cutAt}ms after the cut",
                owner.mediaId(eventTime),
            )
        }
    }

    /**
     * Records the freshly initialized AudioTrack's encoding and sample rate in
     * [AudioOutputStatus], flags when float output was requested but not obtained,
     * and re-evaluates the actual output path.
     */
    override fun onAudioTrackInitialized(eventTime: AnalyticsListener.EventTime, info: AudioSink.AudioTrackConfig) {
        val tag = "AUDIO_OUT"
        val encoding = info.encoding
        val sampleRate = info.sampleRate
        val bufferSize = info.bufferSize

        val isFloat = encoding == C.ENCODING_PCM_FLOAT

        // One snapshot gives both the requested mode and the base for the update.
        val currentSnapshot = AudioOutputStatus.current.value
        // Float output was requested but the track came up with another encoding.
        val floatFallback = currentSnapshot.requestedPcmMode == OutputPcmMode.FLOAT_32 && !isFloat

        // Update the live status with the newly initialized AudioTrack.
        AudioOutputStatus.current.value = AudioOutputStatus.evaluateActualPath(
            currentSnapshot.copy(
                actualEncoding = encoding,
                actualSampleRateHz = sampleRate,
                floatFallback = floatFallback,
                bufferSize = bufferSize,
            ),
        )

        // Logged after the status update, so the log line matches what the status now holds.
        TrackLog.i(
            tag,
            "AudioTrack ${sampleRate}Hz encoding=$encoding",
            owner.mediaId(eventTime),
        )
    }
}
