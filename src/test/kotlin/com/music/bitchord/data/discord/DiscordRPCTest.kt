/*
 * Sends a song's Discord presence through DiscordRPC and checks the built activity, its timestamps
 * at playback speed, that a reconnect keeps it, and that clearing it leaves no presence.
 * AppSettings.prefs is assigned before DiscordRPC is built.
 */
package com.music.bitchord.data.discord

import android.content.Context
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The playing song's presence, over the gateway stand-in (stubs/com/my/kizzy). */
@RunWith(RobolectricTestRunner::class)
class DiscordRPCTest {

    @Test
    fun aSongShowsWithItsTimesAtSpeedAndClears() {
        val context: Context = RuntimeEnvironment.getApplication()
        // AppSettings.prefs is a global, so these preferences stay in place for other tests in the
        // JVM.
        AppSettings.prefs = context.getSharedPreferences("bitchord_settings", 0)
        val rpc = DiscordRPC(context, "app")
        val song = Song(videoId = "v1", title = "Night Ferry", artist = "The Low Orbits")

        rpc.updateSong(song, 30_000, 200_000, 2f, true, 0, "Listen", true, "", true, 2, "Music", "FLAC").getOrThrow()

        val activity = rpc.presence!!.activities.single()
        assertEquals("Night Ferry", activity.details)
        // The artist and the quality label are joined with a middle dot.
        assertEquals("The Low Orbits · FLAC", activity.state)
        // A button without a label is left out.
        assertEquals(listOf("Listen"), activity.buttons)
        // At double speed 200 s of song last 100 s.
        val (start, end) = rpc.timestamps!!
        // The span is the song's 200,000 ms divided by speed 2, giving 100,000 ms.
        assertEquals(100_000L, end!! - start!!)

        rpc.reconnect()
        // After a reconnect, the presence holds an activity equal to the one sent before.
        assertEquals(activity, rpc.presence!!.activities.single())
        rpc.clearPresence()
        assertNull(rpc.presence)
    }
}
