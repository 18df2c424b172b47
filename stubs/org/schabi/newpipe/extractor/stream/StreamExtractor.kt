// Stand-in for org.schabi.newpipe.extractor.stream (NewPipe Extractor): the stream extractor and
// the stream types the app reads.
package org.schabi.newpipe.extractor.stream

import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.schabi.newpipe.extractor.MediaFormat
import org.schabi.newpipe.extractor.NewPipe

enum class DeliveryMethod { PROGRESSIVE_HTTP, DASH, HLS, SS, TORRENT }

enum class StreamType { NONE, VIDEO_STREAM, AUDIO_STREAM, LIVE_STREAM, AUDIO_LIVE_STREAM, POST_LIVE_STREAM, POST_LIVE_AUDIO_STREAM }

/** An audio-only stream: its url ([content]), how it is delivered, its bitrate in kbps and format. */
class AudioStream(
    val content: String?,
    val deliveryMethod: DeliveryMethod,
    val averageBitrate: Int,
    val format: MediaFormat?,
)

/** Reads one video's streams from the InnerTube player endpoint. */
class StreamExtractor(private val url: String) {
    private var page: JsonObject? = null

    private val videoId: String
        get() = Regex("[?&]v=([\\w-]{11})").find(url)?.groupValues?.get(1) ?: throw IllegalArgumentException("no video id in $url")

    fun fetchPage() {
        val base = System.getProperty("bitchord.innertube.url")?.trimEnd('/') ?: "https://www.youtube.com"
        val body = """{"context":{"client":{"clientName":"WEB","clientVersion":"2.20250101.00.00"}},"videoId":"$videoId"}"""
        val response = NewPipe.getDownloader().post(
            "$base/youtubei/v1/player",
            mapOf("Content-Type" to listOf("application/json")),
            body.toByteArray(),
        )
        if (response.responseCode() !in 200..299) throw IOException("player: HTTP ${response.responseCode()}")
        val json = Json.parseToJsonElement(response.responseBody()).jsonObject
        val status = json["playabilityStatus"]?.jsonObject
        val ok = status?.get("status")?.jsonPrimitive?.content
        if (ok != "OK") throw IOException(status?.get("reason")?.jsonPrimitive?.content ?: "not playable: $ok")
        page = json
    }

    private fun page(): JsonObject = page ?: throw IllegalStateException("fetchPage was not called")

    private val streamingData: JsonObject?
        get() = page()["streamingData"]?.jsonObject

    val audioStreams: List<AudioStream>
        get() = streamingData?.get("adaptiveFormats")?.jsonArray.orEmpty().map { it.jsonObject }
            .filter { it["mimeType"]?.jsonPrimitive?.content.orEmpty().startsWith("audio/") }
            .map { f ->
                val bitrate = (f["averageBitrate"] ?: f["bitrate"])?.jsonPrimitive?.intOrNull ?: 0
                AudioStream(
                    f["url"]?.jsonPrimitive?.content,
                    DeliveryMethod.PROGRESSIVE_HTTP,
                    bitrate / 1000,
                    MediaFormat.ofMimeType(f["mimeType"]!!.jsonPrimitive.content),
                )
            }

    val hlsUrl: String?
        get() = streamingData?.get("hlsManifestUrl")?.jsonPrimitive?.content.orEmpty()

    val streamType: StreamType
        get() {
            val details = page()["videoDetails"]?.jsonObject
            val live = details?.get("isLive")?.jsonPrimitive?.content == "true"
            return if (live) StreamType.LIVE_STREAM else StreamType.VIDEO_STREAM
        }
}
