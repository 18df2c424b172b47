package com.music.bitchord.wear

import io.ktor.http.`Url$$ExternalSyntheticLambda1`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The watch row's install button: one send at a time, and a watch that can't be reached ends it failed. */
@RunWith(RobolectricTestRunner::class)
class WatchUpdateSendTest {

    @Test
    fun installSendsOnceAndAnUnreachableWatchFailsTheSend() {
        val app = RuntimeEnvironment.getApplication()
        val entry = WatchEntry("node-1", "Watch", WatchAppStatus.UPDATE_AVAILABLE, null)
        val install = `Url$$ExternalSyntheticLambda1`(app, entry, 20)

        // A send already under way ignores another tap.
        WatchInstaller._update.value = WatchUpdateState.Sending("node-0")
        install()
        assertEquals(WatchUpdateState.Sending("node-0"), WatchInstaller.update.value)

        WatchInstaller._update.value = WatchUpdateState.Idle
        install()
        val deadline = System.currentTimeMillis() + 30_000
        while (WatchInstaller.update.value is WatchUpdateState.Sending && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val state = WatchInstaller.update.value
        assertTrue(state.toString(), state is WatchUpdateState.Failed && state.nodeId == "node-1")
    }
}
