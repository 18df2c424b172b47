/*
 * Gets LyricsPlus lyrics in one request and maps each answered line to a LyricLine. It keeps
 * syllable timing only when the answer's type is "Word". It returns null when the request fails or
 * the lyrics array is missing or empty.
 */
package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * The LyricsPlus provider: `GET /v2/lyrics/get?title=&artist=&album=&duration=&isrc=` answers
 * `{type: "Word"|"Line", lyrics: [{time, duration, text, syllabus: [{time, duration, text}]}]}`
 * (times in milliseconds).
 */
object LyricsPlus {
    suspend fun lyrics(durationMs: Long, title: String, artist: String, album: String, isrc: String?): List<LyricLine>? {
        // A blank album or null isrc is left out by query(); duration is sent in whole seconds.
        val params = query("title" to title, "artist" to artist, "album" to album.ifBlank { null }, "duration" to durationMs / 1000, "isrc" to isrc)
        val json = JSONObject(lyricsGet("https://lyricsplus.example/v2/lyrics/get?$params") ?: return null)
        val lyrics = json.optJSONArray("lyrics") ?: return null
        val wordSynced = json.optString("type") == "Word"
        return (0 until lyrics.length()).map { lyrics.getJSONObject(it) }.map { line ->
            val start = line.optLong("time")
            val syllabus = line.optJSONArray("syllabus")
            // Line-synced answers, or lines without a syllabus, get no words.
            val words = if (!wordSynced || syllabus == null) emptyList() else (0 until syllabus.length()).map {
                val s = syllabus.getJSONObject(it)
                // A syllable at 1200 lasting 300 spans 1200 to 1500 ms.
                LyricWord(s.optString("text").trim(), s.optLong("time"), s.optLong("time") + s.optLong("duration"))
            }
            // sungUntilMs makes endMs the start plus the line's duration, even with no words.
            LyricLine(start, line.optString("text").trim(), words, sungUntilMs = start + line.optLong("duration"))
        }.takeIf { it.isNotEmpty() }
    }
}
