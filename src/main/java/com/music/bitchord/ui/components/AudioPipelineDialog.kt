@file:JvmName("AudioPipelineRows")

package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call

/** A sample rate as the pipeline shows it: 44100 gives "44.1 kHz", 48000 "48.0 kHz". */
fun rateText(hz: Int): String = "${hz / 1000.0} kHz"

/** One line of the audio pipeline: the label on the left, its value on the right. */
@Composable
fun PipelineRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End,
        )
    }
}

/** The pipeline rows as compiled callers reach them (composer and changed passed by hand). */
object AudioPipelineDialogKt {
    @JvmStatic
    fun rateText(hz: Int): String = com.music.bitchord.ui.components.rateText(hz)

    @JvmStatic
    fun PipelineRow(label: String, value: String, composer: Composer, changed: Int) {
        composer.call { PipelineRow(label, value) }
    }
}
