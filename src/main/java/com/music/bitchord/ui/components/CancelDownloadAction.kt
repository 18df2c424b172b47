/*
 * Acts as a no-argument callback that cancels one song's download by passing its videoId to
 * Downloads.cancel. Both classId branches do the same thing.
 */
package com.music.bitchord.ui.components

import com.music.bitchord.data.model.Song
import com.music.bitchord.download.Downloads

class CancelDownloadAction(
    val song: Song,
    val classId: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (classId) {
            0 -> {
                Downloads.cancel(song.videoId)
                return Unit
            }
            else -> {
                Downloads.cancel(song.videoId)
                return Unit
            }
        }
    }
}
