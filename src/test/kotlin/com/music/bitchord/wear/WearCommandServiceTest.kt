package com.music.bitchord.wear

import android.content.ComponentName
import android.content.IntentFilter
import androidx.media3.session.MediaSessionService
import com.google.android.gms.wearable.MessageEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WearCommandServiceTest {

    private class Message(private val path: String) : MessageEvent {
        override fun getRequestId() = 1
        override fun getPath() = path
        override fun getData() = ByteArray(0)
        override fun getSourceNodeId() = "watch"
    }

    @Test
    fun watchCommandConnectsToThePlaybackSession() {
        val app = RuntimeEnvironment.getApplication()
        val playback = ComponentName(app, "com.music.bitchord.playback.PlaybackService")
        // The playback service as the manifest declares it: a media session service.
        shadowOf(app.packageManager).addServiceIfNotPresent(playback)
        shadowOf(app.packageManager).addIntentFilterForService(playback, IntentFilter(MediaSessionService.SERVICE_INTERFACE))
        // No session answers here: the bind reaches the service's component and gets no binder.
        shadowOf(app).setComponentNameAndServiceForBindService(playback, null)
        val service = Robolectric.buildService(WearCommandService::class.java).create().get()

        // The listener thread delivers the message and waits for the command to run.
        val listener = Thread { service.onMessageReceived(Message("/bitchord/command/next")) }
        listener.start()
        var bound: android.content.Intent? = null
        repeat(200) {
            ShadowLooper.idleMainLooper()
            bound = bound ?: shadowOf(app).nextStartedService
            if (bound == null) Thread.sleep(20)
        }
        assertEquals(playback, bound?.component)
        // The failed connection still lets the listener thread go.
        repeat(200) { if (listener.isAlive) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(false, listener.isAlive)
    }
}
