/*
 * Lays out the detail screen inside a width- and height-bounded box, drawing three layers in
 * order: an optional page background, then either a caller-supplied header or a lazy list, then a
 * selection bar over the top. Every input arrives through the constructor and is stored unchanged.
 * When the box is composed, invoke computes the sizes the list needs from the box constraints and
 * hands them, with the stored values, to the list content. The state holders are kept as holders,
 * so their current values are read only while composing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.music.bitchord.data.canvas.AppleArtistArt
import com.music.bitchord.data.canvas.ArtistSignature
import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.components.libraryGrid
import com.music.bitchord.ui.components.topBarContentPadding
import com.music.bitchord.ui.theme.ArtworkPalette

import java.io.File

// Content of the detail screen's BoxWithConstraints: background, list and folder selection bar.
class DetailScreenKtExternalSyntheticLambda1(
    hasCanvasBackground: Boolean,
    page: DetailPage,
    palette: ArtworkPalette,
    listState: LazyListState,
    header: (@Composable ArtworkPalette.() -> Unit)?,
    contentPadding: PaddingValues,
    appleArtistArtState: MutableState<AppleArtistArt?>,
    extraState: MutableState<ArtistSignature?>,
    canvasArtworkState: MutableState<CanvasArtwork?>,
    songs: List<Song>,
    onItemAction: PlayMode.(Song) -> Unit,
    onSelect: Song.() -> Unit,
    onFolderAction: (DetailPage, List<Song>) -> Unit,
    folder: LocalFolder?,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    showCover: Boolean,
    expandedState: MutableState<Boolean>,
    onExpand: () -> Unit,
    visibleState: MutableState<Boolean>,
    onShare: () -> Unit,
    onOpen: Song.() -> Unit,
    onAddSong: DetailPage.() -> Unit,
    songIndex: Map<String, Int>,
    onRemove: Song.() -> Unit,
    folderState: LocalFolderState?,
    items: List<LocalFolderEntry>,
    suggestions: List<Song>,
    song: Song,
    showQr: Boolean,
    onSuggestion: Song.() -> Unit,
    onReorder: Song.() -> Unit,
    accent: Color,
    headers: List<LocalFolderEntry>,
    extras: Map<String, File>,
    others: List<LocalFolderEntry>,
    onEdit: Song.() -> Unit,
    onDelete: LocalFolderEntry.() -> Unit,
    useCompactLayout: State<Boolean>
) {
    /**
     * Decides whether PageBackground is drawn behind the list; it is also a remember key for the
     * list content.
     */
    val hasCanvasBackground: Boolean
    val page: DetailPage
    val palette: ArtworkPalette
    val listState: LazyListState
    /**
     * When non-null, this replaces the whole lazy list, so songs, folders and suggestions are not
     * shown at all.
     */
    val header: (@Composable ArtworkPalette.() -> Unit)?
    val contentPadding: PaddingValues
    val appleArtistArtState: MutableState<AppleArtistArt?>
    val extraState: MutableState<ArtistSignature?>
    val canvasArtworkState: MutableState<CanvasArtwork?>
    val songs: List<Song>
    val onItemAction: PlayMode.(Song) -> Unit
    val onSelect: Song.() -> Unit
    val onFolderAction: (DetailPage, List<Song>) -> Unit
    /**
     * Both folder and folderState must be non-null before the selection bar can appear.
     */
    val folder: LocalFolder?
    val onBack: () -> Unit
    val onDismiss: () -> Unit
    val title: String
    val showCover: Boolean
    val expandedState: MutableState<Boolean>
    val onExpand: () -> Unit
    val visibleState: MutableState<Boolean>
    val onShare: () -> Unit
    val onOpen: Song.() -> Unit
    val onAddSong: DetailPage.() -> Unit
    val songIndex: Map<String, Int>
    val onRemove: Song.() -> Unit
    val folderState: LocalFolderState?
    val items: List<LocalFolderEntry>
    val suggestions: List<Song>
    val song: Song
    val showQr: Boolean
    val onSuggestion: Song.() -> Unit
    val onReorder: Song.() -> Unit
    val accent: Color
    val headers: List<LocalFolderEntry>
    val extras: Map<String, File>
    val others: List<LocalFolderEntry>
    val onEdit: Song.() -> Unit
    val onDelete: LocalFolderEntry.() -> Unit
    /**
     * Kept as State rather than a Boolean, so reading value in invoke makes this composable
     * recompose when the setting flips.
     */
    val useCompactLayout: State<Boolean>
    /**
     * Copies each argument into the field of the same name, with no checks or defaults.
     */
    init {
        this.hasCanvasBackground = hasCanvasBackground
        this.page = page
        this.palette = palette
        this.listState = listState
        this.header = header
        this.contentPadding = contentPadding
        this.appleArtistArtState = appleArtistArtState
        this.extraState = extraState
        this.canvasArtworkState = canvasArtworkState
        this.songs = songs
        this.onItemAction = onItemAction
        this.onSelect = onSelect
        this.onFolderAction = onFolderAction
        this.folder = folder
        this.onBack = onBack
        this.onDismiss = onDismiss
        this.title = title
        this.showCover = showCover
        this.expandedState = expandedState
        this.onExpand = onExpand
        this.visibleState = visibleState
        this.onShare = onShare
        this.onOpen = onOpen
        this.onAddSong = onAddSong
        this.songIndex = songIndex
        this.onRemove = onRemove
        this.folderState = folderState
        this.items = items
        this.suggestions = suggestions
        this.song = song
        this.showQr = showQr
        this.onSuggestion = onSuggestion
        this.onReorder = onReorder
        this.accent = accent
        this.headers = headers
        this.extras = extras
        this.others = others
        this.onEdit = onEdit
        this.onDelete = onDelete
        this.useCompactLayout = useCompactLayout
    }

    /**
     * Draws the background first, then the header or list, then the selection bar, so each later
     * layer sits above the earlier ones in the box.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Background artwork height is the width scaled up by 1/0.95, capped at 60% of the height;
        // for a 380×800 dp box that is min(400, 480) = 400 dp.
        val maxHeight = (scope.maxWidth / 0.95f).coerceAtMost(scope.maxHeight * 0.6f)
        // Cover size is 76% of the width, capped at half the height; for a 380×800 dp box that is
        // min(288.8, 400) = 288.8 dp.
        val compactCoverSize = (scope.maxWidth * 0.76f).coerceAtMost(scope.maxHeight * 0.5f)
        // Compact layout only when enabled and the box is narrow relative to its height.
        val compact = this.useCompactLayout.value && scope.maxWidth <= scope.maxHeight * 0.62f
        // The grid column count is taken from the width left after subtracting the page gutter on
        // both sides.
        val columns = libraryGrid(scope.maxWidth - PAGE_GUTTER * 2).columns
        if (this.hasCanvasBackground) {
            // matchParentSize exists only in a box scope, which is why it is created through
            // with(scope); it makes the background exactly as large as the box.
            PageBackground(this.page, this.palette, this.canvasArtworkState.value, maxHeight, this.listState, this.appleArtistArtState.value?.heroUrl, with(scope) { Modifier.matchParentSize() })
        }
        if (this.header != null) {
            this.header.invoke(this.palette)
        } else {
            // Only the bottom inset of contentPadding is applied, and the list fills the whole
            // box.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = this.listState,
                contentPadding = PaddingValues(bottom = this.contentPadding.calculateBottomPadding()),
                content = remember(
                    this.hasCanvasBackground, this.page, this.palette, maxHeight, this.appleArtistArtState,
                    this.extraState, compactCoverSize, compact, this.canvasArtworkState, this.songs,
                    this.onItemAction, this.onSelect, this.onFolderAction, this.folder, this.onBack,
                    this.onDismiss, this.title, this.showCover, this.expandedState, this.onExpand,
                    this.visibleState, this.onShare, this.onOpen, this.onAddSong, this.songIndex,
                    this.onRemove, this.folderState, this.items, this.suggestions, columns,
                    this.song, this.showQr, this.onSuggestion, this.onReorder, this.accent,
                    this.headers, this.extras, this.others, this.onEdit, this.onDelete
                ) {
                    // The content is rebuilt only when one of the remember keys above changes; the
                    // state holders are keys by identity, so a change to their value does not
                    // rebuild it. The derived maxHeight, compactCoverSize, compact and columns are
                    // keys too, so resizing the box rebuilds the content. The arguments are
                    // positional and must match that class's constructor order, which differs from
                    // this class's field order.
                    DetailScreenKtExternalSyntheticLambda6(
                        this.showCover, this.page, this.songs, this.hasCanvasBackground, this.folder,
                        this.folderState, this.items, this.suggestions, columns, this.palette,
                        this.song, this.showQr, this.onItemAction, this.onSuggestion, this.onReorder,
                        this.headers, this.others, maxHeight, compactCoverSize, compact,
                        this.onSelect, this.onFolderAction, this.onBack, this.onDismiss, this.title,
                        this.appleArtistArtState, this.extraState, this.canvasArtworkState, this.expandedState, this.onExpand,
                        this.visibleState, this.onShare, this.onOpen, this.onAddSong, this.onRemove,
                        this.songIndex, this.accent, this.extras, this.onEdit, this.onDelete
                    )
                }
            )
        }
        // The bar appears only while at least one id is selected; it is pinned top-centre, below
        // the top bar padding and inside the page gutters.
        if (this.folder != null && this.folderState != null && this.folderState.selectedIds.isNotEmpty()) {
            LocalFolderSelectionBar(
                this.folder, this.folderState, this.songs,
                with(scope) { Modifier.align(Alignment.TopCenter) }.padding(start = PAGE_GUTTER, top = topBarContentPadding(), end = PAGE_GUTTER)
            )
        }
    }
}
