package com.music.bitchord.data.model

import kotlinx.serialization.Serializable

/**
 * A single top pick entry. Only [kind] is required; every other field falls back to its
 * default when it is missing from the serialized form.
 */
@Serializable
data class TopPick(
    val kind: TopPickKind,
    val title: String = "",
    val subtitle: String = "",
    val artistName: String? = null,
    val artistBrowseId: String? = null,
    val images: List<String> = emptyList(),
    val browseId: String? = null,
    val watch: WatchTarget? = null,
    val mood: TopPickMood? = null,
    val exclude: List<String> = emptyList(),
    val hints: List<String> = emptyList()
)
