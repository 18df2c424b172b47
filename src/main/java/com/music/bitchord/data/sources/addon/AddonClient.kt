package com.music.bitchord.data.sources.addon

import com.music.bitchord.data.Http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/** An addon call that failed; [code] is the HTTP status, 0 when there was none. */
open class AddonException(message: String, val code: Int = 0) : Exception(message)

/** The addon has no such resource (HTTP 404). */
class AddonNotFound(message: String) : AddonException(message, 404)

/** The addon cannot answer for now (network failure, 5xx, or its auth bridge is down). */
class AddonUnavailable(message: String, code: Int = 0) : AddonException(message, code)

/**
 * The HTTP side of one addon at [baseUrl]: `/manifest.json`, `/search?q=` and `/stream/{id}`.
 * When [authRequired] is set, calls carry the headers [AddonAuth] issues for the addon's host.
 */
class AddonClient(baseUrl: String) {
    val baseUrl: String = baseUrl.trim().removeSuffix("/manifest.json").trimEnd('/')
    val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
    @Volatile var authRequired: Boolean = false

    /** The body of a GET on [url]; HTTP failures become [AddonException]s. */
    suspend fun body(url: String): String = withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(url).header("Accept", "application/json")
        if (authRequired) {
            AddonAuth.headersFor(url.toHttpUrl().host, null).forEach { (k, v) -> builder.header(k, v) }
        }
        val response = try {
            Http.client.newCall(builder.build()).execute()
        } catch (e: java.io.IOException) {
            throw AddonUnavailable("Addon unreachable: ${e.message}")
        }
        response.use {
            val text = it.body.string()
            when {
                it.code == 404 -> throw AddonNotFound("Not found: ${redact(url)}")
                it.code >= 500 -> throw AddonUnavailable("Addon answered HTTP ${it.code}", it.code)
                !it.isSuccessful -> throw AddonException("Addon answered HTTP ${it.code}", it.code)
            }
            text
        }
    }

    suspend fun manifest(): AddonManifest = json.decodeFromString(body("$baseUrl/manifest.json"))

    suspend fun search(query: String): List<AddonTrack> {
        val url = "$baseUrl/search".toHttpUrl().newBuilder().addQueryParameter("q", query).build().toString()
        return json.decodeFromString<AddonSearchResponse>(body(url)).tracks
    }

    /** The stream of [trackId]; [quality] is one of the manifest's quality values, when it has any. */
    suspend fun stream(trackId: String, quality: String?, stereo: Boolean = false): AddonStream {
        val url = "$baseUrl/stream/".toHttpUrl().newBuilder().addPathSegment(trackId).apply {
            if (quality != null) addQueryParameter("quality", quality)
            if (stereo) addQueryParameter("mix", "stereo")
        }.build().toString()
        return json.decodeFromString(body(url))
    }

    companion object {
        /** [url] without its query and user info, for logs: addon URLs often carry keys. */
        fun redact(url: String): String =
            url.substringBefore('?').replace(Regex("//[^/@]*@"), "//")
    }
}
