/*
 * Signs and posts Last.fm API calls: each public method builds its own parameter map, and call
 * adds the API key, the md5 signature and the json format, posts it as a form to endpoint on the
 * IO dispatcher and turns the reply into a Result. The key and secret must be set through
 * initialize or configure before any call. Otherwise call fails inside the Result with an
 * IllegalStateException. The settings live in volatile fields that any thread may read.
 */
package com.music.bitchord.data.scrobbling

import com.music.bitchord.data.Http
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import java.security.MessageDigest

/**
 * Last.fm's scrobbling API (2.0): mobile-session login, now playing and scrobbles. Calls are signed
 * with the API secret as the API asks (md5 over the sorted parameters and the secret) and go to
 * [endpoint], which the settings can point at another server.
 */
object LastFM {

    /** The answer of auth.getMobileSession. */
    class Session(val name: String, val key: String)
    class Auth(val session: Session)

    class LastFmException(val code: Int, message: String) : Exception(message)

    /**
     * Only configure changes this, and it uses the default server when it is given a blank value.
     */
    @Volatile var endpoint: String = "https://ws.audioscrobbler.com/2.0/"
        private set
    @Volatile private var apiKey: String = ""
    @Volatile private var secret: String = ""
    /**
     * Holds null when configure gets a null or blank key, so callers that read it treat the user
     * as not logged in.
     */
    @Volatile var sessionKey: String? = null
        private set

    fun initialize(apiKey: String, secret: String) {
        // Trimming keeps stray whitespace out of both the api_key field and the signed text.
        this.apiKey = apiKey.trim()
        this.secret = secret.trim()
    }

    fun configure(endpoint: String, apiKey: String, secret: String, sessionKey: String?) {
        this.endpoint = endpoint.ifBlank { "https://ws.audioscrobbler.com/2.0/" }
        initialize(apiKey, secret)
        this.sessionKey = sessionKey?.takeIf { it.isNotBlank() }
    }

    suspend fun getMobileSession(username: String, password: String): Result<Auth> =
        call(mapOf("method" to "auth.getMobileSession", "username" to username, "password" to password))
            .mapCatching { json ->
                val s = json.getJSONObject("session")
                // A missing session, name or key throws JSONException, which mapCatching turns
                // into a failed Result.
                Auth(Session(s.getString("name"), s.getString("key")))
            }

    suspend fun updateNowPlaying(
        sessionKey: String,
        track: String,
        artist: String,
        album: String?,
        durationSec: Int?,
    ): Result<Unit> = call(
        buildMap {
            put("method", "track.updateNowPlaying")
            put("sk", sessionKey)
            put("track", track)
            put("artist", artist)
            // The album is left out when it is null or blank, and the duration when it is null or
            // not positive: 0 sends no duration.
            if (!album.isNullOrBlank()) put("album", album)
            if (durationSec != null && durationSec > 0) put("duration", durationSec.toString())
        },
    ).map { }

    suspend fun scrobble(
        sessionKey: String,
        track: String,
        artist: String,
        album: String?,
        timestamp: Int,
    ): Result<Unit> = call(
        buildMap {
            put("method", "track.scrobble")
            put("sk", sessionKey)
            put("track", track)
            put("artist", artist)
            if (!album.isNullOrBlank()) put("album", album)
            // The timestamp is sent in whole seconds as decimal text.
            put("timestamp", timestamp.toString())
        },
    ).map { }

    /** The signature Last.fm asks for: md5 of the sorted name+value pairs followed by the secret. */
    fun signature(params: Map<String, String>, secret: String): String {
        // For instance, {method=x, api_key=k} sorts to "api_keykmethodx", and the secret is
        // appended before hashing.
        val text = params.toSortedMap().entries.joinToString("") { it.key + it.value } + secret
        return MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    private suspend fun call(params: Map<String, String>): Result<JSONObject> = withContext(Dispatchers.IO) {
        runCatching {
            check(apiKey.isNotBlank() && secret.isNotBlank()) { "Last.fm API key and secret are not set" }
            // api_key goes in before signing so that it is covered by the signature. api_sig and
            // format are added afterwards and stay outside it.
            val signed = params + ("api_key" to apiKey)
            val form = FormBody.Builder()
            signed.forEach { (k, v) -> form.add(k, v) }
            form.add("api_sig", signature(signed, secret))
            form.add("format", "json")
            val request = Request.Builder().url(endpoint).post(form.build()).build()
            // execute blocks the thread, which is why this runs on the IO dispatcher, and use
            // closes the response.
            Http.client.newCall(request).execute().use { response ->
                val body = response.body.string()
                // A body that is not JSON becomes a LastFmException carrying the HTTP status code.
                val json = runCatching { JSONObject(body) }.getOrNull()
                    ?: throw LastFmException(response.code, "Last.fm answered HTTP ${response.code}")
                // The API's error field is checked before the HTTP status, so an error reply on a
                // 4xx reports Last.fm's own code and message.
                if (json.has("error")) {
                    throw LastFmException(json.optInt("error"), json.optString("message", "Last.fm error"))
                }
                // This is reached only for a non-2xx reply whose JSON has no error field.
                if (!response.isSuccessful) throw LastFmException(response.code, "Last.fm answered HTTP ${response.code}")
                json
            }
        }
    }
}
