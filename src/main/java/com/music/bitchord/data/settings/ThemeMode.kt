package com.music.bitchord.data.settings

/** App theme; stored by name under "theme_mode". */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
