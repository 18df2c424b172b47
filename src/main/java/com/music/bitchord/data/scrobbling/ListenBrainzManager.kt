package com.music.bitchord.data.scrobbling

import com.music.bitchord.data.model.Song

/** Decides whether a finished play counts as a listen, by ListenBrainz's rule, and submits it. */
object ListenBrainzManager {

    /** Half of the track or four minutes, whichever is less; 30 s when the length is unknown. */
    fun counts(durationMs: Long?, listenedMs: Long): Boolean {
        val needed = if (durationMs != null && durationMs > 0) minOf(durationMs / 2, 240_000L) else 30_000L
        return listenedMs >= needed
    }

    suspend fun submitFinished(
        durationMs: Long?,
        song: Song,
        startMs: Long,
        primaryArtistOnly: Boolean,
        endMs: Long,
        token: String,
    ): Result<Unit> {
        if (startMs <= 0L || !counts(durationMs, endMs - startMs)) return Result.success(Unit)
        return ListenBrainz.submitListen(token, song, startMs, durationMs, primaryArtistOnly)
    }
}
