/*
 * Wraps a fixed set of menu settings and callbacks so the browse actions menu can be shown later
 * by calling this object as a composable. Each captured value is handed unchanged to
 * BrowseActionsMenu, with browseTarget going in as editTarget.
 */
package com.music.bitchord.ui.components

import androidx.compose.runtime.Composable

class BrowseActionsMenuLambda1(val browseTarget: BrowseTarget,
					val onPlay: (() -> Unit)?,
					val onShuffle: (() -> Unit)?,
					val onPlayNext: (() -> Unit),
					val onAddToQueue: (() -> Unit),
					val onDownload: (() -> Unit)?,
					val onOpen: (() -> Unit)?,
					val onSaveToApp: (() -> Unit)?,
					val isPinned: Boolean,
					val onPin: (() -> Unit)?,
					val onRename: ((String) -> Unit)?,
					val onReorder: (() -> Unit)?,
					val onDeletePlaylist: (() -> Unit)?,
					val onDeleteDownload: (() -> Unit)?,
					val onShowDetails: (() -> Unit)?,
					val isSaved: Boolean,
					val onSpotifyCopy: (() -> Unit)?,
					val spotifyExistingName: String?) {

    /**
     * No modifier is passed here, so BrowseActionsMenu uses its own default. Nullable callbacks go
     * through as null, and the menu decides which rows to show.
     */
    @Composable operator fun invoke() = BrowseActionsMenu(editTarget = browseTarget,
		onPlay = onPlay,
		onShuffle = onShuffle,
		onPlayNext = onPlayNext,
		onAddToQueue = onAddToQueue,
		onDownload = onDownload,
		onOpen = onOpen,
		onSaveToApp = onSaveToApp,
		isPinned = isPinned,
		onPin = onPin,
		onRename = onRename,
		onReorder = onReorder,
		onDeletePlaylist = onDeletePlaylist,
		onDeleteDownload = onDeleteDownload,
		onShowDetails = onShowDetails,
		isSaved = isSaved,
		onSpotifyCopy = onSpotifyCopy,
		spotifyExistingName = spotifyExistingName)
}
