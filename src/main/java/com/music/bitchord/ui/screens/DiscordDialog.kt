package com.music.bitchord.ui.screens

/** A dialog of the Discord page, as the page's state holds it (MainActivityValueSetter 14 sets it). */
sealed interface DiscordDialog
