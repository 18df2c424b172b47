/*
 * Wraps the values one content block of BitChordApp needs into a single object that Compose can
 * run as a no-argument composable lambda, whose compiled shape is (Composer, Int) -> Unit. The
 * file-level suppression lets this file compile references to declarations that Kotlin visibility
 * would otherwise hide, such as the internal PaddingValuesImpl type of Compose foundation. The
 * caller builds the object once with every value, and each time the composer runs the content it
 * calls invoke, which hands all the stored values, in order, to the BitChordApp body function
 * along with the composer and change mask. The object has no logic of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import android.content.Context

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.media3.session.MediaController

import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.navigation.AppDestination
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import com.music.bitchord.ui.replay.ReplayState

import kotlinx.coroutines.CoroutineScope

// Holds the values captured by a composable content lambda of BitChordApp and forwards them to its body.
internal class MainActivityLambda229(
    val route: AppRoute,
    val playerState: PlayerState,
    val viewModel: MainViewModel,
    val listState: LazyListState,
    val scope: CoroutineScope,
    val onBack: () -> Unit,
    val controller: MediaController?,
    val context: Context,
    val query: String,
    val onQueryChange: (String) -> Unit,
    val contentPadding: PaddingValuesImpl,
    val shelfListState: LazyListState,
    val gridState: LazyGridState,
    val onItemClick: (String) -> Unit,
    val onItemLongClick: (String) -> Unit,
    val gridState2: LazyGridState,
    val onPlay: (Int, List<String>) -> Unit,
    val replayState: ReplayState,
    val onReplay: (String) -> Unit,
    val isSheetOpen: MutableState<Boolean>,
    val onSearch: (String, String) -> Unit,
    val title: String,
    val showMenu: MutableState<Boolean>,
    val showDialog: MutableState<Boolean>,
    val listState2: LazyListState,
    val navigator: AppNavigator,
    val pendingItem: MutableState<SavedItem?>,
    val pendingSelection: MutableState<List<String>>,
    val threshold: Float,
    val refreshing: MutableState<Boolean>,
    val onRefresh: () -> Unit,
    val detailPage: DetailPage?,
    val albumMap: Map<*, *>,
    val onOpenAlbum: (String) -> Unit,
    val onOpenArtist: (String) -> Unit,
    val detailPage2: DetailPage,
    val onSongClick: (DetailRow) -> Unit,
    val onPlaylistClick: (DetailRow) -> Unit,
    val items: List<*>,
    val detailPage3: DetailPage?,
    val listState3: LazyListState,
    val shelf: HomeShelf?,
    val onShelfItemClick: (String) -> Unit,
    val sortMenuOpen: MutableState<Boolean>,
    val sort: SongSort,
    val destination: AppDestination,
    val onDestination: (Any?, Any?) -> Unit,
    val isLoggedIn: Boolean,
    val uiState: UiState<*>,
    val listState4: LazyListState,
    val pullState: PullToRefreshState,
    val isRefreshing: Boolean,
    val expanded: MutableState<Boolean>,
    val listState5: LazyListState,
    val pullState2: PullToRefreshState,
    val listState6: LazyListState,
    val subtitle: String,
    val onAlbumClick: (DetailRow) -> Unit,
    val onArtistClick: (DetailRow) -> Unit,
    val quality: AudioQuality,
    val canvasLibrarySummary: State<CanvasLibrarySummary?>,
    val listState7: LazyListState,
    val pullState3: PullToRefreshState,
    val songs: List<SavedItem>,
    val selectedSongs: ArrayList<String?>,
    val canvasGenerationLog: State<CanvasGenerationLog?>,
    val scrollIndex: MutableIntState,
    val flagState: MutableState<Boolean>,
    val canvasStatusEditor: MutableState<CanvasStatusEditor?>,
    val canvasReplaceRecord: State<CanvasReplaceRecord?>,
    val canvasDiagnosticEditor: MutableState<CanvasDiagnosticEditor?>,
    val canvasCacheSettings: State<CanvasCacheSettings?>,
    val mediaAppInfo: MutableState<MediaAppInfo?>,
    val flagState2: MutableState<Boolean>,
    val flagState3: MutableState<Boolean>,
    val flagState4: MutableState<Boolean>,
    val flagState5: MutableState<Boolean>,
    val youtubeAccount: State<YoutubeAccountUi?>,
    val newPlaylistDraft: MutableState<YoutubeNewPlaylistDraft?>,
    val availablePlaylists: MutableState<AvailableYoutubePlaylistsUi?>,
    val youtubePlaylist: MutableState<YoutubePlaylist?>,
    val youtubeInfo: MutableState<YoutubeInfoUiState?>,
    val cacheLimitDialog: MutableState<YoutubeCacheLimitDialog?>,
    val transferRequest: MutableState<YoutubeTransferRequest?>,
    val cacheLimitDialog2: MutableState<YoutubeCacheLimitDialog?>,
    val youtubeInfo2: MutableState<YoutubeInfoUiState?>,
    val playlistEditor: MutableState<YoutubePlaylistEditor?>,
    val playlistEditor2: MutableState<YoutubePlaylistEditor?>,
    val browserImportDraft: MutableState<BrowserMusicImportDraft?>,
    val browserImportUi: MutableState<BrowserMusicImportUiState?>,
    val browserImportUiState: State<BrowserMusicImportUiState?>,
    val browserDiagnostic: MutableState<BrowserImportDiagnostic?>,
    val browserDiagnostic2: MutableState<BrowserImportDiagnostic?>,
    val browserDiagnostic3: MutableState<BrowserImportDiagnostic?>,
    val youtubeImportDiagnostic: MutableState<YoutubeImportDiagnostic?>,
    val batchDiagnostic: MutableState<YoutubePlaylistBatchDiagnostic?>,
    val batchDiagnostic2: MutableState<YoutubePlaylistBatchDiagnostic?>,
    val batchDiagnostic3: MutableState<YoutubePlaylistBatchDiagnostic?>,
    val onEdit: (YoutubePlaylist?) -> Unit,
    val availablePlaylists2: MutableState<AvailableYoutubePlaylistsUi?>,
    val onDelete: (YoutubePlaylist?) -> Unit,
    val youtubePlaylist2: MutableState<YoutubePlaylist?>,
    val savedItem: MutableState<SavedItem?>,
    val onConfirm: (BrowserImportMode?, BrowserImportPolicy?, Boolean) -> Unit,
    val transferState: State<YoutubeTransferState?>,
    val transferState2: State<YoutubeTransferState?>,
    val pauseRequest: MutableState<YoutubeTransferPauseRequest?>,
    val transferState3: MutableState<YoutubeTransferState?>,
    val onDismiss: (Int?) -> Unit,
    val scrollIndex2: MutableIntState,
    val stringSet: State<Set<String?>>,
    val stringSet2: State<Set<String?>>,
    val stringSet3: State<Set<String?>>,
    val stringSet4: State<Set<String?>>,
    val textState: MutableState<String?>,
    val stringSet5: State<Set<String?>>,
    val downloadProgress: State<BatchDownloadProgress?>,
    val stringSet6: State<Set<String?>>,
    val stringSet7: State<Set<String?>>,
    val stringSet8: State<Set<String?>>,
    val listState8: LazyListState,
    val stringSet9: State<Set<String?>>,
    val stringSet10: State<Set<String?>>,
    val stringSet11: State<Set<String?>>,
    val stringSet12: State<Set<String?>>,
    val stringSet13: State<Set<String?>>,
    val lyricsProgress: State<BatchLyricsProgress?>,
    val stringSet14: State<Set<String?>>,
    val textState2: MutableState<String?>,
    val stringSet15: State<Set<String?>>,
    val stringSet16: State<Set<String?>>,
    val stringSet17: State<Set<String?>>,
    val stringSet18: State<Set<String?>>,
    val batchOperation: MutableState<BatchOperation?>,
    val textState3: MutableState<String?>,
    val onSelect: (Int?) -> Unit,
    val playlistPage: MutableState<PlaylistPage?>,
    val items2: List<PlaylistPage?>
) : Function2<Composer, Int, Unit> {

    // Runs each time the composer executes this content, including every recomposition. Because
    // every field is a val fixed at construction, each call passes the same references, so
    // anything that differs between calls must come from inside the State and MutableState
    // holders. For example, if showMenu held false on the first call and a click later sets it to
    // true, the next call passes the same showMenu holder and the body reads true from it. This
    // method never reads a .value itself, so Compose only records those state reads inside the
    // body function, not here. The changed mask comes from the composer and is passed through
    // untouched.
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments must follow the body function's parameter order exactly, with composer and
        // changed last as Compose expects. Many neighbours share a type, such as the LazyListState
        // fields, the LazyGridState fields, the State<Set<String?>> fields and the
        // MutableState<Boolean> flags, so swapping two of them still compiles but hands the wrong
        // scroll position or flag to the wrong screen. For example, passing listState2 where
        // listState belongs would type-check, yet the wrong list would scroll. Nullable values
        // such as controller, detailPage, detailPage3 and shelf are passed without checks, so
        // handling null is left to the body. Since only references are stored, writes the body
        // makes to a MutableState such as pendingItem or refreshing land in the same holder the
        // creator of this object kept, and both sides see the new value.
        `BitChordApp_o3XDK20$lambda$431$11$0$2$3`(
            route, playerState, viewModel, listState, scope, onBack, controller, context, query, onQueryChange,
            contentPadding, shelfListState, gridState, onItemClick, onItemLongClick, gridState2, onPlay,
            replayState, onReplay, isSheetOpen, onSearch, title, showMenu, showDialog, listState2, navigator,
            pendingItem, pendingSelection, threshold, refreshing, onRefresh, detailPage, albumMap, onOpenAlbum,
            onOpenArtist, detailPage2, onSongClick, onPlaylistClick, items, detailPage3, listState3, shelf,
            onShelfItemClick, sortMenuOpen, sort, destination, onDestination, isLoggedIn, uiState, listState4,
            pullState, isRefreshing, expanded, listState5, pullState2, listState6, subtitle, onAlbumClick,
            onArtistClick, quality, canvasLibrarySummary, listState7, pullState3, songs, selectedSongs,
            canvasGenerationLog, scrollIndex, flagState, canvasStatusEditor, canvasReplaceRecord,
            canvasDiagnosticEditor, canvasCacheSettings, mediaAppInfo, flagState2, flagState3, flagState4,
            flagState5, youtubeAccount, newPlaylistDraft, availablePlaylists, youtubePlaylist, youtubeInfo,
            cacheLimitDialog, transferRequest, cacheLimitDialog2, youtubeInfo2, playlistEditor, playlistEditor2,
            browserImportDraft, browserImportUi, browserImportUiState, browserDiagnostic, browserDiagnostic2,
            browserDiagnostic3, youtubeImportDiagnostic, batchDiagnostic, batchDiagnostic2, batchDiagnostic3,
            onEdit, availablePlaylists2, onDelete, youtubePlaylist2, savedItem, onConfirm, transferState,
            transferState2, pauseRequest, transferState3, onDismiss, scrollIndex2, stringSet, stringSet2,
            stringSet3, stringSet4, textState, stringSet5, downloadProgress, stringSet6, stringSet7, stringSet8,
            listState8, stringSet9, stringSet10, stringSet11, stringSet12, stringSet13, lyricsProgress,
            stringSet14, textState2, stringSet15, stringSet16, stringSet17, stringSet18, batchOperation,
            textState3, onSelect, playlistPage, items2, composer, changed
        )
    }
}
