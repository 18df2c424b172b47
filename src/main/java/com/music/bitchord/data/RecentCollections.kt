/*
 * Keeps up to 20 recently opened collections, oldest first, as one JSON string under "items" in
 * private SharedPreferences. record reads the list through recent, replaces any entry with the
 * same key, appends it and writes back.
 */
package com.music.bitchord.data

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Recently opened collections, kept on-device as JSON in SharedPreferences.
 */
object RecentCollections {
    private val json = Json { ignoreUnknownKeys = true }
    private const val MAX = 20
    private const val PREFS = "recent_collections"

    @Serializable
    data class Entry(val key: String, val title: String, val artworkUrl: String? = null)

    @Serializable
    private data class Stored(val items: List<Entry>)

    fun recent(context: Context): List<Entry> {
        val raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("items", null) ?: return emptyList()
        /**
         * Unreadable or incompatible JSON yields an empty list instead of throwing; take keeps the
         * first 20 stored.
         */
        return runCatching { json.decodeFromString(Stored.serializer(), raw).items }.getOrDefault(emptyList()).take(MAX)
    }

    /** Moves/adds [key] to the end of the recent list. No-op if [key] or [title] is blank. */
    fun record(context: Context, key: String, title: String, artworkUrl: String?) {
        if (key.isBlank() || title.isBlank()) return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Dropping the old entry keeps keys unique; e.g. 20 entries plus a new key gives 21, and
        // takeLast discards the oldest.
        val updated = recent(context)
            .filterNot { it.key == key }
            .let { it + listOf(Entry(key, title, artworkUrl)) }
            .takeLast(MAX)
        // Encoding failure skips the write.
        runCatching { json.encodeToString(Stored.serializer(), Stored(updated)) }.getOrNull()
            ?.let { prefs.edit().putString("items", it).apply() }
    }
}
