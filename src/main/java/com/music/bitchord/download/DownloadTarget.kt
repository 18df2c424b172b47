package com.music.bitchord.download

import kotlinx.serialization.Serializable

/** The page a batch of downloads is saved under: an album or playlist the library lists offline. */
data class DownloadTarget(
    val id: String,
    val title: String,
    val subtitle: String?,
    val thumbnailUrl: String?,
    val playlist: Boolean,
) {
    companion object {
        /** The form the browse actions build it in, from a page's browse id. */
        operator fun invoke(
            browseId: String,
            title: String,
            subtitle: String?,
            thumbnail: String?,
            isPlaylist: Boolean,
        ) = DownloadTarget(browseId, title, subtitle, thumbnail, isPlaylist)
    }
}

/** A saved album or playlist: its page fields and the ids of its songs, in page order. */
@Serializable
data class SavedCollection(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val thumbnailUrl: String? = null,
    val playlist: Boolean = false,
    val videoIds: List<String> = emptyList(),
)

/** The list of saved collections sorts them under this name as well. */
typealias DownloadedCollection = SavedCollection

/** What is kept of a saved song, so it lists and plays with no network. */
@Serializable
data class SavedSongMetadata(
    val uri: String,
    val title: String,
    val artist: String,
    val albumName: String? = null,
    val albumId: String? = null,
    val artistId: String? = null,
    val durationText: String? = null,
    val thumbnailUrl: String? = null,
    val artworkPath: String? = null,
    val isVideo: Boolean = false,
    val isExplicit: Boolean? = null,
    val downloadFormat: String? = null,
    val dateAddedSeconds: Long? = null,
)

/** Where one song's download stands. */
sealed interface DownloadState {
    data object Queued : DownloadState
    data class Running(val done: Long, val total: Long) : DownloadState {
        val fraction: Float get() = if (total > 0) done.toFloat() / total else 0f
    }
    data object Done : DownloadState
    data class Failed(val message: String) : DownloadState
}
