package com.music.bitchord.data

import com.music.bitchord.data.canvas.SpotifyCanvas
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.ui.AppUi
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Rename [playlistId] to [title]. */
suspend fun YtMusicRepository.renamePlaylist(playlistId: String, title: String) {
  Innertube.editPlaylist(playlistId) {
    put(
      "actions",
      buildJsonArray {
        // actions holds a single ACTION_SET_PLAYLIST_NAME object. The title is sent exactly as
        // given, with no trimming or length check here.
        add(
          buildJsonObject {
            put("action", "ACTION_SET_PLAYLIST_NAME")
            put("playlistName", title)
          },
        )
      },
    )
  }
}

/** Spotify album lookup for the given pair of strings. */
suspend fun YtMusicRepository.searchSpotifyAlbum(playlistId: String, title: String) =
  SpotifyCanvas.searchAlbum(playlistId, title)

/**
 * Artist motion for a track, resolved by the installed [AppUi] host. Throws if the host was
 * never installed.
 */
suspend fun YtMusicRepository.artistMotionForPlaylist(playlistId: String, title: String) =
  checkNotNull(AppUi.installed) { "AppUi.install was not called" }.artistMotion(playlistId, title)
