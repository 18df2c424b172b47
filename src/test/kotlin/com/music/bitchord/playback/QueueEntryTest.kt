/*
 * Tests three queue behaviours. The first is where findUserQueueInsertionIndex places a song in a
 * queue that mixes CONTEXT songs with a run of USER_QUEUE songs. The second is that a Song tagged
 * as a queue entry survives the round trip through a MediaItem, tier included. The third is that
 * LastPlayed writes a saved queue to SharedPreferences, reads it back with its index clamped, and
 * clears it.
 */
package com.music.bitchord.playback

import android.content.Context
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.model.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QueueEntryTest {
    /**
     * Songs get title "t" plus id and artist "a" plus id, with tier CONTEXT unless given, so each
     * song differs only by id and tier.
     */
    private fun song(id: String, tier: QueueTier = QueueTier.CONTEXT) = Song(id, "t$id", "a$id", queueTier = tier)

    @Test
    fun userQueueInsertion() {
        // Indices are a=0, b=1, q1=2, q2=3, c=4, so the user-queue run fills slots 2 and 3.
        val queue = listOf(song("a"), song("b"), song("q1", QueueTier.USER_QUEUE), song("q2", QueueTier.USER_QUEUE), song("c"))
        // With the flag true and index 1 the slot is 2, right after b. With it false the slot is
        // 4, after the q1/q2 run. With index -1 it is 5, the queue's size.
        assertEquals(2, findUserQueueInsertionIndex(queue, true, 1))
        assertEquals(4, findUserQueueInsertionIndex(queue, false, 1))
        assertEquals(5, findUserQueueInsertionIndex(queue, false, -1))
    }

    @Test
    fun songSurvivesTheMediaItem() {
        val song = Song(
            "dQw4w9WgXcQ", "Title", "Artist", durationText = "3:32", isVideo = true,
            playbackSource = "Mix", playbackSourceType = PlaybackSourceType.HOME,
        ).asQueueEntry(QueueTier.USER_QUEUE)
        val item = song.toMediaItem()
        // d=212 is the 3:32 duration text expressed in seconds.
        assertEquals("bitchord://watch?v=dQw4w9WgXcQ&title=Title&artist=Artist&d=212&m=1", item.localConfiguration!!.uri.toString())
        assertEquals(song, item.toSong())
        assertEquals(QueueTier.USER_QUEUE, item.queueTier)
    }

    @Test
    fun lastPlayedKeepsAWindowAroundTheCurrentSong() {
        // Points LastPlayed at a throwaway Robolectric preferences file, so load and
        // clearImmediately need this before they run.
        LastPlayed.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lp_test", Context.MODE_PRIVATE)
        // For 300 songs and current index 60 the window is the 200 indices 40..239, starting 20
        // before the current song.
        assertEquals(40..239, LastPlayed.window(300, 60))
        val songs = (0 until 5).map { song("s$it") }
        val queue = LastPlayed.StoredQueue(songs.map { LastPlayed.StoredTrack.from(it) })
        // Writes the same "queue", "index" and "position" keys that load reads, bypassing the
        // normal save path.
        LastPlayed.prefs.edit().putString("queue", LastPlayed.json.encodeToString(LastPlayed.StoredQueue.serializer(), queue))
            .putInt("index", 9).putLong("position", 1500L).commit()
        val saved = LastPlayed.load()!!
        assertEquals(songs, saved.songs)
        // The stored index 9 lies past the five songs and comes back as 4, the last valid index.
        assertEquals(4, saved.index)
        assertEquals(1500L, saved.positionMs)
        LastPlayed.clearImmediately()
        assertNull(LastPlayed.load())
    }
}
