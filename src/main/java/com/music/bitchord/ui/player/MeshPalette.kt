package com.music.bitchord.ui.player

import androidx.compose.ui.graphics.Color

/** The colours taken from an artwork, that a mesh backdrop is painted with. */
data class MeshPalette(
    val colors: List<Color>,
)
