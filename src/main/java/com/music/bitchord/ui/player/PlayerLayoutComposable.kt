/*
 * One class serves four branches picked by variant, and each branch reads its three arguments by
 * cast. Variant 0 and the default branch are measure policies taking a MeasureScope, a Measurable
 * and Constraints. Variants 1 and 2 are composable bodies taking a composer and changed flags.
 * lyricsTrailingPad plays a different role in each: a horizontal inset in 0, the column width in 1
 * and 2, and a raw Dp number handed to the placement lambda otherwise. Arguments must match the
 * variant, or the casts throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.player

import com.music.bitchord.compat.ColumnKt
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.music.bitchord.ui.components.CompactSongRowSkeleton

/**
 * variant is fixed at construction and read on every invoke to pick the branch.
 */
internal class PlayerLayoutComposable(
    val variant: Int,
    private val lyricsTrailingPad: Dp,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> {
                // Measures wider by the inset on both sides, then reports the width without it.
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Worked example: a pad of 8.dp at density 2 rounds to 16 px, so inset is 32 px,
                // one pad per side.
                val inset = with(scope) { lyricsTrailingPad.roundToPx() } * 2
                var measureConstraints = constraints
                // The width is widened only when bounded. An unbounded maximum is Int.MAX_VALUE in
                // Compose Constraints, and adding the inset to it would overflow.
                if (constraints.hasBoundedWidth) {
                    measureConstraints = constraints.copy(
                        minWidth = constraints.minWidth + inset,
                        maxWidth = constraints.maxWidth + inset,
                    )
                }
                val measure = measurable.measure(measureConstraints)
                // Continuing the example, a maxWidth of 300 becomes 332, and a child filling it
                // reports 332 - 32 = 300. Unbounded input is measured as given but the inset is
                // still subtracted, so a 20 px child yields -12, which is clamped to 0.
                var width = measure.width - inset
                if (width < 0) {
                    width = 0
                }
                val h = measure.height
                // The placement centres the wider child on the reported width, so it spills out by
                // the inset on each side; y is always 0.
                val placement1 = PlayerControlsLayoutPlacement(
                    width,
                    0,
                    measure,
                )
                scope.layout(width, h, emptyMap(), placement1)
            }
            1 -> {
                val composer = p2 as ComposerImpl
                val obj4 = p3 as Int
                // Same skip test as in PillContentComposable: with flags of 16 the column is left
                // as it was, and with 0 or 17 it is emitted.
                if (composer.shouldExecute((obj4 and 0x11) != 16, obj4 and 1)) {
                    val columnModifier = Modifier.width(lyricsTrailingPad)
                    val columnHeader = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer,
                        0,
                    )
                    // compositeKeyHashCode is reduced with hashCode() to the Int applied to the
                    // node.
                    val localMap = composer.compositeKeyHashCode
                    val hashCode = localMap.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposeUiFlags.materializeModifier(composer, columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Keep this order: open the reusable node, then create a node only when the
                    // composer is inserting and has none here, otherwise reuse the existing one.
                    // Then apply the policy, locals, key hash and modifier, and close with endNode
                    // after the children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, 
                        columnHeader,
                        ComposeUiNode.SetMeasurePolicy,
                    )
                    Updater.set_impl(composer, 
                        currentCompositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals,
                    )
                    Updater.init_impl(composer, 
                        hashCode,
                        ComposeUiNode.SetCompositeKeyHash,
                    )
                    Updater.reconcile_impl(composer, 
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion,
                    )
                    Updater.set_impl(composer, 
                        materialized,
                        ComposeUiNode.SetModifier,
                    )
                    composer.startReplaceGroup(-669415861)
                    // Four CompactSongRowSkeleton rows, with indexes 0 to 3, are the column's only
                    // children, stacked from the top and aligned to the start.
                    for (i in 0 until 4) {
                        CompactSongRowSkeleton(i, 0, composer)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Differs from variant 1 only in the replace-group key around the rows, so changes
                // to the column need making in both branches to keep them alike.
                val composer = p2 as ComposerImpl
                val obj4 = p3 as Int
                if (composer.shouldExecute((obj4 and 0x11) != 16, obj4 and 1)) {
                    val columnModifier = Modifier.width(lyricsTrailingPad)
                    val columnHeader = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer,
                        0,
                    )
                    val localMap = composer.compositeKeyHashCode
                    val hashCode = localMap.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposeUiFlags.materializeModifier(composer, columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, 
                        columnHeader,
                        ComposeUiNode.SetMeasurePolicy,
                    )
                    Updater.set_impl(composer, 
                        currentCompositionLocalMap,
                        ComposeUiNode.SetResolvedCompositionLocals,
                    )
                    Updater.init_impl(composer, 
                        hashCode,
                        ComposeUiNode.SetCompositeKeyHash,
                    )
                    Updater.reconcile_impl(composer, 
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion,
                    )
                    Updater.set_impl(composer, 
                        materialized,
                        ComposeUiNode.SetModifier,
                    )
                    composer.startReplaceGroup(1535154627)
                    for (i in 0 until 4) {
                        CompactSongRowSkeleton(i, 0, composer)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Constraints pass through unchanged, and the layout takes the child's exact size.
                val placeable = measurable.measure(constraints)
                val width = placeable.width
                val height = placeable.height
                // The placement lambda gets the pad's Dp number, not a pixel count from roundToPx,
                // plus a fixed 1.
                val placement = PlayerLyricsPlaceLayerLambda(placeable, lyricsTrailingPad.value, 1)
                scope.layout(width, height, emptyMap(), placement)
            }
        }
    }
}

/**
 * Places [placeable] centred across a layout [width] wide, [y] from the top: a child measured
 * wider than the layout overflows both sides alike.
 */
private class PlayerControlsLayoutPlacement(
    private val width: Int,
    private val y: Int,
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Integer division truncates toward zero: width 300 with a 333 px child gives -33 / 2 =
        // -16, so the odd pixel overflows on the right.
        with(scope) { placeable.place((width - placeable.width) / 2, y) }
    }
}
