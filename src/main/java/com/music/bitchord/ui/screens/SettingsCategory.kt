package com.music.bitchord.ui.screens

/**
 * The pages the settings open into (AppRoute.SettingsSection), each holding the rows of one
 * group: look and feel, playback and audio output, the player's controls, lyrics, the library
 * and its sources, downloads and caches, listen together, linked services and devices, backup,
 * updates, and about/support.
 */
enum class SettingsCategory {
    APPEARANCE,
    PLAYBACK,
    AUDIO,
    PLAYER,
    LYRICS,
    LIBRARY,
    DOWNLOADS,
    LISTEN_TOGETHER,
    INTEGRATIONS,
    BACKUP,
    UPDATES,
    ABOUT,
}
