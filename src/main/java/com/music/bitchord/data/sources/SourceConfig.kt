package com.music.bitchord.data.sources

import kotlinx.serialization.Serializable
import java.util.UUID

/** One configured source: its id, kind, name, and for addons and modules where it lives. */
@Serializable
data class SourceConfig(
    val id: String = UUID.randomUUID().toString(),
    val kind: SourceKind,
    val name: String = "",
    /** The addon's manifest or the module index URL; blank for the built-in catalogues. */
    val baseUrl: String = "",
    val enabled: Boolean = true,
    /** Chosen addon setting values by key (the quality, for one). */
    val settings: Map<String, String> = emptyMap(),
    /** The name the addon gives itself in its manifest, once read. */
    val label: String? = null,
    /** The quality value picked from the addon's ladder; null keeps the addon's default. */
    val preferredQuality: String? = null,
    /** Whether the addon lets its streams be saved to the device. */
    val allowDownloads: Boolean = true,
    /** Whether the addon serves only to a verified lossless output, which is not there yet. */
    val awaitsLosslessOutput: Boolean = false,
) {
    /** A server-backed source is complete once it has its URL. */
    val isComplete: Boolean get() = !kind.needsServer || baseUrl.isNotBlank()

    val displayName: String
        get() = name.ifBlank { null } ?: label?.ifBlank { null } ?: when (kind) {
            SourceKind.YOUTUBE -> "YouTube Music"
            SourceKind.JIOSAAVN -> "JioSaavn"
            else -> id
        }
}
