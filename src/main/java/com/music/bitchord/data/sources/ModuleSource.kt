/*
 * Turns script modules listed in a JSON index into searchable, streamable tracks. The index is
 * fetched once per base URL into the manager's cache under its lock, and both search and stream
 * read it from there. search runs every module's search at once, each writing into its own slot,
 * then flattens the slots in index order. streamFor splits a "moduleId::remoteId" id, loads that
 * module and asks it for a stream URL. It then checks the URL and works out the container,
 * bitrate, sample rate and depth from whatever the track reports; each failure there is logged and
 * gives null.
 */
package com.music.bitchord.data.sources

import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.module.ModuleManager
import com.music.bitchord.data.sources.module.MusicTrack
import com.music.bitchord.data.sources.module.SpineModule
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.Request
import com.music.bitchord.data.Http

/**
 * A module source: an index (at [SourceConfig.baseUrl]) of JavaScript modules, each loaded into
 * QuickJS and asked for searches and streams. Its track ids are "moduleId::remoteId".
 */
class ModuleSource(override val config: SourceConfig, val manager: ModuleManager = ModuleManager()) : MusicSource {

    companion object {
        /** File extensions a stream URL may end in. */
        val AUDIO_EXTENSIONS = setOf("flac", "alac", "m4a", "mp4", "mp3", "aac", "ogg", "opus", "webm", "wav", "eac3")

        /** A bitrate written in [text], such as "320kbps" or "256 kbps". */
        fun kbpsIn(text: String?): Int? = text?.let {
            // Two to four digits, optional spaces, then "kbps" or "kb/s": "FLAC 1411kbps" gives
            // 1411, while "5 kbps" gives null because one digit is too few.
            Regex("(\\d{2,4})\\s*k(?:bps|b/s)", RegexOption.IGNORE_CASE).find(it)?.groupValues?.get(1)?.toIntOrNull()
        }

        /** The tier a provider's quality label stands for: "LOSSLESS", "HIGH", "LOW", or "" when it names none. */
        fun qualityTier(label: String): String {
            val q = label.uppercase(Locale.ROOT)
            // The tests run in order, so "FLAC 320" is LOSSLESS; the plain substring tests make
            // "MP3_320" HIGH.
            return when {
                listOf("LOSSLESS", "HI_RES", "HIRES", "FLAC", "ALAC").any { it in q } -> "LOSSLESS"
                "HIGH" in q || "320" in q -> "HIGH"
                "LOW" in q || "128" in q || "96" in q -> "LOW"
                else -> ""
            }
        }

        /** A stream URL that is not an absolute http(s) URL, or has spaces in it. */
        fun malformed(url: String): Boolean =
            !(url.startsWith("https://") || url.startsWith("http://")) || url.any { it.isWhitespace() }

        /**
         * ignoreUnknownKeys lets index entries carry fields that SpineModule does not declare.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }

    /** The index's modules, read once and then held by the manager. */
    suspend fun index(): List<SpineModule> {
        // Concurrent first callers wait here, so only one of them fetches the index and the rest
        // find it cached.
        manager.indexLock.withLock {
            if (config.baseUrl !in manager.indexCache) {
                val text = Http.client.newCall(Request.Builder().url(config.baseUrl).build()).execute().use {
                    // A non-2xx response throws before anything is cached, so the next call
                    // fetches again.
                    check(it.isSuccessful) { "HTTP ${it.code} for the module index" }
                    it.body!!.string()
                }
                // The decoded module list is cached together with the fetch time in milliseconds.
                manager.indexCache[config.baseUrl] = json.decodeFromString(ListSerializer(SpineModule.serializer()), text) to System.currentTimeMillis()
            }
        }
        // The list returned comes from the manager's fetchIndex, not from the local decode;
        // getOrThrow rethrows its failure.
        return manager.fetchIndex(config.baseUrl).getOrThrow()
    }

    /** Up to [limit] tracks of [root] for [query]; with a [trackId], only that track. */
    suspend fun searchOne(root: SpineModule, trackId: String, limit: Int, query: String): List<MusicTrack> {
        val base = config.baseUrl.substringBeforeLast("/")
        val loaded = manager.loadModule(root) { path -> "$base/$path" }.getOrThrow()
        val tracks = manager.searchTracks(loaded, query, limit, emptyMap()).getOrThrow().tracks
        // A blank trackId keeps every track; otherwise only tracks with that exact id are kept.
        return if (trackId.isBlank()) tracks else tracks.filter { it.id == trackId }
    }

    override suspend fun search(query: String, limit: Int, anon: Boolean, request: StreamRequest): List<Song> {
        val modules = index()
        // One slot per module, filled only by that module's coroutine, so the order follows the
        // index, not finishing order.
        val out = arrayOfNulls<List<MusicTrack>>(modules.size)
        val done = CompletableDeferred<Unit>()
        // coroutineScope returns only after every launch ends; runCatching lets a failing module
        // leave its slot null without cancelling the others.
        coroutineScope {
            modules.forEachIndexed { i, root ->
                launch { runCatching { searchTier(this@ModuleSource, root, "", query, out, i, done) } }
            }
        }
        // With limit 15, module A giving 10 tracks and module B giving 10, the result is all of A
        // then B's first 5. The video id is "<config id>:<module id>::<track id>".
        return modules.indices.flatMap { i -> out[i].orEmpty().map { modules[i] to it } }.take(limit).map { (root, t) ->
            Song(
                videoId = SourceRegistry.trackKey(config.id, root.id + "::" + t.id),
                title = t.title,
                artist = t.artist,
                thumbnailUrl = t.artwork,
                durationText = t.durationSec?.let { "${it / 60}:${"%02d".format(Locale.ROOT, it % 60)}" },
                albumName = t.album,
                audioQuality = qualityTier(t.audioQuality.orEmpty()).ifEmpty { null },
            )
        }
    }

    override suspend fun stream(trackId: String, request: StreamRequest): SourceStream? {
        // The index is read first, so a stream asked for before any search finds its module.
        runCatching { index() }
        // Any index failure swallowed above shows up again in streamFor's fetchIndex, which logs
        // it and returns null.
        return streamFor(request, trackId, this)
    }

    private suspend fun searchTier(
        source: ModuleSource,
        root: SpineModule,
        trackId: String,
        query: String,
        out: Array<List<MusicTrack>?>,
        slot: Int,
        done: CompletableDeferred<Unit>,
    ) {
        // Each module is asked for at most 15 tracks, whatever limit the caller gave.
        val tier = source.searchOne(root, trackId, 15, query)
        out[slot] = tier
        if (tier.isNotEmpty()) done.complete(Unit)
    }

    private suspend fun streamFor(request: StreamRequest, trackId: String, source: ModuleSource): SourceStream? {
        val manager = source.manager
        val config = source.config
        // The split is at the first "::", so "m1::a::b" gives module "m1" and remote id "a::b".
        val splitAt = trackId.indexOf("::")
        if (splitAt < 0) {
            TrackLog.w("BitChord", "${config.displayName}: malformed trackId '$trackId'")
            return null
        }
        val moduleId = trackId.substring(0, splitAt)
        val remoteId = trackId.substring(splitAt + 2)

        val modules = manager.fetchIndex(config.baseUrl).getOrElse { e ->
            TrackLog.w("BitChord", "${config.displayName}: index fetch failed — ${e.message}")
            return null
        }
        val root = modules.firstOrNull { it.id == moduleId } ?: run {
            TrackLog.w("BitChord", "${config.displayName}: module '$moduleId' not found in index")
            return null
        }
        val base = config.baseUrl.substringBeforeLast("/")
        val loaded = manager.loadModule(root) { path -> "$base/$path" }
            .getOrElse { e ->
                TrackLog.w("BitChord", "${config.displayName}: load failed for $moduleId — ${e.message}")
                return null
            }

        // The tier goes both as an argument and in the options. Only a Lossless request sends
        // fallbackMode "strict"; every other request sends "flexible".
        val response = manager.getStreamUrl(
            loaded, remoteId, request.tier,
            mapOf(
                "quality" to request.tier,
                "fallbackMode" to if (request is StreamRequest.Lossless) "strict" else "flexible",
                "dolbyAtmos" to DeviceCodecs.atmosWanted.toString(),
            ),
        ).getOrElse { e ->
            TrackLog.w("BitChord", "${config.displayName}: getStreamUrl failed for $remoteId — ${e.message}")
            return null
        }
        // A blank stream URL counts as no URL at all.
        val streamUrl = response.streamUrl?.ifBlank { null }
        if (streamUrl == null) {
            TrackLog.w("BitChord", "${config.displayName}: empty stream URL for $remoteId")
            return null
        }
        if (malformed(streamUrl)) {
            TrackLog.w("BitChord", "${config.displayName}: $moduleId returned a malformed URL for $remoteId; skipping it — ${streamUrl.take(120)}")
            return null
        }

        // The container comes from the track's mimeType; without one, from its quality label, and
        // last from the URL's own extension.
        val track = response.track
        val mimeType = track?.mimeType
        val audioQuality = track?.audioQuality
        // "audio/flac; codecs=x" gives "flac"; a mimeType ending in "/" gives an empty string,
        // which falls through to the quality label.
        val fileExt = mimeType?.substringAfterLast('/')?.substringBefore(';')?.trim()
            ?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() }
            ?: run {
                val quality = audioQuality.orEmpty().uppercase(Locale.ROOT)
                when {
                    "ATMOS" in quality || "EAC3_JOC" in quality || "EC-3" in quality -> "eac3-joc"
                    qualityTier(audioQuality.orEmpty()) == "LOSSLESS" -> "flac"
                    else -> streamUrl.substringBefore('?').substringAfterLast('.').lowercase(Locale.ROOT)
                        .takeIf { it in ModuleSource.AUDIO_EXTENSIONS }
                }
            }
        // Sources are tried in order: the track's bitrate, a rate written in its quality label,
        // then one written in the URL.
        val kbps = track?.bitrate ?: ModuleSource.kbpsIn(track?.audioQuality)
            ?: ModuleSource.kbpsIn(streamUrl)
            // Last resort: the provider's own quality label, mapped only at the lossy tiers.
            ?: qualityTier(track?.audioQuality.orEmpty()).let { q ->
                when (q) {
                    "HIGH" -> 320
                    "LOW" -> 128
                    else -> null
                }
            }
        // Values under 1000 are read as kHz: 44.1 becomes 44100, while 48000 stays 48000. Zero or
        // negative gives null.
        val kHz = track?.sampleRate?.toDouble()?.let { if (it < 1_000) it * 1_000 else it }?.toInt()?.takeIf { it > 0 }
        val depth = track?.bitDepth?.takeIf { it > 0 }
        // measured is true whenever the track gave no bitrate of its own, so kbps was inferred or
        // is null.
        val measured = track?.bitrate == null

        val format = StreamFormat(fileExt, kbps, kHz, depth, measured)
        // An Atmos stream is refused unless Atmos playback is wanted.
        val atmosWanted = DeviceCodecs.atmosWanted
        // The check uses the format's own Atmos flag and the device setting read just above. A
        // refused stream is logged with the reason and gives null, not an error.
        if (format.isDolbyAtmos && !atmosWanted) {
            val reason = DeviceCodecs.atmosRefusal()
            TrackLog.w("BitChord", "${config.displayName}: $moduleId answered a ${request.tier} request with ${format.summary}, $reason — passing")
            return null
        }
        return SourceStream(streamUrl, format)
    }
}
