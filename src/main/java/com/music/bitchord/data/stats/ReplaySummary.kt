package com.music.bitchord.data.stats

import com.music.bitchord.data.model.Song
import java.time.LocalDate

/** One ranked song: the song, its counted plays and listening time. */
data class TrackEntry(val song: Song, val plays: Int, val ms: Long)

/** One ranked artist, album or genre. */
data class StatEntry(
    val title: String,
    val subtitle: String? = null,
    val browseId: String? = null,
    val artworkUrl: String? = null,
    val plays: Int = 0,
    val ms: Long = 0L,
)

/** A Replay: what was listened to in [period], ranked by listening time. */
data class ReplaySummary(
    val period: ReplayPeriod,
    val totalMs: Long,
    val totalPlays: Int,
    val distinctSongs: Int,
    val distinctArtists: Int,
    val distinctAlbums: Int,
    val songs: List<TrackEntry>,
    val artists: List<StatEntry>,
    val albums: List<StatEntry>,
    val genres: List<StatEntry>,
    val busiestDay: LocalDate?,
    val busiestDayMs: Long,
    /** Hour of day (0–23) with the most listening, or null with none. */
    val peakHour: Int?,
)
