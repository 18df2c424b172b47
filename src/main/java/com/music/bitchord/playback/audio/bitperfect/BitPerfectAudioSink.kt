/*
 * Plays raw mono or stereo PCM through a direct device route chosen in the app settings, instead
 * of the platform audio track, and accepts a format only when that route can take it.
 * `handleBuffer` carries the data: it resumes or reopens the device as needed, realigns the
 * media-time origin on each new input buffer, fills a reusable direct output buffer as is or
 * through a converter, and writes it with `handOver`, which also keeps a ring copy of the accepted
 * bytes. The playback position is the transport's played frames plus `framesBase`, capped at
 * `writtenFrames` and offset by `startMediaTimeUs`. A driver that releases when idle is closed by
 * `releaseIfIdle` after a long pause, with its unplayed bytes kept in `resumeTail`, and `resume`
 * reopens the same geometry before those bytes are written again. Until `configure` has run,
 * `handleBuffer` reports buffers as handled without writing anything.
 */
package com.music.bitchord.playback.audio.bitperfect

import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import androidx.media3.common.AudioAttributes
import androidx.media3.common.AuxEffectInfo
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioSink
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectDevices
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

/**
 * An [AudioSink] that hands raw PCM to a [BitPerfectTransport] unchanged, converting only when
 * the device cannot take the source format as it is.
 */
@UnstableApi
internal class BitPerfectAudioSink(
    private val outputs: BitPerfectOutput,
) : AudioSink {

    /**
     * Receives the position-discontinuity and position-advancing callbacks raised while buffers
     * are written and the position is read.
     */
    private var listener: AudioSink.Listener? = null

    /** Open device transport; null while closed or suspended. */
    private var transport: BitPerfectTransport? = null
    /** Input format the open [transport] was opened for. */
    private var current: Input? = null
    /**
     * Null when the opened device runs at the input rate with at least the source bits; otherwise
     * every input chunk goes through it, including any resampling.
     */
    private var converter: DacFormatConverter? = null
    /**
     * Bytes per device frame, channels times outputBits / 8; for example, stereo at 32 output bits
     * gives 8.
     */
    private var outputFrameBytes = 0

    /**
     * Input frames consumed since the last reset, at the source rate; they predict the timestamp
     * of the next input buffer.
     */
    private var submittedFrames = 0L
    /**
     * Output frames accepted through `writeOutput` since the last reset; they survive an idle
     * release, and the reported position never goes past them.
     */
    private var writtenFrames = 0L
    /**
     * Output frames accepted by the current transport instance, replays included; they bound the
     * unplayed part of the ring and gate the first `play`.
     */
    private var transportFrames = 0L
    /**
     * Written frames already played before the current transport was opened; adding it to
     * `playedFrames()` carries the position across a release and resume.
     */
    private var framesBase = 0L

    /**
     * Set by `play` and `pause`; `transportStarted` records whether `play` succeeded on the device
     * since the last pause, flush or open.
     */
    private var playing = false
    private var transportStarted = false

    /** Ring of the most recently handed-over bytes, replayed after an idle release. */
    private var recent: ByteRing? = null
    /** Unwritten bytes to hand over before any new output. */
    private var resumeTail: ByteBuffer? = null
    /** Clock at the last pause; -1 while playing. An idle device is closed after a grace window. */
    private var pausedAtMs = -1L
    /**
     * Uses elapsed realtime, so the idle window is not affected by changes to the wall clock.
     */
    private val clock: () -> Long = SystemClock::elapsedRealtime

    /**
     * A failed device start from `startIfReady`, rethrown and cleared by the next `handleBuffer`.
     */
    private var pendingFailure: BitPerfectTransportException? = null

    /**
     * True between an idle release and `resume`; the transport is null then, yet `isEnded` stays
     * false.
     */
    private var suspended = false
    /** Geometry of the released device; a resume must find the same one. */
    private var suspendedWire: Wire? = null

    /** Output buffer in device format, grown on demand and reused. */
    private var output: ByteBuffer = ByteBuffer.allocateDirect(0)

    /** Format from [configure]; a change from [current] reopens the device. */
    private var configured: Input? = null

    /** Media-time origin (µs) of the submitted frames. */
    private var startMediaTimeUs = C.TIME_UNSET
    /**
     * Set by `handleDiscontinuity`; the next new buffer realigns the origin even when the drift is
     * within the tolerance.
     */
    private var needsResync = false

    /** [handleBuffer]'s current input buffer, so a buffer handed over in parts is timestamped once. */
    private var currentInput: ByteBuffer? = null
    /**
     * Once set by `playToEndOfStream`, `isEnded` can become true; `stopped` makes sure `stop`
     * reaches the device only once per stream.
     */
    private var endOfStream = false
    private var stopped = false
    /**
     * Makes `onPositionAdvancing` fire once per reset; `exact` is cleared at the first non-exact
     * conversion and the change is published.
     */
    private var advancingReported = false
    private var exact = true

    /**
     * The sink has no partial support level, so only direct support counts.
     */
    override fun supportsFormat(format: Format): Boolean =
        getFormatSupport(format) == AudioSink.SINK_FORMAT_SUPPORTED_DIRECTLY

    override fun getFormatSupport(format: Format): Int =
        if (canAccept(format)) AudioSink.SINK_FORMAT_SUPPORTED_DIRECTLY else AudioSink.SINK_FORMAT_UNSUPPORTED


    /**
     * Checks raw PCM without delay or padding, 1 to 2 channels and a positive rate, then the route
     * for the current mode. For example, 24-bit stereo at 96 kHz in USB mode passes only if
     * permission is granted, that route key has not failed before, and `plans` finds at least one
     * plan in the device descriptors.
     */
    fun canAccept(format: Format): Boolean {
        // No encoder-delay / padding metadata.
        if (format.sampleMimeType != MimeTypes.AUDIO_RAW ||
            format.encoderDelay > 0 || format.encoderPadding > 0
        ) return false
        val sourceBits = BitPerfectPcm.sourceBits(format.pcmEncoding) ?: return false
        val (ch, rate) = format.channelCount to format.sampleRate
        if (ch !in 1..2 || rate <= 0) return false
        val ctx = outputs.context!!

        // Only one playback instance may own the device at a time.
        synchronized(BitPerfectOutput) {
            val owner = BitPerfectOutput.owner
            // Identity comparison: the sink that already owns the device may keep accepting
            // formats.
            if (owner != null && owner !== this) return false

            val mode = AppSettings.bitPerfectMode.value
            if (mode == BitPerfectMode.OFF) return false

            val audio = ctx.getSystemService(AudioManager::class.java) ?: return false

            return when (mode) {
                BitPerfectMode.OFF -> false
                BitPerfectMode.AUTO, BitPerfectMode.USB_DIRECT -> {
                    val manager = UsbDirectDevices.manager(ctx) ?: return false
                    val dev = UsbDirectDevices.audioDevice(manager) ?: return false
                    if (!manager.hasPermission(dev)) return false
                    // A key built from mode, device id, rate, channels and bits that failed to
                    // open once is never offered again.
                    if (BitPerfectOutput.currentFailures(mode, dev.deviceId)
                            .contains(BitPerfectOutput.key(mode, dev.deviceId, rate, ch, sourceBits))
                    ) return false
                    val descriptors = UsbDirectDevices.rawDescriptors(manager, dev) ?: return false
                    plans(rate, AppSettings.convertForLimitedDac.value, descriptors, ch, sourceBits).isNotEmpty()
                }
                BitPerfectMode.INTERNAL_MIXER, BitPerfectMode.INTERNAL_SPEAKER -> {
                    // The internal routes need API 27 and have no device, so `-1` stands in as the
                    // id in their failure keys.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) return false
                    !BitPerfectOutput.currentFailures(mode, -1)
                        .contains(BitPerfectOutput.key(mode, -1, rate, ch, sourceBits))
                }
                BitPerfectMode.EXTERNAL_UAC, BitPerfectMode.USB_MIXER -> {
                    // The USB mixer routes need API 34.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return false
                    val dev = MixerTransport.usbDevice(audio) ?: return false
                    if (BitPerfectOutput.currentFailures(mode, dev.id)
                            .contains(BitPerfectOutput.key(mode, dev.id, rate, ch, sourceBits))
                    ) return false

                    // A non-null best format means the device can take this input, possibly with
                    // conversion when `convertForLimitedDac` is on.
                    MixerTransport.bestFormat(audio, dev, rate, ch,
                        sourceBits, AppSettings.convertForLimitedDac.value) != null
                }
            }
        }
    }

    /** Releases the open transport and hands the output back. */
    private fun closeTransport() {
        // The suspend state is cleared before the early return, so a suspended sink with no
        // transport also drops its pending replay.
        suspended = false
        suspendedWire = null
        resumeTail = null
        val t = transport ?: return
        // A failing release is ignored, so the output is still handed back and idle is published.
        runCatching { t.release() }
        outputs.release(this)
        outputs.publishIdle()
        transport = null; current = null; converter = null; transportStarted = false
        // Limit 0 makes `hasRemaining()` false, so nothing stale gets written to the next
        // transport.
        output.clear().limit(0)
    }

    // --- lifecycle -----------------------------------------------------------------------

    override fun configure(inputFormat: Format, specifiedBufferSize: Int, outputChannels: IntArray?) {
        // Only the identity mapping passes: `[0, 1]` is accepted and `[1, 0]` throws.
        if (outputChannels != null) {
            for (i in outputChannels.indices) if (outputChannels[i] != i) {
                throw AudioSink.ConfigurationException("Channel remapping is not bit-perfect", inputFormat)
            }
        }
        if (!canAccept(inputFormat)) {
            throw AudioSink.ConfigurationException("Bit-perfect output unavailable", inputFormat)
        }
        // Only stored here; the device is opened lazily in `handleBuffer`, which reopens it when
        // this differs from `current`.
        configured = Input(inputFormat)
    }

    override fun setListener(listener: AudioSink.Listener) { this.listener = listener }

    override fun pause() {
        // The pause time starts the idle window, and clearing `transportStarted` makes the next
        // `startIfReady` call `play` again.
        playing = false; transportStarted = false; pausedAtMs = clock()
        runCatching { transport?.pause() }
    }

    /**
     * The device starts only once frames are queued; otherwise the first write starts it.
     */
    override fun play() { playing = true; pausedAtMs = -1L; startIfReady() }

    /**
     * Drains the output and stops the device once the whole stream is over. Idempotent.
     */
    override fun playToEndOfStream() {
        // An idle release can happen here; a suspended sink that is paused returns and keeps its
        // tail until play resumes.
        endOfStream = true; releaseIfIdle()
        if (suspended) {
            if (!playing) return
            try { resume() } catch (e: BitPerfectTransportException) { throw writeException(e) }
        }
        val t = transport ?: return
        // Stop is sent only after every byte, resampler tail included, has been handed over;
        // `isEnded` then waits for the played count to catch up.
        try { if (flushOutput() && !stopped) { t.stop(); stopped = true } }
        catch (e: BitPerfectTransportException) { throw writeException(e) }
    }


    /**
     * Zeroes the resampler history and puts the fill index back at halfTaps - 1, so that many
     * silent frames count as already present, with all counters back at zero.
     */
    private fun resetCounters() {
        converter?.resampler?.let { r ->
            r.history.fill(0.0)
            r.filled = r.halfTaps - 1
            r.start = 0
            r.phase = 0
            r.pushed = 0L
            r.pulled = 0L
        }
        output.clear().limit(0)
        writtenFrames = 0L
        transportFrames = 0L
        framesBase = 0L
        // Empties the ring but keeps its buffer for reuse.
        recent?.let { it.head = 0; it.size = 0 }
        resumeTail = null
        submittedFrames = 0L
        startMediaTimeUs = C.TIME_UNSET
        needsResync = false
        currentInput = null
        endOfStream = false
        stopped = false
        advancingReported = false
    }

    /**
     * @return whether [buffer] was fully consumed; `false` = call again later (sink is full).
     */
    override fun handleBuffer(
        buffer: ByteBuffer,
        presentationTimeUs: Long,
        encodedAccessUnitCount: Int,
    ): Boolean {
        pendingFailure?.let {
            pendingFailure = null
            throw writeException(it)
        }
        releaseIfIdle()
        // Without a configured format the buffer is reported as handled but nothing is written.
        val c = configured ?: return true

        if (suspended) {
            // While paused, a suspended sink refuses input rather than reopening the device.
            if (!playing) return false
            try { resume() }
            catch (e: BitPerfectTransportException) {
                throw AudioSink.InitializationException(
                    "Bit-perfect output could not resume: ${e.message}", AudioTrack.STATE_UNINITIALIZED, c.format, true, e,
                )
            }
        }

        val t = transport
        // Only encoding, rate and channel count are compared; other format changes keep the open
        // device.
        if (t != null && (c.encoding != current?.encoding ||
                c.sampleRate != current?.sampleRate || c.channelCount != current?.channelCount)
        ) {
            // Device format changed (e.g. a track at a new rate): drain and stop the current
            // stream, wait until it has played out, then close and reopen at the new format.
            try {
                if (!flushOutput()) return false
                if (!stopped) { t.stop(); stopped = true }
            } catch (e: BitPerfectTransportException) {
                throw writeException(e)
            }

            // Returning false makes the caller offer the same buffer again until every written
            // frame has played, so the old stream is not cut short.
            if ((t.playedFrames() + framesBase) < writtenFrames) {
                return false
            }
            closeTransport()
        }

        if (transport == null) {
            val open = try {
                outputs.open(c.sampleRate, c.channelCount, c.sourceBits, this)
            } catch (e: BitPerfectTransportException) {
                val reason = e.message ?: ""
                val ctx = outputs.context!!
                // Remember the failed route so it is not offered again.
                synchronized(BitPerfectOutput) {
                    // The device id is looked up again for the mode, falling back to -1, so the
                    // recorded key matches the one `canAccept` checks.
                    val mode = AppSettings.bitPerfectMode.value
                    val deviceId = when (mode) {
                        BitPerfectMode.AUTO, BitPerfectMode.USB_DIRECT ->
                            UsbDirectDevices.manager(ctx)?.let { UsbDirectDevices.audioDevice(it) }?.deviceId ?: -1
                        BitPerfectMode.EXTERNAL_UAC, BitPerfectMode.USB_MIXER ->
                            ctx.getSystemService(AudioManager::class.java)
                                ?.let { MixerTransport.usbDevice(it) }?.id ?: -1
                        else -> -1
                    }
                    BitPerfectOutput.currentFailures(mode, deviceId)
                        .add(BitPerfectOutput.key(mode, deviceId, c.sampleRate, c.channelCount, c.sourceBits))
                    // The status goes back to its default and readiness is recomputed before the
                    // failure is thrown.
                    BitPerfectOutput._status.value = BitPerfectOutput.Status()
                    BitPerfectOutput.recomputeReady()
                }
                throw AudioSink.InitializationException(
                    "Bit-perfect output unavailable: ${e.message}", AudioTrack.STATE_UNINITIALIZED, c.format, true, e,
                )
            }
            transport = open
            current = c

            // For example, a 16-bit, 44,100 Hz source on a device opened at 48,000 Hz gets a
            // converter, while a device opened at 44,100 Hz with 24 valid bits uses
            // `BitPerfectPcm.convert` instead.
            converter = if (open.sampleRate == c.sampleRate && open.validBits >= c.sourceBits) null
            else DacFormatConverter(c.encoding, c.channelCount, c.sampleRate, open.sampleRate, open.validBits, open.outputBits)

            outputFrameBytes = open.channelCount * (open.outputBits / 8)
            // Room for 4096 device frames, for example 8 × 4096 = 32,768 bytes for 32-bit stereo;
            // the buffer only ever grows.
            val cap = outputFrameBytes * 4096
            if (output.capacity() < cap) output = ByteBuffer.allocateDirect(cap).order(ByteOrder.LITTLE_ENDIAN)
            output.clear().limit(0)
            // Only drivers that release when idle get a ring of two transport buffers, clamped so
            // the byte size fits in an Int; for example, 4096 frames × 2 × 8 bytes = 65,536. A
            // ring of the same capacity is reused.
            val buffer = if (open.driver.releasesWhenIdle) {
                val frames = minOf(open.bufferSizeFrames.toLong() * RECENT_EXTRA_WINDOWS,
                    Int.MAX_VALUE.toLong() / outputFrameBytes)
                val size = frames.toInt() * outputFrameBytes
                recent.takeIf { it?.capacity == size } ?: ByteRing(size)
            } else null
            recent = buffer
            exact = true
            // The counters, ring and resampler start from zero for the new transport.
            resetCounters()
            val label = open.driver.label
            publishStatus()
            startIfReady()
        }

        // An identity check: a buffer offered again after a false return keeps its first timestamp
        // instead of being aligned twice.
        if (buffer !== currentInput) {
            currentInput = buffer
            // Resync the media-time origin after a discontinuity, or when the submitted frames
            // drift from the input timestamps by more than the tolerance.
            val start = startMediaTimeUs
            if (start != C.TIME_UNSET) {
                // For example, an origin of 0 with 44,100 submitted frames at 44,100 Hz predicts
                // 1,000,000 µs; an input at 1,300,000 is 300,000 off, beyond the tolerance, so the
                // origin moves by +300,000 and a discontinuity is reported.
                val position = start + Util.sampleCountToDurationUs(submittedFrames, c.sampleRate)
                if (needsResync || abs(position - presentationTimeUs) > STREAM_RESYNC_TOLERANCE_US) {
                    if (position != presentationTimeUs) {
                        startMediaTimeUs += presentationTimeUs - position
                        listener?.onPositionDiscontinuity()
                    }
                    needsResync = false
                }
            } else {
                startMediaTimeUs = presentationTimeUs
                needsResync = false
            }
        }

        try {
            // Replayed bytes go out before anything new; they are not added to `writtenFrames`
            // again because they were counted before the release.
            resumeTail?.let { leftover ->
                val tr = transport ?: return false
                handOver(tr, leftover)
                startIfReady()
                if (leftover.hasRemaining()) return false
                resumeTail = null
            }

            // Finishes a partial write left over from the previous call before converting more
            // input.
            if (output.hasRemaining()) {
                writeOutput()
                if (output.hasRemaining()) return false
            }
            while (true) {
                // Fewer bytes than one frame are never converted; the final `position(limit)`
                // skips them.
                if (buffer.remaining() < c.frameBytes) break
                output.clear()
                val before = buffer.position()
                val conv = converter
                if (conv != null) {
                    conv.process(buffer, output)
                } else if (!BitPerfectPcm.convert(buffer, c.encoding, c.channelCount,
                        requireNotNull(transport).outputBits, output) && exact
                ) {
                    exact = false; publishStatus()
                }
                // Counted from the bytes the conversion consumed; for example, 8,192 bytes of
                // 16-bit stereo (4 bytes a frame) add 2,048.
                submittedFrames += (buffer.position() - before) / c.frameBytes
                output.flip()
                writeOutput()
                // The input position is already past the converted frames, so the next call only
                // writes the rest of `output`.
                if (output.hasRemaining()) return false
            }
        } catch (e: BitPerfectTransportException) {
            throw writeException(e)
        }

        // Marks the whole buffer consumed and clears `currentInput`, so the next buffer is
        // timestamped as new.
        buffer.position(buffer.limit())
        currentInput = null
        return true
    }

    /**
     * Hands [output] to the transport; a partial write continues from `output.position()` on
     * the next call.
     */
    private fun writeOutput() {
        val t = transport ?: return
        val accepted = handOver(t, output)
        // Only whole device frames are counted; a partial frame's bytes are dropped by the
        // division.
        if (accepted > 0) writtenFrames += accepted / outputFrameBytes
        startIfReady()
    }

    /**
     * Writes out [resumeTail], [output] and whatever the resampler still holds.
     * @return whether everything was handed over.
     */
    private fun flushOutput(): Boolean {
        // Drains in order: the replay tail, then `output`, then whatever the resampler still
        // holds.
        resumeTail?.let { tail ->
            val t = transport ?: return false
            handOver(t, tail)
            startIfReady()
            if (tail.hasRemaining()) return false
            resumeTail = null
        }
        while (true) {
            if (output.hasRemaining()) writeOutput()
            if (output.hasRemaining()) return false
            val conv = converter ?: return true
            output.clear()
            var drained = true
            val resampler = conv.resampler
            if (resampler != null) {
                output.order(ByteOrder.LITTLE_ENDIAN)
                // Pull out every frame the pushed input still owes, padding the history with silence.
                while (resampler.pulled <
                    (resampler.pushed * resampler.upFactor + resampler.downFactor - 1L) / resampler.downFactor
                ) {
                    // Appends silent frames, each after a `makeRoom` call, until a full filter
                    // window starting at `start` is present.
                    while (resampler.start + resampler.taps > resampler.filled) {
                        resampler.makeRoom()
                        resampler.history.fill(0.0, resampler.filled * resampler.channels,
                            (resampler.filled + 1) * resampler.channels)
                        resampler.filled++
                    }
                    // A full output buffer stops the pull; the outer loop writes it and comes back
                    // for the rest.
                    if (output.remaining() < conv.outFrameBytes) { drained = false; break }
                    resampler.pull(conv.frame)
                    conv.writeFrame(output)
                }
            }
            output.flip()
            // Done only when the resampler owes nothing and this round produced no bytes; a
            // converter without a resampler finishes on the first empty round.
            if (drained && !output.hasRemaining()) return true
        }
    }


    override fun handleDiscontinuity() { needsResync = true }

    override fun hasPendingData(): Boolean {
        // While suspended there is no device to ask, so only bytes waiting to be written count as
        // pending.
        if (suspended) return output.hasRemaining() || resumeTail != null
        val t = transport ?: return false

        return output.hasRemaining() || resumeTail != null || (t.playedFrames() + framesBase) < writtenFrames
    }

    /**
     * With no transport and no suspend there is nothing to play, so the sink counts as ended;
     * otherwise the stream must be over, stopped and fully played.
     */
    override fun isEnded(): Boolean = (transport == null && !suspended) ||
        (endOfStream && stopped && !hasPendingData())

    /**
     * Speed, volume, silence skipping, sessions, tunneling, attributes and effects are accepted
     * and ignored, and the getters report defaults, so none of them changes the PCM.
     */
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {}
    override fun getPlaybackParameters(): PlaybackParameters = PlaybackParameters.DEFAULT

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {}
    override fun getSkipSilenceEnabled(): Boolean = false
    override fun setVolume(volume: Float) {}

    override fun setAudioSessionId(audioSessionId: Int) {}
    override fun enableTunnelingV21() {}
    override fun disableTunneling() {}
    override fun setAudioAttributes(audioAttributes: AudioAttributes) {}
    override fun getAudioAttributes(): AudioAttributes = AudioAttributes.DEFAULT
    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {}

    /**
     * The transport buffer as a duration; for example, 4096 frames at 48 kHz gives 85,333 µs.
     */
    override fun getAudioTrackBufferSizeUs(): Long =
        transport?.let { Util.sampleCountToDurationUs(it.bufferSizeFrames, it.sampleRate) }
            ?: C.TIME_UNSET

    override fun getCurrentPositionUs(sourceEnded: Boolean): Long {
        val t = transport ?: return AudioSink.CURRENT_POSITION_NOT_SET
        val start = startMediaTimeUs
        if (current == null || start == C.TIME_UNSET) return AudioSink.CURRENT_POSITION_NOT_SET

        // Counted in device frames at the device rate, and capped at `writtenFrames` so the
        // position never passes what was written.
        val frames = minOf(t.playedFrames() + framesBase, writtenFrames)
        val durationUs = Util.sampleCountToDurationUs(frames, t.sampleRate)
        if (!advancingReported && playing && frames > 0) {
            // Report the wall-clock time at which playback started.
            advancingReported = true
            // The wall-clock start is now minus the played duration in milliseconds.
            listener?.onPositionAdvancing(System.currentTimeMillis() - durationUs / 1000L)
        }
        return start + durationUs
    }

    override fun release() { reset() }

    /**
     * Flush first so the counters are reset, then close the device and hand it back.
     */
    override fun reset() { flush(); closeTransport() }
    override fun flush() {
        // A failing flush is ignored so the counters are still reset.
        runCatching { transport?.flush() }
        transportStarted = false
        resetCounters()
    }

    /**
     * Releases a transport that has stayed paused for [IDLE_RELEASE_MS], keeping the bytes it
     * has not played yet in [resumeTail] so [resume] can replay them on the same device.
     */
    private fun releaseIfIdle() {
        val t = transport ?: return
        // Applies only while not playing and only to drivers that release when idle; a missing
        // pause time starts the window now.
        if (playing || !t.driver.releasesWhenIdle) return
        if (pausedAtMs == -1L) pausedAtMs = clock()
        // For example, a pause at 10,000 ms is released at 40,000 ms, when 30,000 ms have passed.
        if (clock() - pausedAtMs < IDLE_RELEASE_MS) return
        val recent = recent ?: return

        // Bytes handed over but not played yet, as far as the ring still holds them.
        val played = runCatching { t.playedFrames() }
            .getOrDefault(0L).coerceIn(0L, transportFrames)
        // For example, 10,000 frames accepted and 6,000 played at 8 bytes a frame gives 32,000
        // bytes, capped at the ring's size.
        var replayBytes = minOf((transportFrames - played) * outputFrameBytes,
            recent.size.toLong()).toInt()

        val tail = resumeTail
        val replay = ByteBuffer.allocateDirect(replayBytes + (tail?.remaining() ?: 0))
            .order(ByteOrder.LITTLE_ENDIAN)
        val capacity = recent.capacity
        require(replayBytes in 0..recent.size) { "Only ${recent.size} bytes recorded" }
        if (replayBytes != 0) {
            // Unplayed bytes end at `head`, so the copy starts `replayBytes` earlier, wrapped; for
            // example, capacity 65,536, head 1,000 and 3,000 bytes copy 2,000 from 63,536 and then
            // 1,000 from 0.
            var from = (recent.head - replayBytes + capacity) % capacity
            val src = recent.buffer.duplicate()
            while (replayBytes > 0) {
                val chunk = minOf(replayBytes, capacity - from)
                val end = from + chunk
                src.limit(end)
                src.position(from)
                replay.put(src)
                from = end % capacity
                replayBytes -= chunk
            }
        }
        // An unwritten tail from an earlier release goes after the ring bytes.
        tail?.let { replay.put(it) }
        replay.flip()

        // The base is the written frames minus the bytes to replay, so after `resume` the position
        // continues from the replay's first frame.
        val playedSourceFrames = writtenFrames - replay.remaining() / outputFrameBytes
        framesBase = playedSourceFrames
        resumeTail = replay.takeIf { it.hasRemaining() }
        // Stores the geometry here for `resume` to compare against.
        suspendedWire = Wire(t)
        suspended = true
        val label = t.driver.label
        val tailFrames = replay.remaining() / outputFrameBytes
        runCatching { t.release() }
        outputs.release(this)
        outputs.publishIdle()
        transport = null
        transportStarted = false
    }

    /**
     * Reopens the released device, provided it comes back with the same geometry.
     */
    private fun resume() {
        val wanted = suspendedWire
        suspended = false
        suspendedWire = null

        // With nothing to replay the device is not reopened; clearing `current` lets the next
        // `handleBuffer` open a fresh transport.
        if (resumeTail == null && !output.hasRemaining()) { current = null; converter = null; return }

        val cur = requireNotNull(current)
        val open = outputs.open(cur.sampleRate, cur.channelCount, cur.sourceBits, this)
        // Data-class equality compares driver, rate, channels and both bit depths; any difference
        // releases the new transport and throws, which callers wrap for the player.
        if (Wire(open) != wanted) {
            runCatching { open.release() }
            outputs.release(this)
            current = null
            converter = null
            throw BitPerfectTransportException("device_changed")
        }
        transport = open
        // The new transport counts from zero and the ring starts empty; the `resumeTail` bytes are
        // written by the next `handleBuffer` or `flushOutput`.
        transportFrames = 0L
        recent?.let { it.head = 0; it.size = 0 }
        stopped = false
        val label = open.driver.label
        publishStatus()
    }

    /** Device geometry of a released transport; a resume must reopen the same one. */
    private data class Wire(
        val driver: BitPerfectDriver,
        val sampleRate: Int,
        val channelCount: Int,
        val outputBits: Int,
        val validBits: Int,
    ) {
        /**
         * Copies the geometry fields of an open transport, for comparison in `resume`.
         */
        constructor(t: BitPerfectTransport) : this(
            t.driver, t.sampleRate, t.channelCount, t.outputBits, t.validBits,
        )
    }

    /** Writes [buffer] to [t], keeping the accepted bytes in [recent] for a later replay. */
    private fun handOver(t: BitPerfectTransport, buffer: ByteBuffer): Int {
        // The position before the write marks where the accepted bytes begin, since the write
        // moves it past them.
        val start = buffer.position()
        val accepted = t.write(buffer)
        if (accepted > 0) {
            recent?.let { ring ->
                val capacity = ring.capacity
                if (capacity != 0) {
                    // Only the newest bytes that fit are kept.
                    var remaining = minOf(accepted, capacity)
                    var from = start + accepted - remaining
                    ring.size = minOf(capacity, ring.size + remaining)
                    val src = buffer.duplicate()
                    while (remaining > 0) {
                        val chunk = minOf(remaining, capacity - ring.head)
                        val end = from + chunk
                        src.limit(end)
                        src.position(from)
                        ring.buffer.position(ring.head)
                        ring.buffer.put(src)
                        ring.head = (ring.head + chunk) % capacity
                        remaining -= chunk
                        from = end
                    }
                }
            }
            // Counts device frames for this transport, replayed bytes included.
            transportFrames += accepted / outputFrameBytes
        }
        return accepted
    }

    private fun startIfReady() {
        val t = transport ?: return
        // The device starts only when playing, not yet started, and holding at least one frame.
        if (playing && !transportStarted && transportFrames != 0L) {
            // A failed start is reported by the next write.
            try { t.play(); transportStarted = true }
            catch (e: BitPerfectTransportException) { pendingFailure = e }
        }
    }

    /** Publishes the open route to [BitPerfectOutput]. */
    private fun publishStatus() {
        val t = transport ?: return
        val cur = current
        BitPerfectOutput._status.value = BitPerfectOutput.Status(
            driver = t.driver, format = DacFormat.PCM,
            sampleRate = t.sampleRate, channels = t.channelCount,
            bits = if (converter != null) t.validBits else t.outputBits,
            active = true, isUsbInput = t.driver == BitPerfectDriver.USB_DIRECT,
            hardwareVolume = BitPerfectOutput.hardwareVolume.value.takeIf { t.driver == BitPerfectDriver.USB_DIRECT },
        )
        BitPerfectOutput.recomputeReady()
    }

    /**
     * Translates a transport failure into ExoPlayer's write exception, with the format it needs
     * for its message.
     */
    private fun writeException(e: BitPerfectTransportException): AudioSink.WriteException {
        // The transport error is reported as a dead object, flagged recoverable, with the format
        // taken from `current`, then `configured`, then an empty format.
        return AudioSink.WriteException(AudioTrack.ERROR_DEAD_OBJECT, current?.format ?: configured?.format ?: Format.Builder().build(), true)
    }

    /** Input PCM format as configured. */
    private data class Input(
        val format: Format, val encoding: Int, val sourceBits: Int,
        val sampleRate: Int, val channelCount: Int, val frameBytes: Int,
    ) {
        /**
         * Frame size is channels times whole bytes per sample; for example, 24-bit stereo gives 2
         * × 3 = 6. The non-null assertions hold only for encodings that `canAccept` has accepted.
         */
        constructor(format: Format) : this(
            format = format,
            encoding = format.pcmEncoding,
            sourceBits = BitPerfectPcm.sourceBits(format.pcmEncoding)!!,
            sampleRate = format.sampleRate,
            channelCount = format.channelCount,
            frameBytes = format.channelCount * ((BitPerfectPcm.sourceBits(format.pcmEncoding)!! + 7) / 8),
        )
    }

    private companion object {
        /** Drift between submitted frames and input timestamps tolerated before a resync. */
        private const val STREAM_RESYNC_TOLERANCE_US = 200_000L

        /** Pause time after which a transport that releases when idle is closed. */
        private const val IDLE_RELEASE_MS = 30_000L

        /** Size of [recent], in transport buffers. */
        private const val RECENT_EXTRA_WINDOWS = 2L
    }
}
