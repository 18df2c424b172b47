/*
 * Captures every argument of one SearchScreen call and replays that call when invoked with a
 * Composer, so the same screen can be composed again from stored values. The constructor only
 * stores values. invoke hands them to SearchScreenKt.SearchScreen_EjWj86g together with the
 * composer it receives and a changed mask taken from Updater.updateChangedFlags(1). Nothing is
 * recomputed between replays, so each replay sees exactly the values held at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier

import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Fields must stay in the same order as the parameters of SearchScreen_EjWj86g, because invoke
 * passes them by position. Many of them share a type, such as the Function1<*, Unit> callbacks and
 * the List<*> values, so swapping two of them would still compile but would wire a callback or
 * list to the wrong role.
 */
class SearchScreenContent(
    val query: String,
    val onQueryChange: Function1<String, Unit>,
    val filter: SearchFilter,
    val song: Song,
    val searchingLibrary: Boolean,
    val onSongSelected: Function1<Song, Unit>,
    val state: UiState<List<Song>>,
    val searchingAddons: Boolean,
    val onRetry: Function0<Unit>,
    val listState: LazyListState,
    val scrollIndex: Int,
    val loadingMore: Boolean,
    val onLoadMore: Function0<Unit>,
    val topBar: Function2<Composer, Int, Unit>,
    val onFilterChange: Function1<SearchFilter, Unit>,
    val onSearch: Function1<String, Unit>,
    val onAddonClick: Function1<*, Unit>,
    val onLibraryClick: Function1<Song, Unit>,
    val onItemClick: Function1<*, Unit>,
    val onItemLongClick: Function1<*, Unit>,
    val libraryItems: List<*>,
    val addonItems: List<*>,
    val results: List<*>,
    val onClearSearch: Function0<Unit>,
    val onSongPlay: Function1<*, Unit>,
    val onSongAdd: Function1<*, Unit>,
    val onSongRemove: Function1<*, Unit>,
    val onFocusHandled: Function0<Unit>,
    val onSongLongPress: Function1<Song, Unit>,
    val modifier: Modifier,
    val contentPadding: PaddingValues,
    val bottomInset: Float,
    val showField: Boolean,
    val focusRequested: Boolean,
    val expanded: Boolean,
    val libraryState: UiState<*>,
    val onPlaylistSelected: Function1<*, Unit>,
    val onAlbumSelected: Function1<*, Unit>,
    val albums: List<*>,
    val onArtistSelected: Function1<*, Unit>,
    val onGenreSelected: Function1<*, Unit>,
    val onDismiss: Function0<Unit>,
    val addonState: UiState<*>,
    val emptyContent: Function2<Composer?, Int, Unit>,
    val footer: Function2<Composer?, Int, Unit>,
    changed: Int
) : Function2<Composer?, Int, Unit> {
    // The mask handed on is computed from the constant 1 rather than from p1, so every replay
    // passes the same changed flags whatever Int the caller supplies.
    override fun invoke(p0: Composer?, p1: Int) {
        // The forty-five stored values go first, in field order, followed by the composer p0 and
        // then the mask. Keep this sequence when adding or removing a field here or in the target
        // signature.
        SearchScreenKt.SearchScreen_EjWj86g(
            this.query,
            this.onQueryChange,
            this.filter,
            this.song,
            this.searchingLibrary,
            this.onSongSelected,
            this.state,
            this.searchingAddons,
            this.onRetry,
            this.listState,
            this.scrollIndex,
            this.loadingMore,
            this.onLoadMore,
            this.topBar,
            this.onFilterChange,
            this.onSearch,
            this.onAddonClick,
            this.onLibraryClick,
            this.onItemClick,
            this.onItemLongClick,
            this.libraryItems,
            this.addonItems,
            this.results,
            this.onClearSearch,
            this.onSongPlay,
            this.onSongAdd,
            this.onSongRemove,
            this.onFocusHandled,
            this.onSongLongPress,
            this.modifier,
            this.contentPadding,
            this.bottomInset,
            this.showField,
            this.focusRequested,
            this.expanded,
            this.libraryState,
            this.onPlaylistSelected,
            this.onAlbumSelected,
            this.albums,
            this.onArtistSelected,
            this.onGenreSelected,
            this.onDismiss,
            this.addonState,
            this.emptyContent,
            this.footer,
            p0,
            Updater.updateChangedFlags(1)
        )
    }
}
