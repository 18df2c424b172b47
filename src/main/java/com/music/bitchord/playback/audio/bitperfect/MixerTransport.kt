/*
 * Plays PCM through a platform AudioTrack on a USB device that has a bit-perfect mixer preference,
 * and stops working once that setup changes. Two listeners registered at construction, plus route
 * checks in play and periodically in write, store a message in the volatile failure field, after
 * which play and write throw it. Played frames come from the track's 32-bit head position extended
 * across wraps, and flush resets that count. The companion chooses the device and the mixer
 * format; release removes the listeners, frees the track and clears the preference.
 */
package com.music.bitchord.playback.audio.bitperfect

import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioMixerAttributes
import android.media.AudioRouting
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.nio.ByteBuffer
import java.util.concurrent.Executor

class MixerTransport(
    private val manager: AudioManager,
    private val device: AudioDeviceInfo,
    private val mixer: AudioMixerAttributes,
    private val track: AudioTrack,
    override val sampleRate: Int,
    override val channelCount: Int,
    override val outputBits: Int,
    override val bufferSizeFrames: Long,
) : BitPerfectTransport {
    override val driver = BitPerfectDriver.ANDROID_MIXER
    /**
     * Falls back to "USB audio" when the product name is null or blank.
     */
    override val deviceName = device.productName?.toString().orEmpty().ifBlank { "USB audio" }

    /**
     * Written from listener threads and never cleared, so a transport that has failed stays
     * failed.
     */
    @Volatile private var failure: String? = null
    private var previousHead = 0L
    private var headWrap = 0L
    private var nextRouteCheck = 0L

    private val routing = AudioRouting.OnRoutingChangedListener {
        if (track.routedDevice?.id != device.id) failure = "USB route changed"
    }
    private val mixerListener = AudioManager.OnPreferredMixerAttributesChangedListener { _, deviceInfo, mixerAttributes ->
        if (deviceInfo.id == device.id && mixerAttributes != mixer) failure = "USB bit-perfect state changed"
    }

    init {
        // Routing callbacks run on the main thread, while mixer callbacks run inline on whichever
        // thread delivers them.
        track.addOnRoutingChangedListener(routing, Handler(Looper.getMainLooper()))
        manager.addOnPreferredMixerAttributesChangedListener(Executor { it.run() }, mixerListener)
    }

    override fun play() {
        failure?.let { throw BitPerfectTransportException(it) }
        track.play()
        // The route is checked after starting so the check sees the route the track actually took;
        // on a mismatch the track is paused and the failure is kept for later calls.
        if (!verifiedRoute()) {
            track.pause()
            failure = "USB route could not be verified"
            throw BitPerfectTransportException(failure!!)
        }
        nextRouteCheck = SystemClock.elapsedRealtime() + ROUTE_CHECK_MS
    }

    override fun pause() {
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) track.pause()
    }

    override fun stop() {
        if (track.playState != AudioTrack.PLAYSTATE_STOPPED) track.stop()
    }

    override fun flush() {
        // AudioTrack ignores flush while playing, hence the pause first; the head then restarts
        // near zero, which playedFrames would otherwise count as a wrap.
        pause()
        track.flush()
        previousHead = 0L
        headWrap = 0L
    }

    override fun write(buffer: ByteBuffer): Int {
        failure?.let { throw BitPerfectTransportException(it) }
        val now = SystemClock.elapsedRealtime()
        // The route is rechecked at most every ROUTE_CHECK_MS and only while playing: after a
        // check at t=1000, writes at 1100 and 1200 skip it until 1250.
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && now >= nextRouteCheck) {
            if (!verifiedRoute()) {
                failure = "USB route changed"
                throw BitPerfectTransportException(failure!!)
            }
            nextRouteCheck = now + ROUTE_CHECK_MS
        }
        // Non-blocking, so fewer bytes than remaining, even zero, may be taken; a negative result
        // is an error code.
        val written = track.write(buffer, buffer.remaining(), AudioTrack.WRITE_NON_BLOCKING)
        if (written < 0) throw BitPerfectTransportException("USB write failed: $written")
        return written
    }

    override fun playedFrames(): Long {
        // The Int head is read as unsigned, and a drop means one 2^32 wrap: previous 0xFFFF_FF00
        // then 0x100 gives 4294967296 + 256.
        val head = track.playbackHeadPosition.toLong() and 0xFFFF_FFFFL
        if (head < previousHead) headWrap += 1L shl 32
        previousHead = head
        return headWrap + head
    }

    override fun release() {
        // Each step is isolated so that one failing call doesn't skip the others.
        runCatching { track.removeOnRoutingChangedListener(routing) }
        runCatching { manager.removeOnPreferredMixerAttributesChangedListener(mixerListener) }
        runCatching { track.release() }
        runCatching { manager.clearPreferredMixerAttributes(ATTRIBUTES, device) }
    }

    /**
     * Both the routed device and the preferred mixer attributes must still equal those this
     * transport was built with.
     */
    private fun verifiedRoute(): Boolean =
        track.routedDevice?.id == device.id &&
            manager.getPreferredMixerAttributes(ATTRIBUTES, device) == mixer

    companion object {
        private const val ROUTE_CHECK_MS = 250L
        internal val ATTRIBUTES: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        /**
         * The device's bit-perfect mixer format for [channels] channels at [rate] Hz that holds every
         * bit of [sourceBits]-deep PCM, the narrowest first; other rates of the device only when
         * [convert] allows converting for a limited DAC.
         */
        fun bestFormat(
            manager: AudioManager, device: AudioDeviceInfo, rate: Int, channels: Int, sourceBits: Int, convert: Boolean,
        ): AudioMixerAttributes? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return null
            // An encoding that BitPerfectPcm cannot size counts as 0 bits and is dropped.
            val candidates = manager.getSupportedMixerAttributes(device).filter {
                it.mixerBehavior == AudioMixerAttributes.MIXER_BEHAVIOR_BIT_PERFECT &&
                    it.format.channelCount == channels &&
                    (BitPerfectPcm.sourceBits(it.format.encoding) ?: 0) >= sourceBits
            }
            // Without convert only the requested rate survives, so a 96000 Hz request on a device
            // offering only 48000 returns null.
            val rates = BitPerfectPcm.rankRates(rate, ArrayList(candidates.map { it.format.sampleRate }))
                .filter { convert || it == rate }
            for (candidate in rates) {
                // The narrowest sample wins for each rate, e.g. 2 bytes over 4 when both hold the
                // source bits.
                candidates.filter { it.format.sampleRate == candidate }
                    .minByOrNull { BitPerfectPcm.bytesPerSample(it.format.encoding) }
                    ?.let { return it }
            }
            return null
        }

        /** The attached USB audio output (a USB device or headset), or null when none is. */
        fun usbDevice(manager: AudioManager): AudioDeviceInfo? =
            manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).firstOrNull {
                it.type == AudioDeviceInfo.TYPE_USB_DEVICE || it.type == AudioDeviceInfo.TYPE_USB_HEADSET
            }
    }
}
