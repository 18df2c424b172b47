package com.music.bitchord.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The audio pop-up cards' shape, as compiled callers read it. */
object AudioPopupCardKt {
    @JvmField
    val POPUP_CARD_SHAPE: RoundedCornerShape = RoundedCornerShape(24.dp)
}
