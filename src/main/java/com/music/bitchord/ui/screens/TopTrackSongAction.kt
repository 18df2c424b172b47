/*
 * Adapts a top-track result into a no-argument callback that, when run, passes the track's song to
 * onSongSelected.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song

// Hands the top track's song to the selection callback.
private class TopTrackSongAction(
    private val track: SearchResult.TopTrack,
    private val onSongSelected: (Song) -> Unit,
) : () -> Unit {
    override fun invoke() = onSongSelected(track.song)
}
