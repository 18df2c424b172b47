/*
 * Renders GlassNavBar in a Robolectric activity with a scroll connection already folded, then
 * walks the unmerged semantics tree to find the mini player's skip-next button. That button is the
 * only Button node with no content description on itself or its children. With the song marked
 * favourite, the test checks the button is enabled and that invoking its click action calls the
 * skip callback exactly once.
 */
package com.music.bitchord.ui.components

import com.music.bitchord.findRoot
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarScrollConnection
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.PlayerSheetMotion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class GlassNavBarTest {

    // A page scrolled down folds the bar, and its mini player shows skip-next; a liked song skips too.
    @Test
    fun theFoldedBarsSkipNextSkipsALikedSong() {
        var skips = 0
        val scroll = FloatingTabBarScrollConnection()
        // A consumed y offset of -100 from user input, which the bar takes as a page scrolled
        // down.
        scroll.onPostScroll(Offset(0f, -100f), Offset.Zero, NestedScrollSource.UserInput)
        // setup() moves the activity through its lifecycle up to resumed and visible, so
        // setContent composes into a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val scope = rememberCoroutineScope()
            GlassNavBar(
                listOf(BottomTab("Home", Icons.Filled.Home), BottomTab("Search", Icons.Filled.Search)), 0, {}, scroll,
                Song(videoId = "v1", title = "Night Drive", artist = "The Lanterns"), false, false, {}, { skips++ }, {}, {},
                isFavorite = true, onToggleFavorite = {}, playerDock = remember { PlayerDock() },
                sheetMotion = remember { PlayerSheetMotion(scope, mutableStateOf(false)) },
            )
        }
        // Runs the posted composition and layout, so the semantics tree exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The mini player's buttons: play (described) and skip-next (not).
        val root = findRoot(activity.window.decorView) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // single fails on zero or on several matches, so another undescribed button in the bar
        // would break this lookup.
        val skip = out.single {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null &&
                it.children.none { c -> c.config.getOrNull(SemanticsProperties.ContentDescription) != null }
        }
        assertFalse(SemanticsProperties.Disabled in skip.config)
        // Calls the click handler directly. The action is nullable in the semantics API, hence the
        // !!.
        skip.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, skips)
    }
}
