package com.music.bitchord.playback

import android.content.SharedPreferences
import com.music.bitchord.data.model.Song
import kotlinx.serialization.Serializable

/**
 * The personal queue put aside while a party plays, under "stashed_queue", and restored when the
 * party is left. The application sets [prefs] when it starts.
 */
object PartyPersonalQueueStash {
    var prefs: SharedPreferences? = null

    /** A stashed queue: its songs, the current index, the position in it and whether it played. */
    class Stash(val songs: List<Song>, val index: Int, val positionMs: Long, val wasPlaying: Boolean)

    @Serializable
    data class Stored(
        val tracks: List<LastPlayed.StoredTrack>,
        val index: Int,
        val positionMs: Long,
        val wasPlaying: Boolean,
    )

    fun stash(songs: List<Song>, index: Int, positionMs: Long, wasPlaying: Boolean) {
        val stored = Stored(songs.map { LastPlayed.StoredTrack.from(it) }, index, positionMs, wasPlaying)
        prefs?.edit()?.putString("stashed_queue", LastPlayed.json.encodeToString(Stored.serializer(), stored))?.commit()
    }

    /** The stash, or null when there is none or it can't be read; the index is kept in range. */
    fun load(): Stash? {
        val text = prefs?.getString("stashed_queue", null) ?: return null
        val stored = runCatching { LastPlayed.json.decodeFromString(Stored.serializer(), text) }.getOrNull() ?: return null
        if (stored.tracks.isEmpty()) return null
        return Stash(
            stored.tracks.map { it.toSong() },
            stored.index.coerceIn(0, stored.tracks.size - 1),
            stored.positionMs.coerceAtLeast(0L),
            stored.wasPlaying,
        )
    }
}
