package com.music.bitchord.wear

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WearBridgeTest {

    // No Play services here, as on a phone without them: the watch lookup fails, and the send still ends.
    @Test
    fun aSendWithoutAWatchLayerEnds() {
        var done = false
        WearBridge.sendToWatch(RuntimeEnvironment.getApplication(), "/bitchord/speaker/stop", ByteArray(0)) { done = true }
        repeat(500) { if (!done) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(done)
    }
}
