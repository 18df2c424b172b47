package com.music.bitchord

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.media3.session.MediaSessionService
import com.music.bitchord.playback.MusicLink
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.PlayerDeepLink
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.turboflix.music.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main screen behind the gate, as composed: the floating tab bar shows its tabs over the home
 * page, the Search tab opens the search page with its field, and a shared search link opens it with
 * its query.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class BitChordAppTest {

    // Both are destroyed after each test: the media session (one id per process) is released, and
    // no earlier screen is left to take the next test's link.
    private val service = Robolectric.buildService(PlaybackService::class.java)
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun release() {
        screen.destroy()
        service.destroy()
    }

    @Test
    fun theTabBarShowsItsTabsAndTheSearchTabOpensTheSearchPage() {
        val app = RuntimeEnvironment.getApplication()
        // The media controller binds the playback service: the host hands it the running service's binder.
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        idle()

        val texts = texts(activity.window.decorView)
        val tabs = listOf(R.string.home, R.string.explore, R.string.library).map(app::getString)
        assertTrue(texts.toString(), texts.containsAll(tabs))
        assertFalse(nodes(activity.window.decorView).any { it.config.contains(SemanticsProperties.EditableText) })

        // Search stands apart from the other tabs, as an icon; it opens the search page with its field.
        val search = app.getString(R.string.search)
        val searchTab = nodes(activity.window.decorView).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && search in descriptionsOf(it)
        }
        searchTab.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { idle() }

        assertTrue(nodes(activity.window.decorView).any { it.config.contains(SemanticsProperties.EditableText) })
    }

    @Test
    fun aSharedSearchLinkOpensTheSearchPageWithItsQuery() {
        val app = RuntimeEnvironment.getApplication()
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        MusicLink.consume(Intent(Intent.ACTION_VIEW, Uri.parse("https://music.youtube.com/search?q=night+drive")))
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(20) { idle() }

        // The link is opened once the controller connects, and then cleared.
        val fields = nodes(activity.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText) }
        assertTrue(fields.toString(), fields.any { it.text == "night drive" })
        assertNull(MusicLink.pending.value)
    }

    // A tap on the playback notification asks for the player: the main screen takes the request once.
    @Test
    fun theNotificationsPlayerRequestIsTaken() {
        val app = RuntimeEnvironment.getApplication()
        val binder = service.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), binder)
        PlayerDeepLink.consume(Intent().putExtra(PlayerDeepLink.EXTRA_OPEN_PLAYER, true))
        assertTrue(PlayerDeepLink.pending.value)
        val activity = screen.setup().get()
        activity.setContent { BitChordApp(false, 400.dp, 800.dp, rememberLayerBackdrop()) }
        repeat(5) { idle() }

        assertFalse(PlayerDeepLink.pending.value)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun descriptionsOf(node: SemanticsNode): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) { out += n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty(); n.children.forEach(::walk) }
        walk(node)
        return out
    }

    private fun texts(view: View): List<String> =
        nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }
}
