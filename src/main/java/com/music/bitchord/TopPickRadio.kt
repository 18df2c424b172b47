/*
 * Loads a Top Pick's tracks, drops them if a newer play request has taken over or no controller
 * exists, tags them as home-sourced under the pick's label, then plays them between begin and
 * commit radio-queue commands sent to the media session.
 */
package com.music.bitchord

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.concurrent.futures.await
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import com.music.bitchord.data.TopPicks
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.playback.playSongs
import com.turboflix.music.R

/** Load a Top Pick's queue and play it as a radio queue if the request is still the current one. */
internal suspend fun playTopPickRadio(
    pick: TopPick,
    request: Int,
    controller: MediaController?,
    context: Context,
    playRequestGeneration: MutableIntState,
    label: String,
    activeRadioSeed: MutableState<String?>,
) {
    val tracks = TopPicks.queue(pick).getOrDefault(emptyList())
    // Checked after the suspending load, so a request superseded during loading ends silently,
    // without a toast.
    if (request != playRequestGeneration.intValue) return
    val player = controller ?: return
    // getOrDefault turns a failed load into an empty list, so both failures and empty queues show
    // this toast.
    if (tracks.isEmpty()) {
        Toast.makeText(context, R.string.couldnt_load_tracks, Toast.LENGTH_SHORT).show()
        return
    }
    // Tag each track with the pick's label and its source playlist (watch playlist or mood).
    val sourcePlaylistId = pick.watch?.playlistId ?: pick.mood?.name
    val tagged = tracks.map {
        it.copy(
            radioName = label,
            playbackSource = label,
            playbackSourceType = PlaybackSourceType.HOME,
            playbackSourceId = sourcePlaylistId,
        )
    }
    activeRadioSeed.value = null
    // Each command is awaited, so the session sees begin, then the queue from index 0, then
    // commit, in that order.
    player.sendCustomCommand(
        SessionCommand("com.music.bitchord.action.BEGIN_RADIO_QUEUE", Bundle.EMPTY), Bundle.EMPTY
    ).await()
    playSongs(player, tagged, 0)
    player.sendCustomCommand(
        SessionCommand("com.music.bitchord.action.COMMIT_RADIO_QUEUE", Bundle.EMPTY), Bundle.EMPTY
    ).await()
}
