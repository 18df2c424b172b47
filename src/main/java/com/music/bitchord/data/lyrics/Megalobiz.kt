package com.music.bitchord.data.lyrics

/**
 * The Megalobiz LRC site: the search page (`GET /search/all?qry=`) links each LRC page
 * (`<a class="entity_name" href="/lrc/maker/…">`); the page holds the LRC in
 * `<span id="lrc_…_lyrics">`, its lines split by `<br>`.
 */
object Megalobiz {
    private const val BASE = "https://www.megalobiz.com"
    private val LINK = Regex("""<a class="entity_name"[^>]*href="(/lrc/maker/[^"]+)"""")
    private val LYRICS = Regex("""<span id="lrc_[^"]*_lyrics"[^>]*>(.*?)</span>""", RegexOption.DOT_MATCHES_ALL)

    fun read(artist: String, title: String): List<LyricLine>? {
        val search = lyricsGet("$BASE/search/all?" + query("qry" to "$artist $title")) ?: return null
        val path = LINK.find(search)?.groupValues?.get(1) ?: return null
        val page = lyricsGet(BASE + path) ?: return null
        val lrc = LYRICS.find(page)?.groupValues?.get(1) ?: return null
        return lrcLines(unescape(lrc.replace(Regex("""<br\s*/?>"""), "\n")))
    }

    private fun unescape(html: String): String =
        html.replace("&#39;", "'").replace("&#x27;", "'").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
}
