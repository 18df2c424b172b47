package com.music.bitchord.data.stats

import kotlinx.serialization.Serializable

/** One month of the listening log ("yyyy-MM"), as stored in its file and sent to the panel. */
@Serializable
data class StoredBucket(
    val month: String,
    /** By video id. */
    val tracks: Map<String, StoredTrack> = emptyMap(),
    /** Listening time by day of month ("yyyy-MM-dd"). */
    val days: Map<String, Long> = emptyMap(),
    /** Listening time by hour of day, 24 entries. */
    val hours: List<Long> = List(24) { 0L },
)

/** What is kept of one song: its names for the ranking and its time and counted plays. */
@Serializable
data class StoredTrack(
    val title: String,
    val artist: String,
    val album: String? = null,
    val albumId: String? = null,
    val artistId: String? = null,
    val art: String? = null,
    val duration: String? = null,
    val ms: Long = 0L,
    val plays: Int = 0,
)
