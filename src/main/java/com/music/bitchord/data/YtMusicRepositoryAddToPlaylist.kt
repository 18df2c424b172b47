package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube

suspend fun YtMusicRepository.addToPlaylist(
    playlistId: String,
    videoIds: List<String>
) = Innertube.addToPlaylist(playlistId, videoIds)

suspend fun YtMusicRepository.editPlaylistVideos(
    playlistId: String,
    videoIds: List<String>
) {
    // Every id becomes a Remove action, so an empty list yields no actions.
    Innertube.editPlaylist(playlistId) { videoIds.map { Innertube.EditAction.Remove(it) } }
}
