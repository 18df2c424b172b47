package com.music.bitchord.data.stats

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * What is known about each artist met in the listening log (its page, picture and genres), kept in
 * [file] by lower-cased name. [revision] moves on each change, so a shown Replay can be rebuilt.
 */
object ArtistFacts {

    @Serializable
    data class Facts(
        val name: String,
        val browseId: String? = null,
        val artworkUrl: String? = null,
        val genres: List<String> = emptyList(),
        val updatedAt: Long = System.currentTimeMillis(),
    )

    /** Facts older than this are dropped by [pruneStale]. */
    const val MAX_AGE_MS = 90L * 24 * 60 * 60 * 1000

    lateinit var file: File
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = MapSerializer(String.serializer(), Facts.serializer())
    private val facts = ConcurrentHashMap<String, Facts>()
    private val _revision = MutableStateFlow(0)
    val revision: StateFlow<Int> = _revision

    fun get(artist: String): Facts? = facts[artist.trim().lowercase()]

    /** Stores what is known of [artist], keeping older fields a new one leaves out. */
    fun put(artist: String, browseId: String? = null, artworkUrl: String? = null, genres: List<String> = emptyList()) {
        val key = artist.trim().lowercase()
        if (key.isEmpty()) return
        val old = facts[key]
        val new = Facts(
            name = old?.name ?: artist.trim(),
            browseId = browseId ?: old?.browseId,
            artworkUrl = artworkUrl ?: old?.artworkUrl,
            genres = genres.ifEmpty { old?.genres.orEmpty() },
        )
        if (old != null && old.copy(updatedAt = 0) == new.copy(updatedAt = 0)) return
        facts[key] = new
        save()
        _revision.value += 1
    }

    fun load() {
        if (!::file.isInitialized || !file.exists()) return
        val stored = runCatching { json.decodeFromString(serializer, file.readText()) }.getOrNull() ?: return
        facts.putAll(stored)
        _revision.value += 1
    }

    fun pruneStale(now: Long = System.currentTimeMillis()) {
        if (facts.entries.removeIf { now - it.value.updatedAt > MAX_AGE_MS }) save()
    }

    @Synchronized
    private fun save() {
        if (!::file.isInitialized) return
        runCatching {
            file.parentFile?.mkdirs()
            file.writeText(json.encodeToString(serializer, HashMap(facts)))
        }
    }
}
