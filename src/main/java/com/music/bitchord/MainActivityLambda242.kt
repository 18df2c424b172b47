/*
 * Bundles many UI event handlers into one no-argument callback class. Each instance holds five
 * untyped captured values plus a classId, and invoke switches on classId to cast those values back
 * to their real types and run one handler. The secondary constructors fix the classId or reorder
 * their arguments into the first to fifth slots, so the slot a branch reads must match the slot
 * its constructor writes. Most branches update Compose state and then call captured callbacks or
 * launch a suspend block on a captured CoroutineScope. Branch 9 returns a Float instead of Unit.
 */
package com.music.bitchord

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

import coil3.`RealImageLoader$execute$result$1`

import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.ServerUrlValidationResult
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.data.settings.SongSort
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.download.DownloadsRun
import com.music.bitchord.ui.LyricsProviderState
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.MainViewModelSetLike
import com.music.bitchord.ui.components.BrowseTarget
import com.music.bitchord.ui.components.HeldItem
import com.music.bitchord.ui.components.HoldCapture
import com.music.bitchord.ui.components.LongPressOrigin
import com.music.bitchord.ui.components.SourceDragAutoScroll
import com.music.bitchord.ui.screens.sortedForDetail
import com.music.bitchord.ui.screens.toMessageRes

import com.my.kizzy.gateway.`DiscordWebSocket$onSessionReady$1`

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared no-argument callback; [classId] selects which handler runs and
 * how the five captured values are interpreted.
 */
class MainActivityLambda242(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val classId: Int,
) : () -> Any? {

    /**
     * Builds the server-URL handler (classId 13). The context moves to slot fifth, and scope,
     * serverUrl, message and busy fill first through fourth, matching the casts in branch 13.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        serverUrl: MutableState<*>,
        message: MutableState<*>,
        busy: MutableState<*>,
    ) : this(scope, serverUrl, message, busy, context, 13)

    /**
     * Builds the song-target handler (classId 1), storing model first, selection second, song
     * third and the two targets fourth and fifth, which is the order branch 1 reads them in.
     */
    constructor(
        song: Song,
        model: MainViewModel,
        selection: MutableState<*>,
        localSongTarget: MutableState<*>,
        playlistSongTarget: MutableState<*>,
    ) : this(model, selection, song, localSongTarget, playlistSongTarget, 1)

    /**
     * Lets callers pass the third value before the second: the MutableState given in the third
     * parameter position lands in slot second, so argument order here differs from slot order.
     */
    constructor(
        first: Any?,
        third: Any?,
        second: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        classId: Int,
    ) : this(first, second, third, fourth, fifth, classId)

    /**
     * Same reordering as the previous constructor, for handlers whose fourth and fifth values are
     * functions: the MutableState that comes last in the list is stored in slot second.
     */
    constructor(
        first: Any?,
        third: Any?,
        fourth: Function<*>,
        fifth: Function0<*>,
        second: MutableState<*>,
        classId: Int,
    ) : this(first, second, third, fourth, fifth, classId)

    /**
     * Builds the bitmap handler (classId 10) with summary in slot third, status in fourth and
     * context in fifth.
     */
    constructor(
        scope: CoroutineScope,
        bitmapState: MutableState<*>,
        context: Context,
        summary: ReplaySummary,
        status: MutableState<*>,
    ) : this(scope, bitmapState, summary, status, context, 10)

    /**
     * Builds the handler for classId 12, with onDone in slot fourth and context in fifth, as
     * branch 12 expects.
     */
    constructor(
        scope: CoroutineScope,
        busy: MutableState<*>,
        message: MutableState<*>,
        context: Context,
        onDone: Function0<*>,
    ) : this(scope, busy, message, onDone, context, 12)

    /**
     * A classId paired with slot values of the wrong class throws ClassCastException when invoked,
     * not when the instance is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val scope = first as CoroutineScope
                val selection = second as MutableState<Any?>
                val song = third as Song
                val clipboard = fourth as ClipboardManager
                val context = fifth as Context
                // The selection is cleared at once, before the DownloadsRun block built from song,
                // clipboard and context is launched, so the UI drops it even though the launched
                // work runs later.
                selection.value = null
                scope.launch(
                    block = DownloadsRun(song, clipboard, context, null, 1) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            1 -> {
                val song = third as Song
                val model = first as MainViewModel
                val selection = second as MutableState<Any?>
                val localSongTarget = fourth as MutableState<Any?>
                val playlistSongTarget = fifth as MutableState<Any?>
                selection.value = null
                val localUri = song.localUri
                val videoId = song.videoId
                if (localUri != null && (videoId.startsWith("content://") || videoId.startsWith("file://"))) {
                    localSongTarget.value = song
                } else {
                    // Playlists are loaded only on this path, and before playlistSongTarget is
                    // set; the local path never loads them.
                    model.loadPlaylists()
                    playlistSongTarget.value = song
                }
                return Unit
            }
            2 -> {
                val onBrowse = first as Function1<Any?, Any?>
                val page = second as DetailPage
                val songs = third as List<Song>
                val sort = fourth as SongSort
                val resolveId = fifth as Function1<Any?, Any?>
                // Album tracks without their own album name take the album's title.
                val displayed = songs.sortedForDetail(sort).map { song ->
                    if (page.type == BrowseType.ALBUM) {
                        // For example, on an ALBUM page titled "Blue", a track with a null
                        // albumName shows "Blue" while a named track keeps its own name. Other
                        // page types pass songs through unchanged. Sorting by sort happens before
                        // this mapping, so the order is unaffected.
                        song.copy(albumName = song.albumName ?: page.title)
                    } else {
                        song
                    }
                }
                // resolveId receives the page's browseId, and its result is cast to String?, so it
                // may be null. That value becomes the last BrowseTarget argument.
                val resolved = resolveId(page.browseId) as String?
                onBrowse(
                    BrowseTarget(
                        page.browseId,
                        page.title,
                        page.subtitle,
                        page.thumbnailUrl,
                        page.type,
                        displayed,
                        resolved,
                    )
                )
                return Unit
            }
            3 -> {
                val capture = first as HoldCapture
                val onLongClick = second as Function0<Any?>
                val density = third as Density
                val padding = fourth as PaddingValues
                val direction = fifth as LayoutDirection
                // Only attached coordinates give a window position. When the node is detached, no
                // hold is recorded, but onLongClick still runs.
                val attached = capture.coordinates?.takeIf { it.isAttached }
                if (attached != null) {
                    // The bounds are in window coordinates: the node's top-left corner mapped into
                    // the window, plus its size in pixels.
                    val bounds = Rect(attached.localToWindow(Offset.Zero), attached.size.toSize())
                    // The padding is resolved for the layout direction, so in right-to-left
                    // layouts the start padding becomes the right padding. Density then converts
                    // it from Dp to pixels.
                    capture.trimLeft = with(density) { padding.calculateLeftPadding(direction).toPx() }
                    capture.trimRight = with(density) { padding.calculateRightPadding(direction).toPx() }
                    // Only horizontal padding is trimmed. For example, bounds from 0 to 400 px
                    // with 16 px padding on each side give a held rect from 16 to 384 px, with top
                    // and bottom unchanged.
                    val heldBounds = Rect(
                        bounds.left + capture.trimLeft,
                        bounds.top,
                        bounds.right - capture.trimRight,
                        bounds.bottom,
                    )
                    val item = HeldItem(heldBounds)
                    // LongPressOrigin is shared global state. held, the nanoTime stamp and
                    // capturing are all written here for the same hold.
                    LongPressOrigin.held = item
                    LongPressOrigin.recordedAt = System.nanoTime()
                    LongPressOrigin.capturing = heldBounds
                    capture.pending = item
                    // requests counts captures: each long press with attached coordinates adds
                    // one, even when heldBounds repeats.
                    capture.requests++
                }
                // onLongClick runs last, after the hold state is in place, and it also runs on the
                // detached path.
                onLongClick()
                return Unit
            }
            4 -> {
                val scroll = first as SourceDragAutoScroll
                val onReorder = third as Function1<Any?, Any?>
                val dragged = second as MutableState<Any?>
                val dragOffset = fourth as MutableState<Float>
                val order = fifth as State<List<*>>
                // Ends a drag: clears the dragged item, zeroes its offset and stops
                // auto-scrolling, all before the final order is handed on.
                dragged.value = null
                dragOffset.value = 0.0f
                scroll.setSpeed(0.0f)
                // order.value is read after the drag state is reset, so onReorder gets the list as
                // it stands at drag end.
                onReorder(order.value)
                return Unit
            }
            5 -> {
                // Same drag reset as branch 4, but here the captured reordered list is written
                // into the order state instead of being passed to a callback.
                val scroll = first as SourceDragAutoScroll
                val reordered = third as List<*>
                val dragged = second as MutableState<Any?>
                val dragOffset = fourth as MutableState<Float>
                val order = fifth as MutableState<Any?>
                dragged.value = null
                dragOffset.value = 0.0f
                scroll.setSpeed(0.0f)
                order.value = reordered
                return Unit
            }
            6 -> {
                val primaryIds = first as Set<Any?>
                val onPrimary = second as Function1<Any?, Any?>
                val playlists = third as List<UserPlaylist>
                val secondaryIds = fourth as Set<Any?>
                val onSecondary = fifth as Function1<Any?, Any?>
                // Each callback runs only for a non-empty id set. A playlist whose id is in both
                // sets goes to both callbacks, and playlists matching no id are dropped. For
                // example, sets {A} and {} call only onPrimary, with playlist A.
                if (primaryIds.isNotEmpty()) {
                    onPrimary(playlists.filter { primaryIds.contains(it.playlistId) })
                }
                if (secondaryIds.isNotEmpty()) {
                    onSecondary(playlists.filter { secondaryIds.contains(it.playlistId) })
                }
                return Unit
            }
            7 -> {
                val providerStates = first as Map<Any?, Any?>
                val source = third as LyricsSource
                val onSelect = fourth as Function1<Any?, Any?>
                val onFound = fifth as Function0<Any?>
                val selectedSource = second as MutableState<Any?>
                // The FOUND check reads the map before the selection changes and before onSelect
                // runs. A source missing from the map gives null and counts as not found.
                val wasFound = providerStates[source] == LyricsProviderState.FOUND
                selectedSource.value = source
                onSelect(source)
                if (wasFound) {
                    onFound()
                }
                return Unit
            }
            8 -> {
                val fraction = first as MutableFloatState
                val onOpen = third as Function0<Any?>
                val isOpen = second as MutableState<Boolean>
                val shouldReset = fourth as MutableState<Boolean>
                val wasOpened = fifth as MutableState<Boolean>
                // Toggles the open flag. When opening, fraction is forced to 1.0 if shouldReset is
                // set, wasOpened becomes true, and onOpen runs after the flag flips. When closing,
                // only isOpen changes; wasOpened is never cleared here.
                val open = isOpen.value
                if (!open && shouldReset.value) {
                    fraction.floatValue = 1.0f
                }
                if (!open) {
                    wasOpened.value = true
                }
                isOpen.value = !open
                if (!open) {
                    onOpen()
                }
                return Unit
            }
            9 -> {
                val fraction = first as MutableFloatState
                val target = third as State<*>
                val dragging = second as State<Boolean>
                val animating = fourth as State<Boolean>
                val settling = fifth as State<Boolean>
                // Returns the live fraction when not dragging and something is still moving or the
                // fraction is above 0.001; otherwise it returns the target. For example, with no
                // drag, animation or settling, a fraction of 0.0005 returns the target, while 0.5
                // returns 0.5. During a drag the target is always returned.
                return if (!dragging.value &&
                    (animating.value || settling.value || fraction.floatValue > 0.001f)
                ) {
                    fraction.floatValue
                } else {
                    (target.value as Number).toFloat()
                }
            }
            10 -> {
                val scope = first as CoroutineScope
                val bitmapState = second as State<Bitmap?>
                val context = fifth as Context
                val summary = third as ReplaySummary
                val status = fourth as MutableState<Any?>
                val bitmap = bitmapState.value
                // With no bitmap yet, nothing is launched and status stays as it is.
                if (bitmap != null) {
                    scope.launch(
                        block = `RealImageLoader$execute$result$1`(context, bitmap, summary, status, null, 26)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }
            11 -> {
                val key = first as String
                val text = third as String
                val onSave = fourth as Function2<Any?, Any?, Any?>
                val onDone = fifth as Function0<Any?>
                (second as MutableState<Any?>).value = null
                // Blank text is saved as null: "  " calls onSave(key, null), while "a" is saved as
                // "a". The state in slot second is cleared first, and onDone runs after saving.
                onSave(key, if (!text.isBlank()) text else null)
                onDone()
                return Unit
            }
            12 -> {
                val scope = first as CoroutineScope
                val busy = second as MutableState<Boolean>
                val message = third as MutableState<Any?>
                val context = fifth as Context
                val onDone = fourth as Function0<Any?>
                // busy and message change before the launch, so they update at once. The launched
                // block receives context, onDone and busy, but not message.
                busy.value = true
                message.value = null
                scope.launch(
                    block = `DiscordWebSocket$onSessionReady$1`(context, onDone, busy, null, 11)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            13 -> {
                val context = fifth as Context
                val scope = first as CoroutineScope
                val serverUrl = second as State<String>
                val message = third as MutableState<Any?>
                val busy = fourth as MutableState<Boolean>
                // parseAndNormalizeServerUrl validates the field text. Only a Valid result starts
                // work, and the launched block receives that result rather than the raw text.
                when (val result = ListenTogether.parseAndNormalizeServerUrl(serverUrl.value)) {
                    is ServerUrlValidationResult.Invalid -> {
                        // An invalid URL shows its localized error as a Pair whose second value is
                        // false. busy is left as it was and nothing is launched.
                        message.value = Pair(context.getString(result.error.toMessageRes()), false)
                    }
                    is ServerUrlValidationResult.Valid -> {
                        // As in branch 12, busy is set and the old message cleared before the
                        // launch.
                        busy.value = true
                        message.value = null
                        scope.launch(
                            block = MainViewModelSetLike(result, context, message, busy, null, 11)
                                as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                return Unit
            }
            14 -> {
                val onReorder = first as Function1<Any?, Any?>
                val dragged = second as MutableState<Any?>
                val offsetX = third as MutableFloatState
                val offsetY = fourth as MutableFloatState
                val order = fifth as State<List<*>>
                // Two-axis version of branch 4: it clears the dragged item and both offsets, then
                // hands the current order to onReorder. There is no auto-scroll here.
                dragged.value = null
                offsetX.floatValue = 0.0f
                offsetY.floatValue = 0.0f
                onReorder(order.value)
                return Unit
            }
            else -> {
                // Fallback for any other classId. It resets the drag like branch 14 but stores the
                // captured list into order. first must be an ArrayList, not just any List.
                val reordered = first as ArrayList<*>
                val dragged = second as MutableState<Any?>
                val offsetX = third as MutableFloatState
                val offsetY = fourth as MutableFloatState
                val order = fifth as MutableState<Any?>
                dragged.value = null
                offsetX.floatValue = 0.0f
                offsetY.floatValue = 0.0f
                order.value = reordered
                return Unit
            }
        }
    }
}
