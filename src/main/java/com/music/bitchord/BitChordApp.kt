@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord

import androidx.compose.animation.AnimatedContent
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
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.music.bitchord.ui.components.HeldItem
import com.music.bitchord.ui.components.LocalAppBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.rememberSnapshotBackdrop
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.player.LocalPlayerDock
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
    // Tab taps clear the routes and any mood page, then select the tab (search asks for focus).
    val onTabSelected = remember(navigator, viewModel) {
        MainActivityKtExternalSyntheticLambda13.create(navigator, viewModel,
            selectedTab as ParcelableSnapshotMutableIntState, searchFocus)
    }
    val saveableHolder = rememberSaveableStateHolder()

    // --- The song menu (long press on a song) ------------------------------------------------
    val songMenuSong = remember { mutableStateOf<Song?>(null) }
    val heldItem = remember { mutableStateOf<HeldItem?>(null) }
    val songMenuAnchor = remember { mutableStateOf<Rect?>(null) }
    val menuFromPlayer = remember { mutableStateOf(false) }
    val menuFromHistory = remember { mutableStateOf(false) }
    // Opening a song's menu takes the long-press origin and bounds recorded just before.
    val openSongMenu = remember { SongOpenHandler(menuFromPlayer, heldItem, songMenuAnchor, songMenuSong) }
    @Suppress("UNCHECKED_CAST")
    val songActions = songMenuSong as MutableState<Any?>
    LaunchedEffect(songMenuSong.value) {
        SongMenuResetEffect(1, songActions, heldItem, songMenuAnchor, menuFromHistory).invokeSuspend()
    }

    // --- The player sheet ---------------------------------------------------------------------
    val playerShown = rememberSaveable { mutableStateOf(false) }
    val motion = remember { PlayerSheetMotion(scope, playerShown) }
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

    CompositionLocalProvider(LocalAppBackdrop provides overlaySurface, LocalPlayerDock provides dock) {
        Box((modifier ?: Modifier).fillMaxSize()) {
            // Each destination keeps its saved state under its key while it is off screen.
            AnimatedContent(targetState = destination, contentKey = { it.key }, label = "destination") { dest ->
                saveableHolder.SaveableStateProvider(dest.key) {
                    // MainScreenContent renders dest here; see the report: its arguments are not
                    // yet worked out.
                }
            }

            // The floating tab bar: FloatingTabBar(selectedTab.intValue, ...) with one tab per
            // tab index, each calling onTabSelected(index). The tabs' labels and icons are not
            // named by any first-commit piece yet.
        }

        val song = controller?.currentMediaItem?.toSong()
        if (playerShown.value && song != null) {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ModalBottomSheet(onDismissRequest = motion::close, sheetState = sheetState) {
                // MainActivitySheetContent(visible, sheetState, motion, dock, backdropEnabled,
                //   pageBackdrop, overlaySurface, songMenuSong, heldItem, popupVisible,
                //   useLayerBackdrop, dock, NowPlayingContent, song, songMenuAnchor,
                //   HeldSongMenuContent) goes here once NowPlayingContent's and
                // HeldSongMenuContent's arguments are worked out.
            }
        }
    }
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

