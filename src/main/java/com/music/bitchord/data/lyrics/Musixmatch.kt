package com.music.bitchord.data.lyrics

import org.json.JSONArray
import org.json.JSONObject

/**
 * The Musixmatch desktop API: `track.richsync.get` gives word timing (`richsync_body`, a JSON list of
 * `{ts, te, x, l: [{c, o}]}` in seconds, `o` the word's offset from `ts`); without it
 * `track.subtitle.get` gives LRC (`subtitle_body`). Both answer `{message: {header: {status_code}, body}}`.
 */
object Musixmatch {
    private const val BASE = "https://apic-desktop.musixmatch.com/ws/1.1"

    fun lyrics(durationMs: Long, title: String, artist: String): List<LyricLine>? {
        val params = query("q_track" to title, "q_artist" to artist, "f_subtitle_length" to durationMs / 1000, "app_id" to "web-desktop-app-v1.0")
        richsync(params)?.let { return it }
        val body = message("$BASE/track.subtitle.get?$params") ?: return null
        return lrcLines(body.optJSONObject("subtitle")?.optString("subtitle_body"))
    }

    private fun richsync(params: String): List<LyricLine>? {
        val body = message("$BASE/track.richsync.get?$params") ?: return null
        val lines = JSONArray(body.optJSONObject("richsync")?.optString("richsync_body")?.ifBlank { null } ?: return null)
        return (0 until lines.length()).map { lines.getJSONObject(it) }.map { line ->
            val start = (line.optDouble("ts") * 1000).toLong()
            val end = (line.optDouble("te") * 1000).toLong()
            val parts = line.optJSONArray("l") ?: JSONArray()
            val offsets = (0 until parts.length()).map { parts.getJSONObject(it) }.filter { it.optString("c").isNotBlank() }
            val words = offsets.mapIndexed { i, p ->
                val from = start + (p.optDouble("o") * 1000).toLong()
                val until = offsets.getOrNull(i + 1)?.let { start + (it.optDouble("o") * 1000).toLong() } ?: end
                LyricWord(p.optString("c").trim(), from, until)
            }
            LyricLine(start, line.optString("x").trim(), words, sungUntilMs = end)
        }.takeIf { it.isNotEmpty() }
    }

    /** The body of a Musixmatch answer whose status is 200, else null. */
    private fun message(url: String): JSONObject? {
        val message = JSONObject(lyricsGet(url) ?: return null).optJSONObject("message") ?: return null
        if (message.optJSONObject("header")?.optInt("status_code") != 200) return null
        return message.optJSONObject("body")
    }
}
