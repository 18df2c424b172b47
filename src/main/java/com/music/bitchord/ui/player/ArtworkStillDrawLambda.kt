package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Draw lambda for the player artwork. It paints either the live content or a center-cropped still
 * for stillKey, depending on the hold and shown states.
 */
class ArtworkStillDrawLambda(
    private val artwork: PlayerArtwork,
    private val animated: Boolean,
    private val fraction: MutableFloatState,
    private val stillKey: String,
    private val stillShownState: MutableState<Boolean>,
    private val firstHold: State<Boolean>,
    private val secondHold: State<Boolean>,
    private val thirdHold: MutableState<Boolean>,
    private val fourthHold: MutableState<Boolean>,
    private val fifthHold: MutableState<Boolean>,
) : Function1<ContentDrawScope, Unit> {
    /**
     * Without a still, the live artwork is drawn once it has loaded or while the still is not
     * shown. With a still, the still is painted (center-cropped to fill the whole draw area)
     * when it takes over, when it is not shown, or while an animated opening has not finished.
     */
    override fun invoke(drawScope: ContentDrawScope) {
        // With no still for this key, only the live content can ever be drawn, so the still branch
        // below is never reached.
        val canvasStill = still(stillKey)
        if (canvasStill == null) {
            if (artwork.loaded || !showStill(stillShownState)) {
                drawScope.drawContent()
            }
            return
        }
        if (stillTakesOver(stillKey, firstHold, secondHold, thirdHold, fourthHold, fifthHold, stillShownState) ||
            !showStill(stillShownState) ||
            (animated && fraction.floatValue < 1f)
        ) {
            val img = canvasStill.image
            val size = drawScope.size
            // A zero-sized area would make fillScale zero and the divisions below NaN, and
            // roundToInt throws on NaN, so drawing is skipped.
            if (size.width > 0f && size.height > 0f) {
                // The larger ratio covers the whole area. For example, 1080x1920 over a 720x720
                // image gives max(1.5, 2.667) = 2.667. The source rect is then 405x720, offset
                // (157, 0).
                val fillScale = maxOf(size.width / img.width, size.height / img.height)
                // Clamping keeps the source rect inside the image and at least one pixel wide
                // after rounding.
                val srcW = (size.width / fillScale).roundToInt().coerceIn(1, img.width)
                val srcH = (size.height / fillScale).roundToInt().coerceIn(1, img.height)
                val srcOffset =
                    IntOffset((img.width - srcW) / 2, (img.height - srcH) / 2)
                val dstSize = IntSize(size.width.roundToInt(), size.height.roundToInt())
                drawScope.drawImage(
                    image = img,
                    srcOffset = srcOffset,
                    srcSize = IntSize(srcW, srcH),
                    dstOffset = IntOffset.Zero,
                    dstSize = dstSize,
                    alpha = 1f,
                )
            }
        }
    }

}
