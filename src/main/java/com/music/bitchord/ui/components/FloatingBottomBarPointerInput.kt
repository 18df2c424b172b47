package com.music.bitchord.ui.components

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarScopeImpl
import com.music.bitchord.ui.components.floatingtabbar.GlassPillMotion
import com.music.bitchord.ui.haptics.Haptics
import kotlin.math.roundToInt

/**
 * Drag along the tab strip: the pill lifts into glass and follows the finger, and on release it
 * settles on the nearest tab, which is then selected. [dragState] holds the tab under the finger
 * (-1 when no drag runs); the glass rim and background show while the pill is held.
 */
class FloatingBottomBarPointerInput(
    private val edgeHlAlpha: MutableState<Float>,
    private val motion: GlassPillMotion,
    private val glassBgAlpha: MutableState<Float>,
    private val lensPulse: MutableState<Float>,
    private val scope: FloatingTabBarScopeImpl,
    private val haptics: Haptics,
    private val dragState: MutableIntState,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        var startIndex = -1
        detectHorizontalDragGestures(
            onDragStart = { offset ->
                val count = scope.tabs.size
                if (count > 0) {
                    val tabWidth = size.width.toFloat() / count
                    startIndex = (motion.position).roundToInt().coerceIn(0, count - 1)
                    motion.dragging = true
                    motion.travelActive = false
                    motion.lifted = !motion.reduceMotion
                    // The pill starts under the finger's tab, so a drag begun on another tab
                    // picks the pill up there.
                    val pos = (offset.x / tabWidth - 0.5f).coerceIn(0f, (count - 1).toFloat()).toDouble()
                    motion.dragFollow = motion.travelPos
                    motion.dragTarget = pos
                    motion.travelVel = 0.0
                    motion.isFlat = false
                    motion.start()
                    dragState.intValue = pos.roundToInt()
                    edgeHlAlpha.value = 1f
                    glassBgAlpha.value = 1f
                    haptics.tap()
                }
            },
            onDragEnd = { settle() .also { if (it >= 0 && it != startIndex) scope.tabs[it].onClick() } },
            onDragCancel = { settle() },
            onHorizontalDrag = { change, dragAmount ->
                val count = scope.tabs.size
                if (motion.dragging && count > 0) {
                    change.consume()
                    val tabWidth = size.width.toFloat() / count
                    motion.dragTarget = (motion.dragTarget + dragAmount / tabWidth).coerceIn(0.0, (count - 1).toDouble())
                    val hovered = motion.dragTarget.roundToInt()
                    if (hovered != dragState.intValue) {
                        dragState.intValue = hovered
                        haptics.tap()
                    }
                }
            },
        )
    }

    /** Puts the pill down on the nearest tab; returns that tab's index, or -1 with no drag. */
    private fun settle(): Int {
        if (!motion.dragging) return -1
        val target = motion.dragTarget.roundToInt().coerceIn(0, scope.tabs.lastIndex)
        motion.release(target)
        dragState.intValue = -1
        edgeHlAlpha.value = 0f
        glassBgAlpha.value = 0f
        lensPulse.value = 0f
        return target
    }
}
