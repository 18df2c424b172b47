package com.music.bitchord.playback

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.PartyTrack
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.artworkAt
import com.music.bitchord.data.scrobbling.LastFM
import com.music.bitchord.data.scrobbling.ScrobbleManager
import com.music.bitchord.data.sources.AddonSource
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.data.sources.SourceResolver
import com.music.bitchord.data.sources.StreamRequest
import com.music.bitchord.data.sources.TrackMatcher
import com.music.bitchord.ui.graphics.ColorUtils
import com.music.bitchord.ui.theme.Seed
import com.music.bitchord.ui.theme.seedCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * Suspend bodies for party queue loading, scrobbling, addon search,
 * stream prefetch, artwork tint and flow combining.
 */
internal class PartySyncLoad {

    /**
     * Loads the queue around [track]. Host's queue if it contains the track,
     * otherwise just that one.
     */
    suspend fun loadQueue(sync: PartySync, state: ListenTogether.State, track: PartyTrack) {
        val queue = state.queue
        val playback = state.playback
        val queueIndex = partyQueueIndexOf(queue, playback, track.videoId)
        // queueIndex is negative when the track isn't in the host's queue, so fall back to the
        // single track at index 0.
        val tracks = queue.items.takeIf { queueIndex >= 0 } ?: listOf(track)
        val index = queueIndex.takeIf { it >= 0 } ?: 0
        val items = withContext(Dispatchers.Default) { tracks.toMediaItems() }
        // Without a player, clear the in-flight id before giving up.
        val player = sync.player() ?: run { sync.loadingVideoId = null; return }
        // The party position, when known, wins over the host's reported position.
        val position = ListenTogether.partyPositionMs() ?: playback.positionMs
        player.setMediaItems(items, index, position)
        player.prepare()
        // Play only when the host is playing, the clock is synced and the shared start time has
        // been reached.
        if (playback.isPlaying && state.clockSynced && ListenTogether.msUntilStart() <= 0L) {
            player.play()
        }
        sync.reconcile()
    }

    /**
     * Scrobbles [song] to Last.fm with the time it started and logs the outcome;
     * cancellation is rethrown.
     */
    suspend fun scrobble(song: Song, manager: ScrobbleManager, sessionKey: String, timestampSec: Int) {
        LastFM.scrobble(sessionKey, song.title, song.artist, song.albumName, timestampSec)
            .onSuccess {
                Log.d("BitChord", "Scrobbled: ${song.title} by ${song.artist}")
            }.onFailure { cause ->
                if (cause is CancellationException) throw cause
                Log.e("BitChord", "Failed to scrobble: ${song.title}")
            }
    }

    private suspend fun searchAddon(query: String, source: AddonSource, request: StreamRequest?, limit: Int): List<Song> {
        if (query.isBlank() || !source.admitted("a search")) return emptyList()
        val tier = request?.let(source::getTier) ?: "LOSSLESS"
        return source.client.search(query, tier)
            .getOrElse { e ->
                TrackLog.w("BitChord", "${source.config.displayName}: search failed — ${e.message}")
                // This return leaves searchAddon, not just the lambda, so a failed search yields
                // an empty list.
                return emptyList()
            }
            .asSequence()
            .filter { it.isPlayableTrack() }
            .take(limit)
            .map(source::asTrack)
            .toList()
    }

    /** Warms the stream for [song]: a matching substitute source if one is found,
     *  else the default resolver. Tracks already keyed to a source are skipped.
     *  Best-effort — failures are ignored. */
    private suspend fun prefetch(song: Song) {
        runCatching {
            // This return exits prefetch; already-keyed tracks need no warming.
            if (SourceRegistry.parseTrackKey(song.videoId) != null) return
            SourceResolver.prefetchSubstitute(
                TrackMatcher.Target(
                    song.title,
                    song.artist,
                    TrackMatcher.secondsOf(song.durationText),
                    song.albumName,
                    song.isExplicit,
                    song.isVideo,
                ),
            )?.let { StreamChoice.remember(song.videoId, it, true) }
                ?: StreamResolver.resolve(song.videoId)
        }
    }

    /** Loads the artwork of [id] at [size] and stores its colour seed in [state]
     *  and the seed cache, unless a seed is already set.
     */
    private suspend fun loadArtwork(context: Context, id: String?, size: Int, state: MutableState<Seed?>) {
        // An existing seed skips the image load entirely.
        if (id == null || state.value != null) return
        val request = ImageRequest.Builder(context)
            .data(artworkAt(size, id))
            .size(128)
            .allowHardware(false)
            .build()
        val result = SingletonImageLoader.get(context).execute(request)
        val bitmap = (result as? SuccessResult)?.image?.let { ColorUtils.toImageBitmap(it) } ?: return
        val palette = withContext(Dispatchers.Default) { bitmap.dominantSeed() }
        // A null seed leaves the state and cache untouched.
        palette?.let { seedCache.put(id, it); state.value = it }
    }

    /** Collects one of the combined flows into [channel], closing it once the last collector ends. */
    private suspend fun collectFlow(
        flows: Array<Flow<Any?>>,
        index: Int,
        remaining: AtomicInteger,
        channel: BufferedChannel<Any?>,
    ) {
        try {
            flows[index].collect { channel.send(IndexedValue(index, it)) }
        } finally {
            // Decrementing in finally counts collectors that fail or are cancelled too, so the
            // channel closes only after the last one ends. With three flows, the third to finish
            // closes it.
            if (remaining.decrementAndGet() == 0) channel.close()
        }
    }
}
