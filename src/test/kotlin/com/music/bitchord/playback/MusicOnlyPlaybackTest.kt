/*
 * Checks when MusicOnlyPlayback.holds stops a link. With music-only preferred, a link with m=1 is
 * held. A link with direct_youtube=1, one without m, or one whose id is in kept is not held.
 */
package com.music.bitchord.playback

import android.content.Context
import android.net.Uri
import com.music.bitchord.data.settings.AppSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MusicOnlyPlaybackTest {
    @Test
    fun aMusicVideoLinkIsHeldUntilItsIdIsKept() {
        // Settings are pointed at a private preferences file before the setters write to it.
        AppSettings.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mo_test", Context.MODE_PRIVATE)
        val video = Uri.parse("bitchord://watch?v=dQw4w9WgXcQ&d=212&m=1")
        AppSettings.setPreferMusicOnly(false)
        assertFalse(MusicOnlyPlayback.holds(video))
        AppSettings.setPreferMusicOnly(true)
        assertTrue(MusicOnlyPlayback.holds(video))
        assertFalse(MusicOnlyPlayback.holds(Uri.parse("bitchord://watch?v=dQw4w9WgXcQ&m=1&direct_youtube=1")))
        assertFalse(MusicOnlyPlayback.holds(audioOnly))
        MusicOnlyPlayback.kept.value = setOf("dQw4w9WgXcQ")
        assertFalse(MusicOnlyPlayback.holds(video))
    }

    /**
     * Although declared after the test, this is set when the instance is constructed, so it is
     * ready before the test runs.
     */
    private val audioOnly = Uri.parse("bitchord://watch?v=dQw4w9WgXcQ&d=212")
}
