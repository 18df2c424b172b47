package com.music.bitchord.playback

import android.os.SystemClock
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.data.NerdStats
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.InnerTube
import com.music.bitchord.data.innertube.StreamResolver
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.BrowseItem
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.data.sources.TrackMatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

class PlaybackService : MediaLibraryService() {

    private var player: ExoPlayer? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // Start of the capped window of the queue that was last persisted, so indices of the
    // restored queue map onto the player's queue.
    private var persistedQueueStart = 0
    private var swappingMediaId: String? = null

    // Races the source modules against YouTube and prefers a module stream when one is found.
    private suspend fun resolveWithModulePriority(videoId: String, target: TrackMatcher.Target): Resolved {
        val refusedAt = StreamChoice.refusedSubstitutes[videoId]
        if (refusedAt != null) {
            // A substitute refused within the last ten minutes goes straight to YouTube.
            if (SystemClock.elapsedRealtime() - refusedAt <= 600_000L) {
                return Resolved.YouTube(StreamResolver.resolve(videoId))
            }
            // An expired refusal is dropped so the module lookup is tried again.
            StreamChoice.refusedSubstitutes.remove(videoId)
        }
        if (DirectSourceGate.isActive()) {
            return resolveDirect(videoId, target)
        }
        NerdStats.onLosslessRaceStart(videoId)
        val lookup = scope.async(Dispatchers.IO + TrackLog.about(videoId)) {
            TrackMatcher.lookup(target)
        }
        val youtube = scope.async(Dispatchers.IO + TrackLog.about(videoId)) {
            runCatching { StreamResolver.resolve(videoId) }
        }
        // Whichever finishes first, the module lookup's answer decides.
        val stream = select<SourceStream?> {
            lookup.onAwait { it }
            // YouTube's result is wrapped in runCatching, so finishing first cannot throw here;
            // lookup is not wrapped, so a failing lookup throws out of this select.
            youtube.onAwait { lookup.await() }
        }
        // A manifest stream is never played first when YouTube resolves: YouTube starts and the
        // stream is passed to QualityUpgrade as pending.
        if (stream != null && StreamContainer.manifestMimeOf(stream.url) != null) {
            // A failed YouTube resolve becomes null here instead of throwing, so the module stream
            // is used as the fallback.
            val youtubeUrl = runCatching { youtube.await().getOrThrow() }.getOrNull()
            return if (youtubeUrl != null) {
                TrackLog.d(
                    "BitChord",
                    "'" + target.title + "' was offered " + stream.format.summary +
                        " as a manifest; starting on YouTube and swapping to it under the music",
                    videoId
                )
                val pending = CompletableDeferred(stream)
                val format = NerdStats.pickedBitrateKbps(videoId)?.let { StreamFormat(bitrateKbps = it.toInt()) }
                // The race end is recorded here only when settledForLess returns false; otherwise
                // it stays open.
                if (!QualityUpgrade.settledForLess(videoId, target, pending = pending, format = format)) {
                    NerdStats.onLosslessRaceEnd(videoId)
                }
                Resolved.YouTube(youtubeUrl)
            } else {
                TrackLog.w(
                    "BitChord",
                    "'" + target.title +
                        "' has only a manifest and YouTube cannot serve it; letting it fail once to declare its type",
                    videoId
                )
                NerdStats.onLosslessRaceEnd(videoId)
                Resolved.Module(stream)
            }
        }
        if (stream != null) {
            // A direct module stream is used, so the YouTube result is no longer needed.
            youtube.cancel()
            if (!stream.belowRequest) {
                NerdStats.onLosslessRaceEnd(videoId)
                return Resolved.Module(stream)
            }
            if (!QualityUpgrade.settledForLess(
                    videoId,
                    target,
                    format = stream.format,
                    sourceConfigId = stream.sourceConfigId
                )
            ) {
                NerdStats.onLosslessRaceEnd(videoId)
            }
            return Resolved.Module(stream)
        }
        // Reached only when the lookup found nothing, so a YouTube failure is rethrown to the
        // caller.
        val url = youtube.await().getOrThrow()
        val pending = if (lookup.isActive) lookup else null
        val format = NerdStats.pickedBitrateKbps(videoId)?.let { StreamFormat(bitrateKbps = it.toInt()) }
        if (!QualityUpgrade.settledForLess(videoId, target, pending = pending, format = format)) {
            NerdStats.onLosslessRaceEnd(videoId)
        }
        return Resolved.YouTube(url)
    }

    // Pins the current track to its YouTube original and swaps it in at the same position.
    private fun revertCurrentToOriginal() {
        val player = player ?: return
        val index = player.currentMediaItemIndex
        // Guards against an empty queue or an out-of-range current index.
        if (index < 0 || index >= player.mediaItemCount) return
        val currentItem = player.currentMediaItem ?: return
        val song = currentItem.toSong()
        val videoId = song.videoId
        if (!song.hasYouTubeOriginal() || song.localUri != null || OriginalVersion.isPinned(videoId)) return
        if (videoId.isNotBlank() && !OriginalVersion.isPinned(videoId)) {
            var pinned = OriginalVersion._pinned.value + videoId
            // Keep at most 500 pins, dropping the oldest first.
            while (pinned.size > 500) {
                pinned = pinned - pinned.first()
            }
            OriginalVersion.write(pinned)
        }
        // Position and play state are read before the item is replaced so the new item resumes at
        // the same point.
        val position = player.currentPosition
        val playing = player.isPlaying
        // Set before the replace so it is already in place when the player reports the change.
        swappingMediaId = videoId
        val replacement = song.toMediaItem().buildUpon()
            .setUri("bitchord://watch?v=" + videoId + song.matchQuery() + "&direct_youtube=1&q=original")
            .build()
        player.replaceMediaItem(index, replacement)
        player.seekTo(index, position)
        if (playing) player.play()
        refreshCustomLayouts()
    }

    private fun saveQueueSnapshotImmediately(player: ExoPlayer) {
        // Nothing is saved while in a listen-together party.
        if (ListenTogether.state.value.inParty) return
        if (player.mediaItemCount == 0) {
            persistedQueueStart = 0
            LastPlayed.clearImmediately()
            BoundedContextPersistence.clearImmediately()
            return
        }
        // Stored indices are relative to this start. For example, a window starting at 40 with the
        // current item at 60 stores index 20.
        persistedQueueStart = LastPlayed.window(player.mediaItemCount, player.currentMediaItemIndex).first
        val songs = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).toSong() }
        val index = player.currentMediaItemIndex
        val position = player.currentPosition
        if (songs.isEmpty()) {
            LastPlayed.clearImmediately()
        } else {
            // Clamped into the queue so the window and the stored index stay in range.
            val current = index.coerceIn(songs.indices)
            val window = LastPlayed.window(songs.size, current)
            val tracks = songs.subList(window.first, window.last + 1).map { LastPlayed.StoredTrack.from(it) }
            val queue = LastPlayed.StoredQueue(tracks)
            // If encoding fails, the previously saved queue is left as it was.
            val encoded = runCatching {
                LastPlayed.json.encodeToString(LastPlayed.StoredQueue.serializer(), queue)
            }.getOrNull()
            if (encoded != null) {
                // commit() writes synchronously, so the snapshot is on disk before this returns.
                LastPlayed.prefs.edit()
                    .putString("queue", encoded)
                    .putInt("index", current - window.first)
                    .putLong("position", if (position < 0L) 0L else position)
                    .commit()
            }
        }
        saveBoundedContextSnapshot(player, true)
    }

    // Searches with a time limit and splits the results into distinct songs and browse items.
    private suspend fun searchAll(query: String): Pair<List<Song>, List<BrowseItem>> {
        var results: List<SearchResult> = emptyList()
        val trimmed = query.trim().take(200)
        // results is still empty here, so a blank query returns two empty lists without searching.
        if (trimmed.isEmpty()) return results.map { it as Song } to emptyList()
        try {
            // On timeout or error, results stays empty and both lists come back empty.
            val found = withTimeoutOrNull(3500L) { InnerTube.search(trimmed) }
            if (found != null) results = found
        } catch (e: Exception) {
        }
        val songs = results.mapNotNull {
            when (it) {
                is SearchResult.Track -> it.song
                is SearchResult.TopTrack -> it.song
                else -> null
            }
        }.distinctBy { it.videoId }
        val browseItems = results.mapNotNull { (it as? SearchResult.Browse)?.item }.distinctBy { it.browseId }
        return songs to browseItems
    }

    private fun sessionBlocked(): Boolean =
        AccountManager.state.value.status in setOf(SessionStatus.LOCKED, SessionStatus.EXPIRED, SessionStatus.ERROR)
}
