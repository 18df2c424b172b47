package com.music.bitchord.data

import com.music.bitchord.data.sources.StreamFormat
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * NerdStats — live technical info about what's actually playing.
 *
 * Two kinds of numbers surface here:
 *
 *   • Measured — read from the audio pipeline (codec MIME, bit depth, channel count, sample rate).
 *   • Declared (claimed) — what the source advertises for the selected stream, kept per media id.
 */
object NerdStats {

    /** One row set from the active stream. */
    class Snapshot(
        /** Decoder sample/mime type for the selected audio track. */
        val mimeType: String?,
        /** Declared (claimed) encoded bitrate in kbps; null when the source omits it. */
        val bitrateKbps: Int?,
        /** Sample rate in Hz; null when unknown. */
        val sampleRateHz: Int?,
        /** Channel count; null when unknown. */
        val channels: Int?,
        /** Bit depth; null when the codec doesn't report one (e.g. lossy AAC reports none). */
        val bitDepth: Int?,
        /** The selected stream's declared claims, or null when the source registered none. */
        val claimed: StreamFormat?,
        /** Name of the source the stream was heard from; null when unknown. */
        val sourceName: String?,
        /** Container of the selected stream; null when unknown. */
        val container: String?,
        bitrateProvenance: TelemetryProvenance,
        /** The stream's PCM data rate in kbps; null when any of its inputs is missing. */
        val pcmDataRateKbps: Int?,
        sourceRef: String?,
    ) {
        /** Whether the active stream is a lossless variant, by its decoded MIME subtype. */
        val isLossless: Boolean get() = isLosslessMime(mimeType)

        /** Whether the active stream is Hi-Res — a lossless variant AND above 48 kHz or 16-bit. Null rate/depth
         * don't qualify on their own. */
        val isHiRes: Boolean
            get() {
                // 44.1 kHz/16-bit FLAC is not Hi-Res, 96 kHz/16-bit FLAC is, and a lossy stream
                // never is.
                if (!isLossless) return false
                return (sampleRateHz ?: 0) > 48_000 ||
                    (bitDepth ?: 0) > 16
            }
    }

    /** Latest snapshot, or null when no audio is active. */
    val current: MutableStateFlow<Snapshot?> = MutableStateFlow(null)

    /** Video ids whose lossless race is currently in flight. Empty outside a race. */
    val racingLossless: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    /**
     * The set holds no count, so overlapping races on one id end at the first end call.
     */
    fun onLosslessRaceStart(videoId: String) {
        racingLossless.update { it + videoId }
    }

    fun onLosslessRaceEnd(videoId: String) {
        racingLossless.update { it - videoId }
    }

    /** Session generation counter, advanced by [forgetLastSession]. */
    val generation = AtomicLong(1L)

    /** Drop everything recorded for the previous session. */
    fun forgetLastSession() {
        // The generation advances before the state is dropped, so a generation read earlier no
        // longer matches.
        generation.incrementAndGet()
        activeMediaId = null
        current.value = null
        racingLossless.value = emptySet()
        picked.clear()
        declared.clear()
        sources.clear()
    }

    /** Picked bitrate (kbps) per media id. */
    private val picked = ConcurrentHashMap<String, Int>()

    /** The declared (claimed) stream parameters per media id. */
    private val declared = ConcurrentHashMap<String, StreamFormat>()

    /** The route ref heard per media id, keyed by the same identities as [declared]. */
    internal val sources = ConcurrentHashMap<String, String>()

    /**
     * Volatile, so a write from one thread is seen by readers on others.
     */
    @Volatile
    var activeMediaId: String? = null

    /**
     * The selected stream's declared parameters, or null when none was declared. A `src:${pk}::${itag}` id
     * without an entry of its own falls back to the entry recorded under its part after `::`.
     */
    fun declaredFormat(mediaId: String?): StreamFormat? {
        if (mediaId == null) return null
        // An exact entry wins. For "src:abc::251" with no own entry, the lookup falls back to
        // "251".
        declared[mediaId]?.let { return it }
        if (!mediaId.startsWith("src:")) return null
        val packed = mediaId.removePrefix("src:")
        val sep = packed.indexOf("::")
        // A missing "::" or an empty part before it (e.g. "src:::251") returns null instead of
        // falling back.
        if (sep <= 0) return null
        val (_, itagPart) = packed.substring(0, sep) to packed.substring(sep + 2)
        return declared[itagPart]
    }

    /**
     * Record the declared format (and, when non-blank, the route ref) for [mediaId]. Each map is
     * cleared once it holds 64 entries.
     */
    fun onSourceStream(mediaId: String?, format: StreamFormat, routeRef: String) {
        if (mediaId.isNullOrBlank()) return
        // The 64-entry cap empties the whole map, not just the oldest entry, so a recent id can
        // lose its entry too.
        if (declared.size >= 64) declared.clear()
        declared[mediaId] = format
        // A blank route ref leaves any earlier ref for this id in place.
        if (routeRef.isNotBlank()) {
            if (sources.size >= 64) sources.clear()
            sources[mediaId] = routeRef
        }
    }

    /**
     * The picked bitrate for this id is kept.
     */
    fun clearDeclared(mediaId: String?) {
        if (mediaId == null) return
        declared.remove(mediaId)
        sources.remove(mediaId)
    }

    /** Record the route ACTUALLY taken for [mediaId]. */
    fun recordSource(mediaId: String?, routeRef: String) {
        if (mediaId.isNullOrBlank() || routeRef.isBlank()) return
        if (sources.size >= 64) sources.clear()
        sources[mediaId] = routeRef
    }

    /** The pick for [mediaId], or null when none was recorded. */
    fun pickedBitrateKbps(mediaId: String?): Int? = mediaId?.let { picked[it] }

    fun isDolbyAtmosMime(mime: String?): Boolean {
        // Both checks are needed because "eac3-joc" does not end with "eac3". Unlike codecLabel,
        // this match is case-sensitive.
        return mime != null && (mime.endsWith("eac3-joc") || mime.endsWith("eac3"))
    }

    val LOSSLESS_CODEC_SUFFIXES = listOf("flac", "alac", "raw")

    // Lossless is decided by the MIME subtype (case-sensitive), not by bit depth.
    fun isLosslessMime(mime: String?): Boolean =
        mime != null && (LOSSLESS_CODEC_SUFFIXES.any { mime.endsWith(it) } ||
            mime.startsWith("audio/dsd"))

    fun codecLabel(mime: String?): String? {
        if (mime == null) return null
        return when {
            mime.endsWith("flac", true) -> "FLAC"
            mime.endsWith("opus", true) -> "Opus"
            mime.endsWith("mp4a-latm", true) || mime.endsWith("aac", true) -> "AAC"
            mime.endsWith("mpeg", true) || mime.endsWith("mp3", true) -> "MP3"
            mime.endsWith("alac", true) -> "ALAC"
            mime.endsWith("raw", true) -> "PCM"
            // "audio/dsd64" becomes "DSD64".
            mime.startsWith("audio/dsd", true) -> mime.substringAfter('/', mime).uppercase()
            mime.endsWith("vorbis", true) -> "Vorbis"
            mime.endsWith("eac3-joc", true) -> "E-AC-3 JOC"
            mime.endsWith("eac3", true) -> "E-AC-3"
            // An unknown subtype is shown upper-cased, e.g. "audio/x-foo" becomes "X-FOO".
            mime.contains("/") -> mime.substringAfterLast("/").uppercase()
            else -> mime.uppercase()
        }
    }

    fun megahertzLabel(hz: Int): String? {
        // Values below 1 MHz return null.
        if (hz < 1_000_000) return null
        // 2_822_400 gives "2.8224 MHz". 10_000_000 strips to 1E+1, and toPlainString shows it as
        // "10 MHz".
        return hz.toBigDecimal()
            .movePointLeft(6)
            .let { value -> if (value.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else value.stripTrailingZeros() }
            .toPlainString() + " MHz"
    }
}
