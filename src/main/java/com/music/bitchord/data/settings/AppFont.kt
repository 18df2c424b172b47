package com.music.bitchord.data.settings

/** The app's typeface choice. */
enum class AppFont {
    Default,
    Legacy,
}
