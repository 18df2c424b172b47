package com.music.bitchord.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object SongInfoParser {

    /**
     * Recursively collects every object stored under [key] anywhere in the tree;
     * matches found deeper down come before the current object's own match.
     */
    fun find(key: String, element: JsonElement): List<JsonObject> {
        return when (element) {
            is JsonObject -> element.values.flatMap { find(key, it) } +
                    listOfNotNull(element[key] as? JsonObject)
            is JsonArray -> element.flatMap { find(key, it) }
            else -> emptyList()
        }
    }

    /** Returns the primitive content stored under [key], or null if absent or not a primitive. */
    fun str(obj: JsonObject, key: String): String? =
        (obj[key] as? JsonPrimitive)?.contentOrNull

    /** Returns [text] only if it contains at least one digit. */
    fun withCount(text: String): String? = text.takeIf { line -> line.any { it.isDigit() } }

    fun text(element: JsonElement?): String? {
        val item = element as? JsonObject ?: return null
        return (str(item, "simpleText") ?: (item["runs"] as? JsonArray)
            ?.joinToString("") { it.jsonObject["text"]!!.jsonPrimitive.content })
            ?.takeIf { it.isNotBlank() }
    }

    /**
     * Locates [key] (optionally preceded by `var`) in [html] and parses the
     * JSON object that starts right after it. Braces are counted from that
     * `{`, skipping string literals so `{`/`}` inside strings don't skew the
     * depth. Returns the parsed object, or null if none follows or it fails
     * to parse.
     */
    fun extract(html: String, key: String): JsonObject? {
        val from = Regex("(?:var\\s+)?$key").find(html)?.range?.last?.plus(1) ?: return null
        val first = html.getOrNull(from)
        if (first != '{') return null

        var depth = 0
        var inString = false
        var escaped = false
        var i = from
        while (i < html.length) {
            val c = html[i]
            if (inString) {
                if (escaped) escaped = false
                else if (c == '\\') escaped = true
                else if (c == '"') inString = false
            } else {
                when (c) {
                    '"' -> inString = true
                    '{' -> depth++
                    '}' -> if (--depth == 0)
                        return runCatching {
                            Json.parseToJsonElement(html.substring(from, i + 1)) as? JsonObject
                        }.getOrNull()
                }
            }
            i++
        }
        return null
    }
}
