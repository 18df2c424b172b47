package com.music.bitchord.data.model

/**
 * One track as every list, queue and player row carries it. Only the video id, title and artist
 * are required; the rest describe where it came from (album, local file, queue tier and the
 * source that started it).
 */
data class Song(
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
    val artists: List<ArtistRef> = emptyList(),
    val uploader: String? = null,
    val setVideoId: String? = null,
    val localUri: String? = null,
    val localPath: String? = null,
    val localDateAddedSeconds: Long? = null,
    val localDateModifiedSeconds: Long? = null,
    val trackNumber: Int? = null,
    val downloadedAt: Long? = null,
    val downloadUri: String? = null,
    val autoOffline: Boolean = false,
    val audioQuality: String? = null,
    val isHiResAudio: Boolean = false,
    val playCount: Int = 0,
    val queueTier: QueueTier = QueueTier.CONTEXT,
    val queueEntryId: String? = null,
    val radioName: String? = null,
    val playbackSource: String? = null,
    val playbackSourceType: PlaybackSourceType? = null,
    val playbackSourceId: String? = null,
    /** The token that takes this play off the watch history; history rows carry it. */
    val feedbackToken: String? = null,
    /** The rating the service reported with the song ("LIKE" for liked songs), if any. */
    val likeStatus: String? = null,
) {
    /** The parsed [durationText] in milliseconds; 0 when it is missing or unreadable. */
    val durationMs: Long
        get() = durationMillis()

    /** True when every word of [query] occurs in the title, artist or album name, ignoring case. */
    fun matchesSearch(query: String): Boolean {
        val words = query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        return words.all { word ->
            title.contains(word, ignoreCase = true) ||
                artist.contains(word, ignoreCase = true) ||
                albumName?.contains(word, ignoreCase = true) == true
        }
    }
}
