/*
 * Fills a search screen's lazy list: an instance is itself a function of LazyListScope, so it can
 * be handed over wherever list content is built, and each call adds items that depend on the mode
 * flags and the state it was given. Outside addon and library modes it shows, in order of
 * priority, suggestions with typeahead, then recent searches, a loading skeleton, an error, or
 * sectioned results. In either mode it shows recent picks or hints, a skeleton, an error, or
 * result rows. Every input is fixed at construction, so a changed state needs a new instance, and
 * drawing each row is left to the row composables it calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.playingRowMatcher
import com.music.bitchord.ui.components.songListSkeleton

/**
 * The two mode flags choose the branch: if either is true, the library/addon branch runs and every
 * search-mode field is ignored, and if both are false, the search branch runs and libraryState,
 * addonState and addonRecents are ignored.
 */
internal class SearchScreenContent(
    private val addonMode: Boolean,
    private val libraryMode: Boolean,
    private val query: String,
    private val libraryState: UiState<List<Song>>?,
    private val addonState: UiState<List<Song>>?,
    private val addonRecents: List<Any>,
    private val onAddonRecentSelected: (Any) -> Unit,
    private val onAddonRecentRemoved: (Any) -> Unit,
    private val onClearAddonRecent: () -> Unit,
    private val playingSong: Song?,
    private val isPlaying: Boolean,
    private val onLibraryResultAction: (Any, Any) -> Unit,
    private val onSongClick: (Any) -> Unit,
    private val onSongOptions: (Any) -> Unit,
    private val onLibraryItemClick: (Any) -> Unit,
    private val onLibraryLongClick: (Any) -> Unit,
    private val hasSuggestions: Boolean,
    private val suggestionRecents: List<Any>,
    private val onRecentSearchSelected: (Any) -> Unit,
    private val showTypeahead: Boolean,
    private val typeahead: List<SearchResult>,
    private val onTypeaheadSelected: (Any) -> Unit,
    private val searchState: UiState<List<SearchResult>>?,
    private val libraryRecents: List<Any>,
    private val onRecentClick: (Any) -> Unit,
    private val onRecentDelete: (Any) -> Unit,
    private val onClearRecent: () -> Unit,
    private val filter: SearchFilter,
    private val hasMore: Boolean,
    private val onSuggestionClick: (Any) -> Unit,
    private val focusOwner: FocusManager,
    private val onTypeaheadTap: (Any) -> Unit,
    private val onTypeaheadLongTap: (Any) -> Unit,
    private val onTopResultPlay: (Any) -> Unit,
    private val onSectionItemAction: (Any, Any) -> Unit,
    private val onMoreClick: (Any) -> Unit) : (LazyListScope) -> Unit {
    // Each branch only appends items to the given scope; nothing is returned, and exactly one
    // branch contributes per call.
    override fun invoke(scope: LazyListScope) {
        if (!addonMode && !libraryMode) {
            if (hasSuggestions) {
                // Suggestions view: up to three recent searches (skipping the first), then the
                // typeahead results below a divider when they are shown.
                val onSuggestion: (Any) -> Unit = {
                    focusOwner.clearFocus()
                    onSuggestionClick(it)
                }
                // A status-bar-high spacer goes first so the first chip sits below the system bar,
                // and its fixed key keeps it stable across recompositions.
                scope.item(key = "suggestions:top-inset") { Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars)) }
                // The first recent is skipped, and at most three follow: with recents [a, b, c, d,
                // e] the chips are b, c, d, while with zero or one recent only the spacer appears.
                val shownRecents = suggestionRecents.drop(1).take(3)
                // Keys come from each entry's string form, and LazyList keys must be unique, so
                // the shown entries need distinct string forms.
                scope.items(shownRecents, key = { "suggestion:$it" }) { recent ->
                    RecentSearchChip(
                        recent = recent,
                        onRecentSearchSelected = onRecentSearchSelected,
                        onSuggestionClick = onSuggestion,
                    )
                }
                if (showTypeahead) {
                    val onRowTap: (Any) -> Unit = { onTypeaheadTap(it) }
                    val onRowLongTap: (Any) -> Unit = { onTypeaheadLongTap(it) }
                    // Only Track and TopTrack results carry songs, so other kinds are dropped
                    // before building the matcher, which is built once per call and shared by
                    // every typeahead row.
                    val playingMatcher = playingRowMatcher(typeahead.mapNotNull {
                        when (it) {
                            is SearchResult.Track -> it.song
                            is SearchResult.TopTrack -> it.song
                            else -> null
                        }
                    }, playingSong)
                    scope.item(key = "typeahead:divider") { TypeaheadDivider() }
                    scope.items(typeahead, key = { "typeahead:$it" }) { result ->
                        TypeaheadRow(
                            result = result,
                            onTap = onRowTap,
                            onTypeaheadSelected = onTypeaheadSelected,
                            playingMatcher = playingMatcher,
                            isPlaying = isPlaying,
                            onLongTap = onRowLongTap,
                        )
                    }
                }
                // Returning here keeps any search state from being appended below the suggestions,
                // so suggestions take priority over results.
                return
            }
            val state = searchState
            if (state == null) {
                // No search yet: the recent searches, or an empty hint when there are none.
                val shown = libraryRecents
                if (shown.isEmpty()) {
                    scope.item { SearchEmpty() }
                } else {
                    val onDelete = onClearRecent
                    scope.item(key = "recent:header") {
                        RecentSearchesHeader(onClearAll = onDelete)
                    }
                    // The same string-form key rule applies to recent rows, with a different
                    // prefix so they cannot clash with the header key.
                    scope.items(shown, key = { "recent:$it" }) { recent ->
                        RecentSearchRow(
                            recent = recent,
                            playingSong = playingSong,
                            isPlaying = isPlaying,
                            onRecentClick = onRecentClick,
                            onRecentDelete = onRecentDelete,
                            onSongClick = onSongClick,
                            onSongOptions = onSongOptions,
                        )
                    }
                }
            } else if (state is UiState.Loading) {
                // The ARTISTS filter switches the skeleton to its other variant through this flag,
                // and every other filter uses the default.
                val localVideosOnly = filter == SearchFilter.ARTISTS
                scope.songListSkeleton(localVideosOnly = localVideosOnly)
            } else if (state is UiState.Error) {
                scope.item { SearchErrorMessage(state) }
            } else if (state is UiState.Success) {
                val list = state.data
                // The songs are collected in result order from both TopTrack and Track entries: a
                // list of [TopTrack(A), Track(B), Browse(X)] yields [A, B]. This list feeds the
                // matcher and is also passed to every result row.
                val songs = list.mapNotNull {
                    when (it) {
                        is SearchResult.TopTrack -> it.song
                        is SearchResult.Track -> it.song
                        else -> null
                    }
                }
                val playingMatcher = playingRowMatcher(songs, playingSong)
                // Only the first TopTrack is used, and the card appears only under the ALL filter.
                // Its key includes the song's videoId, so a different top song gets a new item.
                val topResult = list.filterIsInstance<SearchResult.TopTrack>().firstOrNull()
                if (filter == SearchFilter.ALL && topResult != null) {
                    scope.item(key = "search:top-result:${topResult.song.videoId}") {
                        TopResultCard(
                            topResult = topResult,
                            onSongOptions = onSongOptions,
                            onTypeaheadTap = onTypeaheadTap,
                            onTopResultPlay = onTopResultPlay,
                            onSongClick = onSongClick,
                        )
                    }
                }
                // A specific filter gives one untitled section holding every result in order. ALL
                // buckets results by kind in a fixed order and drops empty buckets: two tracks and
                // one album give Songs(2) then Albums(1). Under ALL, TopTrack entries fall in no
                // bucket, so they show only through the card above.
                val sections = if (filter != SearchFilter.ALL) {
                    listOf(SearchSection(null, list))
                } else {
                    listOf(
                        SearchSection("Songs", list.filterIsInstance<SearchResult.Track>()),
                        SearchSection("Artists", list.filterIsInstance<SearchResult.Browse>().filter { it.item.type == BrowseType.ARTIST }),
                        SearchSection("Albums", list.filterIsInstance<SearchResult.Browse>().filter { it.item.type == BrowseType.ALBUM }),
                        SearchSection("Playlists", list.filterIsInstance<SearchResult.Browse>().filter { it.item.type == BrowseType.PLAYLIST }),
                        SearchSection("More", list.filterIsInstance<SearchResult.Browse>().filter { it.item.type == BrowseType.OTHER }),
                    ).filter { it.rows.isNotEmpty() }
                }
                for (section in sections) {
                    val title = section.title
                    // The untitled section from a specific filter gets no header item, only its
                    // rows.
                    if (title != null) {
                        scope.item(key = "search-section:${title}") {
                            SearchSectionTitle(title = title)
                        }
                    }
                    val allRows = section.rows
                    // The key joins the row index and the row's string form, so equal rows inside
                    // one section still get distinct keys. Under ALL, each bucket holds a
                    // different result kind, and a specific filter produces only one section, so
                    // keys do not collide across sections.
                    scope.itemsIndexed(allRows, key = { index, row -> "search-row:$index:$row" }) { index, row ->
                        SearchResultRow(index, row, onSectionItemAction, songs, onSongClick, onSongOptions, playingMatcher, isPlaying, onTypeaheadLongTap, onMoreClick, section)
                    }
                }
                // Load-more: a row of skeletons while more results fetch.
                if (hasMore) {
                    // Three skeleton rows are added after all sections under their own key prefix,
                    // and they use the same ARTISTS variant rule as the full loading state.
                    scope.songListSkeleton(3, "skeleton:search:more", filter == SearchFilter.ARTISTS)
                }
            }
        } else {
            // The trimmed query is used both for the empty-query test and as the text shown in the
            // no-match hint.
            val trimmed = query.trim()
            // When both flags are set, libraryMode wins and libraryState is read.
            val state = if (libraryMode) libraryState else addonState
            // In addon mode, row taps are ignored through a no-op, and only library mode forwards
            // them.
            val onItemClick: (Any) -> Unit = if (libraryMode) onLibraryItemClick else { _ -> }
            if (state == null) {
                // Library mode with an empty query lists the recent picks; otherwise an empty-state hint.
                val recents = addonRecents
                // Recent picks appear only in library mode, with a query that is blank after
                // trimming (for example "  "), and with at least one recent. Addon mode with no
                // state always gets the hint.
                if (libraryMode && trimmed.isEmpty() && recents.isNotEmpty()) {
                    scope.item(key = "addon-recent:header") { AddonRecentsHeader(onClearAll = onClearAddonRecent) }
                    scope.items(recents, key = { "addon-recent:$it" }) { recent ->
                        AddonRecentRow(
                            recent = recent,
                            onAddonRecentSelected = onAddonRecentSelected,
                            onAddonRecentRemoved = onAddonRecentRemoved,
                        )
                    }
                } else {
                    // The hint receives the mode flag, so one composable serves both library and
                    // addon modes.
                    scope.item(key = "library:empty") { AddonEmptyHint(libraryMode = libraryMode) }
                }
            } else if (state == UiState.Loading) {
                // This skeleton uses the default count and variant, unlike the search-mode
                // skeletons, which take the ARTISTS flag.
                scope.songListSkeleton(key = "skeleton:search:library")
            } else if (state is UiState.Error) {
                scope.item(key = "library:error") { SearchErrorMessage(state) }
            } else if (state is UiState.Success) {
                val list = state.data
                // A successful but empty result shows a single no-match item instead of an empty
                // list.
                if (list.isEmpty()) {
                    scope.item(key = "library:no-match") { AddonNoMatchHint(libraryMode = libraryMode, query = trimmed) }
                } else {
                    // Here every item is a Song, so the whole list feeds the matcher and is also
                    // passed to each row.
                    val playingMatcher = playingRowMatcher(list, playingSong)
                    // Keys are prefixed by mode and include the index, so equal songs at different
                    // positions remain distinct.
                    scope.itemsIndexed(list, key = { index, item -> if (libraryMode) "library:$index:$item" else "addon:$index:$item" }) { index, item ->
                        LibraryResultRow(index, item, onItemClick, playingMatcher, isPlaying, onLibraryLongClick, list, onLibraryResultAction, onSongClick, onSongOptions, libraryMode)
                    }
                }
            }
        }
    }
}
