package com.music.bitchord.data.settings

/** How much work the automix analysis may do; the subtitles are keyed by this declaration order. */
enum class AutomixPerformanceMode {
    EFFICIENT,
    BALANCED,
    PERFORMANCE,
}
