/*
 * Lets one Function1 class stand in for many callbacks, chosen by classId, that all share one
 * snapshot float state. Some branches write that state from a size, an animation, layout
 * coordinates or a plain Float. Others read it to shift or fade a graphics layer, or to draw a
 * pulsing gold glow and a gold tint with a moving shimmer. Each branch casts its argument to the
 * type it expects, so pairing a classId with the wrong argument throws ClassCastException.
 */
package com.music.bitchord.ui.components

import androidx.collection.internal.Lock
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import com.music.bitchord.compat.RulerKt
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.unit.IntSize
import com.music.bitchord.ui.festive.GoldenLogoKt
import kotlin.math.max
import kotlin.math.sin

/**
 * Callbacks that read or write a single float state; [classId] selects which one runs.
 */
class FloatStateLambda(
    public val state: ParcelableSnapshotMutableFloatState,
    public val classId: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(o: Any?) {
        when (classId) {
            // IntSize keeps the width in the upper 32 bits and the height in the lower 32, so a
            // 200×100 size stores 200f and the height is dropped.
            0 -> {
                // width part of the packed size
                state.floatValue = ((o as IntSize).packedValue shr 32).toInt().toFloat()
            }
            1 -> {
                // Throws ClassCastException unless the Animatable's current value is a Number.
                state.floatValue = ((o as Animatable<*, *>).value as Number).toFloat()
            }
            2 -> {
                val scope = o as ReusableGraphicsLayerScope
                // Uses the negated state, so a state of 24 lifts the layer 24 pixels up.
                scope.translationY = -state.floatValue
            }
            3 -> {
                val scope = o as DrawScope
                val p = state.floatValue
                // The value -1 marks "no progress" and gives t = 0; otherwise t = sin(πp), which
                // for p from 0 to 1 rises to 1 at p = 0.5 and falls back to 0.
                val t = if (p == -1.0F) 0.0F else sin(p * 3.1415927F)
                val intensity = 0.35F * t + 0.65F
                // At p = 0.5, intensity is 1.0 and scale is 0.90; at -1 they are 0.65 and 0.78.
                val scale = t * 0.12F + 0.78F
                // Size packs the width and height as float bits in one Long, and masking with
                // 0x7fffffff clears each sign bit; for 100×60 at scale 0.9 the radius is 90.
                val size = scope.getSize_NH_jbRc()
                // radius follows the larger absolute side of the drawing area
                val radius = scale * max(
                    Float.fromBits(((size shr 32) and 0x7fffffffL).toInt()),
                    Float.fromBits((size and 0x7fffffffL).toInt()),
                )
                val glow = GoldenLogoKt.GoldGlow
                // Stop alphas run from 0.38·intensity at the centre, through 0.14·intensity
                // halfway out, to transparent at the edge, as alpha copies of GoldGlow.
                val colorStops = arrayOf(
                    Pair(0.0F, Color(Color.`copy_wmQWz5c$default`(0.38F * intensity, glow))),
                    Pair(0.5F, Color(Color.`copy_wmQWz5c$default`(intensity * 0.14F, glow))),
                    Pair(1.0F, Color(Color.Transparent)),
                )
                // The gradient and the circle share a centre and radius, so the fade ends exactly
                // at the circle's edge.
                scope.drawCircle_V9BoPsw(
                    Lock.`radialGradient_P_Vx_Ks$default`(colorStops, scope.getCenter_F1C5BW0(), radius),
                    radius,
                    scope.getCenter_F1C5BW0(),
                )
            }
            4 -> {
                val scope = o as LayoutNodeDrawScope
                // Content is drawn first, so the gold rect and the shimmer band are painted over
                // it.
                scope.drawContent()
                val canvasDrawScope: DrawScope = scope.canvasDrawScope
                val width = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() shr 32).toInt())
                val height = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() and 0xffffffffL).toInt())
                // tints the drawn content with the gold gradient
                DrawScope.`drawRect_AsUm42w$default`(
                    scope,
                    Lock.`linearGradient_mHitzGk$default`(
                        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        GoldenLogoKt.GoldFace,
                    ),
                    0L, 0L, 0.0F, null, null, 5, 62,
                )
                val shimmerTime = state.floatValue
                // A state of -1 skips only the shimmer band; the gold rect above is still drawn.
                if (shimmerTime != -1.0F) {
                    // With width 100, bandWidth is 22; the centre is at -22 when the state is 0
                    // and at 122 when it is 1, so the band starts and ends fully outside the area.
                    val bandWidth = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() shr 32).toInt()) * 0.22F
                    // band centre sweeps from -bandWidth to width + bandWidth
                    val x = (2 * bandWidth + Float.fromBits((canvasDrawScope.getSize_NH_jbRc() shr 32).toInt())) *
                        shimmerTime + -bandWidth
                    val colorStops = arrayOf(
                        Pair(0.0F, Color(Color.Transparent)),
                        Pair(0.5F, Color(Color.`copy_wmQWz5c$default`(0.9F, Color.White))),
                        Pair(1.0F, Color(Color.Transparent)),
                    )
                    // Offsets pack x into the upper 32 bits and y into the lower; the gradient
                    // runs from (x − bandWidth, 0) to (x + bandWidth, 0.6·height), slanting the
                    // band, with its 0.9-alpha white peak midway.
                    val start = ((x - bandWidth).toRawBits().toLong() shl 32) or
                        (0.0F.toRawBits().toLong() and 0xffffffffL)
                    val endY = Float.fromBits((canvasDrawScope.getSize_NH_jbRc() and 0xffffffffL).toInt()) * 0.6F
                    DrawScope.`drawRect_AsUm42w$default`(
                        scope,
                        Lock.linearGradient_mHitzGk(
                            colorStops,
                            start,
                            ((x + bandWidth).toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL),
                        ),
                        0L, 0L, 0.0F, null, null, 9, 62,
                    )
                }
            }
            5 -> {
                // A plain setter whose argument must be a Float or the cast throws; case 6 and the
                // fallback branch do the same.
                state.floatValue = o as Float
            }
            6 -> {
                state.floatValue = o as Float
            }
            7 -> {
                val coordinates = o as LayoutCoordinates
                // Takes the top edge of this node's bounding box, measured in the coordinates
                // returned by RulerKt.findRootCoordinates, with clipBounds set to true.
                state.floatValue = RulerKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true).top
            }
            8 -> {
                val coordinates = o as LayoutCoordinates
                // Uses the same box as case 7, but stores its bottom edge.
                state.floatValue = RulerKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true).bottom
            }
            9 -> {
                val scope = o as ReusableGraphicsLayerScope
                scope.setCompositingStrategy_aDBOjCE(1)
                // A state of 0 leaves the layer opaque and 1 hides it; 0.25 gives an alpha of
                // 0.75.
                scope.alpha = 1.0F - state.floatValue
            }
            else -> {
                state.floatValue = o as Float
            }
        }
    }
}
