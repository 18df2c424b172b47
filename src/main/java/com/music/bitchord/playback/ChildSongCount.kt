/*
 * Counts cached items for the browse category picked by class id, as a suspendable function
 * returning Int.
 */
package com.music.bitchord.playback

class ChildSongCount(private val service: PlaybackService, private val classId: Int) : suspend () -> Int {
    override suspend fun invoke(): Int {
        // Id 0 counts recents, id 1 liked songs, and id 2 or any other id counts playlist cards.
        return when (classId) {
            0 -> service.cachedRecentsSongs().size
            1 -> service.cachedLikedSongs().size
            2 -> service.cachedPlaylistCards().size
            else -> service.cachedPlaylistCards().size
        }
    }
}
