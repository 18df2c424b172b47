/*
 * Wraps a native loop-mixing renderer in a Kotlin object that owns one native handle. The handle
 * is created when the object is built, but only if the library loaded, and stays 0 otherwise.
 * Render, deck and envelope calls pass the handle straight to the native functions, and close
 * zeroes it before destroying it. The session code sets both decks, calls nativePrepare, and only
 * then takes the first frame.
 */
package com.music.bitchord.playback.loopmix

/**
 * JNI bridge to the bitchord_loopmix native renderer (libbitchord_loopmix.so). Holds the native
 * renderer handle; [close] releases it.
 */
class LoopMixRenderer(channels: Int) : AutoCloseable {

    /**
     * Volatile makes the zero written by close visible to threads reading the handle, and JvmField
     * exposes it as a plain field.
     */
    @Volatile
    @JvmField
    var handle: Long = if (available) nativeCreate(channels) else 0L

    override fun close() {
        val h = handle
        // The handle is cleared before nativeDestroy, so a second close reads 0 and does not
        // destroy it again.
        handle = 0L
        if (h != 0L) nativeDestroy(h)
    }

    fun render(startFrame: Long, interleaved: FloatArray, frames: Int) {
        // The offset is always 0, so frames are written from the start of the interleaved array.
        nativeRender(handle, startFrame, interleaved, 0, frames)
    }

    fun setDeck(deck: Int, setup: DeckSetup) {
        // The curve argument is always 0.4, and every other argument comes from the setup, in the
        // native parameter order.
        nativeSetDeck(
            handle, deck, setup.left, setup.right, setup.regionStart, setup.loopStart, setup.loopEnd,
            setup.releaseAt, setup.knotFrames, setup.knotPositions, setup.runOn, setup.stopAt, 0.4, setup.level,
        )
    }

    fun setEnvelope(deck: Int, index: Int, times: DoubleArray?, values: FloatArray?, loop: Boolean) {
        nativeSetEnvelope(handle, deck, index, times, values, loop)
    }

    /** A decoded stretch of one track for a deck: stereo PCM at the output's rate from [start] seconds on. */
    class Region(val left: FloatArray, val right: FloatArray, val start: Double)

    /** Everything the native side needs to play one deck. */
    class DeckSetup(
        val left: FloatArray,
        val right: FloatArray,
        val regionStart: Double,
        val loopStart: Long,
        val loopEnd: Long,
        val releaseAt: Double,
        val knotFrames: DoubleArray,
        val knotPositions: DoubleArray,
        val runOn: Boolean,
        val stopAt: Double,
        val level: Float,
    )

    companion object {
        /**
         * runCatching turns a failed loadLibrary into false, so a new renderer then gets handle 0
         * instead of throwing.
         */
        @JvmField
        val available: Boolean = runCatching { System.loadLibrary("bitchord_loopmix") }.isSuccess

        /** Sets the fade-out of the renderer behind [handle]. */
        @JvmStatic
        fun setFadeOut(seconds: Double, handle: Long) {
            // Mode is always 1 on this path.
            nativeSetFadeOut(handle, 1, seconds)
        }

        @JvmStatic
        private external fun nativeCreate(channels: Int): Long

        @JvmStatic
        private external fun nativeDestroy(handle: Long)

        @JvmStatic
        external fun nativeFirstFrame(handle: Long): Long

        @JvmStatic
        external fun nativePrepare(handle: Long)

        @JvmStatic
        private external fun nativeRender(handle: Long, startFrame: Long, interleaved: FloatArray, offset: Int, frames: Int)

        @JvmStatic
        private external fun nativeSetDeck(
            handle: Long, deck: Int, left: FloatArray, right: FloatArray, regionStart: Double, loopStart: Long,
            loopEnd: Long, releaseAt: Double, knotFrames: DoubleArray, knotPositions: DoubleArray, runOn: Boolean,
            stopAt: Double, curve: Double, level: Float,
        )

        @JvmStatic
        private external fun nativeSetEnvelope(
            handle: Long, deck: Int, index: Int, times: DoubleArray?, values: FloatArray?, loop: Boolean,
        )

        @JvmStatic
        external fun nativeSetFadeOut(handle: Long, mode: Int, seconds: Double)
    }
}
