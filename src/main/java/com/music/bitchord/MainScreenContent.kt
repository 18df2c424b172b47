/*
 * Renders the body of one navigation destination for an animated content host, wiring a large set
 * of screen state and callbacks into the per-destination content. Each call derives three
 * destination-specific inputs: the route of a Route entry, a detail page kept for a Release, and a
 * scroll state looked up by the destination key. It then hands these, with nearly every field, to
 * DestinationContent, which is wrapped by DestinationStateProvider together with the saveable
 * state holder and the visible keys. That wrapper runs inside a provider that sets
 * LocalPlayingBarsMotion, and since the remember and provider calls work through the Composer slot
 * table by position, their order within invoke must stay fixed across recompositions.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.media3.session.MediaController
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.LocalPlayingBarsMotion
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.replay.ReplayState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds all dependencies as fields so one instance can act as the four-argument content lambda of
 * AnimatedContent, receiving the scope, the target destination, the Composer and the changed
 * flags. Apart from detailPages, scrollStates, visibleKeys and saveableHolder, every field is
 * forwarded unchanged to DestinationContent; those four feed the lookups in invoke and the state
 * provider.
 */
@OptIn(ComposeCompilerApi::class, InternalComposeApi::class)
class MainScreenContent(
    private val isEnabled: Boolean,
    private val detailPages: MutableState<List<DetailPage>>,
    private val scrollStates: MutableMap<String, LazyListState>,
    private val playerState: PlayerState,
    private val viewModel: MainViewModel,
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val onBack: () -> Unit,
    private val mediaController: MediaController?,
    private val context: Context,
    private val title: String,
    private val onItemClick: (Any) -> Unit,
    private val contentPadding: PaddingValues,
    private val homeListState: LazyListState,
    private val gridState: LazyGridState,
    private val onShelfClick: Function1<*, *>,
    private val onPlaylistClick: Function1<*, *>,
    private val searchGridState: LazyGridState,
    private val onSearch: Function2<*, *, *>,
    private val replayState: ReplayState?,
    private val onReplay: Function1<*, *>,
    private val searchQuery: MutableState<String>,
    private val onSongAction: Function2<*, *, *>,
    private val subtitle: String,
    private val selectedSongs: MutableState<*>,
    private val selectedTab: MutableState<*>,
    private val albumListState: LazyListState,
    private val navigator: AppNavigator,
    private val pendingRoute: MutableState<AppDestination.Route?>,
    private val isRefreshing: MutableState<Boolean>,
    private val collapseFraction: Float,
    private val headerOffset: MutableState<Float>,
    private val onOpenQueue: () -> Unit,
    private val imageCache: Map<*, *>,
    private val onArtistClick: Function1<*, *>,
    private val onAlbumClick: Function1<*, *>,
    private val detailPage: DetailPage,
    private val onPlayDetail: (Int) -> Unit,
    private val onShuffle: Function1<*, *>,
    private val shelves: List<HomeShelf>,
    private val pendingDetailPage: DetailPage?,
    private val homeShelf: HomeShelf,
    private val onShelfItemClick: Function1<*, *>,
    private val sortMenuOpen: MutableState<Boolean>,
    private val songSort: SongSort,
    private val onSortChanged: Function2<*, *, *>,
    private val uiState: UiState<*>,
    private val downloadsListState: LazyListState,
    private val downloadsRefreshState: PullToRefreshState,
    private val isOffline: Boolean,
    private val showDialog: MutableState<Boolean>,
    private val libraryListState: LazyListState,
    private val libraryRefreshState: PullToRefreshState,
    private val queueListState: LazyListState,
    private val searchHint: String,
    private val onQueueItemClick: Function1<*, *>,
    private val onLibraryItemClick: Function1<*, *>,
    private val audioQuality: AudioQuality,
    private val playbackProgress: State<*>,
    private val playlistListState: LazyListState,
    private val playlistRefreshState: PullToRefreshState,
    private val playlists: List<*>,
    private val selectedIds: ArrayList<*>,
    private val isPlayingState: State<Boolean>,
    private val selectedIndex: MutableIntState,
    private val showSortSheet: MutableState<Boolean>,
    private val showAddDialog: MutableState<Boolean>,
    private val currentPosition: State<Long>,
    private val showDeleteDialog: MutableState<Boolean>,
    private val duration: State<Long>,
    private val showRenameDialog: MutableState<Boolean>,
    private val showSettings: MutableState<Boolean>,
    private val showEqualizer: MutableState<Boolean>,
    private val showFilter: MutableState<Boolean>,
    private val showExport: MutableState<Boolean>,
    private val bufferedPosition: State<Long>,
    private val dialogTarget: MutableState<String?>,
    private val editingName: MutableState<String>,
    private val toastMessage: MutableState<String?>,
    private val confirmAction: MutableState<(() -> Unit)?>,
    private val pendingPlaylist: MutableState<*>,
    private val contextSong: MutableState<*>,
    private val contextAlbum: MutableState<*>,
    private val contextArtist: MutableState<*>,
    private val contextPlaylist: MutableState<*>,
    private val showContextMenu: MutableState<Boolean>,
    private val showSleepTimer: MutableState<Boolean>,
    private val showVolume: MutableState<Boolean>,
    private val volume: State<Float>,
    private val muted: MutableState<Boolean>,
    private val repeatMode: MutableState<Int>,
    private val shuffleEnabled: MutableState<Boolean>,
    private val showQueue: MutableState<Boolean>,
    private val showLyrics: MutableState<Boolean>,
    private val lyricsVisible: MutableState<Boolean>,
    private val fullPlayerOpen: MutableState<Boolean>,
    private val onFullPlayerToggle: (Boolean) -> Unit,
    private val miniPlayerVisible: MutableState<Boolean>,
    private val onMiniPlayerClick: (Boolean) -> Unit,
    private val dragOffset: MutableState<Float>,
    private val dragging: MutableState<Boolean>,
    private val onSwipe: (Float, Float, Float) -> Unit,
    private val speed: State<Float>,
    private val pitch: State<Float>,
    private val eqEnabled: MutableState<Boolean>,
    private val eqBands: MutableState<List<Float>>,
    private val onEqChange: (List<Float>) -> Unit,
    private val tabIndex: MutableIntState,
    private val isBuffering: State<Boolean>,
    private val repeatState: State<Int>,
    private val shuffleState: State<Boolean>,
    private val lyricsState: State<*>,
    private val queueState: MutableState<*>,
    private val sleepTimerState: State<Long>,
    private val equalizerState: State<*>,
    private val loudnessState: State<Int>,
    private val gainState: State<Int>,
    private val progressState: State<*>,
    private val lyricsListState: LazyListState,
    private val chapterState: State<*>,
    private val artworkState: State<Int>,
    private val colorState: State<Int>,
    private val themeState: State<String?>,
    private val accentState: State<*>,
    private val fontState: State<*>,
    private val layoutState: State<*>,
    private val densityState: MutableState<Float>,
    private val scaleState: State<Float>,
    private val alphaState: State<Float>,
    private val elevationState: State<Float>,
    private val radiusState: State<Int>,
    private val cacheState: MutableState<*>,
    private val sourceState: MutableState<*>,
    private val onSelectSource: Function1<*, *>,
    private val pickerState: MutableState<*>,
    private val historyList: List<*>,
    private val visibleKeys: Set<*>,
    private val saveableHolder: SaveableStateHolder,
    private val searchFocus: MutableState<Boolean>,
) : Function4<AnimatedContentScope, AppDestination, Composer, Int, Unit> {
    // While a transition runs, the animated host can compose this for an outgoing destination as
    // well as the incoming one, so every remembered value here is keyed on the destination passed
    // in rather than on shared fields.
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        dest: AppDestination,
        composer: Composer,
        changed: Int,
    ) {
        // The destination key scopes both remembered values below and the entry in scrollStates,
        // so two destinations with equal keys share one scroll position.
        val saveableKey = dest.key
        // Null unless the destination is a Route; DestinationContent receives it alongside dest
        // itself.
        val entryRoute = (dest as? AppDestination.Route)?.entry?.route
        val release = dest as? AppDestination.Release
        var arguments: DetailPage? = null
        // A page is taken only when the destination is a Release and the newest entry in
        // detailPages carries the same browseId; with an empty list or a different last page,
        // arguments stays null.
        if (release != null) {
            val last = detailPages.value.lastOrNull()
            if (last != null && last.browseId == release.browseId) {
                arguments = last
            }
        }

        // Keeps the last matching detail page for this destination once it has been seen
        val detailKeyChanged = composer.changed(saveableKey)
        var rememberedDetail = composer.rememberedValue()
        // changed() records the key in its own slot, so a new key, or the first composition where
        // the slot reads Composer.Empty, creates a fresh holder seeded with arguments; otherwise
        // the holder from the previous pass is reused.
        if (detailKeyChanged || rememberedDetail == Composer.Empty) {
            rememberedDetail = mutableStateOf(arguments)
            composer.updateRememberedValue(rememberedDetail)
        }
        // The slot only ever holds the MutableState created above with a DetailPage? value, so the
        // unchecked cast matches what was stored.
        @Suppress("UNCHECKED_CAST")
        val pendingDetail = rememberedDetail as MutableState<DetailPage?>
        // Only a non-null match overwrites the holder, so a page once seen survives later passes
        // where detailPages no longer ends with it. Example: for Release X, detailPages [A, X]
        // stores X; after the list shrinks to [A], arguments is null and visibleDetail is still X.
        if (arguments != null) {
            pendingDetail.value = arguments
        }

        // Read after the write above so a match found in this pass reaches DestinationContent at
        // once rather than on the next recomposition.
        val visibleDetail = pendingDetail.value

        // Reuses the scroll state stored for this destination key, creating it on first use
        val scrollKeyChanged = composer.changed(saveableKey)
        var rememberedScrollState = composer.rememberedValue()
        // Same slot pattern as the detail holder: this second changed() call on the same key
        // occupies its own slot, so it reports the same change as the first one.
        if (scrollKeyChanged || rememberedScrollState == Composer.Empty) {
            // getOrPut returns the state already stored for this key, keeping the list position
            // when the destination is composed again; only a missing key creates a state at item
            // 0, offset 0, and that new state is kept in the shared map.
            rememberedScrollState = scrollStates.getOrPut(saveableKey) { LazyListState(0, 0) }
            composer.updateRememberedValue(rememberedScrollState)
        }
        // The cast holds because only LazyListState values are ever stored in this slot.
        val detailScrollState = rememberedScrollState as LazyListState

        // Keeps one tracked lambda instance in the slot table, updated with the DestinationContent
        // built in this pass; visibleDetail and detailScrollState are the destination-specific
        // values derived above, and dest is passed so the content can branch on it.
        val hoistUiState = composableLambda(
            composer,
            1944977151,
            true,
            DestinationContent(
                entryRoute,
                playerState,
                viewModel,
                listState,
                scope,
                onBack,
                mediaController,
                context,
                title,
                onItemClick,
                contentPadding,
                homeListState,
                gridState,
                onShelfClick,
                onPlaylistClick,
                searchGridState,
                onSearch,
                replayState,
                onReplay,
                searchQuery,
                onSongAction,
                subtitle,
                selectedSongs,
                selectedTab,
                albumListState,
                navigator,
                pendingRoute,
                isRefreshing,
                collapseFraction,
                headerOffset,
                onOpenQueue,
                visibleDetail,
                imageCache,
                onArtistClick,
                onAlbumClick,
                detailPage,
                onPlayDetail,
                onShuffle,
                shelves,
                pendingDetailPage,
                detailScrollState,
                homeShelf,
                onShelfItemClick,
                sortMenuOpen,
                songSort,
                dest,
                onSortChanged,
                isEnabled,
                uiState,
                downloadsListState,
                downloadsRefreshState,
                isOffline,
                showDialog,
                libraryListState,
                libraryRefreshState,
                queueListState,
                searchHint,
                onQueueItemClick,
                onLibraryItemClick,
                audioQuality,
                playbackProgress,
                playlistListState,
                playlistRefreshState,
                playlists,
                selectedIds,
                isPlayingState,
                selectedIndex,
                showSortSheet,
                showAddDialog,
                currentPosition,
                showDeleteDialog,
                duration,
                showRenameDialog,
                showSettings,
                showEqualizer,
                showFilter,
                showExport,
                bufferedPosition,
                dialogTarget,
                editingName,
                toastMessage,
                confirmAction,
                pendingPlaylist,
                contextSong,
                contextAlbum,
                contextArtist,
                contextPlaylist,
                showContextMenu,
                showSleepTimer,
                showVolume,
                volume,
                muted,
                repeatMode,
                shuffleEnabled,
                showQueue,
                showLyrics,
                lyricsVisible,
                fullPlayerOpen,
                onFullPlayerToggle,
                miniPlayerVisible,
                onMiniPlayerClick,
                dragOffset,
                dragging,
                onSwipe,
                speed,
                pitch,
                eqEnabled,
                eqBands,
                onEqChange,
                tabIndex,
                isBuffering,
                repeatState,
                shuffleState,
                lyricsState,
                queueState,
                sleepTimerState,
                equalizerState,
                loudnessState,
                gainState,
                progressState,
                lyricsListState,
                chapterState,
                artworkState,
                colorState,
                themeState,
                accentState,
                fontState,
                layoutState,
                densityState,
                scaleState,
                alphaState,
                elevationState,
                radiusState,
                cacheState,
                sourceState,
                onSelectSource,
                pickerState,
                historyList,
                searchFocus,
            ),
        )
        // Playing bars animate only while this destination is the one being shown
        val enableMotion = isEnabled && animatedContentScope.transition.targetState == EnterExitState.Visible
        // Nests the content lambda inside DestinationStateProvider, which is given the
        // destination, its key, the visible keys and the saveable state holder alongside the
        // content it wraps.
        val providedContent = composableLambda(
            composer,
            1295647665,
            true,
            DestinationStateProvider(dest, hoistUiState, visibleKeys, saveableKey, saveableHolder, 2),
        )
        // LocalPlayingBarsMotion reads enableMotion only for code composed between this call and
        // endProvider; it is false when isEnabled is false or when this destination's target state
        // is not Visible, for example while it animates out toward PostExit.
        composer.startProvider(LocalPlayingBarsMotion provides enableMotion)
        // Invoking the content between the provider calls is what makes the provided value visible
        // to it; moving this call after endProvider would leave readers with the outer value.
        providedContent.invoke(composer, 6)
        // Closes the provider group opened above; the start and end calls must stay paired so the
        // Composer's group structure remains balanced.
        composer.endProvider()
    }
}
