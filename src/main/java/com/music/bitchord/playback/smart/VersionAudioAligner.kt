package com.music.bitchord.playback.smart

import android.content.Context
import android.media.MediaDataSource
import android.net.Uri
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.AudioCache
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Audio-alignment engine. Measures how far one version of a song is
 * shifted against another by cross-correlating the short-term energy
 * envelopes of their decoded audio.
 *
 * Returned offset is a *hint*; `null` means no shift could be measured.
 */
object VersionAudioAligner {
    /** Seconds of audio decoded from the source track. */
    private const val SOURCE_WINDOW_SECONDS = 45.0

    /** Seconds of audio decoded from the target track. */
    private const val TARGET_WINDOW_SECONDS = 45.0

    /** Largest lag, in envelope hops, searched in either direction. */
    private const val MAX_LAG_FRAMES = 4000

    /** Fewest overlapping envelope hops a lag needs to be scored. */
    private const val MIN_OVERLAP_FRAMES = 300

    /** Memoised offsets per (source, target) so a replay of the same
     *  transition doesn't re-pay the cost of cross-correlation. */
    val offsetCache = ConcurrentHashMap<Pair<String, String>, Long>()

    /** Current alignment status. Null until the first [beginAttempt]. */
    val status = MutableStateFlow<AlignmentStatus?>(null)

    /**
     * Monotonic per-transition token. Every [beginAttempt] call mints a
     * fresh value, and [publishPhase] only applies an update whose token
     * still matches [attempt].
     */
    private val attempt = AtomicLong()

    /**
     * Mint a fresh attempt token. Calling [beginAttempt] also resets the
     * status to [CutPhase.FETCHING] for the given source and target.
     */
    @Synchronized
    fun beginAttempt(sourceId: String, targetId: String): Long {
        val token = attempt.incrementAndGet()
        status.value = AlignmentStatus(
            sourceId = sourceId,
            targetId = targetId,
            phase = CutPhase.FETCHING,
        )
        return token
    }

    /**
     * Update the phase of the current status, ignored when [token] is no
     * longer the latest attempt or no status is set.
     */
    @Synchronized
    fun publishPhase(token: Long, phase: CutPhase, offsetMs: Long? = null, isFinal: Boolean = false) {
        // A token from a superseded attempt is dropped here, so it cannot overwrite a newer
        // transition's status.
        if (attempt.get() != token) return
        val current = status.value ?: return
        // copy keeps the ids but replaces offsetMs and isFinal with the arguments, so a call that
        // omits them clears earlier values.
        status.value = current.copy(phase = phase, offsetMs = offsetMs, isFinal = isFinal)
    }

    /** Measured-cut lifecycle, reported through [status]. */
    enum class CutPhase { FETCHING, MEASURING, ALIGNED, FAILED }

    data class AlignmentStatus(
        val sourceId: String,
        val targetId: String,
        val phase: CutPhase,
        val offsetMs: Long? = null,
        val isFinal: Boolean = false,
    )

    /**
     * Cache-only fast path — returns either a zero offset for the
     * self-transition case or the memoised measurement for the pair.
     * Returns `null` for pairs not measured yet.
     */
    fun getCachedOffsetMs(sourceVideoId: String, targetVideoId: String): Long? {
        /**
         * A self-transition returns before the cache is read, and such a pair is never stored.
         */
        if (sourceVideoId == targetVideoId) return 0L
        return offsetCache[sourceVideoId to targetVideoId]
    }

    /**
     * Open a [MediaDataSource] for the song's audio: the local file when
     * there is one, otherwise the best rendition held by [AudioCache].
     */
    private fun openDataSource(context: Context, song: Song): MediaDataSource? {
        // Try the local file first.
        song.localUri?.let { bytesUri ->
            val uri = Uri.parse(bytesUri)
            // Only file and content URIs are opened directly. Any other scheme falls through to
            // the cached renditions.
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            if (scheme == "file" || scheme == "content") {
                return LoopMix.open(context.contentResolver, uri)
            }
        }

        // Otherwise read the cached renditions, preferring a non-"#alt"
        // one with at least 800 KiB cached, else the one with the most.
        val cacheUri = Uri.parse("bitchord://watch?v=${song.videoId}")
        val renditions = AudioCache.renditionsOf(cacheUri)
        var rendition = renditions
            .filter { !it.key.endsWith("#alt") }
            .maxByOrNull { it.cachedPrefix }
        // If no non-"#alt" rendition reaches 819,200 bytes, the largest overall is taken, which
        // may be an "#alt" one or the same rendition. With no renditions at all, the next check
        // returns null.
        if (rendition == null || rendition.cachedPrefix < 819_200L) {
            rendition = renditions.maxByOrNull { it.cachedPrefix }
        }
        if (rendition == null) return null
        return AudioCache.renditionDataSource(cacheUri, rendition)
    }

    /** Closes [source], ignoring any failure. */
    @Suppress("SwallowedException")
    private fun safeClose(source: android.media.MediaDataSource?) {
        // Close failures never propagate, so the second close in findOffsetMs still runs after the
        // first one fails.
        try { source?.close() } catch (_: Throwable) { }
    }

    /**
     * Compute the offset (ms) of the target track against the source
     * track. Returns `null` when one side has no bytes to read, the
     * decode came back empty, the match is too weak or pinned to the
     * search edge, or the computation threw.
     */
    suspend fun findOffsetMs(
        sourceSong: Song,
        targetSong: Song,
        context: Context,
    ): Long? {
        val sourceId = sourceSong.videoId
        val targetId = targetSong.videoId
        if (sourceId == targetId) return 0L
        getCachedOffsetMs(sourceId, targetId)?.let { return it }

        val sourceDataSource = openDataSource(context, sourceSong)
        val targetDataSource = openDataSource(context, targetSong)
        if (sourceDataSource == null || targetDataSource == null) {
            // Close whichever side did open before returning.
            safeClose(sourceDataSource)
            safeClose(targetDataSource)
            com.music.bitchord.data.TrackLog.w("VersionAudioAligner",
                "Alignment for '${sourceSong.title}': no bytes on disk to measure against",
                sourceId)
            return null
        }

        return try {
            val decodeStart = System.currentTimeMillis()
            // Both decodes run concurrently. If one throws, coroutineScope cancels the other and
            // rethrows into the catch below, which maps any failure to null.
            val decoded = coroutineScope {
                val srcDeferred = async {
                    AudioDecoder.decodeRegion(sourceDataSource, SOURCE_WINDOW_SECONDS)
                }
                val tgtDeferred = async {
                    AudioDecoder.decodeRegion(targetDataSource, TARGET_WINDOW_SECONDS)
                }
                srcDeferred.await() to tgtDeferred.await()
            }
            val decodeMs = System.currentTimeMillis() - decodeStart
            val (srcRegion, tgtRegion) = decoded
            if (srcRegion == null || tgtRegion == null) return null
            val (srcPcm, srcStartSec) = srcRegion
            val (tgtPcm, tgtStartSec) = tgtRegion
            if (srcPcm.samples.isEmpty()) return null
            if (tgtPcm.samples.isEmpty()) return null

            val envelopeStart = System.currentTimeMillis()
            val srcEnv = computeEnergyEnvelope(srcPcm.samples, srcPcm.sampleRate)
            val tgtEnv = computeEnergyEnvelope(tgtPcm.samples, tgtPcm.sampleRate)
            val envelopeMs = System.currentTimeMillis() - envelopeStart

            val corrStart = System.currentTimeMillis()
            val corr = crossCorrelate(srcEnv, tgtEnv)
            val corrMs = System.currentTimeMillis() - corrStart

            com.music.bitchord.data.TrackLog.d("VersionAudioAligner",
                "Alignment timings for '${sourceSong.title}': decode=${decodeMs}ms, envelope=${envelopeMs}ms, correlate=${corrMs}ms",
                sourceId)

            com.music.bitchord.data.TrackLog.d("VersionAudioAligner",
                "Alignment for '${sourceSong.title}' -> '${targetSong.title}': lagFrames=${corr.lagFrames}, conf=${corr.confidence}, range=${corr.floor}..${corr.ceiling}",
                sourceId)

            // Confidence floor + searchable-edge guard.
            val CONFIDENCE_FLOOR = 0.4
            if (corr.confidence < CONFIDENCE_FLOOR) {
                com.music.bitchord.data.TrackLog.w("VersionAudioAligner",
                    "Alignment for '${sourceSong.title}' -> '${targetSong.title}': confidence ${corr.confidence} below $CONFIDENCE_FLOOR — no shift measured",
                    sourceId)
                return null
            }
            // A peak on the range edge is discarded, so a range of a single lag always yields
            // null.
            if (corr.lagFrames == corr.floor || corr.lagFrames == corr.ceiling) {
                com.music.bitchord.data.TrackLog.w("VersionAudioAligner",
                    "Alignment for '${sourceSong.title}' -> '${targetSong.title}': peak pinned to the searchable edge (${corr.lagFrames} of ${corr.floor}..${corr.ceiling}) — window too short to trust",
                    sourceId)
                return null
            }

            // A positive offset means the same audio occurs later in the target than in the
            // source. For example, lagFrames 150 with srcStartSec 10.0 and tgtStartSec 12.5 gives
            // 1500 + 2500 = 4000 ms. Fractional milliseconds are truncated toward zero.
            val timeOffsetMs = ((tgtStartSec - srcStartSec) * 1000.0).toLong()
            val lagMs = (corr.lagFrames * ENVELOPE_HOP_MS.toDouble()).toLong()
            val offsetMs = lagMs + timeOffsetMs
            offsetCache[sourceId to targetId] = offsetMs
            // The reverse pair is stored negated, so the opposite transition is answered from the
            // cache without decoding.
            offsetCache[targetId to sourceId] = -offsetMs
            offsetMs
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        } finally {
            // This runs on every exit, including the early returns inside the try, so both opened
            // data sources are always closed.
            safeClose(sourceDataSource)
            safeClose(targetDataSource)
        }
    }

    // =====================================================================
    // Signal pipeline
    // =====================================================================

    /** Hop size for onset energy in milliseconds. */
    private const val ENVELOPE_HOP_MS = 10

    /** Analysis window size in milliseconds. Each envelope sample is
     *  the RMS of the raw PCM inside this window starting at a hop mark. */
    private const val ENVELOPE_WINDOW_MS = 40

    /**
     * Short-term RMS envelope on a hop of [ENVELOPE_HOP_MS] over a
     * window of [ENVELOPE_WINDOW_MS].
     */
    private fun computeEnergyEnvelope(samples: FloatArray, sampleRate: Double): FloatArray {
        // At 44100 Hz a hop is 441 samples and a window 1764. The floor of 1 keeps hopSamples
        // non-zero below 100 Hz, since it is a divisor two lines down.
        val hopSamples = maxOf(1, (ENVELOPE_HOP_MS / 1000.0 * sampleRate).toInt())
        // The window is never shorter than the hop, so consecutive windows leave no samples
        // unread.
        val winSamples = maxOf(hopSamples, (ENVELOPE_WINDOW_MS / 1000.0 * sampleRate).toInt())
        // 45 s at 44100 Hz is 1,984,500 samples, giving (1,984,500 - 1764) / 441 = 4496 values.
        // Input shorter than one window yields an empty envelope, which crossCorrelate scores as
        // confidence 0.0.
        val outLen = maxOf(0, (samples.size - winSamples) / hopSamples)
        if (outLen <= 0) return FloatArray(0)
        val envelope = FloatArray(outLen)
        for (i in 0 until outLen) {
            val start = i * hopSamples
            val end = minOf(samples.size, start + winSamples)
            var sumSq = 0.0
            for (j in start until end) {
                val v = samples[j]
                sumSq += (v * v).toDouble()
            }
            envelope[i] = sqrt(sumSq / (end - start)).toFloat()
        }
        return envelope
    }

    /**
     * Normalised cross-correlation of two envelopes, computed via FFT.
     * A positive `lagFrames` means the best match pairs `source[i]` with
     * `target[i + lagFrames]`.
     *
     * Two returns in one record:
     *   • [lagFrames] / [confidence]: the peak itself.
     *   • [floor] / [ceiling]: the searchable range in lag-hops. When
     *     [lagFrames] equals either extreme the peak is pinned to the edge.
     */
    private fun crossCorrelate(source: FloatArray, target: FloatArray): Correlation {
        if (source.isEmpty() || target.isEmpty()) {
            return Correlation(0, 0.0, 0, 0)
        }

        // Search range clamps — every scored lag keeps at least
        // MIN_OVERLAP_FRAMES hops of overlap.
        val lagStart = maxOf(-MAX_LAG_FRAMES, -(source.size - MIN_OVERLAP_FRAMES))
        val lagEnd = minOf(MAX_LAG_FRAMES, target.size - MIN_OVERLAP_FRAMES)
        // An envelope under 300 hops can empty the range. Source and target of 200 hops give
        // lagStart 100 > lagEnd -100. Confidence -1.0 is below the caller's floor, so this yields
        // null.
        if (lagStart > lagEnd) return Correlation(0, -1.0, lagStart, lagEnd)

        // FFT-based cross-correlation, zero-padded to a power of two so
        // the circular result holds the full linear correlation.
        val n = source.size + target.size
        // Smallest power of two at least n, so the circular result cannot wrap onto itself. For
        // example, two 4496-hop envelopes give n = 8992, highestOneBit(8991) = 8192 and nPow2 =
        // 16384. An exact power such as n = 8 stays 8.
        val nPow2 = Integer.highestOneBit(n - 1) * 2
        val srcRe = DoubleArray(nPow2); val srcIm = DoubleArray(nPow2)
        for (i in source.indices) srcRe[i] = source[i].toDouble()
        val tgtRe = DoubleArray(nPow2); val tgtIm = DoubleArray(nPow2)
        for (i in target.indices) tgtRe[i] = target[i].toDouble()

        fft(srcRe, srcIm, inverse = false)
        fft(tgtRe, tgtIm, inverse = false)
        // Pointwise complex multiply: conj(src) * tgt back in-place
        // into srcRe/srcIm.
        for (i in 0 until nPow2) {
            val a = srcRe[i]; val b = srcIm[i]
            val c = tgtRe[i]; val d = tgtIm[i]
            // (a - bi) * (c + di) = (ac + bd) + (ad - bc)i
            srcRe[i] = a * c + b * d
            srcIm[i] = -b * c + a * d
        }
        // The inverse divides by nPow2, so the profile holds plain sums that can be combined with
        // the prefix sums below.
        fft(srcRe, srcIm, inverse = true)

        // Linear correlation profile:
        //   profile[lag + source.size - 1] = Σ source[i] · target[i + lag]
        val profile = DoubleArray(n - 1)
        for (lag in -(source.size - 1) until target.size) {
            // Negative lags sit at the top of the circular result, so lag -1 is read from index
            // nPow2 - 1.
            profile[lag + source.size - 1] = srcRe[(lag % nPow2 + nPow2) % nPow2]
        }

        // Prefix sums and sums of squares, so each lag's mean and
        // variance over its overlap are read in O(1).
        val srcSum = DoubleArray(source.size + 1)
        val srcSumSq = DoubleArray(source.size + 1)
        for (i in source.indices) {
            val v = source[i].toDouble()
            srcSum[i + 1] = srcSum[i] + v
            srcSumSq[i + 1] = v * v + srcSumSq[i]
        }
        val tgtSum = DoubleArray(target.size + 1)
        val tgtSumSq = DoubleArray(target.size + 1)
        for (i in target.indices) {
            val v = target[i].toDouble()
            tgtSum[i + 1] = tgtSum[i] + v
            tgtSumSq[i + 1] = v * v + tgtSumSq[i]
        }

        var bestLag = 0
        var bestVal = -1.0
        for (lag in lagStart..lagEnd) {
            val sStart = maxOf(0, -lag)
            val tStart = maxOf(0, lag)
            val overlap = minOf(source.size - sStart, target.size - tStart)
            // When only the target is short, negative lags stay in range while the overlap is
            // capped by target.size. A 1000-hop source with a 250-hop target skips every lag here.
            if (overlap < MIN_OVERLAP_FRAMES) continue
            val sEnd = sStart + overlap
            val tEnd = tStart + overlap
            val sSum = srcSum[sEnd] - srcSum[sStart]
            val tSum = tgtSum[tEnd] - tgtSum[tStart]
            val sDenom = srcSumSq[sEnd] - srcSumSq[sStart]
            val tDenom = tgtSumSq[tEnd] - tgtSumSq[tStart]
            val count = overlap.toDouble()
            // Pearson correlation over the overlap.
            val num = profile[source.size + lag - 1] - sSum * tSum / count
            val d = sqrt((tDenom - tSum * tSum / count) * (sDenom - sSum * sSum / count))
            // An overlap with near-zero variance, such as silence, is skipped to avoid dividing by
            // zero. If every lag is skipped, the result keeps confidence -1.0 and lag 0, which the
            // caller's floor rejects.
            if (d > 0.000001) {
                val v = num / d
                if (v > bestVal) { bestVal = v; bestLag = lag }
            }
        }
        return Correlation(bestLag, bestVal, lagStart, lagEnd)
    }

    /**
     * Classic Cooley-Tukey radix-2 FFT. In-place: `re` and `im` are
     * rewritten to the transformed signal. Requires `re.size ==
     * im.size == 2^k`. Forward uses `exp(−2πi/N)`, inverse uses
     * `exp(+2πi/N)` and divides by N at the end.
     */
    private fun fft(re: DoubleArray, im: DoubleArray, inverse: Boolean) {
        val n = re.size
        // Bit-reversal permutation.
        var j = 0
        for (i in 1 until n) {
            var bit = n shr 1
            // j advances as a bit-reversed counter. Swapping only when i < j moves each pair once.
            while ((j and bit) != 0) { j = j xor bit; bit = bit shr 1 }
            j = j or bit
            if (i < j) {
                val tr = re[i]; re[i] = re[j]; re[j] = tr
                val ti = im[i]; im[i] = im[j]; im[j] = ti
            }
        }
        // Butterflies.
        var len = 2
        while (len <= n) {
            val ang = 2.0 * PI / len * (if (inverse) +1.0 else -1.0)
            val wlenRe = cos(ang); val wlenIm = sin(ang)
            var i = 0
            while (i < n) {
                var wRe = 1.0; var wIm = 0.0
                for (k in 0 until len / 2) {
                    val uRe = re[i + k]; val uIm = im[i + k]
                    val vRe = re[i + k + len / 2] * wRe - im[i + k + len / 2] * wIm
                    val vIm = re[i + k + len / 2] * wIm + im[i + k + len / 2] * wRe
                    re[i + k] = uRe + vRe; im[i + k] = uIm + vIm
                    re[i + k + len / 2] = uRe - vRe; im[i + k + len / 2] = uIm - vIm
                    // The twiddle advances by repeated multiplication rather than calling cos and
                    // sin at every step.
                    val nwRe = wRe * wlenRe - wIm * wlenIm
                    val nwIm = wRe * wlenIm + wIm * wlenRe
                    wRe = nwRe; wIm = nwIm
                }
                i += len
            }
            len = len shl 1
        }
        if (inverse) {
            for (k in 0 until n) { re[k] /= n.toDouble(); im[k] /= n.toDouble() }
        }
    }

    /** Correlation result: the peak lag in envelope hops, its peak
     *  value, and the searchable range in lag-hops so the caller can
     *  detect a peak pinned to the range edge. */
    private data class Correlation(
        val lagFrames: Int,
        val confidence: Double,
        val floor: Int,
        val ceiling: Int,
    )
}
