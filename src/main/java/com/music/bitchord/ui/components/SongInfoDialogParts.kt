package com.music.bitchord.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.music.bitchord.account.AccountManager
import com.music.bitchord.data.SongInfo
import com.music.bitchord.data.SongInfoRepository
import com.music.bitchord.data.model.Song
import com.music.bitchord.download.Downloads
import com.turboflix.music.R
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** A [shape]d surface in [color], raised by [elevation], holding [content]. */
@Composable
fun SquircleContainer(shape: Shape, color: Color, elevation: Dp, content: @Composable () -> Unit) {
    Surface(shape = shape, color = color, shadowElevation = elevation, content = content)
}

/** Asks [title] with [description]; [onConfirm] goes ahead, Cancel and a tap outside [onDismiss]. */
@Composable
fun ConfirmActionDialog(title: String, description: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(description) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The songs kept on the phone. */
object LocalMusic {
    /** The saved file of the song [videoId] while it is still there, else null. */
    @Suppress("UNUSED_PARAMETER")
    fun findCopy(title: String, videoId: String, uploader: String?): String? = Downloads.verifiedSavedUri(videoId)
}

/** The catalogue's details of an upload, read like any song's. */
object ChordCatalog {
    fun fetchSongDetail(upload: Song): SongInfo? = SongInfoRepository.getCached(upload.videoId, upload.title, upload.uploader)
}

/** [text] with each run of four or more digits grouped in thousands ("1234567 views" to "1,234,567 views"). */
fun formatThousandsSeparators(text: String): String =
    Regex("\\d{4,}").replace(text) { NumberFormat.getIntegerInstance().format(it.value.toBigInteger()) }

/** An ISO date ("2021-03-04") in the locale's medium form; any other text as it is. */
fun formatUploadDate(date: String): String =
    runCatching { LocalDate.parse(date).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) }.getOrDefault(date)

/** Opens [song]'s video in YouTube (its app, else the browser). */
fun openSongInYouTube(song: Song) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + song.videoId))
    AccountManager.appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
