/*
 * Renders one of four audio or download settings rows chosen by id, driven by two State objects.
 * The type each State holds depends on the branch: a Boolean, an AudioOutputStatus Snapshot or an
 * OutputPcmMode. Each branch reads .value during composition, so the row recomposes whenever
 * either state changes. Toggle rows hand their switch straight to an AppSettings setter, so the
 * displayed value only changes once primaryState reflects the write.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.OutputPcmMode
import com.music.bitchord.playback.AudioOutputStatus
import com.music.bitchord.playback.AudioOutputStatus.Snapshot
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R

/**
 * Both states are typed State<*> because what they hold depends on id. invoke casts each value per
 * branch, so a State of the wrong type fails with ClassCastException when the row composes.
 */
internal class SettingsSheetLambda54(
    private val title: String,
    private val primaryState: State<*>,
    private val secondaryState: State<*>,
    private val id: Int
) {
    @Composable
    operator fun invoke() {
        when (this.id) {
            0 -> {
                SettingsRow(
                    icon = SfIcons.VolumeOff,
                    title = this.title,
                    // 4 is AudioFormat.ENCODING_PCM_FLOAT
                    subtitle = if ((secondaryState.value as Snapshot).actualEncoding == 4) {
                        stringResource(R.string.skip_silence_float_subtitle)
                    } else {
                        stringResource(R.string.skip_silence_subtitle)
                    },
                    action = remember(this.primaryState) {
                        // This is keyed only on primaryState. The subtitle still tracks
                        // secondaryState because its value is read directly during composition.
                        DiscordScreenLambda4(this.primaryState, 23)
                    },
                    content = { @Suppress("UNCHECKED_CAST") SettingsSheetLambda2(this.primaryState as State<Boolean>, 12)(currentComposer, 0) }
                )
            }
            1 -> {
                val blocking = stringResource(R.string.blocking)
                // The label appears only when both states are true, so true and false gives null.
                // Comparing with == true makes any non-Boolean secondary value also yield null.
                val blockingLabel: String? = if ((primaryState.value as Boolean) && secondaryState.value == true) blocking else null
                SettingsSubRow(
                    text = this.title,
                    checked = (primaryState.value as Boolean),
                    onCheckedChange = AppSettings::setWifiOnlyDownloads,
                    trailingLabel = blockingLabel
                )
            }
            2 -> {
                // The subtitle joins sink, device name, optional rate and encoding label. For
                // example, an actualSampleRateHz of 44100 gives " · 44.1 kHz". When that is null,
                // the first entry of sampleRatesHz is used instead, and if both are absent the
                // rate segment is dropped.
                SettingsRow(icon = SfIcons.GraphicEq, title = this.title, subtitle = "${(primaryState.value as Snapshot).sink} · ${(primaryState.value as Snapshot).deviceName}${
                    ((primaryState.value as Snapshot).actualSampleRateHz
                        ?: (primaryState.value as Snapshot).sampleRatesHz.firstOrNull())?.let { sr ->
                        " · ${sr / 1000.0} kHz"
                    } ?: ""
                } · ${AudioOutputStatus.encodingLabel((primaryState.value as Snapshot))}")
                // PCM output mode picker.
                SegmentedControl(
                    labels = OutputPcmMode.entries.map { it.label },
                    selectedIndex = OutputPcmMode.entries.indexOf((secondaryState.value as OutputPcmMode)),
                    onSelect = remember {
                        // Because remember has no keys, this callback is kept for as long as the
                        // row stays in composition. The selected index comes from indexOf over
                        // OutputPcmMode.entries, which lists every constant, so it is never -1.
                        @Suppress("UNCHECKED_CAST") (HomeScreenLambda4(27) as (Int) -> Unit)
                    },
                    modifier = Modifier.padding(start = TEXT_INSET, end = ROW_INSET, bottom = 14.dp)
                )
            }
            else -> {
                val connected = stringResource(R.string.connected)
                // The label shows only when the snapshot reports USB output, independently of the
                // switch state.
                val connectedLabel: String? = if ((secondaryState.value as Snapshot).isUsb) connected else null
                SettingsSubRow(
                    text = this.title,
                    checked = (primaryState.value as Boolean),
                    onCheckedChange = AppSettings::setPreferUsbDac,
                    trailingLabel = connectedLabel
                )
            }
        }
    }
}
