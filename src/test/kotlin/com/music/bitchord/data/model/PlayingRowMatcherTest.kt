/*
 * Checks playingRowMatcher, which takes a row list and the playing song and returns a predicate
 * that is applied to each row.
 */
package com.music.bitchord.data.model

import org.junit.Assert.assertEquals
import org.junit.Test

class PlayingRowMatcherTest {

    private fun song(videoId: String, setVideoId: String? = null, title: String = "T", artist: String = "A") =
        Song(videoId = videoId, title = title, artist = artist, setVideoId = setVideoId)

    @Test
    fun onlyThePlayingEntryMatchesWhenAVideoIsListedTwice() {
        val rows = listOf(song("v1", "e1"), song("v2", "e2"), song("v1", "e3"))
        // The playing song is v1 with entry e3, so the earlier v1 row with entry e1 must not
        // match.
        val matches = playingRowMatcher(rows, song("v1", "e3"))
        assertEquals(listOf(false, false, true), rows.map(matches))
    }

    @Test
    fun titleAndArtistStandInWhenNoVideoIdMatches() {
        val rows = listOf(song("a", title = "Song", artist = "Band"), song("b", title = "Other", artist = "Band"))
        // No row has the videoId local, so the row with equal title and artist matches; an equal
        // artist alone does not.
        val matches = playingRowMatcher(rows, song("local", title = "Song", artist = "Band"))
        assertEquals(listOf(true, false), rows.map(matches))
    }
}
