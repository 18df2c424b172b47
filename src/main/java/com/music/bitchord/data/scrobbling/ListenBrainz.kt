/*
 * Builds a ListenBrainz listen as JSON from a Song and posts it with the user token on the IO
 * dispatcher. submitListen and submitPlayingNow differ only in the listen_type and in whether
 * listened_at is set. Network errors and non-2xx replies come back as a failed Result.
 */
package com.music.bitchord.data.scrobbling

import com.music.bitchord.data.Http
import com.music.bitchord.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * ListenBrainz listen submission (`POST /1/submit-listens` with the user token). The server is
 * ListenBrainz's own unless the system property `bitchord.listenbrainz.url` names another.
 */
object ListenBrainz {

    /**
     * This is read again on every access. Trailing slashes are trimmed, so a configured "…/" does
     * not produce a double slash before /1/submit-listens.
     */
    val baseUrl: String
        get() = (System.getProperty("bitchord.listenbrainz.url") ?: "https://api.listenbrainz.org").trimEnd('/')

    /** The first name of a credit such as "A, B & C feat. D". */
    fun primaryArtist(artist: String): String =
        artist.split(", ", " & ", " feat. ", " ft. ", " x ", " and ").first().trim().ifEmpty { artist }

    /** A listen that started at [startMs]; [durationMs] is sent when known. */
    suspend fun submitListen(
        token: String,
        song: Song,
        startMs: Long,
        durationMs: Long?,
        primaryArtistOnly: Boolean = false,
    ): Result<Unit> = submit(token, "single", listen(song, startMs / 1000, durationMs, primaryArtistOnly))

    /**
     * A playing_now listen carries no listened_at.
     */
    suspend fun submitPlayingNow(
        token: String,
        song: Song,
        durationMs: Long?,
        primaryArtistOnly: Boolean = false,
    ): Result<Unit> = submit(token, "playing_now", listen(song, null, durationMs, primaryArtistOnly))

    private fun listen(song: Song, listenedAt: Long?, durationMs: Long?, primaryArtistOnly: Boolean): JSONObject {
        val info = JSONObject()
            .put("submission_client", "BitChord")
            .put("origin_url", "https://music.youtube.com/watch?v=" + song.videoId)
        // duration_ms is sent only when it is known and positive.
        if (durationMs != null && durationMs > 0) info.put("duration_ms", durationMs)
        val meta = JSONObject()
            .put("artist_name", if (primaryArtistOnly) primaryArtist(song.artist) else song.artist)
            .put("track_name", song.title)
            .put("additional_info", info)
        // release_name is left out when the album is null or blank.
        song.albumName?.takeIf { it.isNotBlank() }?.let { meta.put("release_name", it) }
        val listen = JSONObject().put("track_metadata", meta)
        // listened_at is in seconds: a start of 90_500 ms becomes 90.
        if (listenedAt != null) listen.put("listened_at", listenedAt)
        return listen
    }

    private suspend fun submit(token: String, type: String, listen: JSONObject): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The payload is an array that holds this single listen.
                val body = JSONObject().put("listen_type", type).put("payload", JSONArray().put(listen))
                // The token is trimmed and sent after the "Token " scheme word.
                val request = Request.Builder()
                    .url("$baseUrl/1/submit-listens")
                    .header("Authorization", "Token " + token.trim())
                    .post(body.toString().toRequestBody("application/json".toMediaType()))
                    .build()
                // A 2xx reply returns Unit without its body being read.
                Http.client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        // Reading the error is best effort. A body that is not JSON gives null,
                        // and the message then has no detail.
                        val error = runCatching { JSONObject(response.body.string()).optString("error") }.getOrNull()
                        // For instance, a 401 carrying an error text gives "ListenBrainz answered
                        // HTTP 401: " followed by that text.
                        throw IllegalStateException("ListenBrainz answered HTTP ${response.code}" +
                            (error?.takeIf { it.isNotBlank() }?.let { ": $it" } ?: ""))
                    }
                }
            }
        }
}
