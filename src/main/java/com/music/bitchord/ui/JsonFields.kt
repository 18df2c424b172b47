package com.music.bitchord.ui

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** The object at [key], or null. */
internal fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject

/** The array at [key], or null. */
internal fun JsonObject.arr(key: String): JsonArray? = this[key] as? JsonArray

/** The text at [key], or null. */
internal fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

/** The whole number at [key], or null. */
internal fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull

/** The URL of the widest of an image set's `sources` (the set itself, or its first item). */
internal fun JsonObject?.largestSource(): String? =
    ((this?.arr("items"))?.firstOrNull() as? JsonObject ?: this)
        ?.arr("sources").orEmpty()
        .mapNotNull { it as? JsonObject }
        .maxByOrNull { it.int("width") ?: 0 }
        ?.str("url")
