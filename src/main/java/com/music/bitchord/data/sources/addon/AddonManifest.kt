package com.music.bitchord.data.sources.addon

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The subset of a BitChord addon manifest the app reads.
 */
@Serializable
data class AddonManifest(
    val id: String = "",
    val name: String = "",
    val version: String = "",
    val resources: List<String> = emptyList(),
    val settings: List<AddonSetting> = emptyList(),
    // Kept raw: these may arrive as booleans, strings or numbers, so decode
    // leniently in the helpers below.
    val allowDownloads: JsonElement? = null,
    val checkValidLossless: JsonElement? = null,
    // When true the addon authenticates via the BitChord bridge; false/absent for
    // self-authenticating addons.
    val bitchordAuth: JsonElement? = null
) {
    /** Friendly label shown in the addon list. */
    val displayName: String get() = name.ifBlank { id }

    /**
     * Whether downloads/exports may be written to the device; addons that omit the
     * field default to allowed.
     */
    val downloadsAllowed: Boolean get() = asFlag(allowDownloads) ?: true

    /**
     * The addon's declared audio-quality levels, parsed from its own manifest so the
     * quality picker reflects what the source actually provides. Empty when the addon
     * doesn't advertise a quality ladder.
     */
    val qualityOptions: List<AddonQualityOption> get() {
        // Options without a string value are dropped, a missing label falls back to the value, and
        // repeated values keep their first entry. For example, values "lossless", "lossless" and
        // "high" yield two options.
        val options = settings.firstOrNull { it.key == "quality" }?.options?.mapNotNull { option ->
            option.stringValue?.let { AddonQualityOption(it, option.labelText ?: it) }
        }?.distinctBy { it.value } ?: emptyList()
        // A single option is just the addon's default — same effect as no override,
        // so report "no ladder".
        return if (options.size > 1) options else emptyList()
    }

    /** Whether the host must authenticate this addon's network calls via the BitChord bridge. */
    val requiresBitChordAuth: Boolean get() = asFlag(bitchordAuth) ?: false

    /** Whether the addon promises a genuinely-lossless requested tier. */
    val requiresLosslessOutput: Boolean get() = asFlag(checkValidLossless) ?: false

    /**
     * Matching ignores case, so a manifest listing "Search" still counts as a track source in
     * isPlayable.
     */
    fun declares(resource: String): Boolean =
        resources.any { it.equals(resource, ignoreCase = true) }

    /**
     * Whether this addon is a track source — i.e. it can be the active search/playback
     * source. An addon is playable when it omits `resources` (implicitly a track
     * source) OR explicitly declares `search`.
     */
    val isPlayable: Boolean get() = resources.isEmpty() || declares("search")
}
