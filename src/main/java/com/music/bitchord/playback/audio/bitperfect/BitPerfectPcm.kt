package com.music.bitchord.playback.audio.bitperfect

import android.media.AudioFormat

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Lossless PCM helpers for the true bit-perfect route.
 *
 * Bit-perfect means the device's digital signal is the source's digital signal. That holds only
 * when every target container carries the WHOLE source integer code (`containerBits >= sourceBits`):
 * each source value is the container code shifted left, so widening is an exact arithmetic shift.
 * Selecting a *narrower* container than the source is reduction, not bit-perfect — it is refused
 * rather than applied.
 */
object BitPerfectPcm {

    /**
     * Bytes per *channel sample* for an encoding, or 0 when the format isn't a supported
     * linear-PCM layout.
     */
    fun bytesPerSample(encoding: Int): Int = when (encoding) {
        // The hex constants are the big-endian layouts named in isBigEndian.
        AudioFormat.ENCODING_PCM_16BIT, 0x10000000 /* 16-bit big-endian */ -> 2
        AudioFormat.ENCODING_PCM_24BIT_PACKED, 0x50000000 /* 24-bit big-endian */ -> 3
        // Float and 32-bit integer share a 4-byte sample. convert tells them apart by encoding.
        AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_32BIT,
        0x60000000, /* 32-bit big-endian */
        -> 4
        else -> 0
    }

    /** Whether an encoding is one of the big-endian integer PCM layouts. */
    fun isBigEndian(encoding: Int): Boolean =
        encoding == 0x10000000 ||
            encoding == 0x50000000 ||
            encoding == 0x60000000

    /** Fixed-point sample depths the bit-perfect route can output, narrowest to widest. */
    val INTEGER_BITS = listOf(16, 24, 32)

    /** Standard PCM rates, ascending. */
    val STANDARD_RATES = listOf(44100, 48000, 88200, 96000, 176400, 192000, 352800, 384000, 705600, 768000)

    /**
     * Write channel-interleaved PCM `input` in [encoding] into `output` as [outBits]-deep
     * little-endian integers WITHOUT ever reducing precision: [outBits] must be one of
     * [INTEGER_BITS] and `>=` the source's integer depth.
     *
     * Returns whether the conversion was EXACT. `false` means a float sample was not on the
     * 24-bit lattice.
     */
    fun convert(input: ByteBuffer, encoding: Int, channels: Int, outBits: Int, output: ByteBuffer): Boolean {
        val inSample = bytesPerSample(encoding)
        val outSample = outBits / 8
        val sourceBits = sourceBits(encoding) ?: throw IllegalArgumentException(
            "Unsupported PCM encoding $encoding",
        )
        // Float counts as a 24-bit source, so it may go out at 24 or 32 bits but never 16.
        require(outBits in INTEGER_BITS && outBits >= sourceBits) { "Output would reduce precision" }
        // Limited by whichever buffer runs out first. A trailing partial frame stays in input,
        // e.g. 10 bytes of 16-bit stereo gives 2 frames and leaves 2 bytes.
        val frames = minOf(input.remaining() / (inSample * channels), output.remaining() / (outSample * channels))
        // The source decodes in its own byte order; the output is always little-endian, which is
        // how putSample writes it.
        val bigEndian = isBigEndian(encoding)
        // This changes the caller's buffer order, and the change persists after return.
        input.order(if (bigEndian) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN)
        output.order(ByteOrder.LITTLE_ENDIAN)
        var exact = true
        // Every sample is widened to a left-aligned 32-bit code, then written at the output depth.
        for (i in 0 until frames * channels) {
            val fixed = when (inSample) {
                // Example: 0x1234 becomes 0x12340000.
                2 -> input.short.toInt() shl 16
                3 -> read24(bigEndian, input) shl 8
                4 -> if (encoding == AudioFormat.ENCODING_PCM_FLOAT) {
                    val v = input.float
                    // The scale is just under 2^23. For example, 0.5 rounds to 4194304, and +1.0
                    // rounds to 8388608 and is clamped to 8388607. NaN becomes 0.
                    val f24 = if (v.isNaN()) 0 else Math.rint(v.toDouble() * Int.MAX_VALUE / 256.0)
                        .coerceIn(-8388608.0, 8388607.0).toInt()
                    // Exact when v is the 24-bit code over 2^23, or the left-aligned code over
                    // 2^31. A clamped +1.0 matches neither and reports false. After the first miss
                    // the check is skipped.
                    if (exact && v != f24 / 8388608f && v != ((f24 shl 8) / 2147483648.0).toFloat()) exact = false
                    f24 shl 8
                } else {
                    // 32-bit integers pass through unchanged.
                    input.int
                }
                else -> throw IllegalStateException("Unsupported PCM encoding $encoding")
            }
            putSample(output, fixed, outBits)
        }
        return exact
    }

    fun read24(bigEndian: Boolean, buffer: ByteBuffer): Int {
        val b0 = buffer.get().toInt() and 0xff
        val b1 = buffer.get().toInt() and 0xff
        val b2 = buffer.get().toInt()
        // The most significant byte is sign-extended. Example: little-endian bytes 00 00 80 give
        // -8388608.
        return if (bigEndian) (b0 shl 24 shr 8) or (b1 shl 8) or (b2 and 0xff) else (b2 shl 16) or (b1 shl 8) or b0
    }

    fun sourceBits(encoding: Int): Int? = when (encoding) {
        AudioFormat.ENCODING_PCM_16BIT, 0x10000000 -> 16
        AudioFormat.ENCODING_PCM_FLOAT, AudioFormat.ENCODING_PCM_24BIT_PACKED, 0x50000000 -> 24
        AudioFormat.ENCODING_PCM_32BIT, 0x60000000 -> 32
        else -> null
    }

    /**
     * The smallest lossless container for a [sourceBits]-deep source: the narrowest available
     * standard depth that carries the whole code.
     */
    fun outputBits(sourceBits: Int, availableBits: ArrayList<Int>): Int? =
        availableBits.filter { it in INTEGER_BITS && it >= sourceBits }.minOrNull()

    /**
     * Rank `carrierRates` for a `sourceRate` source. Only the source rate itself and rates whose
     * ratio to it reduces to a denominator of at most 4096 are kept. The exact rate ranks first,
     * then rates of the source's own 44.1 kHz / 48 kHz family.
     */
    fun rankRates(sourceRate: Int, carrierRates: ArrayList<Int>): List<Int> {
        // Example: 88200 % 11025 == 0, so it belongs to the 44.1 kHz family. 48000 does not.
        fun family(rate: Int) = rate % 11025 == 0
        fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)

        // Example: 44100 to 48000 has gcd 300, giving 160, so it is kept. A zero or negative
        // source keeps only an exact match. The sort is stable, so ties keep their input order.
        return carrierRates.distinct().filter { carrier ->
            carrier == sourceRate || (sourceRate > 0 && carrier > 0 &&
                carrier / gcd(sourceRate, carrier) <= 4096)
        }
            .sortedWith(
                compareBy<Int> { if (it == sourceRate) 0 else 1 }
                    .thenBy { if (family(it) == family(sourceRate)) 0 else 1 },
            )
    }

    /** Write a left-aligned 32-bit sample as an [outBits]-deep little-endian integer. */
    internal fun putSample(output: ByteBuffer, fixed32: Int, outBits: Int) {
        when (outBits) {
            // Only the top 16 bits are kept. The low half is dropped.
            16 -> output.putShort((fixed32 shr 16).toShort())
            // Writes bits 8–31 low byte first and drops bits 0–7.
            24 -> { output.put((fixed32 shr 8).toByte()); output.put((fixed32 shr 16).toByte()); output.put((fixed32 shr 24).toByte()) }
            else -> output.putInt(fixed32)
        }
    }
}
