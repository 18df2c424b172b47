package com.music.bitchord.playback

import com.music.bitchord.data.model.Song

/** A queue rebuilt around a chosen song: the [timeline] to play and where in it to start. */
data class ContextQueueResult(val timeline: List<Song>, val startIndex: Int)
