package com.music.bitchord.playback.audio.bitperfect

/** The way a bit-perfect stream reaches the DAC. */
enum class BitPerfectDriver {
    /** Straight to a USB audio device over its streaming endpoint. */
    USB_DIRECT,

    /** An exclusive AAudio stream on the device. */
    AAUDIO_EXCLUSIVE,

    /** The Android mixer set to the stream's own format (API 34 mixer attributes). */
    ANDROID_MIXER,
}
