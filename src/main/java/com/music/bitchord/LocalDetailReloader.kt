/*
 * Reloads the top detail page through MainViewModel when its browseId belongs to a particular
 * local source: all songs, offline, SMB, WebDAV, or download, cache and playlist groups. Each
 * method checks the id for one source kind and does nothing when the page is null or the id
 * doesn't match.
 */
package com.music.bitchord

import com.music.bitchord.data.LocalGroups
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.download.Downloads
import com.music.bitchord.ui.MainViewModel

class LocalDetailReloader(
    private val topDetail: DetailPage?,
    private val viewModel: MainViewModel
) {
    fun reloadAll() {
        val id = topDetail?.browseId
        // A grouped id is parsed by LocalGroups, so a wrapped "local:all" also matches. The raw id
        // is still what gets reloaded.
        val localId = LocalGroups.parse(id)?.folderId
        if (id == "local:all" || localId == "local:all") {
            viewModel.reloadLocalDetail(id!!)
        }
    }

    fun reloadOffline() {
        topDetail?.apply {
            val id = browseId
            // Offline ids are matched by prefix, and a page whose songs are still loading is
            // skipped.
            if (songs !is UiState.Loading && (id != null && id.startsWith("local:offline:"))) {
                viewModel.reloadLocalDetail(id)
            }
        }
    }

    fun reloadSmb() {
        topDetail?.browseId?.takeIf { id -> id == "local:smb" }?.let { baseBrowseId ->
            viewModel.reloadLocalDetail(baseBrowseId)
        }
    }

    fun reloadWebdav() {
        topDetail?.browseId?.takeIf { id -> id == "local:webdav" }?.let { baseBrowseId ->
            viewModel.reloadLocalDetail(baseBrowseId)
        }
    }

    fun reloadGroups() {
        topDetail?.let { d ->
            val id = d.browseId
            val localId = LocalGroups.parse(id)?.folderId
            val groupedId = localId ?: id
            if (d.songs !is UiState.Loading &&
                (groupedId == "local:downloads" ||
                        groupedId == "local:cache" ||
                        Downloads.recordIdOf(id) != null ||
                        LocalPlaylistStore.getPlaylist(id) != null)
            ) {
                // The reload uses the original browseId, not the unwrapped groupedId, so the page
                // keeps its grouping.
                viewModel.reloadLocalDetail(id)
            }
        }
    }
}
