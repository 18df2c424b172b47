package com.music.bitchord.data.settings

/** The equalizer's two faces: the tone pad (tilt and mid) or the seven user bands; stored under "equalizer_mode". */
enum class EqualizerMode {
    TONE,
    BANDS,
}
