/*
 * Null-tolerant lookups on a JsonObject: a missing or mistyped key yields null, not an exception.
 */
package com.music.bitchord.data

import com.music.bitchord.data.json.runs
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * A JSON null, an object or an array also gives null.
 */
internal fun JsonObject.stringAt(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

internal fun JsonObject.objectAt(key: String): JsonObject? = this[key] as? JsonObject

/** The text of a `runs` / `simpleText` object. */
internal fun JsonObject.runsText(): String = runs(this)
