package com.music.bitchord.data.sources

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import com.music.bitchord.playback.AudioCache
import java.util.Locale

/** What a stream is: container or codec, bitrate, sample rate (Hz) and bit depth, as far as known. */
data class StreamFormat(
    val fileExt: String? = null,
    val kbps: Int? = null,
    val sampleRateHz: Int? = null,
    val depth: Int? = null,
    /** Whether the values were inferred rather than declared by the source. */
    val measured: Boolean = false,
) {
    /** Lossless by container or bit depth; null when neither is known. */
    val isLossless: Boolean?
        get() = when {
            fileExt?.lowercase(Locale.ROOT) in LOSSLESS -> true
            (depth ?: 0) >= 24 -> true
            fileExt == null && depth == null -> null
            else -> false
        }

    val isDolbyAtmos: Boolean
        get() = fileExt?.lowercase(Locale.ROOT)?.let { it == "eac3-joc" || it == "ec-3" || it == "eac3" } == true

    /** "FLAC 24-bit/96 kHz", "AAC 256 kbps" or "unknown format", for logs and the stats panel. */
    val summary: String
        get() {
            val parts = mutableListOf<String>()
            fileExt?.let { parts += it.uppercase(Locale.ROOT) }
            if (isLossless == true && (depth != null || sampleRateHz != null)) {
                parts += listOfNotNull(
                    depth?.let { "$it-bit" },
                    sampleRateHz?.let { "%s kHz".format(Locale.ROOT, (it / 1000.0).toString().removeSuffix(".0")) },
                ).joinToString("/")
            } else kbps?.let { parts += "$it kbps" }
            return parts.joinToString(" ").ifEmpty { "unknown format" }
        }

    companion object {
        private val LOSSLESS = setOf("flac", "alac", "wav", "aiff")

        /**
         * The cached rendition at [uri] as it plays: the codec, rate and depth the decoder reports
         * in [format], the bitrate from the cached length over [playingSec]; null without a codec.
         */
        fun measure(context: Context, uri: Uri, format: Format, playingSec: Int?): StreamFormat? {
            val ext = format.sampleMimeType?.substringAfter('/')?.removePrefix("x-") ?: return null
            val bytes = runCatching { AudioCache.contentLengthOf(uri) }.getOrDefault(0L)
            val kbps = if (bytes > 0L && playingSec != null && playingSec > 0) (bytes * 8 / 1000 / playingSec).toInt()
                else format.bitrate.takeIf { it > 0 }?.let { (it + 500) / 1000 }
            val depth = when (format.pcmEncoding) {
                C.ENCODING_PCM_16BIT -> 16
                C.ENCODING_PCM_24BIT -> 24
                C.ENCODING_PCM_32BIT, C.ENCODING_PCM_FLOAT -> 32
                else -> null
            }
            return StreamFormat(ext, kbps, format.sampleRate.takeIf { it > 0 }, depth, measured = true)
        }
    }
}
