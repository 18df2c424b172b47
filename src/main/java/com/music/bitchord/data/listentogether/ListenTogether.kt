package com.music.bitchord.data.listentogether

import android.content.SharedPreferences
import com.music.bitchord.data.model.Song
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.isSuccess
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.net.URI
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

typealias ListenTogetherState = ListenTogether.State
typealias ListenTogetherConnection = ListenTogether.Connection
typealias ListenTogetherSwitchPartyResult = ListenTogether.SwitchPartyResult

/**
 * Listen Together: a party of members who hear the same track at the same moment. A party lives
 * on a party server (the default one, or the custom server URL from the settings); members join
 * it over HTTP with a six-character code and then keep a socket open, over which the server sends
 * the party's state and the members send playback and host controls.
 */
object ListenTogether {

    enum class Connection { OFFLINE, CONNECTING, LIVE }

    data class State(
        val code: String? = null,
        val you: PartyMember? = null,
        val members: List<PartyMember> = emptyList(),
        val maxMembers: Int = 5,
        val playback: PartyPlayback = PartyPlayback(),
        val queue: PartyQueue = PartyQueue(),
        val hostOnlyControl: Boolean = false,
        val connection: Connection = Connection.OFFLINE,
        val clockSynced: Boolean = false,
        val roundTripMs: Long = 0L,
        val error: String? = null,
    ) {
        val inParty: Boolean get() = code != null
        val selfId: String? get() = you?.memberId
        val isHost: Boolean get() = you?.isHost == true

        /** Only the host steers playback while host-only control is on. */
        val controlsLocked: Boolean get() = inParty && hostOnlyControl && !isHost
    }

    sealed interface SwitchPartyResult {
        data class Success(val partyCode: String) : SwitchPartyResult

        data class TargetFailedNoParty(val error: String) : SwitchPartyResult
    }

    /** Estimates the server clock from ping round trips. */
    class PartyClock {
        @Volatile var offsetMs = 0L
            private set
        @Volatile var rttMs = 0L
            private set
        @Volatile var synced = false
            private set

        fun reset() {
            offsetMs = 0L
            rttMs = 0L
            synced = false
        }

        /** Keeps the sample with the shortest round trip seen, or a newer one not much slower. */
        fun sample(sentAt: Long, serverTime: Long, receivedAt: Long) {
            val rtt = (receivedAt - sentAt).coerceAtLeast(0L)
            if (!synced || rtt <= rttMs * 2 + 20) {
                offsetMs = serverTime + rtt / 2 - receivedAt
                rttMs = rtt
                synced = true
            }
        }

        fun serverNow(): Long = System.currentTimeMillis() + offsetMs
    }

    /** The default party server; the custom server URL in the settings replaces it. */
    const val defaultServer = "https://listen-together.example"

    lateinit var prefs: SharedPreferences

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true; explicitNulls = false }

    @PublishedApi
    internal val http: HttpClient by lazy { HttpClient(OkHttp) { install(WebSockets) } }

    val clock = PartyClock()

    /** HTTP base of the server holding the current party; null outside a party. */
    @Volatile var activePartyServerBase: String? = null
    @Volatile var token: String? = null

    val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /** The normalized custom server URL, "" for the default server. */
    val _customServer = MutableStateFlow("")
    val customServerUrl: StateFlow<String> = _customServer.asStateFlow()

    /** The server a new party would go to; "" while none answers. */
    val _effectiveIdleServer = MutableStateFlow(defaultServer)

    val _serverConnectionState = MutableStateFlow<ServerConnectionState>(ServerConnectionState.Checking)
    val serverConnectionState: StateFlow<ServerConnectionState> = _serverConnectionState.asStateFlow()

    val _serverStatus = MutableStateFlow(ListenTogetherServerStatus(ListenTogetherHealth.CHECKING))

    private val _activity = MutableStateFlow<List<String>>(emptyList())
    val activity: StateFlow<List<String>> = _activity.asStateFlow()

    private val _awaitingStart = MutableStateFlow(false)
    val awaitingStart: StateFlow<Boolean> = _awaitingStart.asStateFlow()

    /** Whether a Listen Together screen is on screen. */
    @JvmField @Volatile var isScreenActive = false

    val resolutionMutex = Mutex()
    var activeResolutionJob: Deferred<Any?>? = null
    var resolutionGeneration = 0L
    var healthMonitorJob: Job? = null

    private var socketJob: Job? = null
    @Volatile private var live: DefaultClientWebSocketSession? = null

    /** Party code to the time this device was kicked from it. */
    private val kicks = ConcurrentHashMap<String, Long>()

    fun effectiveIdleServerBase(): String = _effectiveIdleServer.value

    fun setScreenVisible(visible: Boolean) {
        isScreenActive = visible
    }

    fun nickname(): String = prefs.getString("nickname", "") ?: ""

    fun setNickname(name: String) {
        prefs.edit().putString("nickname", name).apply()
    }

    /**
     * Who this device is in a party: a user and device id kept in the party preferences and the
     * nickname. A blank nickname gives no identity.
     */
    fun identity(nickname: String): ListenTogetherIdentity? {
        val name = nickname.trim().ifBlank { return null }
        return ListenTogetherIdentity(storedId("user_id"), storedId("device_id"), name, prefs.getString("avatar", null))
    }

    private fun storedId(key: String): String =
        prefs.getString(key, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(key, it).apply() }

    /** The invite link for [code]; it names the party's server when that is not the default. */
    fun inviteLink(code: String): String =
        JamInviteLink.url(code, activePartyServerBase?.takeIf { it != defaultServer })

    /**
     * Checks a server URL typed by the user. Blank means the default server. The URL keeps only
     * scheme (http, https, ws or wss), host and port; scheme and host are lower-cased and a
     * trailing slash dropped.
     */
    fun parseAndNormalizeServerUrl(raw: String): ServerUrlValidationResult {
        val text = raw.trim()
        if (text.isEmpty()) return ServerUrlValidationResult.Valid("")
        if (text.any { it.isWhitespace() }) return ServerUrlValidationResult.Invalid(ServerUrlError.Whitespace)
        val uri = runCatching { URI(text) }.getOrNull()
            ?: return ServerUrlValidationResult.Invalid(ServerUrlError.Malformed)
        val scheme = uri.scheme?.lowercase()
        if (scheme !in setOf("http", "https", "ws", "wss")) {
            return ServerUrlValidationResult.Invalid(ServerUrlError.InvalidScheme)
        }
        val host = uri.host?.lowercase()
        if (host.isNullOrBlank()) return ServerUrlValidationResult.Invalid(ServerUrlError.InvalidHost)
        if (uri.port != -1 && uri.port !in 1..65535) return ServerUrlValidationResult.Invalid(ServerUrlError.InvalidPort)
        val path = uri.rawPath.orEmpty()
        if (path.contains("//") || path.contains("..")) return ServerUrlValidationResult.Invalid(ServerUrlError.InvalidPath)
        if (path.isNotEmpty() && path != "/") return ServerUrlValidationResult.Invalid(ServerUrlError.HasPath)
        if (uri.rawQuery != null) return ServerUrlValidationResult.Invalid(ServerUrlError.HasQuery)
        if (uri.rawFragment != null) return ServerUrlValidationResult.Invalid(ServerUrlError.HasFragment)
        val port = if (uri.port == -1) "" else ":${uri.port}"
        return ServerUrlValidationResult.Valid("$scheme://$host$port")
    }

    /** The HTTP base of a server URL; blank means the default server. */
    fun resolveHttpBase(url: String?): String {
        val base = url?.trim()?.trimEnd('/').orEmpty().ifBlank { defaultServer }
        return when {
            base.startsWith("wss://") -> "https://" + base.removePrefix("wss://")
            base.startsWith("ws://") -> "http://" + base.removePrefix("ws://")
            else -> base
        }
    }

    private fun socketBase(httpBase: String): String = when {
        httpBase.startsWith("https://") -> "wss://" + httpBase.removePrefix("https://")
        httpBase.startsWith("http://") -> "ws://" + httpBase.removePrefix("http://")
        else -> httpBase
    }

    /** Stores a validated custom server URL ("" for the default) and checks the servers again. */
    suspend fun setCustomServerUrl(normalizedUrl: String) {
        prefs.edit().putString("server_url", normalizedUrl).apply()
        _customServer.value = normalizedUrl
        val job = resolutionMutex.withLock {
            activeResolutionJob?.cancel()
            val nextGen = resolutionGeneration + 1L
            resolutionGeneration = nextGen
            scope.async { setCustomServerUrlNewJob(nextGen) }.also { activeResolutionJob = it }
        }
        job.await()
    }

    fun checkServers() {
        refreshServerHealth(true)
    }

    fun refreshServerHealth(showChecking: Boolean) {
        scope.launch(block = ListenTogetherRefreshServerHealth(showChecking))
    }

    /**
     * Probing is skipped while the party socket is live (the server is known to answer), and
     * while nothing is on screen outside a party or the network is metered.
     */
    fun shouldSkipIdleProbe(foreground: Boolean, socketLive: Boolean, inParty: Boolean, metered: Boolean?): Boolean =
        socketLive || (!foreground && !inParty) || (!foreground && metered == true)

    suspend fun monitorServerHealth() {
        while (currentCoroutineContext().isActive) {
            delay(60_000)
            val s = _state.value
            if (!shouldSkipIdleProbe(isScreenActive, s.connection == Connection.LIVE, s.inParty, null)) {
                refreshServerHealth(false)
            }
        }
    }

    /** Round trip of the server's health check in milliseconds, or null when it does not answer. */
    suspend fun probeHealthWithLatency(server: String, timeoutMs: Long): Long? =
        withTimeoutOrNull(timeoutMs) {
            runCatching {
                val started = System.nanoTime()
                val response = http.get(resolveHttpBase(server) + "/api/health")
                if (response.status.isSuccess()) (System.nanoTime() - started) / 1_000_000 else null
            }.getOrNull()
        }

    /**
     * The custom server when it answers, else the default one; results of a refresh that a newer
     * one replaced are dropped.
     */
    suspend fun resolveServerConnectionSerialized(showChecking: Boolean, generation: Long): Any? {
        if (showChecking && generation == resolutionGeneration) {
            _serverConnectionState.value = ServerConnectionState.Checking
            _serverStatus.value = ListenTogetherServerStatus(ListenTogetherHealth.CHECKING)
        }
        val custom = _customServer.value
        val customLatency = if (custom.isNotBlank()) probeHealthWithLatency(custom, 6_000L) else null
        val defaultLatency = if (customLatency == null) probeHealthWithLatency(defaultServer, 6_000L) else null
        val (connection, idle, latency) = when {
            customLatency != null -> Triple(ServerConnectionState.CustomOnline(customLatency), custom, customLatency)
            defaultLatency != null && custom.isNotBlank() ->
                Triple(ServerConnectionState.CustomFallback(defaultLatency), defaultServer, defaultLatency)
            defaultLatency != null -> Triple(ServerConnectionState.DefaultOnline(defaultLatency), defaultServer, defaultLatency)
            else -> Triple(ServerConnectionState.Offline, "", null)
        }
        if (generation != resolutionGeneration) return null
        _serverConnectionState.value = connection
        _effectiveIdleServer.value = idle
        _serverStatus.value = ListenTogetherServerStatus(
            if (latency == null) ListenTogetherHealth.OFFLINE else ListenTogetherHealth.ONLINE,
            latency,
            idle.ifBlank { null },
        )
        return connection
    }

    /** Gives back the slot a party left over from the last run still holds; best effort. */
    fun releaseStaleSlotOnServer(base: String, code: String, token: String) {
        scope.launch {
            runCatching { postText("$base/api/parties/$code/leave", json.encodeToString(TokenRequest.serializer(), TokenRequest(token))) }
        }
    }

    /** Creates a party on the current server with this device as host; null when it worked. */
    suspend fun create(nickname: String, maxMembers: Int): String? {
        setNickname(nickname)
        val user = identity(nickname) ?: return "Sign in to listen together."
        val idle = effectiveIdleServerBase()
        if (idle.isBlank()) return "No party server is reachable."
        val base = resolveHttpBase(idle)
        if (_state.value.inParty) leaveParty()
        val membership: PartyMembership =
            try {
                post("$base/api/parties", CreateRequest(user.userId, user.deviceId, user.name, user.avatar, maxMembers))
            } catch (e: Throwable) {
                return displayMessage(e).also { msg -> _state.update { it.copy(error = msg) } }
            }
        coroutineScope { ListenTogetherDoJoinOnServer(base, membership).invoke(this) }
        connect()
        return null
    }

    /** Joins [partyCode] on [server] ("" for the default server); null when it worked, else why not. */
    suspend fun join(partyCode: String, server: String): String? =
        when (val result = switchPartyJoinTarget(nickname(), server, partyCode)) {
            is SwitchPartyResult.Success -> null
            is SwitchPartyResult.TargetFailedNoParty -> result.error
            is ListenTogetherSwitchPartyResultTargetFailedRecovered -> result.targetError
        }

    /** A lookup of [code] before joining, or null when the server does not know it. */
    suspend fun preview(code: String, server: String): PartyPreview? =
        runCatching {
            json.decodeFromString(PartyPreview.serializer(), getText("${resolveHttpBase(server)}/api/parties/$code"))
        }.getOrNull()

    suspend fun leave() = leaveParty()

    /** Leaves the party: the socket closes, the local state clears and the server frees the slot. */
    suspend fun leaveParty() {
        val code = _state.value.code
        val oldToken = token
        val base = activePartyServerBase
        socketJob?.cancel()
        socketJob = null
        live = null
        clearParty(null)
        if (code != null && oldToken != null && base != null) {
            runCatching { postText("$base/api/parties/$code/leave", json.encodeToString(TokenRequest.serializer(), TokenRequest(oldToken))) }
        }
    }

    private fun clearParty(error: String?) {
        token = null
        activePartyServerBase = null
        if (::prefs.isInitialized) prefs.edit().remove("party_code").remove("party_token").apply()
        clock.reset()
        _awaitingStart.value = false
        _state.value = State(error = error)
    }

    /**
     * After a switch has joined the target party: leaves the party held before it (unless it is
     * the same one) and takes the new membership.
     */
    internal suspend fun fetchResult(
        oldCode: String?,
        oldToken: String?,
        oldActiveBase: String,
        targetHttp: String,
        membership: PartyMembership,
        normalizedUrl: String,
    ) {
        if (oldCode != null && oldToken != null && !(oldCode == membership.code && oldActiveBase == targetHttp)) {
            socketJob?.cancel()
            socketJob = null
            live = null
            runCatching {
                postText("$oldActiveBase/api/parties/$oldCode/leave", json.encodeToString(TokenRequest.serializer(), TokenRequest(oldToken)))
            }
        }
        coroutineScope { ListenTogetherDoJoinOnServer(targetHttp, membership).invoke(this) }
    }

    /** Codes this device was kicked from in the last ten minutes. */
    fun recentKicks(): Map<String, Long> {
        val since = System.currentTimeMillis() - 10 * 60_000L
        kicks.entries.removeIf { it.value < since }
        return kicks
    }

    fun setMaxMembers(maxMembers: Int) = send(buildJsonObject {
        put("type", "control")
        put("action", "setMaxMembers")
        put("maxMembers", maxMembers)
    })

    fun setHostOnlyControl(enabled: Boolean) = send(buildJsonObject {
        put("type", "control")
        put("action", "setHostOnlyControl")
        put("enabled", enabled)
    })

    fun kick(memberId: String) = send(buildJsonObject {
        put("type", "control")
        put("action", "kick")
        put("memberId", memberId)
    })

    /** Sends [frame] over the party socket; nothing happens while it is not open. */
    fun send(frame: JsonObject) {
        val session = live ?: return
        scope.launch(block = ListenTogetherSend(session, frame))
    }

    /**
     * Offers autoplay picks for the party queue, seeded by the track [partyId]; false when the
     * server did not take them (the seed is no longer playing, or no party).
     */
    suspend fun topUpAutoplay(partyId: String, songs: List<Song>): Boolean {
        val code = _state.value.code ?: return false
        val slot = token ?: return false
        val base = activePartyServerBase ?: return false
        val tracks = songs.map { PartyTrack(it.videoId, it.title, it.artist, it.thumbnailUrl, null, true) }
        return runCatching {
            postText("$base/api/parties/$code/autoplay", json.encodeToString(AutoplayRequest.serializer(), AutoplayRequest(slot, partyId, tracks)))
            true
        }.getOrDefault(false)
    }

    fun connect() {
        if (socketJob?.isActive == true) return
        socketJob = scope.launch { runSocketLoop() }
    }

    fun ensureConnected() {
        if (_state.value.inParty) connect()
    }

    /** Keeps the party socket open while in a party, reconnecting after a drop. */
    suspend fun runSocketLoop() {
        while (currentCoroutineContext().isActive) {
            val code = _state.value.code ?: return
            val slot = token ?: return
            val base = activePartyServerBase ?: resolveHttpBase(_customServer.value)
            _state.update { it.copy(connection = Connection.CONNECTING) }
            runCatching {
                http.webSocket(socketBase(base) + "/api/parties/$code/ws?token=" + URLEncoder.encode(slot, "UTF-8")) {
                    live = this
                    _state.update { it.copy(connection = Connection.LIVE) }
                    val pinger = launch {
                        while (isActive) {
                            send(Frame.Text(buildJsonObject {
                                put("type", "ping")
                                put("t", System.currentTimeMillis())
                            }.toString()))
                            delay(5_000)
                        }
                    }
                    try {
                        for (frame in incoming) {
                            if (frame is Frame.Text) handleFrame(frame.readText())
                        }
                    } finally {
                        pinger.cancel()
                    }
                }
            }.onFailure { if (!currentCoroutineContext().isActive) throw it }
            live = null
            if (_state.value.code != code) return
            _state.update { it.copy(connection = Connection.CONNECTING, clockSynced = false) }
            delay(1_500)
        }
    }

    private fun handleFrame(text: String) {
        val obj = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        val code = _state.value.code ?: return
        when (obj["type"]?.jsonPrimitive?.contentOrNull) {
            "state" -> {
                val party = obj["party"]?.let { json.decodeFromJsonElement(PartySnapshot.serializer(), it) } ?: return
                if (party.code != code) return
                _state.update { s ->
                    s.copy(
                        you = party.members.firstOrNull { it.memberId == s.you?.memberId } ?: s.you,
                        members = party.members,
                        maxMembers = party.maxMembers,
                        hostOnlyControl = party.hostOnlyControl,
                        playback = party.playback,
                        queue = party.queue,
                    )
                }
                _awaitingStart.value = party.playback.isPlaying && msUntilStart() > 0L
            }
            "pong" -> {
                val sentAt = obj["t"]?.jsonPrimitive?.longOrNull ?: return
                val serverTime = obj["serverTime"]?.jsonPrimitive?.longOrNull ?: return
                clock.sample(sentAt, serverTime, System.currentTimeMillis())
                _state.update { it.copy(clockSynced = true, roundTripMs = clock.rttMs) }
            }
            "activity" -> {
                val line = obj["text"]?.jsonPrimitive?.contentOrNull ?: return
                _activity.update { (listOf(line) + it).take(50) }
            }
            "kicked" -> {
                kicks[code] = System.currentTimeMillis()
                live = null
                clearParty("You were removed from the party.")
            }
            "ended" -> {
                live = null
                clearParty(null)
            }
        }
    }

    /** Where the party's track is now, by the server clock; null without a synced clock or track. */
    fun partyPositionMs(): Long? {
        val s = _state.value
        val playback = s.playback
        if (!s.inParty || playback.track == null || !clock.synced) return null
        if (!playback.isPlaying) return playback.positionMs
        val from = maxOf(playback.updatedAt, playback.startAt)
        return playback.positionMs + (clock.serverNow() - from).coerceAtLeast(0L)
    }

    /** Milliseconds until a shared start the party waits for; 0 or less when none is pending. */
    fun msUntilStart(): Long {
        val startAt = _state.value.playback.startAt
        if (startAt <= 0L || !clock.synced) return 0L
        return startAt - clock.serverNow()
    }

    /** Hides the party token in text that is logged. */
    fun redact(message: String?): String {
        val text = message ?: return ""
        val slot = token
        val hidden = if (slot.isNullOrEmpty()) text else text.replace(slot, "***")
        return hidden.replace(Regex("token=[^&\\s]+"), "token=***")
    }

    /** What the user is told when a party request fails. */
    fun displayMessage(e: Throwable): String =
        (e as? PartyServerException)?.message ?: "Couldn’t reach the party server."

    class PartyServerException(message: String) : Exception(message)

    @PublishedApi
    internal suspend inline fun <reified B, reified T> post(url: String, body: B): T =
        json.decodeFromString<T>(postText(url, json.encodeToString<B>(body)))

    @PublishedApi
    internal suspend fun postText(url: String, body: String): String {
        val response = http.post(url) { setBody(TextContent(body, ContentType.Application.Json)) }
        val text = response.bodyAsText()
        if (!response.status.isSuccess()) throw serverError(text)
        return text
    }

    private suspend fun getText(url: String): String {
        val response = http.get(url)
        val text = response.bodyAsText()
        if (!response.status.isSuccess()) throw serverError(text)
        return text
    }

    private fun serverError(body: String): PartyServerException {
        val error = runCatching { json.decodeFromString(ApiError.serializer(), body) }.getOrNull()
        return PartyServerException(error?.message?.ifBlank { null } ?: "The party server refused the request.")
    }
}
