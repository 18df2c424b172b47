package com.music.bitchord.data

import android.content.Context

import androidx.compose.runtime.MutableState

import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.sources.DeviceCodecs
import com.music.bitchord.data.sources.ModuleSource
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.data.sources.StreamRequest
import com.music.bitchord.data.sources.module.SpineModule
import com.music.bitchord.playback.PlaybackService
import com.turboflix.music.R

import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

// The per-artist photo lookup, run while holding a permit of the shared `limiter`.
private suspend fun photoLookup(
    limiter: Semaphore,
    artist: String,
    searchArtist: (String) -> String?,
): Pair<String, String>? = limiter.withPermit {
    AppleArtistPhotos.photoFor(artist, searchArtist)?.let { artist to it }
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
    val tier = source.searchOne(root, trackId, 15, query)
    // The slot is written before `done` is completed, so a waiter woken by `done` sees this tier's
    // result. Later non-empty tiers find `done` already completed and only fill their own slot.
    out[slot] = tier
    if (tier.isNotEmpty()) done.complete(Unit)
}

private suspend fun streamFor(request: StreamRequest, trackId: String, source: ModuleSource): SourceStream? {
    val manager = source.manager
    val config = source.config
    // The trackId must be "moduleId::remoteId". Only the first "::" splits it, so "a::b::c" gives
    // module "a" and remote id "b::c".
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
    // Module paths resolve against the index URL with its last path segment removed.
    val base = config.baseUrl.substringBeforeLast("/")
    val loaded = manager.loadModule(root) { path -> "$base/$path" }
        .getOrElse { e ->
            TrackLog.w("BitChord", "${config.displayName}: load failed for $moduleId — ${e.message}")
            return null
        }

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
    // Keeps the subtype without parameters, so "audio/flac; codecs=flac" gives "flac".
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
    // Kbps comes first from the track's own bitrate, then from numbers in its quality label, then
    // from the URL.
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
    // A sample rate under 1,000 is read as kHz and scaled to Hz, so 44.1 becomes 44100 while 96000
    // stays as is; zero or negative results are dropped.
    val kHz = track?.sampleRate?.toDouble()?.let { if (it < 1_000) it * 1_000 else it }?.toInt()?.takeIf { it > 0 }
    val depth = track?.bitDepth?.takeIf { it > 0 }
    // True when no bitrate came with the track, meaning kbps was inferred from labels or the URL.
    val measured = track?.bitrate == null

    val format = StreamFormat(fileExt, kbps, kHz, depth, measured)
    // An Atmos stream is refused unless Atmos playback is wanted.
    val atmosWanted = DeviceCodecs.atmosWanted
    if (format.isDolbyAtmos && !atmosWanted) {
        val reason = DeviceCodecs.atmosRefusal()
        TrackLog.w("BitChord", "${config.displayName}: $moduleId answered a ${request.tier} request with ${format.summary}, $reason — passing")
        return null
    }
    return SourceStream(streamUrl, format)
}

suspend fun moodArtwork(
    limiter: Semaphore,
    service: PlaybackService,
    g: MoodGenre,
    done: Ref.IntRef,
) {
    val art = limiter.withPermit {
        YtMusicRepository.moodGenreArtwork(g.browseId, g.params).getOrNull()
    } ?: return
    service.moodArtwork[PlaybackService.moodKey(g)] = art
    // Only successful fetches are counted; a failed or empty lookup returns before this.
    done.element++
}

/**
 * Run [connect], fold the Result into status text + the ok flag, and clear the busy flag.
 */
suspend fun connectResult(
    connect: suspend (ArrayList<String>) -> Result<Unit>,
    input: ArrayList<String>,
    context: Context,
    status: MutableState<String>,
    ok: MutableState<Boolean>,
    failedFmt: Int,
    connectBusy: MutableState<Boolean>,
) {
    connect(input).fold(
        onSuccess = { status.value = context.getString(R.string.connected); ok.value = true },
        onFailure = {
            status.value = context.getString(failedFmt, it.message ?: context.getString(R.string.failed)); ok.value = false
        },
    )
    // Runs after both success and failure, once the status text and ok flag are set.
    connectBusy.value = false
}
