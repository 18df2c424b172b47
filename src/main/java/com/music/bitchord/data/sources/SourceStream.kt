package com.music.bitchord.data.sources

/** A playable stream a source resolved: its URL, the headers it needs and its format. */
data class SourceStream(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val mimeType: String? = null,
    val format: StreamFormat? = null,
    /** The display name of the source it came from. */
    val sourceName: String? = null,
)
