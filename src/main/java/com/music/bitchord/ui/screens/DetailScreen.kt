@file:JvmName("DetailScreenComposables")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import com.music.bitchord.ui.components.LIBRARY_GRID_SPACING
import com.music.bitchord.ui.components.libraryGrid
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.canvas.CanvasArtwork
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import com.music.bitchord.data.canvas.AppleArtistArt
import com.music.bitchord.data.canvas.ArtistSignature
import com.music.bitchord.data.model.DetailPage
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.ui.components.ShelfRow
import com.music.bitchord.ui.components.SongRow
import com.music.bitchord.ui.components.songListSkeleton
import com.music.bitchord.ui.theme.ArtworkPalette
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.SubscriptionState
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.components.PillTextField
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import com.music.bitchord.SpotifyPlaylistImport
import com.music.bitchord.data.settings.AppSettings
import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.music.bitchord.MainActivityDetailAction
import com.music.bitchord.download.DownloadTarget
import com.music.bitchord.download.Downloads
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.PlaylistPickerSheet
import com.music.bitchord.ui.createPlaylistWithVideoIds
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The round play button of a detail page: a [tint] disc of [size] with the play glyph. */
@Composable
internal fun PlayCircle(onClick: () -> Unit, size: Dp, tint: Color) {
    Box(
        Modifier.size(size).clip(CircleShape).background(tint).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Rounded.PlayArrow, null, Modifier.size(size * 0.55f), tint = MaterialTheme.colorScheme.onPrimary)
    }
}

/** A pill-shaped action of a detail page ([icon] and [label]), [width] wide; dimmed when not [enabled]. */
@Composable
internal fun ActionPill(icon: ImageVector, label: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier, width: Dp) {
    Row(
        modifier
            .width(width)
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.4f)
            .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        Text(
            label, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary, maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The backdrop behind a detail page: the palette's background with the page's artwork on top,
 * [artworkHeight] tall, fading into the background. The canvas artwork is preferred, then
 * [heroUrl], then the page's thumbnail; the artwork scrolls away with the list's first item.
 */
@Composable
internal fun PageBackground(
    page: DetailPage,
    palette: ArtworkPalette,
    artwork: CanvasArtwork?,
    artworkHeight: Dp,
    listState: LazyListState,
    heroUrl: String?,
    modifier: Modifier,
) {
    val heightPx = with(LocalDensity.current) { artworkHeight.toPx() }
    val offset by remember(listState) {
        derivedStateOf { if (listState.firstVisibleItemIndex == 0) listState.firstVisibleItemScrollOffset.toFloat() else heightPx }
    }
    Box(modifier.fillMaxSize().background(palette.background)) {
        val url = artwork?.url ?: heroUrl ?: page.thumbnailUrl
        if (url != null) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(artworkHeight)
                    .graphicsLayer {
                        translationY = -offset / 2f
                        alpha = (1f - offset / heightPx.coerceAtLeast(1f)).coerceIn(0f, 1f)
                    },
            ) {
                AsyncImage(url, page.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Box(
                    Modifier.fillMaxSize().background(
                        Brush.verticalGradient(0.4f to Color.Transparent, 1f to palette.background),
                    ),
                )
            }
        }
    }
}

/** The side gutter of an artist page's content. */
internal val ARTIST_CONTENT_GUTTER = PAGE_GUTTER

/** The shape of a release's sleeve (its cover art). */
internal val SLEEVE_SHAPE: Shape = RoundedCornerShape(8.dp)

/** A section title of a detail page in the palette's colours; with [onClick] it ends in a chevron and opens the section. */
@Composable
internal fun SectionHeading(text: String, palette: ArtworkPalette?, onClick: (() -> Unit)? = null, horizontalPadding: Dp = PAGE_GUTTER) {
    Row(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = horizontalPadding, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text, Modifier.weight(1f), color = palette?.onBackground ?: MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
        if (onClick != null) {
            Icon(SfIcons.ChevronRight, null, Modifier.size(16.dp), tint = palette?.onBackgroundVariant ?: MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * A detail page's play and shuffle pills, [spacing] apart, and the subscribe pill when the page
 * has a [subscription] to show; [keyColor] (the artist art's key colour) tints them when known.
 */
@Composable
internal fun ActionRow(onPlay: () -> Unit, onShuffle: () -> Unit, spacing: Dp, subscription: SubscriptionState?, onSubscribe: (() -> Unit)?, keyColor: Color?) {
    val tint = keyColor ?: MaterialTheme.colorScheme.primary
    Row(Modifier.fillMaxWidth().padding(horizontal = PAGE_GUTTER), horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
        PlayCircle(onPlay, 48.dp, tint)
        ActionPill(SfIcons.Shuffle, stringResource(R.string.shuffle), onShuffle, true, Modifier, 120.dp)
        if (subscription != null && onSubscribe != null) {
            ActionPill(if (subscription.subscribed) SfIcons.Check else SfIcons.Add, stringResource(R.string.save), onSubscribe, true, Modifier, 120.dp)
        }
    }
}

/**
 * A release on an artist page: its sleeve, title and subtitle; a tap opens it. Below, the radio
 * pill when [onRadio] is set and the save pill (checked when [saved]) when [onToggleSaved] is.
 */
@Composable
internal fun TopReleaseCard(item: ShelfItem, palette: ArtworkPalette, onOpen: () -> Unit, onRadio: (() -> Unit)?, saved: Boolean?, onToggleSaved: (() -> Unit)?) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(horizontal = PAGE_GUTTER, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            item.thumbnailUrl, item.title, Modifier.size(120.dp).clip(SLEEVE_SHAPE).background(palette.onBackgroundVariant.copy(alpha = 0.15f)),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f).padding(start = 14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(item.title, color = palette.onBackground, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (item.subtitle.isNotEmpty()) {
                Text(item.subtitle, color = palette.onBackgroundVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (onRadio != null) ActionPill(SfIcons.Radio, stringResource(R.string.start_radio), onRadio, true, Modifier, 120.dp)
                if (onToggleSaved != null) {
                    ActionPill(if (saved == true) SfIcons.Check else SfIcons.Add, stringResource(R.string.save), onToggleSaved, true, Modifier, 96.dp)
                }
            }
        }
    }
}

/**
 * The search field of a detail page: the [query] in a pill field, the filter toggle (lit when
 * [toggled]) and the close button.
 */
@Composable
internal fun DetailSearchField(query: String, onQueryChange: (String) -> Unit, onClose: () -> Unit, toggled: Boolean, onToggle: () -> Unit, palette: ArtworkPalette, type: BrowseType) {
    Row(Modifier.fillMaxWidth().padding(horizontal = PAGE_GUTTER, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        PillTextField(query, onQueryChange, stringResource(R.string.search_this_list), Modifier.weight(1f))
        IconButton(onClick = onToggle) {
            Icon(SfIcons.FilterAlt, null, tint = if (toggled) palette.accent else palette.onBackgroundVariant)
        }
        IconButton(onClick = onClose) {
            Icon(SfIcons.Close, stringResource(R.string.close_search), tint = palette.onBackgroundVariant)
        }
    }
}

/**
 * An artist page's header: the artist's art ([art]'s hero, else the page's thumbnail) fading into
 * the page background, the name, the listener or subscriber count and the [signature] under it.
 * The art fades out as the header collapses, up to [maxCollapse].
 */
fun ArtistHeader(
    page: DetailPage, palette: ArtworkPalette, maxCollapse: Float, art: AppleArtistArt?, signature: ArtistSignature?,
    composer: Composer, changed: Int,
) = composer.runScreen(changed) {
    Box(Modifier.fillMaxWidth().height(360.dp)) {
        AsyncImage(
            art?.heroUrl ?: page.thumbnailUrl, page.title,
            Modifier.fillMaxSize().graphicsLayer { alpha = 1f - maxCollapse.coerceIn(0f, 1f) }, contentScale = ContentScale.Crop,
        )
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(0.5f to Color.Transparent, 1f to palette.background)))
        Column(Modifier.align(Alignment.BottomStart).padding(horizontal = ARTIST_CONTENT_GUTTER, vertical = 12.dp)) {
            Text(page.title, color = palette.onBackground, style = MaterialTheme.typography.headlineLarge, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            (page.monthlyListenerCount ?: page.subscriberCountText)?.let {
                Text(it, color = palette.onBackgroundVariant, style = MaterialTheme.typography.bodyMedium, maxLines = 1)
            }
            if (signature != null) AboutSignature(signature, page.title, palette, 36.dp)
        }
    }
}

/**
 * An album's or playlist's header: the sleeve ([artwork] when a canvas has one), title and
 * subtitle, then the play button and the play next, add to playlist (with [tracks]), download,
 * pin and save ([isSaved]) buttons. The sleeve fades as the header collapses, up to [maxCollapse].
 */
@Suppress("UNCHECKED_CAST")
fun ReleaseHeader(
    page: DetailPage, palette: ArtworkPalette, maxCollapse: Float, isSaved: Boolean, artwork: CanvasArtwork?, tracks: List<*>,
    onPlaySong: () -> Unit, onPlayNext: () -> Unit, onAddToPlaylist: kotlin.jvm.functions.Function2<*, *, *>, onDownload: () -> Unit,
    onTogglePin: () -> Unit, onToggleSave: () -> Unit, saveContentDescription: String, composer: Composer, changed: Int,
) = composer.runScreen(changed) {
    Column(Modifier.fillMaxWidth().padding(top = 96.dp, bottom = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(
            artwork?.url ?: page.thumbnailUrl, page.title,
            Modifier.size(220.dp).graphicsLayer { alpha = 1f - maxCollapse.coerceIn(0f, 1f) }.clip(SLEEVE_SHAPE), contentScale = ContentScale.Crop,
        )
        Text(
            page.title, Modifier.padding(top = 16.dp, start = PAGE_GUTTER, end = PAGE_GUTTER), color = palette.onBackground,
            style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis,
        )
        if (page.subtitle.isNotEmpty()) Text(page.subtitle, color = palette.onBackgroundVariant, style = MaterialTheme.typography.bodyMedium, maxLines = 1)
        Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            PlayCircle(onPlaySong, 52.dp, palette.accent)
            IconButton(onClick = onPlayNext) { Icon(SfIcons.PlaylistPlay, null, tint = palette.onBackground) }
            IconButton(onClick = { (onAddToPlaylist as (Any?, Any?) -> Any?)(tracks, page) }) { Icon(SfIcons.Add, null, tint = palette.onBackground) }
            IconButton(onClick = onDownload) { Icon(SfIcons.Download, stringResource(R.string.download), tint = palette.onBackground) }
            IconButton(onClick = onTogglePin) { Icon(SfIcons.Pin, null, tint = palette.onBackground) }
            IconButton(onClick = onToggleSave) {
                Icon(Icons.Filled.Favorite, saveContentDescription, tint = if (isSaved) palette.accent else palette.onBackgroundVariant)
            }
        }
    }
}

/**
 * An album, playlist or artist page: the cover on the page background; an album's or playlist's
 * [ReleaseHeader] (its download saves the page, its play next is [onQueueClick] with false, its add to
 * playlist opens the playlist picker over the page for its songs), the play and shuffle row (a Spotify playlist's
 * with its save pill, which imports it through [SpotifyPlaylistImport]), the page's songs (a
 * skeleton while they load, the error with a retry), then its sections and [extras] as rows of cards. A song row plays the page from
 * it through [onPlayAll], the play button from the top, shuffle is [onQueueClick] with true; a
 * long press hands the song to [onItemClick]. [song] is the one playing, [enabled] whether it
 * plays. Near the end of the list [onLoadMore] asks for the next page. Its restart lambda is
 * DetailScreenCall, which hands back the same arguments.
 */
@Suppress("UNUSED_PARAMETER")
fun DetailScreen(
    page: DetailPage, song: Song?, enabled: Boolean, onSongClick: (Int, Int) -> Unit, onBack: (Song) -> Unit,
    onArtistClick: (Song) -> Unit, onAlbumClick: (String) -> Unit, onPlayAll: (Int) -> Unit, onQueueClick: (Int?, Boolean?) -> Unit,
    onItemClick: (Song) -> Unit, contentPadding: PaddingValues, modifier: Modifier, listState: LazyListState?, shelf: HomeShelf?,
    onShelfClick: (Song) -> Unit, onShelfLongPress: (Song) -> Unit, isLoading: Boolean, onLoadMore: (Boolean) -> Unit,
    onRefresh: () -> Unit, onRetry: () -> Unit, extras: Map<String?, HomeShelf?>?, onEdit: (() -> Unit)?, title: String?,
    onSectionItemClick: (ShelfItem?) -> Unit, onSectionItemLongPress: ((ShelfItem?) -> Unit)?, sort: SongSort?,
    folder: LocalFolder?, onFooter: (Song?, SongSort?, LocalFolder?) -> Unit,
    composer: Composer, changed: Int,
) = composer.runScreen(changed) {
    val colors = MaterialTheme.colorScheme
    val palette = ArtworkPalette(colors.background, colors.onBackground, colors.onSurfaceVariant, colors.primary, colors.surfaceVariant)
    val state = listState ?: rememberLazyListState()
    val songs = page.songs
    val spotify = page.browseId.startsWith(MainViewModel.SPOTIFY_PLAYLIST)
    val importing = remember(page.browseId) { mutableStateOf(false) }
    val spotifyCopies by AppSettings.spotifyCopies.collectAsState()
    val context = LocalContext.current
    val model = LocalViewModelStoreOwner.current?.let { ViewModelProvider(it)[MainViewModel::class.java] }
    // The header's add to playlist: the playlist picker over the page, for its songs.
    val picking = remember(page.browseId) { mutableStateOf(false) }
    // Asks for the next page once the last rows come into view.
    val nearEnd by remember(state) {
        derivedStateOf { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index?.let { it >= state.layoutInfo.totalItemsCount - 3 } == true }
    }
    LaunchedEffect(nearEnd, page.continuation) {
        if (nearEnd && page.continuation != null && !isLoading) onLoadMore(true)
    }
    Box(modifier.fillMaxSize()) {
        PageBackground(page, palette, null, 320.dp, state, null, Modifier)
        LazyColumn(Modifier.fillMaxSize(), state, contentPadding) {
            if (page.type == BrowseType.ARTIST) item(key = "header") {
                ArtistHeaderLambda(page, palette, 0f, null, null, 0)(currentComposer, 0)
                ActionRow({ onPlayAll(0) }, { onQueueClick(null, true) }, 12.dp, page.subscription, null, palette.accent)
            } else item(key = "header") {
                val tracks = (songs as? UiState.Success)?.data.orEmpty()
                // The save button toggles the page in the library through the main screen's model.
                ReleaseHeader(
                    page, palette, 0f, page.library?.saved == true, null, tracks, { onPlayAll(0) }, { onQueueClick(null, false) },
                    ({ _: Any?, _: Any? -> model?.let { if (!it.playlistsLoaded) it.loadPlaylists(); picking.value = true } } as Any)
                        as kotlin.jvm.functions.Function2<*, *, *>,
                    { downloadRelease(context, page, tracks) }, {},
                    { model?.let { MainActivityDetailAction(it, page, 0)() } },
                    stringResource(R.string.save), currentComposer, 0,
                )
                // A Spotify playlist's save pill saves it to the library as a playlist of its matched songs (checked once it is).
                if (spotify) ActionRow({ onPlayAll(0) }, { onQueueClick(null, true) }, 12.dp, SubscriptionState(page.browseId, page.browseId in spotifyCopies), { importing.value = true }, palette.accent)
                else ActionRow({ onPlayAll(0) }, { onQueueClick(null, true) }, 12.dp, page.subscription, null, palette.accent)
            }
            when (songs) {
                is UiState.Loading -> songListSkeleton(10, "skeleton:detail:song")
                is UiState.Error -> item(key = "detail:error") { HomeScreenLambda16(songs, onRetry, 2)(this, currentComposer, 0) }
                is UiState.Success -> itemsIndexed(songs.data, key = { index, s -> "song:$index:${s.videoId}" }) { index, s ->
                    SongRow(
                        s, { onPlayAll(index) }, Modifier, { onItemClick(s) }, null, null, palette.onBackground, null,
                        palette.onBackgroundVariant, null, song?.videoId == s.videoId, enabled, palette.accent, true, false, false, null,
                    )
                }
            }
            val sections = page.sections + extras.orEmpty().values.filterNotNull()
            sections.forEachIndexed { index, section ->
                item(key = "section:$index:${section.title}") {
                    Column(Modifier.padding(top = 20.dp)) {
                        SectionHeading(section.title, palette)
                        ShelfRow(PaddingValues(horizontal = PAGE_GUTTER), Arrangement.spacedBy(12.dp)) {
                            items(section.items.size) { i ->
                                val item = section.items[i]
                                SectionCard(item, palette, { onSectionItemClick(item) }, Modifier.width(150.dp), onSectionItemLongPress?.let { { it(item) } })
                            }
                        }
                    }
                }
            }
        }
        if (spotify) SpotifyPlaylistImport(page, importing)
        if (picking.value && model != null) {
            val tracks = (songs as? UiState.Success)?.data.orEmpty()
            PlaylistPickerSheet(
                model._playlists.collectAsState().value, !model.playlistsLoaded,
                { p -> model.viewModelScope.launch { tracks.forEach { model.addSongToPlaylist(p.playlistId, it, p.browseId) } } },
                { title, privacy -> model.viewModelScope.launch { model.createPlaylistWithVideoIds(ArrayList(tracks.map { it.videoId }), title, privacy, tracks, null) } },
                { picking.value = false }, null,
            )
        }
    }
}

/**
 * Saves [page]'s [songs] (those not saved yet) and records the page as a saved collection, which the
 * playlist sync then keeps up to date; songs without art take the page's. Refused while downloads
 * wait for Wi-Fi and no song is in the cache.
 */
private fun downloadRelease(context: Context, page: DetailPage, songs: List<Song>) {
    val target = DownloadTarget(page.browseId, page.title, page.subtitle, page.thumbnailUrl, page.type == BrowseType.PLAYLIST)
    val missing = songs.filter { it.videoId !in Downloads.saved.value }
        .map { if (it.thumbnailUrl.isNullOrBlank() && page.thumbnailUrl != null) it.copy(thumbnailUrl = page.thumbnailUrl) else it }
    if (missing.isNotEmpty() && !AppSettings.downloadsAllowedNow && missing.none { Downloads.servableFromCache(it.videoId) }) {
        Toast.makeText(context, R.string.wifi_only_download_refusal, Toast.LENGTH_LONG).show()
        return
    }
    missing.forEach { Downloads.enqueue(context, it, page.title) }
    Downloads.markRequested(target.id, missing.map { it.videoId })
    Downloads.rememberCollection(target, songs)
    if (songs.size > 1) Toast.makeText(
        context,
        if (missing.isEmpty()) context.getString(R.string.already_downloaded)
        else context.resources.getQuantityString(R.plurals.downloading_song_count, missing.size, missing.size),
        Toast.LENGTH_SHORT,
    ).show()
}

/**
 * Every item of one artist-page [shelf] on its own page: the shelf's title over its items in a
 * grid sized from the width, each a full-width section card; a tap hands the item to [onItemClick],
 * a long press to [onItemLongClick].
 */
@Composable
internal fun ArtistShelfGridPage(
    shelf: HomeShelf, palette: ArtworkPalette?, onItemClick: (ShelfItem?) -> Unit, onItemLongClick: ((ShelfItem?) -> Unit)?,
    contentPadding: PaddingValues, modifier: Modifier?,
) {
    val itemContent = ArtistShelfGridItemContent(shelf.items, onItemLongClick, palette, onItemClick)
    BoxWithConstraints((modifier ?: Modifier).fillMaxSize()) {
        LazyVerticalGrid(
            GridCells.Fixed(libraryGrid(maxWidth - PAGE_GUTTER * 2).columns),
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = PAGE_GUTTER, end = PAGE_GUTTER,
                top = contentPadding.calculateTopPadding(), bottom = contentPadding.calculateBottomPadding(),
            ),
            verticalArrangement = Arrangement.spacedBy(LIBRARY_GRID_SPACING),
            horizontalArrangement = Arrangement.spacedBy(LIBRARY_GRID_SPACING),
        ) {
            item(span = { GridItemSpan(maxLineSpan) }) { SectionHeading(shelf.title, palette, null, 0.dp) }
            items(shelf.items.size) { index -> itemContent(this, index, currentComposer, 0) }
        }
    }
}

/** The detail page's values and composables in the compiled form callers name as `DetailScreenKt.member(...)`. */
@Suppress("UNCHECKED_CAST")
object DetailScreenKt {
    @JvmField val SLEEVE_SHAPE: Shape = com.music.bitchord.ui.screens.SLEEVE_SHAPE

    /** The horizontal padding comes as dp; default mask bit 2: no click, bit 3: the page gutter. */
    @JvmStatic
    fun SectionHeading__jt2gSs(text: String, palette: ArtworkPalette?, onClick: Function0<*>?, horizontalPadding: Float, composer: Composer, changed: Int, default: Int) =
        composer.runScreen(changed) {
            val click = if (default and 4 != 0 || onClick == null) null else ({ onClick(); Unit })
            SectionHeading(text, palette, click, if (default and 8 != 0) PAGE_GUTTER else horizontalPadding.dp)
        }

    /** The spacing comes as dp and the key colour boxed. */
    @JvmStatic
    fun ActionRow_PcqplwM(onPlay: Function0<*>, onShuffle: Function0<*>, spacing: Float, subscription: SubscriptionState?, onSubscribe: Function0<*>?, keyColor: Color?, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            ActionRow({ onPlay() }, { onShuffle() }, spacing.dp, subscription, onSubscribe?.let { { it(); Unit } }, keyColor)
        }

    @JvmStatic
    fun TopReleaseCard(item: ShelfItem, palette: ArtworkPalette, onOpen: Function0<*>, onRadio: Function0<*>?, saved: Boolean?, onToggleSaved: Function0<*>?, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            com.music.bitchord.ui.screens.TopReleaseCard(item, palette, { onOpen() }, onRadio?.let { { it(); Unit } }, saved, onToggleSaved?.let { { it(); Unit } })
        }

    @JvmStatic
    fun DetailSearchField(query: String, onQueryChange: Function1<*, *>, onClose: Function0<*>, toggled: Boolean, onToggle: Function0<*>, palette: ArtworkPalette, type: BrowseType, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            com.music.bitchord.ui.screens.DetailSearchField(query, { (onQueryChange as (Any?) -> Any?)(it) }, { onClose() }, toggled, { onToggle() }, palette, type)
        }
}
