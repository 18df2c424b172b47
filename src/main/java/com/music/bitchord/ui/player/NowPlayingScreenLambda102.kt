/*
 * Runs one of two placement blocks, fixed by which public constructor built it. The private
 * constructor stores both modes' inputs in shared untyped fields, and invoke casts them back
 * according to classId.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import com.music.bitchord.compat.PrivateMembers
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Placement block: either places the card at a rect and records its portal position on the
 * [DockFrame], or places content where a wrap-content node's alignment puts it.
 */
internal class NowPlayingScreenLambda102 private constructor(
    private val classId: Int,
    private val bounds: Any,
    private val dockFrame: Any,
    private val slotWidth: Int,
    private val itemWidth: Int,
    private val alignableIndex: Placeable,
) : Function1<Any?, Any> {

    /**
     * Dock mode: slotWidth is added to the rounded left and itemWidth is subtracted from the
     * rounded top to give the portal origin.
     */
    constructor(bounds: Rect, dockFrame: DockFrame, slotWidth: Int, itemWidth: Int, alignableIndex: Placeable) : this(
        classId = 0,
        bounds = bounds,
        dockFrame = dockFrame,
        slotWidth = slotWidth,
        itemWidth = itemWidth,
        alignableIndex = alignableIndex,
    )

    /**
     * Alignment mode reuses the fields: the node goes in bounds, the scope in dockFrame, the
     * container width in slotWidth, and coverSlotX, used as the height, in itemWidth.
     */
    constructor(node: Modifier.Node, layoutFitContent: Int, placement: Placeable, coverSlotX: Int, measureScope: MeasureScope) : this(
        classId = 1,
        bounds = node,
        dockFrame = measureScope,
        slotWidth = layoutFitContent,
        itemWidth = coverSlotX,
        alignableIndex = placement,
    )

    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                val rect = bounds as Rect
                val frame = dockFrame as DockFrame
                (p1 as Placeable.PlacementScope).let { placementScope ->
                    val left = rect.left.roundToInt()
                    val top = rect.top.roundToInt()
                    // Example: rect left 10.6 and top 50.2 round to 11 and 50; with slotWidth 4
                    // and itemWidth 20 the portal sits at 15, 30 while the card is placed at 11,
                    // 50.
                    frame.portalLeft = slotWidth + left
                    frame.portalScale = 1f
                    frame.portalTop = top - itemWidth
                    with(placementScope) { alignableIndex.place(left, top, 0f) }
                    return Unit
                }
            }
        }
        val measureScope = dockFrame as MeasureScope
        (p1 as Placeable.PlacementScope).let { placementScope ->
            // The wrap-content node keeps its alignment callback private, so it is read by reflection.
            @Suppress("UNCHECKED_CAST")
            val alignmentCallback = PrivateMembers.field(bounds, "alignmentCallback") as (IntSize, LayoutDirection) -> IntOffset
            // Free space is the container size minus the child size: a 300×200 box around a 100×50
            // child passes 200×150, and a larger child makes it negative.
            val offset = alignmentCallback(IntSize(slotWidth - alignableIndex.width, itemWidth - alignableIndex.height), measureScope.layoutDirection)
            with(placementScope) { alignableIndex.place(offset) }
            return Unit
        }
    }
}
