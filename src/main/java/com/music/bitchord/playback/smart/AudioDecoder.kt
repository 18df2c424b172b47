package com.music.bitchord.playback.smart

import android.media.MediaCodec
import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteOrder

/** Decodes compressed audio into mono float PCM for the analysis code. */
object AudioDecoder {
    /** Mono samples in -1..1 at [sampleRate] Hz. */
    class Pcm(val samples: FloatArray, val sampleRate: Double)

    /**
     * Decodes up to [seconds] of [source], starting a quarter into the track when the track is long
     * enough to hold the window after that point, else at its start. Returns the PCM with the start
     * in seconds, or null when the source holds no audio track. The source is closed.
     */
    fun decodeRegion(source: MediaDataSource, seconds: Double): Pair<Pcm, Double>? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(source)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            val durationSec = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) / 1e6 else 0.0
            val startSec = if (durationSec >= seconds * 4.0 / 3.0) durationSec / 4.0 else 0.0
            if (startSec > 0.0) extractor.seekTo((startSec * 1e6).toLong(), MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            val pcm = decode(extractor, format, seconds) ?: return null
            return pcm to startSec
        } finally {
            extractor.release()
            try { source.close() } catch (_: Throwable) { }
        }
    }

    /** Decodes the selected track of [extractor] from its position for up to [seconds]. */
    fun decode(extractor: MediaExtractor, format: MediaFormat, seconds: Double): Pcm? {
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME) ?: return null)
        var rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        var channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        val out = ArrayList<Float>()
        try {
            codec.configure(format, null, null, 0)
            codec.start()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            while (true) {
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(10_000)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    rate = codec.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    channels = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                } else if (outIndex >= 0) {
                    val shorts = codec.getOutputBuffer(outIndex)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    val frames = info.size / 2 / channels
                    for (f in 0 until frames) {
                        var sum = 0f
                        for (c in 0 until channels) sum += shorts.get(f * channels + c) / 32768f
                        out.add(sum / channels)
                    }
                    codec.releaseOutputBuffer(outIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0 || out.size >= seconds * rate) break
                }
            }
        } finally {
            codec.stop()
            codec.release()
        }
        val limit = minOf(out.size, (seconds * rate).toInt())
        return Pcm(FloatArray(limit) { out[it] }, rate.toDouble())
    }
}
