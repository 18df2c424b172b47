@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import androidx.compose.animation.AnimatedContent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Player
import com.music.bitchord.data.LikeState
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.JamInviteLink
import com.music.bitchord.account.AccountManagerCall2
import com.music.bitchord.data.model.BrowseItem
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.TopPickKind
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.download.transferLink
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.MusicLink
import com.music.bitchord.playback.PlaybackPosition
import com.music.bitchord.playback.PlayerDeepLink
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.playback.playSongs
import com.music.bitchord.playback.asQueueEntry
import com.music.bitchord.playback.from
import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.ui.components.BottomTab
import com.music.bitchord.ui.player.MixViewPopupLambda2
import dev.chrisbanes.haze.HazeState
import com.music.bitchord.ui.components.GlassNavBar
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarScrollConnection
import com.turboflix.music.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.music.bitchord.data.AppUpdateChecker
import com.music.bitchord.ui.components.UpdateAvailableDialog
import com.music.bitchord.ui.screens.open
import com.music.bitchord.wear.downloadUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.session.MediaController
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.toSong
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.MainViewModelLambdas
import com.music.bitchord.ui.MainViewModelFillIn1
import com.music.bitchord.ui.components.PlaylistPickerSheet
import com.music.bitchord.ui.components.HeldItem
import com.music.bitchord.ui.components.IosMenuPopover
import com.music.bitchord.ui.components.LocalAppBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.rememberSnapshotBackdrop
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.player.LocalPlayerDock
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.player.MusicVideoEngine
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.PlayerSheetMotion

/**
 * The main screen behind the session gate: the destination the tabs, routes and detail pages
 * select, the floating tab bar, and the player sheet over them, with the menus and effects that
 * tie them together. [maxWidth] and [maxHeight] are the size the activity gives it;
 * [overlaySurface] is the layer that glass surfaces drawn over the app blur (it is provided as
 * [LocalAppBackdrop]).
 *
 * The only caller passes null for [modifier]: it is the optional trailing parameter, so null means
 * the default, no modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BitChordApp(
    darkTheme: Boolean,
    maxWidth: Dp,
    maxHeight: Dp,
    overlaySurface: LayerBackdrop,
    modifier: Modifier? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val viewModel: MainViewModel = viewModel()
    // The view model holds the navigator, so the route stack outlives a configuration change.
    val navigator = viewModel.navigator

    // The media controller of the playback service, connected while the app is shown.
    val controllerState = remember { mutableStateOf<MediaController?>(null) }
    DisposableEffect(context) {
        MainViewModelLambdas(context, controllerState, 5).invoke(this) as DisposableEffectResult
    }
    val controller = controllerState.value

    // The music video engine follows the controller, and lets it go when the app leaves.
    DisposableEffect(controller) {
        MusicVideoEngine.attach(controller)
        MusicVideoEngineDisposable()
    }

    // Coming back to the foreground reloads the top picks when their time slot has moved on.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    val appForeground = lifecycleState.isAtLeast(Lifecycle.State.RESUMED)
    LaunchedEffect(appForeground) { ForegroundEffect(0, appForeground, viewModel).invokeSuspend() }

    // --- What the content area shows -------------------------------------------------------
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    val searchFocus = remember { mutableStateOf(false) }
    val detailPages by viewModel._detailStack.collectAsState()
    val destination = currentDestination(navigator.stack.lastOrNull(), detailPages.lastOrNull()?.browseId,
        detailPages.size, selectedTab.intValue)
    // Tab taps clear the routes and any mood page, then select the tab; Search (tab 3) opens with
    // an empty query and asks for focus. (The same steps as MainActivityKtExternalSyntheticLambda13's
    // case 8, which stays out of the build with its other cases.)
    val onTabSelected: (Int) -> Unit = remember(navigator, viewModel) {
        { tab ->
            navigator.clear()
            viewModel.closeMoodGenre()
            // The tab's root shows: the detail pages opened over the tabs close too.
            repeat(viewModel._detailStack.value.size) { viewModel.closeDetail() }
            selectedTab.intValue = tab
            if (tab == 3) {
                viewModel.onQueryChange("")
                searchFocus.value = true
            }
        }
    }
    val saveableHolder = rememberSaveableStateHolder()

    // --- The song menu (long press on a song) ------------------------------------------------
    val songMenuSong = remember { mutableStateOf<Song?>(null) }
    val heldItem = remember { mutableStateOf<HeldItem?>(null) }
    val songMenuAnchor = remember { mutableStateOf<Rect?>(null) }
    val menuFromPlayer = remember { mutableStateOf(false) }
    val menuFromHistory = remember { mutableStateOf(false) }
    // Set by the menu's add-to-playlist: the menu's page gives way to the playlist picker.
    val menuPage = remember { mutableStateOf(true) }
    val pickerShown = remember { mutableStateOf(false) }
    LaunchedEffect(songMenuSong.value) { if (songMenuSong.value == null) { pickerShown.value = false; menuPage.value = true } }
    // Opening a song's menu takes the long-press origin and bounds recorded just before.
    val openSongMenu = remember { SongOpenHandler(menuFromPlayer, heldItem, songMenuAnchor, songMenuSong) }
    // The player's own menu is flagged as opened from the player: it shows in the player's sheet.
    val openPlayerSongMenu: (Song) -> Unit = remember { { song -> openSongMenu(song); menuFromPlayer.value = true } }
    @Suppress("UNCHECKED_CAST")
    val songActions = songMenuSong as MutableState<Any?>
    LaunchedEffect(songMenuSong.value) {
        SongMenuResetEffect(1, songActions, heldItem, songMenuAnchor, menuFromHistory).invokeSuspend()
    }

    // --- The player sheet ---------------------------------------------------------------------
    val playerShown = rememberSaveable { mutableStateOf(false) }
    val motion = remember { PlayerSheetMotion(scope, playerShown) }
    // A tap on the playback notification asks for the player (PlayerDeepLink); it opens it once.
    val openPlayerRequested = PlayerDeepLink._pending.collectAsState()
    LaunchedEffect(openPlayerRequested.value) { openPlayerDeepLink(openPlayerRequested as MutableState<Boolean>, playerShown) }
    val dock = remember { PlayerDock() }
    val pageBackdrop = rememberSnapshotBackdrop()
    val reduceDynamicBlur = AppSettings.reduceDynamicBlur.collectAsState()
    // A menu opened from the player closes when the player is lowered.
    LaunchedEffect(playerShown.value) {
        PlayerSongActionsEffect(0, playerShown.value, menuFromPlayer, songActions).invokeSuspend()
    }
    // The page's blurred snapshot is kept only while a menu is up over it.
    val pageMenuUp = songMenuSong.value != null && !playerShown.value
    LaunchedEffect(pageMenuUp, reduceDynamicBlur.value) {
        PageBlurEffect(0, pageMenuUp, pageBackdrop, reduceDynamicBlur).invokeSuspend()
    }

    // --- State the destination, the tab bar and the player read ---------------------------------
    val playerState = rememberPlayerState(controller)
    // The lyrics panel shows the playing song's lyrics: a new song, or its duration once known, loads them.
    LaunchedEffect(playerState.song?.videoId, playerState.durationMs) { playerState.song?.let { viewModel.loadSongLyrics(it, playerState.durationMs) } }
    // The detail pages as a state the per-destination content reads (it keeps the page it found).
    val detailPagesState = remember { mutableStateOf(viewModel._detailStack.value) }
    LaunchedEffect(viewModel) { viewModel._detailStack.collect { detailPagesState.value = it } }
    // The Discord account's names and avatar follow the stored token (cleared with it).
    val discordToken = remember { mutableStateOf(AppSettings.discordToken.value) }
    LaunchedEffect(Unit) { AppSettings.discordToken.collect { discordToken.value = it } }
    LaunchedEffect(discordToken.value) { loadDiscordAccountOrClear(discordToken) }
    val home by viewModel._home.collectAsState()
    val playlists by viewModel._playlists.collectAsState()
    val history by viewModel._history.collectAsState()
    val shelves = (home as? UiState.Success)?.data.orEmpty()
    // The top picks are built once the home's shelves are in; ForegroundEffect rebuilds them when the time slot moves on.
    LaunchedEffect(home is UiState.Success) {
        if (home is UiState.Success && viewModel.topPicksSlotShown == null && viewModel.topPicksJob == null) {
            viewModel.loadTopPicks(viewModel.listenerKey())
        }
    }
    val topPage = detailPages.lastOrNull()
    val refusedByHost = remember { { ListenTogether.state.value.controlsLocked } }
    val toastMessage = remember { mutableStateOf<String?>(null) }
    val showNotice: (String) -> Unit = remember { { message -> toastMessage.value = message } }
    // The model's messages and the screens' notices show as a short toast, each once.
    LaunchedEffect(viewModel) { viewModel._messages.collect(showNotice) }
    LaunchedEffect(toastMessage.value) {
        toastMessage.value?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show(); toastMessage.value = null }
    }
    val navigateBack: () -> Unit = remember(navigator, viewModel) { { if (!navigator.pop()) viewModel.closeDetail() } }
    val topPickRequests = remember { mutableIntStateOf(0) }
    val radioSeed = rememberState<String?>(null)
    val openItem: (Any?) -> Unit = remember(viewModel, controller) {
        { item ->
            when (item) {
                is ShelfItem -> item.browseId?.let { viewModel.openDetail(it, item.title, item.subtitle, item.thumbnailUrl) }
                is BrowseItem -> viewModel.openDetail(item.browseId, item.title, item.subtitle, item.thumbnailUrl, item.type)
                is UserPlaylist -> viewModel.openDetail(item.playlistId, item.title, item.subtitle, item.thumbnailUrl)
                is HomeShelf -> item.moreBrowseId?.let { viewModel.openDetail(it, item.title) }
                is Song -> if (!refusedByHost()) controller?.let { playSongs(it, listOf(item), 0) }
                // A latest release opens its page; any other pick plays its station (a newer tap supersedes it).
                is TopPick -> if (item.kind == TopPickKind.LATEST_RELEASE && item.browseId != null) {
                    viewModel.openDetail(item.browseId, item.title, item.artistName.orEmpty(), item.images.firstOrNull())
                } else if (controller != null && !refusedByHost()) {
                    topPickRequests.intValue++
                    scope.launch { playTopPickRadio(item, topPickRequests.intValue, controller, context, topPickRequests, item.title, radioSeed) }
                }
            }
        }
    }
    // Plays a list from one song on, each entry marked with the list it came from.
    val playSongsFrom: (List<Song>, Int, QueueSource) -> Unit = { songs, index, source ->
        if (!refusedByHost() && controller != null && songs.isNotEmpty()) {
            playSongs(controller, songs.map { it.from(source).asQueueEntry(QueueTier.CONTEXT) }, index)
        }
    }
    val detailSource = QueueSource(topPage?.title.orEmpty(), PlaybackSourceType.BROWSE, topPage?.browseId)
    // A link shared from another app (MusicLink.pending) is opened once a controller is connected;
    // transferLink clears it after handling.
    val queueShowing = rememberState(false)
    val playFromLink: (List<Song>, Int, QueueSource, Boolean, Any?) -> Unit = { songs, index, source, bounded, token ->
        scope.launch { playFrom(refusedByHost, controller, source, playerState, songs, index, bounded, token as String?, context) }
    }
    val pendingLink by MusicLink.pending.collectAsState()
    val labelShared = stringResource(R.string.shared_link)
    val labelSearch = stringResource(R.string.search)
    val labelLocal = stringResource(R.string.local_music)
    LaunchedEffect(pendingLink, controller) {
        transferLink(
            controller, context, { song, source -> playFromLink(listOf(song), 0, source, false, null) }, labelShared,
            motion::close, viewModel, labelSearch, navigator, labelLocal, mutableStateOf(pendingLink), selectedTab,
            playFromLink, queueShowing,
        )
    }
    // An invite link (JamInviteLink.pending) opens the Listen Together page over the settings, unless it shows
    // already; the page takes the invite.
    val jamInvite by JamInviteLink.pending.collectAsState()
    LaunchedEffect(jamInvite) {
        AccountManagerCall2(3, this, navigator, mutableStateOf(navigator.current != AppRoute.ListenTogether), mutableStateOf(jamInvite?.code)).run()
    }
    // Shuffle plays a detail page's songs, or a list of songs, in a random order.
    val shuffleAll: (Any?) -> Unit = { target ->
        when (target) {
            is DetailPage -> (target.songs as? UiState.Success)?.data?.let { songs ->
                playSongsFrom(songs.shuffled(), 0, QueueSource(target.title, PlaybackSourceType.BROWSE, target.browseId))
            }
            is List<*> -> playSongsFrom(target.filterIsInstance<Song>().shuffled(), 0, detailSource)
        }
    }
    val topSongs = (topPage?.songs as? UiState.Success)?.data.orEmpty()
    val positionMs = remember(playerState) { derivedStateOf { playerState.position.positionMs } }
    val durationMs = remember(playerState) { derivedStateOf { playerState.durationMs } }
    val isPlaying = remember(playerState) { derivedStateOf { playerState.isPlaying } }
    // Keys of every destination still reachable: the tabs, the routes and the detail pages.
    val visibleKeys = (0..3).map { AppDestination.Tab(it).key } +
        navigator.stack.map { AppDestination.Route(it).key } + detailPages.map { AppDestination.Release(it.browseId).key }
    val scrollConnection = remember { FloatingTabBarScrollConnection() }

    val screenContent = MainScreenContent(
        appForeground, detailPagesState, remember { mutableMapOf() }, playerState, viewModel,
        rememberLazyListState(), scope, navigateBack, controller, context, stringResource(R.string.app_name),
        openItem, PaddingValues(), rememberLazyListState(), rememberLazyGridState(), openItem, openItem,
        rememberLazyGridState(), { query: String, _: Any? -> viewModel.searchFor(query) }, null,
        { _: Any? -> }, rememberState(""), { item: Any?, _: Any? -> ((item as? ShelfItem)?.let(MainActivityDispatch(11)) ?: item as? Song)?.let { openSongMenu(it as Song) } }, "",
        rememberState(emptySet<String>()), selectedTab, rememberLazyListState(), navigator,
        rememberState<AppDestination.Route?>(null), rememberState(false), 0f, rememberState(0f), motion::open,
        remember { mutableMapOf<String, Any?>() }, { id: String -> viewModel.openDetail(id, "", type = BrowseType.ARTIST) },
        { id: String -> viewModel.openDetail(id, "", type = BrowseType.ALBUM) },
        topPage ?: DetailPage("", "", "", null, BrowseType.PLAYLIST), { index -> playSongsFrom(topSongs, index, detailSource) },
        shuffleAll, shelves, topPage,
        shelves.firstOrNull() ?: HomeShelf("", emptyList()), openItem, rememberState(false), SongSort.DEFAULT,
        { browseId: String, sort: SongSort -> AppSettings.setDetailSongSort(browseId, sort) }, home,
        rememberLazyListState(), rememberPullToRefreshState(), false, rememberState(false), rememberLazyListState(),
        rememberPullToRefreshState(), rememberLazyListState(), "", { index: Int -> controller?.seekTo(index, 0L) },
        openItem, AppSettings.audioQualityWifi.collectAsState().value, positionMs, rememberLazyListState(),
        rememberPullToRefreshState(), playlists, remember { ArrayList<String>() }, isPlaying,
        remember { mutableIntStateOf(0) }, rememberState(false), rememberState(false), positionMs, rememberState(false),
        durationMs, rememberState(false), rememberState(false), rememberState(false), rememberState(false),
        rememberState(false), positionMs, rememberState<String?>(null), rememberState(""), toastMessage,
        rememberState<(() -> Unit)?>(null), rememberState<Any?>(null), songMenuSong, rememberState<Any?>(null),
        rememberState<Any?>(null), rememberState<Any?>(null), rememberState(false), rememberState(false),
        rememberState(false), rememberState(1f), rememberState(false), rememberState(playerState.repeatMode),
        rememberState(false), queueShowing, rememberState(false), rememberState(false), playerShown,
        { open: Boolean -> if (open) motion.open() else motion.close() }, rememberState(true),
        { open: Boolean -> if (open) motion.open() else motion.close() }, rememberState(0f), rememberState(false),
        { _: Float, _: Float, _: Float -> }, rememberState(1f), rememberState(1f), rememberState(false),
        rememberState(emptyList<Float>()), { _: List<Float> -> }, remember { mutableIntStateOf(0) },
        remember(playerState) { derivedStateOf { playerState.isLoading } },
        remember(playerState) { derivedStateOf { playerState.repeatMode } }, rememberState(false),
        viewModel._lyrics.collectAsState(), rememberState<Any?>(null), rememberState(0L), rememberState<Any?>(null),
        rememberState(0), rememberState(0), positionMs, rememberLazyListState(), rememberState<Any?>(null),
        rememberState(0), rememberState(0), rememberState<String?>(null), rememberState<Any?>(null),
        rememberState<Any?>(null), rememberState<Any?>(null), rememberState(1f), rememberState(1f), rememberState(1f),
        rememberState(0f), rememberState(0), rememberState<Any?>(null), rememberState<Any?>(null), { _: Any? -> },
        rememberState<Any?>(null), (history as? UiState.Success)?.data.orEmpty(), visibleKeys.toSet(), saveableHolder,
        searchFocus,
    )

    // Remove from cache drops the song's cached copy; Upload to WebDAV is offered while a server is set.
    val removeCached: (Song) -> Unit = { s -> scope.launch(Dispatchers.IO) { AudioCache.evict(Uri.parse("bitchord://watch?v=${s.videoId}")) } }
    val webDavUrl = AppSettings.webdavUrl.collectAsState() as MutableState<String?>

    // The song menu (the held-song menu, or the playlist picker), opened from a page or the player. Its
    // actions close it by clearing songMenuSong; signed in, a song's menu offers Add to playlist.
    val heldSongMenu = HeldSongMenuContent(
        context, motion::close, viewModel, controller, songMenuSong, context.applicationContext, scope, topPage,
        playerState.queue.map { it.videoId }, ::likeStatusOf, topPage, removeCached,
        remember { mutableStateListOf<String>() }, LocalClipboardManager.current, viewModel::toggleHeart,
        viewModel::dislike,
        MainActivityLambda136.create(scope, refusedByHost, controller, showNotice, context, playerState, "")
            as (Song) -> Unit,
        MainActivityLambda136.`create$1`(scope, refusedByHost, controller, showNotice, context, playerState, "")
            as (Song) -> Unit,
        { s: Song -> removeFromQueue(controller, s) }, { s: Song -> shareSong(context, s) }, playerState,
        menuFromPlayer, songMenuSong, rememberState<Song?>(null), rememberState<String?>(null),
        rememberState<String?>(null), rememberState<String?>(null), { _: Set<String> -> },
        rememberState<Song?>(null), rememberState<String?>(null), rememberState(emptySet<String>()),
        viewModel._signedIn.collectAsState() as MutableState<Boolean>, webDavUrl, rememberState(false), rememberState(false),
        rememberState(emptySet<String>()), rememberState(emptySet<String>()), rememberState(false),
        menuPage, pickerShown,
    )
    val popupContent: @Composable (Song) -> Unit = { s ->
        SongMenuPopup(s, viewModel, pickerShown, menuPage, { songMenuSong.value = null }) { heldSongMenu.invoke(it, currentComposer, 0) }
    }
    CompositionLocalProvider(LocalAppBackdrop provides overlaySurface, LocalPlayerDock provides dock) {
        Box((modifier ?: Modifier).fillMaxSize().nestedScroll(scrollConnection)) {
            // Each destination keeps its saved state under its key while it is off screen
            // (MainScreenContent provides it through DestinationStateProvider).
            AnimatedContent(targetState = destination, contentKey = { it.key }, label = "destination") { dest ->
                screenContent(this, dest, currentComposer, 0)
            }

            // The floating tab bar: Home, Explore, Library and, standing apart, Search.
            val tabs = listOf(
                BottomTab(stringResource(R.string.home), Icons.Filled.Home),
                BottomTab(stringResource(R.string.explore), Icons.Filled.Explore),
                BottomTab(stringResource(R.string.library), Icons.Filled.LibraryMusic),
                BottomTab(stringResource(R.string.search), Icons.Filled.Search),
            )
            val nowPlaying = playerState.song
            GlassNavBar(
                tabs = tabs,
                selectedIndex = selectedTab.intValue,
                onTabSelected = { index -> onTabSelected(index) },
                scrollConnection = scrollConnection,
                nowPlaying = nowPlaying,
                isPlaying = playerState.isPlaying,
                isLoading = playerState.isLoading,
                onPlayPause = { controller?.let { if (it.isPlaying) it.pause() else it.play() } },
                onNext = { controller?.seekToNextMediaItem() },
                onPrevious = { controller?.seekToPreviousMediaItem() },
                onExpand = motion::open,
                isFavorite = nowPlaying != null && likeStatusOf(nowPlaying) == LikeStatus.LIKE,
                onToggleFavorite = { nowPlaying?.let(viewModel::toggleHeart) },
                playerDock = dock,
                sheetMotion = motion,
                modifier = Modifier.align(Alignment.BottomCenter),
            )

            // A newer version that the update check found: its alert over the screen until put
            // off; its download runs the checker's own download steps.
            val update by AppUpdateChecker.available.collectAsState()
            val putOff = rememberState<AppUpdateChecker.UpdateInfo?>(null)
            val updateHaze = remember { HazeState() }
            update?.takeIf { it != putOff.value }?.let { info ->
                UpdateAvailableDialog(
                    info.version, info.notes, updateHaze, onDismiss = { putOff.value = info },
                    onDownload = { scope.launch(Dispatchers.IO) { AppUpdateChecker.downloadUpdate(context) } },
                    onCancelDownload = { AppUpdateChecker.downloadCancelled = true },
                    onInstall = { MainActivityContextAction(context, 0)() },
                    onOpenReleasePage = { open(context, Intent(Intent.ACTION_VIEW, Uri.parse(info.releaseUrl))) },
                    mandatory = info.mandatory,
                )
            }

            // The DAC's volume HUD, shown as a volume key moves the DAC's level.
            MixViewPopupLambda2(remember { HazeState() }, 0, 1).invoke(currentComposer, 0)

            // System Back leaves the route or detail page on top.
            LyricFocusKt.PlayerBackHandler(navigator.stack.isNotEmpty() || detailPages.isNotEmpty(), navigateBack, currentComposer, 0)
            // A menu opened from a page shows over the page; one opened from the player shows in its sheet.
            IosMenuPopover((songMenuSong.value as Song?)?.takeIf { !menuFromPlayer.value }, songMenuAnchor.value, { songMenuSong.value = null }, pageBackdrop, null, popupContent)
        }

        val song = controller?.currentMediaItem?.toSong()
        if (playerShown.value && song != null) {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val nowPlayingContent = NowPlayingContent(
                playerState, { s: Song? -> if (s == null) LikeStatus.INDIFFERENT else likeStatusOf(s) }, viewModel,
                true, false, openPlayerSongMenu, motion::close, controller, motion::close, pageBackdrop, motion::close,
                context, scope, null, navigator, remember { mutableIntStateOf(0) }, rememberState(false), 0.dp,
                maxHeight, rememberState<Song?>(null), rememberState<String?>(null), rememberState<String?>(null),
                rememberState<String?>(null), rememberState<Pair<String, String>?>(null),
                ListenTogether.state.collectAsState(), viewModel.account.collectAsState(), rememberState(false),
                remember(song) { derivedStateOf { likeStatusOf(song) == LikeStatus.LIKE } }, rememberState(false),
                viewModel._lyrics.collectAsState(), viewModel._lyricsSource.collectAsState(),
                rememberState(emptyMap<String, String>()), viewModel._lyricsChecked.collectAsState(),
                rememberState(false), rememberState<Song?>(null), rememberState<SnapshotBackdrop?>(null),
                songMenuSong, rememberState(false), menuFromPlayer, rememberState(false),
            )
            val sheetContent: @Composable (Song) -> Unit = { s -> nowPlayingContent(s) }
            val sheetBody = MainActivitySheetContent(
                playerShown, sheetState, motion, dock, rememberState(false), pageBackdrop, overlaySurface,
                songMenuSong, heldItem, menuFromPlayer, rememberState(false), dock, sheetContent, song, songMenuAnchor,
                popupContent,
            )
            ModalBottomSheet(onDismissRequest = motion::close, sheetState = sheetState) {
                sheetBody(this, currentComposer, 0)
            }
        }
    }
}

/**
 * The song menu's popup: the held-song [menu] or, once its add-to-playlist set [pickerShown], the
 * playlist picker for [song], which adds it to the ticked playlists or to a new one; closing the
 * picker closes the menu ([onClose]).
 */
@Composable
internal fun SongMenuPopup(
    song: Song,
    viewModel: MainViewModel,
    pickerShown: MutableState<Boolean>,
    menuPage: MutableState<Boolean>,
    onClose: () -> Unit,
    menu: @Composable (Song) -> Unit,
) {
    if (pickerShown.value) {
        val playlists by viewModel._playlists.collectAsState()
        PlaylistPickerSheet(
            playlists, !viewModel.playlistsLoaded, { p -> viewModel.addToPlaylist(p.playlistId, song) },
            { title, privacy -> viewModel.viewModelScope.launch(block = MainViewModelFillIn1(title, privacy, song, viewModel, null, 25)) },
            { pickerShown.value = false; menuPage.value = true; onClose() }, song,
        )
    } else {
        menu(song)
    }
}

/** A remembered state holding [initial] until something writes to it. */
@Composable
private fun <T> rememberState(initial: T): MutableState<T> = remember { mutableStateOf(initial) }

/** The like state shown for [song]: a like or dislike made in the app, else none. */
private fun likeStatusOf(song: Song): LikeStatus = LikeState.overrides.value[song.videoId] ?: LikeStatus.INDIFFERENT

/** Removes [song]'s entry from the controller's queue, if it is there. */
private fun removeFromQueue(controller: MediaController?, song: Song) {
    val player = controller ?: return
    val index = (0 until player.mediaItemCount).firstOrNull { player.getMediaItemAt(it).mediaId == song.videoId } ?: return
    player.removeMediaItem(index)
}

/** Opens the system share sheet with [song]'s link. */
private fun shareSong(context: Context, song: Song) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "https://music.youtube.com/watch?v=" + song.videoId)
    context.startActivity(Intent.createChooser(send, song.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * The controller's playback as a [PlayerState]: read again on every player event, so the screens,
 * the tab bar's accessory and the player see the current song, position and queue.
 */
@Composable
private fun rememberPlayerState(controller: MediaController?): PlayerState {
    val state = remember(controller) { mutableStateOf(readPlayerState(controller)) }
    DisposableEffect(controller) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                state.value = readPlayerState(controller)
            }
        }
        controller?.addListener(listener)
        onDispose { controller?.removeListener(listener) }
    }
    return state.value
}

private fun readPlayerState(controller: MediaController?): PlayerState {
    val player = controller
        ?: return PlayerState(null, false, PlaybackPosition(), 0L, null, false, Player.REPEAT_MODE_OFF, emptyList(), -1, false, false, false)
    val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
    val position = PlaybackPosition(
        player.currentPosition, SystemClock.elapsedRealtime(), player.isPlaying,
        player.playbackParameters.speed, duration,
    )
    return PlayerState(
        player.currentMediaItem?.toSong(), player.isPlaying, position, duration, player.playerError?.message,
        player.playbackState == Player.STATE_BUFFERING, player.repeatMode,
        (0 until player.mediaItemCount).map { player.getMediaItemAt(it).toSong() }, player.currentMediaItemIndex,
        player.hasPreviousMediaItem(), player.hasNextMediaItem(), false,
    )
}

/**
 * The destination on top: a route pushed over the current detail pages, else the newest detail
 * page, else the selected tab's root.
 */
private fun currentDestination(
    topRoute: AppNavigator.Entry?,
    topDetailBrowseId: String?,
    detailDepth: Int,
    selectedTab: Int,
): AppDestination = when {
    topRoute != null && topRoute.detailDepth >= detailDepth -> AppDestination.Route(topRoute)
    topDetailBrowseId != null -> AppDestination.Release(topDetailBrowseId)
    else -> AppDestination.Tab(selectedTab)
}

