/*
 * Implements one three-argument callback whose behaviour is chosen by classId: two branches are
 * layout measure blocks, and the rest emit Compose UI such as skeleton placeholders, queue
 * headings, notice cards and button labels. invoke casts p1, p2 and p3 to the types its branch
 * expects. If a branch is handed the wrong types, the cast throws ClassCastException. The only
 * state the object holds is classId. Values kept between recompositions live in the composer's
 * slot table through rememberedValue and updateRememberedValue. For that reason, each composable
 * branch must read and write its slots in the same order on every pass.
 */
package com.music.bitchord.ui.components

import com.music.bitchord.compat.IconKt
import com.music.bitchord.compat.TextKt
import com.music.bitchord.compat.TypographyKt

import com.music.bitchord.`MainActivity$$ExternalSyntheticOutline2`
import com.music.bitchord.sharedui.resources.Drawable0_commonMainKt
import com.music.bitchord.sharedui.resources.String0_commonMainKt
import com.music.bitchord.sharedui.resources.String1_commonMainKt
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.icons.`SfIcons$$ExternalSyntheticLambda9`
import com.music.bitchord.ui.player.PlayerQueueKt
import com.music.bitchord.ui.screens.SearchScreenKt
import com.turboflix.music.R

import com.music.bitchord.compat.JvmClassMappingKt

/**
 * classId is fixed at construction and picks the branch that every invoke call runs. Values 0 to
 * 28 have their own branches, and any other value, negative ones included, falls through to the
 * else branch, which draws a "+" label.
 */
class FrostedTopBarKtExternalSyntheticLambda9(val classId: Int) :
    kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Measure branches (0 and 12) return the MeasureResult from scope.layout. Every other branch
     * returns Unit. Branches 13, 14 and 23 read only p1 and p2 and ignore p3.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // The branches share no data. To change one shape, edit its branch alone, because callers
        // are built with a specific classId and expect that branch's argument types.
        when (classId) {
            0 -> {
                // Measure block: p1 is the MeasureScope, p2 is the single child, and p3 holds the
                // boxed incoming Constraints.
                val scope = p1 as androidx.compose.ui.layout.MeasureScope
                val measurable = p2 as androidx.compose.ui.layout.Measurable
                // Constraints wraps a packed Long, and both copy_Zbe2FdA$default and the
                // getMin/MaxWidth_impl helpers take that raw value rather than the wrapper.
                val unboxedConstraints = (p3 as androidx.compose.ui.unit.Constraints).value
                // The child is measured against a copy of the incoming constraints. The trailing
                // 11 is the mask passed to copy_Zbe2FdA$default alongside the four zeros, and it
                // decides which bounds are replaced.
                val placeable = measurable.measure_BRTryo0(
                    androidx.compose.ui.unit.Constraints.`copy_Zbe2FdA$default`(
                        unboxedConstraints,
                        0,
                        0,
                        0,
                        0,
                        11
                    )
                )
                // The reported height is 0, so the parent reserves the child's full width but no
                // vertical space. The child is still placed by the lambda built from placeable and
                // 13.
                return scope.layout(
                    placeable.width,
                    0,
                    emptyMap(),
                    coil3.compose.`ConstraintsSizeResolver$$ExternalSyntheticLambda0`(placeable, 13)
                )
            }

            1 -> {
                // Content block for BoxWithConstraints: p1 exposes the box's max width, p2 is the
                // composer, and p3 carries the caller's change flags.
                val boxScope =
                    p1 as androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                var changedFlags = p3 as Int
                // When the caller has left both 0x6 bits clear, the code works out itself whether
                // boxScope changed and records 4 (changed) or 2 (unchanged). For example, incoming
                // 0x10 with an unchanged scope becomes 0x12. Masking that with 0x13 gives 0x12, so
                // the first argument below is false and the body may be skipped. If the scope
                // changed, the value becomes 0x14 and the body runs.
                if ((changedFlags and 0x6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(boxScope)) 4 else 2
                }
                // shouldExecute returns whether to compose the body. When it returns false,
                // skipToGroupEnd below keeps what the previous pass emitted.
                if (composer.shouldExecute((changedFlags and 0x13) != 0x12, changedFlags and 1)) {
                    // The track column width is derived from the box's current maximum width, so
                    // it follows the space the parent actually grants rather than the screen size.
                    val columnWidth =
                        CommonKt.trackColumnWidth_0680j_4(boxScope.getMaxWidth_D9Ej5fM())
                    // The row is inset horizontally by CommonKt.PAGE_GUTTER. The vertical value of
                    // 0.0f and the mask 2 are passed to the $default helper as they stand.
                    val contentPadding = androidx.compose.foundation.layout.OffsetKt.`PaddingValues_YgX7TsA$default`(
                        CommonKt.PAGE_GUTTER,
                        0.0f,
                        2
                    )
                    // Items in the row are separated by 12 dp.
                    val spacing =
                        androidx.compose.foundation.layout.Arrangement.spacedBy_0680j_4(12f)
                    // composer.changed stores columnWidth in the next slot and compares it with
                    // the value stored on the previous pass. It must run on every pass, before
                    // rememberedValue, so that the slot order stays stable.
                    val widthChanged = composer.changed(columnWidth)
                    var remembered =
                        composer.rememberedValue()
                    // The item lambda is rebuilt on first composition (slot Empty) or whenever the
                    // width differs. Otherwise the remembered instance is reused, so LazyRow sees
                    // the same content object.
                    if (widthChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered =
                            `SkeletonsKt$$ExternalSyntheticLambda5`(
                                2,
                                columnWidth
                            )
                        composer.updateRememberedValue(remembered)
                    }
                    // The remembered lambda becomes the LazyRow content. The nulls and false let
                    // LazyRow use its own defaults for the remaining parameters.
                    @Suppress("UNCHECKED_CAST")
                    coil.util.DrawableUtils.LazyRow(
                        null,
                        null,
                        contentPadding,
                        spacing,
                        null,
                        null,
                        false,
                        null,
                        remembered as kotlin.jvm.functions.Function1<Any?, Unit>,
                        composer,
                        12607872,
                        363
                    )
                } else {
                    // Reached only when shouldExecute said nothing relevant changed. The group's
                    // earlier output is kept unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                // Mirrors branch 1 step for step. The only difference is that the remembered item
                // lambda is created with 1 instead of 2, so the same row layout is driven by a
                // different item builder.
                val boxScope =
                    p1 as androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                var changedFlags = p3 as Int
                // Same flag derivation as in branch 1. For example, incoming 0 with a changed
                // scope becomes 4, which fails the 0x12 match, so the body runs.
                if ((changedFlags and 0x6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(boxScope)) 4 else 2
                }
                if (composer.shouldExecute((changedFlags and 0x13) != 0x12, changedFlags and 1)) {
                    val columnWidth = CommonKt.trackColumnWidth_0680j_4(boxScope.getMaxWidth_D9Ej5fM())
                    val contentPadding = androidx.compose.foundation.layout.OffsetKt.`PaddingValues_YgX7TsA$default`(
                        CommonKt.PAGE_GUTTER,
                        0.0f,
                        2
                    )
                    val spacing =
                        androidx.compose.foundation.layout.Arrangement.spacedBy_0680j_4(12f)
                    val widthChanged = composer.changed(columnWidth)
                    var remembered =
                        composer.rememberedValue()
                    // The cache is keyed on columnWidth exactly as in branch 1. A resize that
                    // changes trackColumnWidth's result forces a new item lambda, while a resize
                    // that maps to the same width keeps the old one.
                    if (widthChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered =
                            `SkeletonsKt$$ExternalSyntheticLambda5`(
                                1,
                                columnWidth
                            )
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    coil.util.DrawableUtils.LazyRow(
                        null,
                        null,
                        contentPadding,
                        spacing,
                        null,
                        null,
                        false,
                        null,
                        remembered as kotlin.jvm.functions.Function1<Any?, Unit>,
                        composer,
                        12607872,
                        363
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                // Lazy list item: p1 is the item scope, p2 the composer, and p3 the change flags.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                // (flags and 0x11) equals 16 only when bit 0x10 is set and bit 0x01 is clear. For
                // example, flags 0x10 gives 16, the first argument is false, and the item may be
                // skipped. Flags 0 or 0x11 give 0 or 17, so the body runs.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    var remembered =
                        composer.rememberedValue()
                    // No key is checked, so the layer lambda is created once per item slot and
                    // reused for as long as this item stays in composition.
                    if (remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = `CommonKt$$ExternalSyntheticLambda9`(9)
                        composer.updateRememberedValue(remembered)
                    }
                    // The column is given a graphicsLayer whose block is the remembered lambda.
                    // Keeping the same instance lets the layer block stay the same across
                    // recompositions.
                    @Suppress("UNCHECKED_CAST")
                    val modifier = androidx.compose.ui.graphics.ColorKt.graphicsLayer(
                        androidx.compose.ui.Modifier.Companion,
                        remembered as kotlin.jvm.functions.Function1<Any?, Unit>
                    )
                    // A top-arranged, start-aligned column measure policy is obtained through the
                    // composer, so the child layout stacks vertically.
                    val measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.Companion.Start,
                        composer,
                        0
                    )
                    // The composite key hash identifies this node's position in the composition
                    // and is written into the node once, below.
                    val compositeKeyHash =
                        composer.compositeKeyHashCode.hashCode()
                    // The composition locals in effect here are captured so the new layout node
                    // resolves them the same way its surroundings do.
                    val localMap = composer.currentCompositionLocalScope()
                    // materializeModifier resolves the modifier against this composer before it is
                    // attached to the node.
                    val materializedModifier = androidx.compose.ui.ComposeUiFlags.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeFactory =
                        androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    // startReusableNode opens the node group. Everything up to composer.end(true)
                    // becomes this node's configuration or its children.
                    composer.startReusableNode()
                    // On first insertion a new layout node is created from the factory. On later
                    // passes useNode reattaches the existing node instead of creating another.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set_impl applies a value to the node only when the node is being
                    // inserted or the value differs from the last one stored, so repeated passes
                    // with the same policy do no work.
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        localMap,
                        androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    )
                    // init_impl writes the key hash only when the node is first created, because a
                    // node's position does not change afterwards.
                    androidx.compose.runtime.Updater.init_impl(
                        composer,
                        compositeKeyHash,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    androidx.compose.runtime.Updater.reconcile_impl(
                        composer,
                        androidx.compose.ui.node.ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    )
                    // The materialized modifier is set after the locals, so any locals it reads
                    // are already attached to the node.
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        materializedModifier,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    )
                    // The section header placeholder comes first in the column, followed by the
                    // constraint-aware box.
                    SkeletonsKt.SectionHeaderSkeleton(0, 0, 1, composer)
                    // BoxWithConstraints hosts the content lambda QrCodeKt.lambda$1214880310,
                    // which receives the box's constraints when it is measured.
                    androidx.compose.foundation.layout.OffsetKt.BoxWithConstraints(
                        null,
                        null,
                        QrCodeKt.`lambda$1214880310`,
                        composer,
                        3072,
                        7
                    )
                    // end(true) closes the node group opened by startReusableNode. Omitting it or
                    // calling it twice would misalign the composer's groups for everything that
                    // follows.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                // Same item structure as branch 3, but the node is a Box holding a single shelf
                // placeholder, and its layer lambda comes from CommonKt$$ExternalSyntheticLambda9
                // built with 11.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    var remembered =
                        composer.rememberedValue()
                    if (remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = `CommonKt$$ExternalSyntheticLambda9`(11)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val modifier = androidx.compose.ui.graphics.ColorKt.graphicsLayer(
                        androidx.compose.ui.Modifier.Companion,
                        remembered as kotlin.jvm.functions.Function1<Any?, Unit>
                    )
                    // The box measure policy aligns children to TopStart and is given false for
                    // its second argument. The result is fetched through
                    // maybeCachedBoxMeasurePolicy rather than built on every pass.
                    val measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(
                        androidx.compose.ui.Alignment.Companion.TopStart,
                        false
                    )
                    val compositeKeyHash =
                        composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = androidx.compose.ui.ComposeUiFlags.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeFactory =
                        androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        localMap,
                        androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    )
                    androidx.compose.runtime.Updater.init_impl(
                        composer,
                        compositeKeyHash,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    androidx.compose.runtime.Updater.reconcile_impl(
                        composer,
                        androidx.compose.ui.node.ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        materializedModifier,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    )
                    // A single ShelfSkeleton_WMci_g0 call is the only child of the box. Its
                    // arguments 2, 0.0f and 10f and its flags are passed as they stand.
                    SkeletonsKt.ShelfSkeleton_WMci_g0(2, 0.0f, 10f, composer, 390, 2)
                    // end(true) closes the box node, so the shelf placeholder is nested inside it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                // Column item with a remembered layer lambda built with 8, showing the detail
                // actions placeholder.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    var remembered =
                        composer.rememberedValue()
                    if (remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = `CommonKt$$ExternalSyntheticLambda9`(8)
                        composer.updateRememberedValue(remembered)
                    }
                    // The same Modifier.Companion feeds both the graphicsLayer modifier and the
                    // final call below.
                    val companion = androidx.compose.ui.Modifier.Companion
                    @Suppress("UNCHECKED_CAST")
                    val modifier = androidx.compose.ui.graphics.ColorKt.graphicsLayer(
                        companion,
                        remembered as kotlin.jvm.functions.Function1<Any?, Unit>
                    )
                    val measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val compositeKeyHash =
                        composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = androidx.compose.ui.ComposeUiFlags.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeFactory =
                        androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        localMap,
                        androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    )
                    androidx.compose.runtime.Updater.init_impl(
                        composer,
                        compositeKeyHash,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    androidx.compose.runtime.Updater.reconcile_impl(
                        composer,
                        androidx.compose.ui.node.ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        materializedModifier,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    )
                    // DetailActionsSkeleton is called with 6, the composer and false. Branch 10
                    // makes the same call with true.
                    SkeletonsKt.DetailActionsSkeleton(6, composer, false)
                    // The last call of this branch receives companion, 20f, the composer and true.
                    // Branch 10 differs here only in passing 22f.
                    `MainActivity$$ExternalSyntheticOutline2`.m(
                        companion,
                        20f,
                        composer,
                        true
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                // Column item without a graphics layer, holding the recents header placeholder
                // above a constraint-aware box.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Only the bottom edge is padded, by 26 dp, following padding's start, top,
                    // end, bottom order. The three zeros before it are covered by the mask 7.
                    val modifier = androidx.compose.foundation.layout.OffsetKt.`padding_qDBjuR0$default`(
                        androidx.compose.ui.Modifier.Companion,
                        0.0f,
                        0.0f,
                        0.0f,
                        26f,
                        7
                    )
                    val measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val compositeKeyHash =
                        composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = androidx.compose.ui.ComposeUiFlags.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeFactory =
                        androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        localMap,
                        androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    )
                    androidx.compose.runtime.Updater.init_impl(
                        composer,
                        compositeKeyHash,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    androidx.compose.runtime.Updater.reconcile_impl(
                        composer,
                        androidx.compose.ui.node.ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        materializedModifier,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    )
                    // RecentsHeaderSkeleton is emitted first, and its sibling box is placed
                    // beneath it by the column policy.
                    SkeletonsKt.RecentsHeaderSkeleton(0, composer)
                    // The box hosts QrCodeKt.lambda$469295440, which is a different content lambda
                    // from the one used in branch 3.
                    androidx.compose.foundation.layout.OffsetKt.BoxWithConstraints(
                        null,
                        null,
                        QrCodeKt.`lambda$469295440`,
                        composer,
                        3072,
                        7
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                // Branches 7 and 8 are identical. Each renders a ShelfSkeleton_WMci_g0 with the
                // arguments 0, 0.0f, 0.0f, 0 and 7.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    SkeletonsKt.ShelfSkeleton_WMci_g0(0, 0.0f, 0.0f, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                // Kept as a separate classId from branch 7 even though the body is the same. A
                // change meant for both must be made in both.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    SkeletonsKt.ShelfSkeleton_WMci_g0(0, 0.0f, 0.0f, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                // Emits only a section header placeholder, called with 1, 6 and 0, in contrast to
                // branch 3's 0, 0 and 1.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    SkeletonsKt.SectionHeaderSkeleton(1, 6, 0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                // Same layout as branch 5, but the layer lambda is built with 10 and the detail
                // actions placeholder receives true.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    var remembered =
                        composer.rememberedValue()
                    if (remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = `CommonKt$$ExternalSyntheticLambda9`(10)
                        composer.updateRememberedValue(remembered)
                    }
                    val companion = androidx.compose.ui.Modifier.Companion
                    @Suppress("UNCHECKED_CAST")
                    val modifier = androidx.compose.ui.graphics.ColorKt.graphicsLayer(
                        companion,
                        remembered as kotlin.jvm.functions.Function1<Any?, Unit>
                    )
                    val measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val compositeKeyHash =
                        composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = androidx.compose.ui.ComposeUiFlags.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeFactory =
                        androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        localMap,
                        androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    )
                    androidx.compose.runtime.Updater.init_impl(
                        composer,
                        compositeKeyHash,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    androidx.compose.runtime.Updater.reconcile_impl(
                        composer,
                        androidx.compose.ui.node.ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        materializedModifier,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    )
                    SkeletonsKt.DetailActionsSkeleton(6, composer, true)
                    // The final call here passes 22f where branch 5 passes 20f. The other
                    // arguments are the same.
                    `MainActivity$$ExternalSyntheticOutline2`.m(
                        companion,
                        22f,
                        composer,
                        true
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                // Item shown when the language list has no match, as a single line of centred,
                // muted text.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // This branch reads its text from the platform resource R.string, while
                    // branches 15, 16, 24 and 25 use the shared string resources.
                    val text = coil3.util.LifecyclesKt.stringResource(
                        R.string.no_languages_match,
                        composer
                    )
                    // The style starts from the theme's bodyMedium and is copied with getSp(13).
                    // Every other field is passed as an empty value together with the mask.
                    val textStyle = androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(
                        (composer.consume(TypographyKt.LocalTypography) as androidx.compose.material3.Typography).bodyMedium,
                        0L,
                        coil.util.DrawableUtils.getSp(13),
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        16777213
                    )
                    // The text fills the available width and is padded by 18f with
                    // TextAlign.Center. Its colour is the theme's onSurface copied with 0.6f.
                    TextKt.Text__4IGK_g(
                        text,
                        androidx.compose.foundation.layout.OffsetKt.`padding_VpY3zN4$default`(
                            0.0f,
                            18f,
                            1,
                            androidx.compose.foundation.layout.SizeKt.fillMaxWidth(
                                androidx.compose.ui.Modifier.Companion,
                                1.0f
                            )
                        ),
                        androidx.compose.ui.graphics.Color.`copy_wmQWz5c$default`(
                            0.6f,
                            (composer.consume(
                                androidx.compose.material3.ColorSchemeKt.LocalColorScheme
                            ) as androidx.compose.material3.ColorScheme).onSurface
                        ),
                        0L,
                        null,
                        0L,
                        null,
                        androidx.compose.ui.text.style.TextAlign.Center,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        65016
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                // Measure block that widens its single child with symmetric horizontal insets,
                // scaled by how much wider the child is than a standard top control.
                val scope = p1 as androidx.compose.ui.layout.MeasureScope
                val measurable = p2 as androidx.compose.ui.layout.Measurable
                val unboxedConstraints = (p3 as androidx.compose.ui.unit.Constraints).value
                // The child is measured against a copy of the incoming constraints, using mask 14
                // in place of branch 0's 11.
                val placeable = measurable.measure_BRTryo0(
                    androidx.compose.ui.unit.Constraints.`copy_Zbe2FdA$default`(
                        unboxedConstraints,
                        0,
                        0,
                        0,
                        0,
                        14
                    )
                )
                // The reference control size is converted to pixels for the current density, so
                // the ratio below compares pixel widths.
                val controlSizePx =
                    scope.roundToPx_0680j_4(
                        FrostedTopBarKt.TOP_CONTROL_SIZE
                    )
                // How far the content exceeds a plain control, clamped to 0..1, scales the edge inset.
                val overflowFraction = ((placeable.width - controlSizePx).toFloat() / controlSizePx).coerceIn(
                    0.0f,
                    1.0f
                )
                // The maximum inset is ACTION_EDGE_INSET converted to pixels. The clamped fraction
                // then scales it linearly.
                val edgeInsetPx =
                    scope.roundToPx_0680j_4(
                        FrostedTopBarKt.ACTION_EDGE_INSET
                    )
                // For example, with controlSizePx 40, a child 60 wide and an edge inset of 8 px,
                // the fraction is 20/40 = 0.5 and the inset is 4. A child 40 wide or narrower
                // gives 0, and one 80 wide or more gives the full 8.
                val inset = coil.ImageLoaders.roundToInt(edgeInsetPx * overflowFraction)
                // The inset is added on both sides. Continuing the example, 4 * 2 + 60 gives a
                // width of 68.
                val paddedWidth = inset * 2 + placeable.width
                // The padded width is clamped into the incoming min and max width, so a tight
                // parent can still cut the insets down. The height is the child's own, and the
                // placement lambda receives inset and placeable.
                return scope.layout(
                    paddedWidth.coerceIn(
                        androidx.compose.ui.unit.Constraints.getMinWidth_impl(unboxedConstraints),
                        androidx.compose.ui.unit.Constraints.getMaxWidth_impl(unboxedConstraints)
                    ),
                    placeable.height,
                    emptyMap(),
                    com.music.bitchord.ui.player.`PlayerControlsKt$$ExternalSyntheticLambda47`(
                        inset,
                        1,
                        placeable
                    )
                )
            }

            13 -> {
                // Content of an AnimatedVisibility block. There is no flag check, so the column is
                // emitted every time this lambda runs.
                val visibilityScope = p1 as androidx.compose.animation.AnimatedVisibilityScope
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                    androidx.compose.foundation.layout.Arrangement.Top,
                    androidx.compose.ui.Alignment.Companion.Start,
                    composer,
                    0
                )
                val compositeKeyHash =
                    composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalScope()
                // The column itself carries no modifier. The same companion then sizes the spacer
                // and the logo below.
                val companion = androidx.compose.ui.Modifier.Companion
                val materializedModifier =
                    androidx.compose.ui.ComposeUiFlags.materializeModifier(
                        composer,
                        companion
                    )
                val nodeFactory =
                    androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater.set_impl(
                    composer,
                    measurePolicy,
                    androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                )
                androidx.compose.runtime.Updater.set_impl(
                    composer,
                    localMap,
                    androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                )
                androidx.compose.runtime.Updater.init_impl(
                    composer,
                    compositeKeyHash,
                    androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
                )
                androidx.compose.runtime.Updater.reconcile_impl(
                    composer,
                    androidx.compose.ui.node.ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                )
                androidx.compose.runtime.Updater.set_impl(
                    composer,
                    materializedModifier,
                    androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                )
                // A 56 dp spacer pushes the logo down from the top of the column.
                androidx.compose.foundation.layout.OffsetKt.Spacer(
                    composer,
                    androidx.compose.foundation.layout.SizeKt.height_3ABfNKs(companion, 56f)
                )
                // The logo comes from the shared drawable resources. It has no content description
                // and is fixed at 64 dp square.
                androidx.compose.foundation.ImageKt.Image(
                    org.jetbrains.compose.resources.ImageResourcesKt.painterResource(
                        Drawable0_commonMainKt.turboflix_logo,
                        composer,
                        0
                    ),
                    null,
                    androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(companion, 64f),
                    null,
                    null,
                    0.0f,
                    composer,
                    440,
                    120
                )
                // end(true) closes the column node, so the spacer and the logo are its two
                // children.
                composer.end(true)
                return Unit
            }

            14 -> {
                // p1 is an optional bitmap and p2 the composer. When the bitmap is null, nothing
                // is drawn.
                val imageBitmap =
                    p1 as androidx.compose.ui.graphics.AndroidImageBitmap?
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                if (imageBitmap != null) {
                    // Each branch opens its own replace group with a distinct key, so the painter
                    // slot used when a bitmap is present is never reused by the empty branch, or
                    // the other way round.
                    composer.startReplaceGroup(1857074273)
                    // changed compares the bitmap with the one stored on the previous pass. A
                    // different bitmap object therefore makes a new BitmapPainter, while the same
                    // one reuses the cached painter.
                    val bitmapChanged = composer.changed(imageBitmap)
                    var remembered =
                        composer.rememberedValue()
                    if (bitmapChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = androidx.compose.ui.graphics.painter.BitmapPainter(
                            imageBitmap
                        )
                        composer.updateRememberedValue(remembered)
                    }
                    val bitmapPainter = remembered
                    // The bitmap fills all available space and is cropped with ContentScale.Crop
                    // rather than stretched, with no content description.
                    androidx.compose.foundation.ImageKt.Image(
                        bitmapPainter as androidx.compose.ui.graphics.painter.BitmapPainter,
                        null,
                        androidx.compose.foundation.layout.SizeKt.fillMaxSize(
                            androidx.compose.ui.Modifier.Companion,
                            1.0f
                        ),
                        null,
                        androidx.compose.ui.layout.ContentScale.Companion.Crop,
                        0.0f,
                        composer,
                        25016,
                        104
                    )
                    // Closes the replace group opened for the non-null case.
                    composer.end(false)
                } else {
                    // The empty group still occupies a slot with its own key, so moving between
                    // null and non-null swaps groups cleanly.
                    composer.startReplaceGroup(1857385637)
                    composer.end(false)
                }
                return Unit
            }

            15 -> {
                // Queue list item showing the "previously played" heading.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // JvmClassMappingKt.stringResource reads from the shared String1_commonMainKt
                    // resources, not from R.string.
                    val heading = JvmClassMappingKt.stringResource(
                        String1_commonMainKt.previously_played,
                        composer
                    )
                    // The heading gets 12 dp above and 6 dp below, following padding's start, top,
                    // end, bottom order. The start and end values are covered by the mask 5.
                    val modifier = androidx.compose.foundation.layout.OffsetKt.`padding_qDBjuR0$default`(
                        androidx.compose.ui.Modifier.Companion,
                        0.0f,
                        12f,
                        0.0f,
                        6f,
                        5
                    )
                    PlayerQueueKt.QueueHeading(heading, modifier, null, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            16 -> {
                // Same as branch 15 but with the now_playing string. The padding and the
                // QueueHeading arguments are identical.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val heading = JvmClassMappingKt.stringResource(
                        String1_commonMainKt.now_playing,
                        composer
                    )
                    val modifier = androidx.compose.foundation.layout.OffsetKt.`padding_qDBjuR0$default`(
                        androidx.compose.ui.Modifier.Companion,
                        0.0f,
                        12f,
                        0.0f,
                        6f,
                        5
                    )
                    PlayerQueueKt.QueueHeading(heading, modifier, null, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            17 -> {
                // List item that only adds 20 dp of vertical space between neighbouring items.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    androidx.compose.foundation.layout.OffsetKt.Spacer(
                        composer,
                        androidx.compose.foundation.layout.SizeKt.height_3ABfNKs(
                            androidx.compose.ui.Modifier.Companion,
                            20f
                        )
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            18 -> {
                // Header item for the car integration screen: a column holding a bold title and an
                // intro paragraph beneath it.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val companion = androidx.compose.ui.Modifier.Companion
                    // The column is padded 20 dp horizontally. The vertical value 0.0f and the
                    // mask 2 go to the $default helper.
                    val modifier = androidx.compose.foundation.layout.OffsetKt.`padding_VpY3zN4$default`(
                        20f,
                        0.0f,
                        2,
                        companion
                    )
                    val measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val compositeKeyHash =
                        composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = androidx.compose.ui.ComposeUiFlags.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeFactory =
                        androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        localMap,
                        androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    )
                    androidx.compose.runtime.Updater.init_impl(
                        composer,
                        compositeKeyHash,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    androidx.compose.runtime.Updater.reconcile_impl(
                        composer,
                        androidx.compose.ui.node.ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        materializedModifier,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    )
                    val title = coil3.util.LifecyclesKt.stringResource(
                        R.string.android_auto,
                        composer
                    )
                    // Typography and colour scheme are read from composition locals, so the title
                    // follows the current theme.
                    val headlineSmall =
                        (composer.consume(TypographyKt.LocalTypography) as androidx.compose.material3.Typography).headlineSmall
                    val titleColors =
                        composer.consume(androidx.compose.material3.ColorSchemeKt.LocalColorScheme) as androidx.compose.material3.ColorScheme
                    // The title uses headlineSmall in bold with the onBackground colour.
                    TextKt.Text__4IGK_g(
                        title,
                        null,
                        titleColors.onBackground,
                        0L,
                        androidx.compose.ui.text.font.FontWeight.Bold,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        headlineSmall,
                        composer,
                        196608,
                        0,
                        65498
                    )
                    // The intro string also comes from R.string and is styled separately from the
                    // title.
                    val intro = coil3.util.LifecyclesKt.stringResource(
                        R.string.android_auto_intro,
                        composer
                    )
                    val bodyMedium =
                        (composer.consume(TypographyKt.LocalTypography) as androidx.compose.material3.Typography).bodyMedium
                    val introColors =
                        composer.consume(androidx.compose.material3.ColorSchemeKt.LocalColorScheme) as androidx.compose.material3.ColorScheme
                    // The intro sits 6 dp below the title, in bodyMedium with the onSurfaceVariant
                    // colour, so it reads as secondary text.
                    TextKt.Text__4IGK_g(
                        intro,
                        androidx.compose.foundation.layout.OffsetKt.`padding_qDBjuR0$default`(
                            companion,
                            0.0f,
                            6f,
                            0.0f,
                            0.0f,
                            13
                        ),
                        introColors.onSurfaceVariant,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyMedium,
                        composer,
                        48,
                        0,
                        65528
                    )
                    // end(true) closes the column, so both texts stay inside the 20 dp padding.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            19 -> {
                // Button label with p1 as a RowScope. The label is the install string in default
                // text style and colour.
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val label = coil3.util.LifecyclesKt.stringResource(
                        R.string.android_auto_install,
                        composer
                    )
                    TextKt.Text__4IGK_g(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            20 -> {
                // Same shape as branch 19, with the open-settings string.
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val label = coil3.util.LifecyclesKt.stringResource(
                        R.string.android_auto_open_settings,
                        composer
                    )
                    TextKt.Text__4IGK_g(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            21 -> {
                // Same shape as branch 19, with the open-system string.
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val label = coil3.util.LifecyclesKt.stringResource(
                        R.string.android_auto_open_system,
                        composer
                    )
                    TextKt.Text__4IGK_g(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            22 -> {
                // Note item: a row holding an info icon with explanatory text beside it.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val companion = androidx.compose.ui.Modifier.Companion
                    // The row is padded 20 dp horizontally and 8 dp vertically.
                    val modifier = androidx.compose.foundation.layout.OffsetKt.padding_VpY3zN4(
                        companion,
                        20f,
                        8f
                    )
                    val spacing =
                        androidx.compose.foundation.layout.Arrangement.spacedBy_0680j_4(10f)
                    // The children are 10 dp apart and aligned to the top of the row, so the icon
                    // lines up with the first line of a wrapped note.
                    val measurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(
                        spacing,
                        androidx.compose.ui.Alignment.Companion.Top,
                        composer,
                        54
                    )
                    val compositeKeyHash =
                        composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = androidx.compose.ui.ComposeUiFlags.materializeModifier(
                        composer,
                        modifier
                    )
                    val nodeFactory =
                        androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        measurePolicy,
                        androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        localMap,
                        androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    )
                    androidx.compose.runtime.Updater.init_impl(
                        composer,
                        compositeKeyHash,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    androidx.compose.runtime.Updater.reconcile_impl(
                        composer,
                        androidx.compose.ui.node.ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        materializedModifier,
                        androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    )
                    val infoIcon = SfIcons.Info
                    val iconColors =
                        composer.consume(androidx.compose.material3.ColorSchemeKt.LocalColorScheme) as androidx.compose.material3.ColorScheme
                    // The info icon has no content description, is 18 dp square and is tinted
                    // onSurfaceVariant to match the note text.
                    IconKt.Icon_ww6aTOc(
                        infoIcon,
                        null,
                        androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(companion, 18f),
                        iconColors.onSurfaceVariant,
                        composer,
                        432,
                        0
                    )
                    val note = coil3.util.LifecyclesKt.stringResource(
                        R.string.android_auto_note,
                        composer
                    )
                    val bodySmall =
                        (composer.consume(TypographyKt.LocalTypography) as androidx.compose.material3.Typography).bodySmall
                    val noteColors =
                        composer.consume(androidx.compose.material3.ColorSchemeKt.LocalColorScheme) as androidx.compose.material3.ColorScheme
                    // The note uses bodySmall in onSurfaceVariant and takes the space after the
                    // icon.
                    TextKt.Text__4IGK_g(
                        note,
                        null,
                        noteColors.onSurfaceVariant,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodySmall,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // end(true) closes the row node, so the icon and the text are its only
                    // children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            23 -> {
                // AnimatedVisibility content that shows a warning card. There is no flag check, so
                // it is recomposed on every call.
                val visibilityScope = p1 as androidx.compose.animation.AnimatedVisibilityScope
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val warning = coil3.util.LifecyclesKt.stringResource(
                    R.string.discord_token_warning,
                    composer
                )
                // The card's callback is created once on first composition, from
                // SfIcons$$ExternalSyntheticLambda9 with 25, and reused afterwards, so NoticeCard
                // always receives the same function instance.
                var remembered = composer.rememberedValue()
                if (remembered === androidx.compose.runtime.Composer.Empty) {
                    remembered = `SfIcons$$ExternalSyntheticLambda9`(25)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                SearchScreenKt.NoticeCard(warning, remembered as kotlin.jvm.functions.Function0<Unit>, composer, 48)
                return Unit
            }

            24 -> {
                // Page title item for the explore page, shown in displayLarge with the
                // onBackground colour.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val title = JvmClassMappingKt.stringResource(
                        String0_commonMainKt.explore,
                        composer
                    )
                    val displayLarge =
                        (composer.consume(TypographyKt.LocalTypography) as androidx.compose.material3.Typography).displayLarge
                    val onBackground =
                        (composer.consume(androidx.compose.material3.ColorSchemeKt.LocalColorScheme) as androidx.compose.material3.ColorScheme).onBackground
                    val gutter = CommonKt.PAGE_GUTTER
                    // The title is inset by PAGE_GUTTER on both sides, with 8 dp above and 14 dp
                    // below.
                    TextKt.Text__4IGK_g(
                        title,
                        androidx.compose.foundation.layout.OffsetKt.padding_qDBjuR0(
                            androidx.compose.ui.Modifier.Companion,
                            gutter,
                            8f,
                            gutter,
                            14f
                        ),
                        onBackground,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        displayLarge,
                        composer,
                        0,
                        0,
                        65528
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            25 -> {
                // Page title item for the library page. It matches branch 24 except for its
                // padding.
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScopeImpl
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val title = JvmClassMappingKt.stringResource(
                        String0_commonMainKt.library,
                        composer
                    )
                    val displayLarge =
                        (composer.consume(TypographyKt.LocalTypography) as androidx.compose.material3.Typography).displayLarge
                    val onBackground =
                        (composer.consume(androidx.compose.material3.ColorSchemeKt.LocalColorScheme) as androidx.compose.material3.ColorScheme).onBackground
                    val gutter = CommonKt.PAGE_GUTTER
                    // padding_VpY3zN4 applies PAGE_GUTTER horizontally and 8 dp vertically, so the
                    // space below is 8 rather than 14 as in branch 24.
                    TextKt.Text__4IGK_g(
                        title,
                        androidx.compose.foundation.layout.OffsetKt.padding_VpY3zN4(
                            androidx.compose.ui.Modifier.Companion,
                            gutter,
                            8f
                        ),
                        onBackground,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        displayLarge,
                        composer,
                        48,
                        0,
                        65528
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            26 -> {
                // Bold button label in the theme's primary colour, using the custom-server
                // switch-and-join string.
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val label = coil3.util.LifecyclesKt.stringResource(
                        R.string.listen_together_custom_server_switch_and_join,
                        composer
                    )
                    TextKt.Text__4IGK_g(
                        label,
                        null,
                        (composer.consume(
                            androidx.compose.material3.ColorSchemeKt.LocalColorScheme
                        ) as androidx.compose.material3.ColorScheme).primary,
                        0L,
                        androidx.compose.ui.text.font.FontWeight.Bold,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        196608,
                        0,
                        131034
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            27 -> {
                // The cancel label is handled in its own method, which uses the same flag check as
                // the other label branches.
                return invokeCancelButton(p1, p2, p3)
            }

            28 -> {
                // The minus label is handled in its own method, paired with the "+" label in the
                // else branch.
                return invokeMinusButton(p1, p2, p3)
            }

            else -> {
                // Fallback for every classId outside 0 to 28: a "+" label in the onSurface colour.
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.ComposerImpl
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val label = "+"
                    // The colour is read from LocalColorScheme on each composed pass, so a theme
                    // change recolours the label.
                    val color = (composer.consume(
                        androidx.compose.material3.ColorSchemeKt.LocalColorScheme
                    ) as androidx.compose.material3.ColorScheme).onSurface
                    TextKt.Text__4IGK_g(
                        label,
                        null,
                        color,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Renders the R.string.cancel label with default style and colour. The flags follow the same
     * skip rule as the item branches.
     */
    private fun invokeCancelButton(p0: Any?, p1: Any?, p2: Any?): Any {
        val rowScope = p0 as androidx.compose.foundation.layout.RowScope
        val composer = p1 as androidx.compose.runtime.ComposerImpl
        val flags = p2 as Int
        // As in the other branches, (flags and 0x11) equal to 16 lets the composer skip the label
        // and keep the earlier text.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            val label = coil3.util.LifecyclesKt.stringResource(
                R.string.cancel,
                composer
            )
            TextKt.Text__4IGK_g(
                label,
                null,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders a minus label in onSurface, using the same skip rule and Text arguments as the "+"
     * fallback.
     */
    private fun invokeMinusButton(p0: Any?, p1: Any?, p2: Any?): Any {
        val rowScope = p0 as androidx.compose.foundation.layout.RowScope
        val composer = p1 as androidx.compose.runtime.ComposerImpl
        val flags = p2 as Int
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            // The escape is U+2212, the Unicode minus sign, rather than the ASCII hyphen.
            val label = "\u2212"
            val color = (composer.consume(
                androidx.compose.material3.ColorSchemeKt.LocalColorScheme
            ) as androidx.compose.material3.ColorScheme).onSurface
            TextKt.Text__4IGK_g(
                label,
                null,
                color,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131066
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
