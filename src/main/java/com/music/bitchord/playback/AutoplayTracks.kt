package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.listentogether.PartyTrack
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.WatchTarget
import com.music.bitchord.data.sources.TrackMatcher

/** A party's track as a song; one autoplay added stays in the autoplay tier. */
fun PartyTrack.toSong(): Song = Song(
    videoId = videoId,
    title = title,
    artist = artist,
    thumbnailUrl = thumbnailUrl,
    durationText = durationMs?.takeIf { it > 0L }?.let { "%d:%02d".format(it / 60_000L, it / 1000L % 60L) },
    queueTier = if (fromAutoplay) QueueTier.AUTOPLAY else QueueTier.USER_QUEUE,
)

/** The party's tracks as the player's items. */
fun List<PartyTrack>.toMediaItems(): List<MediaItem> = map { it.toSong().toMediaItem() }

/** Rules for what goes into a queue. */
object QueueBuilder {
    /** Whether two songs are one recording: the same video, or the same title and artist words. */
    fun isSameRecording(a: Song, b: Song): Boolean =
        a.videoId == b.videoId ||
            (TrackMatcher.words(a.title) == TrackMatcher.words(b.title) &&
                TrackMatcher.words(a.artist) == TrackMatcher.words(b.artist))
}

/**
 * Up to [count] autoplay songs from [seed]'s radio, leaving out recordings already in [queued];
 * each is a new autoplay entry.
 */
internal suspend fun loadAutoplayTracks(queued: List<Song>, seed: Song, count: Int): Result<List<Song>> =
    YtMusicRepository.watchQueue(WatchTarget("RDAMVM" + seed.videoId, seed.videoId)).map { radio ->
        radio.filter { song -> queued.none { QueueBuilder.isSameRecording(it, song) } }
            .distinctBy { it.videoId }
            .take(count)
            .map { it.asQueueEntry(QueueTier.AUTOPLAY) }
    }
