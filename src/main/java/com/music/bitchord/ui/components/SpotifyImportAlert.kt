package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.turboflix.music.R
import dev.chrisbanes.haze.HazeState

/**
 * The Spotify import's alert on the app's alert frame (blurred from [hazeState]): the playlist's
 * [title] over the [progress] of its songs' matching, and cancel, which calls [onDismiss] as a tap
 * beside the card does.
 */
@Composable
fun SpotifyImportAlert(hazeState: HazeState, title: String, progress: String, onDismiss: () -> Unit) {
    AlertScaffold(hazeState, onDismiss, false) {
        Text(
            title, Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 19.dp),
            color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
        )
        Text(
            progress, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center,
        )
        TextButton(onDismiss, Modifier.align(Alignment.CenterHorizontally)) { Text(stringResource(R.string.cancel)) }
    }
}
