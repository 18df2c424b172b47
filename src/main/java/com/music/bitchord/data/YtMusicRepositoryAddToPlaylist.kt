package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.Song

suspend fun YtMusicRepository.addToPlaylist(
    playlistId: String,
    videoIds: List<String>
) = Innertube.addToPlaylist(playlistId, videoIds)

suspend fun YtMusicRepository.editPlaylistVideos(
    playlistId: String,
    videos: List<Song>
) {
    // Every song becomes a Remove action (its video id with its set id), so an empty list yields no actions.
    Innertube.editPlaylist(playlistId) { videos.map { Innertube.EditAction.Remove(it.videoId, it.setVideoId) } }
}
