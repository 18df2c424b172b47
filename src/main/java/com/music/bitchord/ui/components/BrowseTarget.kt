package com.music.bitchord.ui.components

import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UserPlaylist

/**
 * A page to open: an album, artist or playlist by [browseId] with the header it starts from, the
 * [songs] already known, the user's own [playlist] when it is one, whether it was opened from a
 * card, and the download that stands for it offline.
 */
data class BrowseTarget(
    val browseId: String?,
    val title: String,
    val subtitle: String?,
    val thumbnailUrl: String?,
    val type: BrowseType,
    val songs: List<Song>? = null,
    val playlist: UserPlaylist? = null,
    val fromCard: Boolean = false,
    val downloadId: String? = null,
) {
    constructor(
        browseId: String?,
        title: String,
        subtitle: String?,
        thumbnailUrl: String?,
        type: BrowseType,
        songs: List<Song>?,
        downloadId: String?,
    ) : this(browseId, title, subtitle, thumbnailUrl, type, songs, null, false, downloadId)
}

/** A short notice about a queue action ("Added to queue"); [id] tells repeats of one message apart. */
data class QueueActionNotice(val id: Int, val message: String)
