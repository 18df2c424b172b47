package com.music.bitchord.playback

import androidx.media3.common.MediaItem

import com.music.bitchord.data.spotify.SpotifyTrack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Resolves a slice of Spotify tracks in parallel, in bursts of six. Each burst is awaited
// before the next one starts, so at most six tracks resolve at once, and the results keep
// the order of the slice.
internal suspend fun CoroutineScope.resolveSpotifySlice(
    slice: List<SpotifyTrack>,
    service: PlaybackService,
): List<MediaItem?> = slice.chunked(6).flatMapIndexed { batchIndex, batch ->
    batch.mapIndexed { indexInBatch, track ->
        async { resolveTrack(batchIndex, indexInBatch, service, track) }
    }.awaitAll()
}
