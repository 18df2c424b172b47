package com.music.bitchord.playback

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import com.music.bitchord.data.TrackLog
import kotlinx.coroutines.runBlocking

/**
 * Wraps [inner]: opening a held music video blocks on its id before the open
 * is handed on; everything else goes straight to [inner].
 */
class HoldingDataSource(private val inner: DataSource) : DataSource by inner {
    override fun open(dataSpec: DataSpec): Long {
        if (MusicOnlyPlayback.holds(dataSpec.uri)) {
            mediaIdIn(dataSpec.uri)?.let { id ->
                TrackLog.d("BitChord", "holding music video for its audio version", id)
                // Blocks this loading thread until rejectHeld returns, and the hold is not checked
                // again afterwards.
                runBlocking { PlaybackService.rejectHeld(id) }
            }
        }
        // Every uri, held or not, reaches inner once any wait has ended.
        return inner.open(dataSpec)
    }
}
