/*
 * Drives QueueShuffle against a real ExoPlayer playlist. reorder permutes the items after a start
 * index and returns false on an index array that is not a permutation. replaceChanged swaps a
 * range for new items. The canonical context records the unshuffled order that getCanonicalIndex
 * and isCanonicalContextValid check against. Each item carries an entry id and tier through
 * withQueueMetadata, and key builds its identity from these.
 */
package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import org.robolectric.RuntimeEnvironment
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.playback.QueueShuffle.withQueueMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueueShuffleTest {
    /**
     * Entry id is "e" plus the media id, so key and tier lookups can be checked by value.
     */
    private fun item(id: String, tier: QueueTier = QueueTier.CONTEXT) =
        MediaItem.Builder().setMediaId(id).setUri("bitchord://watch?v=$id").build().withQueueMetadata(queueEntryId = "e$id", tier = tier)

    private fun ids(p: ExoPlayer) = List(p.mediaItemCount) { p.getMediaItemAt(it).mediaId }

    @Test
    fun rules() {
        // A Robolectric ExoPlayer holds the playlist, so reorder and replaceChanged act on real
        // media items.
        val p = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        p.setMediaItems(listOf("a", "b", "c", "d", "e").map { item(it) })
        // The tail b,c,d,e is rebuilt slot by slot from indices 3,0,2,1, giving e,b,d,c after a.
        assertTrue(QueueShuffle.reorder(p, 1, intArrayOf(3, 0, 2, 1)))
        assertEquals(listOf("a", "e", "b", "d", "c"), ids(p))
        // Index 0 appears twice, so the array is not a permutation and reorder refuses it.
        assertFalse(QueueShuffle.reorder(p, 1, intArrayOf(0, 0, 1, 2)))
        // Items from index 1 to the end (e,b,d,c) become e,x,c, shortening the list to four.
        QueueShuffle.replaceChanged(p, 1, 5, listOf("e", "x", "c").map { item(it) })
        assertEquals(listOf("a", "e", "x", "c"), ids(p))
        QueueShuffle.setCanonicalContext(listOf("a", "b", "c").map { item(it) })
        assertEquals(2, QueueShuffle.getCanonicalIndex(item("c"), QueueShuffle.ctx))
        // The key joins entry id and tier name with an underscore.
        assertEquals("ea_CONTEXT", QueueShuffle.key(item("a")))
        assertEquals(QueueTier.USER_QUEUE, item("q", QueueTier.USER_QUEUE).queueTier)
        assertEquals(7, QueueShuffle.withQueueMetadata(item("z"), null, 7, 3L).canonicalIndex)
        assertEquals(3L, QueueShuffle.withQueueMetadata(item("z"), null, 7, 3L).contextCycleId)
        assertFalse(QueueShuffle.isCanonicalContextValid(p, QueueShuffle.ctx!!)) // e, x not in ctx
        p.release()
    }
}
