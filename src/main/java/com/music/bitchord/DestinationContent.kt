/*
 * Composes the content of the main screen's current destination: a tab root, a release's detail
 * page, or a pushed route. The class is itself a function of (Composer, Int), so the caller
 * invokes it with its composer. Each call picks one branch by [dest]. Tab roots read the view
 * model's flows with collectAsState. Their taps and loads go back to the view model, the navigator
 * or the media controller. Two wrappers are built first on every composition and shared by the
 * branches: a song-menu call and a guarded play call. The route branch switches on [entryRoute],
 * not on the route inside [dest].
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaController
import com.music.bitchord.account.SubscriptionScreen
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.LibraryPage
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.settings.SearchHistory
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.playSongs
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.SearchSource
import com.music.bitchord.ui.loadMoreSearchSongs
import com.music.bitchord.ui.screens.collectLoadMore
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.replay.ReplayState
import com.music.bitchord.ui.screens.DetailScreenCall
import com.music.bitchord.ui.screens.HistoryScreen
import com.music.bitchord.ui.screens.HomeScreenKtExternalSyntheticLambda30
import com.music.bitchord.ui.screens.HomeTitle
import com.music.bitchord.ui.screens.LibraryGridPage
import com.music.bitchord.ui.screens.LibraryScreenContent
import com.music.bitchord.ui.screens.ListenTogetherScreen
import com.music.bitchord.ui.screens.CustomServerDialog
import com.music.bitchord.data.listentogether.JamInviteLink
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.ui.screens.MoodGridPage
import com.music.bitchord.ui.screens.SearchScreen
import com.music.bitchord.ui.screens.runScreen
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.music.bitchord.auth.SpotifyLoginScreen
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.stats.ListeningStats
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.download.Downloads
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.replay.ReplayStories
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.screens.ArtistShelfGridPage
import com.music.bitchord.ui.screens.DownloadsScreen
import com.music.bitchord.ui.screens.EqualizerPresetsScreen
import com.music.bitchord.ui.screens.EqualizerScreen
import com.music.bitchord.ui.screens.ExploreScreen
import com.music.bitchord.ui.screens.MoodGenrePlaylistsScreen
import com.music.bitchord.ui.screens.AccountAndScrobblingScreen
import com.music.bitchord.ui.screens.AndroidAutoGuideScreen
import com.music.bitchord.ui.screens.DiscordScreen
import com.music.bitchord.ui.screens.NoticesScreen
import com.music.bitchord.ui.screens.SettingsChoicePage
import com.music.bitchord.ui.screens.SettingsScreen
import com.music.bitchord.ui.screens.SettingsSectionPage
import com.music.bitchord.ui.screens.SourcesScreen
import com.music.bitchord.ui.screens.remoteLibraryLinks
import com.music.bitchord.ui.screens.WearOsScreen
import com.music.bitchord.ui.screens.applyChoice
import com.music.bitchord.ui.navigation.AndroidAutoGuide
import com.music.bitchord.ui.navigation.Discord
import com.music.bitchord.ui.navigation.Notices
import com.music.bitchord.ui.navigation.WearOs
import com.turboflix.music.R
import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.spotify.SpotifyPlaylist
import com.music.bitchord.playback.loadSpotifyPlaylists
import com.music.bitchord.ui.MainViewModelFillIn1
import com.music.bitchord.ui.components.PlaylistPickerSheet
import com.music.bitchord.ui.scanLocalMusic
import com.music.bitchord.ui.screens.LibraryLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * The content of one destination of the main screen, as MainScreenContent hands it on: a tab's
 * root (0 home, 1 explore, 2 library, 3 search), a release's detail page ([visibleDetail], the page held for
 * it), or a route pushed over them. Each goes through its screen's own entry point (the restart
 * lambdas HomeScreenKtExternalSyntheticLambda30, LibraryScreenContent and DetailScreenCall, or the
 * screen composable) fed from [viewModel] and the states and callbacks handed in.
 * Tab 1 is the explore page, a mood or genre opened from it over the grid.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST", "unused")
class DestinationContent(
    private val entryRoute: AppRoute?,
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
    private val visibleDetail: DetailPage?,
    private val imageCache: Map<*, *>,
    private val onArtistClick: Function1<*, *>,
    private val onAlbumClick: Function1<*, *>,
    private val detailPage: DetailPage,
    private val onPlayDetail: (Int) -> Unit,
    private val onShuffle: Function1<*, *>,
    private val shelves: List<HomeShelf>,
    private val pendingDetailPage: DetailPage?,
    private val detailScrollState: LazyListState,
    private val homeShelf: HomeShelf,
    private val onShelfItemClick: Function1<*, *>,
    private val sortMenuOpen: MutableState<Boolean>,
    private val songSort: SongSort,
    private val dest: AppDestination,
    private val onSortChanged: Function2<*, *, *>,
    private val isEnabled: Boolean,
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
    private val searchFocus: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    // Everything below runs in the block given to runScreen, together with the caller's changed
    // value. The class holds only its constructor values. Anything that must outlive a
    // recomposition lives in remember, in the view model or in the setting flows.
    override fun invoke(composer: Composer, changed: Int) = composer.runScreen(changed) {
        // These casts are unchecked, because function types are erased. The arguments passed later
        // must match what the stored callbacks really expect, or the failure shows up inside the
        // callback instead of here.
        val songMenu = onSongAction as (Any?, Any?) -> Any?
        val openItem = onShelfItemClick as (Any?) -> Any?
        val isPlaying = isPlayingState.value
        // Playback starts only when Listen Together has not locked the controls and a controller
        // exists; otherwise the tap does nothing. The arguments are cast to a song list and an
        // index, so playFrom(listOf(a, b, c), 1) starts at b with a and c also in the list.
        val playFrom: (Any?, Any?) -> Unit = { songs, index ->
            if (!ListenTogether.state.value.controlsLocked) mediaController?.let { playSongs(it, songs as List<Song>, index as Int) }
        }
        // A page's play next: its songs after the playing one, each as the song menu's play next puts one (last first, so they keep their order).
        val playNextAll: (DetailPage) -> Unit = { page ->
            (page.songs as? UiState.Success)?.data.orEmpty().asReversed().forEach {
                // The lock is read through a lambda, so it is checked again for each song.
                // Messages go to toastMessage. A page whose songs are still loading or failed is
                // not a Success, so orEmpty leaves nothing to queue.
                playNextSong({ ListenTogether.state.value.controlsLocked }, mediaController, { m -> toastMessage.value = m }, context, playerState, it, "")
            }
        }
        // A tab index other than the four handled composes nothing. So does a release with no
        // visible page, or a route with no branch of its own.
        when (dest) {
            is AppDestination.Tab -> when (dest.index) {
                0 -> {
                    // Each collectAsState subscribes for as long as this branch stays composed,
                    // and a new value recomposes it.
                    val home by viewModel._home.collectAsState()
                    val homeLoadingMore by viewModel._homeLoadingMore.collectAsState()
                    // Near the end of the list the next page of shelves is asked for, once at a time.
                    val loadMore = remember { mutableStateOf(false) }
                    // The watcher restarts whenever homeLoadingMore changes. A finished page
                    // therefore lets the list ask again from its new end.
                    LaunchedEffect(homeListState, homeLoadingMore) { collectLoadMore(homeListState, homeLoadingMore, loadMore) }
                    // Keyed on the flag, this effect runs each time the flag changes. Setting it
                    // back to false at the end lets the next true start a new run.
                    LaunchedEffect(loadMore.value) {
                        // A null continuation means there are no further pages, so reaching the
                        // end then does nothing.
                        val continuation = viewModel.homeContinuation
                        if (loadMore.value && continuation != null && !viewModel._homeLoadingMore.value) {
                            // The loading flag is set before the launch, so a second trigger in
                            // the meantime sees it and starts no duplicate request.
                            viewModel._homeLoadingMore.value = true
                            // The listener key is taken now and travels with the request for this
                            // page.
                            val listenerKey = viewModel.listenerKey()
                            // The request runs in the view model's scope, so leaving the home tab
                            // does not cancel a page already asked for.
                            viewModel.viewModelScope.launch { viewModel.appendSections(viewModel.loadMoreHomeSections(continuation, listenerKey)) }
                        }
                        // The flag is cleared in every case, including when no request was
                        // started.
                        loadMore.value = false
                    }
                    // The picks row shows the top picks, unless the settings hide them.
                    val topPicks by viewModel._topPicks.collectAsState()
                    // The picks row needs two values: the picks flow and this setting.
                    val hideTopPicks by AppSettings.hideTopPicks.collectAsState()
                    // While the picks are loading or have failed, the list is empty, which also
                    // keeps the row hidden.
                    val picks = (topPicks as? UiState.Success)?.data.orEmpty()
                    // The built screen is then called with currentComposer and 0. It receives the
                    // home feed, the player's current song, whether more pages exist and the
                    // offline state. Account, settings and history open through the navigator.
                    HomeScreenKtExternalSyntheticLambda30(
                        // A song on a shelf plays the shelf's songs from it; any other item opens its page.
                        home, homeListState, { item, items ->
                            val songs = (items as List<*>).mapNotNull { MainActivityDispatch(11)(it) as Song? }
                            // Each shelf item goes through MainActivityDispatch(11), and items for
                            // which it yields null are dropped. The match is by videoId among what
                            // remains. Example: if A and B map to songs and X maps to null,
                            // tapping B plays [A, B] from index 1.
                            val index = songs.indexOfFirst { it.videoId == (item as ShelfItem).videoId }
                            // An index of -1 means the tapped item is not among the kept songs, so
                            // it opens as a page instead of playing.
                            if (index >= 0) playFrom(songs, index) else openItem(item)
                        }, { viewModel.refresh(MainViewModel.Feed.HOME) },
                        isRefreshing.value, {}, rememberPullToRefreshState(), Modifier, contentPadding,
                        title, true, { navigator.navigateToAccount() }, true, { navigator.push(AppRoute.Settings) }, true,
                        { navigator.push(AppRoute.History) }, { songMenu(it, null) }, {}, isPlaying, topPicks is UiState.Loading,
                        playerState.song, viewModel.homeContinuation != null, picks, picks.isNotEmpty() && !hideTopPicks,
                        stringResource(R.string.auto_recents), { song, bounds -> songMenu(song, bounds) }, { openItem(it) },
                        { song, bounds -> songMenu(song, bounds) }, { viewModel.loadHome() }, isOffline, playFrom, 0,
                        MainActivityLambda56(navigator, remember { mutableStateOf<Any?>(ReplayStoryPage.INTRO) }, 4),
                    )(currentComposer, 0)
                }
                2 -> {
                    // The library feed, as loaded by the view model, drives both the effect below
                    // and the page handed to the screen.
                    val library by viewModel._library.collectAsState()
                    // The library is read as the tab opens, and again once something it shows has changed.
                    LaunchedEffect(Unit) { if (library !is UiState.Success || viewModel.libraryStale) viewModel.loadLibrary() }
                    // With a saved Spotify sign-in, the user's Spotify playlists are a shelf of the library.
                    val spotifyCookie by AppSettings.spotifySpdcToken.collectAsState()
                    // The remembered list survives recompositions but starts empty each time the
                    // library tab enters composition.
                    val spotifyPlaylists = remember { mutableStateOf(emptyList<SpotifyPlaylist>()) }
                    // The fetch runs on the IO dispatcher in the caller's scope. On any failure
                    // the view model's friendly message is offered to its messages flow, and the
                    // shelf is set to empty.
                    val loadSpotify: () -> Unit = {
                        scope.launch {
                            spotifyPlaylists.value = runCatching { withContext(Dispatchers.IO) { loadSpotifyPlaylists() } }
                                .getOrElse { viewModel._messages.tryEmit(viewModel.friendly(it)); emptyList() }
                        }
                    }
                    // Each change of the stored cookie first clears the old playlists. It then
                    // loads again only when a non-blank cookie is present, so signing out leaves
                    // no stale shelf.
                    LaunchedEffect(spotifyCookie) { spotifyPlaylists.value = emptyList(); if (spotifyCookie.isNotBlank()) loadSpotify() }
                    // Each playlist becomes a shelf item whose browse id is SPOTIFY_PLAYLIST
                    // followed by its id. A missing owner becomes an empty subtitle.
                    val spotifyShelf = HomeShelf(
                        stringResource(R.string.spotify),
                        spotifyPlaylists.value.map { ShelfItem(it.name, it.owner.orEmpty(), it.imageUrl, null, MainViewModel.SPOTIFY_PLAYLIST + it.id) },
                    )
                    // Page is null until the library is a Success. Until then the screen gets the
                    // raw state, with no shelves merged in.
                    val page = (library as? UiState.Success<LibraryPage>)?.data
                    // The Spotify shelf is appended after the library's own shelves, and only when
                    // it has at least one playlist.
                    val shelves = page?.shelves.orEmpty() + listOf(spotifyShelf).filter { it.items.isNotEmpty() }
                    // Remote links are listed after the fixed links, and open searches them too
                    // when looking up a title for an id.
                    val remoteLinks = remoteLibraryLinks()
                    // These ids are not browse ids of the service. Open below matches them by
                    // their exact text.
                    val links = listOf(
                        LibraryLink(ShelfItem(stringResource(R.string.history), "", null, null, "app:history"), SfIcons.History),
                        LibraryLink(ShelfItem(stringResource(R.string.local_music), "", null, null, "local:all"), SfIcons.Folder),
                        LibraryLink(ShelfItem(stringResource(R.string.downloads), "", null, null, "app:downloads"), SfIcons.Download),
                    )
                    // The launcher is registered during composition, as the Activity Result API
                    // requires. The permission answer goes to StorageReadResultHandler.
                    val storageRead = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), StorageReadResultHandler(viewModel, context))
                    // A card or link opens its page by browse id, under the title it is shown with;
                    // history and downloads have routes of their own.
                    val open: (String) -> Unit = { id ->
                        val item = (links.map { it.item } + remoteLinks.map { it.item } + shelves.flatMap { it.items }).firstOrNull { it.browseId == id }
                        val openPage = { viewModel.openDetail(id, item?.title ?: id, item?.subtitle.orEmpty(), item?.thumbnailUrl) }
                        val spotify = spotifyPlaylists.value.firstOrNull { MainViewModel.SPOTIFY_PLAYLIST + it.id == id }
                        when {
                            // A Spotify playlist id is matched first, so a shelf item with that
                            // prefix never reaches the generic detail page.
                            spotify != null -> SpotifyPlaylistOpener(viewModel, context)(spotify)
                            // History and downloads push routes handled further down in this
                            // class, not detail pages.
                            id == "app:history" -> navigator.push(AppRoute.History)
                            id == "app:downloads" -> navigator.push(AppRoute.Downloads)
                            // The device's music is read once there is access to it (asked for here when missing).
                            id == "local:all" && LocalMediaRepository.hasStoragePermission(context) ->
                                viewModel.viewModelScope.launch { viewModel.scanLocalMusic(); openPage() }
                            // With access already granted, the branch above scans first and opens
                            // the page only after the scan returns, in the view model's scope.
                            // Here, without access, the request is sent and the page opens at once
                            // without a scan here.
                            id == "local:all" -> {
                                // Android 13 (API 33) and later use the audio-specific media
                                // permission; older versions ask for general external storage
                                // reading.
                                storageRead.launch(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE)
                                openPage()
                            }
                            else -> openPage()
                        }
                    }
                    // stringResource may only be called while composing, so the title is read
                    // here. The header lambda then captures a plain string.
                    val libraryTitle = stringResource(R.string.library)
                    // Shown above the library content, with no trailing action.
                    val libraryHeader: @Composable () -> Unit = { HomeTitle(libraryTitle, Modifier, false) {} }
                    // New playlist asks for the name in the playlist form, over the library until it closes.
                    if (showAddDialog.value) PlaylistPickerSheet(
                        emptyList(), false, {},
                        { name, privacy -> viewModel.viewModelScope.launch(block = MainViewModelFillIn1(name, privacy, null, viewModel, null, 25)) },
                        { showAddDialog.value = false }, null, createOnly = true,
                    ) else LibraryScreenContent(
                        false, page?.let { UiState.Success(it.copy(shelves = shelves)) } ?: library, libraryListState, open,
                        { title -> shelves.firstOrNull { it.title == title }?.let { navigator.push(AppRoute.LibraryShowAll(it)) } },
                        { if (spotifyCookie.isBlank()) navigator.push(AppRoute.Spotify) else loadSpotify() }, { showAddDialog.value = true }, { viewModel.refresh(MainViewModel.Feed.LIBRARY) },
                        libraryHeader as (Composer, Int) -> Unit, onBack, {},
                        isRefreshing.value, { viewModel.refresh(MainViewModel.Feed.LIBRARY) }, libraryRefreshState, Modifier,
                        contentPadding, ArrayList<Any>(links + remoteLinks), ArrayList(shelves), false, 0,
                    )(currentComposer, 0)
                }
                // The search branch collects every search flow the screen shows. Its callbacks
                // send queries, filters and source changes to the view model.
                3 -> {
                    val query by viewModel._query.collectAsState()
                    val filter by viewModel._searchFilter.collectAsState()
                    val source by viewModel._searchSource.collectAsState()
                    val results by viewModel._searchResults.collectAsState()
                    val typeahead by viewModel._typeaheadResults.collectAsState()
                    val suggestions by viewModel._suggestions.collectAsState()
                    val recents by SearchHistory.recent.collectAsState()
                    val loadingMore by viewModel._searchLoadingMore.collectAsState()
                    val addonResults by viewModel._addonResults.collectAsState()
                    // The typing state holds only while the query is not blank and has not been
                    // submitted. A filter change submits again at once. Deleting a recent saves
                    // the list without every entry equal to it. The source index is mapped through
                    // SearchSource.entries.
                    SearchScreen(
                        query, viewModel::onQueryChange, viewModel::submitSearch, !viewModel.searchSubmitted && query.isNotBlank(), filter,
                        { viewModel._searchFilter.value = it; viewModel.submitSearch() }, results, typeahead, suggestions, recents,
                        viewModel.searchSession?.continuation != null && !loadingMore,
                        {
                            // The session is read once, so the continuation and the session passed
                            // along belong to the same search.
                            val session = viewModel.searchSession
                            val continuation = session?.continuation
                            // Nothing is requested without a continuation, or while a page is
                            // still loading.
                            if (session != null && continuation != null && !viewModel._searchLoadingMore.value) {
                                // The flag is set before launching, so a quick second scroll to
                                // the end starts no second request.
                                viewModel._searchLoadingMore.value = true
                                // The load runs in the view model's scope and so outlives this
                                // composition.
                                viewModel.viewModelScope.launch { viewModel.loadMoreSearchSongs(continuation, session) }
                            }
                        },
                        playerState.song, isPlaying, listState, contentPadding, playFrom, { playFrom(listOf(it), 0) },
                        { songMenu(it, null) }, { openItem(it) }, { viewModel.searchFor((it as SearchHistoryEntity).title) },
                        { entry -> SearchHistory.save(recents.filterNot { it == entry }) }, { SearchHistory.save(emptyList()) }, source == SearchSource.ADDONS,
                        source == SearchSource.LIBRARY, null, addonResults, Modifier, searchFocus.value, { searchFocus.value = false },
                        { viewModel.selectSearchSource(SearchSource.entries[it]) },
                    )
                }
                // Explore shows the grid until the view model holds a mood or genre page, and then
                // shows that page instead.
                1 -> {
                    val explore by viewModel._explore.collectAsState()
                    val moodPage by viewModel._moodGenre.collectAsState()
                    // The picked genre is remembered only to title its page. It is lost when this
                    // tab leaves composition, and then the title is empty.
                    val genre = remember { mutableStateOf<MoodGenre?>(null) }
                    // A mood or genre opened from the grid shows its playlists over it until it is closed.
                    val page = moodPage
                    // Whether the page is shown depends on the view model's state, not on the
                    // remembered genre, so closing goes through closeMoodGenre.
                    if (page != null) {
                        MoodGenrePlaylistsScreen(
                            genre.value?.title.orEmpty(), page, rememberLazyListState(), { openItem(it) }, { viewModel.closeMoodGenre() },
                            contentPadding, Modifier,
                        )
                    } else {
                        // Pulling to refresh reloads the explore feed. The trailing lambda handles
                        // a tap on a mood or genre.
                        ExploreScreen(explore, rememberLazyListState(), contentPadding, { viewModel.refresh(MainViewModel.Feed.EXPLORE) }) {
                            // The genre is stored before the request, so its title is ready when
                            // the page arrives.
                            genre.value = it
                            viewModel.openMoodGenre(it)
                        }
                    }
                }
                else -> {}
            }
            is AppDestination.Release -> {
                // The page shown is the one held for the release, and nothing is composed while it
                // is null.
                val page = visibleDetail
                if (page != null) {
                    // The shuffle callback shuffles the page only when its flag is exactly true.
                    // False or null queue all its songs as play next instead. Both reload
                    // callbacks reload the page by its browse id.
                    DetailScreenCall(
                        page, playerState.song, isPlaying, { _, _ -> }, { onBack() }, { songMenu(it, null) }, { onItemClick(it) },
                        onPlayDetail, { _, shuffle -> if (shuffle == true) (onShuffle as (Any?) -> Any?)(page) else playNextAll(page) },
                        { songMenu(it, null) }, contentPadding, Modifier,
                        detailScrollState, null, { songMenu(it, null) }, { songMenu(it, null) }, false, {},
                        { viewModel.reloadRemoteDetail(page.browseId) }, { viewModel.reloadRemoteDetail(page.browseId) }, null, null, null,
                        { it?.let(openItem) }, { it?.let { item -> songMenu(item, null) } }, songSort, null, { _, _, _ -> },
                    )(currentComposer, 0)
                }
            }
            is AppDestination.Route -> when (val route = entryRoute) {
                // The Listen Together route composes the page and, over it, an optional server
                // editor.
                AppRoute.ListenTogether -> {
                    // An invite link's code and server go to the page, which answers it once; the custom server row opens the editor.
                    val invite by JamInviteLink.pending.collectAsState()
                    // The editor flag lives only while this route is composed, so the editor
                    // starts closed each time the route is entered.
                    val editingServer = remember { mutableStateOf(false) }
                    // Dismissing the invite clears the pending link, so the same code is not
                    // offered again.
                    ListenTogetherScreen(
                        viewModel._signedIn.collectAsState().value, invite?.code, invite?.serverUrl, { JamInviteLink._pending.value = null },
                        { navigator.navigateToAccount() }, contentPadding, { editingServer.value = true },
                    )
                    // The dialog is drawn after the page, so it sits over it, and its close
                    // callback clears the flag.
                    if (editingServer.value) CustomServerDialog { editingServer.value = false }
                }
                // These routes need only the content padding, or padding plus a callback or list
                // state.
                AppRoute.Subscription -> SubscriptionScreen(contentPadding)
                // Settings entries go through MainActivityNavAction with the navigator.
                AppRoute.Settings -> SettingsScreen({ MainActivityNavAction(navigator, 0)(it) }, contentPadding)
                is AppRoute.SettingsSection -> SettingsSectionPage(route.category, { MainActivityNavAction(navigator, 1)(it) }, navigator::push, contentPadding)
                is AppRoute.SettingsChoice -> SettingsChoicePage(route.kind, onBack, ::applyChoice, contentPadding)
                // Both setup callbacks call the same view model method. Sign-in state and the
                // account come from the view model's flows.
                AppRoute.AccountScrobbling -> AccountAndScrobblingScreen(
                    viewModel._signedIn.collectAsState().value, viewModel.account.collectAsState().value,
                    viewModel::openAccountSetup, viewModel::openAccountSetup, viewModel::signOut, contentPadding,
                )
                // Sources takes only the padding.
                AppRoute.Sources -> SourcesScreen(contentPadding)
                // Wear OS takes only the padding.
                WearOs -> WearOsScreen(contentPadding)
                // The Android Auto guide takes only the padding.
                AndroidAutoGuide -> AndroidAutoGuideScreen(contentPadding)
                // Notices reuses the shared listState instead of a list state of its own.
                Notices -> NoticesScreen(listState, contentPadding)
                // Discord takes only the padding.
                Discord -> DiscordScreen(contentPadding)
                // History loads each time the route enters composition, and again on refresh.
                AppRoute.History -> {
                    // Keyed on Unit, this load runs once per entry and not on recomposition.
                    LaunchedEffect(Unit) { viewModel.loadHistory() }
                    // The history list comes from the view model as it loads.
                    val history by viewModel._history.collectAsState()
                    // Plays from the history list through playFrom, so the Listen Together lock
                    // applies. The heart toggles through the view model.
                    HistoryScreen(
                        history, playerState.song, !isPlaying, listState, contentPadding, { viewModel.loadHistory() }, playFrom,
                        viewModel::toggleHeart, { songMenu(it, null) }, Modifier,
                    )
                }
                // A mood tap goes to onItemClick, and the second value the grid passes is ignored.
                AppRoute.Moods -> MoodGridPage(gridState, { mood, _ -> onItemClick(mood) }, contentPadding, Modifier)
                // Downloads rebuild their song list from the Downloads flows.
                AppRoute.Downloads -> {
                    // Saved entries are read as a flow, so a change here rebuilds the list.
                    val saved by Downloads.saved.collectAsState()
                    // Saved metadata is read as a flow as well, and a change there rebuilds the
                    // list too.
                    val metadata by Downloads.savedMetadata.collectAsState()
                    // The list is rebuilt only when the saved set or its metadata changes, not on
                    // every recomposition.
                    val songs = remember(saved, metadata) { Downloads.getDownloadedSongs(context) }
                    // Pulling down checks the saved files again; one that is gone leaves the list.
                    DownloadsScreen(
                        songs, playerState.song, isPlaying, downloadsListState, downloadsRefreshState,
                        { songs.forEach { Downloads.verifiedSavedUri(it.videoId) } }, contentPadding, playFrom, { songMenu(it, null) },
                        Modifier,
                    )
                }
                // Replay shows a listening summary for one period.
                AppRoute.Replay -> {
                    // A new revision of the stats recomputes the summary below.
                    val revision by ListeningStats.revision.collectAsState()
                    // Without a replay state the period is this year.
                    val period = replayState?.period ?: ReplayPeriod.THIS_YEAR
                    // A period with nothing played has no summary: the stories show their empty state.
                    val summary = remember(revision, period) { ListeningStats.summary(period).takeIf { it.songs.isNotEmpty() } }
                    // The stories always start at the intro page. Page changes go to onReplay.
                    ReplayStories(summary, ReplayStoryPage.INTRO, onBack, { (onReplay as (Any?) -> Any?)(it) }, false)
                }
                // Spotify sign-in has a bar with back and title over the sign-in page.
                AppRoute.Spotify -> Column(Modifier.fillMaxSize()) {
                    // The bar sits below the status bar.
                    Row(
                        Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Back leaves sign-in without saving anything.
                        IconButton(onBack) { Icon(SfIcons.ArrowBack, null) }
                        // The title uses the theme's titleMedium style on the background color.
                        Text(
                            stringResource(R.string.spotify_sign_in), style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onBackground,
                        )
                    }
                    // The sign-in's cookie is kept for the Spotify calls, then the page closes.
                    SpotifyLoginScreen(Modifier.navigationBarsPadding()) { cookie ->
                        AppSettings.setSpotifySpdcToken(cookie)
                        // Closing after the cookie is saved returns to the library. There the
                        // effect keyed on the cookie clears the shelf and loads the playlists.
                        onBack()
                    }
                }
                // The presets action pushes its route on top of the equalizer.
                AppRoute.Equalizer -> EqualizerScreen(contentPadding) { navigator.push(AppRoute.EqualizerPresets) }
                // Presets go back through onBack.
                AppRoute.EqualizerPresets -> EqualizerPresetsScreen(contentPadding, onBack)
                is AppRoute.ArtistShelf -> ArtistShelfGridPage(
                    route.shelf, null, { it?.let(openItem) }, { it?.let { item -> songMenu(item, null) } }, contentPadding, Modifier,
                )
                is AppRoute.LibraryShowAll -> LibraryGridPage(
                    route.shelf, searchGridState, { openItem(it) }, { songMenu(it, null) }, contentPadding, Modifier,
                    { (onShuffle as (Any?) -> Any?)(route.shelf) },
                )
                else -> {}
            }
        }
    }
}
