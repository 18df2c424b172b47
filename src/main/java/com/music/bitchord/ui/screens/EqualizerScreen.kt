/*
 * Draws the equalizer controls (a square tone pad, vertical band faders and a horizontal balance
 * track) and the two pages that arrange them. Every value is read from an AppSettings flow with
 * collectAsState, and every gesture or tap writes back through an AppSettings setter, so the
 * controls redraw only from what the settings hold. Each dragging control keeps its latest value
 * and callback in state holders that a long-lived pointerInput loop reads, because
 * pointerInput(Unit) is not restarted when the arguments change. A disabled control is drawn at
 * alpha 0.4 and gets no pointer modifier at all. EqualizerScreenKt exposes some of these
 * composables with explicit Composer and changed parameters through runScreen, and casts the
 * untyped function arguments back to callable lambdas.
 */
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.EqualizerMode
import com.music.bitchord.playback.EqLayout
import com.music.bitchord.playback.EqualizerPreset
import com.music.bitchord.ui.components.IosSwitch
import com.music.bitchord.ui.icons.buildSliders
import com.turboflix.music.R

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
    // The gesture loop outlives recompositions, so it reads the current steps through these
    // holders and not through the captured x and y.
    val latestX = rememberUpdatedState(x)
    val latestY = rememberUpdatedState(y)
    // Reassigned on every composition, so the gesture always calls the newest onChange; this has
    // the same effect as rememberUpdatedState.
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
                    // Each pass runs tonePadGesture once, and the endless loop waits for the next
                    // gesture, so the pad keeps answering after a drag ends.
                    awaitPointerEventScope { while (true) tonePadGesture(latestX, latestY, haptics, latestChange) }
                } else Modifier,
            ),
    ) {
        val radius = PUCK_RADIUS.toPx()
        drawLine(grid, Offset(size.width / 2, 0f), Offset(size.width / 2, size.height))
        drawLine(grid, Offset(0f, size.height / 2), Offset(size.width, size.height / 2))
        // Maps −5..+5 onto radius..width−radius, which keeps the whole puck inside the pad. For
        // example, with width 300 px and radius 40 px, x = 0 gives 40 + 0.5 × 220 = 150 (the
        // centre) and x = −5 gives 40.
        val cx = radius + (x + 5) / 10f * (size.width - 2 * radius)
        // The Y axis is flipped: y = +5 gives cy = radius (the top) and y = −5 gives height −
        // radius.
        val cy = radius + (5 - y) / 10f * (size.height - 2 * radius)
        drawCircle(color, radius, Offset(cx, cy))
    }
}

/** The tone pad's steps as text: the X step (warmth) and the Y step (brightness). */
@Composable
internal fun ToneReadout(x: Int, y: Int) {
    // Positive steps get a plus sign, zero prints as "0" and negatives keep their minus, so (3,
    // −2) reads "+3 · -2".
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
    // clickable comes before padding, so the whole padded row takes taps. A disabled row stays
    // visible but dimmed, and ignores clicks.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.4f)
            .padding(horizontal = ROW_INSET, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // The check mark has no content description and appears only on the selected row.
        if (selected) Icon(Icons.Rounded.Check, null, tint = MaterialTheme.colorScheme.primary)
    }
}

/** The left/right balance in −1..+1 on a horizontal track; dragging the knob reports the new pan. */
@Composable
internal fun BalanceControl(balance: Float, enabled: Boolean, onChange: (Float) -> Unit) {
    val haptics = rememberHaptics()
    // Lets bandFaderPanGesture read the current balance, since its pointerInput(Unit) loop is not
    // restarted when balance changes.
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
                        // Runs one pan gesture per pass through the holders, as the tone pad does.
                        awaitPointerEventScope { while (true) bandFaderPanGesture(latest, haptics, latestChange) }
                    } else Modifier,
                ),
        ) {
            val radius = KNOB_RADIUS.toPx()
            val mid = size.height / 2
            drawLine(track, Offset(radius, mid), Offset(size.width - radius, mid), strokeWidth = 4.dp.toPx())
            // Balance is clamped to −1..+1 and then mapped to radius..width−radius. For example,
            // with width 200 px and radius 30 px, 0.5 gives 30 + 0.75 × 140 = 135 and 0 gives the
            // middle, 100.
            val cx = radius + (balance.coerceIn(-1f, 1f) + 1f) / 2f * (size.width - 2 * radius)
            drawCircle(knob, radius, Offset(cx, mid))
        }
    }
}

/**
 * One vertical fader per manual band of [EqLayout] (−12..+12 dB, +12 at the top), each labelled
 * with its frequency; dragging one reports the whole curve with that band changed. Bands missing
 * from [bands] read as 0 dB. Disabled, they are dimmed and take no touches.
 */
@Composable
internal fun BandSliders(bands: List<Float>, enabled: Boolean, onChange: (List<Float>) -> Unit) {
    val haptics = rememberHaptics()
    // Always exactly one value per manual band: a shorter bands list is padded with 0 dB, and
    // entries past the band count are ignored.
    val values = EqLayout.MANUAL_BANDS_HZ.indices.map { bands.getOrElse(it) { 0f } }
    val track = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f)
    val knob = MaterialTheme.colorScheme.primary
    Row(Modifier.fillMaxWidth().padding(horizontal = ROW_INSET, vertical = 12.dp).alpha(if (enabled) 1f else 0.4f)) {
        // The label drops a trailing ".0" from kHz values: 1000 Hz reads "1k", 2500 Hz reads
        // "2.5k", and 60 Hz reads "60".
        EqLayout.MANUAL_BANDS_HZ.forEachIndexed { i, hz ->
            val label = if (hz >= 1000f) (hz / 1000f).toString().removeSuffix(".0") + "k" else hz.toInt().toString()
            // Each fader has its own holder, so its gesture reads that band's current dB.
            val latest = rememberUpdatedState(values[i])
            val latestChange = remember { mutableStateOf<(Float) -> Unit>({}) }
            // Copies the padded values and replaces index i, so the settings always receive a full
            // curve even when the stored bands were shorter.
            latestChange.value = { dB -> onChange(values.toMutableList().also { it[i] = dB }) }
            Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Canvas(
                    Modifier
                        .width(KNOB_RADIUS * 2)
                        .height(180.dp)
                        .then(
                            if (enabled) Modifier.pointerInput(Unit) {
                                // One dB gesture per pass for this fader, calling the callback
                                // held above.
                                awaitPointerEventScope { while (true) bandFaderDbGesture(latest, haptics, latestChange) }
                            } else Modifier,
                        ),
                    label,
                ) {
                    val radius = KNOB_RADIUS.toPx()
                    val cx = size.width / 2
                    drawLine(track, Offset(cx, radius), Offset(cx, size.height - radius), strokeWidth = 4.dp.toPx())
                    // dB is clamped to ±12 and +12 sits at the top. For example, with height 400
                    // px and radius 40 px, +6 dB gives 40 + 6/24 × 320 = 120 and 0 dB gives the
                    // middle, 200.
                    val cy = radius + (12f - values[i].coerceIn(-12f, 12f)) / 24f * (size.height - 2 * radius)
                    drawCircle(knob, radius, Offset(cx, cy))
                }
                Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/**
 * The equalizer page: the switch, the mode (the tone pad with its broad and focused shapes, or the
 * band faders with a way to the presets) and the balance. Everything is stored in the settings,
 * which the player applies; the page shows what they hold.
 */
@Composable
internal fun EqualizerScreen(contentPadding: PaddingValues, onPresets: () -> Unit) {
    // Each collectAsState subscribes to one settings flow, and a change to any of them recomposes
    // the page.
    val enabled by AppSettings.equalizerEnabled.collectAsState()
    val mode by AppSettings.equalizerMode.collectAsState()
    val toneX by AppSettings.equalizerToneX.collectAsState()
    val toneY by AppSettings.equalizerToneY.collectAsState()
    val focused by AppSettings.equalizerFocused.collectAsState()
    val balance by AppSettings.equalizerBalance.collectAsState()
    val bands by AppSettings.equalizerBands.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = ROW_INSET, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(buildSliders(), null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.weight(1f))
            // The switch stays active while the equalizer is off, since it is the control that
            // turns it back on.
            IosSwitch(enabled, AppSettings::setEqualizerEnabled)
        }
        RowDivider()
        // One row per mode, labelled by the enum name with only its first letter upper-case, so
        // TONE reads "Tone". The rows are dimmed when the equalizer is off.
        EqualizerMode.entries.forEach { entry ->
            ChoiceRow(entry.name.lowercase().replaceFirstChar { it.uppercase() }, entry == mode, enabled) { AppSettings.setEqualizerMode(entry) }
        }
        RowDivider()
        // Only the current mode's controls are composed, and the other mode's stored values stay
        // untouched in the settings.
        when (mode) {
            EqualizerMode.TONE -> {
                TonePad(toneX, toneY, enabled, AppSettings::setEqualizerTone)
                ToneReadout(toneX, toneY)
                RowDivider()
                // The broad and focused rows share one boolean, so exactly one of them is checked.
                ChoiceRow(stringResource(R.string.equalizer_broad), !focused, enabled) { AppSettings.setEqualizerFocused(false) }
                RowDivider()
                ChoiceRow(stringResource(R.string.equalizer_focused), focused, enabled) { AppSettings.setEqualizerFocused(true) }
            }
            EqualizerMode.BANDS -> {
                BandSliders(bands, enabled, AppSettings::setEqualizerBands)
                RowDivider()
                // Shows the name of the preset that EqualizerPreset.matching finds for the current
                // bands. It is never checked, and a tap opens the presets page.
                ChoiceRow(EqualizerPreset.matching(bands).label(), false, enabled, onPresets)
            }
        }
        RowDivider()
        // Balance is shown under either mode.
        BalanceControl(balance, enabled, AppSettings::setEqualizerBalance)
    }
}

/** The presets as a single-choice list, the one the current curve matches checked; a pick stores its curve. */
@Composable
internal fun EqualizerPresetsScreen(contentPadding: PaddingValues, onPicked: () -> Unit) {
    val bands by AppSettings.equalizerBands.collectAsState()
    // Worked out again on every composition, so after a pick the new curve's preset becomes the
    // checked one.
    val current = EqualizerPreset.matching(bands)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding)) {
        // CUSTOM is left out, so only presets with a stored curve can be picked.
        EqualizerPreset.entries.filter { it != EqualizerPreset.CUSTOM }.forEach { preset ->
            ChoiceRow(preset.label(), preset == current, true) {
                // The curve is stored before onPicked runs.
                AppSettings.setEqualizerBands(preset.bandsDb.toList())
                onPicked()
            }
        }
    }
}

/**
 * Lower-cases the name and capitalises only its first letter, so a name such as ABC_DEF becomes
 * "Abc_def".
 */
private fun EqualizerPreset.label(): String = name.lowercase().replaceFirstChar { it.uppercase() }

/** The equalizer page's composables in the compiled form callers name as `EqualizerScreenKt.member(...)`. */
object EqualizerScreenKt {
    /**
     * onChange arrives as an untyped Function2 and is cast so it can be called with the two steps,
     * and its result is dropped.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun TonePad(x: Int, y: Int, enabled: Boolean, onChange: Function2<*, *, *>, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            com.music.bitchord.ui.screens.TonePad(x, y, enabled) { a, b -> (onChange as (Any?, Any?) -> Any?)(a, b) }
        }

    /**
     * Takes changed before composer, unlike the other wrappers here.
     */
    @JvmStatic
    fun ToneReadout(x: Int, y: Int, changed: Int, composer: Composer) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.ToneReadout(x, y) }

    /**
     * Wraps onClick so its result is dropped.
     */
    @JvmStatic
    fun ChoiceRow(title: String, selected: Boolean, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.ChoiceRow(title, selected, enabled) { onClick() } }

    /**
     * onChange arrives as an untyped Function1 and is cast so it can be called with the new
     * balance.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun BalanceControl(balance: Float, enabled: Boolean, onChange: Function1<*, *>, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            com.music.bitchord.ui.screens.BalanceControl(balance, enabled) { (onChange as (Any?) -> Any?)(it) }
        }
}
