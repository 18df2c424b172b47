package com.music.bitchord

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.turboflix.music.R
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's start, as tools/start.sh runs it: the application and MainActivity come up, and with
 * the panel stand-in refusing every session the screen is the session gate's login. Prints the
 * screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun theStartShowsTheSessionGate() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = app.getString(R.string.login_title)
        val deadline = System.currentTimeMillis() + 20_000
        while (login !in texts(activity.window.decorView) && System.currentTimeMillis() < deadline) idle()

        val texts = texts(activity.window.decorView)
        println("Screen: " + texts.joinToString(" | "))
        assertTrue(texts.toString(), login in texts)
    }

    /** Runs the main looper, frames included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            out += n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            n.children.forEach(::walk)
        }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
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
            System.setProperty("bitchord.panel.url", "http://localhost:" + line.substringAfterLast(' '))
        }

        @AfterClass
        @JvmStatic
        fun stopPanel() {
            panel?.destroy()
        }
    }
}
