/*
 * Keeps the offline playlists in memory, with the liked playlist always last, and mirrors every
 * change to shared preferences as JSON. init must run first: it sets prefs, parses the saved JSON
 * through songFrom, hands the result to publish, then starts a background collector that
 * serializes each later list with toJson. toggleLike rewrites the liked playlist under a lock and
 * also goes through publish, so the liked URI set is always derived from the same list. songFrom
 * and toJson read and write the same field names, so a song survives a save and reload.
 */
package com.music.bitchord.data

import android.content.SharedPreferences
import android.util.Log
import com.music.bitchord.data.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * User-made playlists of local songs kept for offline use, together with
 * the built-in liked playlist. They are stored as JSON in shared preferences.
 */
object OfflinePlaylists {
    /**
     * Assigned only in init; the save collector reads it, so any use before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * Serializes toggleLike's read, modify and publish, so two quick toggles cannot both start
     * from the same old list.
     */
    private val lock = Any()
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Title given to the liked playlist. */
    var likedTitle = "Liked songs"

    /**
     * Value before init: only an empty liked playlist with the default title.
     */
    private val _playlists = MutableStateFlow(listOf(OfflinePlaylist("liked", "Liked songs", emptyList())))
    val playlists: StateFlow<List<OfflinePlaylist>> = _playlists.asStateFlow()

    /** Local URIs of the songs in the liked playlist. */
    private val _liked = MutableStateFlow<Set<String>>(emptySet())
    val liked: StateFlow<Set<String>> = _liked.asStateFlow()

    /** Loads the saved playlists and saves every later change in the background. */
    fun init(prefs: SharedPreferences) {
        this.prefs = prefs
        // Any parse error, such as malformed JSON or a playlist without an id, discards every
        // saved playlist, and publish then supplies an empty liked playlist.
        val saved = runCatching {
            val array = JSONArray(prefs.getString("playlists_json", null) ?: "[]")
            (0 until array.length()).map { i ->
                val obj = array.getJSONObject(i)
                // A missing songs array counts as empty, and songs without a localUri are dropped
                // by songFrom.
                val songs = obj.optJSONArray("songs") ?: JSONArray()
                OfflinePlaylist(
                    obj.getString("id"),
                    obj.optString("title"),
                    (0 until songs.length()).mapNotNull { songFrom(songs.getJSONObject(it)) },
                )
            }
        }.getOrDefault(emptyList())
        publish(saved)
        // Captured after publish so the collector can skip this exact list by identity.
        val loaded = _playlists.value
        // Because of conflate, if saving falls behind, intermediate lists are skipped and only the
        // newest is written; each write replaces the whole stored array.
        io.launch {
            // Skip the value just loaded; only later changes need saving.
            playlists.filter { it !== loaded }.conflate().collect { lists ->
                runCatching {
                    val array = JSONArray()
                    for (playlist in lists) {
                        val songs = JSONArray()
                        for (song in playlist.songs) {
                            songs.put(toJson(song))
                        }
                        array.put(JSONObject().put("id", playlist.id).put("title", playlist.title).put("songs", songs))
                    }
                    // A failed write is only logged, and the next change tries again with the full
                    // list.
                    this@OfflinePlaylists.prefs.edit().putString("playlists_json", array.toString()).apply()
                }.onFailure {
                    Log.w("OfflinePlaylists", "Offline playlists not saved: ${it.message}")
                }
            }
        }
    }

    /** Finds a playlist by its `local:offline:` id. */
    fun get(id: String?): OfflinePlaylist? {
        // For example, "local:offline:abc" looks up id "abc"; null or any other prefix returns
        // null.
        val playlistId = id?.takeIf { it.startsWith("local:offline:") }
            ?.removePrefix("local:offline:") ?: return null
        return _playlists.value.firstOrNull { it.id == playlistId }
    }

    /** Takes [song] (by its local file) off the playlist with the `local:offline:` id [id]. */
    fun removeSong(id: String, song: Song) {
        val playlist = get(id) ?: return
        synchronized(lock) {
            publish(_playlists.value.map { p ->
                if (p.id != playlist.id) p else p.copy(songs = p.songs.filterNot { it.localUri == song.localUri })
            })
        }
    }

    /** Publishes the playlists, keeping exactly one liked playlist at the end. */
    fun publish(loaded: List<OfflinePlaylist>) {
        // Only the first liked playlist survives, since filterNot drops the others; for example,
        // [liked, A, B] becomes [A, B, liked] with its title reset to likedTitle.
        val liked = loaded.firstOrNull { it.isLiked }
            ?: OfflinePlaylist("liked", likedTitle, emptyList())
        val rest = loaded.filterNot { it.isLiked }
        val all = rest + listOf(liked.copy(title = likedTitle))
        _playlists.value = all
        // Liked songs without a localUri never appear in this set.
        _liked.value = liked.songs.mapNotNullTo(HashSet()) { it.localUri }
    }

    fun songFrom(song: JSONObject): Song? {
        // A song without a non-empty localUri is unreadable and returns null, and videoId falls
        // back to that URI.
        val list = textOf(song, "localUri") ?: return null
        return Song(
            videoId = textOf(song, "videoId") ?: list,
            title = song.optString("title"),
            artist = song.optString("artist"),
            thumbnailUrl = textOf(song, "thumbnailUrl"),
            durationText = textOf(song, "durationText"),
            artistId = textOf(song, "artistId"),
            albumId = textOf(song, "albumId"),
            albumName = textOf(song, "albumName"),
            localUri = list,
            localPath = textOf(song, "localPath"),
            localDateAddedSeconds = song.takeIf { it.has("added") }?.getLong("added"),
            localDateModifiedSeconds = song.takeIf { it.has("modified") }?.getLong("modified"),
            trackNumber = song.takeIf { it.has("track") }?.getInt("track"),
        )
    }

    /** The saved form of a song, keeping only its descriptive and local fields. */
    fun stored(song: Song): Song = Song(
        videoId = song.videoId,
        title = song.title,
        artist = song.artist,
        thumbnailUrl = song.thumbnailUrl,
        durationText = song.durationText,
        artistId = song.artistId,
        albumId = song.albumId,
        albumName = song.albumName,
        localUri = song.localUri,
        localPath = song.localPath,
        localDateAddedSeconds = song.localDateAddedSeconds,
        localDateModifiedSeconds = song.localDateModifiedSeconds,
        trackNumber = song.trackNumber,
    )

    /** A song in its stored JSON form. */
    fun toJson(song: Song): JSONObject {
        // putOpt skips null values, so absent fields are left out; textOf reads them back as null,
        // and the numeric keys are read only when present.
        val obj = JSONObject()
        obj.put("videoId", song.videoId)
        obj.put("title", song.title)
        obj.put("artist", song.artist)
        obj.putOpt("thumbnailUrl", song.thumbnailUrl)
        obj.putOpt("durationText", song.durationText)
        obj.putOpt("artistId", song.artistId)
        obj.putOpt("albumId", song.albumId)
        obj.putOpt("albumName", song.albumName)
        obj.putOpt("localUri", song.localUri)
        obj.putOpt("localPath", song.localPath)
        song.localDateAddedSeconds?.let { obj.put("added", it) }
        song.localDateModifiedSeconds?.let { obj.put("modified", it) }
        song.trackNumber?.let { obj.put("track", it) }
        return obj
    }

    /** Adds a local song to the liked playlist, or removes it if it is already liked. */
    fun toggleLike(song: Song) {
        // Songs without a local URI cannot be liked, so the call does nothing.
        val localUri = song.localUri ?: return
        synchronized(lock) {
            val current = _playlists.value
            val contains = localUri in _liked.value
            publish(current.map { playlist ->
                if (playlist.isLiked) {
                    // Filtering first also removes duplicate entries of this URI; liking again
                    // appends the song, so it moves to the end.
                    var songs = playlist.songs.filter { it.localUri != localUri }
                    if (!contains) {
                        songs = songs + listOf(stored(song))
                    }
                    playlist.copy(songs = songs)
                } else {
                    playlist
                }
            })
        }
    }

    /**
     * A JSON null, a missing key and an empty string all come back as null.
     */
    private fun textOf(obj: JSONObject, name: String): String? = if (obj.isNull(name)) null
        else obj.optString(name).takeIf { it.isNotEmpty() }
}
