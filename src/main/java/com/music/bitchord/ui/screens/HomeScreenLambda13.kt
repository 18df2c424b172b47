/*
 * Runs a captured composable content function in one of two ways, chosen by classId. When classId
 * is 0, content is called directly, and the call is skipped when the flags allow. Every other
 * value emits a Box layout node with the page-gutter padding and calls content inside that node,
 * with no skip check. The first invoke argument is never read. The composer comes second and the
 * flags come third.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import com.music.bitchord.compat.BoxKt
import com.music.bitchord.compat.OffsetKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.music.bitchord.ui.components.CommonKt

class HomeScreenLambda13(
    private val classId: Int,
    private val content: (Composer, Int) -> Unit,
) : Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (classId) {
            0 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // The bits masked by 0x11 decide whether to run. A value of 16 lets the composer
                // skip, while 17 or 0 forces content to run.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p2 as ComposerImpl
                // Box holding the content, inset by the page gutter
                val gutter = CommonKt.PAGE_GUTTER
                val modifier = OffsetKt.`padding_qDBjuR0$default`(Modifier, gutter, 0.0f, gutter, 4, 2)
                // TopStart alignment with propagateMinConstraints set to false places children at
                // the top-left without forcing the box's minimum size on them.
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // The key hash, the composition locals and the materialized modifier are read
                // before the node is started, because they are applied to the node once it exists.
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                val constructor = ComposeUiNode.Constructor
                composer.startReusableNode()
                // On first insertion a new node is created from the constructor. On later passes
                // the existing node at this position is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                // content runs after the node's properties are set and before endNode, so whatever
                // it emits becomes a child of this box.
                content.invoke(composer, 0)
                // Closes the node opened by startReusableNode. The two calls must stay paired.
                composer.endNode()
            }
        }
    }
}
