package com.music.bitchord.ui.components

import androidx.compose.runtime.compositionLocalOf

/**
 * Whether the playing-bars indicators beside the current song animate here. The main screen
 * provides false for a destination that is leaving, or while the app's motion is off, so only the
 * page on screen keeps its bars moving.
 */
val LocalPlayingBarsMotion = compositionLocalOf { true }
