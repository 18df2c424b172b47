package com.music.bitchord.data.canvas

import com.music.bitchord.data.Http
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Where the artwork and canvas services are served. Each names its own address; the system property
 * `bitchord.canvas.url` sends every one of them to one server instead, the service's host then
 * leading the path (`https://api.tidal.com/v1/…` becomes `{bitchord.canvas.url}/api.tidal.com/v1/…`).
 */
internal fun canvasUrl(url: String): String {
    val base = System.getProperty("bitchord.canvas.url")?.trimEnd('/') ?: return url
    return base + "/" + url.substringAfter("://")
}

/** The body of a GET (or, with [json], a POST) of [url], or null unless the server answers 200. */
internal fun canvasGet(url: String, headers: Map<String, String> = emptyMap(), json: String? = null): String? {
    val request = Request.Builder().url(canvasUrl(url)).apply {
        headers.forEach { (name, value) -> header(name, value) }
        if (json != null) post(json.toRequestBody("application/json".toMediaType()))
    }.build()
    return Http.client.newCall(request).execute().use { response ->
        if (response.code == 200) response.body.string() else null
    }
}

internal fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

/** Whether [found] names the same thing as [wanted], ignoring case and spacing. */
internal fun sameName(found: String, wanted: String): Boolean =
    found.trim().replace(Regex("""\s+"""), " ").equals(wanted.trim().replace(Regex("""\s+"""), " "), ignoreCase = true)
