/*
 * Draws the scrolling column of action rows for a browse target, such as an album, artist,
 * playlist or song. Each optional row appears only when its callback is non-null. Play Next and
 * Add to Queue always appear. The download row reads the live active, requested and saved maps
 * from Downloads to choose its icon and subtitle. The two delete rows ask for confirmation first,
 * using MutableState flags that the caller owns and passes in.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.music.bitchord.download.DownloadState
import com.music.bitchord.download.Downloads
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R

/**
 * Callbacks whose type allows null turn their rows on and off. The MutableState fields are shared
 * with the caller, so a change made here is seen there and lasts across recompositions.
 */
class BrowseActionsMenuLambda2(val onPlay: (() -> Unit)?,
					val onShuffle: (() -> Unit)?,
					val onPlayNext: (() -> Unit),
					val onAddToQueue: (() -> Unit),
					val onDownload: (() -> Unit)?,
					val onOpen: (() -> Unit)?,
					val onSaveToApp: (() -> Unit)?,
					val onShare: (() -> Unit)?,
					val onPin: (() -> Unit)?,
					val onRename: ((String) -> Unit)?,
					val onRenameConfirm: (() -> Unit),
					val onReorder: (() -> Unit)?,
					val onDeletePlaylist: (() -> Unit)?,
					val browseTarget: BrowseTarget,
					val onDeleteDownload: (() -> Unit)?,
					val spotifyExistingName: String?,
					val isPinned: Boolean,
					val renameText: MutableState<String>,
					val showDeletePlaylistConfirm: MutableState<Boolean>,
					val showDeleteDownloadConfirm: MutableState<Boolean>) {

    @Composable operator fun invoke() {
		// verticalScroll lets the column scroll when the rows are taller than the space the menu
		// is given.
		Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // Always show Play and Shuffle at the top (if available)
        if (onPlay != null) ActionRow(
			icon = SfIcons.Play,
			label = stringResource(
				R.string.play
			),
			onClick = onPlay
		)
        if (onShuffle != null) ActionRow(
			icon = SfIcons.Shuffle,
			label = stringResource(
				R.string.shuffle
			),
			onClick = onShuffle
		)
        // Play Next
        ActionRow(
			icon = SfIcons.PlayNext,
			label = stringResource(
				R.string.play_next
			),
			onClick = onPlayNext
		)
        // Add to Queue
        ActionRow(
			icon = SfIcons.PlayLast,
			label = stringResource(
				R.string.add_to_queue
			),
			onClick = onAddToQueue
		)
        // These state reads sit inside the condition, so the three flows are only collected while
        // the menu offers a download.
        if (onDownload != null) {
            val activeDownloads = Downloads.active.collectAsStateWithLifecycle()
            val requestedDownloads = Downloads.requested.collectAsStateWithLifecycle()
            val savedDownloads = Downloads.saved.collectAsStateWithLifecycle()
            val browseId = browseTarget.browseId
            val songs = browseTarget.songs
            // Without a browseId, or with no entry for it, the requested set is empty, so
            // downloading is false.
            val requestedIds = (if (browseId != null) requestedDownloads.value[browseId] else null) ?: emptySet()
            // In progress while any song requested for this page is still queued or running
            val downloading = requestedIds.any { id ->
                val state = activeDownloads.value[id]
                state is DownloadState.Queued || state is DownloadState.Running
            }
            // The set of IDs is rebuilt only when songs changes, not on every recomposition caused
            // by the download flows.
            val songIds = remember(songs) { songs.mapTo(HashSet()) { it.videoId } }
            // If songs is empty, this is false, so an empty page never shows as downloaded. With
            // songs a and b and only a saved, it is also false, and the row shows the plain
            // Download icon with no subtitle.
            val allDownloaded = !downloading && songIds.isNotEmpty() &&
                songIds.all { savedDownloads.value.containsKey(it) }
            ActionRow(
			icon = when {
				// Downloading is checked first, so the clock icon and the "downloading" subtitle
				// win while any requested song is queued or running.
				downloading -> SfIcons.Clock
				allDownloaded -> SfIcons.Downloaded
				else -> SfIcons.Download
			},
			label = stringResource(
				R.string.download_all
			), subtitle = when {
				downloading -> stringResource(
					R.string.downloading
				)
				allDownloaded -> stringResource(
					R.string.downloaded
				)
				else -> null
			}, onClick = onDownload
		)
        }
        if (onOpen != null) {
            // This when is an expression over the enum, so it must cover every BrowseMenuType. A
            // new type will not compile until it gets a label here.
            val openLabel = when (browseTarget.type) {
                BrowseMenuType.ALBUM -> stringResource(
					R.string.open_album
				)
                BrowseMenuType.ARTIST -> stringResource(
					R.string.open_artist
				)
                BrowseMenuType.PLAYLIST -> stringResource(
					R.string.open_playlist
				)
                BrowseMenuType.SONG -> stringResource(
					R.string.open
				)
            }
            ActionRow(
				icon = SfIcons.Open,
				label = openLabel,
				onClick = onOpen
			)
        }
        if (onSaveToApp != null) {
            // A non-null existing name means a copy already exists. The row is then disabled and
            // shows a check icon, and the !! only runs in that branch.
            val alreadyExists = spotifyExistingName != null
            ActionRow(
				icon = if (alreadyExists) SfIcons.Check else SfIcons.PlaylistPlay,
				label = stringResource(
					R.string.save_to_app
				),
				enabled = !alreadyExists,
				disabledReason = if (alreadyExists) stringResource(
					R.string.spotify_copy_exists,
					spotifyExistingName!!
				) else null,
				onClick = onSaveToApp
			)
        }
        if (onShare != null) ActionRow(
			SfIcons.Share, stringResource(
				R.string.share
			), onClick = onShare
		)
        // Pin / Rename / Reorder / Delete
        if (onPin != null) ActionRow(
			SfIcons.Pin,
			stringResource(
				if (isPinned) R.string.unpin else R.string.pin
			),
			onClick = onPin
		)
        // onRename is only tested for null to decide whether the row appears. A click runs
        // onRenameConfirm, which takes no text.
        if (onRename != null) ActionRow(SfIcons.Pencil, stringResource(R.string.rename)) { onRenameConfirm() }
        if (onReorder != null) ActionRow(
			SfIcons.Reorder, stringResource(
				R.string.reorder_songs
			), onClick = onReorder
		)
        if (onDeletePlaylist != null) {
            // Deleting takes two steps. The first click only sets the flag. On recomposition, the
            // row changes to the error-coloured confirmation with the title, and only that row
            // calls onDeletePlaylist. Nothing here sets the flag back to false.
            if (showDeletePlaylistConfirm.value) {
                ActionRow(
					icon = SfIcons.Trash,
					label = stringResource(
						R.string.delete_playlist_confirmation,
						browseTarget.title
					),
					color = MaterialTheme.colorScheme.error,
					onClick = onDeletePlaylist
				)
            } else {
                ActionRow(
					icon = SfIcons.Trash,
					label = stringResource(
						R.string.delete_playlist
					), onClick = { showDeletePlaylistConfirm.value = true })
            }
        }
        // This follows the same two-step confirmation as playlist deletion, using its own flag, so
        // each confirmation is tracked separately.
        if (onDeleteDownload != null) {
            if (showDeleteDownloadConfirm.value) {
                ActionRow(
					icon = SfIcons.Trash,
					label = stringResource(
						R.string.delete_download_confirmation,
						browseTarget.title
					),
					color = MaterialTheme.colorScheme.error,
					onClick = onDeleteDownload
				)
            } else {
                ActionRow(
					icon = SfIcons.Trash,
					label = stringResource(
						R.string.delete_download
					), onClick = { showDeleteDownloadConfirm.value = true })
            }
        }
    }
	}
}
