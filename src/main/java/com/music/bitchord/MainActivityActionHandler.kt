package com.music.bitchord

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.spotify.SpotifyPlaylist
import com.music.bitchord.ui.MainViewModel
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
            // Both local details are reloaded before the scan starts; the scan runs in
            // viewModelScope and ends when the model is cleared.
            model.reloadLocalDetail("local:all")
            model.reloadLocalDetail("local:downloads")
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
        model.openDetail(
            "spotify:playlist:" + playlist.id,
            playlist.name,
            playlist.owner ?: context.getString(R.string.spotify),
            playlist.imageUrl,
            BrowseType.PLAYLIST,
        )
    }
}
