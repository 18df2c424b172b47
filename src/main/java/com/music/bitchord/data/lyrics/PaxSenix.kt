package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * The PaxSenix (LDDL) provider, called with the user's API key: `GET /lyrics?title=&artist=&duration=`
 * answers `{lrc}`; `GET /spotify/lyrics?…&wordByWord=0|1` answers Spotify's shape
 * (`{lyrics: {syncType, lines: [{startTimeMs, words}]}}`), or `{lrc}` with word tags when asked word by word.
 */
object PaxSenix {
    private const val BASE = "https://paxsenix.example"

    /** The key the settings hold; sent as a bearer token. */
    @Volatile var apiKey: String = ""

    private fun headers() = if (apiKey.isBlank()) emptyMap() else mapOf("Authorization" to "Bearer $apiKey")

    fun lyrics(durationMs: Long, title: String, artist: String): List<LyricLine>? {
        val body = lyricsGet("$BASE/lyrics?" + query("title" to title, "artist" to artist, "duration" to durationMs / 1000), headers())
            ?: return null
        return lrcLines(JSONObject(body).optString("lrc"))
    }

    /** Spotify's lyrics of the track; [wordByWord] 1 asks for word timing. */
    fun spotifyLyrics(title: String, artist: String, durationMs: Long, wordByWord: Int): List<LyricLine>? {
        val params = query("title" to title, "artist" to artist, "duration" to durationMs / 1000, "wordByWord" to wordByWord)
        val json = JSONObject(lyricsGet("$BASE/spotify/lyrics?$params", headers()) ?: return null)
        if (json.has("lrc")) return lrcLines(json.optString("lrc"))
        val lyrics = json.optJSONObject("lyrics") ?: return null
        val lines = lyrics.optJSONArray("lines") ?: return null
        val synced = lyrics.optString("syncType") != "UNSYNCED"
        return (0 until lines.length()).map { lines.getJSONObject(it) }
            .map { LyricLine(if (synced) it.optString("startTimeMs").toLongOrNull() ?: 0L else 0L, it.optString("words").replace("♪", "").trim()) }
            .takeIf { it.isNotEmpty() }
    }
}

/** A key as pasted: blanks around it and a leading "Bearer " dropped, since the header adds its own. */
fun normalizePaxSenixApiKey(key: String): String = key.trim().removePrefix("Bearer ").trim()
