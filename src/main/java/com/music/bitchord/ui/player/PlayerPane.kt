package com.music.bitchord.ui.player

/** What the player's second pane shows beside the artwork column in landscape. */
enum class PlayerPane {
    Artwork,
    Lyrics,
    Queue,
}
