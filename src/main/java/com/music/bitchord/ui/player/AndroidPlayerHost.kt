package com.music.bitchord.ui.player

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeState

/**
 * The player's Android host: messages, and the sheets that need the platform (sharing lyrics).
 * The application installs one at start as [installed].
 */
class AndroidPlayerHost(context: Context) {
    private val context = context.applicationContext
    private val main = Handler(Looper.getMainLooper())

    /** Holds the music video at [height] (null: automatic). */
    fun setMusicVideoQuality(height: Int?) = MusicVideoEngine.holdQuality(height)

    /** Shows [text] briefly over the app. */
    fun showMessage(text: String) {
        main.post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }

    /** The picked lines with their translations, a gap as an empty line, then the song and label. */
    fun shareText(request: LyricsShareRequest): String = buildString {
        request.lines.forEach { line ->
            if (line.isGap) appendLine() else {
                appendLine(line.text)
                line.translation?.let { appendLine(it) }
            }
        }
        appendLine()
        append(request.song.title).append(" · ").append(request.song.artist)
        if (request.label.isNotBlank()) append(" · ").append(request.label)
    }

    /** The share sheet for picked lyric lines: a preview and a share action through the system. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun LyricsShareSheet(haze: HazeState, request: LyricsShareRequest, onDismiss: () -> Unit) {
        ModalBottomSheet(onDismissRequest = onDismiss) {
            Column(Modifier.fillMaxWidth().padding(24.dp)) {
                request.lines.forEach { line ->
                    if (line.isGap) Text("…", color = Color.Gray)
                    else {
                        Text(line.text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                        line.translation?.let { Text(it, style = MaterialTheme.typography.bodyMedium, color = Color.Gray) }
                    }
                }
                Text("${request.song.title} · ${request.song.artist}", style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(top = 12.dp))
                IconButton(
                    onClick = {
                        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText(request))
                        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        onDismiss()
                    },
                    modifier = Modifier.align(Alignment.End),
                ) { Icon(Icons.Rounded.Share, contentDescription = null, modifier = Modifier.size(24.dp)) }
            }
        }
    }
}
