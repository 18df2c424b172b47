/*
 * Supplies the content lambda for an animated switch keyed by an optional HomeShelf. A null shelf
 * draws the detail page over a full-size palette background, and any other shelf draws that
 * shelf's grid instead. Nearly every parameter passes straight through to DetailPageBody. Only
 * palette, the two item callbacks and contentPadding are shared with the grid branch. The
 * file-level suppression turns off the visibility checks on the references made here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.theme.ArtworkPalette

/**
 * Content of the detail page's shelf switch: the page itself on its wash (or plain
 * background) while no shelf is open, otherwise the open shelf's grid.
 */
internal fun detailShelfContent(
    washed: Boolean,
    palette: ArtworkPalette,
    onItemClick: Function1<*, *>,
    onItemLongClick: Function1<*, *>,
    contentPadding: PaddingValues,
    page: DetailPage,
    listState: LazyListState,
    onSongAction: Function3<*, *, *, *>,
    searchQuery: MutableState<*>,
    sortOrder: MutableState<*>,
    showMenu: MutableState<*>,
    songs: List<*>,
    onSongClick: Function2<*, *, *>,
    onShelfClick: Function1<*, *>,
    onSongLongClick: Function2<*, *, *>,
    localFolder: LocalFolder,
    onBack: () -> Unit,
    onPlayAll: () -> Unit,
    title: String,
    isLoading: Boolean,
    expandedState: MutableState<*>,
    onShuffle: () -> Unit,
    selectedTab: MutableState<*>,
    onRetry: () -> Unit,
    downloadStates: Map<*, *>,
    onDownload: Function1<*, *>,
    localFolderState: LocalFolderState,
    albums: List<*>,
    singles: List<*>,
    currentSong: Song?,
    isPlaying: Boolean,
    onAlbumClick: Function1<*, *>,
    onArtistClick: Function1<*, *>,
    accent: Color?,
    relatedArtists: List<*>,
    shelfItems: Map<*, *>,
    shelves: List<*>,
    onPlaylistClick: Function1<*, *>,
    onVideoClick: Function1<*, *>,
    headerCollapse: State<*>,
): @Composable AnimatedContentScope.(HomeShelf?) -> Unit = { shelf ->
    if (shelf == null) {
        // The wash color is used only when washed is true; otherwise the palette's plain
        // background fills the page.
        val background = if (washed) palette.wash else palette.background
        // The box fills the whole animated content area, so the chosen background also covers any
        // space DetailPageBody leaves empty. Its rectangular shape means the fill has no rounded
        // corners.
        BoxWithConstraints(Modifier.fillMaxSize().background(background, RectangleShape)) {
            // Arguments are passed by position in the order DetailPageBody takes them, which
            // differs from this function's own parameter order; for example, contentPadding sits
            // sixth here. Several neighbours share a type, such as searchQuery, sortOrder and
            // showMenu, so reordering them needs care.
            DetailPageBody(
                washed,
                page,
                palette,
                listState,
                onSongAction,
                contentPadding,
                searchQuery,
                sortOrder,
                showMenu,
                songs,
                onSongClick,
                onShelfClick,
                onSongLongClick,
                localFolder,
                onBack,
                onPlayAll,
                title,
                isLoading,
                expandedState,
                onShuffle,
                selectedTab,
                onRetry,
                onItemClick,
                onItemLongClick,
                downloadStates,
                onDownload,
                localFolderState,
                albums,
                singles,
                currentSong,
                isPlaying,
                onAlbumClick,
                onArtistClick,
                accent,
                relatedArtists,
                shelfItems,
                shelves,
                onPlaylistClick,
                onVideoClick,
                headerCollapse,
            )
        }
    } else {
        // An open shelf gets only its own data, the palette, the item callbacks and the padding.
        // The page's list state, songs and playback values play no part in this branch.
        ArtistShelfGridPage(shelf, palette, onItemClick, onItemLongClick, contentPadding, null)
    }
}
