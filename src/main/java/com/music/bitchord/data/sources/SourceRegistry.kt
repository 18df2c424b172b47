package com.music.bitchord.data.sources

import android.content.SharedPreferences
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.permits
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The configured music sources, in the user's order, and the keys their songs carry. The list is
 * read from [prefs] at start-up and [publish]ed; every change is published and stored again.
 */
object SourceRegistry {
    /** Where the list is stored, as a JSON array under "sources". Set at start-up. */
    lateinit var prefs: SharedPreferences

    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /** The catalogues every install has; the app adds an entry for each that is not stored. */
    val BUILT_IN_KINDS = listOf(SourceKind.YOUTUBE, SourceKind.JIOSAAVN)

    private val _configs = MutableStateFlow<List<SourceConfig>>(emptyList())

    /** Every configured source, enabled or not, in order. */
    val configs: StateFlow<List<SourceConfig>> = _configs

    /** The built source of each config that could be built, by config id. */
    val instances: MutableMap<String, MusicSource> = ConcurrentHashMap()

    /** Why an enabled addon takes no part in downloads. */
    enum class DownloadExclusion { DOWNLOADS_NOT_ALLOWED, NEEDS_LOSSLESS_OUTPUT }

    /** Makes [sources] the list: builds what is new or changed, drops what is gone, stores it when [persist]. */
    @Synchronized
    fun publish(sources: List<SourceConfig>, persist: Boolean) {
        for (config in sources) {
            if (instances[config.id]?.config == config) continue
            runCatching { build(config) }
                .onSuccess { instances[config.id] = it }
                .onFailure {
                    instances.remove(config.id)
                    TrackLog.w("BitChord", "source ${config.displayName} not built: ${it.message}")
                }
        }
        instances.keys.retainAll(sources.map { it.id }.toSet())
        _configs.value = sources
        if (persist) {
            prefs.edit()
                .putString("sources", json.encodeToString(ListSerializer(SourceConfig.serializer()), sources))
                .apply()
        }
    }

    fun config(id: String): SourceConfig? = configs.value.firstOrNull { it.id == id }

    /** Replaces the config with [config]'s id by [config]. */
    fun update(config: SourceConfig) =
        publish(configs.value.map { if (it.id == config.id) config else it }, true)

    fun setEnabled(id: String, enabled: Boolean) {
        config(id)?.let { update(it.copy(enabled = enabled)) }
    }

    /** The enabled configs of [configs] that have all they need. */
    fun enabledConfigs(configs: List<SourceConfig>): List<SourceConfig> =
        configs.filter { it.enabled && it.isComplete }

    /** The source [config] describes. */
    fun build(config: SourceConfig): MusicSource = when (config.kind) {
        SourceKind.YOUTUBE -> YouTubeSource(config)
        SourceKind.ADDON -> AddonSource(config)
        SourceKind.MODULE -> ModuleSource(config)
        SourceKind.JIOSAAVN ->
            throw UnsupportedOperationException("no ${config.kind.name.lowercase()} client in this build")
    }

    /** The sources playback may use now, in order: enabled, built, and allowed by the quality setting. */
    fun activeForPlayback(): List<MusicSource> {
        val quality = AppSettings.effectiveAudioQuality
        return enabledConfigs(configs.value)
            .filter { quality.permits(it.kind) }
            .mapNotNull { instances[it.id] }
    }

    /** The sources a download may come from: those of playback, less addons that refuse downloads. */
    fun activeForDownload(): List<MusicSource> =
        activeForPlayback().filter { it.kind != SourceKind.ADDON || exclusion(it.config) == null }

    /** Why the addon [config] takes no part in downloads, or null when it does. */
    fun exclusion(config: SourceConfig): DownloadExclusion? = when {
        !config.allowDownloads -> DownloadExclusion.DOWNLOADS_NOT_ALLOWED
        config.awaitsLosslessOutput -> DownloadExclusion.NEEDS_LOSSLESS_OUTPUT
        else -> null
    }

    /** One line for the log's header: the active sources in order. */
    fun describe(): String =
        "sources: " + activeForPlayback().joinToString(", ") { "${it.displayName} (${it.kind.name.lowercase()})" }
            .ifEmpty { "none" }

    /** The video id of a source's track: "<source id>:<track id>". */
    fun trackKey(sourceId: String, trackId: String): String = "$sourceId:$trackId"

    /** The source id and track id of a key made by [trackKey], or null for a plain video id. */
    fun parseTrackKey(key: String): Pair<String, String>? {
        val i = key.indexOf(':')
        return if (i > 0) key.substring(0, i) to key.substring(i + 1) else null
    }
}
