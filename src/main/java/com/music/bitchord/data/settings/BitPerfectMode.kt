package com.music.bitchord.data.settings

/** Which output path bit-perfect playback takes. */
enum class BitPerfectMode {
    OFF,
    AUTO,
    USB_DIRECT,
    USB_MIXER,
    EXTERNAL_UAC,
    INTERNAL_SPEAKER,
    INTERNAL_MIXER,
}
