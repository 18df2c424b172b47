package com.music.bitchord.data.model

import kotlinx.serialization.Serializable

/** One recent search pick, stored as JSON by SearchHistory. */
@Serializable
data class SearchHistoryEntity(
    val id: String,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String?,
    val entityType: EntityType,
)
