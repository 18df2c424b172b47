package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * The Unison lyrics API and the servers that speak it (Lyrics API, QQ Music):
 * `GET {url}?title=&artist=&album=&duration=` answers `{lrc, plain}`.
 */
object Unison {
    fun lyrics(durationMs: Long, title: String, artist: String, album: String): List<LyricLine>? =
        lyrics(durationMs, "https://unison.example/getLyrics", title, artist, album)

    fun lyrics(durationMs: Long, url: String, title: String, artist: String, album: String): List<LyricLine>? {
        val body = lyricsGet("$url?" + query("title" to title, "artist" to artist, "album" to album.ifBlank { null }, "duration" to durationMs / 1000))
            ?: return null
        val json = JSONObject(body)
        return lrcLines(json.optString("lrc").takeIf { !json.isNull("lrc") })
            ?: plainLines(json.optString("plain").takeIf { !json.isNull("plain") })
    }
}
