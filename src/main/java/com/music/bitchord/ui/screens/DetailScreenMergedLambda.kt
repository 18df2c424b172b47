/*
 * Serves as one function object for several small screen callbacks and picks the behaviour by
 * classId. Branch 0 is a layout measure step and returns a MeasureResult. Every other branch takes
 * a setting value and a ComposerImpl and returns a localized String, wrapped in its own replace
 * group so its composer calls are tracked as one unit. The untyped arguments are cast per branch,
 * so a caller must pass the types that branch expects. Any classId outside 0 to 10 falls through
 * to the BitPerfectMode label branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.runtime.ComposerImpl

import com.turboflix.music.R

class DetailScreenMergedLambda(private val classId: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (classId) {
            0 -> {
                // The three arguments must be a MeasureScope, a Measurable and Constraints, in
                // that order.
                val scope = first as androidx.compose.ui.layout.MeasureScope
                val measurable = second as androidx.compose.ui.layout.Measurable
                val constraints = third as androidx.compose.ui.unit.Constraints
                // The child keeps its full measured size and is drawn whole; only the reported
                // height changes.
                val placeable = measurable.measure(constraints)
                // Reports a height shortened by the title overlap so the following content overlaps it.
                val y = (placeable.height - scope.run {
                    FULL_BLEED_TITLE_OVERLAP.roundToPx()
                }).coerceAtLeast(0)
                scope.layout(placeable.width, y) {
                    placeable.placeRelative(0, 0)
                }
            }

            1 -> {
                val preset = first as com.music.bitchord.playback.EqualizerPreset
                val composer = second as ComposerImpl
                // This start must be matched by the endReplaceGroup below before the label is
                // returned, or the composer's group nesting breaks. Each branch uses its own key.
                composer.startReplaceGroup(1329943433)
                val label = localizedLabel(preset, composer)
                composer.endReplaceGroup()
                label
            }

            2 -> {
                val quality = first as com.music.bitchord.data.settings.AudioQuality
                val composer = second as ComposerImpl
                composer.startReplaceGroup(-2129162009)
                val optionLabel = localizedLabel(quality, composer)
                composer.endReplaceGroup()
                optionLabel
            }

            3 -> {
                val mode = first as com.music.bitchord.data.settings.BitPerfectMode
                val composer = second as ComposerImpl
                composer.startReplaceGroup(-866262778)
                // Unlike the final branch, which also takes a BitPerfectMode, this one returns the
                // description text and not the label.
                val description = description(mode, composer)
                composer.endReplaceGroup()
                description
            }

            4 -> {
                val font = first as com.music.bitchord.data.settings.AppFont
                val composer = second as ComposerImpl
                composer.startReplaceGroup(1054905566)
                // The when covers both AppFont values with no else, so a new font value needs a
                // branch here before this compiles.
                val name = when (font) {
                    com.music.bitchord.data.settings.AppFont.Default -> R.string.font_default
                    com.music.bitchord.data.settings.AppFont.Legacy -> R.string.font_legacy
                }
                val stringResource = androidx.compose.ui.res.stringResource(name, composer)
                composer.endReplaceGroup()
                stringResource
            }

            5 -> {
                val font = first as com.music.bitchord.data.settings.AppFont
                val composer = second as ComposerImpl
                composer.startReplaceGroup(-1437925860)
                // Same mapping as branch 4, but to the subtitle strings.
                val name = when (font) {
                    com.music.bitchord.data.settings.AppFont.Default ->
                        R.string.font_default_subtitle

                    com.music.bitchord.data.settings.AppFont.Legacy ->
                        R.string.font_legacy_subtitle
                }
                val stringResource = androidx.compose.ui.res.stringResource(name, composer)
                composer.endReplaceGroup()
                stringResource
            }

            6 -> {
                val quality = first as com.music.bitchord.data.settings.AudioQuality
                val composer = second as ComposerImpl
                composer.startReplaceGroup(-504942171)
                // The quality's detail and hourly values fill the format arguments of
                // quality_hourly, in that order.
                val stringResource = androidx.compose.ui.res.stringResource(R.string.quality_hourly, arrayOf<Any?>(quality.detail, quality.hourly), composer)
                composer.endReplaceGroup()
                stringResource
            }

            7 -> {
                val quality = first as com.music.bitchord.data.settings.DownloadQuality
                val composer = second as ComposerImpl
                composer.startReplaceGroup(361211208)
                val optionLabel = localizedLabel(quality, composer)
                composer.endReplaceGroup()
                optionLabel
            }

            8 -> {
                val quality = first as com.music.bitchord.data.settings.DownloadQuality
                val composer = second as ComposerImpl
                composer.startReplaceGroup(-2131620218)
                // Like branch 6, but fills quality_per_track with detail and perTrack.
                val stringResource = androidx.compose.ui.res.stringResource(R.string.quality_per_track, arrayOf<Any?>(quality.detail, quality.perTrack), composer)
                composer.endReplaceGroup()
                stringResource
            }

            9 -> {
                val mode = first as com.music.bitchord.data.settings.AutomixPerformanceMode
                val composer = second as ComposerImpl
                composer.startReplaceGroup(-1550730100)
                val description = localizedLabel(mode, composer)
                composer.endReplaceGroup()
                description
            }

            10 -> {
                val mode = first as com.music.bitchord.data.settings.AutomixPerformanceMode
                val composer = second as ComposerImpl
                composer.startReplaceGroup(251405770)
                // Chooses by ordinal, so reordering the enum constants swaps the subtitles; an
                // ordinal above 2 throws NoWhenBranchMatchedException.
                val description = when (mode.ordinal) {
                    0 -> R.string.automix_mode_efficient_subtitle
                    1 -> R.string.automix_mode_balanced_subtitle
                    2 -> R.string.automix_mode_performance_subtitle
                    else -> throw NoWhenBranchMatchedException()
                }
                val humanDescription = androidx.compose.ui.res.stringResource(description, composer)
                composer.endReplaceGroup()
                humanDescription
            }

            else -> {
                val mode = first as com.music.bitchord.data.settings.BitPerfectMode
                val composer = second as ComposerImpl
                composer.startReplaceGroup(1626568648)
                val name = localizedLabel(mode, composer)
                composer.endReplaceGroup()
                name
            }
        }
    }
}
