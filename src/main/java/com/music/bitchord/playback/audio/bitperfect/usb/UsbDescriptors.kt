package com.music.bitchord.playback.audio.bitperfect.usb

/**
 * What a USB audio device's raw descriptors say about its playback: the device's ids and one
 * [Alternate] per audio streaming alternate setting, and the [OutputFormat] a stream is opened
 * with. parse() and formats() build them from a descriptor blob.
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
}
