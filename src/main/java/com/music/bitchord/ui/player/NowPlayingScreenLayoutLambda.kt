/*
 * Places the shared artwork during a layout pass. It starts from a card rectangle derived from
 * screen state, blends it toward a banner or thumbnail rectangle by bannerShare, then hands it to
 * towardsDock along with the dock's mini art position. Intermediate results are written into the
 * shared DockFrame: offset, ride, miniInBox and sleeve. frame.offset is written first because both
 * ride and the final placement read it. The child is measured at exactly the sleeve size inside a
 * zero-height box.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.music.bitchord.compat.ConstraintsKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.music.bitchord.compat.InlineClassHelperKt
import androidx.compose.ui.unit.IntSize
import coil.ImageLoaders
import com.music.bitchord.compat.UtilsKt

// Measures the shared art at the sleeve rect (the card rect, blended toward the
// banner and the dock) and reports a zero-height layout as wide as the constraints.
internal class NowPlayingScreenLayoutLambda(
    private val frame: DockFrame,
    private val dock: PlayerDock?,
    private val dockVisible: () -> Boolean,
    private val offsetX: Int,
    private val offsetY: Int,
    private val density: Density,
    private val thumbScale: () -> Number,
    private val expanded: Boolean,
    private val compact: Boolean,
    private val width: Int,
    private val sheetState: State<*>,
    private val startX: Float,
    private val startY: Float,
    private val constraintsScope: BoxWithConstraintsScopeImpl,
    private val isRight: Boolean,
    private val cornerRadius: Float,
    private val bannerHeight: State<*>,
    private val bannerFallbackHeight: MutableState<Dp>,
    private val bannerSize: MutableState<IntSize>,
    private val hasStill: Boolean,
    private val stillUrl: String?,
    private val dockTarget: () -> Unit,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override operator fun invoke(`$this$layout`: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // The dock's mini art, mapped into this box's coordinates; null while the
        // dock is absent or hidden, or any of its positions is not known yet.
        val miniInBox: Rect? = if (dock != null && (dockVisible)()) {
            // The mini art position is mapped into box space only when the screen position, the
            // frame anchor and the dock offset are all known.
            val onScreen = dock.miniArtOnScreen()
            if (onScreen != null) {
                val originAnchor = frame.anchor
                if (originAnchor != null) {
                    val dockOffset = dock.offset()
                    if (dockOffset != null) {
                        // frame.offset is updated only on this path. If the dock is hidden, the
                        // previous value stays and is still used for placement.
                        frame.offset = dockOffset.toInt()
                        // Subtracts the anchor plus offsetX horizontally, and the anchor plus
                        // frame.offset minus offsetY vertically; placement below adds these shifts
                        // back.
                        onScreen.translate(-(originAnchor.x + offsetX), -(originAnchor.y + frame.offset - offsetY))
                    } else null
                } else null
            } else null
        } else null
        var cardRect = NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$cardRect`(density,
            expanded,
            compact,
            width,
            sheetState,
            startX,
            thumbScale,
            startY,
            constraintsScope,
            isRight,
            cornerRadius)
        val bannerShare = NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$bannerShare`(bannerFallbackHeight, bannerSize, bannerHeight)
        // A share of exactly zero skips the blend entirely, leaving the card rect unchanged.
        if (bannerShare != 0f) {
            // Blend the card toward the banner rect, which itself moves toward the thumbnail slot.
            val bannerTopLeft = Offset(
                -((NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$173`(bannerSize) shr 32).toInt() - width) / 2f,
                offsetY.toFloat())
            val bannerWidth = bannerSize.value.width.toFloat()
            val stillBottom = NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$stillBottomPx`(hasStill, stillUrl, bannerSize)
            // A still bottom of zero or less means no usable still, so the fallback height
            // converted to pixels is used instead.
            val bannerBottom = stillBottom.takeIf { it > 0f }
                ?: density.roundToPx(bannerFallbackHeight.value).toFloat()
            val bannerRect = UtilsKt.Rect_tz77jQw(bannerTopLeft, Size(bannerWidth, bannerBottom))
            val artPx = density.roundToPx(NowPlayingScreenKt.THUMB_SIZE).toFloat()
            // This is a THUMB_SIZE square at the top edge, flush left or right. With width 1080
            // and a 144px thumbnail on the right, its left edge is 936.
            val miniBoxRect = UtilsKt.Rect_tz77jQw(
                Offset(if (isRight) width - artPx else 0f, 0f),
                Size(artPx, artPx))
            // Two blends: thumbScale moves the banner toward the mini box, then bannerShare moves
            // the card toward that result. A bannerShare of 1 gives the inner rect alone.
            cardRect = UtilsKt.lerp(cardRect,
                UtilsKt.lerp(bannerRect, miniBoxRect, thumbScale().toFloat()),
                bannerShare)
        }
        if (miniInBox != null) {
            // How far the mini art sits below the card, as a fraction of the sheet's travel.
            frame.ride = (dock?.let { player ->
                val travel = player.sheetTravel
                if (travel <= 0f) 0f
                else ((miniInBox.top + frame.offset - cardRect.top) / travel).coerceIn(0f, 1f)
            } ?: 0f)
        }
        // The sleeve is the rect that is actually drawn, blended from the card toward the dock's
        // mini art.
        val sleeveRect = NowPlayingScreenKt.`NowPlayingScreen__FOnAHQ$lambda$215$12$16$4$4$towardsDock`(frame,
            dockTarget,
            cardRect,
            miniInBox)
        // Stored on the frame for other code reading the same DockFrame.
        frame.miniInBox = miniInBox
        frame.sleeve = sleeveRect
        val sleeveWidth = ImageLoaders.roundToInt(sleeveRect.right - sleeveRect.left)
        val sleeveHeight = ImageLoaders.roundToInt(sleeveRect.bottom - sleeveRect.top)
        // Sizes are rounded first; a negative width or height throws IllegalArgumentException.
        if (!(sleeveHeight >= 0 && sleeveWidth >= 0)) {
            InlineClassHelperKt.throwIllegalArgumentException("width and height must be >= 0")
        }
        // Fixed constraints force the child to exactly the sleeve size.
        val child = measurable.measure_BRTryo0(ConstraintsKt.createConstraints(sleeveWidth, sleeveWidth, sleeveHeight, sleeveHeight))
        // The reported height is zero, so this layout takes no vertical space. The child is drawn
        // where the sleeve rect says, shifted back by offsetX and frame.offset minus offsetY.
        return `$this$layout`.layout(Constraints.getMaxWidth_impl(constraints.value), 0, emptyMap()) {
            child.place(
                ImageLoaders.roundToInt(sleeveRect.left) + offsetX,
                ImageLoaders.roundToInt(sleeveRect.top) + frame.offset - offsetY,
            )
        }
    }
}
