package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * The LrcRed provider: LRC by ISRC (`GET /api/isrc/{isrc}`, loaded through the lookup's shared
 * documents) or, without one, by title, artist and length (`GET /api/search`); both answer `{lrc}`.
 */
object LrcRed {
    private const val BASE = "https://lrc-red.example"

    suspend fun lyrics(
        isrc: String?,
        documents: suspend (String) -> String?,
        title: String,
        artist: String,
        durationMs: Long,
    ): List<LyricLine>? {
        val body = if (isrc != null) {
            documents("$BASE/api/isrc/$isrc")
        } else {
            lyricsGet("$BASE/api/search?" + query("title" to title, "artist" to artist, "duration" to durationMs / 1000))
        } ?: return null
        return lrcLines(JSONObject(body).optString("lrc"))
    }
}
