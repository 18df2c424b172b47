/*
 * Builds the lyrics loading placeholder and its reveal, choosing its role by the integer passed as
 * skeletonShimmerProgress. With 0 it is a layout block: it measures the child, keeps its width,
 * scales its height by the fraction in widthPx, and places it through
 * PlayerLyricsPlaceLayerLambda, which slides and fades the content in. With any other value it is
 * BoxWithConstraints content that emits nodes directly. That content is an outer column of blocks,
 * holding one inner column per SKELETON_BLOCKS entry and one rounded bar per fraction, each
 * overlaid by a cached shimmer band driven by the same state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.player

import com.music.bitchord.compat.BoxKt
import com.music.bitchord.compat.ColumnKt
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Case 0: layout block that shows the measured content up to the fraction held in [widthPx].
 * Otherwise: the skeleton bars shown while lyrics load, each drawn with a moving shimmer.
 */
class PlayerLyricsSkeletonLambda(
    val widthPx: State<Number>,
    val skeletonShimmerProgress: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (skeletonShimmerProgress) {
            0 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val placeable = measurable.measure(constraints)
                val share = widthPx.value.toFloat()
                // Height is scaled and rounded, while width stays whole. A 40 px tall child at
                // share 0.5 reports 20 px, and its layer gets translationY 0.5 × -40 × 0.6 = -12
                // and alpha 0.25. At share 1 it is full height, unshifted and opaque.
                val heightPx = (placeable.height * share).roundToInt()
                val width = placeable.width
                return scope.layout(
                    width,
                    heightPx,
                    emptyMap(),
                    PlayerLyricsPlaceLayerLambda(placeable, share, 0)
                )
            }

            else -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // Bits 1 and 2 hold the scope's change state. When both are 0 (unknown), the scope
                // is compared and 4 (changed) or 2 (same) is recorded.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The body executes unless the bits in 0x13 read exactly 18, or when bit 0 forces
                // it. For example, changed 2 masks to 2 and runs, 18 masks to 18 and skips, and 19
                // runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The available width in dp becomes each shimmer's bar width, which
                    // PlayerLyricsShimmerLambda converts to pixels with the draw scope's density.
                    val scroll = scope.maxWidth
                    // Outer column: one entry per skeleton block
                    val blockPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy(SKELETON_BLOCK_GAP),
                        Alignment.Start,
                        composer,
                        6
                    )
                    val blockKeyHash = composer.compositeKeyHashCode.hashCode()
                    val blockLocals = composer.currentCompositionLocalMap
                    val blockModifier = ComposeUiFlags.materializeModifier(composer, Modifier)
                    composer.startReusableNode()
                    // A new layout node is created only while the composer is inserting. Otherwise
                    // the existing node is reused, and the Updater calls below write the policy,
                    // locals, key hash and modifier into whichever node is current.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, blockPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, blockLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, blockKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, blockModifier, ComposeUiNode.SetModifier)
                    // This replace group brackets the whole loop, so the fixed list of blocks
                    // always occupies one group. It is closed before the outer endNode.
                    composer.startReplaceGroup(-313124053)
                    SKELETON_BLOCKS.forEach { block ->
                        // Inner column: the bars of one block
                        val linePolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.spacedBy(SKELETON_LEADING),
                            Alignment.Start,
                            composer,
                            6
                        )
                        val lineKeyHash = composer.compositeKeyHashCode.hashCode()
                        val lineLocals = composer.currentCompositionLocalMap
                        val lineModifier = ComposeUiFlags.materializeModifier(composer, Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, linePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, lineLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, lineKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, lineModifier, ComposeUiNode.SetModifier)
                        composer.startReplaceGroup(1039134083)
                        // Each fraction yields one 22 dp bar; for example, 0.85 fills 85% of the
                        // width. The three blocks give 2, 3 and 2 bars.
                        block.forEach { fraction ->
                            val bar = Modifier
                                .fillMaxWidth(fraction)
                                .height(SKELETON_BAR)
                                .clip(RoundedCornerShape(4.dp))
                            // Both changed calls run because or does not short-circuit, so every
                            // bar consumes the same two slots. The shimmer is rebuilt only on
                            // first composition or when the width or the state object differs.
                            val invalid = composer.changed(scroll.value) or composer.changed(widthPx)
                            var shimmer = composer.rememberedValue()
                            if (invalid || shimmer === Composer.Empty) {
                                shimmer = PlayerLyricsShimmerLambda(scroll.value, widthPx, 0)
                                composer.updateRememberedValue(shimmer)
                            }
                            // rememberedValue is untyped, so the cached lambda is cast back to the
                            // drawWithCache block type. Its case 0 returns the DrawResult from
                            // onDrawWithContent.
                            @Suppress("UNCHECKED_CAST")
                            BoxKt.Box(bar.drawWithCache(shimmer as CacheDrawScope.() -> DrawResult), composer, 0)
                        }
                        // These end calls close this iteration's replace group and reusable node
                        // in reverse order. Dropping or reordering one would misalign the
                        // structure for the blocks that follow.
                        composer.endReplaceGroup()
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    // When skipping, the previously emitted columns and bars are kept as they are.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

/** The bars of the lyrics skeleton, block by block: each bar's share of the width. */
internal val SKELETON_BLOCKS: List<List<Float>> = listOf(
    listOf(0.85f, 0.6f),
    listOf(0.7f, 0.9f, 0.5f),
    listOf(0.8f, 0.55f),
)

/** The height of one skeleton bar. */
internal val SKELETON_BAR = 22.dp

/** The space between the bars of one block. */
internal val SKELETON_LEADING = 10.dp

/** The space between the skeleton's blocks. */
internal val SKELETON_BLOCK_GAP = 28.dp
