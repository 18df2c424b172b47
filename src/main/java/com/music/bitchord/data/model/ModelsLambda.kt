/*
 * Predicates returned by playingRowMatcher match rows on video id, on video id plus playlist entry
 * id, or on equal title and artist. Each one captures the song it compares against.
 */
package com.music.bitchord.data.model

internal fun Song.matches(proxy: Song): Boolean = videoId == proxy.videoId

internal fun Song.matchesMetadata(proxy: Song): Boolean = title == proxy.title && artist == proxy.artist

/** Matches the row of [playing] that carries the same playlist entry id. */
internal fun matchSetVideoRow(playing: Song, setVideoId: String): (Song) -> Boolean =
    { it.matches(playing) && it.setVideoId == setVideoId }

internal fun matchSongRow(playing: Song): (Song) -> Boolean = { it.matches(playing) }

internal fun matchMetadataRow(proxy: Song): (Song) -> Boolean = { it.matchesMetadata(proxy) }
