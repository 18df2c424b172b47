package com.music.bitchord.data.sources

import com.music.bitchord.data.model.Song

/** A place songs can be searched and streamed from. */
interface MusicSource {
    val config: SourceConfig

    val displayName: String get() = config.name.ifBlank { config.id }

    suspend fun search(query: String): List<Song>

    /** The stream of the source's own [trackId], or null when it has none. */
    suspend fun stream(trackId: String, request: StreamRequest): SourceStream?
}
