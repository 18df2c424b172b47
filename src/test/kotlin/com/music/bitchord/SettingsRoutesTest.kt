/*
 * Shows single settings pages on their own and checks that acting on them writes to AppSettings,
 * SourceRegistry or the navigator. show() pushes a route on a shared MainViewModel's navigator,
 * builds a DestinationContent by reflection and composes it in a fresh activity. Interaction goes
 * through the unmerged semantics tree: nodeWith finds a node with an exact text and climbs to the
 * nearest ancestor that has the wanted action, then click or type invokes it and runs one idle
 * step. idle applies pending snapshot writes before stepping the looper, so values set from the
 * test reach composition.
 */
package com.music.bitchord

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.Snapshot
import com.music.bitchord.wear.PairedWatch
import com.music.bitchord.wear.WatchInstaller
import com.music.bitchord.wear.WatchUpdateState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.ThemeMode
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.navigation.AndroidAutoGuide
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.navigation.Discord
import com.music.bitchord.ui.navigation.Notices
import com.music.bitchord.ui.navigation.WearOs
import com.music.bitchord.ui.screens.SettingsCategory
import com.music.bitchord.ui.screens.SettingsChoiceKind
import org.junit.After
import org.junit.AfterClass
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The settings routes as the main screen's DestinationContent shows them once the navigator holds
 * them: the categories, a category's rows, a choice page and the pages the rows lead to.
 */
@OptIn(ExperimentalMaterial3Api::class)
// A sandbox of its own: after the whole suite in the shared one, its dialogs and pages did not show.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform.settings"])
class SettingsRoutesTest {

    /**
     * One process is started before the first test and destroyed after the last, and every test
     * shares it.
     */
    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = startInnertubeStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    /**
     * The model is created on first use and shared by every show() in a test, so a route pushed
     * from one page can be shown next. Each test instance gets a new model.
     */
    private val model by lazy { MainViewModel(RuntimeEnvironment.getApplication()) }
    /**
     * Every activity show() builds goes in this list, so teardown can reach all of them.
     */
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    /** Each test closes its screens, so the next one starts clean. */
    @After
    fun closeScreens() {
        // Each activity goes through pause, stop and destroy in lifecycle order, and the idle step
        // then runs whatever the teardown posted.
        screens.forEach { it.pause().stop().destroy() }
        idle()
    }

    @Test
    fun aCategoryOpensFromTheSettingsAndItsSwitchWritesTheSetting() {
        // The setting starts off, so the click has to turn it on; both the state value and the
        // stored preference are checked.
        AppSettings.setHideVolumeBar(false)
        val root = show(AppRoute.Settings)
        assertTrue(texts(root).containsAll(listOf("Appearance", "Playback", "Audio", "Player", "Integrations", "About")))
        // Clicking the category only pushes its route, so the section is then shown in a second
        // activity from navigator.current.
        click(root, "Player")
        assertEquals(AppRoute.SettingsSection(SettingsCategory.PLAYER), model.navigator.current)

        val section = show(model.navigator.current!!)
        click(section, "Hide volume bar")
        assertTrue(AppSettings.hideVolumeBar.value)
        assertTrue(AppSettings.prefs.getBoolean("hide_volume_bar", false))
    }

    @Test
    fun aChoicePageStoresTheValuePicked() {
        // The theme starts at SYSTEM, so picking Dark is a real change; it is stored under the
        // enum's name.
        AppSettings.setChoice(AppSettings.themeMode, ThemeMode.SYSTEM)
        click(show(AppRoute.SettingsSection(SettingsCategory.APPEARANCE)), "Theme")
        assertEquals(AppRoute.SettingsChoice(SettingsChoiceKind.THEME), model.navigator.current)

        click(show(model.navigator.current!!), "Dark")
        assertEquals(ThemeMode.DARK, AppSettings.themeMode.value)
        assertEquals("DARK", AppSettings.prefs.getString("theme_mode", null))
    }

    @Test
    fun theAccountPageDisconnectsLastfm() {
        // The page starts signed in with scrobbling on, so Disconnect has something to clear.
        AppSettings.setLastfmSessionKey("session-1")
        AppSettings.setLastfmUsername("tester")
        AppSettings.setLastfmEnabled(true)
        val page = show(AppRoute.AccountScrobbling)
        assertTrue(texts(page).containsAll(listOf("tester", "Scrobble", "Disconnect")))
        click(page, "Disconnect")
        // Disconnect leaves the key and the username as empty strings and turns scrobbling off.
        assertEquals("", AppSettings.lastfmSessionKey.value)
        assertEquals("", AppSettings.lastfmUsername.value)
        assertFalse(AppSettings.lastfmEnabled.value)
    }

    // The sign-in goes where the Last.fm endpoint setting points (the scrobbling stand-in).
    @Test
    fun theAccountPageSignsInToLastfmAtTheSetEndpoint() {
        // The script is started with port 0, and its first line of output is read as the port in
        // use. stderr is merged into stdout, so only one stream has to be read.
        val scrobbling = ProcessBuilder("python3", File("stubs/scrobbling/server.py").absolutePath, "0").redirectErrorStream(true).start()
        try {
            // readLine blocks until the script prints that line, and the endpoint URL is built
            // around it.
            AppSettings.lastfmEndpoint.value = "http://127.0.0.1:" + scrobbling.inputStream.bufferedReader().readLine().trim() + "/2.0/"
            AppSettings.lastfmApiKey.value = "bitchord-key"
            AppSettings.lastfmSecret.value = "bitchord-secret"
            // An empty session key makes the page start signed out.
            AppSettings.setLastfmSessionKey("")
            val page = show(AppRoute.AccountScrobbling)
            click(page, "Last.fm")
            // The sign-in form opens as a dialog in a window of its own, so its decor view is
            // searched rather than the page's.
            val alert = ShadowDialog.getLatestDialog().window!!.decorView
            type(alert, "Username", "tester")
            type(alert, "Password", "wrong")
            click(alert, "Sign in")
            // The first attempt must show an error text in the dialog before the second attempt is
            // made.
            waitFor { texts(alert).any { it.startsWith("Authentication Failed") } }
            type(alert, "Password", "hunter2")
            click(alert, "Sign in")
            // Success shows as a non-blank session key, and the default 15 seconds cover the round
            // trip.
            waitFor { AppSettings.lastfmSessionKey.value.isNotBlank() }
            assertEquals("tester", AppSettings.lastfmUsername.value)
            assertTrue(AppSettings.lastfmEnabled.value)
        } finally {
            // The script is destroyed in finally, so a failed assertion does not leave it running.
            scrobbling.destroy()
        }
    }

    // Switching ListenBrainz on without a token asks for it; once saved, the switch turns it on.
    @Test
    fun theAccountPageTakesAListenBrainzToken() {
        // No token and switched off: the first click on the switch must not turn it on but ask for
        // a token.
        AppSettings.setListenBrainzToken("")
        AppSettings.listenBrainzEnabled.value = false
        val page = show(AppRoute.AccountScrobbling)
        click(page, "ListenBrainz")
        assertFalse(AppSettings.listenBrainzEnabled.value)
        // The token is typed with spaces around it, and the stored value must have them trimmed.
        type(page, "User token", " lb-token-tester ")
        click(page, "Save")
        assertEquals("lb-token-tester", AppSettings.listenBrainzToken.value)
        // Saving removes the token field from the page.
        assertFalse("User token" in texts(page))
        // With a token stored, the same click now turns the switch on and persists it.
        click(page, "ListenBrainz")
        assertTrue(AppSettings.listenBrainzEnabled.value)
        assertTrue(AppSettings.prefs.getBoolean("listenbrainz_enabled", false))
    }

    @Test
    fun theSourcesPageTurnsASourceOff() {
        // The test uses whichever source is first in the registry and forces it on.
        val first = SourceRegistry.configs.value.first()
        SourceRegistry.setEnabled(first.id, true)
        // The row is found by label, then name, then kind name when the name is blank.
        click(show(AppRoute.Sources), first.label ?: first.name.ifBlank { first.kind.name })
        // The config must still exist after the click and now be disabled.
        assertFalse(SourceRegistry.config(first.id)!!.enabled)
    }

    @Test
    fun theWearOsPageSaysWhenNoWatchIsConnected() {
        // What the installer's last look found: no watch (the page looks again on opening).
        WatchInstaller._watches.value = emptyList()
        // With an empty watch list, the first render already shows the no-watch texts.
        val page = show(WearOs)
        assertTrue(texts(page).containsAll(listOf("No watch found", "Pair a Wear OS watch with this phone first")))
    }

    // Install on the watch the page lists sends the bundled watch app over a channel, off the main thread.
    @Test
    @Config(shadows = [PairedWatch::class])
    fun installOnAListedWatchSendsTheBundledWatchApp() {
        // The update state starts at Idle.
        WatchInstaller._update.value = WatchUpdateState.Idle
        val page = show(WearOs)
        // The page's own look finds the watch; it answers no info, so after its wait the app counts as missing.
        waitFor(30_000) { "Install" in texts(page) }
        // Install is tapped once it appears, and the transfer is confirmed by its text.
        click(page, "Install")
        waitFor { "Sent to the watch" in texts(page) }
        // The bytes PairedWatch received must match the bundled watch app asset byte for byte.
        val bundled = RuntimeEnvironment.getApplication().assets.open("wear/BitChordWear.apk").use { it.readBytes() }
        assertArrayEquals(bundled, PairedWatch.received)
    }

    @Test
    fun theAndroidAutoGuideOpensAndroidAutosStorePage() {
        val page = show(AndroidAutoGuide)
        // The install button must start an activity whose data points at the app store's page for
        // the Android Auto package.
        click(page, "Install Android Auto")
        // nextStartedActivity takes the next intent the shadow application recorded; it is null if
        // nothing was started.
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("market://details?id=com.google.android.projection.gearhead", started.dataString)
    }

    /**
     * Only the page's uppercase title may be on the page.
     */
    @Test
    fun theNoticesPageIsEmptyBehindTheGate() {
        // No session passes the gate, so the panel is never asked and no notice is listed.
        assertEquals(listOf("NOTICES"), texts(show(Notices)))
    }

    @Test
    fun theDiscordPageSignsOut() {
        AppSettings.setDiscordToken("token-1")
        // The page starts signed in, so the account's username is on it.
        AppSettings.setDiscordAccount("bob", "Bob", null)
        val page = show(Discord)
        assertTrue("bob" in texts(page))
        // Signing out clears both the token and the username to empty strings.
        click(page, "Sign out")
        assertEquals("", AppSettings.discordToken.value)
        assertEquals("", AppSettings.discordUsername.value)
    }

    /** Runs the main looper, frames included, after the state written outside composition is applied. */
    private fun idle() {
        // Snapshot writes made outside composition are only seen once apply notifications are
        // sent; without this call, a value set by the test would not recompose in the step.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * millis is wall time; the install test passes 30 000 because the page waits on the watch
     * first.
     */
    private fun waitFor(millis: Long = 15_000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** DestinationContent for [route] pushed on the view model's navigator, everything else at rest. */
    private fun show(route: AppRoute): View {
        // The route is pushed only if it is not already current, so showing navigator.current does
        // not stack a duplicate.
        if (model.navigator.current != route) model.navigator.push(route)
        // The destination wraps the stack's top, which is route after any push.
        val dest = AppDestination.Route(model.navigator.stack.last())
        // DestinationContent must have exactly one public constructor; single() throws otherwise.
        val constructor = DestinationContent::class.java.constructors.single()
        // Arguments are filled by parameter: the route first, then the model, destination and
        // navigator wherever the raw type matches, and rest(type) for everything else.
        val args = constructor.genericParameterTypes.mapIndexed { i, type ->
            when {
                i == 0 -> route
                raw(type) == MainViewModel::class.java -> model
                raw(type) == AppDestination::class.java -> dest
                raw(type) == AppNavigator::class.java -> model.navigator
                else -> rest(type)
            }
        }
        val content = constructor.newInstance(*args.toTypedArray()) as DestinationContent
        // Each page gets a fresh, resumed activity, recorded for teardown.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().also(screens::add)
        screen.get().setContent { content(currentComposer, 0) }
        idle()
        return screen.get().window.decorView
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        // The unmerged tree keeps each text on its own node, so nodeWith can climb from the text
        // to the ancestor that holds the action.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The nearest node holding [text] that has [action]. */
    private fun <T> nodeWith(view: View, text: String, action: SemanticsPropertyKey<T>): T {
        val root = findRoot(view) ?: error("no compose root")
        fun find(n: SemanticsNode): SemanticsNode? {
            // Children are searched before the node itself, so a descendant's match wins over its
            // ancestors, and earlier children win over later ones.
            n.children.forEach { c -> find(c)?.let { return it } }
            // The text must equal one of the node's entries exactly; a substring does not count.
            val own = n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            return if (own) n else null
        }
        var node = find(root.semanticsOwner.unmergedRootSemanticsNode) ?: error("no '$text' in ${texts(view)}")
        // Parents are climbed until one has action; reaching the root without one fails with a
        // message naming the text and the action.
        while (node.config.getOrNull(action) == null) node = node.parent ?: error("'$text' has no $action")
        return node.config[action]
    }

    /** Types [value] into the field labelled [label]. */
    private fun type(view: View, label: String, value: String) {
        // SetText replaces the field's whole content with value.
        nodeWith(view, label, SemanticsActions.SetText).action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Taps the nearest clickable node holding [text]. */
    private fun click(view: View, text: String) {
        nodeWith(view, text, SemanticsActions.OnClick).action!!.invoke()
        idle()
    }

}
