package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * Genius: the search API (`GET https://api.genius.com/search?q=` answers
 * `{response: {hits: [{result: {url, title, primary_artist: {name}}}]}}`) finds the song's page,
 * whose `<div data-lyrics-container="true">` blocks hold the plain lyrics, lines split by `<br>`.
 */
object Genius {
    private val CONTAINER = Regex("""<div data-lyrics-container="true"[^>]*>(.*?)</div>""", RegexOption.DOT_MATCHES_ALL)
    private val TAG = Regex("""<[^>]+>""")

    fun lyrics(title: String, artist: String): List<LyricLine>? {
        val hits = JSONObject(lyricsGet("https://api.genius.com/search?" + query("q" to "$title $artist")) ?: return null)
            .optJSONObject("response")?.optJSONArray("hits") ?: return null
        val song = (0 until hits.length()).mapNotNull { hits.getJSONObject(it).optJSONObject("result") }
            .firstOrNull { it.optJSONObject("primary_artist")?.optString("name").equals(artist, ignoreCase = true) }
            ?: return null
        val page = lyricsGet(song.optString("url").ifBlank { return null }) ?: return null
        val text = CONTAINER.findAll(page).joinToString("\n") { block ->
            TAG.replace(block.groupValues[1].replace(Regex("""<br\s*/?>"""), "\n"), "")
        }
        return plainLines(text.replace("&#x27;", "'").replace("&#39;", "'").replace("&quot;", "\"").replace("&amp;", "&").trim())
    }
}
