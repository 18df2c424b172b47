package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.RecentCollections
import com.music.bitchord.data.TelemetryProvenance
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.sources.SourceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PlaybackService : MediaLibraryService() {

    private var player: ExoPlayer? = null

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    var autoplayLoadJob: Job? = null
    // Seed of the last autoplay load; cleared whenever a fresh load is forced.
    var autoplaySeed: String? = null

    // Number of autoplay items that were queued after the current item at the last check.
    var autoplayAheadSeen: Int = 0
    // Bitrate in kbps per media id for local files.
    private val localBitrateCache = java.util.concurrent.ConcurrentHashMap<String, Int>()

    private fun publishNerdStats() {
        val player = this.player ?: return
        val audioFormat = player.audioFormat
        val mediaId = player.currentMediaItem?.mediaId
        // Read before the snapshot is built and compared again before publishing.
        val generation = NerdStats.generation.get()
        val measured = audioFormat?.let { measure(it) }
        // "dsd128" gives 128 x 44100 = 5644800 Hz below.
        val dsdCodec = audioFormat?.codecs?.takeIf { it.startsWith("dsd") }
        // "dsd64" etc. name the multiple of 44.1 kHz.
        var sampleRateHz: Int? = dsdCodec?.removePrefix("dsd")?.toIntOrNull()?.let { it * 44100 }
        val lossless = dsdCodec != null || NerdStats.isLosslessMime(audioFormat?.sampleMimeType)
        val sampleMimeType = audioFormat?.sampleMimeType
        val isPcm = sampleMimeType != null && (sampleMimeType == "audio/raw"
                || sampleMimeType.endsWith("wav", ignoreCase = true)
                || sampleMimeType == "audio/x-wav")
        // Uncompressed bitrate from bit depth x sample rate x channels.
        val pcmKbps: Int? = measured?.let { m ->
            val bitDepth = m.bitDepth ?: return@let null
            // Any missing field gives null; 24 bits, 96000 Hz and 2 channels give 4608 kbps. The
            // Long product avoids Int overflow.
            val rate = m.sampleRateHz ?: return@let null
            val channels = m.channels ?: return@let null
            ((bitDepth.toLong() * rate * channels) / 1000).toInt().takeIf { it > 0 }
        }

        // Bitrate sources in priority order: the format's average bitrate, then its peak bitrate,
        // then the cached local value, then PCM math for uncompressed streams, then declared,
        // picked or measured values.
        val bitratePair: Pair<Int?, TelemetryProvenance> = when {
            // Bits per second rounded to the nearest kbps: 320499 gives 320, 320500 gives 321.
            audioFormat != null && audioFormat.averageBitrate > 0 ->
                Pair((audioFormat.averageBitrate + 500) / 1000, TelemetryProvenance.AUTHORITATIVE)
            audioFormat != null && audioFormat.bitrate > 0 ->
                Pair((audioFormat.bitrate + 500) / 1000, TelemetryProvenance.AUTHORITATIVE)
            mediaId != null && localBitrateCache.containsKey(mediaId) ->
                Pair(localBitrateCache[mediaId], TelemetryProvenance.AUTHORITATIVE)
            dsdCodec == null && isPcm && pcmKbps != null ->
                Pair(pcmKbps, TelemetryProvenance.DERIVED)
            else -> {
                // Kept lazy so measuring runs only on the branches that need it.
                val measureKbps: () -> Int? = { measuredBitrateKbps(player) }
                val declared = NerdStats.declaredFormat(mediaId)
                run<Pair<Int?, TelemetryProvenance>?> {
                    // A declared kbps that was not inferred wins outright; an inferred one is used
                    // only when measuring fails.
                    declared?.takeIf { !it.kbpsInferred }?.kbps?.let {
                        return@run Pair(it, TelemetryProvenance.AUTHORITATIVE)
                    }
                    // A declared lossless format without a real kbps ends as UNKNOWN rather than
                    // falling back to a measured or picked rate.
                    if (declared?.isLossless == true) return@run null
                    if (declared != null) {
                        measureKbps()?.let { return@run Pair(it, TelemetryProvenance.MEASURED) }
                        declared.kbps?.let { return@run Pair(it, TelemetryProvenance.DERIVED) }
                    }
                    NerdStats.pickedBitrateKbps(mediaId)?.let {
                        return@run Pair(it, TelemetryProvenance.AUTHORITATIVE)
                    }
                    measureKbps()?.let { Pair(it, TelemetryProvenance.MEASURED) }
                } ?: Pair(null, TelemetryProvenance.UNKNOWN)
            }
        }
        val (bitrateKbps, provenance) = bitratePair

        val mimeType = dsdCodec?.let { "audio/$it" } ?: audioFormat?.sampleMimeType
        val pcmBitrate = if (lossless) pcmKbps else null
        if (sampleRateHz == null) {
            sampleRateHz = measured?.sampleRateHz
        }
        val channels = measured?.channels
        // DSD is reported as 1 bit; lossy formats show no bit depth.
        val bitDepth = if (dsdCodec != null) 1 else if (lossless) measured?.bitDepth else null
        val declaredFormat = NerdStats.declaredFormat(mediaId)
        val currentItem = player.currentMediaItem

        // Source name checks, in order: local playback, forced stream, recorded name, track key,
        // stream choice, then source URI.
        val sourceName: String? = run {
            if (mediaId == null) return@run null
            if (isLocalPlayback(mediaId, currentItem)) return@run "Local Storage"
            val uri = currentItem?.localConfiguration?.uri
            if (uri != null) {
                val forced = QualityUpgrade.forcedStream(uri)
                if (forced != null) {
                    val name = forced.sourceConfigId?.let { SourceRegistry.config(it)?.displayName }
                    if (!name.isNullOrBlank()) return@run name
                }
            }
            val known = NerdStats.sources[mediaId]
            if (!known.isNullOrBlank()) return@run known

            val trackKey = SourceRegistry.parseTrackKey(mediaId)
            if (trackKey != null) {
                return@run SourceRegistry.config(trackKey.first)?.displayName ?: "Unknown"
            }
            val choice = StreamChoice.of(mediaId)
            if (choice != null) {
                val name = choice.sourceConfigId?.let { SourceRegistry.config(it)?.displayName }
                    ?: if (StreamChoice.isSubstitute(mediaId)) "Module" else null
                if (!name.isNullOrBlank()) return@run name
            }
            if (uri != null && uri.authority == "source") {
                val name = uri.getQueryParameter("s")?.let { SourceRegistry.config(it)?.displayName }
                return@run if (name.isNullOrBlank()) "Unknown" else name
            }
            // "src:<source>::<id>" keys may be recorded under the bare id.
            val name = NerdStats.sources[mediaId] ?: run {
                // "src:abc::123" splits into ("abc", "123"); an empty source part gives no split.
                val srcKey = if (mediaId.startsWith("src:")) {
                    val rest = mediaId.removePrefix("src:")
                    val separator = rest.indexOf("::")
                    if (separator > 0) Pair(rest.substring(0, separator), rest.substring(separator + 2)) else null
                } else {
                    null
                }
                srcKey?.second?.let { NerdStats.sources[it] }
            }
            if (name.isNullOrBlank()) {
                // Falls back to "YouTube" for 11-character ids or a "v" query parameter.
                if (mediaId.length == 11 || uri?.getQueryParameter("v") != null) "YouTube" else "Unknown"
            } else {
                name
            }
        }

        // Only DSF and DFF containers get a label.
        val container = when (audioFormat?.containerMimeType) {
            "audio/x-dsf" -> "DSF"
            "audio/x-dff" -> "DFF"
            else -> null
        }

        val snapshot = NerdStats.Snapshot(
            mimeType, bitrateKbps, sampleRateHz, channels, bitDepth, declaredFormat,
            sourceName, container, provenance, pcmBitrate, mediaId
        )
        // Drop the snapshot if the track changed while it was being built.
        if (generation == NerdStats.generation.get()) {
            val activeMediaId = NerdStats.activeMediaId
            // A snapshot is still published when either id is unknown.
            if (activeMediaId == null || mediaId == null || mediaId == activeMediaId) {
                NerdStats.current.value = snapshot
            }
        }
    }

    private fun refreshAutoplayIfQueueEmpty() {
        val player = this.player ?: return
        val autoplayAhead = (player.currentMediaItemIndex + 1 until player.mediaItemCount)
            .count { player.getMediaItemAt(it).fromAutoplay }
        // Stored before any early return so the next check compares against this count.
        val aheadShrank = autoplayAhead < autoplayAheadSeen
        autoplayAheadSeen = autoplayAhead
        val enabled = autoplayEnabled(ListenTogether.state.value)
        val repeatAll = player.repeatMode == Player.REPEAT_MODE_ALL
        val index = player.currentMediaItemIndex
        val count = player.mediaItemCount
        val loading = autoplayLoadJob?.isActive == true
        // At the last item with autoplay on, no repeat-all and no active load, a load starts at
        // once.
        if (!enabled || repeatAll || loading || index < 0 || index != count - 1) {
            // Not at the end of the queue: top up only when queued autoplay items were removed.
            if (!aheadShrank || autoplayAhead >= 10
                || !autoplayEnabled(ListenTogether.state.value)
                || player.repeatMode == Player.REPEAT_MODE_ALL
            ) {
                return
            }
            if (autoplayLoadJob?.isActive == true) {
                return
            }
        }
        // Clearing the seed makes the load start fresh instead of reusing the previous one.
        autoplayLoadJob = null
        autoplaySeed = null
        loadAutoplayForCurrentTrack()
    }

    private fun refreshFolderInBackground(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        params: MediaLibraryService.LibraryParams?,
        load: suspend () -> List<MediaItem>
    ) {
        scope.launch(Dispatchers.IO) {
            // If the load throws, no change is notified; the SupervisorJob keeps other jobs
            // running.
            val children = load()
            // Only the child count is sent; the browser fetches the children itself.
            session.notifyChildrenChanged(browser, parentId, children.size, params)
        }
    }

    private fun rememberCollection(item: MediaItem) {
        val mediaId = item.mediaId
        val metadata = item.mediaMetadata
        // Only these collection ids are recorded.
        if (mediaId == "liked" || mediaId.startsWith("localplaylist:")
            || mediaId.startsWith("playlist:")
            || mediaId.startsWith("browse:")
            || mediaId.startsWith("spotifyplaylist:")
        ) {
            // Collections without a non-blank title are not recorded.
            val title = metadata.title?.toString()?.takeIf { it.isNotBlank() } ?: return
            RecentCollections.record(this, mediaId, title, metadata.artworkUri?.toString())
        }
    }
}
