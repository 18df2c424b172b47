package com.music.bitchord.ui.screens

/**
 * The settings that pick one of several values on a page of their own (AppRoute.SettingsChoice),
 * one per value type the settings rows label: stream and download quality, automix performance,
 * theme, font, bit-perfect output, output PCM format and the transition window.
 */
enum class SettingsChoiceKind {
    AUDIO_QUALITY,
    DOWNLOAD_QUALITY,
    AUTOMIX_PERFORMANCE,
    THEME,
    FONT,
    BIT_PERFECT,
    OUTPUT_PCM,
    TRANSITION_WINDOW,
}
