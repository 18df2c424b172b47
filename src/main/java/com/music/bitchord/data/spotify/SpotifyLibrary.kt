/*
 * Reads the signed-in user's Spotify playlists and each playlist's tracks through paged POSTs of
 * persisted GraphQL queries. authHeaders asks the start-up Auth for tokens once per listing. gql
 * posts one page with those headers and returns the parsed JSON object. fetchPlaylists and
 * fetchSpotifyTracks both walk pages by offset until a page comes back empty or totalCount is
 * reached. They drop any entry that lacks a needed field, and largestSource picks each entry's
 * widest image. If auth is unset or yields no tokens, every fetch throws before its first request.
 */
package com.music.bitchord.data.spotify

import com.music.bitchord.data.Http
import com.music.bitchord.data.objectAt
import com.music.bitchord.data.stringAt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The signed-in user's Spotify library over Spotify's web GraphQL endpoint: their playlists and the
 * tracks of one, for import and for the Android Auto browse tree. [baseUrl] comes from the system
 * property `bitchord.spotify.url` when set (the stand-in in stubs/spotify).
 */
object SpotifyLibrary {
    /** An access token and, when one was issued, the client token that goes with it. */
    data class Tokens(val accessToken: String, val clientToken: String?)

    /** Hands out the tokens of the Spotify sign-in, or null when signed out. */
    interface Auth {
        /**
         * A null result means signed out, and authHeaders turns it into an error.
         */
        suspend fun tokens(): Tokens?
    }

    /** Set at start-up. */
    var auth: Auth? = null

    /**
     * Trailing slashes are trimmed so that "$baseUrl/pathfinder/v1/query" has a single slash.
     */
    var baseUrl: String =
        System.getProperty("bitchord.spotify.url")?.trimEnd('/') ?: "https://api-partner.spotify.com"

    private val json = Json { ignoreUnknownKeys = true }

    private const val LIBRARY_HASH = "973e511ca44261fda7eebac8b653155e7caee3675abb4fb110cc1b8c78b091c3"
    /**
     * This is sent as the page limit, but offsets advance by the number of items actually
     * returned, not by PAGE.
     */
    private const val PAGE = 50

    /** The headers every call carries; throws when nobody is signed in. */
    suspend fun authHeaders(): Map<String, String> {
        // Tokens are read once per listing, so every page of one fetch carries the same token.
        val tokens = auth?.tokens() ?: error("Not signed in to Spotify")
        return buildMap {
            put("Authorization", "Bearer ${tokens.accessToken}")
            // The client-token header is sent only when a client token was issued.
            tokens.clientToken?.let { put("client-token", it) }
        }
    }

    /** Runs the persisted query [operation] ([hash]) with [variables]; its whole answer. */
    suspend fun gql(operation: String, hash: String, variables: JsonObject, headers: Map<String, String>): JsonObject =
        withContext(Dispatchers.IO) {
            // Only the operation name and the hash under extensions.persistedQuery are sent, with
            // version 1; no query text goes in the body.
            val body = buildJsonObject {
                put("variables", variables)
                put("operationName", operation)
                putJsonObject("extensions") {
                    putJsonObject("persistedQuery") {
                        put("version", 1)
                        put("sha256Hash", hash)
                    }
                }
            }.toString().toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url("$baseUrl/pathfinder/v1/query").post(body)
                .apply { headers.forEach { (k, v) -> header(k, v) } }.build()
            // The body is read before the status check, and use closes the response even when the
            // check throws. Network errors from execute propagate unchanged.
            Http.client.newCall(request).execute().use {
                val text = it.body.string()
                if (!it.isSuccessful) error("Spotify answered HTTP ${it.code} to $operation")
                json.parseToJsonElement(text).jsonObject
            }
        }

    /** Every playlist in the user's library, then their Liked Songs. */
    suspend fun fetchPlaylists(): List<SpotifyPlaylist> {
        val headers = authHeaders()
        val all = mutableListOf<SpotifyPlaylist>()
        var offset = 0
        while (true) {
            val vars = buildJsonObject {
                put("filters", buildJsonArray {})
                put("textFilter", "")
                put("limit", PAGE)
                put("offset", offset)
                put("flatten", true)
            }
            // A missing data.me.libraryV3 throws, so no partial list is returned.
            val lib = gql("libraryV3", LIBRARY_HASH, vars, headers)
                .objectAt("data")?.objectAt("me")?.objectAt("libraryV3")
                ?: error("Spotify library response was empty")
            // A page without items counts as empty and ends the loop.
            val items = lib["items"] as? JsonArray ?: JsonArray(emptyList())
            all += items.mapNotNull { raw ->
                val item = (raw as? JsonObject)?.objectAt("item") ?: return@mapNotNull null
                val data = item.objectAt("data") ?: return@mapNotNull null
                // Library entries of any other __typename are skipped.
                if (data.stringAt("__typename") != "Playlist") return@mapNotNull null
                val uri = item.stringAt("_uri") ?: return@mapNotNull null
                // Entries with a missing or blank name are dropped.
                val name = data.stringAt("name")?.ifBlank { null } ?: return@mapNotNull null
                // The id is the uri's last segment, so "spotify:playlist:abc" gives "abc".
                SpotifyPlaylist(
                    id = uri.substringAfterLast(':'),
                    name = name,
                    owner = data.objectAt("ownerV2")?.objectAt("data")?.stringAt("name"),
                    imageUrl = largestSource(data.objectAt("images")),
                )
            }
            // Example: with totalCount 120 and pages of 50, 50 and 20, the offset goes 50, 100,
            // 120, and the loop stops at 120.
            offset += items.size
            // Without totalCount, total equals the offset, so only one page is read.
            val total = (lib["totalCount"] as? JsonPrimitive)?.intOrNull ?: offset
            if (items.isEmpty() || offset >= total) break
        }
        // Liked Songs is always appended last with the id "liked", which fetchSpotifyTracks
        // recognises.
        all += SpotifyPlaylist("liked", "Liked Songs", null, null)
        return all
    }

    /** The tracks of playlist [playlistId], or of the Liked Songs for "liked", in order. */
    suspend fun fetchSpotifyTracks(playlistId: String): List<SpotifyTrack> {
        val headers = authHeaders()
        val liked = playlistId == "liked"
        val tracks = mutableListOf<SpotifyTrack>()
        var offset = 0
        while (true) {
            val vars = buildJsonObject {
                // The liked library takes no uri; only playlists name theirs.
                if (!liked) put("uri", "spotify:playlist:$playlistId")
                put("offset", offset)
                put("limit", PAGE)
            }
            val data = gql(if (liked) "fetchLibraryTracks" else "fetchPlaylist", "", vars, headers).objectAt("data")
            // Liked tracks sit at data.me.library.tracks, and playlist tracks at
            // data.playlistV2.content; a missing page throws below.
            val page = if (liked) data?.objectAt("me")?.objectAt("library")?.objectAt("tracks")
            else data?.objectAt("playlistV2")?.objectAt("content")
            page ?: error("Spotify playlist $playlistId was empty")
            val items = page["items"] as? JsonArray ?: JsonArray(emptyList())
            tracks += items.mapNotNull { raw ->
                val wrapper = raw as? JsonObject ?: return@mapNotNull null
                // A track may be wrapped under itemV2 or under track, and its fields are read from
                // that object's data.
                val track = (wrapper.objectAt("itemV2") ?: wrapper.objectAt("track"))?.objectAt("data")
                    ?: return@mapNotNull null
                val uri = track.stringAt("uri") ?: return@mapNotNull null
                // Artist names are joined with ", ", and a track with no artists gets an empty
                // string.
                val artists = (track.objectAt("artists")?.get("items") as? JsonArray).orEmpty()
                    .mapNotNull { (it as? JsonObject)?.objectAt("profile")?.stringAt("name") }
                val album = track.objectAt("albumOfTrack")
                // A track without a uri or a name is skipped.
                SpotifyTrack(
                    id = uri.substringAfterLast(':'),
                    title = track.stringAt("name") ?: return@mapNotNull null,
                    artist = artists.joinToString(", "),
                    album = album?.stringAt("name"),
                    durationMs = ((track.objectAt("trackDuration") ?: track.objectAt("duration"))
                        ?.get("totalMilliseconds") as? JsonPrimitive)?.longOrNull,
                    imageUrl = largestSource(album?.objectAt("coverArt")),
                )
            }
            // Pages stop by the same rule as fetchPlaylists: an empty page, or an offset reaching
            // totalCount, or a single page when totalCount is absent.
            offset += items.size
            val total = (page["totalCount"] as? JsonPrimitive)?.intOrNull ?: offset
            if (items.isEmpty() || offset >= total) break
        }
        // Tracks are returned in page order, and a track whose length is missing keeps a null
        // durationMs.
        return tracks
    }

    /** The URL of the widest of an image set's `sources`. */
    private fun largestSource(images: JsonObject?): String? =
        ((images?.get("items") as? JsonArray)?.firstOrNull() as? JsonObject ?: images)
            ?.get("sources").let { it as? JsonArray }.orEmpty()
            .mapNotNull { it as? JsonObject }
            .maxByOrNull { (it["width"] as? JsonPrimitive)?.intOrNull ?: 0 }
            ?.stringAt("url")
}
