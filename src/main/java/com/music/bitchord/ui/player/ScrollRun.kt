package com.music.bitchord.ui.player

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/**
 * One scroll of the lyric list onto a new line: [id] counts the runs (0 is none yet), the run
 * lasts [durationMs] and moves the lines by [delta] px; each line follows it a little late.
 */
data class ScrollRun(val id: Int, val durationMs: Int, val delta: Float)

/** The easing of a lyric line's scroll and fade. */
internal val LYRIC_EASING: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
