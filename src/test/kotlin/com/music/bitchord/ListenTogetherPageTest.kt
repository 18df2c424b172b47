/*
 * Drives the Listen Together page of BitChordApp, hosted in a plain ComponentActivity, against a
 * party server process that each test instance starts for itself, tapping and typing through
 * semantics actions. A test signs Ann in, binds the playback service, sets the content and then
 * waits on the screen's texts or on ListenTogether's state. The helpers gather nodes from every
 * window listed by WindowManagerGlobal, so sheets and dialogs count too, and the first or last
 * match is picked by that order. release leaves any party and resets the custom server URL before
 * the server process is destroyed.
 */
package com.music.bitchord

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import com.music.bitchord.auth.AuthStore
import com.music.bitchord.auth.GoogleAccountSession
import com.music.bitchord.data.listentogether.JamInviteLink
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.ServerConnectionState
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.music.bitchord.ui.navigation.AppRoute
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * The Listen Together page on the main screen behind the gate, against the party server stand-in:
 * an invite link, the custom server row's editor and the page's sheets, driven by taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class ListenTogetherPageTest {
    private val party = ProcessBuilder("python3", "stubs/party_server.py", "--port", "0").start()
    private val base = "http://127.0.0.1:" + party.inputStream.bufferedReader().readLine().removePrefix("PORT ")
    /**
     * The service and activity controllers are only built here; start() creates the service and
     * sets up the activity.
     */
    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // Party state and the custom server URL are cleared so that the next test does not begin
        // inside this test's party or on a server that is about to go away.
        runBlocking { ListenTogether.leaveParty(); ListenTogether.setCustomServerUrl("") }
        screen.destroy()
        service.destroy()
        party.destroy()
    }

    @Test
    fun anInviteLinkOpensThePageWhichJoinsItsPartyOnceConfirmed() {
        val code = hostParty()
        // The invite is consumed before the screen exists, so it stays pending until the page
        // picks it up; the check at the end shows it is cleared once handled.
        JamInviteLink.consume(Intent(Intent.ACTION_VIEW, Uri.parse(JamInviteLink.url(code, base))))
        start()

        // The invite names another server than the page's: the page asks first, showing code and server.
        waitFor { "$code\n$base" in texts() }
        // Confirms the switch to the invite's server, which is what lets the join go ahead.
        click("OK")
        waitFor { ListenTogether.state.value.inParty }
        assertEquals(code, ListenTogether.state.value.code)
        // Both the host's name and the joiner's name appear only after the party's member list has
        // reached the page.
        waitFor { texts().containsAll(listOf(code, "Bo", "Ann")) }
        assertNull(JamInviteLink.pending.value)
    }

    @Test
    fun theCustomServerRowEditsTheServerAPartyThenStartsOn() {
        start()
        openPage()
        click("Custom server")
        // The trailing slash is typed on purpose: the stored server_url checked below has no
        // slash.
        type("$base/")
        click("OK")

        waitFor { ListenTogether.serverConnectionState.value is ServerConnectionState.CustomOnline && base in texts() }
        assertEquals(base, ListenTogether.prefs.getString("server_url", null))
        // "Start a party" opens its sheet, whose own button starts it on the custom server.
        click("Start a party")
        // Two matches mean the sheet is open over the row. clickLast then picks the sheet's
        // button, relying on the sheet's window being listed after the screen's.
        waitFor { texts().count { it == "Start a party" } == 2 }
        clickLast("Start a party")
        waitFor { ListenTogether.state.value.inParty }
        // Asks the server itself, not the page, which members the party has; the first member
        // should be Ann, who started it.
        val members = JSONObject(get("$base/api/parties/${ListenTogether.state.value.code}")).getJSONArray("members")
        assertEquals("Ann", members.getJSONObject(0).getString("name"))
    }

    @Test
    fun theJoinSheetShowsTheServersRefusalThenJoinsTheTypedCode() {
        runBlocking { ListenTogether.setCustomServerUrl(base) }
        val code = hostParty()
        start()
        openPage()

        click("Join")
        // The sheet's text field appearing shows that the Join sheet is open.
        waitFor { nodes().any { it.config.contains(SemanticsProperties.EditableText) } }
        // The stand-in knows no party ZZZ999: its refusal shows in the sheet, which stays open.
        type("ZZZ999")
        clickLast("Join")
        waitFor { "No party with that code." in texts() && nodes().any { it.config.contains(SemanticsProperties.EditableText) } }
        // Typed in lowercase, because the join is expected to succeed with the code as the host's
        // server issued it.
        type(code.lowercase())
        clickLast("Join")
        waitFor { ListenTogether.state.value.inParty }
        assertEquals(code, ListenTogether.state.value.code)
    }

    /** Bo starts a party on the stand-in; its code. */
    private fun hostParty(): String =
        JSONObject(post("$base/api/parties", """{"userId":"u2","deviceId":"d2","name":"Bo","maxMembers":4}""")).getString("code")

    /** Ann, signed in, on the main screen, its media controller bound to a running playback service. */
    private fun start() {
        AuthStore(app).upsertSession(GoogleAccountSession("a1", "SID=1", "Ann", "ann@example.com", emptyList(), null), true)
        ListenTogether.setNickname("Ann")
        // Robolectric hands this binder to any bindService call for PlaybackService, so the app's
        // media controller connects to the service created here.
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        screen.setup().get().setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(5) { idle() }
    }

    /** The settings (the home's settings button pushes them), their Listen Together category, then its page's row. */
    private fun openPage() {
        // Pushing the route on the view model's navigator skips tapping through the home screen.
        ViewModelProvider(screen.get())[MainViewModel::class.java].navigator.push(AppRoute.Settings)
        waitFor { "Listen Together" in texts() }
        click("Listen Together")
        waitFor { "Listen in sync with friends" in texts() }
        // The same label appears twice: first the settings category is tapped, then the row of the
        // same name on the category's page.
        click("Listen Together")
        waitFor { "Start a party" in texts() }
    }

    /**
     * 50 ms go by on the main thread, one task at a time: an open sheet's drag handle keeps asking for
     * frames (see the README), so the looper's idle() and idleFor() would not return.
     */
    private fun idle() {
        // Flushes state writes made outside composition, such as ListenTogether updates from the
        // test thread, so the next frames recompose with them.
        Snapshot.sendApplyNotifications()
        roots().forEach { (it as View).requestLayout() }
        val looper = shadowOf(Looper.getMainLooper())
        val until = SystemClock.uptimeMillis() + 50
        // Runs only the tasks due within this 50 ms window. A zero next-task time means the queue
        // is empty, so the loop stops there as well.
        while (looper.nextScheduledTaskTime != Duration.ZERO && looper.nextScheduledTaskTime.toMillis() <= until) looper.runOneTask()
        // Moves the clock to the end of the window when the tasks run did not reach it, so delayed
        // work keeps moving forward between calls.
        if (SystemClock.uptimeMillis() < until) ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()))
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(texts().toString(), done())
    }

    /**
     * A node matches when its own text or any descendant's text contains the label, so a container
     * and its child may both appear in the list.
     */
    private fun clickable(text: String) = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }

    private fun click(text: String) = clickable(text).first().config[SemanticsActions.OnClick].action!!.invoke().also { repeat(5) { idle() } }

    private fun clickLast(text: String) = clickable(text).last().config[SemanticsActions.OnClick].action!!.invoke().also { repeat(5) { idle() } }

    private fun type(text: String) {
        // The last editable node is the field in the newest sheet or dialog, given the window
        // order that nodes() follows.
        nodes().last { it.config.contains(SemanticsProperties.EditableText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        repeat(5) { idle() }
    }

    private fun texts(node: SemanticsNode): List<String> {
        val out = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.toMutableList()
        node.children.forEach { out += texts(it) }
        return out
    }

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Every node of every window: the screen's, and those of the dialogs and sheets over it. */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots().forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    private fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reads WindowManagerGlobal's private list of window root views by reflection; views
        // without a compose root are dropped by mapNotNull.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().mapNotNull(::findRoot)
    }

    private val http = OkHttpClient()

    /**
     * Returns the response body as text; use closes the response once it has been read.
     */
    private fun post(url: String, body: String): String =
        http.newCall(Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body.string() }

    private fun get(url: String): String = http.newCall(Request.Builder().url(url).build()).execute().use { it.body.string() }
}
