/*
 * Splits the play queue into a now-playing track and ordered section lists, with an empty instance
 * as the default.
 */
package com.music.bitchord.ui.player

class QueueTracks(
    val nowPlaying: QueueTrack?,
    val user: List<QueueTrack>,
    val context: List<QueueTrack>,
    val autoplay: List<QueueTrack>,
    val history: List<QueueTrack>,
) {
    /**
     * History has no QueueSection, so it can only be reached through its property.
     */
    fun get(section: QueueSection): List<QueueTrack> = when (section) {
        QueueSection.USER -> user
        QueueSection.CONTEXT -> context
        QueueSection.AUTOPLAY -> autoplay
    }

    companion object {
        val EMPTY = QueueTracks(null, emptyList(), emptyList(), emptyList(), emptyList())
    }
}
