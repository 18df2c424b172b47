package com.music.bitchord.data.sources

import com.music.bitchord.data.model.Song

/** A place songs can be searched and streamed from. */
interface MusicSource {
    val config: SourceConfig

    val kind: SourceKind get() = config.kind

    val configId: String get() = config.id

    val displayName: String get() = config.displayName

    /** Up to [limit] songs for [query]; [anon] searches without the signed-in account. */
    suspend fun search(
        query: String,
        limit: Int = 15,
        anon: Boolean = false,
        request: StreamRequest = StreamRequest.Best,
    ): List<Song>

    /** The stream of the source's own [trackId], or null when it has none. */
    suspend fun stream(trackId: String, request: StreamRequest): SourceStream?

    /** Whether the source answers now. */
    suspend fun health(): SourceHealth = runCatching { search("test", 1) }.fold(
        onSuccess = { SourceHealth.Ok },
        onFailure = { SourceHealth.Unreachable(it.message ?: "Failed") },
    )
}

/** What a source's health probe found. */
sealed class SourceHealth {
    data object Ok : SourceHealth()
    data class Unreachable(val message: String) : SourceHealth()
}
