package com.music.bitchord.playback.smart

import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaFormat
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sqrt

/** The mix view's waveform of a stretch of a track. */
object MixWaveform {
    /** Per-bin levels of the LOW / MID / HIGH bands, in time order. */
    class Bands(val low: FloatArray, val mid: FloatArray, val high: FloatArray)

    /**
     * Decodes [fromSec]..[toSec] of [source] into band levels, about 40 bins a second (64 to 3000):
     * below 200 Hz, 200 Hz to 4 kHz and above, each the RMS of its bin, scaled so the loudest bin
     * of any band is 1. Null when the source holds no audio or nothing of the stretch decodes. The
     * source is closed.
     */
    fun decode(source: MediaDataSource, fromSec: Double, toSec: Double): Bands? {
        val extractor = MediaExtractor()
        val pcm: AudioDecoder.Pcm
        val skipSec: Double
        try {
            extractor.setDataSource(source)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            extractor.seekTo((fromSec * 1e6).toLong(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            // Decoding starts at the sync sample before the stretch; what lies before it is skipped.
            skipSec = (fromSec - extractor.sampleTime.coerceAtLeast(0L) / 1e6).coerceAtLeast(0.0)
            pcm = AudioDecoder.decode(extractor, format, skipSec + (toSec - fromSec)) ?: return null
        } finally {
            extractor.release()
            runCatching { source.close() }
        }
        val rate = pcm.sampleRate
        val first = (skipSec * rate).toInt()
        val count = pcm.samples.size - first
        if (count <= 0 || toSec <= fromSec) return null
        val bins = ((toSec - fromSec) * 40).toInt().coerceIn(64, 3000)
        val low = FloatArray(bins)
        val mid = FloatArray(bins)
        val high = FloatArray(bins)
        val filled = IntArray(bins)
        val lowPass = exp(-2 * PI * 200.0 / rate)
        val midPass = exp(-2 * PI * 4000.0 / rate)
        var belowLow = 0.0
        var belowHigh = 0.0
        val perBin = ((toSec - fromSec) * rate / bins).coerceAtLeast(1.0)
        for (i in 0 until count) {
            val x = pcm.samples[first + i].toDouble()
            belowLow += (1 - lowPass) * (x - belowLow)
            belowHigh += (1 - midPass) * (x - belowHigh)
            val bin = (i / perBin).toInt()
            if (bin >= bins) break
            low[bin] += (belowLow * belowLow).toFloat()
            mid[bin] += ((belowHigh - belowLow) * (belowHigh - belowLow)).toFloat()
            high[bin] += ((x - belowHigh) * (x - belowHigh)).toFloat()
            filled[bin]++
        }
        var loudest = 0f
        for (band in arrayOf(low, mid, high)) {
            for (b in 0 until bins) {
                band[b] = if (filled[b] == 0) 0f else sqrt(band[b] / filled[b])
                if (band[b] > loudest) loudest = band[b]
            }
        }
        if (loudest > 0f) for (band in arrayOf(low, mid, high)) for (b in 0 until bins) band[b] /= loudest
        return Bands(low, mid, high)
    }
}
