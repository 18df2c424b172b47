@file:JvmName("RedactModuleUrlKt")

package com.music.bitchord.download

/** [url] for the log: its query string, which may carry keys, is left out. */
fun redactModuleUrl(url: String): String {
    val query = url.indexOf('?')
    return if (query < 0) url else url.substring(0, query) + "?…"
}
