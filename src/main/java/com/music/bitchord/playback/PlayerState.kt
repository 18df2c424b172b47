/*
 * Holds one immutable snapshot of playback: the current song or null, progress, loading and error
 * state, repeat mode, and the queue with its index.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.model.Song

/**
 * As a data class, copy() yields a changed snapshot, and equality compares all twelve fields.
 */
data class PlayerState(
    val song: Song?,
    val isPlaying: Boolean,
    val position: PlaybackPosition,
    val durationMs: Long,
    val error: String?,
    val isLoading: Boolean,
    val repeatMode: Int,
    val queue: List<Song>,
    val queueIndex: Int,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
    val isQualityUpgraded: Boolean
)
