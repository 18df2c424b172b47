package com.music.bitchord.data.sources

import android.media.MediaCodecList

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput

/**
 * Which Dolby decoders this device actually has — something [bit-perfect output][BitPerfectOutput]
 * cannot tell us, because routing says nothing about decoding.
 *
 * The probe asks Media3 first and logs the decoders it reports. Only when Media3 itself fails to
 * enumerate does it fall back to reading the raw codec list, and that fallback assumes support
 * rather than silence when the list cannot be read.
 */
object DeviceCodecs {

    @OptIn(UnstableApi::class)
    val playsDolbyAtmos: Boolean
        get() =
            probed
                ?: // Either answer is a fact about this device's codec list, so it is remembered.
                DOLBY_MIMES
                    .runCatching {
                        // Only non-secure, non-tunneling decoders count here. A decoder listed
                        // under both MIME types is named once.
                        flatMap { mime ->
                            MediaCodecUtil.getDecoderInfos(
                                mime,
                                /* secure = */ false,
                                /* tunneling = */ false,
                            )
                        }.map { it.name }.distinct()
                    }.fold(
                        onSuccess = { names ->
                            // Logged so the decision can be checked against the decoders found.
                            TrackLog.d("BitChord", "Dolby Atmos decoders (Media3): " + names.ifEmpty { "none" })
                            names.isNotEmpty()
                        },
                        onFailure = { e ->
                            TrackLog.w(
                                "BitChord",
                                "Media3 could not enumerate Dolby decoders — " + e.message,
                            )
                            platformPlaysDolbyAtmos(DOLBY_MIMES)
                        },
                    ).also { probed = it }

    /**
     * The raw codec-list read, used only when Media3's enumeration throws — and on the assumption
     * that Dolby Atmos plays if it cannot be read.
     */
    private fun platformPlaysDolbyAtmos(mimes: List<String>): Boolean =
        runCatching {
            // This runs only after Media3 threw. An empty list here gives false, but an exception
            // gives true.
            val list = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            // Encoders are skipped. A decoder qualifies if any of its types matches either MIME
            // after lower-casing, so `audio/EAC3` matches `audio/eac3`.
            list.codecInfos
                .filter { info ->
                    !info.isEncoder && info.supportedTypes.any { it.lowercase() in mimes }
                }.map { it.name }
        }.fold(
            onSuccess = { names ->
                TrackLog.d("BitChord", "Dolby Atmos decoders (platform): " + names.ifEmpty { "none" })
                names.isNotEmpty()
            },
            onFailure = { e ->
                TrackLog.w(
                    "BitChord",
                    "could not read the codec list; assuming Dolby Atmos plays — " + e.message,
                )
                true
            },
        )

    /** Lower-case, because the platform fallback compares them against lower-cased `supportedTypes`. */
    val DOLBY_MIMES = listOf("audio/eac3-joc", "audio/eac3")

    /** The cached probe result; null until the first probe. */
    @Volatile
    var probed: Boolean? = null

    /** The reason Dolby Atmos is not played, as a phrase to follow a description of the track. */
    fun atmosRefusal(): String =
        when {
            // A capability this device lacks outranks everything else it might say.
            !playsDolbyAtmos -> "which this device has no decoder for"
            // Next, bit-perfect output, which switching Atmos on in Settings does not fix.
            BitPerfectOutput.ready.value -> "which bit-perfect output cannot carry"
            else -> "which is switched off in Settings"
        }

    /**
     * Whether Dolby Atmos should be played: this device can decode it, the `dolbyAtmos` setting is
     * on, and bit-perfect output is not ready.
     */
    val atmosWanted: Boolean
        get() = playsDolbyAtmos && AppSettings.dolbyAtmos.value && !BitPerfectOutput.ready.value
}
