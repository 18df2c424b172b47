/*
 * Holds one browsable entry's id, title, subtitle, optional thumbnail and type.
 */
package com.music.bitchord.data.model

data class BrowseItem(
    val browseId: String,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String?,
    val type: BrowseType,
)
