package com.music.bitchord.data.sources.addon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Addon setting with an optional default value and selectable options. */
@Serializable
data class AddonSetting(
    val key: String = "",
    @SerialName("default") val default: JsonElement? = null,
    val options: List<AddonSettingOption> = emptyList(),
) {
    /**
     * Null when no default was given; otherwise asQueryValue converts it again on every read.
     */
    val defaultValue: String?
        get() = default?.let(::asQueryValue)
}
