package com.music.bitchord.playback

import android.content.Context
import androidx.media3.common.audio.AudioProcessingPipeline
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.common.collect.ImmutableList
import com.music.bitchord.playback.audio.PrecisionAudioSink
import com.music.bitchord.playback.audio.bitperfect.BitPerfectAudioSink
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput
import com.music.bitchord.playback.audio.bitperfect.BitPerfectSwitchingSink

@UnstableApi
class SilenceSkippingRenderersFactory(
    private val service: PlaybackService,
    spatialAudioProcessor: SpatialAudioProcessor,
    private val equalizerProcessor: EqualizerProcessor,
    transitionFilterProcessor: TransitionFilterProcessor,
    private val loudnessProcessor: LoudnessProcessor,
) : FfmpegFallbackRenderersFactory(service) {
    private val spatialAudioProcessor = spatialAudioProcessor
    private val transitionFilterProcessor = transitionFilterProcessor

    init {
        setEnableAudioFloatOutput(service.configuredFloatOutput)
        // Returns every decoder that MediaCodecUtil lists for the requested flags, with no
        // filtering or reordering.
        setMediaCodecSelector(
            MediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
            },
        )
    }

    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean,
    ): AudioSink {
        val builder = DefaultAudioSink.Builder(context)
        builder.setEnableFloatOutput(enableFloatOutput)
        // Playback-parameter output follows the same flag as float output, so the two are always
        // on or off together.
        builder.setEnableAudioTrackPlaybackParams(enableFloatOutput)
        builder.setAudioProcessorChain(
            DefaultAudioSink.DefaultAudioProcessorChain(
                emptyArray<AudioProcessor>(),
                SilenceSkippingAudioProcessor(
                    1_000_000L,
                    SilenceSkippingAudioProcessor.DEFAULT_SILENCE_RETENTION_RATIO,
                    SilenceSkippingAudioProcessor.DEFAULT_MAX_SILENCE_TO_KEEP_DURATION_US,
                    SilenceSkippingAudioProcessor.DEFAULT_MIN_VOLUME_TO_KEEP_PERCENTAGE,
                    SilenceSkippingAudioProcessor.DEFAULT_SILENCE_THRESHOLD_LEVEL,
                ),
                SonicAudioProcessor(),
            ),
        )
        val defaultSink = builder.build()
        val processingChain = AudioProcessingPipeline(
            ImmutableList.of(
                spatialAudioProcessor,
                equalizerProcessor,
                transitionFilterProcessor,
                loudnessProcessor,
            ),
        )
        // The wrapper gets the same float flag as the default sink. Input-format changes go to the
        // service and to the transition filter.
        val defaultWrapper =
            PrecisionAudioSink(
                defaultSink,
                processingChain,
                enableFloatOutput,
                service::onSpatializationInputFormatChanged,
                { format -> transitionFilterProcessor.onFormatChanged(format, service) },
            )
        // Uses the application context, so the sink holds no reference to a shorter-lived context.
        return BitPerfectSwitchingSink(
            defaultWrapper,
            BitPerfectAudioSink(
                BitPerfectOutput.attach(context.applicationContext),
            ),
        )
    }
}
