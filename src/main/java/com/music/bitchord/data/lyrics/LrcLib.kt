package com.music.bitchord.data.lyrics

import org.json.JSONObject

/**
 * The LRCLIB provider: `GET https://lrclib.net/api/get?track_name=&artist_name=&duration=` answers with
 * `syncedLyrics` (LRC) and `plainLyrics`. Also the app's LRC parser.
 */
object LrcLib {
    /** Synced lines when the server has them, else the plain text as untimed lines; null if none. */
    fun lyrics(durationMs: Long, title: String, artist: String): List<LyricLine>? {
        val params = query("track_name" to title, "artist_name" to artist, "duration" to (durationMs / 1000).takeIf { durationMs > 0 })
        val json = JSONObject(lyricsGet("https://lrclib.net/api/get?$params") ?: return null)
        val synced = json.optString("syncedLyrics").takeIf { !json.isNull("syncedLyrics") && it.isNotBlank() }
        if (synced != null) parseLrc(synced).takeIf { it.isNotEmpty() }?.let { return it }
        return plainLines(json.optString("plainLyrics").takeIf { !json.isNull("plainLyrics") })
    }

    private val LINE_TAG = Regex("""\[(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?]""")
    private val WORD_TAG = Regex("""<(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?>""")
    private val META_TAG = Regex("""^\[[a-zA-Z]+:.*]$""")

    /**
     * Parses LRC: each `[mm:ss.xx]` tag of a line gives that line at that time; `<mm:ss.xx>` tags
     * inside a line (enhanced LRC) time its words, each word ending where the next begins and the
     * last at the next line. Metadata tags such as `[ar:...]` are skipped; lines come out sorted.
     */
    fun parseLrc(text: String): List<LyricLine> {
        val raw = ArrayList<Pair<Long, String>>()
        for (rawLine in text.lines()) {
            val line = rawLine.trim()
            if (line.isEmpty() || META_TAG.matches(line)) continue
            var rest = line
            val times = ArrayList<Long>()
            while (true) {
                val m = LINE_TAG.matchAt(rest, 0) ?: break
                times += timeOf(m)
                rest = rest.substring(m.range.last + 1)
            }
            for (t in times) raw += t to rest.trim()
        }
        raw.sortBy { it.first }
        return raw.mapIndexed { index, (timeMs, body) ->
            val nextMs = raw.getOrNull(index + 1)?.first
            val tags = WORD_TAG.findAll(body).toList()
            if (tags.isEmpty()) return@mapIndexed LyricLine(timeMs, body)
            val words = ArrayList<LyricWord>()
            tags.forEachIndexed { i, tag ->
                val end = tags.getOrNull(i + 1)?.range?.first ?: body.length
                val word = body.substring(tag.range.last + 1, end).trim()
                if (word.isEmpty()) return@forEachIndexed
                val start = timeOf(tag)
                val until = tags.getOrNull(i + 1)?.let { timeOf(it) } ?: nextMs ?: (start + 1_000L)
                words += LyricWord(word, start, until)
            }
            LyricLine(timeMs, words.joinToString(" ") { it.text }, words, sungUntilMs = words.lastOrNull()?.endMs)
        }
    }

    private fun timeOf(m: MatchResult): Long {
        val (min, sec, frac) = m.destructured
        val fracMs = when (frac.length) {
            0 -> 0L
            1 -> frac.toLong() * 100
            2 -> frac.toLong() * 10
            else -> frac.toLong()
        }
        return min.toLong() * 60_000 + sec.toLong() * 1_000 + fracMs
    }
}
