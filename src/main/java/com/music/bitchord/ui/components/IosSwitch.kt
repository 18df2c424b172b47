package com.music.bitchord.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics
import com.music.bitchord.ui.haptics.rememberHaptics

// Bespoke 64×28dp pill switch with a springy, stretching thumb.
private val TrackWidth = 64.dp
private val TrackHeight = 28.dp
private val ThumbWidth = 40.dp
private val ThumbHeight = 24.dp
private val ThumbPadding = 2.dp

// No pressed indication; the touch target still gets the minimum interactive size.
@Composable
fun IosSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Dark mode is inferred from the luminance of the theme background.
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()

    // An underdamped spring can briefly push the fraction past 0 or 1, so the thumb overshoots its
    // end slightly.
    val thumbFraction by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.78f, stiffness = 700f),
        label = "iosSwitchThumb",
    )

    // The thumb widens while the finger is down.
    val stretch by animateFloatAsState(
        targetValue = if (pressed) 1.18f else 1f,
        animationSpec = spring(dampingRatio = 0.7f, stiffness = 900f),
        label = "iosSwitchStretch",
    )

    // Track colour: off is a grey at low alpha; on is a green, a slightly
    // different shade in dark mode.
    val trackColor by animateColorAsState(
        targetValue = when {
            checked && dark -> Color(0xFF30D158)
            checked -> Color(0xFF34C759)
            else -> Color(0xFF8E8E93).copy(alpha = if (dark) 0.36f else 0.22f)
        },
        label = "iosSwitchTrack",
    )

    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    val haptics = rememberHaptics()
    // Remembered so the flag survives recomposition between effect runs.
    val pendingCommit = remember { mutableStateOf(false) }

    // The effect restarts whenever checked changes, cancelling any run still in progress.
    LaunchedEffect(checked) { switchHaptics(haptics, checked, pendingCommit) }

    val shape = CircleShape

    Box(
        modifier = modifier
            .graphicsLayer { alpha = if (enabled) 1f else 0.38f }
            .then(
                if (onCheckedChange != null) {
                    Modifier
                        .minimumInteractiveComponentSize()
                        .toggleable(
                            value = checked,
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = enabled,
                            role = Role.Switch,
                            onValueChange = onCheckedChange,
                        )
                } else {
                    // Without a callback the switch is display-only: no toggling, no minimum touch
                    // size, and it is never pressed.
                    Modifier
                },
            )
            .size(TrackWidth, TrackHeight)
            .clip(shape)
            .background(trackColor)
        ,
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // Travel is 64 − 40 − 2×2 = 20dp; graphicsLayer works in pixels, so at density
                    // 2 the thumb moves 40px after a 4px inset.
                    val travel = (TrackWidth - ThumbWidth - ThumbPadding * 2).value * density
                    val inset = ThumbPadding.value * density
                    val offsetX = inset + travel * thumbFraction
                    // CenterStart already puts the thumb at the right edge in RTL, so the offset
                    // is negated to move it leftward.
                    translationX = if (isLtr) offsetX else -offsetX

                    // Pin one edge so the thumb only widens toward the track's centre.
                    transformOrigin = if (isLtr == checked) {
                        TransformOrigin(1f, 0.5f)  // right edge
                    } else {
                        TransformOrigin(0f, 0.5f)  // left edge
                    }
                    // At full stretch the 40dp thumb draws about 47.2dp wide; scaleX changes only
                    // drawing, not layout.
                    scaleX = stretch
                }
                .size(ThumbWidth, ThumbHeight)
                .shadow(elevation = 2.dp, shape = shape)
                .background(Color.White, shape),
        )
    }
}

/**
 * Plays the toggle haptic for a change of [checked]. The first run, when the switch is first
 * shown, only arms [pendingCommit], so showing a switch never buzzes.
 */
internal fun switchHaptics(haptics: Haptics, checked: Boolean, pendingCommit: MutableState<Boolean>) {
    if (!pendingCommit.value) {
        pendingCommit.value = true
        return
    }
    haptics.play(if (checked) Haptic.ToggleOn else Haptic.ToggleOff)
}

/** The compiled form the settings' and player's rows call: bits 2 and 3 of [default] leave [modifier] and [enabled] at their defaults. */
@JvmName("IosSwitchCompiled")
fun IosSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier?,
    enabled: Boolean,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.call {
    IosSwitch(checked, onCheckedChange, if (default and 4 != 0) Modifier else modifier ?: Modifier, default and 8 != 0 || enabled)
}
