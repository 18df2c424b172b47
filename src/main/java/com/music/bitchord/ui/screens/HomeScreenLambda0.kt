/*
 * Builds the outer layers of the home feed as composable function objects that take a composer and
 * a changed-flags Int. HomeScreenLambda0_ wraps HomeScreenLambda0 in PausedWhileScrolling, which
 * is given listState. HomeScreenLambda0 wraps HomeScreenLambda1 in a pull-to-refresh container
 * driven by isRefreshing, onRefresh and pullToRefreshState. Neither class changes any value it
 * holds. Each passes its captured state on to the next layer, except that the three refresh values
 * stop at HomeScreenLambda0. The same screen state therefore travels from the outermost wrapper
 * down to the list builder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.ui.components.CommonKt

/**
 * Holds the whole home-feed state so that it can draw the pull-to-refresh layer and hand
 * everything except the refresh values to HomeScreenLambda1.
 */
class HomeScreenLambda0(
    private val isRefreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val pullToRefreshState: PullToRefreshState,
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
    /**
     * The first argument must be the ComposerImpl and the second the changed-flags Int. Any other
     * types make these casts throw ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerImpl
        val changed = p2 as Int
        // The body runs unless the low two bits of changed equal 2. For example, changed = 2 lets
        // the composer skip when it is able to, while changed = 3 or 0 forces the body to run. Bit
        // 0 is also passed to the composer.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Remembering the lambda under a fixed key keeps the content object tied to this call
            // site across recompositions, so PullToRefresh is not handed a fresh function on every
            // pass.
            val content = Expect_jvmKt.rememberComposableLambda(
                553802580,
                HomeScreenLambda1(
                    title,
                    contentPadding,
                    listState,
                    showRecentlyPlayed,
                    onPlayAll,
                    recentlyPlayedContent,
                    recentListMode,
                    showHeroCarousel,
                    onSearchClick,
                    onRecentListAllClick,
                    recentListContent,
                    playlists,
                    relatedVideosShelfTitle,
                    recentPlaylistsModeOff,
                    showHorizontalMySections,
                    uiState,
                    nearEndLoadTrigger,
                    onLoadMore,
                    heroCarouselContent,
                    onViewHistory,
                    heroSong,
                    showRecentPlaylistsForYouShelf,
                    recentPlaylistsForYouContent,
                    onRecentPlaylistShelfAllClick,
                    loadMoreInFlight,
                ),
                composer,
            )
            // The Modifier companion is passed, so the container gets no extra size or padding
            // from this call. The list built by HomeScreenLambda1 becomes its content.
            CommonKt.PullToRefresh(
                isRefreshing,
                onRefresh,
                pullToRefreshState,
                Modifier,
                content,
                composer,
                24576,
            )
        } else {
            // Skipping leaves the previously emitted pull-to-refresh subtree in place unchanged.
            composer.skipToGroupEnd()
        }
    }
}

/**
 * Outermost layer. It takes the same values as HomeScreenLambda0, but listState comes first here
 * and sixth there. Arguments are positional, so any reordering has to be matched at the
 * construction site below.
 */
class HomeScreenLambda0_(
    private val listState: LazyListState,
    private val isRefreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val pullToRefreshState: PullToRefreshState,
    private val title: String?,
    private val contentPadding: PaddingValuesImpl,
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
    /**
     * Uses the same cast and skip rules as HomeScreenLambda0.invoke.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerImpl
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The scroll wrapper gets listState directly, and the same listState is also forwarded
            // inward so the LazyColumn further down scrolls that state.
            TopPicksShelfKt.PausedWhileScrolling(
                listState,
                Expect_jvmKt.rememberComposableLambda(
                    -773292480,
                    HomeScreenLambda0(
                        isRefreshing,
                        onRefresh,
                        pullToRefreshState,
                        title,
                        contentPadding,
                        listState,
                        showRecentlyPlayed,
                        onPlayAll,
                        recentlyPlayedContent,
                        recentListMode,
                        showHeroCarousel,
                        onSearchClick,
                        onRecentListAllClick,
                        recentListContent,
                        playlists,
                        relatedVideosShelfTitle,
                        recentPlaylistsModeOff,
                        showHorizontalMySections,
                        uiState,
                        nearEndLoadTrigger,
                        onLoadMore,
                        heroCarouselContent,
                        onViewHistory,
                        heroSong,
                        showRecentPlaylistsForYouShelf,
                        recentPlaylistsForYouContent,
                        onRecentPlaylistShelfAllClick,
                        loadMoreInFlight,
                    ),
                    composer,
                ),
                composer,
                48,
            )
        } else {
            // Skipping leaves the scroll wrapper and everything inside it as last composed.
            composer.skipToGroupEnd()
        }
    }
}
