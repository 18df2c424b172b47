/*
 * Finds the one volume-capable feature unit in a USB audio device's descriptors, then reads and
 * writes its volume with class control requests. feature parses the raw descriptors into source
 * links and feature units, then traces output terminals back to a given terminal. read queries the
 * Feature's channel ranges and current levels and wraps them in a Volume, whose set and setTargets
 * snap, write and read back levels and update its shared snapshot. Raw levels are signed 16-bit
 * values in 1/256 dB.
 */
package com.music.bitchord.playback.audio.bitperfect.usb

import kotlin.math.floor
import kotlin.math.max

internal object UsbVolume {
    /**
     * Levels in dB. read sets restoreLimitDb to the level found at that time, and setTargets
     * changes only currentDb.
     */
    data class Snapshot(
        @JvmField val available: Boolean,
        @JvmField val minDb: Double,
        @JvmField val maxDb: Double,
        val currentDb: Double,
        val restoreLimitDb: Double,
    )

    /**
     * Channels is either [0] for a master control or 1 through the logical channel count; uac2
     * picks the request codes.
     */
    data class Feature(
        val unit: Int,
        val interfaceNumber: Int,
        val uac2: Boolean,
        val channels: List<Int>,
    )

    /**
     * One subrange in raw 1/256 dB units; step is the grid that requested levels snap down to.
     */
    class Range(
        val min: Int,
        val max: Int,
        val step: Int,
    )

    // Little-endian signed 16-bit value.
    private fun s16(offset: Int, bytes: ByteArray): Int =
        (bytes[offset + 1].toInt() shl 8) or (bytes[offset].toInt() and 0xff)

    /**
     * Returns null on a malformed length, when no path qualifies, or when paths lead to more than
     * one distinct feature unit.
     */
    fun feature(
        streamingInterface: Int,
        outputTerminal: Int,
        logicalChannels: Int,
        descriptors: ByteArray,
    ): Feature? {
        var offset = 0
        var ownsStream = false
        var uac2 = false
        val sources = HashMap<Int, Int>()
        val features = HashMap<Int, Feature>()
        val outputTerminals = ArrayList<Int>()
        while (offset + 2 <= descriptors.size) {
            val length = descriptors[offset].toInt() and 0xff
            // A bad length stops the whole parse, because later offsets could not be trusted.
            if (length < 2 || offset + length > descriptors.size) return null
            val descriptor = descriptors.copyOfRange(offset, offset + length)
            offset += length
            when (descriptor[1].toInt() and 0xff) {
                // Each interface descriptor resets ownsStream, so class-specific descriptors count
                // only after an interface numbered streamingInterface with class 1 and subclass 1;
                // protocol 0x20 marks UAC2.
                0x04 -> if (length >= 9) {
                    ownsStream = descriptor[2].toInt() and 0xff == streamingInterface &&
                        descriptor[5].toInt() and 0xff == 0x01 &&
                        descriptor[6].toInt() and 0xff == 0x01
                    uac2 = descriptor[7].toInt() and 0xff == 0x20
                }
                0x24 -> {
                    if (!ownsStream || length < 4) continue
                    when (descriptor[2].toInt() and 0xff) {
                        0x03 -> {
                            if (length < 9) continue
                            // Duplicate terminal or unit IDs overwrite earlier entries.
                            sources[descriptor[3].toInt() and 0xff] = descriptor[7].toInt() and 0xff
                            outputTerminals += descriptor[3].toInt() and 0xff
                        }
                        0x06 -> {
                            if (length < 7) continue
                            sources[descriptor[3].toInt() and 0xff] = descriptor[4].toInt() and 0xff
                            // UAC2 fixes 4-byte controls starting at byte 5; UAC1 reads their size
                            // from byte 5 and starts them at byte 6.
                            val controlSize = if (uac2) 4 else descriptor[5].toInt() and 0xff
                            val controlOffset = if (uac2) 5 else 6
                            if (controlSize == 0 || controlSize > 4 || length < controlOffset + controlSize + 1) continue
                            // A master (channel 0) volume control covers all channels;
                            // otherwise every logical channel needs its own.
                            val channels = when {
                                // Volume support means bits 2-3 equal 3 in UAC2 or bit 1 in UAC1,
                                // and each checked control must be followed by at least one more
                                // byte. If there is no master control and some channel is
                                // uncovered, the unit is skipped.
                                controlOffset + controlSize < length &&
                                    (if (uac2) descriptor[controlOffset].toInt() shr 2 and 0x03 == 3
                                    else descriptor[controlOffset].toInt() and 0x02 != 0) -> listOf(0)
                                (1..logicalChannels).all { channel ->
                                    val bit = controlOffset + channel * controlSize
                                    bit + controlSize < length && if (uac2) descriptor[bit].toInt() shr 2 and 0x03 == 3
                                    else descriptor[bit].toInt() and 0x02 != 0
                                } -> (1..logicalChannels).toList()
                                else -> continue
                            }
                            features[descriptor[3].toInt() and 0xff] =
                                Feature(descriptor[3].toInt() and 0xff, streamingInterface, uac2, channels)
                        }
                    }
                }
            }
        }
        // Follow each output terminal's source chain back to the given terminal;
        // exactly one distinct feature unit must be found on those paths.
        return outputTerminals.mapNotNull { terminal ->
            if (terminal == outputTerminal) return@mapNotNull null
            var unit = terminal
            var feature: Feature? = null
            val seen = ArrayList<Int>()
            // The walk stops at outputTerminal or at a revisited ID; a missing source link drops
            // this terminal.
            while (unit != outputTerminal && unit !in seen) {
                seen += unit
                // Only the first feature unit met, the one nearest the starting terminal, is kept.
                if (feature == null) feature = features[unit]
                unit = sources[unit] ?: return@mapNotNull null
            }
            feature.takeIf { unit == outputTerminal }
        }.distinct().singleOrNull()
    }

    /**
     * Reads [feature]'s volume over [control]: each channel's ranges and current level (UAC2 asks
     * RANGE and CUR; UAC1 MIN, MAX, RES and CUR). The level read now is the one restored later.
     */
    fun read(control: UsbControl, feature: Feature): Volume {
        // Unit ID goes in the high byte and the interface in the low byte; wValue 0x0200 plus
        // channel selects control 2.
        val wIndex = feature.unit shl 8 or feature.interfaceNumber
        fun get(request: Int, channel: Int, size: Int) =
            ByteArray(size).also { control.transfer(request, true, it, 0x0200 or channel, wIndex) }
        val ranges = feature.channels.map { channel ->
            if (feature.uac2) {
                // The first RANGE read fetches only the subrange count; the second fetches 6 bytes
                // per subrange (MIN, MAX, RES).
                val count = s16(0, get(0x02, channel, 2))
                val bytes = get(0x02, channel, 2 + 6 * count)
                List(count) { Range(s16(2 + 6 * it, bytes), s16(4 + 6 * it, bytes), s16(6 + 6 * it, bytes)) }
            } else {
                listOf(Range(s16(0, get(0x82, channel, 2)), s16(0, get(0x83, channel, 2)), s16(0, get(0x84, channel, 2))))
            }
        }
        val original = feature.channels.map { s16(0, get(if (feature.uac2) 0x01 else 0x81, it, 2)) }
        // The loudest channel stands for the unit: raw -2560 and -3072 give -10.0 dB.
        val currentDb = original.max() / 256.0
        val all = ranges.flatten()
        // minOf throws if no channel reported any subrange.
        return Volume(feature, ranges, original, Snapshot(true, all.minOf { it.min } / 256.0, all.maxOf { it.max } / 256.0, currentDb, currentDb))
    }

    class Volume(
        val feature: Feature,
        val ranges: List<List<Range>>,
        val original: List<Int>,
        var snapshot: Snapshot,
    ) {
        fun set(control: UsbControl, db: Double): Snapshot {
            require(db.isFinite() && db <= 0.0 && db >= -128.0) { "Invalid USB volume" }
            // For -10.3 dB the target is floor(-2636.8) = -2637, sent to every channel.
            val target = floor(db.coerceAtMost(snapshot.maxDb) * 256.0).toInt()
            return setTargets(control, List(feature.channels.size) { target })
        }

        internal fun setTargets(control: UsbControl, targets: List<Int>): Snapshot {
            val wIndex = feature.unit shl 8 or feature.interfaceNumber
            var maxRaw = -32768
            feature.channels.forEachIndexed { index, channel ->
                val requested = targets[index]
                // -32768 (0x8000) is sent as-is without snapping to a range.
                val raw = if (requested == -32768) requested else {
                    // Each subrange starting at or below the request clamps it and snaps it down
                    // to its step grid; the highest result wins. With min -12800, max 0, step 256,
                    // -2637 becomes -12800 + 39 * 256 = -2816, or -11.0 dB.
                    ranges[index].filter { it.min <= requested }.map { range ->
                        val value = requested.coerceIn(range.min, range.max)
                        val step = range.step.coerceAtLeast(1)
                        range.min + ((value - range.min) / step) * step
                    }.maxOrNull() ?: throw IllegalStateException("USB volume below supported range")
                }
                val command = byteArrayOf(raw.toByte(), (raw shr 8).toByte())
                control.transfer(0x01, false, command, 0x0200 or channel, wIndex)
                val echo = ByteArray(2).also {
                    control.transfer(
                        if (feature.uac2) 0x01 else 0x81,
                        true,
                        it,
                        0x0200 or channel,
                        wIndex,
                    )
                }
                val echoed = UsbVolume.s16(0, echo)
                // After a mismatch, channels already written keep their new level and snapshot
                // stays unchanged.
                if (echoed != raw) throw IllegalStateException("USB volume read-back mismatch")
                maxRaw = max(maxRaw, echoed)
            }
            // currentDb follows the loudest level confirmed by read-back.
            snapshot = snapshot.copy(currentDb = maxRaw / 256.0)
            return snapshot
        }
    }
}
