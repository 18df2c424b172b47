package com.music.bitchord.playback

import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList

/** Resolves the requested media items and the position to start playback from. */
class MediaItemsStartPositionResolver(
    private val service: PlaybackService,
    private val mediaItems: List<androidx.media3.common.MediaItem>,
    private val callback: PlaybackService.MediaLibraryCallback,
    private val startIndex: Int,
    private val startPositionMs: Long,
) : suspend () -> MediaSession.MediaItemsWithStartPosition {

    override suspend fun invoke(): MediaSession.MediaItemsWithStartPosition {
        // While the session is blocked, nothing is started.
        if (service.sessionBlocked()) {
            return MediaSession.MediaItemsWithStartPosition(ImmutableList.of(), 0, 0L)
        }
        // Remember the collection of each requested item.
        mediaItems.forEach { item -> service.rememberCollection(item) }
        // The start index is clamped against the resolved count, not the requested one: four
        // requested items resolving to three, with startIndex 5, start at index 2.
        val resolved = callback.resolveMediaItems(mediaItems)
        // Clamp the start index to the valid range (safe for empty input).
        val coercedStart = startIndex.coerceIn(0, (resolved.size - 1).coerceAtLeast(0))
        // Negative start positions become 0, and the result is an immutable copy of the resolved
        // items.
        return MediaSession.MediaItemsWithStartPosition(
            ImmutableList.copyOf(resolved), coercedStart, startPositionMs.coerceAtLeast(0L),
        )
    }
}
