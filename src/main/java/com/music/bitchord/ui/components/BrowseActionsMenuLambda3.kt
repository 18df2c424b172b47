/*
 * Holds the same menu settings and callbacks as the plain wrapper, plus a Modifier. Calling it as
 * a composable shows the browse actions menu with that modifier applied.
 */
package com.music.bitchord.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BrowseActionsMenuLambda3(val browseTarget: BrowseTarget,
					val onPlay: (() -> Unit)?,
					val onShuffle: (() -> Unit)?,
					val modifier: Modifier,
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
     * This matches the wrapper without a modifier, except that the captured modifier is forwarded.
     * The caller can therefore size or place the menu, while every other value, including
     * browseTarget as editTarget, passes through unchanged.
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
		spotifyExistingName = spotifyExistingName,
		modifier = modifier)
}
