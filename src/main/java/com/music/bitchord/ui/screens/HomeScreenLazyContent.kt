/*
 * Builds the home screen's lazy list in a fixed order: an optional replay button, subscription
 * card, update banner and top-picks shelf come first, followed by content chosen by the UiState.
 * Loading shows skeleton rows, Success shows one item per shelf with a mood card and an optional
 * trailing placeholder, and Error shows a retry screen. The order of the item calls is the order
 * on screen, and most items carry string keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState

internal fun LazyListScope.homeScreenLazyContent(
    state: UiState<List<HomeShelf>>,
    onShelfItemClick: (ShelfItem, List<ShelfItem>) -> Unit,
    onShelfAction: (HomeShelfAction) -> Unit,
    onRetry: () -> Unit,
    currentSong: Song?,
    isPlaying: Boolean,
    replayTitle: String?,
    onReplay: () -> Unit,
    showReplay: Boolean,
    showBanner: Boolean,
    bannerDismissed: Boolean,
    onBannerClick: (() -> Unit)?,
    bannerAction: () -> Unit,
    recentlyPlayed: List<Song>?,
    showRecentSkeleton: Boolean,
    onTopPickLongPress: (Song) -> Unit,
    moodAction: () -> Unit,
    onMoodClick: ((HomeShelfAction?, String) -> Unit)?,
    hasMore: Boolean,
    topPicksTitle: String?,
    listState: LazyListState,
    onTopPicksActionClick: ((HomeShelfAction?, String) -> Unit)?,
    subscriptionCard: (@Composable () -> Unit)?,
    topPicksLoading: Boolean
) {
    // Null and empty differ below: an empty list shows no top picks at all, while null together
    // with topPicksLoading shows the loading shelf.
    val topPicks = recentlyPlayed
    val recentSkeleton: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        SkeletonRow()
    }

    // The button is added only when a title exists; showReplay only sets its highlight and never
    // hides it.
    replayTitle?.let { title ->
        item {
            ReplayNowButton(
                title = title,
                onClick = onReplay,
                highlighted  = showReplay
            )
        }
    }

    if (subscriptionCard != null) {
        item(key = "subscription-card") {
            subscriptionCard()
        }
    }

    // All three conditions must hold, so a banner with no click handler is never shown even if it
    // is not dismissed.
    if (showBanner && !bannerDismissed && onBannerClick != null) {
        item {
            UpdateBannerSlot(
                onUpdateClick = onBannerClick,
                listState     = listState,
                onClose       = bannerAction
            )
        }
    }

    // Without this callback the top-picks area is left out entirely, including its loading shelf.
    if (onTopPicksActionClick != null) {
        if (!topPicks.isNullOrEmpty()) {
            item(key = "top-picks") {
                TopPicksShelf(
                    tracks       = topPicks,
                    onTrackClick = onTopPicksActionClick,
                    onTrackLongPress = onTopPickLongPress,
                    sectionTitle     = topPicksTitle ?: "Forgotten Favorites",
                )
            }
        } else if (topPicks == null && topPicksLoading) {
            item(key = "skeleton:top-picks") { TopPicksLoadingShelf() }
        }
    }

    when (state) {
        is UiState.Loading -> {
            if (showRecentSkeleton) {
                item(
                    key = "skeleton:recently-played",
                    content = recentSkeleton,
                )
            }
            // Three placeholder rows, keyed "skeleton:0" through "skeleton:2", stand in for
            // shelves until data arrives.
            items(
                count      = 3,
                key        = { "skeleton:$it" },
                itemContent = { loadingPlaceholder() },
            )
        }
        is UiState.Success -> {
            if (showRecentSkeleton) {
                item(
                    key = "skeleton:recently-played",
                    content = recentSkeleton,
                )
            }
            // The mood card goes just before the second shelf, so a list with fewer than two
            // shelves never shows it.
            state.data.forEachIndexed { index, shelf ->
                if (index == 1 && onMoodClick != null) {
                    item(key = "find-your-mood") {
                        MoodEntryCard(onMoodClick = onMoodClick, onClick = moodAction)
                    }
                }
                // Adding the index keeps shelves that share a title apart, e.g. "shelf:0:Trending" and
                // "shelf:3:Trending".
                item(key = "shelf:$index:${shelf.title}") {
                    HomeShelfSection(
                        shelf       = shelf,
                        index       = index,
                        onItemClick = { item -> onShelfItemClick(item, shelf.items) },
                        onMoreClick = onShelfAction,
                        currentSong = currentSong,
                        isPlaying   = isPlaying,
                    )
                }
            }
            // A trailing placeholder marks that another page of shelves can still load.
            if (hasMore) {
                item(key = "skeleton:more") { loadingPlaceholder() }
            }
        }
        is UiState.Error -> {
            item {
                ErrorScreen(message = state.message, onRetry = onRetry)
            }
        }
    }
}
