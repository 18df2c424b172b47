package com.music.bitchord.ui.player

import com.music.bitchord.data.settings.AppSettings

/**
 * The player host's helpers as callers reach them, `PlayerHostKt.member(...)`: the settings the
 * player reads and the label of a video rendition.
 */
object PlayerHostKt {
    /** The settings the player reads. */
    @JvmStatic
    val playerSettings: AppSettings get() = AppSettings

    /** A video height as its quality label: 2160 is "4K", 1440 "2K", else the height and "p". */
    @JvmStatic
    fun videoQualityLabel(height: Int): String = when {
        height >= 2160 -> "4K"
        height >= 1440 -> "2K"
        else -> "${height}p"
    }
}

/** See [PlayerHostKt.playerSettings]. */
internal val playerSettings: AppSettings get() = PlayerHostKt.playerSettings
