package com.music.bitchord

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.ReferralLink
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.listentogether.JamInviteLink
import com.music.bitchord.playback.MusicLink
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.ui.MainViewModel
import com.turboflix.music.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Links from other apps, as the system hands them over: each implicit intent resolves to MainActivity
 * through the package manager, and MainActivity started with it opens what the link names, against
 * the InnerTube, party and panel stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the package named is only its key): in the shared one, a sign-up or gate that
// other tests leave composed took the referral link's code before this test's screen did.
@Config(instrumentedPackages = ["androidx.compose.ui.platform.links"])
class LinkIntentsTest {

    companion object {
        private lateinit var innertube: Process
        private lateinit var panel: Process

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            innertube = startInnertubeStandIn()
            val java = File(System.getProperty("java.home"), "bin/java").path
            panel = ProcessBuilder(java, "stubs/panel/PanelServer.java", "0").redirectErrorStream(true).start()
            System.setProperty("bitchord.panel.url", "http://localhost:" + panel.inputStream.bufferedReader().readLine().substringAfterLast(' '))
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            innertube.destroy()
            panel.destroy()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val playback by lazy { service.create().get() }
    private var screen: ActivityController<MainActivity>? = null

    private val session = accountSession()
    private val sessionBefore = session.value

    @After
    fun release() {
        session.value = sessionBefore
        screen?.destroy()
        service.destroy()
    }

    @Test
    fun aPlaylistLinkOpensItsPage() {
        open(Intent(Intent.ACTION_VIEW, Uri.parse("https://music.youtube.com/playlist?list=PLchill")), paid = true)

        val model = ViewModelProvider(screen!!.get())[MainViewModel::class.java]
        waitFor { model._detailStack.value.lastOrNull()?.browseId == "VLPLchill" && "Chill Evenings" in texts() }
    }

    @Test
    fun aSharedYoutuBeLinkPlaysItsSong() {
        // The service's player records what it starts (its short test tones end quickly, then the queue goes on).
        val started = mutableListOf<String>()
        playback.player!!.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { mediaItem?.let { started += it.mediaId } }
        })
        open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Listen: https://youtu.be/vid00000005"), paid = true)

        waitFor { started.isNotEmpty() }
        assertEquals("vid00000005", started.first())
        assertNull(MusicLink.pending.value)
    }

    @Test
    fun aJamInviteOpensListenTogetherWithIt() {
        val party = ProcessBuilder("python3", "stubs/party_server.py", "--port", "0").start()
        try {
            val base = "http://127.0.0.1:" + party.inputStream.bufferedReader().readLine().removePrefix("PORT ")
            AuthStore(app).upsertSession(GoogleAccountSession("a1", "SID=1", "Ann", "ann@example.com", emptyList(), null), true)
            open(Intent(Intent.ACTION_VIEW, Uri.parse("turbomusic://jam?code=abc123&server=$base")), paid = true)

            // The invite names another server than the page's: the Listen Together page asks first.
            waitFor { "ABC123\n$base" in texts() }
            click(android.R.string.cancel)
            assertNull(JamInviteLink.pending.value)
        } finally {
            party.destroy()
        }
    }

    @Test
    fun aReferralLinkOpensTheSignUpWithItsCodeWhichThePanelRefuses() {
        open(Intent(Intent.ACTION_VIEW, Uri.parse("turbomusic://cadastro?ref=mq-7781")), paid = false)

        waitFor { app.getString(R.string.register_continue) in texts() }
        type(R.string.subscription_name_label, "Ana Souza")
        type(R.string.login_username, "anasouza")
        type(R.string.login_password, "secret123")
        type(R.string.register_email, "ana@example.com")
        click(R.string.register_continue)
        type(R.string.register_whatsapp, "+55 11 91234-5678")
        assertEquals("MQ7781", field(R.string.register_reseller_code).config[SemanticsProperties.EditableText].text)
        assertNull(ReferralLink.pending.value)
        val refused = app.getString(R.string.account_error_reseller_code_invalid)
        assertFalse(refused in texts())
        click(R.string.register_button)

        waitFor { refused in texts() }
        assertEquals(SessionStatus.LOCKED to "reseller_code_invalid", AccountManager.state.value.let { it.status to it.errorCode })
    }

    /**
     * The system's choice for [intent] is MainActivity; it starts with it, behind a paid session when
     * [paid] (set by the test alone) and with its media controller bound to a running playback service.
     */
    private fun open(intent: Intent, paid: Boolean) {
        val resolved = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(MainActivity::class.java.name, resolved?.activityInfo?.name)
        if (paid) session.value = SessionState(status = SessionStatus.ACTIVE)
        val binder = playback.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        repeat(5) { idle() }
    }

    private fun field(label: Int): SemanticsNode =
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null && app.getString(label) in textsOf(it) }

    private fun type(label: Int, text: String) {
        field(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun click(label: Int) {
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && app.getString(label) in textsOf(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { idle() }
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(texts().toString(), done())
    }

    /** Lays the windows out again (as ReleaseDownloadTest does, for the detail pages) and runs the main looper, frames included. */
    private fun idle() {
        windowViews().forEach { findRoot(it)?.let { root -> (root as View).requestLayout() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun textsOf(node: SemanticsNode): List<String> {
        val out = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.toMutableList()
        node.children.forEach { out += textsOf(it) }
        return out
    }

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Every node of every window: the screen's, and those of the dialogs over it. */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        windowViews().mapNotNull(::findRoot).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }
}
