package com.music.bitchord.data.sources

import kotlinx.serialization.Serializable

/** One configured source: its id, kind, name, and for addons and modules where it lives. */
@Serializable
data class SourceConfig(
    val id: String,
    val kind: SourceKind,
    val name: String = "",
    val url: String? = null,
    val enabled: Boolean = true,
    /** Chosen addon setting values by key (the quality, for one). */
    val settings: Map<String, String> = emptyMap(),
)
