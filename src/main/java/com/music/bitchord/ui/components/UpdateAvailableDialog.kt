/*
 * Draws two modal alerts over a dimmed full-screen scrim: a changelog viewer and an update prompt,
 * both built from the AlertAction rows and AlertRule hairlines defined here. Each dialog reads
 * AppSettings.reduceDynamicBlur and picks either a haze-blurred surface tied to the caller's
 * HazeState or a flat surface fill. The update prompt also collects AppUpdateChecker.download and,
 * on each change, re-chooses its body text, progress track, error line and bottom action rows. Its
 * buttons only invoke the callbacks they are given, so starting, cancelling or installing a
 * download happens in the caller. The JvmName annotation sets the Java-facing class name for these
 * top-level functions.
 */
@file:JvmName("UpdateAvailableDialogs")

package com.music.bitchord.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.music.bitchord.data.AppUpdateChecker
import com.music.bitchord.data.settings.AppSettings
import com.turboflix.music.R
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.materials.ExperimentalHazeMaterialsApi
import dev.chrisbanes.haze.materials.HazeMaterials

// An iOS-style update alert with a translucent surface, hairline rules and
// full-width stacked action rows. The actions shown follow the state of
// AppUpdateChecker.download.
private val ALERT_WIDTH = 270.dp
/**
 * Radius of the clip on each card, so the blurred or flat surface and the edge-to-edge action rows
 * share the same rounded corners.
 */
private val ALERT_CORNER = 14.dp
/**
 * Fixed height of every action row; internal, so other files in this module can read it.
 */
internal val ACTION_HEIGHT = 44.dp
/**
 * Black at 28% alpha over the whole screen; the same box that draws it also receives the outside
 * taps.
 */
private val SCRIM_COLOR = Color.Black.copy(alpha = 0.28f)
/**
 * Thickness of the download track; half of it (2.dp) is used as the corner radius, so both track
 * and fill have fully rounded ends.
 */
private val DOWNLOAD_ROW_HEIGHT = 4.dp
/**
 * Caps the release-notes box; shorter notes keep their natural height, longer ones scroll inside
 * this limit instead of growing the card.
 */
private val NOTES_MAX_HEIGHT = 220.dp

// One row in a stacked alert. `emphasized` gives the bolder weight for the
// primary action; `error` paints the destructive tint.
@Composable
fun AlertAction(
    label: String,
    emphasized: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    error: Boolean = false,
) {
    // Remembered so the same instance survives recomposition; it is shared by clickable and the
    // pressed-state collector, which is how the row knows it is being pressed.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // With indication = null the default ripple is off, so this 9% onSurface fill is the row's
    // only press feedback.
    val pressedFill = if (pressed) {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.09f)
    } else {
        Color.Transparent
    }

    // When enabled is false, clickable ignores taps but the row still takes its full height and
    // shows a dimmed label.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(ACTION_HEIGHT)
            .background(color = pressedFill, shape = RectangleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // error wins over the primary tint; emphasized changes only the weight. copy replaces the
        // alpha, so a disabled destructive row shows the error colour at 40%.
        val labelColor = when {
            error -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.primary
        }.copy(alpha = if (enabled) 1f else 0.4f)

        Text(
            text = label,
            color = labelColor,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 17.sp,
                fontWeight = if (emphasized) FontWeight.SemiBold else FontWeight.Normal,
            ),
        )
    }
}

/**
 * A 0.5.dp hairline at 14% onSurface. The caller's modifier comes before the size and background,
 * so padding(top = 12.dp) passed in yields 12.5.dp of height with only the bottom 0.5.dp painted.
 */
@Composable
fun AlertRule(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.14f),
                shape = RectangleShape,
            ),
    )
}

/**
 * Shows notes for a version with a single Close row; both the scrim and Close call onDismiss. A
 * null version switches the body to the empty-changelog string, and null or blank notes drop the
 * rule and the notes box.
 */
@OptIn(ExperimentalHazeMaterialsApi::class)
@Composable
fun ChangelogDialog(
    version: String?,
    notes: String?,
    hazeState: HazeState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collected with the lifecycle, so toggling the setting while the dialog is open swaps the
    // surface on the next recomposition.
    val reduceDynamicBlur by AppSettings.reduceDynamicBlur.collectAsStateWithLifecycle()
    val blurWithHaze = !reduceDynamicBlur

    // The scrim's own source with no indication, so tapping outside dismisses without a
    // full-screen ripple.
    val dismissInteractionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = SCRIM_COLOR, shape = RectangleShape)
            .clickable(
                interactionSource = dismissInteractionSource,
                indication = null,
                onClick = onDismiss,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A separate source for the card, so pressing the card is not tracked together with the
        // scrim.
        val cardInteractionSource = remember { MutableInteractionSource() }
        // With blur on, the card surface is the haze effect over hazeState using the regular
        // material tinted by the surface colour; otherwise a plain surface fill. The clip before
        // it rounds either choice.
        val surfaceModifier = if (blurWithHaze) {
            Modifier.optimizedHazeEffect(
                hazeState,
                HazeMaterials.regular(MaterialTheme.colorScheme.surface),
                null,
            )
        } else {
            Modifier.background(
                color = MaterialTheme.colorScheme.surface,
                shape = RectangleShape,
            )
        }

        // The card swallows clicks so they don't reach the dismissing scrim.
        Column(
            modifier = Modifier
                .width(ALERT_WIDTH)
                .clip(RoundedCornerShape(ALERT_CORNER))
                .then(surfaceModifier)
                .clickable(
                    interactionSource = cardInteractionSource,
                    indication = null,
                    onClick = {},
                ),
        ) {
            // Text lives in this padded column; the rule and Close row sit outside it so they
            // reach both card edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 19.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(R.string.update_changelog),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    textAlign = TextAlign.Center,
                )

                // A non-null version reuses the update-available body formatted with it; null
                // falls back to the empty-changelog string.
                val bodyText = version?.let {
                    stringResource(R.string.update_available_body, it)
                } ?: stringResource(R.string.update_changelog_empty)
                Text(
                    text = bodyText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 13.sp,
                        lineHeight = 17.sp,
                    ),
                    textAlign = TextAlign.Center,
                )

                // Only render the section rule when there are actual notes.
                if (!notes.isNullOrBlank()) {
                    // The rule and the notes box below each add 12.dp of top spacing.
                    AlertRule(modifier = Modifier.padding(top = 12.dp))
                    // heightIn comes before verticalScroll, so the scroll viewport is at most
                    // NOTES_MAX_HEIGHT tall and longer notes scroll inside it.
                    Box(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .heightIn(max = NOTES_MAX_HEIGHT)
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Besides the explicit color argument, any part of MarkdownText that reads
                        // LocalContentColor also gets onSurface.
                        CompositionLocalProvider(
                            LocalContentColor provides MaterialTheme.colorScheme.onSurface,
                        ) {
                            MarkdownText(
                                markdown = notes,
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                                lineHeight = MaterialTheme.typography.bodyMedium.lineHeight,
                            )
                        }
                    }
                }
            }

            // Full-width hairline between the content and the only action, which is emphasized
            // because it is the sole choice.
            AlertRule()

            AlertAction(
                label = stringResource(R.string.close),
                emphasized = true,
                onClick = onDismiss,
            )
        }
    }
}

/**
 * version is required here, unlike the changelog. mandatory follows the defaulted modifier, so
 * positional callers must pass modifier too; named arguments avoid that.
 */
@OptIn(ExperimentalHazeMaterialsApi::class)
@Composable
fun UpdateAvailableDialog(
    version: String,
    notes: String?,
    hazeState: HazeState,
    onDismiss: () -> Unit,
    onDownload: () -> Unit,
    onCancelDownload: () -> Unit,
    onInstall: () -> Unit,
    onOpenReleasePage: () -> Unit,
    modifier: Modifier = Modifier,
    mandatory: Boolean,
) {
    val reduceDynamicBlur by AppSettings.reduceDynamicBlur.collectAsStateWithLifecycle()
    val blurWithHaze = !reduceDynamicBlur
    // Collected with the lifecycle; the body text, progress track, error line and action rows all
    // branch on this one value in the same composition.
    val download by AppUpdateChecker.download.collectAsStateWithLifecycle()

    // A mandatory update has no dismiss affordance: the scrim is inert and no
    // "Later" row is shown.
    val scrimInteractionSource = remember { MutableInteractionSource() }
    // When mandatory, the scrim stays clickable but its handler does nothing, so outside taps are
    // absorbed and do not dismiss.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = SCRIM_COLOR, shape = RectangleShape)
            .clickable(
                interactionSource = scrimInteractionSource,
                indication = null,
                onClick = { if (!mandatory) onDismiss() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Separate source for the card's click-swallowing handler, kept apart from the scrim's.
        val cardInteractionSource = remember { MutableInteractionSource() }
        // Same surface choice as the changelog: haze effect over hazeState when blur is on, plain
        // surface fill when reduced blur is set.
        val surfaceModifier = if (blurWithHaze) {
            Modifier.optimizedHazeEffect(
                hazeState,
                HazeMaterials.regular(MaterialTheme.colorScheme.surface),
                null,
            )
        } else {
            Modifier.background(
                color = MaterialTheme.colorScheme.surface,
                shape = RectangleShape,
            )
        }

        // The card swallows clicks so they don't reach the scrim.
        Column(
            modifier = Modifier
                .width(ALERT_WIDTH)
                .clip(RoundedCornerShape(ALERT_CORNER))
                .then(surfaceModifier)
                .clickable(
                    interactionSource = cardInteractionSource,
                    indication = null,
                    onClick = {},
                ),
        ) {
            // Centred horizontally, unlike the changelog's start-aligned column; text that fills
            // the width sets its own alignment.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 19.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(R.string.software_update),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    textAlign = TextAlign.Center,
                )

                // Body text, then download progress and error.
                val bodyText = when (download) {
                    is AppUpdateChecker.DownloadState.Downloading ->
                        stringResource(R.string.update_downloading_body, version)
                    is AppUpdateChecker.DownloadState.Ready ->
                        stringResource(R.string.update_ready_body, version)
                    is AppUpdateChecker.DownloadState.Failed ->
                        stringResource(R.string.update_failed_body, version)
                    else -> stringResource(R.string.update_available_body, version)
                }
                // The when above matches download by type; any state other than Downloading, Ready
                // or Failed gets the update-available body.
                Text(
                    text = bodyText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 13.sp,
                        lineHeight = 17.sp,
                    ),
                    textAlign = TextAlign.Center,
                )

                // Extra notice in the primary colour, shown only for a mandatory update and
                // independent of the download state.
                if (mandatory) {
                    Text(
                        text = stringResource(R.string.update_mandatory_notice),
                        modifier = Modifier.padding(top = 6.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 13.sp,
                            lineHeight = 17.sp,
                        ),
                        textAlign = TextAlign.Center,
                    )
                }

                // progress is non-null only while Downloading. The track is drawn for Downloading
                // and for Failed, so a failed download leaves an empty grey track.
                val progress = download as? AppUpdateChecker.DownloadState.Downloading
                if (progress != null || download is AppUpdateChecker.DownloadState.Failed) {
                    // Grey track at 14% onSurface, 4.dp tall with a 2.dp corner radius; the fill
                    // is drawn inside it from the start edge.
                    Box(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .height(DOWNLOAD_ROW_HEIGHT)
                            .clip(RoundedCornerShape(DOWNLOAD_ROW_HEIGHT / 2))
                            .background(
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.14f),
                                shape = RectangleShape,
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The fill is skipped at 0 and otherwise takes that share of the track
                        // width: a fraction of 0.35 fills 35%.
                        if (progress != null && progress.fraction > 0f) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(progress.fraction)
                                    .height(DOWNLOAD_ROW_HEIGHT)
                                    .clip(RoundedCornerShape(DOWNLOAD_ROW_HEIGHT / 2))
                                    .background(
                                        color = MaterialTheme.colorScheme.primary,
                                        shape = RectangleShape,
                                    ),
                            )
                        }
                    }
                }

                (download as? AppUpdateChecker.DownloadState.Failed)?.let { failed ->
                    Text(
                        text = failed.message,
                        modifier = Modifier.padding(top = 6.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp),
                        textAlign = TextAlign.Center,
                    )
                }

                // Same gate as the changelog: null or blank notes drop the rule, header and notes
                // box.
                if (!notes.isNullOrBlank()) {
                    AlertRule(modifier = Modifier.padding(top = 12.dp))
                    // fillMaxWidth with TextAlign.Start left-aligns this header at 60% alpha even
                    // though the column centres its children.
                    Text(
                        text = stringResource(R.string.whats_new),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.60f),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        textAlign = TextAlign.Start,
                    )
                    // Same height cap and inner scrolling as the changelog's notes box.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .heightIn(max = NOTES_MAX_HEIGHT)
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        CompositionLocalProvider(
                            LocalContentColor provides MaterialTheme.colorScheme.onSurface,
                        ) {
                            MarkdownText(
                                markdown = notes,
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                                lineHeight = MaterialTheme.typography.bodyMedium.lineHeight,
                            )
                        }
                    }
                }
            }

            // Hairline between the content and the first action row.
            AlertRule()

            // Downloading shows only Cancel; Ready shows Install now plus Later; Failed shows Try
            // again plus the releases page; any other state shows Download now plus Remind me
            // later. Only the Later and Remind rows depend on mandatory.
            when (download) {
                is AppUpdateChecker.DownloadState.Downloading -> {
                    // Cancel is offered even for a mandatory update.
                    AlertAction(
                        label = stringResource(R.string.cancel),
                        emphasized = false,
                        onClick = onCancelDownload,
                    )
                }
                is AppUpdateChecker.DownloadState.Ready -> {
                    // Calls onInstall only; the dialog does not change download itself, and the
                    // rows change only when the collected state does.
                    AlertAction(
                        label = stringResource(R.string.install_now),
                        emphasized = true,
                        onClick = onInstall,
                    )
                    // A mandatory update offers no "Later".
                    if (!mandatory) {
                        // The rule sits only between two rows, so a single-row layout has no
                        // trailing hairline.
                        AlertRule()
                        AlertAction(
                            label = stringResource(R.string.later),
                            emphasized = false,
                            onClick = onDismiss,
                        )
                    }
                }
                is AppUpdateChecker.DownloadState.Failed -> {
                    // Retry reuses onDownload, the same callback as the first download.
                    AlertAction(
                        label = stringResource(R.string.try_again),
                        emphasized = true,
                        onClick = onDownload,
                    )
                    // Both rows in this branch appear whether or not the update is mandatory;
                    // there is no dismiss row here, so a non-mandatory dialog can then be closed
                    // only through the scrim.
                    AlertRule()
                    AlertAction(
                        label = stringResource(R.string.open_releases_page),
                        emphasized = false,
                        onClick = onOpenReleasePage,
                    )
                }
                else -> {
                    // The emphasized primary row before any download; it calls the same onDownload
                    // as Try again.
                    AlertAction(
                        label = stringResource(R.string.download_now),
                        emphasized = true,
                        onClick = onDownload,
                    )
                    // "Remind me later" is not available for a mandatory update.
                    if (!mandatory) {
                        // As with Later, the hairline is drawn only when a second row follows.
                        AlertRule()
                        AlertAction(
                            label = stringResource(R.string.remind_me_later),
                            emphasized = false,
                            onClick = onDismiss,
                        )
                    }
                }
            }
        }
    }
}
