/*
 * Builds MainViewModel under Robolectric and creates a playlist through
 * createPlaylistWithVideoIds. The callback's id, title and offline flag are captured, and the id
 * is then looked up in LocalPlaylistStore to confirm the song list was stored on the device.
 */
package com.music.bitchord.ui

import android.content.Context
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.LocalPlaylistStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Creating a playlist from the song menu while signed out keeps it on the device. */
@RunWith(RobolectricTestRunner::class)
class CreatePlaylistTest {
    @Test
    fun signedOutThePlaylistIsSavedLocallyAndReportedOffline() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Points the store at a preferences file of its own, so the lookup at the end reads what
        // this test wrote.
        LocalPlaylistStore.prefs = app.getSharedPreferences("create_playlist_test", Context.MODE_PRIVATE)
        val model = MainViewModel(app)
        val song = Song(videoId = "mTide000001", title = "Morning Tide", artist = "The Harbour Lights")
        var reported: Triple<String, String, Boolean>? = null

        model.createPlaylistWithVideoIds(arrayListOf(song.videoId), "Road trip", PlaylistPrivacy.PRIVATE, listOf(song)) { id, title, offline ->
            reported = Triple(id, title, offline)
        }

        // checkNotNull fails the test if the callback had not run by the time
        // createPlaylistWithVideoIds returned inside runBlocking.
        val (browseId, title, offline) = checkNotNull(reported)
        assertEquals("Road trip", title)
        assertTrue(offline)
        assertEquals(listOf(song), checkNotNull(LocalPlaylistStore.getPlaylist(browseId)).songs)
    }
}
