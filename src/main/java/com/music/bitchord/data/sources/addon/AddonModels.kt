package com.music.bitchord.data.sources.addon

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * Shared helpers for the wire DTOs in this package, read leniently because
 * "truthy" values like `1` / `"yes"` / `"on"` are common in addon manifests.
 */
private val HI_RES_HINT = Regex("hi[-_ ]?res|24[-_ ]?bit", RegexOption.IGNORE_CASE)
private val ATMOS_HINT = Regex("atmos|dolby|eac3[_-]?joc|ec-?3", RegexOption.IGNORE_CASE)

/** Non-blank primitive content of the element, or null for JSON null, non-primitives and blanks. */
internal fun asQueryValue(element: JsonElement?): String? {
    // JsonNull is a JsonPrimitive whose content is "null", so without this check the literal
    // string "null" would be returned.
    if (element is JsonNull) return null
    return (element as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
}

/** Truthiness over JSON booleans, numbers and strings (null→null). */
internal fun asFlag(element: JsonElement?): Boolean? {
    val primitive = element as? JsonPrimitive ?: return null
    if (primitive is JsonNull) return null
    primitive.booleanOrNull?.let { return it }
    // For example, " Yes " gives true, "2.5" gives true, "0.0" gives false, and "maybe" gives
    // null, so the caller's default applies.
    return when (primitive.content.trim().lowercase()) {
        "true", "yes", "on", "1" -> true
        "false", "no", "off", "0" -> false
        else -> primitive.content.toDoubleOrNull()?.let { it != 0.0 } // numeric truthiness
    }
}
