package com.music.bitchord.data.spotify

import android.content.SharedPreferences
import com.music.bitchord.data.model.Song
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * The device's own playlists, stored as JSON under "playlists_json" in [prefs] (the application
 * loads them at start); "sp_local_liked" is the liked playlist.
 */
object LocalPlaylistStore {
    const val BROWSE_PREFIX = "local:playlist:"
    const val LIKED_ID = "sp_local_liked"

    var prefs: SharedPreferences? = null

    val _playlists = MutableStateFlow<List<LocalPlaylist>>(emptyList())
    val playlists: StateFlow<List<LocalPlaylist>> = _playlists.asStateFlow()

    /** The playlist with [id], given bare or as its browse id. */
    fun getPlaylist(id: String): LocalPlaylist? {
        val bare = id.removePrefix(BROWSE_PREFIX)
        return _playlists.value.firstOrNull { it.id == bare }
    }

    /** Whether [videoId] is in the liked playlist. */
    fun isLiked(videoId: String): Boolean =
        getPlaylist(LIKED_ID)?.songs?.any { it.videoId == videoId } == true

    /** Saves [songs] as a new playlist named [name], first in the list, and gives it. */
    fun savePlaylist(name: String, songs: List<Song>): LocalPlaylist {
        val playlist = LocalPlaylist("sp_local_" + UUID.randomUUID().toString().take(8), name, null, songs)
        val all = listOf(playlist) + _playlists.value
        _playlists.value = all
        persist(all)
        return playlist
    }

    /** Writes [playlists] in the form the application reads back at start. */
    fun persist(playlists: List<LocalPlaylist>) {
        val array = JSONArray()
        for (p in playlists) {
            val songs = JSONArray()
            for (s in p.songs) {
                songs.put(
                    JSONObject()
                        .put("videoId", s.videoId)
                        .put("title", s.title)
                        .put("artist", s.artist)
                        .putOpt("thumbnailUrl", s.thumbnailUrl)
                        .putOpt("durationText", s.durationText)
                        .putOpt("artistId", s.artistId)
                        .putOpt("albumId", s.albumId)
                        .putOpt("albumName", s.albumName)
                        .put("isVideo", s.isVideo),
                )
            }
            array.put(JSONObject().put("id", p.id).put("title", p.title).putOpt("panelKey", p.panelKey).put("songs", songs))
        }
        prefs?.edit()?.putString("playlists_json", array.toString())?.apply()
    }
}
