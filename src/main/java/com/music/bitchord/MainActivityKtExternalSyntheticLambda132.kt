@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Packs several unrelated two-argument callbacks into one class. Each constructor stores up to six
 * captured values in shared slots and sets `$r8$classId`, and invoke switches on that id, casts
 * the slots back and runs the matching body. Id 0 bumps a play-request counter, clears a pending
 * value and launches a playback coroutine for a song and a queue source. Ids 1 to 4 render
 * composables using the composer passed as the first argument. Any other id handles one drag step
 * of reordering a list of sources. Each constructor writes its values into the slots in its own
 * order, so each branch of invoke must read the slots in the layout its constructor wrote.
 */
package com.music.bitchord

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.media3.session.MediaController

import coil3.`RealImageLoader$execute$result$1`

import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.LibraryViewType
import com.music.bitchord.data.settings.LocalMusicSort
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.ui.player.AudioOutputSheet
import com.music.bitchord.ui.player.LyricsProviderSheet
import com.music.bitchord.ui.screens.SettingsSheetKtExternalSyntheticLambda72
import com.music.bitchord.ui.screens.TopReleaseCard
import com.music.bitchord.ui.theme.ArtworkPalette

import dev.chrisbanes.haze.HazeState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda132 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch that invoke runs. Constructors either fix it to 0 or 5 or take it from
     * the caller, and any id outside 0 to 4 falls into the drag-reorder branch.
     */
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$2`: Any?
    @JvmField val `f$0`: Any?
    @JvmField val `f$3`: Any?
    @JvmField val `f$4`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$5`: Any?

    constructor(
        sectionHeights: MutableState<*>,
        sources: MutableState<*>,
        draggedSource: SourceConfig,
        dragOffset: MutableFloatState,
        dragStartIndex: MutableIntState,
        baseOffset: MutableFloatState,
    ) {
        // Id 5 has no case of its own, so invoke reaches the drag branch through else, and the
        // slot order here must match the casts there.
        `$r8$classId` = 5
        `f$2` = sectionHeights
        `f$0` = sources
        `f$3` = draggedSource
        `f$4` = dragOffset
        `f$1` = dragStartIndex
        `f$5` = baseOffset
    }

    constructor(
        hazeState: HazeState,
        value: Enum<*>,
        extra: Any?,
        onSelect: Function1<*, *>,
        onDismiss: Function0<*>,
        last: Any?,
        changed: Int,
        id: Int,
    ) {
        // The caller-supplied id picks the frosted menu (1), the audio output sheet (2) or the
        // lyrics provider sheet (3). changed is accepted but not stored, because each branch
        // passes its own fixed flags. Each branch decides the role of a slot: branch 2, for
        // example, treats f$2 as its selection callback and f$4 as its settings callback.
        `$r8$classId` = id
        `f$0` = hazeState
        `f$1` = value
        `f$2` = extra
        `f$4` = onSelect
        `f$3` = onDismiss
        `f$5` = last
    }

    constructor(
        first: Any?,
        second: Any?,
        primaryAction: Function0<*>,
        secondaryAction: Function0<*>,
        fifth: Any?,
        sixth: Any?,
        changed: Int,
        id: Int,
    ) {
        // Used for id 4, where f$3 is read as the open action and f$2 as the play action, and the
        // fifth argument must be a Boolean or the cast in invoke throws.
        `$r8$classId` = id
        `f$0` = first
        `f$1` = second
        `f$3` = primaryAction
        `f$2` = secondaryAction
        `f$4` = fifth
        `f$5` = sixth
    }

    constructor(
        scope: CoroutineScope,
        playRequestCounter: MutableIntState,
        pendingState: MutableState<*>,
        isBusy: Function0<*>,
        controller: MediaController?,
        playerState: PlayerState?,
    ) {
        // Id 0 is the only composable-free branch that takes both arguments as data, a Song and a
        // QueueSource.
        `$r8$classId` = 0
        `f$0` = scope
        `f$1` = playRequestCounter
        `f$2` = pendingState
        `f$3` = isBusy
        `f$4` = controller
        `f$5` = playerState
    }

    /**
     * Depending on the branch, o is the song, the composer or the pointer change. o1 is the queue
     * source in branch 0 and the drag delta in the drag branch, and the composable branches ignore
     * it. Every branch returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val scope = `f$0` as CoroutineScope
                val playRequestCounter = `f$1` as MutableIntState
                val pendingState = `f$2` as MutableState<Any?>
                val isBusy = `f$3` as Function0<*>
                val controller = `f$4` as MediaController?
                val playerState = `f$5` as PlayerState?
                val song = o as Song
                val source = o1 as QueueSource
                // Each play request bumps the shared counter, the same counter that branch 0 of
                // the one-argument callback increments and reads as a request id.
                playRequestCounter.intValue = playRequestCounter.intValue + 1
                pendingState.value = null
                // The job runs on the captured scope and receives isBusy, controller, playerState,
                // song and source, and invoke returns without waiting for it.
                scope.launch(
                    block = `RealImageLoader$execute$result$1`(isBusy, controller, playerState, song, source, null, 9)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }

            1 -> {
                val hazeState = `f$0` as HazeState
                val sort = `f$1` as LocalMusicSort
                val viewType = `f$2` as LibraryViewType
                val onSortSelected = `f$4` as (LocalMusicSort) -> Unit
                val onDismiss = `f$3` as () -> Unit
                val onAction = `f$5` as () -> Unit
                val composer = o as ComposerImpl
                // Each composable branch passes a fixed constant through
                // Updater.updateChangedFlags instead of the changed value the constructor
                // received.
                FrostedFolderMenu(hazeState, sort, viewType, onSortSelected, onDismiss, onAction, composer, Updater.updateChangedFlags(196615))
                return Unit
            }

            2 -> {
                val hazeState = `f$0` as HazeState
                val outputName = `f$1` as String
                val onDismiss = `f$3` as () -> Unit
                val onSelect = `f$2` as () -> Unit
                val onOpenSettings = `f$4` as () -> Unit
                val modifier = `f$5` as Modifier
                val composer = o as ComposerImpl
                AudioOutputSheet(
                    hazeState,
                    outputName,
                    onDismiss,
                    onSelect,
                    onOpenSettings,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(28039)
                )
                return Unit
            }

            3 -> {
                val hazeState = `f$0` as HazeState
                val selectedSource = `f$1` as LyricsSource
                // The map is cast only to Map<*, *>, so its key and value types are left to the
                // sheet.
                val sources = `f$2` as Map<*, *>
                val onSelect = `f$4` as Function1<Any?, Unit>
                val onDismiss = `f$3` as () -> Unit
                val modifier = `f$5` as Modifier
                val composer = o as ComposerImpl
                LyricsProviderSheet(
                    hazeState,
                    selectedSource,
                    sources,
                    onSelect,
                    onDismiss,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(24583)
                )
                return Unit
            }

            4 -> {
                val item = `f$0` as ShelfItem
                val palette = `f$1` as ArtworkPalette
                val onOpen = `f$3` as () -> Unit
                val onPlay = `f$2` as () -> Unit
                val highlighted = `f$4` as Boolean
                val onMenu = `f$5` as () -> Unit
                val composer = o as ComposerImpl
                TopReleaseCard(item, palette, onOpen, onPlay, highlighted, onMenu, composer, Updater.updateChangedFlags(1))
                return Unit
            }

            else -> {
                // Each call handles one pointer move. It clamps the dragged row's accumulated
                // offset, then swaps the row with its neighbours while the offset passes 60% of a
                // neighbour's height. baseOffset tracks the distance already absorbed by swaps.
                val sectionHeights = `f$2` as MutableState<Map<*, *>>
                val sources = `f$0` as MutableState<List<SourceConfig>>
                val draggedSource = `f$3` as SourceConfig
                val dragOffset = `f$4` as MutableFloatState
                val dragStartIndex = `f$1` as MutableIntState
                val baseOffset = `f$5` as MutableFloatState
                val change = o as PointerInputChange
                val dragAmount = o1 as Offset

                // Consuming the change stops other pointer handlers from also acting on this move.
                change.consume()
                // Looks up the measured height of a source row by its id.
                val heightLookup = SettingsSheetKtExternalSyntheticLambda72(sectionHeights, 2)
                // Rows are matched by id, not position. If the dragged source is no longer in the
                // list, the index is -1 and nothing moves.
                var indexCurrent = sources.value.indexOfFirst { it.id == draggedSource.id }
                // Without measured heights there are no bounds to clamp against, so moves are
                // ignored until heights exist.
                if (indexCurrent >= 0 && sectionHeights.value.isNotEmpty()) {
                    val others = sources.value.filter { it.id != draggedSource.id }
                    // dragAmount is the change since the last event, so it is added to the running
                    // offset, and only its vertical part is used.
                    val targetOffset = dragAmount.y + dragOffset.floatValue
                    // The dragged row may move at most past all rows above or below its start position.
                    val minOffset = -others.take(dragStartIndex.intValue)
                        .sumOf { (heightLookup(it.id) as Number).toFloat().toDouble() }.toFloat()
                    // Example: if the other rows have heights 50, 60 and 70 and dragStartIndex is
                    // 1, then minOffset is -50 and maxOffset is 130. A row that started second can
                    // travel up one row or down two.
                    val maxOffset = others.drop(dragStartIndex.intValue)
                        .sumOf { (heightLookup(it.id) as Number).toFloat().toDouble() }.toFloat()
                    // The bounds come from the start index, not the current index, because
                    // dragOffset is measured from where the drag began.
                    dragOffset.floatValue = targetOffset.coerceIn(minOffset, maxOffset)

                    // Swap with neighbours while the drag passes 60% of their height.
                    while (true) {
                        // delta is how far the row sits beyond the position reached through
                        // earlier swaps.
                        val delta = dragOffset.floatValue - baseOffset.floatValue
                        val nextHeight = sources.value.getOrNull(indexCurrent + 1)
                            ?.let { (heightLookup(it.id) as Number).toFloat() }
                        val prevHeight = sources.value.getOrNull(indexCurrent - 1)
                            ?.let { (heightLookup(it.id) as Number).toFloat() }

                        // Example: with a 100-px row below and baseOffset 0, a delta of 61 exceeds
                        // 60 and swaps the rows. baseOffset then becomes 100, delta becomes -39,
                        // and the loop checks again. A neighbour with zero height is never swapped
                        // past.
                        if (nextHeight != null && nextHeight > 0f && delta > nextHeight * 0.6f) {
                            // The list is replaced with a reordered copy instead of being mutated
                            // in place, so the state holder receives a new value.
                            sources.value = sources.value.toMutableList().apply { add(indexCurrent + 1, removeAt(indexCurrent)) }
                            baseOffset.floatValue = nextHeight + baseOffset.floatValue
                            indexCurrent += 1
                            // Loops again, because one large move can pass several rows in a
                            // single event.
                            continue
                        }
                        // The loop ends once no neighbour is crossed: this exits when the previous
                        // row is missing, has zero height, or has not been passed far enough.
                        if (prevHeight == null || !(prevHeight > 0f) || !(delta < -prevHeight * 0.6f)) {
                            return Unit
                        }
                        sources.value = sources.value.toMutableList().apply { add(indexCurrent - 1, removeAt(indexCurrent)) }
                        // Moving up subtracts the passed row's height, mirroring the downward
                        // case.
                        baseOffset.floatValue = baseOffset.floatValue - prevHeight
                        indexCurrent -= 1
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Builds the id 0 play-request callback, taking the same arguments in the same order as the
     * matching constructor.
     */
    companion object {
        @JvmStatic
        fun create(
            scope: CoroutineScope,
            playRequestCounter: MutableIntState,
            pendingState: MutableState<*>,
            isBusy: Function0<*>,
            controller: MediaController?,
            playerState: PlayerState?,
        ): MainActivityKtExternalSyntheticLambda132 =
            MainActivityKtExternalSyntheticLambda132(scope, playRequestCounter, pendingState, isBusy, controller, playerState)
    }
}
