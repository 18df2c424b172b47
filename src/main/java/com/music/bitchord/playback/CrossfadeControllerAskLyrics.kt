/*
 * Extension functions that load lyrics and turn them into timing data for playback. askLyricSpans
 * converts synced lyric lines into per-line sung spans and stores them in the controller's
 * lyricSpans map under the track id. identifyLyrics runs BiniLyrics identification on the IO
 * dispatcher and returns null on any failure. loadSongLyrics prefers lyrics embedded in a local
 * file, falls back to the repository, then applies the result on the main thread. replayFromUri
 * adopts a cached track on IO before starting the replay manifest on main.
 */
package com.music.bitchord.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import com.music.bitchord.data.lyrics.BiniLyrics
import com.music.bitchord.data.lyrics.EmbeddedLyrics
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.LyricsRepository
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.smart.LoopMix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

internal suspend fun CrossfadeController.askLyricSpans(
    trackId: String, item: MediaItem, durationMs: Long,
) {
    // A failure, or fewer than four lines with a positive time, leaves spans null.
    val lines = runCatching { syncedLines(item, durationMs) }.getOrNull()
        ?.takeIf { it.count { line -> line.timeMs > 0L } >= 4 }
    val spans = lines?.let { synced ->
        val mixLines = synced.map { l ->
            LoopMix.Line(
                timeMs = l.timeMs,
                endMs = l.sungUntilMs ?: l.words.lastOrNull()?.endMs,
                blank = l.isGap() || l.text.isBlank(),
            )
        }.sortedBy { it.timeMs }
        // Sung span per non-blank line: starts just before the line and ends at its sung end,
        // or at the next later line (at most 10 s on).
        mixLines.mapIndexedNotNull { i, l ->
            if (l.blank) null else {
                val lead = l.timeMs / 1000.0
                // Only a strictly later time counts, so lines sharing a timestamp are passed over.
                val next = mixLines.subList(i + 1, mixLines.size)
                    .firstOrNull { it.timeMs > l.timeMs }
                    ?.timeMs
                val tailMs = when {
                    l.endMs != null && l.endMs > l.timeMs -> l.endMs / 1000.0
                    else -> min(lead + 10.0,
                        (next ?: (l.timeMs + 10_000L)) / 1000.0)
                }
                // Example: a line at 12000 ms with no end and the next line at 20000 ms gives lead
                // 12.0, tail min(22.0, 20.0) = 20.0 and tx min(20.0, 14.0) = 14.0, so the span is
                // (11.85, 20.35, 14.35).
                val tx = if (l.endMs != null && l.endMs > l.timeMs) tailMs
                         else min(tailMs, lead + 2.0)
                LoopMix.Span(lead - 0.15, tailMs + 0.35, tx + 0.35)
            }
        }
    }
    // The entry is written even when spans is null, replacing any earlier one for this track.
    lyricSpans[trackId] = CrossfadeController.LyricSpans(spans)
}

internal suspend fun CrossfadeController.identifyLyrics(
    path: String, trackId: String, fileName: String, durationMs: Long,
): BiniLyrics.Hit? = runCatching {
    withContext(Dispatchers.IO) {
        BiniLyrics.identify(path, trackId, fileName, durationMs)
    }
}.getOrNull()

internal suspend fun PlaybackService.loadSongLyrics(
    song: Song, durationMs: Long,
) {
    var lyrics: List<LyricLine>? = null
    val localUri = song.localUri
    if (localUri != null) {
        lyrics = withContext(Dispatchers.IO) {
            EmbeddedLyrics.read(this@loadSongLyrics, localUri)
        }
    }
    // The repository is asked only when there is no local uri or the embedded read yields null.
    val resolved = lyrics ?: LyricsRepository.lyrics(
        videoId = song.videoId,
        title = song.title,
        artist = song.artist,
        durationMs = durationMs,
        album = song.albumName.orEmpty(),
        sources = AppSettings.lyricsSources.value,
        order = AppSettings.lyricsSourceOrder.value,
        prioritizeSyllableSync = AppSettings.prioritizeSyllableSync.value,
    )?.lines
    withContext(Dispatchers.Main) {
        applyLoadedLyrics(resolved)
    }
}

internal suspend fun PlaybackService.replayFromUri(
    uri: Uri, trackId: String, item: MediaItem, durationMs: Long,
) {
    // Duration is passed in whole seconds, truncated, so 125999 ms becomes 125.
    withContext(Dispatchers.IO) { adoptCachedTrack(trackId, uri, (durationMs / 1000).toInt()) }
    withContext(Dispatchers.Main) { startReplayManifest(trackId, item, durationMs) }
}
