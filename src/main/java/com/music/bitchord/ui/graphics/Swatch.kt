package com.music.bitchord.ui.graphics

/** One colour of an artwork's palette: packed [rgb] and the [population] of pixels near it. */
data class Swatch(val rgb: Int, val population: Int)
