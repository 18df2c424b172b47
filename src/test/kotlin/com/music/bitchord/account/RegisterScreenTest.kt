/*
 * Fills in both steps of the sign-up on the composed session gate and checks that the refusal
 * appears both in AccountManager's state and as the code's message on screen. Once per class,
 * startPanel launches a panel server process and puts its URL in bitchord.panel.url before any
 * test runs. type and click find semantics nodes by their label text and act on them. idle
 * advances the main looper in 50 ms steps, so the submit's outcome is polled for.
 */
package com.music.bitchord.account

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.turboflix.music.R
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * The gate's sign-up: both steps filled in with a reseller code reach the panel stand-in, which
 * knows no codes, and the screen shows the code's own message for its refusal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class RegisterScreenTest {

    @Test
    fun aRegistrationWithAResellerCodeIsRefusedAndTheScreenSaysWhy() {
        val app = RuntimeEnvironment.getApplication()
        // AccountManager is a process-wide object, so an error left by an earlier test is cleared
        // before composing.
        AccountManager.init(app)
        AccountManager.clearError()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Collecting the flow as state makes the gate recompose whenever AccountManager's
            // state changes.
            val state by AccountManager.state.collectAsState()
            SessionGateLambda9(state, {}, 1)()
        }
        idle()
        val root = activity.window.decorView

        type(root, app.getString(R.string.subscription_name_label), "Ana Souza")
        type(root, app.getString(R.string.login_username), "anasouza")
        type(root, app.getString(R.string.login_password), "secret123")
        type(root, app.getString(R.string.register_email), "ana@example.com")
        // Moves to the second step. The WhatsApp and reseller code fields below exist only after
        // this, so type would throw NoSuchElementException if the step had not advanced.
        click(root, app.getString(R.string.register_continue))
        type(root, app.getString(R.string.register_whatsapp), "+55 11 91234-5678")
        type(root, app.getString(R.string.register_reseller_code), "ab-12")
        click(root, app.getString(R.string.register_button))

        val error = app.getString(R.string.account_error_reseller_code_invalid)
        // The submit completes asynchronously, so the loop polls the screen for up to 10 seconds
        // without sleeping. If time runs out it just stops, and the asserts below report the
        // failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (error !in texts(root) && System.currentTimeMillis() < deadline) idle()

        // The gate stays LOCKED, and the code names the reseller code rather than a generic
        // failure.
        assertEquals(SessionStatus.LOCKED to "reseller_code_invalid", AccountManager.state.value.let { it.status to it.errorCode })
        assertTrue(texts(root).toString(), error in texts(root))
    }

    private fun type(root: View, label: String, text: String) {
        // Takes the first editable node whose texts include the label. SetText replaces the
        // field's whole content instead of appending.
        val field = nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null && label in textsOf(it) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun click(root: View, label: String) {
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && label in textsOf(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Runs the main looper, frames included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Text is absent on nodes without text, so orEmpty turns those into an empty list rather than
     * null.
     */
    private fun textsOf(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View): List<String> = nodes(view).flatMap(::textsOf)

    /** The merged semantics tree, as a screen reader sees it. */
    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }

    companion object {
        /**
         * One process shared by all tests in the class. It stays null if launching it failed.
         */
        private var panel: Process? = null

        /** Starts the panel stand-in the way the README does and points the app at it. */
        @BeforeClass
        @JvmStatic
        fun startPanel() {
            // Uses the java binary of the JVM running the tests, which launches the .java file
            // directly from source. The path is relative to the working directory.
            val java = File(System.getProperty("java.home"), "bin/java").path
            // Argument 0 asks for any free port. Stderr is merged so that any startup output
            // reaches the stream read below.
            val process = ProcessBuilder(java, "stubs/panel/PanelServer.java", "0").redirectErrorStream(true).start()
            panel = process
            // Blocks until the server prints its first line. The port is taken as the text after
            // that line's last space.
            val line = process.inputStream.bufferedReader().readLine()
            System.setProperty("bitchord.panel.url", "http://localhost:" + line.substringAfterLast(' '))
        }

        @AfterClass
        @JvmStatic
        fun stopPanel() {
            // Also runs when startup threw, so the null check matters.
            panel?.destroy()
        }
    }
}
