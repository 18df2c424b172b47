package com.music.bitchord.ui.player

import androidx.compose.ui.geometry.Offset

/**
 * One spark of the translation reveal: it starts at [anchor] (a letter of the line), moves by
 * [drift] over its run, has [radius], and starts [delay] into the reveal's progress.
 */
data class TranslationParticle(
    val anchor: Offset,
    val drift: Offset,
    val radius: Float,
    val delay: Float,
)
