@file:JvmName("HomeScreenComposables")

package com.music.bitchord.ui.screens

import com.turboflix.music.R
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.model.ShelfItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.coerceAtLeast
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.UiState
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.components.PullToRefresh
import com.music.bitchord.ui.components.ShelfRow
import com.music.bitchord.ui.components.ShelfSkeleton
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.replay.ReplayActionRow

/** How far the home list is pulled up under the large title, in dp. */
internal val HOME_TITLE_LIFT = 12.dp

private val VIDEO_CARD_WIDTH = 256.dp
private val VIDEO_CARD_SHAPE = RoundedCornerShape(12.dp)

/** The home page's large title; when [clickable] a tap on it runs [onClick]. */
@Composable
internal fun HomeTitle(title: String, modifier: Modifier, clickable: Boolean, onClick: () -> Unit) {
    Text(
        title,
        modifier
            .then(if (clickable) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        style = MaterialTheme.typography.headlineLarge,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * A card of a video shelf: the 16:9 thumbnail with the title and subtitle under it. [selected]
 * outlines the thumbnail in [accent]; without [showSubtitle] only the title is shown.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun VideoShelfCard(
    item: ShelfItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
    selected: Boolean,
    showSubtitle: Boolean,
    titleColor: Color,
    subtitleColor: Color,
    accent: Color,
) {
    Column(modifier.width(VIDEO_CARD_WIDTH).combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        AsyncImage(
            item.thumbnailUrl,
            item.title,
            Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(VIDEO_CARD_SHAPE)
                .background(subtitleColor.copy(alpha = 0.15f))
                .then(if (selected) Modifier.border(2.dp, accent, VIDEO_CARD_SHAPE) else Modifier),
            contentScale = ContentScale.Crop,
        )
        Text(
            item.title, Modifier.padding(top = 8.dp), color = titleColor,
            style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold,
            maxLines = 2, overflow = TextOverflow.Ellipsis,
        )
        if (showSubtitle && item.subtitle.isNotEmpty()) {
            Text(
                item.subtitle, color = subtitleColor, style = MaterialTheme.typography.bodySmall,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The home tab: the title with its history, settings and profile buttons, the top picks as
 * cards, then one item per shelf of [uiState] (HomeScreenLambda21 picks the shelf's layout), in a
 * list that pulls to refresh and keeps artwork still while it scrolls; [onReplay], when given,
 * adds the Replay entry under the title. Its restart lambda is
 * HomeScreenKtExternalSyntheticLambda30, which hands back the same arguments.
 */
@Suppress("UNUSED_PARAMETER")
fun HomeScreen(
    uiState: UiState<List<HomeShelf>>, listState: LazyListState, onShelfAction: (Any?, Any?) -> Unit, onRefresh: () -> Unit,
    isRefreshing: Boolean, onSearch: () -> Unit, pullToRefreshState: PullToRefreshState, modifier: Modifier,
    contentPadding: PaddingValues, title: String, showProfile: Boolean, onProfileClick: () -> Unit, showSettings: Boolean,
    onSettingsClick: () -> Unit, showHistory: Boolean, onHistoryClick: () -> Unit, onSongClick: (Any?) -> Unit,
    onMiniPlayerClick: () -> Unit, isPlaying: Boolean, isLoading: Boolean, currentSong: Song?, hasMore: Boolean,
    recent: List<*>, showRecent: Boolean, subtitle: String, onSongMenu: (Any?, Any?) -> Unit, onShelfClick: (Any?) -> Unit,
    onSongLongClick: (Any?, Any?) -> Unit, onRetry: () -> Unit, isOffline: Boolean, onPlayPause: (Any?, Any?) -> Unit,
    composer: Composer, changed: Int, onReplay: (() -> Unit)? = null,
) = composer.runScreen(changed) {
    PausedWhileScrollingContent(listState) {
        PullToRefresh(isRefreshing, onRefresh, pullToRefreshState, modifier) {
            // The list is pulled up under the title, never above the top edge; start and end are 0.
            val padding = PaddingValues(
                top = (contentPadding.calculateTopPadding() - HOME_TITLE_LIFT).coerceAtLeast(0.dp),
                bottom = contentPadding.calculateBottomPadding(),
            )
            LazyColumn(Modifier.fillMaxSize(), listState, padding) {
                item(key = "title") {
                    Row(Modifier.fillMaxWidth().padding(end = PAGE_GUTTER / 2), verticalAlignment = Alignment.CenterVertically) {
                        HomeTitle(title, Modifier.weight(1f), showProfile, onProfileClick)
                        if (showHistory) IconButton(onHistoryClick) { Icon(SfIcons.History, null) }
                        if (showSettings) IconButton(onSettingsClick) { Icon(SfIcons.Settings, null) }
                    }
                }
                // The Replay entry stands first under the title, as the first commit's home list places it.
                if (onReplay != null) item(key = "replay") { ReplayActionRow(SfIcons.Play, stringResource(R.string.play_your_replay), true, onReplay) }
                val picks = recent.filterIsInstance<TopPick>()
                if (showRecent && picks.isNotEmpty()) {
                    // The top picks as cards: a tap on one, or on its play glyph, opens the pick (onShelfClick).
                    item(key = "top-picks") {
                        ShelfRow(PaddingValues(horizontal = PAGE_GUTTER), Arrangement.spacedBy(12.dp)) {
                            items(picks) { pick -> TopPickCard(pick, pick.subtitle, { p, _ -> onShelfClick(p) }, onShelfClick, Modifier.width(140.dp)) }
                        }
                    }
                } else if (showRecent && isLoading) {
                    item(key = "skeleton:top-picks") { ShelfSkeleton() }
                }
                when (uiState) {
                    is UiState.Loading -> items(3, key = { "skeleton:$it" }) { ShelfSkeleton() }
                    is UiState.Error -> item { HomeScreenLambda16(uiState, onRetry, 0)(this, currentComposer, 0) }
                    is UiState.Success -> uiState.data.forEachIndexed { index, shelf ->
                        // The index keeps shelves that share a title apart.
                        item(key = "shelf:$index:${shelf.title}") {
                            @Suppress("UNCHECKED_CAST")
                            (HomeScreenLambda21(onShelfAction, shelf, index, onSongClick, currentSong, isPlaying) as (Any?, Any?, Any?) -> Any?)(this, currentComposer, 0)
                        }
                    }
                }
                // A trailing placeholder marks that another page can still load.
                if (hasMore && uiState is UiState.Success) item(key = "skeleton:more") { ShelfSkeleton() }
            }
        }
    }
}

/**
 * A home shelf of cards: its title over a row of the items; a tap runs [onItemClick] and a long
 * press [onItemLongClick] with the item. Default mask bit 3 leaves [nowPlaying] out.
 */
fun Shelf(
    shelf: HomeShelf, onItemClick: (Any?) -> Unit, onItemLongClick: (Any?) -> Unit, nowPlaying: Song?, isPlaying: Boolean,
    composer: Composer, changed: Int, default: Int,
) = composer.runScreen(changed) {
    val playingId = if (default and 8 != 0) null else nowPlaying?.videoId
    Column(Modifier.padding(vertical = 8.dp)) {
        RecentSectionHeader(shelf.title, shelf.subtitle)
        ShelfRow(PaddingValues(horizontal = PAGE_GUTTER), Arrangement.spacedBy(12.dp)) {
            items(shelf.items) { item ->
                ShelfCard(
                    item, { onItemClick(item) }, { onItemLongClick(item) }, Modifier.width(140.dp), false,
                    isPlaying = isPlaying && playingId != null && item.videoId == playingId, isCompact = false,
                )
            }
        }
    }
}

/** A list shelf (the first "Recents" shelf and LIST shelves): its title over one row per item. */
fun RecentShelf(
    shelf: HomeShelf, onItemClick: (Any?) -> Unit, onItemLongClick: (Any?) -> Unit, nowPlaying: Song?, isPlaying: Boolean,
    composer: Composer, changed: Int,
) = composer.runScreen(changed) {
    Column(Modifier.padding(vertical = 8.dp)) {
        RecentSectionHeader(shelf.title, shelf.subtitle)
        shelf.items.forEach { item ->
            val current = nowPlaying != null && item.videoId == nowPlaying.videoId
            RecentTrackRow(item, { onItemClick(item) }, { onItemLongClick(item) }, current, isPlaying)
        }
    }
}

/** The home page's composables in the compiled form callers name as `HomeScreenKt.member(...)`. */
object HomeScreenKt {
    @JvmField val HOME_TITLE_LIFT: Float = com.music.bitchord.ui.screens.HOME_TITLE_LIFT.value

    @JvmStatic
    fun HomeTitle(title: String, modifier: Modifier, clickable: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.HomeTitle(title, modifier, clickable) { onClick() } }

    /** Colors come as their packed Long values; default mask bit 3 (the modifier) means [Modifier]. */
    @JvmStatic
    fun VideoShelfCard_zhKChko(
        item: ShelfItem, onClick: Function0<*>, onLongClick: Function0<*>, modifier: Modifier?, selected: Boolean,
        showSubtitle: Boolean, titleColor: Long, subtitleColor: Long, accent: Long, composer: Composer, changed: Int,
        default: Int,
    ) = composer.runScreen(changed) {
        com.music.bitchord.ui.screens.VideoShelfCard(
            item, { onClick() }, { onLongClick() }, if (default and 8 != 0 || modifier == null) Modifier else modifier,
            selected, showSubtitle, Color(titleColor.toULong()), Color(subtitleColor.toULong()), Color(accent.toULong()),
        )
    }
}
