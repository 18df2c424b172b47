/*
 * Gets LRC lyrics from KuGou in two requests. The first is a search by "artist - title" and
 * length. The second downloads the candidate closest in length. Each step returns null when its
 * answer is missing or blank.
 */
package com.music.bitchord.data.lyrics

import java.util.Base64
import org.json.JSONObject

/**
 * The KuGou lyrics service: `GET /search?keyword=&duration=` (milliseconds) lists candidates
 * (`{candidates: [{id, accesskey, duration}]}`), `GET /download?id=&accesskey=&fmt=lrc&charset=utf8`
 * answers `{content}`, the LRC in base64.
 */
object KuGou {
    private const val BASE = "https://lyrics.kugou.com"

    fun lyrics(durationMs: Long, title: String, artist: String, album: String): List<LyricLine>? {
        // Unlike the other providers here, the length goes in milliseconds, not seconds.
        val search = lyricsGet("$BASE/search?" + query("ver" to 1, "man" to "yes", "client" to "mobi", "keyword" to "$artist - $title", "duration" to durationMs))
            ?: return null
        val candidates = JSONObject(search).optJSONArray("candidates") ?: return null
        // Candidates more than 5 s off are dropped unless the length is unknown (0 or less). For
        // 200000 ms, candidates at 203000 and 196000 both pass, and 203000 wins by 3000 against
        // 4000.
        val best = (0 until candidates.length()).map { candidates.getJSONObject(it) }
            .filter { durationMs <= 0 || kotlin.math.abs(it.optLong("duration") - durationMs) <= 5_000 }
            .minByOrNull { kotlin.math.abs(it.optLong("duration") - durationMs) } ?: return null
        val download = lyricsGet("$BASE/download?" + query("ver" to 1, "client" to "pc", "id" to best.optString("id"), "accesskey" to best.optString("accesskey"), "fmt" to "lrc", "charset" to "utf8"))
            ?: return null
        val content = JSONObject(download).optString("content").ifBlank { return null }
        // lrcLines gives null when the decoded text holds no timed line.
        return lrcLines(String(Base64.getDecoder().decode(content), Charsets.UTF_8))
    }
}
