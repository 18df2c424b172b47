/*
 * Shows a dialog of a song's details. Fields held on the Song are shown at once. Views, likes,
 * comments, release date and description are loaded on the IO dispatcher by fetchResult and held
 * in produceState. Each line is drawn by SongInfoRow, which shows a small spinner in place of any
 * null value, so the live rows spin until the load finishes. The footer offers opening the video
 * on YouTube, removing a local copy when one is found, and closing. The first two actions each
 * open a ConfirmActionDialog, shown while a remembered flag is set.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.music.bitchord.data.SongInfo
import com.music.bitchord.data.SongInfoRepository
import com.music.bitchord.data.model.Song
import com.music.bitchord.download.Downloads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Maximum height of the scrollable info body.
val INFO_BODY_MAX_HEIGHT = 360.dp

/**
 * Read-only dialog with a song's details. The live fields are fetched when
 * it opens and show a spinner until they arrive.
 */
@Composable
fun SongInfoDialog(song: Song, onDismiss: () -> Unit) {
    // Changing this re-runs the live fetch.
    val refresh = remember(song.videoId) { mutableIntStateOf(0) }
    // The produced state outlives a key change. Resetting it to null first clears the previous
    // song's figures and brings the spinners back before the new fetch runs.
    val infoState = produceState<SongInfo?>(initialValue = null, song, refresh.intValue) {
        value = null
        value = withContext(Dispatchers.IO) { fetchResult(song) }
    }
    val onSurface = MaterialTheme.colorScheme.onSurface

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        val scroll = rememberScrollState()
        SquircleContainer(
            shape = SquirclePillShape(),
            color = MaterialTheme.colorScheme.surface,
            elevation = 8.dp,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 18.dp)
            ) {
                Text(
                    "Song info",
                    style = MaterialTheme.typography.titleLarge,
                    color = onSurface,
                )
                Spacer(Modifier.height(14.dp))

                // The body is capped at INFO_BODY_MAX_HEIGHT and scrolls, so a long description
                // scrolls inside it while the title and buttons stay in view.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = INFO_BODY_MAX_HEIGHT)
                        .verticalScroll(scroll)
                ) {
                    SongInfoRow("Title", song.title)
                    // A missing uploader drops the row entirely. Passing null would show a spinner
                    // that never resolves.
                    song.uploader?.let { SongInfoRow("Channel", it) }
                    SongInfoRow("Plays (app)", song.playCount.toString())

                    val live = infoState.value
                    // Until the fetch returns, live is null and these four rows show spinners. A
                    // field that is still null afterwards keeps its spinner.
                    SongInfoRow("Views", live?.views?.let { formatThousandsSeparators(it) })
                    SongInfoRow("Likes", live?.likes?.let { formatThousandsSeparators(it) })
                    SongInfoRow("Comments", live?.comments?.let { formatThousandsSeparators(it) })
                    SongInfoRow("Released", live?.releaseDate?.let { formatUploadDate(it) })
                    // The description row is added only once a description exists, so it never
                    // shows a spinner.
                    live?.description?.let { SongInfoRow("Description", it) }
                }

                Spacer(Modifier.height(18.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                ) {
                    // Held with remember so the confirmation stays open across recompositions
                    // until one of its buttons clears the flag.
                    var showYouTubeConfirm by remember { mutableStateOf(false) }
                    TextButton(onClick = { showYouTubeConfirm = true }) {
                        Text("Watch on YouTube")
                    }

                    var showDeleteConfirm by remember { mutableStateOf(false) }
                    // True only when the song has no localUri and LocalMusic.findCopy finds a
                    // file. Because && short-circuits, the IO lookup is skipped for songs that
                    // have a localUri. The state starts false, so the remove button appears only
                    // after the lookup succeeds.
                    val hasLocalCopy = produceState(false, song) {
                        value = song.localUri == null && withContext(Dispatchers.IO) {
                            LocalMusic.findCopy(song.title, song.videoId, song.uploader) != null
                        }
                    }
                    if (hasLocalCopy.value) {
                        TextButton(onClick = { showDeleteConfirm = true }) {
                            Text("Remove from phone")
                        }
                        if (showDeleteConfirm) {
                            ConfirmActionDialog(
                                title = "Remove from phone?",
                                description = "Removes the downloaded audio file from this device only. It stays in the catalog — you can always download it again.",
                                onDismiss = { showDeleteConfirm = false },
                                onConfirm = {
                                    showDeleteConfirm = false
                                    onDismiss()
                                    Downloads.delete(song)
                                },
                            )
                        }
                    }

                    if (showYouTubeConfirm) {
                        ConfirmActionDialog(
                            title = "Watch on YouTube?",
                            description = "Opens this video in YouTube — leaving the app. You can always come back.",
                            onDismiss = { showYouTubeConfirm = false },
                            onConfirm = {
                                showYouTubeConfirm = false
                                openSongInYouTube(song)
                            },
                        )
                    }

                    // Close calls the same onDismiss that a back press or an outside tap triggers.
                    TextButton(onClick = onDismiss) {
                        Text("Close")
                    }
                }
            }
        }
    }
}

/**
 * Draws one label and value line, with the label at 60% alpha on the left and the value
 * right-aligned. A null value is replaced by a small faded spinner.
 */
@Composable
fun SongInfoRow(label: String, value: String?) {
    val onSurface = MaterialTheme.colorScheme.onSurface
    // Minimum height (not fixed) so a multi-line value like an unusually
    // long description wraps instead of being clipped.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = ACTION_HEIGHT)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodyLarge.copy(fontSize = 15.sp),
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the Box all the width left after the label and gap, so long values wrap
        // inside it instead of pushing the label aside.
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            if (value == null) {
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    strokeWidth = 1.75.dp,
                    color = onSurface.copy(alpha = 0.5f),
                )
            } else {
                Text(
                    value,
                    color = onSurface,
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 15.sp),
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

/**
 * Picks a source by whether toUploadHint yields a hint. With a hint, a stored entry for the
 * videoId is returned if one exists. Otherwise fetchSongDetail is called, and a non-null result
 * goes through addStored, whose return value becomes the result; a null fetch returns null and
 * stores nothing. Without a hint, getCached is asked using the id, title and uploader. The shown
 * caller runs this on Dispatchers.IO.
 */
private fun fetchResult(song: Song): SongInfo? {
    val uploadHint = SongInfoRepository.toUploadHint(song)
    if (uploadHint != null) {
        SongInfoRepository.lookupStored(song.videoId)?.let { return it }
        val fetched = ChordCatalog.fetchSongDetail(uploadHint)
        return if (fetched != null) SongInfoRepository.addStored(song.videoId, fetched) else null
    } else {
        return SongInfoRepository.getCached(song.videoId, song.title, song.uploader)
    }
}
