/*
 * Null-tolerant readers over InnerTube's JSON: each takes the parent element (which may be null or
 * of another kind) and gives null, or "" for text, instead of throwing.
 */
package com.music.bitchord.data.json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** The object under [key] of [parent], or null when [parent] is no object or holds none there. */
fun objectOf(key: String, parent: JsonElement?): JsonObject? = (parent as? JsonObject)?.get(key) as? JsonObject

/** The array under [key] of [parent], or null. */
fun arrayOf(key: String, parent: JsonElement?): JsonArray? = (parent as? JsonObject)?.get(key) as? JsonArray

/** The primitive under [key] of [parent] as text, or null. */
fun textOf(key: String, parent: JsonElement?): String? =
    ((parent as? JsonObject)?.get(key) as? JsonPrimitive)?.contentOrNull

/** The joined `runs[].text` of a text object, or its `simpleText`; "" when it has neither. */
fun runs(text: JsonObject?): String =
    arrayOf("runs", text)?.joinToString("") { textOf("text", it).orEmpty() }
        ?: textOf("simpleText", text).orEmpty()

/** The URL of the widest entry of a `thumbnails` array, or null when none has a URL. */
fun best(thumbnails: JsonArray?): String? =
    thumbnails.orEmpty()
        .filter { textOf("url", it) != null }
        .maxByOrNull { ((it as JsonObject)["width"] as? JsonPrimitive)?.intOrNull ?: 0 }
        ?.let { textOf("url", it) }
