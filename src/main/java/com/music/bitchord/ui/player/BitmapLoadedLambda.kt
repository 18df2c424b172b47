/*
 * Saves a newly loaded bitmap into bitmapState only for static artwork that is not visible, with
 * the sheet closed and both guards clear; if any condition fails, the earlier value stays.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

class BitmapLoadedLambda(
    private val animated: Boolean,
    private val visible: Boolean,
    private val sheetOpenState: MutableState<Boolean>,
    private val firstGuard: MutableState<Boolean>,
    private val secondGuard: MutableState<Boolean>,
    private val bitmapState: MutableState<ImageBitmap?>,
) : Function1<ImageBitmap, Unit> {
    override fun invoke(value: ImageBitmap) {
        if (!animated && !visible && !isSheetOpen(sheetOpenState) && !firstGuard.value && !secondGuard.value) {
            bitmapState.value = value
        }
    }

}
