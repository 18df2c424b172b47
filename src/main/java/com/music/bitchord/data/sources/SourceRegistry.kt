package com.music.bitchord.data.sources

/** The configured music sources and the keys their songs carry. */
object SourceRegistry {
    /** The video id of a source's track: "<source id>:<track id>". */
    fun trackKey(sourceId: String, trackId: String): String = "$sourceId:$trackId"

    /** The source id and track id of a key made by [trackKey], or null for a plain video id. */
    fun splitKey(key: String): Pair<String, String>? {
        val i = key.indexOf(':')
        return if (i > 0) key.substring(0, i) to key.substring(i + 1) else null
    }
}
