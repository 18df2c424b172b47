package com.music.bitchord.data.sources

/** A playable stream a source resolved: its URL, its format and the headers it needs. */
data class SourceStream(
    val url: String,
    val format: StreamFormat = StreamFormat(),
    val headers: Map<String, String> = emptyMap(),
    val mimeType: String? = null,
    /** The display name of the source it came from. */
    val sourceName: String? = null,
    /** The id of the source's configuration in SourceRegistry. */
    val sourceConfigId: String? = null,
    /** True when the stream is of lower quality than the one asked for. */
    val belowRequest: Boolean = false,
)
