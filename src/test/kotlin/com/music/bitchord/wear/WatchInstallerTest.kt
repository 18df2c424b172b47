/*
 * Runs the WatchInstaller$pairAndInstall$1 coroutine body on WatchInstaller.scope, with a loopback
 * host, port 37000, a code padded with spaces and node-1. It checks that the pairing attempt ends
 * with the state Failed("pairing refused").
 */
package com.music.bitchord.wear

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WatchInstallerTest {

    @Test
    fun aWatchThatRefusesThePairingCodeLeavesTheInstallerFailed() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Starts from Pairing, the state the pairing step is launched in.
        WatchInstaller._pairing.value = WatchPairingState.Pairing
        // Launched the way the pairing dialog launches it, on the installer's own scope.
        @Suppress("UNCHECKED_CAST")
        val job = WatchInstaller.scope.launch(
            block = `WatchInstaller$pairAndInstall$1`("127.0.0.1", 37000, " 123456 ", app, "node-1", null)
                as suspend CoroutineScope.() -> Unit,
        )
        // Waits for the job to finish, so the state read next is the job's final one.
        job.join()
        assertEquals(WatchPairingState.Failed("pairing refused"), WatchInstaller.pairing.value)
    }
}
