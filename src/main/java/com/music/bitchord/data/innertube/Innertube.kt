package com.music.bitchord.data.innertube

import com.music.bitchord.data.Http
import com.music.bitchord.data.PlaylistAction
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.Song
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.security.MessageDigest
import java.util.Locale

/**
 * Client of YouTube Music's InnerTube API (`/youtubei/v1/…`): the signed-in cookie, the session
 * scope and channel, and the requests the repository builds on.
 */
object Innertube {

    /** Used when no session scope has been set up yet. */
    const val DEFAULT_CLIENT_VERSION = "1.20250101.01.00"

    /**
     * Where the API is served. The system property `bitchord.innertube.url` points it elsewhere
     * (e.g. at a local stand-in for runs and tests).
     */
    @Volatile
    var baseUrl: String = System.getProperty("bitchord.innertube.url")?.trimEnd('/') ?: "https://music.youtube.com"

    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    /**
     * JSON bodies go out as text and non-2xx answers fail; a 2xx answer is read as a JsonObject.
     */
    private val JsonBodies = createClientPlugin("InnertubeJson") {
        transformRequestBody { _, body, _ ->
            if (body is JsonElement) TextContent(body.toString(), ContentType.Application.Json) else null
        }
        transformResponseBody { response, _, requestedType ->
            if (requestedType.type != JsonObject::class) return@transformResponseBody null
            val text = response.bodyAsText()
            if (!response.status.isSuccess()) throw InnertubeException(response.status.value, text.take(200))
            json.parseToJsonElement(text) as JsonObject
        }
    }

    val client: HttpClient by lazy {
        HttpClient(OkHttp) {
            engine { preconfigured = Http.client }
            install(JsonBodies)
        }
    }

    class InnertubeException(val status: Int, message: String) : Exception("HTTP $status: $message")

    @Volatile
    private var _cookie: String? = null

    /** The signed-in account's cookie; null when signed out. */
    val cookie: String? get() = _cookie

    fun setCookie(value: String?) {
        _cookie = value?.takeIf { it.isNotBlank() }
        // A new cookie starts a new session scope.
        scope = null
        _sessionGeneration.update { it + 1 }
    }

    @Volatile
    var visitorData: String? = null

    private val _sessionGeneration = MutableStateFlow(0)

    /** Bumped whenever the cookie or the channel acted for changes. */
    val sessionGeneration: StateFlow<Int> = _sessionGeneration

    /** The app's language as a BCP 47 tag; set at start-up. */
    var appLanguage: () -> String = { Locale.getDefault().toLanguageTag() }

    /** The `hl` sent with each request. */
    val currentLanguage: String get() = appLanguage().ifBlank { "en" }

    val acceptLanguageHeader: String
        get() = currentLanguage.let { if (it.substringBefore('-') == "en") it else "$it,en;q=0.8" }

    /** The `gl` region searches and feeds are asked for. */
    @get:JvmName("searchRegionValue")
    val searchRegion: String get() = Locale.getDefault().country.ifBlank { "US" }

    fun getSearchRegion(): String = searchRegion

    /** What a signed-in session sends with each request. */
    class SessionScope(
        val clientVersion: String,
        val pageId: String?,
        val dataSyncId: String?,
        val authUser: Int,
    )

    /** A brand channel picked in place of the account's own. */
    data class Channel(val pageId: String?, val dataSyncId: String?, val authUser: Int)

    @Volatile
    var scope: SessionScope? = null

    @Volatile
    var channelOverride: Channel? = null

    fun selectChannel(pageId: String?, dataSyncId: String?, authUser: Int) {
        channelOverride = Channel(pageId, dataSyncId, authUser)
        scope = null
        _sessionGeneration.update { it + 1 }
    }

    fun authUserFor(session: SessionScope?): String =
        (channelOverride?.authUser ?: session?.authUser ?: 0).toString()

    /** The SAPISID (or its secure twin) value of [cookie]. */
    fun sapisidFrom(cookie: String): String? {
        val pairs = cookie.split(';').map { it.trim() }
            .associate { it.substringBefore('=') to it.substringAfter('=', "") }
        return (pairs["SAPISID"] ?: pairs["__Secure-3PAPISID"])?.takeIf { it.isNotEmpty() }
    }

    /** The `SAPISIDHASH` Authorization value for [origin], bound to the current second. */
    fun sapisidHash(sapisid: String, origin: String): String {
        val now = System.currentTimeMillis() / 1000
        val digest = MessageDigest.getInstance("SHA-1").digest("$now $sapisid $origin".toByteArray())
        return "SAPISIDHASH ${now}_" + digest.joinToString("") { "%02x".format(it) }
    }

    /** The current session scope, set up on first use. */
    suspend fun ensureSessionScope(): SessionScope {
        scope?.let { return it }
        val channel = channelOverride
        return SessionScope(DEFAULT_CLIENT_VERSION, channel?.pageId, channel?.dataSyncId, channel?.authUser ?: 0)
            .also { scope = it }
    }

    /** The session scope of a signed-in account; throws when signed out. */
    suspend fun requireSession(): SessionScope {
        check(cookie != null) { "Sign in to YouTube Music first" }
        return ensureSessionScope()
    }

    /** Starts a new session scope for the current cookie and channel. */
    suspend fun refreshAccountInfo() {
        scope = null
        if (cookie != null) ensureSessionScope()
    }

    /** Runs [block] up to [times] times, 500 ms apart, and rethrows the last failure. */
    suspend fun <T> withRetry(times: Int, block: suspend () -> T): T {
        var last: Throwable? = null
        repeat(times) { attempt ->
            try {
                return block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                last = e
                if (attempt < times - 1) delay(500)
            }
        }
        throw last ?: IllegalStateException("no attempt")
    }

    /** POSTs to `youtubei/v1/[endpoint]` with the session's context and [body]'s fields. */
    suspend fun postMusic(
        endpoint: String,
        query: Map<String, String> = emptyMap(),
        region: String = searchRegion,
        clientName: String = "WEB_REMIX",
        body: JsonObjectBuilder.() -> Unit = {},
    ): JsonObject {
        val session = ensureSessionScope()
        val response = postMusicResponse(endpoint, query, session.clientVersion, session, body, region, clientName)
        (response["responseContext"] as? JsonObject)?.get("visitorData")?.let {
            if (visitorData == null) visitorData = (it as? kotlinx.serialization.json.JsonPrimitive)?.content
        }
        return response
    }

    suspend fun browse(browseId: String, params: String? = null): JsonObject =
        postMusic("browse") {
            put("browseId", browseId)
            if (params != null) put("params", params)
        }

    suspend fun browseContinuation(token: String): JsonObject =
        postMusic("browse", mapOf("ctoken" to token, "continuation" to token, "type" to "next"))

    /** The watch panel (`next`) for [videoId], in [playlistId] when given. */
    suspend fun next(videoId: String?, playlistId: String? = null, params: String? = null): JsonObject =
        postMusic("next") {
            videoId?.let { put("videoId", it) }
            playlistId?.let { put("playlistId", it) }
            params?.let { put("params", it) }
            put("isAudioOnly", true)
        }

    suspend fun search(query: String, params: String?, anon: Boolean): JsonObject =
        if (anon) {
            postMusicResponse("search", emptyMap(), scope?.clientVersion ?: DEFAULT_CLIENT_VERSION, null, {
                put("query", query)
                if (params != null) put("params", params)
            }, searchRegion)
        } else {
            postMusic("search") {
                put("query", query)
                if (params != null) put("params", params)
            }
        }

    /** The player response for [videoId] (formats and their stream URLs), asked as the client [clientName]. */
    suspend fun player(videoId: String, clientName: String = "WEB_REMIX"): JsonObject =
        postMusic("player", clientName = clientName) { InnertubeLambda21(videoId, null, 0).invoke(this) }

    suspend fun accountSwitcher(): JsonObject = postMusic("account/account_switcher")

    /** One edit of a playlist: the body fields set by `put` plus its actions. */
    sealed class EditAction {
        abstract fun toAction(): PlaylistAction

        data class Remove(val videoId: String, val setVideoId: String? = null) : EditAction() {
            override fun toAction() = PlaylistAction("ACTION_REMOVE_VIDEO", setVideoId = setVideoId, removedVideoId = videoId)
        }

        data class Add(val videoId: String) : EditAction() {
            override fun toAction() = PlaylistAction("ACTION_ADD_VIDEO", addedVideoId = videoId)
        }
    }

    class PlaylistEdit internal constructor() {
        internal val fields = LinkedHashMap<String, JsonElement>()
        var actions: List<PlaylistAction> = emptyList()

        fun put(key: String, element: JsonElement?) {
            fields[key] = element ?: JsonNull
        }
    }

    /**
     * Edits [playlistId]: [edit] sets body fields or `actions`, or returns a list of [EditAction]s.
     */
    suspend fun editPlaylist(playlistId: String, edit: PlaylistEdit.() -> Any?): JsonObject {
        requireSession()
        val request = PlaylistEdit()
        val returned = (request.edit() as? List<*>)?.filterIsInstance<EditAction>()?.map { it.toAction() }.orEmpty()
        val actions = request.actions + returned
        return postMusic("browse/edit_playlist") {
            put("playlistId", playlistId.removePrefix("VL"))
            request.fields.forEach { (k, v) -> put(k, v) }
            if (actions.isNotEmpty()) {
                put("actions", json.encodeToJsonElement(ListSerializer(PlaylistAction.serializer()), actions))
            }
        }
    }

    suspend fun addToPlaylist(playlistId: String, videoIds: List<String>): JsonObject =
        editPlaylist(playlistId) { videoIds.map { EditAction.Add(it) } }

    /** Creates a playlist and returns its id. */
    suspend fun createPlaylist(title: String, privacy: PlaylistPrivacy, videoIds: List<String>): String {
        requireSession()
        val response = postMusic("playlist/create") {
            put("title", title)
            put("privacyStatus", privacy.name)
            if (videoIds.isNotEmpty()) putJsonArray("videoIds") { videoIds.forEach { add(it) } }
        }
        return (response["playlistId"] as? kotlinx.serialization.json.JsonPrimitive)?.content
            ?: error("no playlist id in the answer")
    }

    /** Saves ([saved]) or removes a playlist from the library. */
    suspend fun ratePlaylist(playlistId: String, saved: Boolean) {
        requireSession()
        postMusic(if (saved) "like/like" else "like/removelike") {
            put("target", kotlinx.serialization.json.buildJsonObject { put("playlistId", playlistId.removePrefix("VL")) })
        }
    }

    suspend fun setSubscribed(channelId: String, subscribed: Boolean) {
        requireSession()
        postMusic(if (subscribed) "subscription/subscribe" else "subscription/unsubscribe") {
            putJsonArray("channelIds") { add(channelId) }
        }
    }

    /** Songs of a browse page (album or playlist), first page only. */
    suspend fun browseSongs(browseId: String): List<Song> =
        InnertubeParser.parsePlaylistShelf(browse(browseId))?.songs.orEmpty()

    suspend fun playlistSongs(playlistId: String): List<Song> =
        browseSongs(if (playlistId.startsWith("VL")) playlistId else "VL$playlistId")

    /** The shelves of a mood or genre page. */
    suspend fun browseMood(browseId: String, params: String? = null): List<HomeShelf> =
        InnertubeParser.parseHome(browse(browseId, params))

    suspend fun browseMood(mood: MoodGenre): List<HomeShelf> = browseMood(mood.browseId, mood.params)
}
