/*
 * Calls the stored song-click callback with the captured queue and position when invoked without
 * arguments.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.model.Song

/**
 * Starts playback of [queue] at [position].
 */
internal class SongQueueClick(private val onSongClick: (List<Song>?, Int?) -> Unit, private val queue: List<Song>, private val position: Int) : Function0<Unit> {
  override operator fun invoke() {
    onSongClick(queue, position)
  }
}
