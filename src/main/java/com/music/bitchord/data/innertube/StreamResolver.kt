package com.music.bitchord.data.innertube

import com.music.bitchord.data.Http
import com.music.bitchord.data.json.arrayOf
import com.music.bitchord.data.json.objectOf
import com.music.bitchord.data.json.textOf
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import okhttp3.Request.Builder
import okhttp3.RequestBody.Companion.toRequestBody
import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response

/**
 * Turns a video id into a playable audio stream URL through the `player` endpoint: the best audio
 * format within [maxKbps], its loudness noted on the way.
 */
object StreamResolver {

    /** A resolved stream: its URL, bitrate (bits/s), MIME type and length in bytes when known. */
    data class Stream(val url: String, val bitrate: Int, val mimeType: String, val contentLength: Long?)

    /** The server says this video can never be played (removed, private, blocked). */
    class PermanentlyUnplayableException(message: String) : Exception(message)

    /** The highest bitrate to pick, in kbps; set at start-up from the settings. */
    var maxKbps: () -> Int = { Int.MAX_VALUE }

    /** Loudness (dB relative to the target) the server reported per video id. */
    val loudness: MutableMap<String, Double> = ConcurrentHashMap()

    /** Resolutions under way, by video id, so one id is resolved once at a time. */
    val inFlight: ConcurrentHashMap<String, Deferred<Stream>> = ConcurrentHashMap()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun resolve(videoId: String): Stream {
        val job = inFlight.computeIfAbsent(videoId) { id -> scope.async { fetch(id) } }
        try {
            return job.await()
        } finally {
            inFlight.remove(videoId, job)
        }
    }

    /** The byte length of [videoId]'s chosen stream. */
    suspend fun contentLength(videoId: String): Long =
        resolve(videoId).contentLength ?: error("no content length for $videoId")

    private suspend fun fetch(videoId: String): Stream {
        val player = Innertube.player(videoId)
        val playability = objectOf("playabilityStatus", player)
        when (val status = textOf("status", playability)) {
            "OK", null -> Unit
            "ERROR", "UNPLAYABLE" -> throw PermanentlyUnplayableException(textOf("reason", playability) ?: status)
            else -> error(textOf("reason", playability) ?: status)
        }
        objectOf("audioConfig", objectOf("playerConfig", player))?.let { config ->
            textOf("loudnessDb", config)?.toDoubleOrNull()?.let { loudness[videoId] = it }
        }
        val audio = arrayOf("adaptiveFormats", objectOf("streamingData", player)).orEmpty()
            .filterIsInstance<JsonObject>()
            .filter { textOf("mimeType", it)?.startsWith("audio/") == true && textOf("url", it) != null }
        if (audio.isEmpty()) error("no audio stream for $videoId")
        val cap = maxKbps().toLong() * 1000
        val bitrateOf = { f: JsonObject -> (textOf("averageBitrate", f) ?: textOf("bitrate", f))?.toLongOrNull() ?: 0L }
        // The best format within the cap, else the smallest one there is.
        val chosen = audio.filter { bitrateOf(it) <= cap }.maxByOrNull(bitrateOf) ?: audio.minBy(bitrateOf)
        return Stream(
            url = textOf("url", chosen)!!,
            bitrate = bitrateOf(chosen).toInt(),
            mimeType = textOf("mimeType", chosen)!!,
            contentLength = textOf("contentLength", chosen)?.toLongOrNull(),
        )
    }

    /** The extractor's HTTP calls, made with the app's shared OkHttp client. */
    class OkHttpDownloader : Downloader() {
        override fun execute(request: Request): Response {
            val builder = Builder().url(request.url())
            request.headers().forEach { (name, values) -> values.forEach { builder.addHeader(name, it) } }
            builder.method(request.httpMethod(), request.dataToSend()?.toRequestBody())
            Http.client.newCall(builder.build()).execute().use { response ->
                return Response(
                    response.code,
                    response.message,
                    response.headers.toMultimap(),
                    response.body?.string(),
                    response.request.url.toString(),
                )
            }
        }
    }
}
