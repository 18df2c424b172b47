package com.music.bitchord.playback.smart

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.playback.AudioCache
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.cos
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONArray
import org.json.JSONObject

/**
 * The service's track analysis: the bookkeeping of which tracks are analysed, from what, and the
 * engine that turns decoded PCM into a [TrackAnalysis] (tempo, beat grid, key).
 */
class TrackAnalyzer(internal val context: Context) {
    /** One analysis at a time, off the main thread. */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val sourceResolutionScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val results = ConcurrentHashMap<String, TrackAnalysis>()
    val running: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Results measured on a head of the track only, redone once a full rendition is cached. */
    val provisional: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val restoreAttempted: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val shortDecodes: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val badRenditions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val triedRenditions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val discarded: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val headSkipLogged: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The beat tracker's and the vocal tracker's model sessions, closed with the service. */
    val tracker = ModelSession()
    val vocals = ModelSession()
    /** The cached prefix each rendition's head was last tried with. */
    val headAttempts = ConcurrentHashMap<String, Long>()
    val sourceAnalysisUris = ConcurrentHashMap<String, android.net.Uri>()
    val sourceResolutions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val sourceResolutionAttempted: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The device's thermal status (PowerManager.THERMAL_STATUS_*), kept by [thermalWatch]. */
    @Volatile var thermalStatus: Int = 0

    /** Listens to the thermal status once first read. */
    val thermalWatch: Unit by lazy {
        if (Build.VERSION.SDK_INT >= 29) {
            val power = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            if (power != null) {
                thermalStatus = power.currentThermalStatus
                power.addThermalStatusListener { thermalStatus = it }
            }
        }
    }

    /** Finished analyses kept across runs, one JSON object per media id. */
    private val store by lazy { context.getSharedPreferences("track_analysis", Context.MODE_PRIVATE) }

    /** Keeps a finished analysis, so a later run restores it instead of decoding again. */
    fun save(analysis: TrackAnalysis) {
        val json = JSONObject()
            .put("status", analysis.status).put("duration", analysis.duration).put("bpm", analysis.bpm)
            .put("beatConfidence", analysis.beatConfidence).put("beatInterval", analysis.beatInterval)
            .put("firstBeat", analysis.firstBeat).put("downbeats", JSONArray(analysis.downbeats)).put("key", analysis.key)
        store.edit().putString(analysis.mediaId, json.toString()).apply()
    }

    /** The analysis [save] kept for [mediaId], or null. */
    fun stored(mediaId: String): TrackAnalysis? {
        val json = store.getString(mediaId, null)?.let(::JSONObject) ?: return null
        val downbeats = json.getJSONArray("downbeats")
        return TrackAnalysis(
            mediaId = mediaId,
            status = json.getString("status"),
            duration = json.getDouble("duration"),
            bpm = json.getDouble("bpm"),
            beatConfidence = json.getDouble("beatConfidence"),
            beatInterval = json.getDouble("beatInterval"),
            firstBeat = json.getDouble("firstBeat"),
            downbeats = List(downbeats.length()) { downbeats.getDouble(it) },
            key = json.getString("key"),
        )
    }

    /**
     * Finds a stream for a source track that YouTube or a substitute source can play, so its audio
     * can be analysed; the id is tried once.
     */
    suspend fun resolveSourcePlayback(target: TrackMatcher.Target, mediaId: String) {
        try {
            val stream = runCatching {
                SourceResolver.prefetchSubstitute(target) ?: SourceResolver.youtubeFallback(target)
            }.getOrNull()
            if (stream != null) sourceAnalysisUris[mediaId] = android.net.Uri.parse(stream.url)
        } finally {
            sourceResolutionAttempted.add(mediaId)
            sourceResolutions.remove(mediaId)
        }
    }

    companion object {
        /** Set when analysis is switched off for the process. */
        @Volatile @JvmStatic var stopped = false

        /** Seconds of audio a rendition's cached prefix holds, at its average byte rate. */
        @JvmStatic
        fun headSecondsOf(rendition: AudioCache.Rendition, durationSec: Double): Double =
            if (rendition.contentLength <= 0L || !durationSec.isFinite() || durationSec <= 0.0) 0.0
            else durationSec * rendition.cachedPrefix.coerceAtMost(rendition.contentLength) / rendition.contentLength

        private const val HOP = 512
        private val KEYS = arrayOf("C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B")
        /** Krumhansl–Kessler key profiles. */
        private val MAJOR = doubleArrayOf(6.35, 2.23, 3.48, 2.33, 4.38, 4.09, 2.52, 5.19, 2.39, 3.66, 2.29, 2.88)
        private val MINOR = doubleArrayOf(6.33, 2.68, 3.52, 5.38, 2.60, 3.53, 2.54, 4.75, 3.98, 2.69, 3.34, 3.17)

        /**
         * Analyses [pcm] of [mediaId]: an onset-strength envelope (positive energy flux per hop),
         * its autocorrelation for the tempo in 70..180 BPM, the phase of the beat grid that
         * collects the most onset strength, and the key from a chroma profile of the track.
         */
        @JvmStatic
        fun analyze(mediaId: String, pcm: AudioDecoder.Pcm): TrackAnalysis {
            val rate = pcm.sampleRate
            val x = pcm.samples
            val duration = x.size / rate
            val frames = x.size / HOP
            if (frames < 16) return TrackAnalysis(mediaId = mediaId, status = "short", duration = duration)
            val energy = DoubleArray(frames) { f ->
                var sum = 0.0
                for (i in f * HOP until (f + 1) * HOP) sum += x[i] * x[i]
                sqrt(sum / HOP)
            }
            val onset = DoubleArray(frames) { f -> if (f == 0) 0.0 else (energy[f] - energy[f - 1]).coerceAtLeast(0.0) }
            val hopSec = HOP / rate
            val minLag = (60.0 / 180.0 / hopSec).toInt().coerceAtLeast(1)
            val maxLag = (60.0 / 70.0 / hopSec).toInt().coerceAtMost(frames - 1)
            val corr = DoubleArray(maxLag + 2)
            var bestLag = 0
            var total = 0.0
            for (lag in minLag..maxLag + 1) {
                var c = 0.0
                for (f in lag until frames) c += onset[f] * onset[f - lag]
                corr[lag] = c
                if (lag > maxLag) break
                total += c
                if (c > corr[bestLag]) bestLag = lag
            }
            val best = corr[bestLag]
            if (bestLag == 0 || best <= 0.0) return TrackAnalysis(mediaId = mediaId, status = "no_beat", duration = duration)
            // The peak between hops, from a parabola through it and its neighbours.
            val left = if (bestLag > minLag) corr[bestLag - 1] else (bestLag - 1 until frames).sumOf { onset[it] * onset[it - bestLag + 1] }
            val right = corr[bestLag + 1]
            val bend = left - 2 * best + right
            val lagExact = if (bend < 0.0) bestLag + 0.5 * (left - right) / bend else bestLag.toDouble()
            val beatInterval = lagExact * hopSec
            val confidence = (best / (total / (maxLag - minLag + 1)) - 1.0).coerceIn(0.0, 1.0)
            // The phase whose beats, placed at the exact interval, collect the most onset strength.
            var phase = 0
            var phaseBest = -1.0
            for (p in 0 until bestLag) {
                var s = 0.0
                var k = 0
                while (true) {
                    val f = (p + k * lagExact).toInt()
                    if (f >= frames) break
                    s += onset[f]
                    k++
                }
                if (s > phaseBest) { phaseBest = s; phase = p }
            }
            val firstBeat = phase * hopSec
            val downbeats = generateSequence(firstBeat) { it + 4 * beatInterval }.takeWhile { it < duration }.toList()
            return TrackAnalysis(
                mediaId = mediaId,
                status = "ready",
                duration = duration,
                bpm = 60.0 / beatInterval,
                beatConfidence = confidence,
                beatInterval = beatInterval,
                firstBeat = firstBeat,
                downbeats = downbeats,
                key = keyOf(x, rate),
            )
        }

        /** The best-matching major or minor key of a chroma profile taken with Goertzel filters. */
        private fun keyOf(x: FloatArray, rate: Double): String {
            val chroma = DoubleArray(12)
            val block = 4096
            var start = 0
            // A block every two seconds keeps the cost low.
            while (start + block <= x.size) {
                for (midi in 48 until 84) {
                    val hz = 440.0 * Math.pow(2.0, (midi - 69) / 12.0)
                    val w = 2 * Math.PI * hz / rate
                    val coeff = 2 * cos(w)
                    var s1 = 0.0
                    var s2 = 0.0
                    for (i in start until start + block) {
                        val s0 = x[i] + coeff * s1 - s2
                        s2 = s1; s1 = s0
                    }
                    chroma[midi % 12] += sqrt(s1 * s1 + s2 * s2 - coeff * s1 * s2)
                }
                start += (2 * rate).toInt().coerceAtLeast(block)
            }
            var bestKey = ""
            var bestScore = Double.NEGATIVE_INFINITY
            for (tonic in 0 until 12) {
                for ((profile, suffix) in listOf(MAJOR to "", MINOR to "m")) {
                    val score = correlation(chroma, DoubleArray(12) { profile[(it - tonic + 12) % 12] })
                    if (score > bestScore) { bestScore = score; bestKey = KEYS[tonic] + suffix }
                }
            }
            return if (chroma.all { it == 0.0 }) "" else bestKey
        }

        private fun correlation(a: DoubleArray, b: DoubleArray): Double {
            val ma = a.average()
            val mb = b.average()
            var num = 0.0; var da = 0.0; var db = 0.0
            for (i in a.indices) {
                num += (a[i] - ma) * (b[i] - mb); da += (a[i] - ma) * (a[i] - ma); db += (b[i] - mb) * (b[i] - mb)
            }
            return if (da == 0.0 || db == 0.0) 0.0 else num / sqrt(da * db)
        }
    }
}

/** An onnxruntime model session, opened by its user; [release] closes it. */
class ModelSession {
    @Volatile var session: ai.onnxruntime.OrtSession? = null

    fun release() = synchronized(this) {
        runCatching { session?.close() }
        session = null
    }
}
