/*
 * Starting from Searching, passes a resolved address with pairing port 41235 to the callback built
 * with 19, then the same address with connect port 5555 to the one built with 20. The test checks
 * that WatchInstaller's pairing state becomes Found for that host, that the pairing host and port
 * are kept, and that the connect port is recorded under the host.
 */
package com.music.bitchord.wear

import io.ktor.http.cio.`HttpParserKt$$ExternalSyntheticLambda0`
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchDiscoveryTest {

    @Test
    fun aResolvedPairingServiceIsFoundAndItsConnectPortKept() {
        WatchInstaller._pairing.value = WatchPairingState.Searching
        // The callbacks the install steps hand to the pairing and the connect discovery.
        `HttpParserKt$$ExternalSyntheticLambda0`(19)("192.0.2.7", 41235)
        `HttpParserKt$$ExternalSyntheticLambda0`(20)("192.0.2.7", 5555)
        assertEquals(WatchPairingState.Found("192.0.2.7"), WatchInstaller.pairing.value)
        assertEquals("192.0.2.7" to 41235, WatchInstaller.pairingHost to WatchInstaller.pairingPort)
        assertEquals(5555, WatchInstaller.connectPorts["192.0.2.7"])
    }
}
