/*
 * Holds the panel's banner notices and the ids the user has seen, each exposed as a read-only
 * state flow. refresh fetches the banners with the session token, parses them into notices and
 * publishes the list. markSeen adds an id in memory and writes the set to preferences.
 */
package com.music.bitchord.account

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** Panel notices. Fetched at most once per hour unless a refresh is forced; the ids the
 *  user has already seen are kept in shared preferences. */
object PanelNotices {
    private const val PREFS = "panel_notices"
    private const val KEY_FETCHED_AT = "fetched_at"
    private const val KEY_SEEN_IDS = "seen_ids"
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private const val REFRESH_INTERVAL_MS = 60L * 60L * 1000L

    private val _notices = MutableStateFlow<List<PanelNotice>>(emptyList())
    val notices: StateFlow<List<PanelNotice>> = _notices.asStateFlow()

    internal val _seen = MutableStateFlow<Set<Int>>(emptySet())
    val seen: StateFlow<Set<Int>> = _seen.asStateFlow()

    /**
     * While this is null, refresh returns at once and markSeen keeps ids only in memory.
     */
    internal var appContext: Context? = null

    fun markSeen(id: Int) {
        val newSet = _seen.value + id
        _seen.value = newSet
        appContext?.let { ctx ->
            // persist at most 400 ids, in ascending order
            val trimmed = newSet.sorted().takeLast(400).map { it.toString() }.toSet()
            // The in-memory set keeps every id; only the stored copy is cut to the 400 largest.
            ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putStringSet(KEY_SEEN_IDS, trimmed).apply()
        }
    }

    suspend fun refresh(force: Boolean) {
        val ctx = appContext ?: return
        val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        // A missing timestamp reads as 0, so the first call always fetches; a fetch 30 minutes ago
        // gives 1,800,000 < 3,600,000 and returns early.
        if (!force && now - prefs.getLong(KEY_FETCHED_AT, 0L) < REFRESH_INTERVAL_MS) return

        val token = AccountManager.sessionToken() ?: return  // not logged in → nothing to show
        val result = AccountManager.postJson("banners.php", mapOf("token" to token), emptyMap(), false) ?: return
        // Entries that are not objects or lack an integer id are dropped; missing text fields
        // become empty strings and a missing created_at becomes 0.
        val list = result.get("banners")?.let { it as? JsonArray }
            ?.mapNotNull { el ->
                val obj = el as? JsonObject ?: return@mapNotNull null
                PanelNotice(
                    id = obj["id"]?.jsonPrimitive?.intOrNull ?: return@mapNotNull null,
                    title = obj["title"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    body = obj["body"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    imageUrl = obj["image_url"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    buttonLabel = obj["button_label"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    buttonUrl = obj["button_url"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    createdAtUnix = obj["created_at"]?.jsonPrimitive?.longOrNull ?: 0L,
                )
            }.orEmpty()
        // A missing or non-array banners field publishes an empty list, replacing earlier notices.
        _notices.value = list
        // The timestamp is stored only after a reply is parsed, so the early returns above leave
        // the next call free to retry.
        prefs.edit().putLong(KEY_FETCHED_AT, now).apply()
    }
}
