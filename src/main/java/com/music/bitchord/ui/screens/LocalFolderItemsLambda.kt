/*
 * Emits the body of one lazy list item as a grid row, building layout nodes directly through
 * ComposerImpl. list holds one inner list of entries per row, maxSize is the column count and
 * content draws a single entry. invoke opens a Row node, nests a Box node around each entry, fills
 * the rest of the row with spacers and closes the Row. Each startReusableNode is matched by an
 * endNode in strict nesting order, and the Row's setters run before any child is emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Arrangement
import com.music.bitchord.compat.BoxKt
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.spacedBy_0680j_4
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import com.music.bitchord.ui.components.CommonKt
import kotlin.jvm.functions.Function4

// Lays out one grid row: every entry of list[index] in a weighted box, then weighted spacers for the empty cells.
internal class LocalFolderItemsLambda(private val list: java.util.ArrayList<Any?>, private val maxSize: Int, private val content: ComposableLambdaImpl) : Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {
    override fun invoke(
        scope: LazyItemScopeImpl,
        index: Int,
        composer: ComposerImpl,
        changed: Int
    ): Unit {
        // If the caller left the index bits (0x30) unset, the composer is asked whether index
        // changed. The answer stores 32 when it did and 16 when it did not.
        var flags: Int = changed
        if ((flags and 0x30) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // The body is skipped only when bits 128 and 16 are set and bit 1 is clear. For example,
        // changed 0 with an unchanged index gives flags 16, and 16 and 0x91 is 16, not 144, so the
        // row is composed.
        if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
            // Full width, padded by CommonKt.PAGE_GUTTER in the inner call and by 16 in the outer
            // call, whose mask 7 leaves only that last value non-default.
            val modifier: Modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
            val paddedModifier: Modifier = OffsetKt.`padding_qDBjuR0$default`(
                OffsetKt.`padding_VpY3zN4$default`(CommonKt.PAGE_GUTTER, 0.0f, 2, modifier),
                0.0f, 0.0f, 0.0f, 16, 7
            )
            // Row children are spaced by CommonKt.LIBRARY_GRID_SPACING and aligned to the top.
            val row: MeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(CommonKt.LIBRARY_GRID_SPACING), Alignment.Companion.Top, composer, 0)
            val hashCode: Int = composer.compositeKeyHashCode.hashCode()
            val ambientMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized: Modifier = ComposeUiFlags.materializeModifier(composer, paddedModifier)
            val factory = ComposeUiNode.Companion.Constructor
            composer.startReusableNode()
            // On first composition a new node is created; on recomposition the existing node at
            // this slot is reused and only updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, row, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, ambientMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
            // The entries are wrapped in a replace group because their count can differ between
            // recompositions. The spacers get a second group with its own key.
            composer.startReplaceGroup(-302619067)
            // Each element of list must be a List, since it is read here as Iterable and below as
            // List. An empty row emits no boxes and maxSize spacers.
            val iterator = (this.list.get(index) as Iterable<*>).iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val x: Float = 1.0f
                if (x > 0.0f) {
                } else {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                // The weight is fixed at 1 with fill true, so every entry box and every spacer
                // takes an equal share of the row width.
                val element = LayoutWeightElement(if (x > Float.MAX_VALUE) Float.MAX_VALUE else x, true)
                val measurePolicy2: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                val hashCode2: Int = composer.compositeKeyHashCode.hashCode()
                val ambientMap2: CompositionLocalMap = composer.currentCompositionLocalMap
                val modifier4: Modifier = ComposeUiFlags.materializeModifier(composer, element)
                val factory2 = ComposeUiNode.Companion.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory2)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, measurePolicy2, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, ambientMap2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.init_impl(composer, hashCode2, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, modifier4, ComposeUiNode.Companion.SetModifier)
                // content draws the entry inside the Box, which aligns it TopStart.
                this.content.invoke(item, composer, 0)
                composer.endNode()
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-302616696)
            val size: Int = (this.list.get(index) as List<*>).size
            // Pads short rows so their cells stay as wide as those in full rows. For example,
            // maxSize 3 and 2 entries gives one spacer. If a row holds more than maxSize entries,
            // remaining is negative, no spacer is added and that row's cells come out narrower.
            val remaining = this.maxSize - size
            var i = 0
            while (i < remaining) {
                val x: Float = 1.0f
                if (x > 0.0f) {
                } else {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                OffsetKt.Spacer(composer, LayoutWeightElement(if (x > Float.MAX_VALUE) Float.MAX_VALUE else x, true))
                i = i + 1
            }
            composer.endReplaceGroup()
            // Closes the Row node opened by startReusableNode before the entries were emitted.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
