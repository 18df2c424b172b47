package com.music.bitchord.data

import android.content.Context
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.LastPlayed.StoredTrack
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Pure-local "what you've been playing" log, kept in SharedPreferences.
 * A log that can't be read yields an empty list.
 */
object PlayedLog {
    private const val PREFS = "played_log"
    private const val KEY = "songs"

    @Serializable
    data class Stored(val songs: List<StoredTrack>)

    val json = Json {
        /**
         * Unknown fields in the stored JSON are skipped instead of failing the decode.
         */
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun recent(context: Context, limit: Int): List<Song> {
        val raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY, null) ?: return emptyList()
        // Any decode or conversion failure drops the whole log to an empty list rather than
        // partial results.
        val songs = runCatching { json.decodeFromString<Stored>(raw).songs.map { it.toSong() } }
            .getOrDefault(emptyList())
        // A negative limit throws; zero returns an empty list.
        return songs.take(limit)
    }
}
