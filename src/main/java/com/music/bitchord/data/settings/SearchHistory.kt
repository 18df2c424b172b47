/*
 * Holds two recent-search lists, one of entities and one of plain strings, each in a flow mirrored
 * to its own JSON string in prefs. reload decodes both lists. save and saveAddon each replace a
 * whole list and write it back.
 */
package com.music.bitchord.data.settings

import android.content.SharedPreferences
import com.music.bitchord.data.model.EntityType
import com.music.bitchord.data.model.SearchHistoryEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object SearchHistory {
    lateinit var prefs: SharedPreferences

    /**
     * The default Json configuration rejects unknown keys, so a stored entry with extra fields
     * fails to decode and reload falls back to an empty list.
     */
    internal val json = Json

    private val serializer = ListSerializer(SearchHistoryEntity.serializer())
    private val addonSerializer = ListSerializer(String.serializer())

    private val _recent = MutableStateFlow<List<SearchHistoryEntity>>(emptyList())
    val recent: StateFlow<List<SearchHistoryEntity>> = _recent.asStateFlow()

    private val _addonRecent = MutableStateFlow<List<String>>(emptyList())
    val addonRecent: StateFlow<List<String>> = _addonRecent.asStateFlow()

    fun reload() {
        // reload does nothing before prefs is assigned; save and saveAddon have no such guard.
        if (!::prefs.isInitialized) return
        _recent.value = runCatching {
            val raw = prefs.getString("search_history", null)
            json.decodeFromString(serializer, raw ?: "[]").map {
                // Entries stored as TRACK whose id starts with "MPSPP" are relabeled OTHER in
                // memory only; the stored JSON keeps TRACK until the next save.
                if (it.entityType == EntityType.TRACK && it.id.startsWith("MPSPP")) it.copy(entityType = EntityType.OTHER) else it
            }
        }.getOrDefault(emptyList())
        _addonRecent.value = runCatching {
            val raw = prefs.getString("addon_search_history", null)
            json.decodeFromString(addonSerializer, raw ?: "[]")
        }.getOrDefault(emptyList())
    }

    /**
     * The list is stored exactly as given, with no trimming or de-duplication.
     */
    fun save(list: List<SearchHistoryEntity>) {
        _recent.value = list
        prefs.edit().putString("search_history", json.encodeToString(serializer, list)).apply()
    }

    fun saveAddon(list: List<String>) {
        _addonRecent.value = list
        prefs.edit().putString("addon_search_history", json.encodeToString(addonSerializer, list)).apply()
    }
}
