package com.music.bitchord.ui.player

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import com.music.bitchord.data.lyrics.CharGrowth

/**
 * Draw block for one growing character: draws the content shifted by [shiftX]
 * and scaled by the character's growth around the centre of its cell.
 */
internal class ClipShiftedDownScope(
    private val shiftX: Float,
    private val growth: CharGrowth,
    private val startX: Float,
    private val endX: Float,
    private val midY: Float,
    private val scope: ContentDrawScope,
) : (DrawScope) -> Unit {
    /**
     * The given DrawScope has no drawContent, so the content scope kept from construction does the
     * drawing.
     */
    override operator fun invoke(scope: DrawScope): Unit =
        with(scope) {
            translate(left = shiftX) {
                // growth.scale is read at draw time, so it reflects whatever the shared buffer
                // holds at that moment.
                scale(growth.scale, Offset((startX + endX) / 2f, midY)) {
                    this@ClipShiftedDownScope.scope.drawContent()
                }
            }
        }
}
