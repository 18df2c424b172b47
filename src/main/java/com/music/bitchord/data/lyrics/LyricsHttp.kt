package com.music.bitchord.data.lyrics

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Where the lyric providers are served. Each provider names its own address; the system property
 * `bitchord.lyrics.url` sends every one of them to one server instead, the provider's host then
 * leading the path (`https://lrclib.net/api/get` becomes `{bitchord.lyrics.url}/lrclib.net/api/get`).
 */
internal fun lyricsUrl(url: String): String {
    val base = System.getProperty("bitchord.lyrics.url")?.trimEnd('/') ?: return url
    return base + "/" + url.substringAfter("://")
}

/** The body of a GET of [url] (through [lyricsUrl]), or null unless the server answers 200. */
fun lyricsGet(url: String, headers: Map<String, String> = emptyMap()): String? {
    val connection = URL(lyricsUrl(url)).openConnection() as HttpURLConnection
    connection.connectTimeout = 10_000
    connection.readTimeout = 15_000
    headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
    try {
        if (connection.responseCode != 200) return null
        return connection.inputStream.bufferedReader().use { it.readText() }
    } finally {
        connection.disconnect()
    }
}

/** A query string of [params], each value URL-encoded; null values are left out. */
internal fun query(vararg params: Pair<String, Any?>): String =
    params.filter { it.second != null }
        .joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value.toString(), "UTF-8") }

/** Credit and video tags that keep a title from matching: "(feat. …)", "[Official Video]" and the like. */
val CREDITS: List<Regex> = listOf(
    Regex("""[(\[]\s*(feat\.?|ft\.?|featuring|with|prod\.?)\s[^)\]]*[)\]]""", RegexOption.IGNORE_CASE),
    Regex("""\s(feat\.?|ft\.?|featuring)\s.*$""", RegexOption.IGNORE_CASE),
    Regex("""[(\[]\s*(official\s+)?(music\s+)?(video|audio|lyrics?|lyric video|visualizer|mv)\s*[)\]]""", RegexOption.IGNORE_CASE),
)

/** Runs of whitespace, collapsed to one space. */
val WHITESPACE = Regex("""\s+""")

/** Lines of plain text as untimed lyric lines; null when there is no text. */
internal fun plainLines(text: String?): List<LyricLine>? =
    text?.takeIf { it.isNotBlank() }?.lines()?.map { LyricLine(0L, it.trim()) }

/** LRC text as lyric lines; null when it holds no timed line. */
internal fun lrcLines(text: String?): List<LyricLine>? =
    text?.takeIf { it.isNotBlank() }?.let { LrcLib.parseLrc(it) }?.takeIf { it.isNotEmpty() }
