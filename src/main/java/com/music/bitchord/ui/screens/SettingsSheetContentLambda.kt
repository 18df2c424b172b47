/*
 * Draws the secondary text under one of two settings rows, chosen by classId: 0 shows the
 * bit-perfect output status and the current mode label, and any other value shows the
 * listen-together server URL plus, when one is set, its connection line. Both State holders are
 * untyped and are cast inside invoke according to classId, so the caller must pair each branch
 * with states of matching types or the cast throws. Reading the state values during composition
 * makes this content recompose when either state changes.
 */
package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.util.stringResource
import com.music.bitchord.data.listentogether.ServerConnectionState
import com.music.bitchord.data.settings.BitPerfectMode
import com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput
import com.turboflix.music.R

// Renders the supporting content of a settings row; classId selects which row.
class SettingsSheetContentLambda(
    private val firstState: State<*>,
    private val secondState: State<*>,
    private val classId: Int,
) {
    /**
     * Composable operator with no parameters, so the instance can be called like a content lambda;
     * all inputs come from the constructor.
     */
    @Composable
    operator fun invoke() {
        // Any classId other than 0, including negative values, takes the listen-together branch.
        when (classId) {
            0 -> {
        Column {
            // In this branch firstState must hold a BitPerfectMode and secondState a
            // BitPerfectOutput.Status.
            val mode = firstState.value as BitPerfectMode
            val status = secondState.value as BitPerfectOutput.Status

            val statusText =
                if (mode != BitPerfectMode.OFF && isSupported(mode)) {
                    // Order matters: dacLimited is tested before exactness, so an active output
                    // that is both DAC-limited and inexact shows the DAC-limited message.
                    when {
                        // The sample rate is shown in kHz with one decimal; for example, 44100 Hz
                        // becomes 44.1.
                        status.active && status.dacLimited ->
                            stringResource(
                                R.string.bit_perfect_status_dac_limited,
                                status.deviceName.orEmpty(),
                                String.format("%.1f", status.sampleRateHz / 1000.0),
                                status.outputBits,
                            )

                        status.active && !status.exact ->
                            stringResource(
                                R.string.bit_perfect_status_inexact,
                                status.deviceName.orEmpty(),
                            )

                        // Reached only for an active output that is neither DAC-limited nor
                        // inexact.
                        status.active ->
                            stringResource(
                                R.string.bit_perfect_status_active,
                                status.deviceName.orEmpty(),
                                String.format("%.1f", status.sampleRateHz / 1000.0),
                                status.outputBits,
                            )

                        // Reached only when the output is not active; a non-null fallbackReason
                        // fills the unavailable message, and otherwise the row reports that it is
                        // waiting.
                        status.fallbackReason != null ->
                            stringResource(
                                R.string.bit_perfect_status_unavailable,
                                status.fallbackReason,
                            )

                        else ->
                            stringResource(R.string.bit_perfect_status_waiting)
                    }
                } else {
                    description(mode)
                }

            Text(
                text = statusText,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The mode label sits under the status in the primary color, offset by 2 dp.
            Text(
                text = localizedLabel(firstState.value as BitPerfectMode),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
            else -> {
            // In this branch firstState must hold a String URL and secondState a
            // ServerConnectionState.
            val url = firstState.value as String
            // If no server URL is set, show the default label.
            val displayUrl = url.ifBlank { stringResource(R.string.listen_together_using_default) }

            Text(
                text = displayUrl,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // The connection line appears only for a non-blank URL, so the default-server label
            // never has a status line beneath it; the 4 dp spacer separates the two.
            if ((firstState.value as String).isNotBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                val state = secondState.value as ServerConnectionState
                ServerConnectionLine(state)
            }
    }
        }
    }
}
