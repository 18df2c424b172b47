/*
 * Implements two layout measure policies, chosen by classId, that turn a MeasureScope, Measurable
 * and Constraints into a layout whose child placement is handed to a separate callback. Case 0
 * rescales the reported height by the state's value. The other case reads the value as a
 * width-to-height ratio and sizes the child either to fit inside or to fill the available box, and
 * animatedHeight chooses which.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import coil.ImageLoaders
import kotlin.collections.emptyMap

class PlayerLyricsLambda28 private constructor(
    private val classId: Int,
    private val props: State<*>,
    private val animatedHeight: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    constructor(hudState: State<Float>, normal: Boolean) : this(0, hudState, normal)
    constructor(mediaState: MutableState<Float>, timeSync: Boolean) : this(1, mediaState, timeSync)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val measureScope = p1 as MeasureScope
        val measurable = p2 as Measurable
        val constraints = p3 as Constraints

        when (classId) {
            0 -> {
                val placeable = measurable.measure(constraints)
                val value = (props.value as Number).toFloat()
                val pxCollapse = with(measureScope) { BACKING_RISE.toPx() }

                val outW = placeable.width
                // Width is kept and height is scaled by the state value; a 200 px child at value
                // 0.5 reports 100 px.
                val outH = ImageLoaders.roundToInt(placeable.height * value)

                return measureScope.layout(
                    outW,
                    outH,
                    emptyMap(),
                    PlayerLyricsLambda40(placeable, value, pxCollapse, animatedHeight),
                )
            }

            else -> {
                val maxW = constraints.maxWidth
                val hasBoundedHeight = constraints.hasBoundedHeight
                val mux = ((props.value as Number).toFloat())
                // With unbounded height, the box height comes from the width and the ratio: 1000
                // px at 16/9 gives 563 px.
                val aspectPx: Int =
                    if (hasBoundedHeight) {
                        constraints.maxHeight
                    } else {
                        ImageLoaders.roundToInt(maxW / mux)
                    }

                val maxWF = maxW.toFloat()
                // Fit the content to the available height or to the full width, depending on the ratio.
                val geomPair =
                    if (maxWF / aspectPx.coerceAtLeast(1) > mux == animatedHeight) {
                        Pair(ImageLoaders.roundToInt(mux * aspectPx), aspectPx)
                    } else {
                        Pair(maxW, ImageLoaders.roundToInt(maxWF / mux))
                    }
                val (vW, vH) = geomPair
                // Both sides are kept at least one pixel before the child's size is fixed.
                val injectW = vW.coerceAtLeast(1)
                val injectH = vH.coerceAtLeast(1)

                val placeable =
                    measurable.measure(Constraints.fixed(injectW, injectH))

                // The layout always reports the full width and the box height, whatever size the
                // child took.
                return measureScope.layout(
                    maxW,
                    aspectPx,
                    emptyMap(),
                    MusicVideoPlayerLambda7(placeable, maxW, vW, aspectPx, vH),
                )
            }
        }
    }
}
