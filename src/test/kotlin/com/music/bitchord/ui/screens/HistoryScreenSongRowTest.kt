/*
 * Builds one history song row through HistoryScreenSongRow, composes it at index 1 for the second
 * song, then invokes each clickable node in tree order. The assertions check that the row plays
 * the whole list from its own index, and that each of the other two callbacks receives the row's
 * song exactly once.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.data.model.Song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryScreenSongRowTest {
    private val a = Song(videoId = "a", title = "First", artist = "X")
    private val b = Song(videoId = "b", title = "Second", artist = "X")

    @Test
    fun aRowPlaysFromItsPlaceAndItsButtonsActOnItsSong() {
        val played = mutableListOf<Pair<List<Song>, Int>>()
        val first = mutableListOf<Song>()
        val second = mutableListOf<Song>()
        val songs = listOf(a, b)
        // The play callback records the list and index it gets; the next two callbacks each record
        // the song they receive.
        val row = HistoryScreenSongRow({ list, index -> played += list to index }, songs, { first += it }, { second += it }, { false }, false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { row(1, b) }
        shadowOf(Looper.getMainLooper()).idle()

        // The row itself, then its favourite and more buttons.
        val actions = semanticsNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Exactly three clickable nodes; an extra or a missing one would shift which callback the
        // loop below reaches.
        assertEquals(3, actions.size)
        actions.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        // The row passes the full songs list with index 1, not a list holding only b.
        assertEquals(listOf(songs to 1), played)
        assertEquals(listOf(b), first)
        assertEquals(listOf(b), second)
    }

    private fun semanticsNodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
