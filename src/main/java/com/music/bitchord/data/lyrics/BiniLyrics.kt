package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * The BiniLyrics provider, which also identifies tracks: `GET /search?title=&artist=&album=&duration=`
 * lists catalogue tracks with their ISRC (`{results: [{id, title, artist, album, durationMs, isrc}]}`),
 * `GET /lyrics/{id}` gives one track's lyrics (`{isrc, lrc}`, LRC with word tags when word-synced).
 */
object BiniLyrics {
    private const val BASE = "https://binilyrics.example"

    /** A catalogue track matched to the one playing. */
    data class Hit(val id: String, val isrc: String?, val title: String, val artist: String, val durationMs: Long)

    /** Lyrics found for a track, with the ISRC the provider knows it by. */
    data class Match(val isrc: String?, val lines: List<LyricLine>)

    /** The catalogue track closest in length to [durationMs] (within 3 s), or null. */
    fun search(durationMs: Long, title: String, artist: String, album: String): Hit? {
        val body = lyricsGet("$BASE/search?" + query("title" to title, "artist" to artist, "album" to album.ifBlank { null }, "duration" to durationMs / 1000))
            ?: return null
        val results = JSONObject(body).optJSONArray("results") ?: return null
        return (0 until results.length()).map { results.getJSONObject(it) }
            .map { Hit(it.getString("id"), it.optString("isrc").ifBlank { null }, it.optString("title"), it.optString("artist"), it.optLong("durationMs")) }
            .filter { durationMs <= 0 || it.durationMs <= 0 || kotlin.math.abs(it.durationMs - durationMs) <= 3_000 }
            .minByOrNull { kotlin.math.abs(it.durationMs - durationMs) }
    }

    /** The lyrics of [hit], loaded through the lookup's shared [documents]. */
    suspend fun match(hit: Hit, documents: suspend (String) -> String?): Match? {
        val json = JSONObject(documents("$BASE/lyrics/${hit.id}") ?: return null)
        val lines = lrcLines(json.optString("lrc")) ?: return null
        return Match(json.optString("isrc").ifBlank { hit.isrc }, lines)
    }

    /** Searches for the track, then loads its lyrics. */
    suspend fun lyrics(
        title: String,
        artist: String,
        durationMs: Long,
        album: String,
        isrc: String?,
        documents: suspend (String) -> String?,
    ): Match? {
        val hit = search(durationMs, title, artist, album) ?: return null
        return match(if (hit.isrc == null && isrc != null) hit.copy(isrc = isrc) else hit, documents)
    }

    /**
     * Identifies a local file by its name ("Artist - Title.ext") and length; the [path] and
     * [trackId] only name it.
     */
    fun identify(path: String, trackId: String, fileName: String, durationMs: Long): Hit? {
        val name = fileName.substringBeforeLast('.').trim()
        val artist = name.substringBefore(" - ", "").trim()
        val title = name.substringAfter(" - ").trim()
        return search(durationMs, title, artist, "")
    }
}
