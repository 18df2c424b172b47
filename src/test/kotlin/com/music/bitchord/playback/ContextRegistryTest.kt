/*
 * Drives a ContextRegistry through register and complete. The first page adds only the songs not
 * already present, and a request carrying an older snapshot version is refused as stale. A page
 * with nothing new is rejected and blocks further continuation. The constructor's listener is
 * counted to show it fires only when the context grows.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.model.Song
import org.junit.Assert.assertEquals
import org.junit.Test

/** A playing context grows by continuation pages; stale and empty-handed pages are refused. */
class ContextRegistryTest {
    private fun song(id: String) = Song(id, "title $id", "artist")

    /**
     * The request copies the snapshot's token, source key, browse id and version; !! requires the
     * snapshot to hold a continuation token.
     */
    private fun request(s: ContextSnapshot, id: Long) =
        ContinuationRequest(id, s.contextToken, s.sourceKey, s.browseId, s.version, s.continuationToken!!)

    @Test
    fun pagesGrowTheContextUntilOneAddsNothing() {
        val grown = ArrayList<ContextSnapshot>()
        val registry = ContextRegistry { grown += it }
        val first = registry.register("ctx", "playlist:PL1", "VLPL1", listOf(song("a"), song("b")), "t1")
        assertEquals(ContinuationState.AVAILABLE, first.continuationState)

        // "b" is already present, so only "c" is added and the snapshot becomes a, b, c.
        val page = registry.complete(request(first, 1), ContinuationPage(listOf(song("b"), song("c")), "t2"))
        assertEquals(ContinuationResultStatus.COMPLETED, page.status)
        assertEquals(listOf("c"), page.addedSongs.map { it.videoId })
        assertEquals(listOf("a", "b", "c"), page.snapshot!!.songs.map { it.videoId })
        assertEquals(1, grown.size)

        // A request built for the older version no longer matches.
        val stale = registry.complete(request(first, 2), ContinuationPage(listOf(song("d")), null))
        assertEquals(ContinuationResultStatus.STALE_REQUEST, stale.status)

        // Built from the grown snapshot, so it is current; its only song, "a", is already present.
        val empty = registry.complete(request(page.snapshot!!, 3), ContinuationPage(listOf(song("a")), "t3"))
        assertEquals(ContinuationResultStatus.REJECTED_NO_PROGRESS, empty.status)
        assertEquals(ContinuationDiagnostic.DUPLICATE_PAGE, empty.diagnostic)
        assertEquals(ContinuationState.BLOCKED, registry.snapshot()!!.continuationState)
        assertEquals(1, grown.size)
    }
}
