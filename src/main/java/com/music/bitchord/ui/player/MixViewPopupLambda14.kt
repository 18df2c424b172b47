/*
 * Acts as one composable function object that takes a composer and changed flags and runs one of
 * eight bodies chosen by classId. Cases 1 to 3 each render one item of a lazy list, lazy grid or
 * pager. They find the interval that holds the stored index, make the index relative to that
 * interval's start, and invoke the interval's item content. The other cases call a screen
 * composable with target and with argument turned into flags. Instances hold no state beyond their
 * three constructor values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.pager.PagerIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.room.RoomOpenHelper
import com.music.bitchord.data.settings.MixDeck
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.ui.components.AccessoryPill
import com.music.bitchord.ui.replay.ArtworkCollage
import com.music.bitchord.ui.replay.Headline
import com.music.bitchord.ui.screens.SettingsCategoryList

/** Shared composable function object; [classId] selects which body runs. */
class MixViewPopupLambda14(
    val target: Any?,
    val argument: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes classId at 6, so an instance built from a ReplaySummary always runs the ArtworkCollage
     * body with changed as its argument.
     */
    constructor(summary: ReplaySummary, changed: Int) : this(summary, changed, 6)

    /**
     * Every case casts composer to ComposerImpl and target to the type its case expects, so a
     * target that does not match classId throws ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                val deck = target as MixDeck
                val composerImpl = composer as ComposerImpl
                // argument or 1 sets the lowest flag bit before the conversion; for example,
                // argument 4 becomes 5.
                DeckNumbers(deck, composerImpl, Updater.updateChangedFlags(argument or 1))
            }
            1 -> {
                val provider = target as LazyListItemProviderImpl
                val composerImpl = composer as ComposerImpl
                val dirty = changed as Int
                // Dirty low bits equal to 2 pass false as the first argument, which leaves the
                // choice to shouldExecute; when it declines, the else branch runs.
                if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                    val intervals: RoomOpenHelper = provider.intervalContent.intervals
                    val index = argument
                    val interval = intervals.get_2(index)
                    // Converts the global index into a position inside its interval: an interval
                    // starting at 10 and index 13 give local index 3.
                    val localIntervalIndex = index - interval.startIndex
                    (interval.value as LazyListInterval).item
                        .invoke(provider.itemScope, localIntervalIndex, composerImpl, 0)
                } else {
                    // Skips the rest of this group instead of re-running the item, so the earlier
                    // composition is kept.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val provider = target as LazyGridItemProviderImpl
                val composerImpl = composer as ComposerImpl
                val dirty = changed as Int
                if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                    val intervals: RoomOpenHelper = provider.intervalContent.intervals
                    val index = argument
                    val interval = intervals.get_2(index)
                    val localIntervalIndex = index - interval.startIndex
                    val item = (interval.value as LazyGridInterval).item
                    // Grid items get the shared LazyGridItemScopeImpl object and changed flags 6,
                    // while the list and pager cases pass 0.
                    item.invoke(LazyGridItemScopeImpl, localIntervalIndex, composerImpl, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val provider = target as PagerLazyLayoutItemProvider
                val composerImpl = composer as ComposerImpl
                val dirty = changed as Int
                if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                    // Pager content exposes its intervals through the getIntervals$1 accessor, but
                    // the lookup and offsetting then match the list case.
                    val intervals: RoomOpenHelper = provider.intervalContent.`getIntervals$1`()
                    val index = argument
                    val interval = intervals.get_2(index)
                    val localIntervalIndex = index - interval.startIndex
                    val item = (interval.value as PagerIntervalContent).item
                    item.invoke(PagerScopeImpl, localIntervalIndex, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val content = target as Function2<*, *, *>
                val composerImpl = composer as ComposerImpl
                AccessoryPill(content, composerImpl, Updater.updateChangedFlags(argument or 1))
            }
            5 -> {
                val list = target as ArrayList<*>
                val composerImpl = composer as ComposerImpl
                Headline(Updater.updateChangedFlags(argument or 1), composerImpl, list)
            }
            6 -> {
                val summary = target as ReplaySummary
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(argument or 1)
                // Passes the empty Modifier companion, so this call adds no modifier to the
                // collage.
                ArtworkCollage(summary, Modifier, composerImpl, updateChangedFlags)
            }
            else -> {
                // Any classId outside 0 to 6 lands here, so an unknown id still runs
                // SettingsCategoryList and fails only if target is not a Function1.
                val onSelect = target as Function1<*, *>
                val composerImpl = composer as ComposerImpl
                SettingsCategoryList(onSelect, composerImpl, Updater.updateChangedFlags(argument or 1))
            }
        }
        return Unit
    }
}
