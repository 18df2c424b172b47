/*
 * Composes SongActionsMenu directly with positional arguments: some actions are lambdas that
 * record their names, and the rest are null or no-ops. The first test checks which rows appear for
 * the actions given and that a tap runs only its own action. The second opens the sleep-timer
 * page, picks a length and reads SleepTimer's global state. It then cancels the timer and tears
 * the activity down so no per-second tick is left for later tests. AppSettings and SleepTimer are
 * process-wide, so each test sets them up first.
 */
package com.music.bitchord.ui.components

import com.music.bitchord.findRoot
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.SleepTimer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SongActionsMenuTest {

    @Test
    fun rowsFollowTheActionsGivenAndATapRunsItsAction() {
        // AppSettings reads a global preferences field, so it is pointed at a test file before the
        // menu composes.
        AppSettings.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("menu_test", Context.MODE_PRIVATE)
        val ran = mutableListOf<String>()
        // albumId is what the album action receives; the final assertion expects it unchanged.
        val song = Song("mTide000001", "Morning Tide", "The Harbour Lights", albumId = "MPREb_tides", albumName = "Tides")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Which row each argument belongs to follows SongActionsMenu's parameter order; only
            // recorded lambdas can show up in ran.
            SongActionsMenu(
                song, true, false, LikeStatus.INDIFFERENT,
                { ran += "like" }, { ran += "dislike" }, { ran += "queue" }, { ran += "next" }, null,
                { ran += "share" }, { ran += "radio" }, { ran += "playlist" }, { id -> ran += "album $id" }, null, null,
                null, null, { ran += "history" }, false, null, null, false, null, false, false, { ran += "download" },
                null, null, null, false,
            )
        }
        idle()

        // A history action is supplied, so its row shows, while no "Remove from playlist" row
        // appears.
        assertTrue(hasText(activity, "Remove from history"))
        assertFalse(hasText(activity, "Remove from playlist"))
        click(activity, "Play next")
        click(activity, "Go to album")
        // Only the two tapped rows fire, in tap order, and the album row passes the song's
        // albumId, giving "album MPREb_tides".
        assertEquals(listOf("next", "album MPREb_tides"), ran)
    }

    @Test
    fun theSleepTimerRowOffersItsLengthsAndOneSetsTheTimer() {
        AppSettings.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("menu_test", Context.MODE_PRIVATE)
        // SleepTimer is global; cancelling first keeps a timer left by an earlier test from
        // affecting the minutes read below.
        SleepTimer.cancel()
        val song = Song("mTide000001", "Morning Tide", "The Harbour Lights")
        // The controller is kept so the activity can be destroyed at the end of this test.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        activity.setContent {
            SongActionsMenu(
                song, false, true, LikeStatus.INDIFFERENT, {}, {}, {}, {}, null, {}, {}, {}, null, null, null,
                null, null, null, false, null, null, false, null, false, false, null, null, null, null, false,
            )
        }
        idle()

        click(activity, "Sleep timer")
        // The sleep-timer page replaces the action rows, so "Play next" is no longer on screen.
        assertFalse(hasText(activity, "Play next"))
        click(activity, "30 Minutes")
        assertEquals(30, SleepTimer.minutes.value)
        // remainingMs is null when no timer runs, which checkNotNull turns into a failure; the 29
        // to 30 minute range leaves room for time passing between setting and reading it.
        assertTrue(checkNotNull(SleepTimer.remainingMs()) in 29 * 60_000L..30 * 60_000L)
        // Choosing a length returns the menu to its action rows.
        assertTrue(hasText(activity, "Play next"))
        // The menu's countdown ticks each second: stopped and run out here, no tick is left
        // pending on the main thread for the tests after this one.
        SleepTimer.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Destroying the activity disposes the composition, and the idle after it runs the work
        // that disposal queues.
        screen.destroy()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun hasText(activity: ComponentActivity, text: String) =
        nodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun click(activity: ComponentActivity, text: String) {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // The click action sits on an ancestor of the text node, found by walking up the parents.
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val root = findRoot(activity.window.decorView) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
