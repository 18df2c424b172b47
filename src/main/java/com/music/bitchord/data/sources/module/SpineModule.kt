package com.music.bitchord.data.sources.module

import kotlinx.serialization.Serializable

/**
 * One module of a module source's index: JavaScript the app loads into QuickJS and asks for
 * searches and streams through its `__spine` exports. [download] is its bundle's path, relative to
 * the index, or a full URL.
 */
@Serializable
data class SpineModule(
    val id: String,
    val name: String = id,
    val version: String = "",
    val download: String,
) {
    val downloadUrl: String get() = download
}

/** The index lists its modules as they are loaded. */
typealias ModuleIndexEntry = SpineModule

/** A track as a module describes it. */
@Serializable
data class MusicTrack(
    val id: String,
    val title: String,
    val artist: String = "",
    val album: String? = null,
    val durationSec: Int? = null,
    val artwork: String? = null,
    val mimeType: String? = null,
    val audioQuality: String? = null,
    val bitrate: Int? = null,
    val sampleRate: Double? = null,
    val bitDepth: Int? = null,
)

/** What a module's `searchTracks` answers. */
@Serializable
data class ModuleSearchResponse(val tracks: List<MusicTrack> = emptyList(), val total: Int = 0)

/** What a module's `getStreamUrl` answers. */
@Serializable
data class ModuleStreamResponse(val streamUrl: String? = null, val track: MusicTrack? = null)
