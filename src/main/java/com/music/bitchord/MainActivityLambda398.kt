/*
 * Runs one of two actions depending on classId, using the three captured values and the four call
 * arguments as that action needs. For id 0 the captures are a Context, MainViewModel and
 * CoroutineScope, and the call arguments are strings forwarded to openByName with BrowseType.ALBUM
 * fixed. For any other id the captures are a page list, an optional ReplaySummary and a callback,
 * and the arguments come from a pager. A capture or argument that doesn't match its expected type
 * throws at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import android.content.Context
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.replay.ReplayStoriesKt
import com.music.bitchord.ui.replay.ReplayStoryPage
import kotlinx.coroutines.CoroutineScope

// Two callbacks share this class; classId picks the album opener (0) or the replay story pager page (other).
class MainActivityLambda398(
    private val classId: Int,
    private val captured0: Any?,
    private val captured1: Any?,
    private val captured2: Any?
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (classId) {
            0 -> {
                val context = captured0 as Context
                val viewModel = captured1 as MainViewModel
                val scope = captured2 as CoroutineScope
                // The second argument is cast to non-null String, so null there fails before the
                // call, while the first, third and fourth may be null.
                MainActivityKt.`BitChordApp_o3XDK20$openByName`(
                    context,
                    viewModel,
                    scope,
                    p1 as String?,
                    p2 as String,
                    p3 as String?,
                    BrowseType.ALBUM,
                    p4 as String?
                )
            }
            else -> {
                val pages = captured0 as List<*>
                val summary = captured1 as ReplaySummary?
                @Suppress("UNCHECKED_CAST")
                val callback = captured2 as Function1<Any?, Unit>
                // The pager scope and the trailing Int are only type-checked; their values are not
                // used.
                p1 as PagerScopeImpl
                val page = p2 as Int
                val composer = p3 as ComposerImpl
                p4 as Int
                // Indexes pages directly, so a page outside 0 until pages.size throws; for example
                // page 3 with three pages fails.
                ReplayStoriesKt.StoryPage(pages[page] as ReplayStoryPage, summary, callback, composer, 64)
            }
        }
    }
}
