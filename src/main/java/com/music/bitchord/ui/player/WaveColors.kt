package com.music.bitchord.ui.player

import androidx.compose.ui.graphics.Color

/** The colours a mix view deck draws its low, mid and high frequency bands in. */
data class WaveColors(val low: Color, val mid: Color, val high: Color)

/** A key's place on the Camelot wheel, such as "11A", and the colour of its chip. */
class CamelotCode(val code: String, val color: Color)
