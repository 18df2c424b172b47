package com.music.bitchord.account

/** A notice fetched from the panel's banners endpoint. */
data class PanelNotice(
    val id: Int,
    val title: String,
    val body: String,
    val imageUrl: String,
    val buttonLabel: String,
    val buttonUrl: String,
    val createdAtUnix: Long,
)
