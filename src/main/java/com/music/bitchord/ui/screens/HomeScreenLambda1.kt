/*
 * Lays out the home feed as a full-size LazyColumn scrolled by listState. It first adjusts the
 * content padding when a title is present. It then builds a HomeScreenLambda9 list-content object
 * from the captured state, or reuses the one stored in the composition. Finally it passes the
 * padding and that object to LazyColumn. The stored object is rebuilt only when one of the
 * compared inputs differs from the last composition or nothing has been stored yet. Between such
 * changes the list builder stays the same instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.screens

import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import com.music.bitchord.compat.SizeKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import coil.util.DrawableUtils
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState

/**
 * Receives every value from HomeScreenLambda0 except the refresh trio. contentPadding is used only
 * for the padding step and is not given to the list builder.
 */
class HomeScreenLambda1(
    private val title: String?,
    private val contentPadding: PaddingValuesImpl,
    private val listState: LazyListState,
    private val showRecentlyPlayed: Boolean,
    private val onPlayAll: () -> Unit,
    private val recentlyPlayedContent: (Composer, Int) -> Unit,
    private val recentListMode: Boolean,
    private val showHeroCarousel: Boolean,
    private val onSearchClick: () -> Unit,
    private val onRecentListAllClick: () -> Unit,
    private val recentListContent: (Composer, Int) -> Unit,
    private val playlists: List<*>,
    private val relatedVideosShelfTitle: String?,
    private val recentPlaylistsModeOff: (String) -> Unit,
    private val showHorizontalMySections: Boolean,
    private val uiState: UiState<List<Song>>,
    private val nearEndLoadTrigger: Boolean,
    private val onLoadMore: () -> Unit,
    private val heroCarouselContent: (Composer, Int) -> Unit,
    private val onViewHistory: (Song) -> Unit,
    private val heroSong: Song?,
    private val showRecentPlaylistsForYouShelf: Boolean,
    private val recentPlaylistsForYouContent: (Composer, Int) -> Unit,
    private val onRecentPlaylistShelfAllClick: () -> Unit,
    private val loadMoreInFlight: Boolean,
) : Function2<Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerImpl
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // A fraction of 1.0f makes the column fill all of the width and height it is offered.
            val modifier = SizeKt.fillMaxSize(Modifier, 1.0f)
            // Starts from the caller's padding. The padding is replaced only when a title is
            // shown.
            var padding = contentPadding
            if (title != null) {
                // Pull the list up under the title, but never above the top edge
                val lifted = Dp(padding.top - HomeScreenKt.HOME_TITLE_LIFT)
                val zero = Dp(0f)
                val top = if (lifted < zero) zero else lifted
                // Only the clamped top and the original bottom are copied into the new padding.
                // The start and end values of contentPadding are not carried over, and 0.0f is
                // passed for both.
                padding = OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, top.value, 0.0f, padding.bottom, 5)
            }
            // The plain or evaluates every changed call instead of stopping at the first true one.
            // Each call compares against its own stored slot, so every call has to run on every
            // pass to keep those slots lined up. playlists, uiState and heroSong go through
            // changedInstance, which compares by reference, so an equal but newly created object
            // still counts as a change.
            val invalid = composer.changed(title) or
                composer.changed(showRecentlyPlayed) or
                composer.changed(onPlayAll) or
                composer.changed(recentlyPlayedContent) or
                composer.changed(recentListMode) or
                composer.changed(showHeroCarousel) or
                composer.changed(onSearchClick) or
                composer.changed(listState) or
                composer.changed(onRecentListAllClick) or
                composer.changed(recentListContent) or
                composer.changedInstance(playlists) or
                composer.changed(relatedVideosShelfTitle) or
                composer.changed(recentPlaylistsModeOff) or
                composer.changed(showHorizontalMySections) or
                composer.changedInstance(uiState) or
                composer.changed(nearEndLoadTrigger) or
                composer.changed(onLoadMore) or
                composer.changed(heroCarouselContent) or
                composer.changed(onViewHistory) or
                composer.changedInstance(heroSong) or
                composer.changed(showRecentPlaylistsForYouShelf) or
                composer.changed(recentPlaylistsForYouContent) or
                composer.changed(onRecentPlaylistShelfAllClick) or
                composer.changed(loadMoreInFlight)
            // Holds the list-content object from the previous composition, or Composer.Empty on
            // the first one.
            var listContent = composer.rememberedValue()
            // Rebuilds when any compared input changed or when nothing has been stored yet, so the
            // first composition always creates the object.
            if (invalid || listContent === Composer.Empty) {
                // HomeScreenLambda9 takes its arguments in a different order from this class's
                // fields. Positions must be checked against its constructor rather than copied
                // from the field list.
                listContent = HomeScreenLambda9(
                    title,
                    recentlyPlayedContent,
                    recentListMode,
                    showHeroCarousel,
                    onSearchClick,
                    recentListContent,
                    playlists,
                    showHorizontalMySections,
                    uiState,
                    nearEndLoadTrigger,
                    heroCarouselContent,
                    onViewHistory,
                    heroSong,
                    showRecentPlaylistsForYouShelf,
                    recentPlaylistsForYouContent,
                    onRecentPlaylistShelfAllClick,
                    loadMoreInFlight,
                    showRecentlyPlayed,
                    onPlayAll,
                    listState,
                    onRecentListAllClick,
                    relatedVideosShelfTitle,
                    recentPlaylistsModeOff,
                    onLoadMore,
                )
                // Storing the new object means the next pass can reuse it unless an input changes
                // again.
                composer.updateRememberedValue(listContent)
            }
            // The remembered value comes back typed as Any?, so it is cast to the LazyListScope
            // builder that LazyColumn expects.
            @Suppress("UNCHECKED_CAST")
            DrawableUtils.LazyColumn(
                modifier,
                listState,
                padding,
                null,
                null,
                null,
                false,
                null,
                listContent as (LazyListScope) -> Unit,
                composer,
                6,
                504,
            )
        } else {
            // Skipping keeps the last LazyColumn and its remembered builder untouched.
            composer.skipToGroupEnd()
        }
    }
}
