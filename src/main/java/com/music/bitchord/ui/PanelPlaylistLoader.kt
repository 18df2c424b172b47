package com.music.bitchord.ui

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.stats.PanelPlaylist

class PanelPlaylistLoader(private val viewModel: MainViewModel) : suspend () -> List<PanelPlaylist> {
    ///     Loads the entries of each saved playlist; a playlist whose fetch fails gets an empty list.
    override suspend operator fun invoke(): List<PanelPlaylist> {
        // Reads the playlist list once; fetches run one after another and the output keeps its
        // order.
        return viewModel._playlists.value.map { p ->
            PanelPlaylist(
                p.playlistId,
                p.title,
                YtMusicRepository.playlistEntries(p.browseId).getOrNull().orEmpty(),
            )
        }
    }
}
