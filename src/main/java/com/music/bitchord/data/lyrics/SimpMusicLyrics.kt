package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * The SimpMusic lyrics provider, keyed by video id: `GET /v1/{videoId}` answers
 * `{data: [{durationSeconds, syncedLyrics, plainLyric}]}`; the entry closest in length is taken.
 */
object SimpMusicLyrics {
    fun lyrics(videoId: String, durationMs: Long): List<LyricLine>? {
        val data = JSONObject(lyricsGet("https://simpmusic.example/v1/$videoId") ?: return null).optJSONArray("data") ?: return null
        val entry = (0 until data.length()).map { data.getJSONObject(it) }
            .minByOrNull { kotlin.math.abs(it.optLong("durationSeconds") * 1000 - durationMs) } ?: return null
        return lrcLines(entry.optString("syncedLyrics").takeIf { !entry.isNull("syncedLyrics") })
            ?: plainLines(entry.optString("plainLyric").takeIf { !entry.isNull("plainLyric") })
    }
}
