package com.music.bitchord.data.settings

/** The now-playing screen's look, picked by index in settings; stored by name under "player_theme". */
enum class PlayerTheme {
    DEFAULT,
    ARTWORK,
}
