package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.session.MediaLibraryService
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.LocalPlaylist
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.playback.smart.VersionAudioAligner
import com.turboflix.music.R
import java.util.concurrent.CancellationException
import kotlin.math.pow

@UnstableApi
class PlaybackService : MediaLibraryService() {

    val PLAYLISTS_CACHE_TTL_MS: Long

    // Time the cards were cached, paired with the cards themselves.
    var cachedPlaylistCards: Pair<Long, List<MediaItem>>? = null

    private fun createSectionTitleItem(mediaId: String, title: String): MediaItem =
        MediaItem.Builder()
            .setMediaId(mediaId)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setIsBrowsable(false)
                    .setIsPlayable(false)
                    .setExtras(buildContentStyleBundle(1))
                    .build()
            )
            .build()

    private fun devicePlaylists(hiddenIds: Set<String>): List<LocalPlaylist> =
        visibleLocalPlaylists(
            LocalPlaylistStore.playlists.value,
            hiddenIds,
            Innertube.cookie != null
        )

    private fun isPlaylistsFresh(): Boolean {
        // An empty snapshot counts as stale even if the cache time is recent, forcing a reload.
        if (snapshotPlaylistCards().isEmpty()) return false
        val cached = cachedPlaylistCards ?: return false
        return isFresh(cached.first, PLAYLISTS_CACHE_TTL_MS)
    }

    // Account likes first, then the local liked folder, without duplicate videos.
    private suspend fun likedFolderSongs(): List<Song> {
        val localLiked = LocalPlaylistStore.getPlaylist("sp_local_liked")?.songs ?: emptyList()
        val remoteLiked = if (Innertube.cookie != null) cachedLikedSongs() else emptyList()
        // distinctBy keeps the first occurrence, so the account entry wins over a local duplicate.
        return (remoteLiked + localLiked).distinctBy { it.videoId }
    }

    private fun localPlaylistToGridItem(playlist: LocalPlaylist): MediaItem {
        val songs = playlist.songs
        val count = songs.size
        return createGridPlaylistItem(
            "localplaylist:" + playlist.id,
            playlist.title,
            resources.getQuantityString(R.plurals.song_count_plural, count, count),
            songs.firstNotNullOfOrNull { it.thumbnailUrl },
            5
        )
    }

    // Converts a loudness gain in millibels to a linear volume factor.
    private fun loudnessGainFor(videoId: String): Float {
        val gainMb = loudnessGainMb(videoId) ?: return 1.0f
        // Gain is in millibels (hundredths of a dB), so 600 gives 10^0.3 ≈ 2.0; no stored gain
        // means unity volume.
        return 10.0.pow(gainMb / 2000.0).toFloat()
    }

    private fun mediaId(eventTime: AnalyticsListener.EventTime): String? {
        val windowIndex = eventTime.windowIndex
        val timeline = eventTime.timeline
        // The event's window index can fall outside the timeline, such as an empty one, so this
        // returns null before calling getWindow.
        if (windowIndex >= timeline.windowCount) return null
        return timeline.getWindow(windowIndex, Timeline.Window()).mediaItem.mediaId
    }

    // Page size is capped at 50 items.
    private fun <T> paginate(list: List<T>, page: Int, pageSize: Int): List<T> {
        // Negative pages and non-positive sizes yield an empty page rather than throwing.
        if (page < 0 || pageSize <= 0 || list.isEmpty()) return emptyList()
        // Offsets are computed as Long so page * size cannot overflow Int. For example, page 2
        // with pageSize 100 gives from 100 and to min(150, list.size).
        val size = minOf(pageSize, 50).toLong()
        val from = page * size
        if (from >= list.size) return emptyList()
        val to = minOf(from + size, list.size.toLong())
        return list.subList(from.toInt(), to.toInt())
    }

    private suspend fun prepareVersionAlignment(
        current: Song,
        target: Song,
        positionMs: Long
    ): Long {
        val sourceId = current.videoId
        val targetId = target.videoId
        val cachedOffset = VersionAudioAligner.getCachedOffsetMs(sourceId, targetId)
        if (cachedOffset != null) {
            VersionAudioAligner.publishPhase(
                VersionAudioAligner.beginAttempt(sourceId, targetId),
                VersionAudioAligner.CutPhase.ALIGNED,
                cachedOffset,
                true
            )
            return cachedOffset
        }
        val attempt = VersionAudioAligner.beginAttempt(sourceId, targetId)
        try {
            VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.FETCHING)
            val measurement = measureVersionAlignmentAsync(current, target)
            VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.MEASURING)
            val offset = measurement.await()
            // With no measurable offset the switch goes ahead unshifted, and the attempt is marked
            // failed.
            if (offset == null) {
                TrackLog.w(
                    "BitChord",
                    "version alignment found nothing to measure for '" + current.title + "'; switching with no shift",
                    sourceId
                )
                VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.FAILED)
                return 0L
            }
            VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.ALIGNED, offset)
            return offset
        } catch (e: CancellationException) {
            // Marks the attempt failed, then rethrows so coroutine cancellation still propagates.
            VersionAudioAligner.publishPhase(attempt, VersionAudioAligner.CutPhase.FAILED)
            throw e
        }
    }
}
