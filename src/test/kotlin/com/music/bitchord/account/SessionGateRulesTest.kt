package com.music.bitchord.account

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The session gate's rules through AccountManager: malformed logins and sign-ups stop at the
 * code's own checks, and a well-formed login reaches the panel (its stand-in in stubs/panel)
 * and comes back refused, leaving the gate LOCKED.
 */
@RunWith(RobolectricTestRunner::class)
class SessionGateRulesTest {

    @Test
    fun malformedLoginsGetTheCodesOwnErrorAndAWellFormedOneIsRefused() = runBlocking {
        AccountManager.init(RuntimeEnvironment.getApplication())

        AccountManager.login("  ", "")
        assertEquals(SessionStatus.LOCKED to "empty", AccountManager.state.value.let { it.status to it.errorCode })

        AccountManager.register("Ana", "ana", "12345", "", "11987654321", "AB12")
        assertEquals("weak_password", AccountManager.state.value.errorCode)

        AccountManager.register("Ana", "ana", "secret1", "ana.example.com", "11987654321", "AB12")
        assertEquals("invalid_email", AccountManager.state.value.errorCode)

        AccountManager.login("ana", "secret1")
        val state = AccountManager.state.value
        assertEquals(SessionStatus.LOCKED to "invalid_credentials", state.status to state.errorCode)
        assertEquals(false, state.busy)
    }

    @Test
    fun aRenewalAndItsPaymentReachThePanelAndAreRefused() = runBlocking {
        AccountManager.init(RuntimeEnvironment.getApplication())

        assertEquals("session_invalid", AccountManager.renewOffer().exceptionOrNull()?.message)
        assertEquals("session_invalid", AccountManager.startPix(1).exceptionOrNull()?.message)
        assertEquals("session_invalid", AccountManager.checkPix(7).exceptionOrNull()?.message)
    }

    companion object {
        private var panel: Process? = null

        /** Starts the panel stand-in the way the README does and points the app at it. */
        @BeforeClass
        @JvmStatic
        fun startPanel() {
            val java = File(System.getProperty("java.home"), "bin/java").path
            val process = ProcessBuilder(java, "stubs/panel/PanelServer.java", "0").redirectErrorStream(true).start()
            panel = process
            val line = process.inputStream.bufferedReader().readLine()
            val port = line.substringAfterLast(' ')
            System.setProperty("bitchord.panel.url", "http://localhost:$port")
        }

        @AfterClass
        @JvmStatic
        fun stopPanel() {
            panel?.destroy()
        }
    }
}
