/*
 * Bundles several MainActivity callbacks into one two-argument function whose behaviour is fixed
 * at construction by classId. Secondary constructors and the two create factories place their
 * arguments into eight untyped fields, and invoke casts those fields back for the chosen case.
 * Case 0 and cases 4 and up are composable bodies that take a ComposerImpl as the first argument;
 * case 0 shows the browse menu as a bottom sheet, a held context menu or a popover. Case 1 queues
 * songs, case 2 starts playback from a search result, and case 3 maps a drag to a selected index.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import android.content.Context
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.ModalBottomSheet_dYc4hso
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.media3.session.MediaController
import coil.ImageLoaders
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.SearchSource
import com.music.bitchord.ui.components.BrowseTarget
import com.music.bitchord.ui.components.HeldContextMenuKt
import com.music.bitchord.ui.components.HeldItem
import com.music.bitchord.ui.components.IosMenuKt
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.Haptics
import com.music.bitchord.ui.player.LandscapePlayerKt
import com.music.bitchord.ui.player.PlayerPane
import com.music.bitchord.ui.replay.ReplayCardKt
import com.music.bitchord.ui.screens.ListenTogetherScreenKt
import com.music.bitchord.ui.screens.SearchScreenKt
import com.turboflix.music.R
import dev.chrisbanes.haze.HazeState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import com.music.bitchord.compat.JobKt

/**
 * Shared holder for several two-argument callbacks and composable bodies used by MainActivity;
 * [classId] selects which body [invoke] runs over the captured fields.
 */
internal class MainActivityLambda(
    @JvmField val field0: Any?,
    @JvmField val field1: Any?,
    @JvmField val field2: Any?,
    @JvmField val field3: Any?,
    @JvmField val field4: Any?,
    @JvmField val field6: Any?,
    @JvmField val field7: Any?,
    @JvmField val field5: Any?,
    @JvmField val classId: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Each branch casts fields back to the types its constructor stored, so a value put in the
     * wrong field position only fails here, with a ClassCastException when the function is called
     * rather than when it is built.
     */
    override final fun invoke(p0: Any?, p1: Any?) {
        when (this.classId) {
            0 -> {
                val hazeState = this.field0 as HazeState
                val model = this.field1 as MainViewModel
                val backdrop = this.field2 as SnapshotBackdrop
                val browseTarget = this.field3 as MutableState<*>
                val useBottomSheet = this.field4 as MutableState<*>
                val menuContent = this.field5 as ComposableLambdaImpl
                val heldItem = this.field6 as MutableState<*>
                val anchorBounds = this.field7 as MutableState<*>
                val composer = p0 as ComposerImpl
                val changed = p1 as Int
                // The body runs unless the composer reports that it may skip; when it skips,
                // skipToGroupEnd keeps the UI emitted last time in place.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The sheet shows only when there is a browse target and bottom-sheet mode is
                    // on; for example, a target with useBottomSheet false leaves sheetTarget null,
                    // and the popover below receives that target instead.
                    var sheetTarget = browseTarget.value as BrowseTarget?
                    if (sheetTarget == null || !(useBottomSheet.value as Boolean)) {
                        sheetTarget = null
                    }
                    val empty = Composer.Empty
                    if (sheetTarget == null) {
                        // Separate group keys for the empty branch and the sheet branch keep the
                        // sheet's remembered dismiss callback inside its own group, so remembered
                        // slots read later stay aligned whether or not the sheet is shown.
                        composer.startReplaceGroup(1306456034)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1306456035)
                        // rememberedValue returns Composer.Empty on the first composition, so the
                        // dismiss callback is built once and reused on every recomposition.
                        var onDismissSheet = composer.rememberedValue()
                        if (onDismissSheet === empty) {
                            onDismissSheet = `MainActivityKt$$ExternalSyntheticLambda20`(browseTarget, 9)
                            composer.updateRememberedValue(onDismissSheet)
                        }
                        ModalBottomSheet_dYc4hso(
                            onDismissSheet as Function0<*>, null, null, 0.0f, null,
                            (composer.consume(LocalColorScheme) as ColorScheme).background, 0L, 0.0f,
                            0L, null, null, null,
                            rememberComposableLambda(
                                -345343116,
                                `MainActivityKt$$ExternalSyntheticLambda290`(menuContent, sheetTarget, 0), composer
                            ),
                            composer, 6, 384, 4062
                        )
                        composer.endReplaceGroup()
                    }
                    // Unlike the sheet and the popover, the held context menu is always composed
                    // and receives the raw target and held item, with no filtering done here.
                    val currentTarget = browseTarget.value as BrowseTarget?
                    val currentHeld = heldItem.value as HeldItem?
                    var onDismissHeld = composer.rememberedValue()
                    if (onDismissHeld === empty) {
                        onDismissHeld = `MainActivityKt$$ExternalSyntheticLambda20`(browseTarget, 11)
                        composer.updateRememberedValue(onDismissHeld)
                    }
                    // onSelect captures model, so it is rebuilt whenever a different MainViewModel
                    // instance arrives; the dismiss callbacks capture only state holders and are
                    // built once.
                    val modelChanged = composer.changedInstance(model)
                    var onSelect = composer.rememberedValue()
                    if (modelChanged || onSelect === empty) {
                        onSelect = `MainActivityKt$$ExternalSyntheticLambda55`(model, browseTarget, 1)
                        composer.updateRememberedValue(onSelect)
                    }
                    HeldContextMenuKt.HeldContextMenu(
                        currentTarget, currentHeld, hazeState, onDismissHeld as Function0<*>, onSelect as Function1<*, *>,
                        rememberComposableLambda(
                            -1789111105,
                            `MainActivityKt$$ExternalSyntheticLambda239`(menuContent, 1), composer
                        ),
                        composer, 200072
                    )
                    // The sheet needs useBottomSheet true and the popover needs it false, so at
                    // most one of them gets a non-null target; a held item also blocks the
                    // popover.
                    val candidate = browseTarget.value as BrowseTarget?
                    // The popover only shows when nothing is held and the bottom sheet is not in use
                    val popoverTarget = if (candidate != null && heldItem.value as HeldItem? == null
                        && !(useBottomSheet.value as Boolean)) candidate else null
                    // A null anchorBounds value is passed through as read, alongside a popover
                    // target that may itself be null.
                    val bounds = anchorBounds.value as Rect?
                    var onDismissPopover = composer.rememberedValue()
                    if (onDismissPopover === empty) {
                        onDismissPopover = `MainActivityKt$$ExternalSyntheticLambda20`(browseTarget, 12)
                        composer.updateRememberedValue(onDismissPopover)
                    }
                    IosMenuKt.IosMenuPopover(
                        popoverTarget, bounds, onDismissPopover as Function0<*>, backdrop, hazeState,
                        rememberComposableLambda(
                            -1619228813,
                            `MainActivityKt$$ExternalSyntheticLambda239`(menuContent, 2), composer
                        ),
                        composer, 221576, 0
                    )
                    // The effect is keyed on whether a target exists, so it restarts each time
                    // browseTarget switches between null and non-null, but not when one target
                    // replaces another.
                    val noTarget = browseTarget.value as BrowseTarget? == null
                    var resetEffect = composer.rememberedValue()
                    if (resetEffect === empty) {
                        // The block is remembered once, so every recomposition hands
                        // LaunchedEffect the same block and only the key decides restarts.
                        resetEffect = `MainActivityKt$BitChordApp$30$21$8$1`(browseTarget, heldItem, anchorBounds, useBottomSheet, null, 1)
                        composer.updateRememberedValue(resetEffect)
                    }
                    Updater.LaunchedEffect(composer, noTarget, resetEffect as Function2<*, *, *>)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val scope = this.field0 as CoroutineScope
                val callback = this.field1 as Function0<*>
                val controller = this.field2 as MediaController
                val queueCallback = this.field3 as Function2<*, *, *>
                val sourceCallback = this.field4 as Function1<*, *>
                val context = this.field6 as Context
                val playerState = this.field7 as PlayerState
                val label = this.field5 as String?
                val songs = p0 as List<*>
                // p1 is the append flag; it is forwarded to the queueing coroutine together with
                // label, which may be null.
                val append = p1 as Boolean
                // An empty song list returns without launching anything; otherwise queueing runs
                // in a coroutine on scope, so invoke returns before the songs are handled.
                if (!songs.isEmpty()) {
                    JobKt.`launch$default`(
                        scope, null, null,
                        `MainActivityKt$BitChordApp$queueSongs$1$1$1`(callback, controller, queueCallback, songs,
                            sourceCallback, context, playerState, append, label, null),
                        3
                    )
                }
            }
            2 -> {
                val context = this.field0 as Context
                val searchSource = this.field1 as State<*>
                val scope = this.field2 as CoroutineScope
                val indexState = this.field4 as MutableIntState
                val flagState = this.field3 as MutableState<*>
                val callback = this.field6 as Function0<*>
                val controller = this.field7 as MediaController
                val playerState = this.field5 as PlayerState
                val songs = p0 as List<*>
                val index = p1 as Int
                val source: QueueSource
                // Only SearchSource.ADDONS gets the add-ons queue source; any other value,
                // including null, falls back to the local-music source with id "local:all". Both
                // use PlaybackSourceType.BROWSE.
                if (searchSource.value as SearchSource? == SearchSource.ADDONS) {
                    source = QueueSource(context.getString(R.string.search_source_addons), PlaybackSourceType.BROWSE, "addons:search")
                } else {
                    source = QueueSource(context.getString(R.string.local_music), PlaybackSourceType.BROWSE, "local:all")
                }
                // The songs and the start index come straight from the two invoke arguments, with
                // the queue source chosen above; the trailing false and null are passed as given.
                MainActivityKt.`BitChordApp_o3XDK20$playFrom`(scope, indexState, flagState, callback, controller,
                    playerState, context, songs, index, source, false, null)
            }
            3 -> {
                // Drag handler: turns the accumulated drag into an item index and ticks on each change
                val offset = this.field0 as Ref.FloatRef
                // offset and startIndex are Ref holders shared with whoever built this instance,
                // so the accumulated drag total persists across calls.
                val startIndex = this.field1 as Ref.IntRef
                val haptics = this.field2 as Haptics
                val itemWidth = this.field3 as MutableState<*>
                val maxIndex = this.field4 as MutableState<*>
                val baseIndex = this.field6 as MutableState<*>
                val dragOffset = this.field7 as MutableFloatState
                val selectedIndex = this.field5 as MutableIntState
                // Only p1, the drag delta, is read; p0 is not used in this branch.
                val dragAmount = p1 as Float
                val width = (itemWidth.value as Number).toFloat()
                // Until itemWidth is positive nothing happens: the delta is dropped rather than
                // accumulated, and the division below is never reached with a zero width.
                if (!(width <= 0.0f)) {
                    offset.element += dragAmount
                    // Example: width 100, startIndex 2 and a total offset of -130 give position
                    // 0.7, which lies inside [0, maxIndex]; with baseIndex 2 the visual dragOffset
                    // is 70 - 200 = -130. A total of -300 would give -1, which is clamped to 0.
                    val position = (offset.element / width + startIndex.element)
                        .coerceIn(0.0f, (maxIndex.value as Number).toInt().toFloat())
                    dragOffset.floatValue = position * width - (baseIndex.value as Number).toInt() * width
                    // selectedIndex changes, and a haptic tick plays, only when the rounded
                    // position lands on a different index, so movement within one item produces no
                    // tick.
                    val rounded = ImageLoaders.roundToInt(position)
                    if (rounded != selectedIndex.intValue) {
                        haptics.play(Haptic.Tick)
                        selectedIndex.intValue = rounded
                    }
                }
            }
            4 -> {
                val pane = this.field0 as PlayerPane
                val firstContent = this.field5 as ComposableLambdaImpl
                val secondContent = this.field1 as ComposableLambdaImpl
                val thirdContent = this.field2 as ComposableLambdaImpl
                val fourthContent = this.field3 as ComposableLambdaImpl
                val fifthContent = this.field4 as ComposableLambdaImpl
                val sixthContent = this.field6 as ComposableLambdaImpl
                val modifier = this.field7 as Modifier
                val composer = p0 as ComposerImpl
                // The captured contents are forwarded to LandscapePlayerLayout; p1 is not read,
                // and the changed flags come from a fixed value run through
                // Updater.updateChangedFlags.
                LandscapePlayerKt.LandscapePlayerLayout(pane, firstContent, secondContent, thirdContent, fourthContent,
                    fifthContent, sixthContent, modifier, composer, Updater.updateChangedFlags(1797553))
            }
            5 -> {
                val line1 = this.field0 as String?
                val line2 = this.field1 as String?
                val line3 = this.field2 as String?
                val line4 = this.field3 as String?
                val line5 = this.field4 as String?
                val line6 = this.field6 as String?
                val onClick = this.field7 as Function0<*>
                val modifier = this.field5 as Modifier
                val composer = p0 as ComposerImpl
                // Same forwarding pattern as case 4: the six nullable strings, onClick and
                // modifier go to ReplayCreditCard, with fixed flags instead of p1.
                ReplayCardKt.ReplayCreditCard(line1, line2, line3, line4, line5, line6, onClick, modifier, composer,
                    Updater.updateChangedFlags(12582913))
            }
            6 -> {
                val partyState = this.field0 as ListenTogether.State
                val action1 = this.field1 as Function0<*>
                val action2 = this.field2 as Function0<*>
                val action3 = this.field3 as Function0<*>
                val action4 = this.field4 as Function0<*>
                val handler1 = this.field6 as Function1<*, *>
                val handler2 = this.field7 as Function1<*, *>
                val handler3 = this.field5 as Function1<*, *>
                val composer = p0 as ComposerImpl
                // The party state, four actions and three handlers are forwarded to InAParty in
                // the order they were captured, with fixed changed flags.
                ListenTogetherScreenKt.InAParty(partyState, action1, action2, action3, action4, handler1, handler2,
                    handler3, composer, Updater.updateChangedFlags(385))
            }
            else -> {
                // Every classId other than 0 through 6 lands here, including negative values, and
                // renders SourcesScreen from the captured padding, handlers and actions.
                val padding = this.field0 as PaddingValuesImpl
                val handler1 = this.field1 as Function1<*, *>
                val handler2 = this.field2 as Function1<*, *>
                val handler3 = this.field3 as Function1<*, *>
                val action1 = this.field4 as Function0<*>
                val action2 = this.field6 as Function0<*>
                val action3 = this.field7 as Function0<*>
                val modifier = this.field5 as Modifier
                val composer = p0 as ComposerImpl
                SearchScreenKt.SourcesScreen(padding, handler1, handler2, handler3, action1, action2, action3,
                    modifier, composer, Updater.updateChangedFlags(1797553))
            }
        }
    }

    /**
     * The primary constructor takes field0 to field4, then field6, field7 and field5. This
     * overload stores indexState in field4 and flagState in field3, swapping their parameter order
     * to match the reads in case 2.
     */
    constructor(
        context: Context, searchSource: State<*>, scope: CoroutineScope, indexState: MutableIntState,
        flagState: MutableState<*>, callback: Function0<*>, controller: MediaController, playerState: PlayerState
    ) : this(context, searchSource, scope, flagState, indexState, callback, controller, playerState, 2)

    /**
     * firstContent is stored in field5, so the other contents shift down one slot; the Int
     * parameter is not stored, and classId is always 4.
     */
    constructor(
        pane: PlayerPane, firstContent: ComposableLambdaImpl, secondContent: ComposableLambdaImpl,
        thirdContent: ComposableLambdaImpl, fourthContent: ComposableLambdaImpl, fifthContent: ComposableLambdaImpl,
        sixthContent: ComposableLambdaImpl, modifier: Modifier, ignored: Int
    ) : this(pane, secondContent, thirdContent, fourthContent, fifthContent, sixthContent, modifier, firstContent, 4)

    /**
     * Used by the first create factory: heldItem and anchorBounds go into field6 and field7 and
     * menuContent into field5, matching the reads in case 0.
     */
    constructor(
        hazeState: HazeState, model: MainViewModel, backdrop: SnapshotBackdrop, browseTarget: MutableState<*>,
        useBottomSheet: MutableState<*>, menuContent: ComposableLambdaImpl, heldItem: MutableState<*>,
        anchorBounds: MutableState<*>
    ) : this(hazeState, model, backdrop, browseTarget, useBottomSheet, heldItem, anchorBounds, menuContent, 0)

    /**
     * General form: the function argument is stored as field7, and the Int before classId is not
     * stored.
     */
    constructor(
        field0: Any?, field1: Any?, field2: Any?, field3: Any?, field4: Any?, field6: Any?,
        function: Function<*>, field5: Any?, ignored: Int, classId: Int
    ) : this(field0, field1, field2, field3, field4, field6, function, field5, classId)

    companion object {
        // Builds the case 0 menu body through the eight-argument constructor above.
        @JvmStatic
        fun create(
            hazeState: HazeState, model: MainViewModel, backdrop: SnapshotBackdrop, browseTarget: MutableState<*>,
            useBottomSheet: MutableState<*>, menuContent: ComposableLambdaImpl, heldItem: MutableState<*>,
            anchorBounds: MutableState<*>
        ): MainActivityLambda =
            MainActivityLambda(hazeState, model, backdrop, browseTarget, useBottomSheet, menuContent, heldItem, anchorBounds)

        // Builds the case 1 queueing callback by calling the primary constructor directly, so
        // context goes to field6, playerState to field7 and label to field5.
        @JvmStatic
        fun create(
            scope: CoroutineScope, callback: Function0<*>, controller: MediaController, queueCallback: Function2<*, *, *>,
            sourceCallback: Function1<*, *>, context: Context, playerState: PlayerState, label: String?
        ): MainActivityLambda =
            MainActivityLambda(scope, callback, controller, queueCallback, sourceCallback, context, playerState, label, 1)
    }
}
