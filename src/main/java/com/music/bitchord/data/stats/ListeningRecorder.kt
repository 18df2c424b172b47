package com.music.bitchord.data.stats

import com.music.bitchord.data.model.Song
import java.util.concurrent.ConcurrentHashMap

/**
 * The playback side of the listening log: which track is being sampled, how long it has played and
 * whether its play was counted. The progress loop updates these fields under this object's lock.
 */
object ListeningRecorder {
    var currentId: String? = null
    var lastSampleAt: Long = 0L
    var playedThisTrack: Long = 0L
    var playCounted: Boolean = false
    var samplesSinceFlush: Int = 0

    /** The song with its album and artist links, as looked up for a video id. */
    val extras: MutableMap<String, Song> = ConcurrentHashMap()

    /** [song] with the album and artist that a link lookup found, where it has none of its own. */
    fun enriched(song: Song): Song {
        val links = extras[song.videoId] ?: return song
        return song.copy(
            albumName = song.albumName ?: links.albumName,
            albumId = song.albumId ?: links.albumId,
            artistId = song.artistId ?: links.artistId,
            thumbnailUrl = song.thumbnailUrl ?: links.thumbnailUrl,
        )
    }

    /**
     * Playback stopped: the log is written, and the time until the next sample is not credited
     * (a sample taken before now gives a negative delta, which the progress loop clamps to 0).
     */
    fun onStopped() {
        synchronized(this) {
            lastSampleAt = Long.MAX_VALUE
            samplesSinceFlush = 0
        }
        ListeningStats.flush()
    }
}
