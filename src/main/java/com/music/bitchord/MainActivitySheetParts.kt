package com.music.bitchord

import android.view.Window
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.PlayerSheetMotion

// The callbacks MainActivitySheetContent remembers for the player sheet's outer box.

/**
 * Where the sheet content sits. While nothing is held the offset stays 0 and the sheet's speed is
 * sampled, in px per second; while a y is held, the offset cancels the sheet's movement so the
 * content stays at the held y.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetMotionOffset(private val motion: PlayerSheetMotion) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val held = motion.held
        // Before the anchors are set requireOffset throws; that, a missing sheet and NaN read as 0.
        val sheetY = (try { motion.sheet?.requireOffset() ?: Float.NaN } catch (e: IllegalStateException) { Float.NaN })
            .takeIf { !it.isNaN() } ?: 0f
        if (!held.isNaN()) return IntOffset(0, held.toInt() - sheetY.toInt())
        val now = System.nanoTime()
        motion.sheetSampleAt.takeIf { !it.isNaN() }?.let { last ->
            val dt = (now - motion.sheetSampleNanos) / 1e9f
            // 40% of the old speed plus 60% of the new sample; no time passed means no sample.
            if (dt > 0f) motion.sheetVelocity = motion.sheetVelocity * 0.4f + ((sheetY - last) / dt) * 0.6f
        }
        motion.sheetSampleAt = sheetY
        motion.sheetSampleNanos = now
        return IntOffset(0, 0)
    }
}

/** The measured height of the sheet content is how far the sheet travels; then it counts as laid out. */
class SheetSizeListener(private val dock: PlayerDock, private val motion: PlayerSheetMotion) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        dock.sheetTravel = size.height.toFloat()
        motion.laidOut = true
    }
}

/**
 * Touches on the player wait for the sheet to settle: a press that lands while the sheet is still
 * moving to another value is consumed before the player's controls see it. Only the press is
 * consumed, so the sheet's own drag still catches the finger.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun sheetSettleGuard(sheetState: SheetState): suspend PointerInputScope.() -> Unit = {
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            if (sheetState.currentValue != sheetState.targetValue) {
                event.changes.forEach { if (it.changedToDown()) it.consume() }
            }
        }
    }
}

/**
 * The sheet's dialog window goes on the motion. While [visibleState] is false the sheet's own motion
 * moves the player, so the window's animations are kept aside and given back when it leaves.
 */
class SheetWindowEffect(
    private val motion: PlayerSheetMotion,
    private val window: Window?,
    private val visibleState: State<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        motion.window = window
        val animations = window?.attributes?.windowAnimations ?: 0
        if (window != null && !visibleState.value) {
            motion.windowAnimations = animations
            window.setWindowAnimations(0)
        }
        return scope.onDispose {
            window?.setWindowAnimations(animations)
            if (motion.window === window) motion.window = null
        }
    }
}

/**
 * Behind the player: black at how far the sheet is open, so the page does not show through the
 * player while it is dragged; nothing while [visibleState] is true.
 */
class SheetBackdropDraw(
    private val dock: PlayerDock,
    private val motion: PlayerSheetMotion,
    private val visibleState: State<Boolean>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (visibleState.value || motion.holding) return
        scope.drawRect(Color.Black, alpha = dock.openFraction())
    }
}
