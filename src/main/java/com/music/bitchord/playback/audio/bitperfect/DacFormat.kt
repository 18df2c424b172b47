package com.music.bitchord.playback.audio.bitperfect

import com.music.bitchord.playback.audio.bitperfect.usb.UsbDescriptors

/** The sample encoding a DAC is driven with (PCM, or DSD in either byte order). */
typealias DacFormat = UsbDescriptors.Encoding
