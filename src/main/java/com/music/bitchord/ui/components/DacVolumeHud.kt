/*
 * Shows a right-edge capsule for the DAC volume level and sends the hardware volume keys to that
 * volume. handleDacVolumeKey steps DacVolume and emits a VolumeHud.Pulse. DacVolumeHud collects
 * those pulses to slide the capsule in, restart its auto-hide timer and play the limit stretch.
 * Dragging on the capsule steps the volume directly. DacVolumeKeys wraps a dialog window's
 * callback so key events reach handleDacVolumeKey before the dialog, and the HUD stays hidden
 * whenever VolumeHud.suppressed is set.
 */
package com.music.bitchord.ui.components

import android.view.KeyEvent
import android.view.Window
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeDown
import androidx.compose.material.icons.automirrored.rounded.VolumeMute
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.audio.bitperfect.DacVolume
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.wear.WearBridge
import dev.chrisbanes.haze.HazeState
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * HUD_HEIGHT also sets the drag step (10% of its pixel height per volume step) and the scale used
 * to turn overscroll into stretch.
 */
private val HUD_HEIGHT = 156.dp
private val COMPACT_WIDTH = 14.dp
private val EXPANDED_WIDTH = 50.dp
private val EDGE_GAP = 10.dp

/**
 * Custom HUD for the DAC / hardware volume — a glass capsule anchored
 * to the right edge. An opaque white fill rising from the bottom tracks
 * the level; the pill thickens on drag.
 * Uses the app's Haze glass treatment, or a solid tint when `reduceDynamicBlur`
 * is on. Render inside the [dev.chrisbanes.haze.HazeState] root so the glass can sample it.
 *
 * At max (or min) it also responds like an [overscroll edge][VolumeHud.Pulse.atLimit]:
 * the capsule stretches and snaps back with a spring, with a haptic tick.
 */
@Composable
fun DacVolumeHud(glass: HazeState) {
    val level by DacVolume.level.collectAsStateWithLifecycle()
    // A null level means no DAC volume is available, so nothing is drawn and the pulse collector
    // below is never started.
    val volume = level ?: return
    val haptics = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Used to place the capsule 20% of the screen height down from the top.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp

    var visible by remember { mutableStateOf(false) }
    var interacting by remember { mutableStateOf(false) }
    // Holds at most one pending hide, so each new pulse or drag end cancels the old timer and
    // restarts it.
    var hideJob by remember { mutableStateOf<Job?>(null) }
    // 1f = slid off the right edge, 0f = fully shown.
    val slide = remember { Animatable(1f) }
    // Vertical scale of the capsule: 1f at rest, pushed above 1f at a limit and sprung back.
    val stretch = remember { Animatable(1f) }
    // Which end the current stretch anchors to: `true` = top (volume-down at min),
    // `false` = bottom (volume-up at max). Captured per pulse.
    var stretchAnchorTop by remember { mutableStateOf(false) }

    // The fill follows the volume with a spring whose damping is below 1, so it can overshoot past
    // 0..1, which is why its use below is clamped.
    val fraction by animateFloatAsState(
        targetValue = volume,
        animationSpec = spring(dampingRatio = 0.82f, stiffness = 520f),
        label = "fill",
    )
    // Despite its name, this holds a Dp width that animates from 14dp to 50dp while a drag is in
    // progress.
    val widthFraction by animateDpAsState(
        targetValue = if (interacting) EXPANDED_WIDTH else COMPACT_WIDTH,
        animationSpec = spring(dampingRatio = 0.7f, stiffness = 400f),
        label = "width",
    )

    // Waits the configured duration (for example 1.5 s gives 1500 ms), collapses the width and
    // slides the capsule out. Only after that is visible cleared, so the slide-out stays on screen
    // until it ends. If the job is cancelled mid-slide, visible stays true.
    fun scheduleHide() {
        hideJob?.cancel()
        hideJob = scope.launch {
            delay((AppSettings.dacVolumeHudDurationSeconds * 1000).toLong())
            interacting = false
            slide.animateTo(1f)
            visible = false
        }
    }

    // This effect is declared before the early return at the visibility check, so pulses are still
    // collected while the capsule is hidden, and the first pulse is what shows it.
    LaunchedEffect(Unit) {
        VolumeHud.pulses.collect { pulse ->
            if (!VolumeHud.suppressed) {
                visible = true
                scope.launch { slide.animateTo(0f) }
                scheduleHide()
            }
            if (pulse.atLimit) {
                // A refused volume-down (direction < 0) pins the top edge so the stretch grows
                // downward. A refused volume-up pins the bottom edge.
                stretchAnchorTop = pulse.direction < 0
                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                scope.launch {
                    // Jumps to 18% taller at once, for example 156dp to about 184dp, then springs
                    // back to rest.
                    stretch.snapTo(1.18f)
                    stretch.animateTo(
                        1f,
                        spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessMedium),
                    )
                }
            }
        }
    }

    if (!visible || VolumeHud.suppressed) return
    val reduceDynamicBlur by AppSettings.reduceDynamicBlur.collectAsStateWithLifecycle()
    // 10 + 10 + 50 = 70dp in px. At slide 1f the capsule moves 70dp right: its left edge, 60dp in
    // from the screen edge, ends 10dp past it, fully off screen.
    val occlusionPadding = with(density) { (EDGE_GAP * 2 + EXPANDED_WIDTH).roundToPx() }
    val bodyHeight = with(density) { HUD_HEIGHT.toPx() }

    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(top = screenHeightDp * 0.2f, end = EDGE_GAP)
                .height(HUD_HEIGHT)
                .width(EXPANDED_WIDTH),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // Slides from the right edge as slide goes from 1f to 0f, and stretches
                        // about the anchor chosen per pulse or per refused drag step.
                        translationX = slide.value * occlusionPadding
                        scaleY = stretch.value
                        transformOrigin = TransformOrigin(0.5f, if (stretchAnchorTop) 0f else 1f)
                    }
                    .width(widthFraction)
                    .fillMaxHeight()
                    .shadow(elevation = 10.dp, shape = RoundedCornerShape(50), clip = false)
                    .clip(RoundedCornerShape(50))
                    .then(
                        if (reduceDynamicBlur) {
                            // Solid tint used when dynamic blur is reduced.
                            Modifier.background(Color(0xFF1C1C1E).copy(alpha = 0.82f), RectangleShape)
                        } else {
                            // Glass treatment sampled from the shared glass state.
                            Modifier.optimizedHazeEffect(glass, hazeMaterial(0.35f, 0.55f, Color(0xFF1C1C1E)), null)
                        },
                    )
                    .border(0.5.dp, Color.White.copy(alpha = 0.12f), RoundedCornerShape(50))
                    .pointerInput(Unit) {
                        // Drag distance not yet turned into a volume step.
                        var dragAccum = 0f
                        // Drag distance pushed past the min/max, drives the stretch.
                        var overscroll = 0f
                        // Drag deltas are positive downward, so subtracting them makes an upward
                        // drag count toward volume up. onDragStart cancels the hide timer so the
                        // capsule stays up during the drag.
                        detectVerticalDragGestures(
                            onDragStart = {
                                dragAccum = 0f
                                overscroll = 0f
                                interacting = true
                                hideJob?.cancel()
                            },
                            onDragEnd = {
                                interacting = false
                                scope.launch {
                                    // Release springs the stretch back and restarts the hide
                                    // timer.
                                    stretch.animateTo(
                                        1f,
                                        spring(
                                            dampingRatio = Spring.DampingRatioLowBouncy,
                                            stiffness = Spring.StiffnessMedium,
                                        ),
                                    )
                                }
                                scheduleHide()
                            },
                            onDragCancel = {
                                interacting = false
                                scope.launch { stretch.animateTo(1f) }
                                scheduleHide()
                            },
                            onVerticalDrag = { change, dragAmount ->
                                change.consume()
                                dragAccum -= dragAmount
                                val stepPx = bodyHeight * 0.1f
                                if (abs(dragAccum) >= stepPx) {
                                    // One step per event at most: the accumulator resets to zero,
                                    // so a fast event covering several steps still moves the
                                    // volume once. For example, a 468px body gives a 46.8px step.
                                    val direction = if (dragAccum > 0f) 1 else -1
                                    dragAccum = 0f
                                    // A false result from step means the volume is already at its
                                    // limit. That distance then builds overscroll instead of
                                    // changing the volume.
                                    if (!DacVolume.INSTANCE.step(direction)) {
                                        overscroll += stepPx
                                        stretchAnchorTop = direction < 0
                                        scope.launch {
                                            // Each refused step adds 0.1 to the scale, capped at
                                            // 0.18. So the second refused step already reaches
                                            // 1.18.
                                            stretch.snapTo(1f + (overscroll / bodyHeight).coerceAtMost(0.18f))
                                        }
                                    }
                                }
                            },
                        )
                    },
            ) {
                // White fill rising from the bottom, its height set by the animated fraction.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .fillMaxHeight(fraction.coerceIn(0f, 1f))
                        .background(Color.White, RectangleShape),
                )
                // The icon appears only once the width passes 32dp on its way to 50dp, so it is
                // absent in the compact state.
                if (widthFraction > COMPACT_WIDTH + 18.dp) {
                    Icon(
                        imageVector = when {
                            // The glyph follows the target volume, while the tint below follows
                            // the animated fill. Above 12% fill, the icon turns dark to stand out
                            // against the white.
                            volume <= 0f -> Icons.AutoMirrored.Rounded.VolumeMute
                            volume < 0.5f -> Icons.AutoMirrored.Rounded.VolumeDown
                            else -> Icons.AutoMirrored.Rounded.VolumeUp
                        },
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp).size(20.dp),
                        tint = if (fraction > 0.12f) Color(0xFF3A3A3C) else Color.White,
                    )
                }
            }
        }
    }
}

/** Routes the hardware volume keys to the DAC while hosted in a dialog window. */
@Composable
fun DacVolumeKeys() {
    // This only acts when the hosting view's parent is a dialog; in any other host it does
    // nothing.
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window ?: return

    DisposableEffect(window) {
        val original = window.callback
        // Delegation forwards every other callback to the original; only key dispatch is
        // intercepted.
        val intercepting = object : Window.Callback by original {
            override fun dispatchKeyEvent(event: KeyEvent): Boolean =
                if (handleDacVolumeKey(event)) true else original.dispatchKeyEvent(event)
        }
        window.callback = intercepting
        onDispose {
            // The original is restored only if the callback is still this wrapper, so a callback
            // installed over it later is left in place.
            if (window.callback === intercepting) {
                window.callback = original
            }
        }
    }
}

/**
 * Returning true consumes the event. Both down and up events of a handled key are consumed, but
 * only ACTION_DOWN steps the volume, so each repeated down event from a held key steps again.
 */
fun handleDacVolumeKey(event: KeyEvent): Boolean {
    when (event.keyCode) {
        KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> Unit
        else -> return false
    }
    // Keys pass through to normal handling when there is no DAC level, while casting, or while
    // watch output is active.
    if (DacVolume.level.value == null ||
        CastController.state.value.casting || WearBridge.watchOutput.value.active
    ) {
        return false
    }
    if (event.action == KeyEvent.ACTION_DOWN) {
        val delta = if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) 1 else -1
        val atLimit = !DacVolume.INSTANCE.step(delta)
        // tryEmit is used because key dispatch runs outside a coroutine and cannot suspend.
        VolumeHud.pulses.tryEmit(VolumeHud.Pulse(direction = delta, atLimit = atLimit))
    }
    return true
}
