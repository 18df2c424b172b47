package com.music.bitchord.data

import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.canvas.CanvasRepository
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser

/** The watch queue that `/next` returns for [videoId]. */
suspend fun YtMusicRepository.radioWatchQueue(videoId: String, audioOnly: Boolean) =
  InnertubeParser.parseWatchQueue(Innertube.next(videoId), audioOnly)

/**
 * Resolve a [CanvasArtwork] through [CanvasRepository.firstHit]. Spotify is tried first when
 * [preferVideo] is set and last otherwise.
 */
suspend fun YtMusicRepository.radioArtwork(videoId: String, source: String, preferVideo: Boolean): CanvasArtwork? {
  // Both branches pass the same lookups and the same trailing canvasImage lambda to firstHit. Only
  // the position of searchSpotifyAlbum differs, first here and last in the other branch.
  return if (preferVideo) {
    CanvasRepository.firstHit(
      { searchSpotifyAlbum(videoId, source) },
      { artistMotionForPlaylist(videoId, source) },
      { artistMotionForPlaylist(videoId, source) },
      { artistMotionForPlaylist(videoId, source) },
    ) { canvasImage(videoId, source) }
  } else {
    CanvasRepository.firstHit(
      { artistMotionForPlaylist(videoId, source) },
      { artistMotionForPlaylist(videoId, source) },
      { artistMotionForPlaylist(videoId, source) },
      { searchSpotifyAlbum(videoId, source) },
    ) { canvasImage(videoId, source) }
  }
}
