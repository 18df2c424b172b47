@file:JvmName("LibraryScreenComposables")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.model.HomeShelf
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.currentComposer
import com.music.bitchord.data.model.LibraryPage
import com.music.bitchord.data.model.UiState
import com.music.bitchord.ui.components.MessageState
import com.music.bitchord.ui.components.PullToRefresh
import com.music.bitchord.ui.components.songListSkeleton
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.ui.components.libraryGrid
import com.turboflix.music.R
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.BoxWithConstraints
import com.music.bitchord.ui.components.LIBRARY_GRID_SPACING
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.icons.SfIcons
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

private val CARD_SHAPE = RoundedCornerShape(10.dp)

/** A shelf's title row; with [onClick] it is tappable and ends in a chevron. */
@Composable
private fun ShelfHeader(title: String, onClick: (() -> Unit)?) {
    Row(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = PAGE_GUTTER, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (onClick != null) Icon(SfIcons.ChevronRight, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** A library card: the item's square cover with its title and subtitle under it. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LibraryCard(item: ShelfItem, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        AsyncImage(
            item.thumbnailUrl, item.title,
            Modifier.fillMaxWidth().aspectRatio(1f).clip(CARD_SHAPE).background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Text(item.title, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (item.subtitle.isNotEmpty()) {
            Text(item.subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * A shelf of the library as a grid: its header (tapping it runs [onHeaderClick]) and up to
 * [rowCount] rows of [columnCount] [items], [spacing] apart, each drawn by [itemContent] or, without
 * one, as a [LibraryCard].
 */
@Composable
internal fun LibraryGridShelf(
    shelf: HomeShelf,
    onItemClick: (ShelfItem) -> Unit,
    onItemLongClick: (ShelfItem) -> Unit,
    onHeaderClick: () -> Unit,
    items: List<ShelfItem> = shelf.items,
    columnCount: Int = 2,
    spacing: Dp = LIBRARY_GRID_SPACING,
    itemContent: (@Composable (ShelfItem, Modifier) -> Unit)? = null,
    rowCount: Int = 2,
) {
    Column {
        ShelfHeader(shelf.title, onHeaderClick)
        Column(Modifier.padding(horizontal = PAGE_GUTTER), verticalArrangement = Arrangement.spacedBy(spacing)) {
            items.take(columnCount * rowCount).chunked(columnCount).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
                    row.forEach { item ->
                        val cell = Modifier.weight(1f)
                        if (itemContent != null) itemContent(item, cell)
                        else LibraryCard(item, { onItemClick(item) }, { onItemLongClick(item) }, cell)
                    }
                    repeat(columnCount - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }
}

/** A compact card that starts a new shelf entry: [logo] (or [icon]) and [label]. */
@Composable
internal fun CompactNewShelfCard(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier, logo: DrawableResource?) {
    Row(
        modifier.height(56.dp).clip(CARD_SHAPE).background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick).padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        if (logo != null) Image(painterResource(logo), null, Modifier.size(22.dp))
        else Icon(icon, null, Modifier.size(22.dp), tint = MaterialTheme.colorScheme.primary)
        Text(label, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * The playlists shelf: its header (opening the whole shelf), the row of new-shelf cards (Spotify
 * import when [onImport] is set, new playlist through [onNewPlaylist]) and the shelf's playlists.
 */
@Composable
internal fun PlaylistShelf(
    shelf: HomeShelf,
    onItemClick: (ShelfItem) -> Unit,
    onItemLongClick: (ShelfItem) -> Unit,
    onImport: (() -> Any?)?,
    onNewPlaylist: (() -> Any?)?,
    onOpenShelf: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier) {
        ShelfHeader(shelf.title, onOpenShelf)
        Row(Modifier.padding(horizontal = PAGE_GUTTER), horizontalArrangement = Arrangement.spacedBy(LIBRARY_GRID_SPACING)) {
            if (onImport != null) {
                CompactNewShelfCard(SfIcons.Download, stringResource(R.string.spotify), { onImport() }, Modifier.weight(1f), null)
            }
            CompactNewShelfCard(SfIcons.Add, stringResource(R.string.new_playlist), { onNewPlaylist?.invoke() }, Modifier.weight(1f), null)
        }
        if (shelf.items.isNotEmpty()) {
            Spacer(Modifier.height(LIBRARY_GRID_SPACING))
            Column(Modifier.padding(horizontal = PAGE_GUTTER), verticalArrangement = Arrangement.spacedBy(LIBRARY_GRID_SPACING)) {
                shelf.items.chunked(2).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(LIBRARY_GRID_SPACING)) {
                        row.forEach { LibraryCard(it, { onItemClick(it) }, { onItemLongClick(it) }, Modifier.weight(1f)) }
                        if (row.size == 1) Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/** A whole library shelf on its own page: its title and every item in a grid sized from the width. */
@Composable
internal fun LibraryGridPage(
    shelf: HomeShelf,
    gridState: LazyGridState,
    onItemClick: (ShelfItem) -> Unit,
    onItemLongClick: (ShelfItem) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier,
    onPlay: () -> Unit,
) {
    BoxWithConstraints(modifier.fillMaxSize()) {
    LazyVerticalGrid(
        GridCells.Fixed(libraryGrid(maxWidth - PAGE_GUTTER * 2).columns),
        Modifier.fillMaxSize(),
        gridState,
        PaddingValues(
            start = PAGE_GUTTER, end = PAGE_GUTTER,
            top = contentPadding.calculateTopPadding(), bottom = contentPadding.calculateBottomPadding(),
        ),
        verticalArrangement = Arrangement.spacedBy(LIBRARY_GRID_SPACING),
        horizontalArrangement = Arrangement.spacedBy(LIBRARY_GRID_SPACING),
    ) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(shelf.title, Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                PlayCircle(onPlay, 44.dp, MaterialTheme.colorScheme.primary)
            }
        }
        items(shelf.items) { item -> LibraryCard(item, { onItemClick(item) }, { onItemLongClick(item) }) }
    }
    }
}

/** The library's links (downloads, local music, history…): one row each, icon or logo, title, chevron. */
@Composable
internal fun LibraryLinkList(links: List<LibraryLink>, onLinkClick: (LibraryLink) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        links.forEachIndexed { index, link ->
            Row(
                Modifier.fillMaxWidth().clickable { onLinkClick(link) }.padding(horizontal = PAGE_GUTTER, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val logo = link.logo
                if (logo != null) Image(painterResource(logo), null, Modifier.size(24.dp))
                else Icon(link.icon, null, Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
                Text(link.item.title, Modifier.weight(1f).padding(horizontal = 14.dp), style = MaterialTheme.typography.bodyLarge)
                Icon(SfIcons.ChevronRight, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (index < links.lastIndex) HorizontalDivider(Modifier.padding(start = PAGE_GUTTER + 38.dp), color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
}

/**
 * A shelf's cards in rows of equal width, as many to a row as [cardWidth] allows, at most
 * [rowsLimit] rows, with [footer] taking [footerSpan] cells after them (LibraryCardGridBoxContent
 * lays them out). A card is a favourite when its browse id is in [favoriteIds].
 */
fun LibraryCardGrid(
    shelf: HomeShelf, rowsLimit: Int, cardWidth: Dp, favoriteIds: List<String>, onItemPlay: (ShelfItem) -> Unit,
    onItemMore: (ShelfItem) -> Unit, footer: ((Modifier, Composer, Int) -> Unit)?, footerSpan: Int, composer: Composer, changed: Int,
) = composer.runScreen(changed) {
    val content = LibraryCardGridBoxContent(cardWidth, footer, footerSpan, rowsLimit, shelf, onItemPlay, onItemMore, favoriteIds)
    BoxWithConstraints(Modifier.fillMaxWidth().padding(horizontal = PAGE_GUTTER)) { content(this, currentComposer, 0) }
}

/**
 * The library tab: [header], the library's links ([items]), then the shelves of [uiState]'s
 * library page (or [groups] while it has none), the playlists shelf leading with its new-playlist
 * cards (empty when the page has none of its own); a list that pulls to refresh. [onSearch] opens a link's or card's browse id,
 * [onQueryChange] a shelf by its title, [onPlay] starts the Spotify import and [onMore] a new
 * playlist; [onRetry] gets the failed state. [showEmpty] shows the empty message under it all.
 * Its restart lambda is LibraryScreenContent, which hands back the same arguments.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun LibraryScreen(
    showEmpty: Boolean, uiState: UiState<*>, listState: LazyListState, onSearch: (String) -> Unit,
    onQueryChange: (String) -> Unit, onPlay: () -> Unit, onMore: () -> Unit, onRetry: (Any) -> Unit, header: Any,
    onBack: () -> Unit, onClear: () -> Unit, isRefreshing: Boolean, onRefresh: () -> Unit,
    pullToRefreshState: androidx.compose.material3.pulltorefresh.PullToRefreshState, modifier: Modifier,
    contentPadding: PaddingValues, items: List<Any>, groups: List<Any>, expanded: Boolean,
    composer: Composer, changed: Int,
) = composer.runScreen(changed) {
    val open: (ShelfItem) -> Unit = { onSearch(it.browseId ?: it.title) }
    PullToRefresh(isRefreshing, onRefresh, pullToRefreshState, modifier) {
        LazyColumn(Modifier.fillMaxSize(), listState, contentPadding) {
            item { (header as (Composer, Int) -> Unit)(currentComposer, 0) }
            val links = items.filterIsInstance<LibraryLink>()
            if (links.isNotEmpty()) item(key = "links") { LibraryLinkList(links) { open(it.item) } }
            when (uiState) {
                is UiState.Loading -> songListSkeleton(7, "skeleton:library:song")
                is UiState.Error -> item { HomeScreenLambda16(uiState, { onRetry(uiState) }, 4)(this, currentComposer, 0) }
                is UiState.Success<*> -> {
                    val shelves = (uiState.data as? LibraryPage)?.shelves ?: groups.filterIsInstance<HomeShelf>()
                    // The playlists shelf leads with its new-playlist cards, empty when the page holds none of its own.
                    val playlists = shelves.firstOrNull { it.title == "Playlists" }
                    item(key = "shelf:Playlists") {
                        PlaylistShelf(playlists ?: HomeShelf("Playlists", emptyList()), open, open, onPlay, onMore, { onQueryChange("Playlists") }, Modifier)
                    }
                    // Each shelf title becomes a key, so titles are unique within a page.
                    (shelves - listOfNotNull(playlists)).forEach { shelf ->
                        item(key = "shelf:" + shelf.title) {
                            LibraryGridShelf(shelf, open, open, { onQueryChange(shelf.title) })
                        }
                    }
                }
            }
            if (showEmpty) item { MessageState(stringResource(R.string.library)) }
        }
    }
}

/** The library page's composables in the compiled form callers name as `LibraryScreenKt.member(...)`. */
@Suppress("UNCHECKED_CAST")
object LibraryScreenKt {
    /**
     * Default mask bits 4 to 8: the shelf's own items, two columns, the grid spacing, library
     * cards, two rows. The spacing comes as dp.
     */
    @JvmStatic
    fun LibraryGridShelf(
        shelf: HomeShelf, onItemClick: Function1<*, *>, onItemLongClick: Function1<*, *>, onHeaderClick: Function0<*>,
        items: List<*>?, columnCount: Int, spacing: Float, itemContent: Function3<*, *, *, *>?, rowCount: Int,
        composer: Composer, changed: Int, default: Int,
    ) = composer.runScreen(changed) {
        val content = if (default and 128 != 0) null else itemContent as ComposableLambda?
        com.music.bitchord.ui.screens.LibraryGridShelf(
            shelf, { (onItemClick as (Any?) -> Any?)(it) }, { (onItemLongClick as (Any?) -> Any?)(it) }, { onHeaderClick() },
            if (default and 16 != 0 || items == null) shelf.items else items as List<ShelfItem>,
            if (default and 32 != 0) 2 else columnCount,
            if (default and 64 != 0) LIBRARY_GRID_SPACING else spacing.dp,
            content?.let { c -> { item: ShelfItem, modifier: Modifier -> c.invoke(item, modifier, androidx.compose.runtime.currentComposer, 0) } },
            if (default and 256 != 0) 2 else rowCount,
        )
    }

    @JvmStatic
    fun LibraryGridShelf_V_95POc(
        shelf: HomeShelf, onItemClick: Function1<*, *>, onItemLongClick: Function1<*, *>, onHeaderClick: Function0<*>,
        items: List<*>?, columnCount: Int, spacing: Float, itemContent: Function3<*, *, *, *>?, rowCount: Int,
        composer: Composer, changed: Int, default: Int,
    ) = LibraryGridShelf(shelf, onItemClick, onItemLongClick, onHeaderClick, items, columnCount, spacing, itemContent, rowCount, composer, changed, default)

    /** Default mask bit 4: no logo. */
    @JvmStatic
    fun CompactNewShelfCard(
        icon: ImageVector, label: String, onClick: Function0<*>?, modifier: Modifier, logo: DrawableResource?,
        composer: Composer, changed: Int, default: Int,
    ) = composer.runScreen(changed) {
        com.music.bitchord.ui.screens.CompactNewShelfCard(icon, label, { onClick?.invoke() }, modifier, if (default and 16 != 0) null else logo)
    }

    /** Default mask bit 6: no modifier. */
    @JvmStatic
    fun PlaylistShelf(
        shelf: HomeShelf, onItemClick: Function1<*, *>, onItemLongClick: Function1<*, *>, onImport: Function0<*>?,
        onNewPlaylist: Function0<*>?, onOpenShelf: Function0<*>, modifier: Modifier?, composer: Composer, changed: Int, default: Int,
    ) = composer.runScreen(changed) {
        com.music.bitchord.ui.screens.PlaylistShelf(
            shelf, { (onItemClick as (Any?) -> Any?)(it) }, { (onItemLongClick as (Any?) -> Any?)(it) },
            onImport as (() -> Any?)?, onNewPlaylist as (() -> Any?)?, { onOpenShelf() },
            if (default and 64 != 0 || modifier == null) Modifier else modifier,
        )
    }

    @JvmStatic
    fun LibraryGridPage(
        shelf: HomeShelf, gridState: LazyGridState, onItemClick: Function1<*, *>, onItemLongClick: Function1<*, *>,
        contentPadding: PaddingValues, modifier: Modifier, onPlay: Function0<*>, composer: Composer, changed: Int,
    ) = composer.runScreen(changed) {
        com.music.bitchord.ui.screens.LibraryGridPage(
            shelf, gridState, { (onItemClick as (Any?) -> Any?)(it) }, { (onItemLongClick as (Any?) -> Any?)(it) },
            contentPadding, modifier, { onPlay() },
        )
    }

    @JvmStatic
    fun LibraryLinkList(links: List<*>, onLinkClick: Function1<*, *>, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            com.music.bitchord.ui.screens.LibraryLinkList(links as List<LibraryLink>) { (onLinkClick as (Any?) -> Any?)(it) }
        }
}
