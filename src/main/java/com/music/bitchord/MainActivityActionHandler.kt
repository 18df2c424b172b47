/*
 * Adapters that the main activity hands to UI code as plain function values. The storage handler
 * reacts to a read-permission result by reloading two local library details and starting a local
 * music scan on the view model's scope. The playlist opener builds a detail key from the playlist
 * id.
 */
package com.music.bitchord

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.SpotifyPlaylist
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.scanLocalMusic
import com.turboflix.music.R

import kotlinx.coroutines.launch

/**
 * Reloads the local libraries once read access to storage was granted; otherwise
 * shows a toast.
 */
class StorageReadResultHandler(
    private val model: MainViewModel,
    private val context: Context,
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            model.reloadLocalDetail("local:all")
            model.reloadLocalDetail("local:downloads")
            // The scan runs in viewModelScope, so it is cancelled when the view model is cleared.
            model.viewModelScope.launch { model.scanLocalMusic() }
        } else {
            Toast.makeText(
                context, context.getString(R.string.storage_required_read), Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/** Opens the detail screen of a Spotify playlist. */
class SpotifyPlaylistOpener(
    private val model: MainViewModel,
    private val context: Context,
) : (SpotifyPlaylist) -> Unit {

    override fun invoke(playlist: SpotifyPlaylist) {
        // A null owner falls back to the localized Spotify label as the subtitle.
        model.openDetail(
            "spotify:playlist:" + playlist.id,
            playlist.name,
            playlist.owner ?: context.getString(R.string.spotify),
            playlist.imageUrl,
            BrowseType.PLAYLIST,
        )
    }
}

class MainActivityActionHandler(
    private val classId: Int,
    private val state: MutableState<*>,
    private val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?) {
        // Id 0 casts param to Song. Any other id ignores param and forwards the state's value,
        // which must be a String or the cast throws.
        when (classId) {
            0 -> {
                val song = param as Song
                val next = true
                val target = state as MutableState<Any?>
                // State is set to true before the callback runs, so the callback already sees the
                // change.
                target.value = next
                callback(song)
            }
            else -> {
                val query = state.value as String
                callback(query)
            }
        }
    }
}
