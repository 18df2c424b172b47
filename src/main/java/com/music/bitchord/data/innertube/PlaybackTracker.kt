package com.music.bitchord.data.innertube

import com.music.bitchord.data.json.objectOf
import com.music.bitchord.data.json.textOf
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import java.security.SecureRandom

/**
 * Registers the signed-in account's plays with the service, as its own player does: a play ping
 * when a track opens, watch-time pings while it plays and a final one when it ends. The URLs come
 * from the `playbackTracking` part of the player response.
 */
object PlaybackTracker {

    /** What a tracked media id must look like: an 11-character video id. */
    val VIDEO_ID = Regex("[A-Za-z0-9_-]{11}")

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Where and when to report one track. */
    class Tracking(
        val playbackUrl: String?,
        val watchtimeUrl: String?,
        val atrUrl: String?,
        val atrAfterSeconds: Long,
    )

    /** The open tracking session of the playing track. */
    class Session(val videoId: String, val tracking: Tracking, val cpn: String) {
        @Volatile
        var atrSent = false

        /** Position (s) the session started at and was last reported at. */
        val startedAt = 0L

        @Volatile
        var lastReportedAt = 0L
    }

    @Volatile
    var session: Session? = null

    /** The media id whose session is being opened, if any. */
    @Volatile
    var opening: String? = null

    private val _registeredPlays = MutableStateFlow<String?>(null)

    /** The last video id whose play was registered. */
    val registeredPlays: StateFlow<String?> = _registeredPlays

    private val random = SecureRandom()
    private const val CPN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    private fun newCpn() = String(CharArray(16) { CPN_CHARS[random.nextInt(CPN_CHARS.length)] })

    private fun urlOf(key: String, tracking: JsonObject?): String? = textOf("baseUrl", objectOf(key, tracking))

    /** Opens a session for [videoId] and sends its play ping. */
    suspend fun open(videoId: String) {
        try {
            val tracking = objectOf("playbackTracking", Innertube.player(videoId))
            val session = Session(
                videoId,
                Tracking(
                    urlOf("videostatsPlaybackUrl", tracking),
                    urlOf("videostatsWatchtimeUrl", tracking),
                    urlOf("atrUrl", tracking),
                    textOf("elapsedMediaTimeSeconds", objectOf("atrUrl", tracking))?.toLongOrNull() ?: 0L,
                ),
                newCpn(),
            )
            session.tracking.playbackUrl?.let { url ->
                if (ping(url, session) {}.status.isSuccess()) _registeredPlays.value = videoId
            }
            this.session = session
        } finally {
            if (opening == videoId) opening = null
        }
    }

    /** Watch time up to [positionSeconds]; [final] closes the span. */
    suspend fun flush(session: Session?, positionSeconds: Long, final: Boolean) {
        val url = session?.tracking?.watchtimeUrl ?: return
        ping(url, session) { InnertubeLambda11(positionSeconds * 1000, final).invoke(this) }
        session.lastReportedAt = positionSeconds
    }

    suspend fun report(session: Session, positionSeconds: Long) = flush(session, positionSeconds, true)

    suspend fun reportEnd(session: Session, positionSeconds: Long) = flush(session, positionSeconds, true)

    suspend fun endSession(session: Session, positionSeconds: Long) = flush(session, positionSeconds, true)

    internal suspend fun ping(url: String, session: Session, params: HttpRequestBuilder.() -> Unit): HttpResponse =
        Innertube.client.get(url) {
            parameter("ver", "2")
            parameter("c", "WEB_REMIX")
            parameter("cpn", session.cpn)
            params()
            Innertube.cookie?.let { cookie ->
                header("Cookie", cookie)
                Innertube.sapisidFrom(cookie)?.let {
                    header("Authorization", Innertube.sapisidHash(it, "https://music.youtube.com"))
                }
            }
        }
}
