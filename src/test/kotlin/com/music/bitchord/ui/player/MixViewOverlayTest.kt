package com.music.bitchord.ui.player

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import com.music.bitchord.StateUpdateLambda
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.MixDeck
import com.music.bitchord.data.settings.MixTransitionView
import com.music.bitchord.playback.PlaybackPosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// A sandbox of its own (the package named is only its key): the empty popup's endless shimmer
// must not leave Compose's per-sandbox frame clock waiting for other tests.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform.mixview"])
class MixViewOverlayTest {

    private val song = Song(videoId = "v1", title = "Night Drive", artist = "The Lanterns")
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)

    /**
     * Each test ends its screen and lets the frames it asked for run, so the next one starts with
     * no overlay left composed and no frame left pending.
     */
    @After
    fun closeTheScreen() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        AppSettings.smartMixPreview.value = null
    }

    /** The now-playing screen as the player sheet shows it; returns the activity holding it. */
    private fun nowPlaying(): ComponentActivity {
        val activity = screen.setup().get()
        activity.setContent {
            NowPlayingScreen(
                song, null, false, true, PlaybackPosition(anchorMs = 30_000L, durationMs = 200_000L), 200_000L, false, false,
                listOf(song), 0, false, true, 0, false, false, false, null, LikeStatus.values().first(),
                {}, true, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {},
                { _, _ -> }, {}, {}, null, null, emptyMap(), {}, false, false, {}, 0.dp, 800.dp, {}, {},
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theHeldMenusMixActionOpensTheMixViewWithEachDecksTempo() {
        val outgoing = MixDeck("Night Drive", "The Lanterns", null, 170.0, "F# minor", 200_000L, 0.0, 30.0)
        val incoming = MixDeck("Morning Tide", "Harbour Lights", null, 124.0, "C major", 180_000L, 0.0, 30.0)
        AppSettings.smartMixPreview.value =
            MixTransitionView(outgoing, incoming, 170.0, 190.0, 0.0, 20.0, 32, FloatArray(0), FloatArray(0), FloatArray(0), -1f)
        val activity = nowPlaying()
        assertFalse(texts(activity.window.decorView).contains("170 BPM"))

        // The held song menu's mix action closes the menu and asks for the mix view.
        val heldSong = mutableStateOf<Any?>(song)
        StateUpdateLambda(heldSong, 6).invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, heldSong.value)
        val shown = texts(activity.window.decorView)
        // The tempo line is the shared strings' "mix_view_bpm" with the deck's rounded BPM.
        assertTrue(shown.toString(), shown.containsAll(listOf("Morning Tide", "170 BPM", "124 BPM")))
    }

    @Test
    fun withNoMixToShowTheViewSaysItIsUnavailable() {
        nowPlaying()

        MixViewRequest.open = true
        // The empty popup's skeleton shimmers without end, so the looper runs one task at a time
        // until the message is up rather than until it is idle.
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until 100) if (ShadowToast.getTextOfLatestToast() == null) looper.runOneTask()

        assertEquals("Automix overview is unavailable", ShadowToast.getTextOfLatestToast())
    }

    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
