/*
 * Runs one of several single-argument bodies that capture two optional strings, with the body
 * chosen by the integer given at construction. Most fill kotlinx JSON object builders for request
 * bodies. These put the first string under a fixed key, and add the second under params or gl only
 * when it is not null. Id 7 builds a full context object and reuses id 8 for its client part.
 * Other ids update a saved-collection map, match canvas artwork, or build a track-search URL that
 * carries a user token.
 */
package com.music.bitchord.download

import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.innertube.Innertube
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Two-string capturing lambdas merged into one class; [classId] selects the body. */
class DownloadsLambda7(
    val first: String?,
    val second: String?,
    val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0 -> {
                // Updates the thumbnail of the collection keyed by [first] when it changed.
                var current = p1 as Map<String?, SavedCollection>
                // Returns the same map when the key is absent or the thumbnail already equals
                // second. Otherwise it returns a new map with that entry replaced, and the input
                // map is left unchanged.
                val collection = current[first]
                if (collection != null && collection.thumbnailUrl != second) {
                    val updated = collection.copy(thumbnailUrl = second)
                    current = current + (first to updated)
                }
                return current
            }
            1, 2 -> return (p1 as CanvasArtwork).matches(first, second, first)
            3 -> {
                val builder = p1 as JsonObjectBuilder
                builder.put("query", first)
                if (second != null) {
                    builder.put("params", second)
                }
                return Unit
            }
            4 -> {
                val builder = p1 as JsonObjectBuilder
                builder.put("query", first)
                if (second != null) {
                    builder.put("params", second)
                }
                return Unit
            }
            5 -> {
                val builder = p1 as JsonObjectBuilder
                builder.put("browseId", first)
                if (second != null) {
                    builder.put("params", second)
                }
                return Unit
            }
            6, 8 -> {
                val builder = p1 as JsonObjectBuilder
                builder.put("clientName", "WEB_REMIX")
                builder.put("clientVersion", first)
                // The language and visitorData are read from Innertube each time the body runs,
                // and visitorData is added only when it is present. As a result, the same instance
                // can produce different bodies across calls.
                builder.put("hl", Innertube.currentLanguage)
                if (second != null) {
                    builder.put("gl", second)
                }
                val visitorData = Innertube.visitorData
                if (visitorData != null) {
                    builder.put("visitorData", visitorData)
                }
                return Unit
            }
            7 -> {
                val builder = p1 as JsonObjectBuilder
                // Delegates to a fresh instance with id 8 on the same strings, so the client
                // object gets the same fields that id 6 writes.
                builder.putJsonObject("client") { DownloadsLambda7(first, second, 8).invoke(this) }
                builder.put("user", buildJsonObject { put("lockedSafetyMode", false) })
                builder.put("request", buildJsonObject { put("useSsl", true) })
                return Unit
            }
            else -> {
                val token = p1 as String
                val builder = "https://apic.musixmatch.com/ws/1.1/track.search".toHttpUrl().newBuilder()
                builder.addQueryParameter("app_id", "MUSIXMATCH_APP_ID")
                builder.addQueryParameter("format", "json")
                builder.addQueryParameter("q_track", first)
                builder.addQueryParameter("q_artist", second)
                builder.addQueryParameter("f_has_lyrics", "1")
                builder.addQueryParameter("s_track_rating", "desc")
                builder.addQueryParameter("quorum_factor", "1")
                builder.addQueryParameter("page_size", "10")
                builder.addQueryParameter("page", "1")
                // OkHttp encodes each value. If first or second is null, the parameter name is
                // still added without a value, giving q_track instead of q_track=x.
                builder.addQueryParameter("usertoken", token)
                return builder.build()
            }
        }
    }
}
