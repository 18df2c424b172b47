package com.music.bitchord.account

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.turboflix.music.R
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The session gate as composed: with the panel refusing, the app's content stays hidden behind the
 * login screen, and signing in with empty fields shows the code's own error under them.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package sets it apart): after another Compose test
// in the same sandbox, Compose's static UI state left this test's screen without recompositions.
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class SessionGateScreenTest {

    @Test
    fun theGateShowsTheLoginScreenAndAnEmptyLoginGetsTheCodesOwnError() {
        val app = RuntimeEnvironment.getApplication()
        AccountManager.init(app)
        AccountManager.clearError()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SessionGate { Text("the app") } }
        idle()

        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), app.getString(R.string.login_title) in texts)
        assertFalse("the app" in texts)

        val signIn = nodes(activity.window.decorView).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                app.getString(R.string.login_button) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
        }
        signIn.config[SemanticsActions.OnClick].action!!.invoke()
        // The submit runs in the screen's scope; wait for the screen to show its outcome.
        val error = app.getString(R.string.account_error_empty)
        val deadline = System.currentTimeMillis() + 10_000
        while (error !in texts(activity.window.decorView) && System.currentTimeMillis() < deadline) idle()

        assertEquals(SessionStatus.LOCKED to "empty", AccountManager.state.value.let { it.status to it.errorCode })
        assertTrue(texts(activity.window.decorView).toString(), error in texts(activity.window.decorView))
    }

    /** Runs the main looper, frames included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The merged semantics tree, as a screen reader sees it. */
    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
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
