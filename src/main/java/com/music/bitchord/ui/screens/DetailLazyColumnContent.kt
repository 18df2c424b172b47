/*
 * Builds the scrolling body of a detail page as lazy list items, and the order of the item calls
 * here is the order on screen. The header comes first, then an optional search bar. Artists then
 * get an action bar and a top release row, while other pages get an about block. Next come the
 * songs in a form chosen by the page's load state, then suggested songs and the page's shelf
 * sections, and for artists the about block last. Search, artist art, signature and artwork state
 * holders are owned by the caller; this code only reads them, except that the search bar writes
 * the query and visibility states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.canvas.AppleArtistArt
import com.music.bitchord.data.canvas.ArtistSignature
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.playingRowMatcher
import com.music.bitchord.ui.components.SkeletonActionBarItem
import com.music.bitchord.ui.components.SkeletonHorizontalShelfItem
import com.music.bitchord.ui.components.SkeletonTopReleaseRow
import com.music.bitchord.ui.components.songListSkeleton
import com.music.bitchord.ui.theme.ArtworkPalette

/**
 * Extension on LazyListScope, so it only adds items to an enclosing lazy column and renders
 * nothing by itself. Most flags and callbacks pass straight through to the row composables. The
 * local folder, isArtist and page.songs decide which song layout is emitted.
 */
internal fun LazyListScope.DetailLazyColumnContent(
    isArtist: Boolean,
    actionSongs: List<Song>,
    visibleSongs: List<IndexedValue<Song>>,
    folder: LocalFolder?,
    folderState: LocalFolderState?,
    folderSongs: List<Song>,
    folderGroups: List<Any>,
    page: DetailPage,
    showSearch: Boolean,
    showHeader: Boolean,
    searchQueryState: MutableState<String>,
    searchVisibleState: MutableState<Boolean>,
    onSearchClear: () -> Unit,
    artistState: MutableState<AppleArtistArt?>,
    signatureState: MutableState<ArtistSignature?>,
    query: String,
    headerScale: Float,
    headerOffset: Float,
    artworkState: MutableState<Any?>,
    palette: ArtworkPalette,
    onHeaderClick: (BrowseAction.Open) -> Unit,
    onHeaderPlay: () -> Unit,
    onHeaderShuffle: () -> Unit,
    onHeaderAdd: (Song, Boolean) -> Unit,
    onPlayAll: () -> Unit,
    gridSpan: Int,
    currentSong: Song?,
    isPlaying: Boolean,
    onSongClick: (Song, List<Song>) -> Unit,
    onSongLongPress: (Song) -> Unit,
    onSongSwipe: (Song) -> Unit,
    suggestedSongs: List<Song>,
    onSuggestedClick: (Song) -> Unit,
    onSectionClick: (BrowseSection) -> Unit,
    topMap: Map<String, Song>,
    onTopPlay: (ShelfItem) -> Unit,
    onTopClick: (ShelfItem) -> Unit,
    onTopMore: (ShelfItem) -> Unit,
    accent: Color,
    map: Map<String, DownloadStatus>,
) {
    // The header is always emitted, with a fixed key. Scale and offset come from the caller, so
    // the header can shrink or shift with scrolling without this code tracking scroll.
    item(key = "header") {
        DetailHeader(
            page = page,
            palette = palette,
            scale = headerScale,
            topOffset = headerOffset,
            showActions = showHeader,
            actionSongs = actionSongs,
            onAction = onSongClick,
            onOpen = onHeaderClick,
            onPlayAll = onHeaderPlay,
            onAddToQueue = onHeaderAdd,
            localFolder = folder,
            onShuffle = onHeaderShuffle,
            canvasTag = query,
            canvasState = artistState,
            isArtist = isArtist,
            signatureState = signatureState,
            artworkState = artworkState,
        )
    }
    // The item exists whenever showSearch is true, even while the bar is hidden. AnimatedContent
    // switches between the bar and an empty spacer, keyed on searchVisibleState.
    if (showSearch) {
        item(key = "search") {
            AnimatedContent(
                targetState = searchVisibleState.value,
                label = "detail_search",
                transitionSpec = {
                    if (targetState) {
                        // Opening path: the bar fades in over 200 ms, the spacer fades out over
                        // 160 ms, and the item's size grows over 260 ms.
                        fadeIn(tween(200)) togetherWith
                            fadeOut(tween(160)) using SizeTransform { _, _ ->
                                tween(260, easing = LinearOutSlowInEasing)
                            }
                    } else {
                        // Closing path: both contents slide by a quarter of their height upward,
                        // so an 80 px bar moves 20 px up while fading over 260 ms. The size shrink
                        // takes 340 ms, which outlasts the slide.
                        slideInVertically(tween(220)) { -it / 4 } +
                            fadeIn(tween(220)) togetherWith
                            slideOutVertically(tween(260)) { -it / 4 } +
                            fadeOut(tween(260)) using SizeTransform { _, _ ->
                                tween(340, easing = LinearOutSlowInEasing)
                            }
                    }
                },
            ) { visible ->
                if (visible) {
                    // Closing the bar first empties the query, then calls onSearchClear, then
                    // hides the bar. Any filtering that reads the query therefore sees an empty
                    // string before the bar disappears.
                    com.music.bitchord.ui.components.inline.ItemSearchBar(
                        query = searchQueryState.value,
                        onQueryChange = { searchQueryState.value = it },
                        onClose = {
                            searchQueryState.value = ""
                            onSearchClear()
                            searchVisibleState.value = false
                        },
                        palette = palette,
                        scope = page.startItem.category.searchScope,
                        placeholder = searchPlaceholder(page),
                    )
                } else {
                    // A zero-height spacer stands in for the hidden bar, so the "search" item and
                    // its animation target persist between states.
                    Spacer(Modifier.height(0.dp))
                }
            }
        }
    }
    val description = page.description
    val sections = page.sections
    // The action bar appears only for artists, and only when there are songs to act on.
    if (actionSongs.isNotEmpty() && isArtist) {
        item(key = "actions") {
            ActionBar(page, artistState.value, onSongClick, actionSongs, onHeaderClick, onPlayAll)
        }
    }
    (if (isArtist) topRelease(sections) else null)?.let { release ->
        item(key = "top-release") {
            // playingKeys hands over the key set of topMap, so the row can mark which of its
            // entries are currently playing.
            TopReleaseRow(
                item = release,
                palette = palette,
                onPlay = onTopPlay,
                onOpen = onTopClick,
                onMore = onTopMore,
                playingKeys = topMap.keys,
            )
        }
    }
    // Artist facts count when either the subscriber text or the monthly listener count is present.
    val artistHasFacts = isArtist && (page.subscriberCountText != null || page.monthlyListenerCount != null)
    // The signature is passed on only when the artist art has a logo URL; otherwise it stays null
    // even if signatureState holds a value.
    val artistSignature = if (isArtist && artistState.value?.logoUrl != null) signatureState.value else null
    val canShowAlbumDescription = page.type == BrowseType.ALBUM || isArtist
    // The about block needs content. For example, an album with a blank description and no artist
    // data yields false, and so does a playlist with a description, because non-album, non-artist
    // pages never show the description.
    val hasAbout = (!description.isNullOrBlank() && canShowAlbumDescription) ||
        artistHasFacts ||
        artistSignature != null
    // Artists get the about block after their shelves, other pages right below the header.
    if (!isArtist) {
        // This block and the one after the sections both use the key "about". The isArtist checks
        // let only one of them run.
        if (hasAbout) {
            item(key = "about") {
                DetailAbout(
                    artistMoment = isArtist,
                    description = description,
                    palette = palette,
                    showArtistFacts = artistHasFacts,
                    signature = artistSignature,
                    page = page,
                )
            }
        }
    }
    // The song area depends on page.songs: placeholders while loading, a message on error, and
    // real rows on success.
    when (val songs = page.songs) {
        is UiState.Loading -> {
            // The artist placeholders mirror the artist layout: action bar, top release, then a
            // shelf.
            if (isArtist) {
                item(key = "skeleton:detail:actions") { SkeletonActionBarItem() }
                item(key = "skeleton:detail:top") { SkeletonTopReleaseRow() }
                item(key = "skeleton:detail:sections") { SkeletonHorizontalShelfItem() }
            } else {
                item(key = "skeleton:detail:actions") { SkeletonActionBarItem() }
                // Non-artist pages show eight placeholder song rows, with keys built from the
                // given prefix.
                songListSkeleton(8, "skeleton:detail:song")
            }
        }
        is UiState.Error -> item { ErrorMessage(songs.message) }
        is UiState.Success -> {
            // A local folder, when both folder and folderState are given, takes priority over both
            // other song layouts, whether the page is an artist page or not.
            if (folder != null && folderState != null) {
                localFolderItems(
                    folder = folder,
                    state = folderState,
                    songs = folderSongs,
                    groups = folderGroups,
                    query = searchQueryState.value,
                    gridColumns = gridSpan,
                    palette = palette,
                    currentSong = currentSong,
                    isPlaying = isPlaying,
                    onSongClick = onSongClick,
                    onSongLongPress = onSongLongPress,
                    onSongSwipe = onSongSwipe,
                )
            } else if (!isArtist) {
                val isAlbum = page.type == BrowseType.ALBUM
                // filteredSongs is the list handed to onSongClick as the play context, so tapping
                // a row queues only the songs that pass the current filter.
                val filteredSongs = visibleSongs.map { it.value }
                // The playing-row matcher is built once for the filtered list and shared by every
                // row.
                val lookup = playingRowMatcher(filteredSongs, currentSong)
                // "No results" shows only when filtering removed every loaded song. An empty album
                // shows neither this message nor any rows.
                if (visibleSongs.isEmpty() && songs.data.isNotEmpty()) {
                    item(key = "no-matches") {
                        NoResultsMessage(searchQueryState.value)
                    }
                }
                // Keys use each song's original index, so a row keeps its identity and animateItem
                // can move it when the filter changes.
                itemsIndexed(
                    visibleSongs,
                    key = { _, entry -> "song:${entry.index}" },
                ) { _, entry ->
                    val song = entry.value
                    DetailTrackRow(
                        song = song,
                        no = if (isAlbum) (entry.index + 1).toString() else "",
                        state = map[song.videoId],
                        onClick = { onSongClick(song, filteredSongs) },
                        onLongPress = { onSongLongPress(song) },
                        onSwipe = { onSongSwipe(song) },
                        trailingState = null,
                        palette = palette,
                        accent = accent,
                        playing = isPlaying,
                        playingMatch = lookup,
                        modifier = Modifier.padding(vertical = 1.dp).animateItem(),
                    )
                }
            } else {
                // All artist songs sit inside one unkeyed item rendered by DetailSpine, rather
                // than one item per row.
                item {
                    DetailSpine(songs, currentSong, palette, onSongClick, onSongLongPress, accent, isPlaying)
                }
            }
        }
    }
    // The heading and rows are added only when there are suggestions.
    if (suggestedSongs.isNotEmpty()) {
        item(key = "suggested-heading") {
            com.music.bitchord.ui.components.modal.SectionHeading("Similar Songs", palette)
        }
        val lookup = playingRowMatcher(suggestedSongs, currentSong)
        // Keys combine index and videoId, so a repeated video still gets a distinct key. Swiping a
        // suggested row calls onSuggestedClick instead of onSongSwipe.
        itemsIndexed(
            suggestedSongs,
            key = { index, song -> "suggested:$index:${song.videoId}" },
        ) { index, song ->
            DetailTrackRow(
                song = song,
                no = (index + 1).toString(),
                state = null,
                onClick = { onSongClick(song, suggestedSongs) },
                onLongPress = { onSongLongPress(song) },
                onSwipe = { onSuggestedClick(song) },
                trailingState = null,
                palette = palette,
                accent = accent,
                playing = isPlaying,
                playingMatch = lookup,
                modifier = Modifier.padding(vertical = 1.dp).animateItem(),
            )
        }
    }
    // Sections have no explicit keys, so the lazy list identifies them by position.
    items(sections) { section ->
        DetailSection(section, palette, onSectionClick, onTopClick, onTopPlay)
    }
    // On artist pages the about block comes after the shelves, reusing the same derived values as
    // the earlier block.
    if (isArtist && hasAbout) {
        item(key = "about") {
            DetailAbout(
                artistMoment = isArtist,
                description = description,
                palette = palette,
                showArtistFacts = artistHasFacts,
                signature = artistSignature,
                page = page,
            )
        }
    }
}
