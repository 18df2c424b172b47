package com.music.bitchord.data.lyrics

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The lyric text a provider's JSON holds under one key. */
object ProviderLyrics {

    /**
     * A string gives its text, an array its lines joined, an object the text under "lyrics" or
     * "text"; null when there is no text.
     */
    fun extract(value: JsonElement): String? = when (value) {
        is JsonPrimitive -> value.contentOrNull
        is JsonArray -> value.mapNotNull { extract(it) }.joinToString("\n")
        is JsonObject -> (value["lyrics"] ?: value["text"])?.let { extract(it) }
    }?.takeIf { it.isNotBlank() }
}
