/*
 * Exposes suspend helpers that move player UI state directly, by snapping, settling, scrolling or
 * springing it, for callers outside the usual gesture paths. The file-level suppression lets these
 * helpers call members that are not visible outside their module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

internal suspend fun PlayerVolume.snapLevelTo(to: Float) { level.snapTo(to) }

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetState.settleSheetTo(to: Float) { settle(to) }

internal suspend fun AnchoredDraggableState<*>.settleDraggableTo(to: Float) { settle(to) }

internal suspend fun SemanticsNode.scrollBy(to: Float): Float {
    // Throws IllegalStateException when the node has no ScrollByOffset action.
    val scrollByOffset = checkNotNull(unmergedConfig.getOrNull(SemanticsActions.ScrollByOffset))
    // Fails when the node has no vertical scroll range.
    unmergedConfig[SemanticsProperties.VerticalScrollAxisRange]
    // Scrolls only vertically and returns the y part of the offset that the action reports.
    return scrollByOffset(Offset(0f, to)).y
}

// Springs the state from [to] back to zero.
internal suspend fun MutableFloatState.animateTo(to: Float) {
    animate(to, 0f, animationSpec = spring(0.65f, 400f)) { value, _ -> floatValue = value }
}
