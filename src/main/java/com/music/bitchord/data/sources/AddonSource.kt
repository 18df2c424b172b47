package com.music.bitchord.data.sources

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.addon.AddonClient
import com.music.bitchord.data.sources.addon.AddonManifest
import com.music.bitchord.data.sources.addon.AddonTrack
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/** A music source served by an addon over HTTP. Songs it returns carry its id in their video id. */
class AddonSource(override val config: SourceConfig, val client: AddonClient = AddonClient(config.baseUrl)) :
    MusicSource {

    /** The addon's own tracks by their id, as search returned them. */
    val rows: MutableMap<String, AddonTrack> = ConcurrentHashMap()

    @Volatile var manifest: AddonManifest? = null

    override suspend fun search(query: String, limit: Int, anon: Boolean, request: StreamRequest): List<Song> =
        client.search(query).take(limit).map { t ->
        // The raw addon track is stored by id before being mapped to a Song.
        rows[t.id] = t
        Song(
            videoId = SourceRegistry.trackKey(config.id, t.id),
            title = t.title,
            artist = t.artist,
            thumbnailUrl = t.artwork,
            durationText = t.durationSec?.let {
                // A duration of 185 s becomes "3:05". Locale.ROOT keeps the digits ASCII.
                val seconds = it.toInt()
                "${seconds / 60}:${"%02d".format(Locale.ROOT, seconds % 60)}"
            },
            albumName = t.album.takeIf { it.isNotBlank() },
            audioQuality = when {
                t.isDolbyAtmos -> "DOLBY"
                t.isHiRes -> "HI_RES"
                t.format.equals("flac", ignoreCase = true) || t.audioQuality.contains("lossless", ignoreCase = true) -> "LOSSLESS"
                else -> null
            },
            isHiResAudio = !t.isDolbyAtmos && t.isHiRes,
        )
    }

    override suspend fun stream(trackId: String, request: StreamRequest): SourceStream? =
        addonStream(trackId, request, stereo = false)

    /** The addon's stream of [trackId] at the quality [request] maps to on its quality ladder. */
    suspend fun addonStream(trackId: String, request: StreamRequest, stereo: Boolean): SourceStream {
        val ladder = (manifest ?: client.manifest().also { manifest = it }).qualityOptions.map { it.value }
        val quality = config.preferredQuality ?: config.settings["quality"] ?: when (request) {
            // The ladder is listed best first, as addons declare it.
            StreamRequest.Best, StreamRequest.Lossless -> ladder.firstOrNull()
            is StreamRequest.Capped -> ladder.lastOrNull()
        }
        val s = client.stream(trackId, quality, stereo)
        return SourceStream(
            url = s.url,
            headers = s.headers,
            mimeType = s.mimeType,
            format = StreamFormat(s.format.ifBlank { null }, s.bitrateKbps, s.sampleRateKhz?.let { (it * 1000).toInt() }, s.bitDepth),
            sourceName = displayName,
        )
    }

    /** The name the addon's manifest gives, read afresh. */
    suspend fun manifestName(): String? = client.manifest().also { manifest = it }.displayName.ifBlank { null }
}
