/*
 * Adapts nine composable-lambda shapes to one three-argument function: the classId given at
 * construction picks a branch in invoke, which casts the item, composer and flags arguments and
 * forwards them to the wrapped ComposableLambdaImpl. Song and BrowseTarget branches pass the item
 * on with adjusted change flags. Row, box and lazy-item scope branches ignore the scope and
 * compose content with flags 0. Two BoxWithConstraints branches turn the measured space into a
 * sizing modifier, and one of them also emits a layout node around the content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import com.music.bitchord.compat.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.BrowseTarget

/**
 * Each instance stays on one branch for life, because classId and content are set only at
 * construction.
 */
internal class MainActivityKtLambda239(content: ComposableLambdaImpl, classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    val classId: Int = classId
    val content: ComposableLambdaImpl = content

    /**
     * A cast throws ClassCastException when the arguments don't fit the branch chosen by classId,
     * and the result is always Unit.
     */
    override fun invoke(item: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val song = item as Song
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // Keeps the caller's bits 1 to 3, which hold the song's change state, and ORs in
                // 0x30 before forwarding.
                content.invoke(song, composer, (changed and 0xe) or 0x30)
            }
            1, 2 -> {
                val target = item as BrowseTarget
                val composer = composerArg as ComposerImpl
                var changed = changedArg as Int
                // When bits 1 and 2 are both clear, the target's change state is unknown, so it is
                // computed here: 4 if the composer sees a change, 2 if it does not.
                if ((changed and 6) == 0) {
                    changed = changed or
                        // Bit 8 selects an identity comparison through changedInstance; otherwise
                        // changed compares by equality.
                        if (if ((changed and 8) == 0) composer.changed(target) else composer.changedInstance(target)) 4 else 2
                }
                // The body is skipped only when the masked bits equal 18, meaning the target
                // reported unchanged with bit 0 clear; bit 0 is also passed to shouldExecute.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    content.invoke(target, composer, (changed and 0xe) or 0x38)
                } else {
                    // Skipping keeps the previously composed slots of this group as they are.
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val song = item as Song
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                content.invoke(song, composer, (changed and 0xe) or 0x30)
            }
            4 -> {
                val song = item as Song
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                content.invoke(song, composer, (changed and 0xe) or 0x30)
            }
            5 -> {
                item as RowScope
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                // The scope is never read; content runs with flags 0 unless the bits under 0x11
                // equal 16, which skips the group.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                item as BoxScope
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val scope = item as BoxWithConstraintsScope
                val composer = composerArg as ComposerImpl
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    // The scope carries the constraints, so an unchanged scope lets the square be
                    // skipped.
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Square sized to the shorter side of the available space
                    val side = minOf(scope.maxWidth, scope.maxHeight).value
                    // For 300 by 800 dp of space, side is 300, and the content receives
                    // Modifier.size(300.dp).
                    content.invoke(Modifier.size(Dp(side)), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val scope = item as BoxWithConstraintsScope
                val composer = composerArg as ComposerImpl
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // A 9:16 frame: fills the width when the space is narrower than 9:16, otherwise the height
                    val narrow = scope.maxWidth / scope.maxHeight < 0.5625f
                    val modifier = (if (narrow) Modifier.fillMaxWidth(1.0f) else Modifier.fillMaxHeight(1.0f))
                        .aspectRatio(0.5625f)
                    // The box policy uses top-start alignment with the flag false, and it and the
                    // values below are captured before the node starts.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // Node emission follows a fixed order: start, then create the node when
                    // inserting or reuse the existing one, then the setters, then the children,
                    // then endNode. Breaking the pairing with endNode leaves the composer's node
                    // stack unbalanced.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // Content composes as children of this node, so it is laid out inside the 9:16
                    // frame.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The default branch takes every classId not listed above, including negative
                // ones.
                item as LazyItemScopeImpl
                val composer = composerArg as ComposerImpl
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
