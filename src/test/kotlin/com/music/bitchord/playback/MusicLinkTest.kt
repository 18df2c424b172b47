/*
 * Checks how MusicLink turns view and voice-search intents into LinkRequests, and how
 * PlayerDeepLink turns a notification extra into a flag. Both publish to pending state flows that
 * the tests read. Because these objects are singletons, clear() resets both flows before each
 * test.
 */
package com.music.bitchord.playback

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicLinkTest {

    @Before
    fun clear() {
        // Without this reset, a request left by an earlier test would show through in the next
        // one.
        MusicLink._pending.value = null
        PlayerDeepLink._pending.value = false
    }

    private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    @Test
    fun sharedTrackLinkIsTakenOnce() {
        // Only the v parameter becomes the track id; the si parameter is dropped.
        val intent = view("https://music.youtube.com/watch?v=abc123&si=x")
        MusicLink.consume(intent)
        assertEquals(LinkRequest.Track("abc123"), MusicLink.pending.value)
        // The same intent delivered again (activity recreated) opens nothing new.
        MusicLink._pending.value = null
        MusicLink.consume(intent)
        assertNull(MusicLink.pending.value)
    }

    @Test
    fun linkKinds() {
        assertEquals(LinkRequest.Track("xyz"), MusicLink.parse(Uri.parse("https://youtu.be/xyz"), null))
        // A playlist id becomes a Page with "VL" in front, while a channel id is kept as it is.
        assertEquals(LinkRequest.Page("VLPL42"), MusicLink.parse(Uri.parse("https://music.youtube.com/playlist?list=PL42"), null))
        assertEquals(LinkRequest.Page("UC9"), MusicLink.parse(Uri.parse("https://www.youtube.com/channel/UC9"), null))
        // A typed search link gives false as the second value; the voice intent further down gives
        // true.
        assertEquals(LinkRequest.Search("lofi", false), MusicLink.parse(Uri.parse("https://music.youtube.com/search?q=lofi"), null))
        // The same path on another host yields nothing.
        assertNull(MusicLink.parse(Uri.parse("https://example.com/watch?v=abc"), null))
        // A content URI for an image type is not a music link.
        assertNull(MusicLink.parse(Uri.parse("content://media/external/images/1"), "image/png"))
    }

    @Test
    fun voiceRequestPlaysOrResumes() {
        MusicLink.consume(Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH).putExtra(SearchManager.QUERY, "daft punk"))
        assertEquals(LinkRequest.Search("daft punk", true), MusicLink.pending.value)
        // A play-from-search intent with no query asks to resume.
        MusicLink.consume(Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH))
        assertEquals(LinkRequest.Resume, MusicLink.pending.value)
    }

    @Test
    fun notificationIntentOpensThePlayerOnce() {
        val intent = Intent(Intent.ACTION_MAIN).putExtra(PlayerDeepLink.EXTRA_OPEN_PLAYER, true)
        PlayerDeepLink.consume(intent)
        assertEquals(true, PlayerDeepLink.pending.value)
        PlayerDeepLink._pending.value = false
        PlayerDeepLink.consume(intent)
        // Consuming the same intent again leaves the flag false, so it opens the player only once.
        assertEquals(false, PlayerDeepLink.pending.value)
        // An intent without the extra leaves the flag false.
        PlayerDeepLink.consume(Intent(Intent.ACTION_MAIN))
        assertEquals(false, PlayerDeepLink.pending.value)
    }
}
