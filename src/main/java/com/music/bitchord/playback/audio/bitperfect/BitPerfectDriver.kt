package com.music.bitchord.playback.audio.bitperfect

/**
 * The way a bit-perfect stream reaches the DAC: its [label] as shown, and whether it holds the
 * device alone, so a paused stream gives it back after a while ([releasesWhenIdle]).
 */
enum class BitPerfectDriver(val label: String, val releasesWhenIdle: Boolean) {
    /** Straight to a USB audio device over its streaming endpoint. */
    USB_DIRECT("USB direct", true),

    /** An exclusive AAudio stream on the device. */
    AAUDIO_EXCLUSIVE("AAudio exclusive", true),

    /** The Android mixer set to the stream's own format (API 34 mixer attributes). */
    ANDROID_MIXER("Android mixer", false),
}
