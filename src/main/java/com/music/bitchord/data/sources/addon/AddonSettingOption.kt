package com.music.bitchord.data.sources.addon

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** One choice of an addon setting: the value sent to the addon and the label shown for it. */
@Serializable
data class AddonSettingOption(
    val value: JsonElement? = null,
    val label: JsonElement? = null,
) {
    val stringValue: String? get() = asQueryValue(value)
    val labelText: String? get() = asQueryValue(label)
}
