package com.music.bitchord.playback.audio.bitperfect.usb

/**
 * What a USB audio device's raw descriptors say about its playback: the device's ids and one
 * [Alternate] per audio streaming alternate setting, and the [OutputFormat] a stream is opened
 * with. parse() builds them from a descriptor blob.
 */
object UsbDescriptors {

    /** The sample layout sent to the device. */
    enum class Encoding { PCM, DSD_LE, DSD_BE }

    /** One endpoint of an alternate setting; [frequencyControl] is the UAC1 sampling-rate control flag. */
    data class Endpoint(
        val address: Int,
        val attributes: Int,
        val maxPacket: Int,
        val frequencyControl: Boolean,
        val interval: Int,
        val syncAddress: Int,
    )

    /**
     * An audio streaming alternate setting: the audio control interface it belongs to, its own
     * interface and setting numbers, whether it is UAC2, the terminal it links to and that
     * terminal's clock source, its channel count, bit depth and subslot size in bytes, whether it
     * carries PCM, the rate ranges it advertises (UAC1) and its endpoints.
     */
    data class Alternate(
        val control: Int,
        val interfaceNumber: Int,
        val alternate: Int,
        val uac2: Boolean,
        val terminal: Int,
        val clock: Int,
        val channels: Int,
        val bits: Int,
        val subslot: Int,
        val pcm: Boolean,
        val rates: List<Pair<Int, Int>>,
        val endpoints: List<Endpoint>,
    )

    /** The device's vendor, product and release number, and its streaming alternates. */
    data class Device(val vendor: Int, val product: Int, val revision: Int, val alternates: List<Alternate>)

    /** The format a stream is opened with; [bits] valid bits in [subslot] bytes per sample. */
    data class OutputFormat(
        val sampleRate: Int,
        val channels: Int,
        val bits: Int,
        val subslot: Int,
        val encoding: Encoding,
    )

    class MalformedDescriptorException(message: String) : Exception(message)
    /**
     * Reads a device's raw descriptors (device, configuration, interface, class-specific and
     * endpoint descriptors one after another) into its audio streaming alternates.
     */
    fun parse(raw: ByteArray): Device {
        fun u8(at: Int) = raw[at].toInt() and 0xff
        fun u16(at: Int) = u8(at) or (u8(at + 1) shl 8)
        fun u24(at: Int) = u16(at) or (u8(at + 2) shl 16)
        if (raw.size < 18 || u8(1) != 1) throw MalformedDescriptorException("no device descriptor")
        val alternates = ArrayList<Alternate>()
        // The audio control interface, its UAC2 terminals' clock sources, and the alternate being read.
        var control = -1
        val clocks = HashMap<Int, Int>()
        var inStreaming = false
        var current: Alternate? = null
        fun close() { current?.takeIf { it.endpoints.isNotEmpty() }?.let(alternates::add); current = null }
        var at = 0
        while (at + 1 < raw.size) {
            val length = u8(at)
            if (length < 2 || at + length > raw.size) throw MalformedDescriptorException("bad length at $at")
            when (u8(at + 1)) {
                INTERFACE -> {
                    close()
                    val audio = u8(at + 5) == 1
                    if (audio && u8(at + 6) == 1) control = u8(at + 2)
                    inStreaming = audio && u8(at + 6) == 2
                    if (inStreaming) {
                        current = Alternate(control, u8(at + 2), u8(at + 3), u8(at + 7) == 0x20, 0, 0, 0, 0, 0,
                            false, emptyList(), emptyList())
                    }
                }
                CS_INTERFACE -> {
                    val alt = current
                    when {
                        // A UAC2 input terminal of the control interface names its clock source.
                        !inStreaming && u8(at + 2) == 2 && length >= 8 -> clocks[u8(at + 3)] = u8(at + 7)
                        alt == null -> Unit
                        u8(at + 2) == AS_GENERAL && alt.uac2 && length >= 11 -> current = alt.copy(
                            terminal = u8(at + 3), clock = clocks[u8(at + 3)] ?: 0,
                            pcm = u8(at + 5) == 1 && (u8(at + 6) and 1) != 0, channels = u8(at + 10),
                        )
                        u8(at + 2) == AS_GENERAL && !alt.uac2 && length >= 7 ->
                            current = alt.copy(terminal = u8(at + 3), pcm = u16(at + 5) == 1)
                        u8(at + 2) == FORMAT_TYPE && alt.uac2 && length >= 6 ->
                            current = alt.copy(subslot = u8(at + 4), bits = u8(at + 5))
                        u8(at + 2) == FORMAT_TYPE && !alt.uac2 && length >= 8 -> {
                            val count = u8(at + 7)
                            val rates = if (count == 0 && length >= 14) listOf(u24(at + 8) to u24(at + 11))
                            else (0 until count).filter { at + 8 + 3 * it + 3 <= at + length }.map { u24(at + 8 + 3 * it).let { r -> r to r } }
                            current = alt.copy(channels = u8(at + 4), subslot = u8(at + 5), bits = u8(at + 6), rates = rates)
                        }
                    }
                }
                ENDPOINT -> current?.let { alt ->
                    if (length >= 7) {
                        val endpoint = Endpoint(u8(at + 2), u8(at + 3), u16(at + 4), false, u8(at + 6), if (length >= 9) u8(at + 8) else 0)
                        current = alt.copy(endpoints = alt.endpoints + endpoint)
                    }
                }
                CS_ENDPOINT -> current?.let { alt ->
                    // UAC1's sampling-frequency control flag belongs to the endpoint just read.
                    val last = alt.endpoints.lastOrNull()
                    if (last != null && !alt.uac2 && length >= 3) {
                        current = alt.copy(endpoints = alt.endpoints.dropLast(1) + last.copy(frequencyControl = (u8(at + 3) and 1) != 0))
                    }
                }
            }
            at += length
        }
        close()
        return Device(u16(8), u16(10), u16(12), alternates)
    }

    private const val INTERFACE = 4
    private const val ENDPOINT = 5
    private const val CS_INTERFACE = 0x24
    private const val CS_ENDPOINT = 0x25
    private const val AS_GENERAL = 1
    private const val FORMAT_TYPE = 2
}
