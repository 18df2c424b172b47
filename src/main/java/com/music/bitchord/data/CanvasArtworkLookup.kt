/*
 * Resolves canvas artwork for a track by giving CanvasRepository.firstHit an ordered list of
 * lookup factories and an acceptance test, and returns what that call returns.
 */
package com.music.bitchord.data

import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.canvas.CanvasLookup
import com.music.bitchord.data.canvas.CanvasRepository
import com.music.bitchord.data.canvas.DisplayKindCanvasLookup

/**
 * The anon branch tries a plain CanvasLookup first and accepts only results whose id equals
 * videoId; the other branch tries display-kind lookups first, starting with ARTIST, and accepts
 * any non-null result.
 */
internal suspend fun canvasArtworkFor(anon: Boolean, artist: String, title: String, videoId: String): CanvasArtwork? = if (anon) CanvasRepository.firstHit(
    { CanvasLookup(artist, title, videoId) },
    { DisplayKindCanvasLookup(artist, title, videoId, AppleMusicDisplayKind.THUMBNAIL) },
    { DisplayKindCanvasLookup(artist, title, videoId, AppleMusicDisplayKind.COVER) },
    { DisplayKindCanvasLookup(artist, title, videoId, AppleMusicDisplayKind.ARTIST) },
) { it?.id == videoId } else CanvasRepository.firstHit(
    { DisplayKindCanvasLookup(artist, title, videoId, AppleMusicDisplayKind.ARTIST) },
    { DisplayKindCanvasLookup(artist, title, videoId, AppleMusicDisplayKind.WIDE) },
    { DisplayKindCanvasLookup(artist, title, videoId, AppleMusicDisplayKind.SQUARE) },
    { CanvasLookup(artist, title, videoId) },
) { it != null }
