@file:JvmName("EqualizerScreenComposables")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.music.bitchord.ui.haptics.rememberHaptics

/** Radius of the balance slider's knob; the gesture keeps its centre this far inside the track. */
internal val KNOB_RADIUS = 14.dp

/** Radius of the tone pad's puck; the gesture keeps its centre this far inside the pad. */
internal val PUCK_RADIUS = 16.dp

/**
 * The X-Y tone pad: the puck sits at ([x], [y]) in −5..+5 (+5 at the top), dragging it reports new
 * steps through [onChange]. Disabled, it is dimmed and takes no touches.
 */
@Composable
internal fun TonePad(x: Int, y: Int, enabled: Boolean, onChange: (Int, Int) -> Unit) {
    val haptics = rememberHaptics()
    val latestX = rememberUpdatedState(x)
    val latestY = rememberUpdatedState(y)
    val latestChange = remember { mutableStateOf(onChange) }
    latestChange.value = onChange
    val color = MaterialTheme.colorScheme.primary
    val grid = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
    Canvas(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(16.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .alpha(if (enabled) 1f else 0.4f)
            .then(
                if (enabled) Modifier.pointerInput(Unit) {
                    awaitPointerEventScope { while (true) tonePadGesture(latestX, latestY, haptics, latestChange) }
                } else Modifier,
            ),
    ) {
        val radius = PUCK_RADIUS.toPx()
        drawLine(grid, Offset(size.width / 2, 0f), Offset(size.width / 2, size.height))
        drawLine(grid, Offset(0f, size.height / 2), Offset(size.width, size.height / 2))
        val cx = radius + (x + 5) / 10f * (size.width - 2 * radius)
        val cy = radius + (5 - y) / 10f * (size.height - 2 * radius)
        drawCircle(color, radius, Offset(cx, cy))
    }
}

/** The tone pad's steps as text: the X step (warmth) and the Y step (brightness). */
@Composable
internal fun ToneReadout(x: Int, y: Int) {
    fun signed(step: Int) = if (step > 0) "+$step" else step.toString()
    Text(
        "${signed(x)} · ${signed(y)}",
        Modifier.fillMaxWidth().padding(vertical = 8.dp),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
    )
}

/** A row of a single-choice list: its [title] with a check mark when [selected]. */
@Composable
internal fun ChoiceRow(title: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.4f)
            .padding(horizontal = ROW_INSET, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        if (selected) Icon(Icons.Rounded.Check, null, tint = MaterialTheme.colorScheme.primary)
    }
}

/** The left/right balance in −1..+1 on a horizontal track; dragging the knob reports the new pan. */
@Composable
internal fun BalanceControl(balance: Float, enabled: Boolean, onChange: (Float) -> Unit) {
    val haptics = rememberHaptics()
    val latest = rememberUpdatedState(balance)
    val latestChange = remember { mutableStateOf(onChange) }
    latestChange.value = onChange
    val track = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f)
    val knob = MaterialTheme.colorScheme.primary
    Box(Modifier.fillMaxWidth().padding(horizontal = ROW_INSET, vertical = 12.dp).alpha(if (enabled) 1f else 0.4f)) {
        Canvas(
            Modifier
                .fillMaxWidth()
                .height(KNOB_RADIUS * 2)
                .then(
                    if (enabled) Modifier.pointerInput(Unit) {
                        awaitPointerEventScope { while (true) bandFaderPanGesture(latest, haptics, latestChange) }
                    } else Modifier,
                ),
        ) {
            val radius = KNOB_RADIUS.toPx()
            val mid = size.height / 2
            drawLine(track, Offset(radius, mid), Offset(size.width - radius, mid), strokeWidth = 4.dp.toPx())
            val cx = radius + (balance.coerceIn(-1f, 1f) + 1f) / 2f * (size.width - 2 * radius)
            drawCircle(knob, radius, Offset(cx, mid))
        }
    }
}

/** The equalizer page's composables in the compiled form callers name as `EqualizerScreenKt.member(...)`. */
object EqualizerScreenKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun TonePad(x: Int, y: Int, enabled: Boolean, onChange: Function2<*, *, *>, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            com.music.bitchord.ui.screens.TonePad(x, y, enabled) { a, b -> (onChange as (Any?, Any?) -> Any?)(a, b) }
        }

    @JvmStatic
    fun ToneReadout(x: Int, y: Int, changed: Int, composer: Composer) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.ToneReadout(x, y) }

    @JvmStatic
    fun ChoiceRow(title: String, selected: Boolean, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.ChoiceRow(title, selected, enabled) { onClick() } }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun BalanceControl(balance: Float, enabled: Boolean, onChange: Function1<*, *>, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            com.music.bitchord.ui.screens.BalanceControl(balance, enabled) { (onChange as (Any?) -> Any?)(it) }
        }
}
