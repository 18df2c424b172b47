/*
 * Checks the local folder's tap handling and its selection bar. localFolderLambda turns a
 * LocalFolder and a LocalFolderState into a tap handler. With nothing selected, a tap opens the
 * group; with a selection, it toggles the group id and its songs' ids in the state. The bar test
 * composes the selection bar for two songs and clicks its actions by position, reading the
 * semantics tree again before each click.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.Song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalFolderTest {
    private val a = Song(videoId = "a", title = "First", artist = "X")
    private val b = Song(videoId = "b", title = "Second", artist = "X")
    /**
     * Group id album:1 holds songs a and b, whose video ids are what the selection adds and
     * removes.
     */
    private val album = LocalGroup("album:1", "Album", "", null, BrowseType.ALBUM, listOf(a, b), null)

    @Test
    fun aTapTogglesAGroupWhileSelectingAndOpensItOtherwise() {
        val opened = mutableListOf<LocalGroup>()
        val folder = LocalFolder(true, { opened += it }, {}, null)
        val state = LocalFolderState()
        val tap = localFolderLambda(folder, state)

        // selectedIds is still empty here, so the tap opens the album.
        tap(album)
        assertEquals(listOf(album), opened)

        state.selectedIds = setOf("z")
        // With z selected, the tap selects instead: the group id joins selectedGroups, a and b
        // join selectedIds, and z stays.
        tap(album)
        assertEquals(setOf("album:1"), state.selectedGroups)
        assertEquals(setOf("z", "a", "b"), state.selectedIds)
        // A second tap removes the group and only its songs' ids, leaving z, and nothing more is
        // opened.
        tap(album)
        assertEquals(emptySet<String>(), state.selectedGroups)
        assertEquals(setOf("z"), state.selectedIds)
        assertEquals(1, opened.size)
    }

    @Test
    fun theSelectionBarSelectsEverySongDownloadsTheSelectedAndClears() {
        val downloaded = mutableListOf<Song>()
        val folder = LocalFolder(true, {}, {}, { downloaded += it })
        // Only a is selected at first, so selecting all must add b.
        val state = LocalFolderState().apply { selectedIds = setOf("a") }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LocalFolderKt.LocalFolderSelectionBar(folder, state, listOf(a, b), Modifier, currentComposer, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Select all, download, clear: the bar's three actions in order.
        fun click(index: Int) {
            // The nodes are collected again for each click because the previous click can
            // recompose the bar.
            val actions = semanticsNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            actions[index].config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        click(0)
        assertEquals(setOf("a", "b"), state.selectedIds)
        click(1)
        // After select all, the download callback receives both songs in list order.
        assertEquals(listOf(a, b), downloaded)
        click(2)
        // Clearing empties the ids, while downloaded keeps what it already received.
        assertEquals(emptySet<String>(), state.selectedIds)
    }

    private fun semanticsNodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
