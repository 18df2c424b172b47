/*
 * Bundles a browsable group's identity, display text, type, songs and optional download id.
 */
package com.music.bitchord.data

import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.Song

/**
 * As a data class, equality and hashCode compare all seven fields, including the whole song list.
 */
data class LocalGroup(
    val browseId: String,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String?,
    val type: BrowseType,
    val songs: List<Song>,
    val downloadId: String?,
)
