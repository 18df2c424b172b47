package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * Lyrics YouTube Music shows for a video: `GET /lyrics?videoId=` answers `{text}` (plain) and
 * `GET /lyrics/timed?videoId=` answers `{lines: [{text, startTimeMs, endTimeMs}]}`.
 */
object YouTubeLyrics {
    private const val BASE = "https://music.youtube.com/youtubei/v1"

    fun syncedLyrics(videoId: String): List<LyricLine>? {
        val lines = JSONObject(lyricsGet("$BASE/lyrics/timed?" + query("videoId" to videoId)) ?: return null)
            .optJSONArray("lines") ?: return null
        return (0 until lines.length()).map { lines.getJSONObject(it) }
            .map { LyricLine(it.optLong("startTimeMs"), it.optString("text").trim(), sungUntilMs = it.optLong("endTimeMs").takeIf { end -> end > 0 }) }
            .takeIf { it.isNotEmpty() }
    }

    fun lyrics(videoId: String): List<LyricLine>? {
        val body = lyricsGet("$BASE/lyrics?" + query("videoId" to videoId)) ?: return null
        return plainLines(JSONObject(body).optString("text"))
    }
}
