package com.music.bitchord.playback

import android.content.SharedPreferences
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The queue that played last, kept so that it comes back when the app starts again: "queue" holds
 * a window of the queue as JSON, "index" the current item inside that window and "position" the
 * playback position in it. The application sets [prefs] when it starts.
 */
object LastPlayed {
    /** The most items kept before the current one. */
    private const val BEFORE = 20

    /** The most items kept in all. */
    private const val MAX_ITEMS = 200

    lateinit var prefs: SharedPreferences

    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /** A restored queue: its songs, the current index among them and the position in it. */
    class Saved(val songs: List<Song>, val index: Int, val positionMs: Long)

    @Serializable
    data class StoredQueue(val tracks: List<StoredTrack>)

    /** A song as it is stored: its fields that outlive the session. */
    @Serializable
    data class StoredTrack(
        val videoId: String,
        val title: String,
        val artist: String,
        val thumbnailUrl: String? = null,
        val durationText: String? = null,
        val artistId: String? = null,
        val albumId: String? = null,
        val albumName: String? = null,
        val isVideo: Boolean = false,
        val isExplicit: Boolean? = null,
        val localUri: String? = null,
        val localPath: String? = null,
        val downloadUri: String? = null,
        val queueTier: QueueTier = QueueTier.CONTEXT,
        val queueEntryId: String? = null,
        val radioName: String? = null,
        val playbackSource: String? = null,
        val playbackSourceType: PlaybackSourceType? = null,
        val playbackSourceId: String? = null,
    ) {
        fun toSong(): Song = Song(
            videoId = videoId,
            title = title,
            artist = artist,
            thumbnailUrl = thumbnailUrl,
            durationText = durationText,
            artistId = artistId,
            albumId = albumId,
            albumName = albumName,
            isVideo = isVideo,
            isExplicit = isExplicit,
            localUri = localUri,
            localPath = localPath,
            downloadUri = downloadUri,
            queueTier = queueTier,
            queueEntryId = queueEntryId,
            radioName = radioName,
            playbackSource = playbackSource,
            playbackSourceType = playbackSourceType,
            playbackSourceId = playbackSourceId,
        )

        companion object {
            fun from(song: Song): StoredTrack = StoredTrack(
                song.videoId, song.title, song.artist, song.thumbnailUrl, song.durationText,
                song.artistId, song.albumId, song.albumName, song.isVideo, song.isExplicit,
                song.localUri, song.localPath, song.downloadUri, song.queueTier, song.queueEntryId,
                song.radioName, song.playbackSource, song.playbackSourceType, song.playbackSourceId,
            )
        }
    }

    /**
     * The part of a queue of [size] items that is stored while [current] plays: up to [BEFORE]
     * items before it and at most [MAX_ITEMS] in all. Empty for an empty queue.
     */
    fun window(size: Int, current: Int): IntRange {
        if (size <= 0) return IntRange.EMPTY
        val at = current.coerceIn(0, size - 1)
        val first = (at - BEFORE).coerceAtLeast(0)
        val last = (first + MAX_ITEMS - 1).coerceAtMost(size - 1)
        return first..last
    }

    /** The stored queue, or null when none is stored or it can't be read. */
    fun load(): Saved? {
        val raw = prefs.getString("queue", null) ?: return null
        val songs = runCatching { json.decodeFromString(StoredQueue.serializer(), raw).tracks.map { it.toSong() } }
            .getOrNull()
        if (songs.isNullOrEmpty()) return null
        val index = prefs.getInt("index", 0).coerceIn(songs.indices)
        return Saved(songs, index, prefs.getLong("position", 0L).coerceAtLeast(0L))
    }

    /** Forgets the stored queue, on disk before this returns. */
    fun clearImmediately() {
        prefs.edit().clear().commit()
    }
}
