package com.music.bitchord.data.settings

/** Sample format asked of the audio output; [label] is what the settings picker shows. */
enum class OutputPcmMode(val label: String) {
    PCM_16("16-bit"),
    FLOAT_32("32-bit float"),
}
