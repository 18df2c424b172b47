package com.music.bitchord.ui.player

import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song

/** A queue entry as the queue list shows it: a stable [key], the song, its index in the player's timeline. */
data class QueueTrack(
    val key: String,
    val song: Song,
    val timelineIndex: Int,
)

/** The parts of the upcoming queue, in play order. */
enum class QueueSection {
    USER,
    CONTEXT,
    AUTOPLAY,
}

/**
 * The player's queue split for the list: what played before [currentIndex] (history), the playing
 * track, then the upcoming tracks by their tier (the user's picks, the playing context, autoplay).
 */
fun queueTracks(queue: List<Song>, currentIndex: Int): QueueTracks {
    if (queue.isEmpty()) return QueueTracks.EMPTY
    val tracks = queue.mapIndexed { i, song -> QueueTrack(song.queueEntryId ?: "$i:${song.videoId}", song, i) }
    val upcoming = tracks.drop(currentIndex + 1)
    return QueueTracks(
        nowPlaying = tracks.getOrNull(currentIndex),
        user = upcoming.filter { it.song.queueTier == QueueTier.USER_QUEUE },
        context = upcoming.filter { it.song.queueTier == QueueTier.CONTEXT },
        autoplay = upcoming.filter { it.song.queueTier == QueueTier.AUTOPLAY },
        history = tracks.take(currentIndex.coerceAtLeast(0)),
    )
}
