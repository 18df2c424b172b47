/*
 * Wraps one menu row as a composable lambda object. It holds the song, palette, local flag and
 * click callback, and chooses which row to draw from classId each time it is invoked.
 */
package com.music.bitchord.ui.components

import androidx.compose.runtime.Composable
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.theme.ArtworkPalette

class SongActionsMenuLambda0(
    private val song: Song,
    private val palette: ArtworkPalette,
    private val isLocal: Boolean,
    private val onAction: () -> Unit,
    private val classId: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Ids 0, 1 and 2 all draw the same WebDavUploadRow with identical arguments. Any other id,
        // negative ones included, falls through to DownloadRow. isLocal is handed to both rows as
        // their isError flag.
        when (classId) {
            0 -> WebDavUploadRow(
                song    = song,
                palette = palette,
                isError = isLocal,
                onAction = onAction,
            )
            1 -> WebDavUploadRow(
                song    = song,
                palette = palette,
                isError = isLocal,
                onAction = onAction,
            )
            2 -> WebDavUploadRow(
                song    = song,
                palette = palette,
                isError = isLocal,
                onAction = onAction,
            )
            else -> DownloadRow(
                song     = song,
                palette  = palette,
                isError  = isLocal,
                onAction = onAction,
            )
        }
    }

}
