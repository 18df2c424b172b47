/*
 * Runs one of nine Compose bodies from a single Function3, chosen by `$r8$classId`: the Spotify
 * export action, an audio-output list, a landscape player layout, a lyrics-provider list, a
 * full-screen overlay with song title and corner controls, a detail-page action row, a top release
 * card, and two library grids. Each constructor stores up to six captured values in the slots
 * f$0–f$5 and sets the id, and each branch of invoke casts those slots back to the types it needs,
 * so a constructor's slot layout must match the branch it feeds. Composable branches read p2 as
 * the composer and p3 as the changed flags. They emit layout nodes by hand and cache callbacks
 * with rememberedValue checked against Composer.Empty. invoke always returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.music.bitchord

import com.music.bitchord.compat.`copy_wmQWz5c$default`
import com.music.bitchord.compat.getMaxWidth_D9Ej5fM
import com.music.bitchord.compat.spacedBy_0680j_4
import android.content.Context
import androidx.collection.internal.Lock
import com.music.bitchord.compat.AnimatedContentKt
import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$End$1`
import com.music.bitchord.compat.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import com.music.bitchord.compat.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import com.music.bitchord.compat.RowKt
import com.music.bitchord.compat.SizeKt
import com.music.bitchord.compat.InlineClassHelperKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.music.bitchord.compat.RoundedCornerShapeKt
import com.music.bitchord.compat.TextKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.ColorKt
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.music.bitchord.compat.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.music.bitchord.compat.DrawableUtils
import coil3.svg.`SvgDecoder$$ExternalSyntheticLambda0`
import com.music.bitchord.compat.UtilsKt
import com.google.common.base.Ascii
import com.music.bitchord.data.canvas.AppleArtistArt
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.LibraryState
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.LyricsProviderState
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.FrostedTopBarKt
import com.music.bitchord.ui.components.`MenuAnchorKt$menuAnchor$2$1`
import com.music.bitchord.ui.festive.`GoldenLogoKt$$ExternalSyntheticLambda2`
import com.music.bitchord.ui.icons.`SfIcons$$ExternalSyntheticLambda9`
import com.music.bitchord.ui.player.AudioOutputDevice
import com.music.bitchord.ui.player.CastUi
import com.music.bitchord.ui.player.LandscapePlayerKt
import com.music.bitchord.ui.player.`LandscapePlayerKt$$ExternalSyntheticLambda5`
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.player.NowPlayingScreenKt
import com.music.bitchord.ui.player.PlayerChromeKt
import com.music.bitchord.ui.player.PlayerPane
import com.music.bitchord.ui.player.WatchOutputUi
import com.music.bitchord.ui.screens.DetailScreenKt
import com.music.bitchord.ui.screens.`DetailScreenKt$$ExternalSyntheticLambda23`
import com.music.bitchord.ui.screens.`DetailScreenKt$$ExternalSyntheticLambda34`
import com.music.bitchord.ui.screens.`DetailScreenKt$$ExternalSyntheticLambda35`
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

/** Shared lambda body; `$r8$classId` selects which of the bundled bodies an instance runs. */
@Suppress("UNCHECKED_CAST")
internal class `MainActivityKt$$ExternalSyntheticLambda122` : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Branch selector read once per invoke; ids 0 to 7 have their own branches and any other value
     * falls to the final else branch.
     */
    @JvmField val `$r8$classId`: Int
    /**
     * The slots f$0–f$5 hold captured values whose meaning depends on the id. For example, id 7
     * keeps contentPadding in f$1 and gridState in f$2, while the else branch reads gridState from
     * f$1 and contentPadding from f$2.
     */
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?
    @JvmField val `f$0`: Any?
    @JvmField val `f$4`: Any?
    @JvmField val `f$5`: Any?

    constructor(
        contentPadding: PaddingValuesImpl,
        gridState: LazyGridState,
        shelf: HomeShelf,
        onOpen: Function1<*, *>,
        palette: ArtworkPalette,
        onItemAction: Function1<*, *>,
    ) {
        // This constructor always yields id 7, and its slot order matches the casts in branch 7:
        // padding in f$1, grid state in f$2, shelf in f$3, onOpen in f$0, palette in f$4 and item
        // action in f$5.
        `$r8$classId` = 7
        `f$1` = contentPadding
        `f$2` = gridState
        `f$3` = shelf
        `f$0` = onOpen
        `f$4` = palette
        `f$5` = onItemAction
    }

    /**
     * Dispatches on `$r8$classId`. Composable branches treat p1 as the optional BoxWithConstraints
     * scope, p2 as the ComposerImpl and p3 as the Int changed mask. Branch 0 instead takes two
     * Strings and a List. Every branch ends by returning Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier.Companion
        // Composer.Empty is the sentinel rememberedValue returns when a slot holds nothing yet.
        // Every `=== empty` test below means this is the first composition of that slot.
        val empty = Composer.Companion.Empty
        when (`$r8$classId`) {
            // Stores nothing in the composition. It builds a SpotifyImportAction from the six
            // captured slots on each call and applies it to (p1, p2, p3); its result is discarded,
            // since invoke returns Unit.
            0 -> {
                // The export action of a Spotify playlist: SpotifyImportAction.
                SpotifyImportAction(
                    `f$0` as (String) -> Any?, `f$1` as Context, `f$2` as MainViewModel, `f$3` as State<*>,
                    `f$4` as MutableState<Boolean>, `f$5` as MutableState<Boolean>,
                )(p1 as String, p2 as String, p3 as List<*>)
            }
            // Audio-output list. A column spaced by 6 holds one row per device, then a watch row
            // and a cast row when they apply. After the column closes come a spacer, a volume row,
            // a second spacer and the pipeline row.
            1 -> {
                val devices = `f$0` as List<*>
                val onOpenPipeline = `f$1` as Function0<*>
                val onCastClick = `f$2` as Function0<*>
                val selectedDeviceId = `f$4` as String
                val watchOutput = `f$3` as State<*>
                val castUi = `f$5` as State<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // shouldExecute gets whether the masked changed bits differ from 16, plus the
                // lowest bit. For example, changed = 16 gives 16 and 0x11 = 16, so the first
                // argument is false; changed = 17 gives 17, so it is true. When shouldExecute says
                // no, skipToGroupEnd reuses the previous output.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The same 6 dp is used again below for the spacer between VolumeRow and
                    // AudioPipelineRow.
                    val spacing = 6f
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy_0680j_4(spacing), Alignment.Companion.Start, composer, 6,
                    )
                    // Every node emitted below repeats this order: take the measure policy, key
                    // hash, locals and modifier, then create or reuse the node, then apply them.
                    // Each startReusableNode must be matched by composer.endNode().
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    // The composition locals are captured here, before the node exists, so the new
                    // or reused node receives the locals in force at this point of the tree.
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // createNode runs only while inserting new content. On recomposition
                        // useNode takes the existing node instead, and the Updater calls below
                        // then reapply only values that differ.
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // init_impl writes the key hash only when the node is new, whereas set_impl
                    // also updates it on later compositions.
                    Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    // The device loop sits in a replace group, so the number of rows and their
                    // remembered callbacks can change between compositions without disturbing the
                    // slots that follow.
                    composer.startReplaceGroup(-1156010372)
                    for (device in devices) {
                        device as AudioOutputDevice
                        // Each device gets its own remembered select callback. It is rebuilt only
                        // when composer.changed reports a different device for that slot, or on
                        // first composition.
                        val deviceChanged = composer.changed(device)
                        var onSelect = composer.rememberedValue()
                        if (deviceChanged || onSelect === empty) {
                            onSelect = `SvgDecoder$$ExternalSyntheticLambda0`(device, 21)
                            composer.updateRememberedValue(onSelect)
                        }
                        // The selected device id is passed through unchanged; OutputRow compares
                        // it with the device itself.
                        LyricFocusKt.OutputRow(device, selectedDeviceId, onSelect as Function0<*>, composer, 0)
                    }
                    composer.endReplaceGroup()
                    // The watch row is hidden only when the watch output is neither available nor
                    // active. For example, available = false and active = true still shows it. The
                    // two branches use different group keys so the composer can tell them apart.
                    if (!(watchOutput.value as WatchOutputUi).available && !(watchOutput.value as WatchOutputUi).active) {
                        composer.startReplaceGroup(-1475820035)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1475925745)
                        val watch = watchOutput.value as WatchOutputUi
                        var onWatchClick = composer.rememberedValue()
                        // The watch click handler has no inputs, so it is created once and kept
                        // for the life of this slot.
                        if (onWatchClick === empty) {
                            onWatchClick = `SfIcons$$ExternalSyntheticLambda9`(5)
                            composer.updateRememberedValue(onWatchClick)
                        }
                        LyricFocusKt.WatchRow(watch, onWatchClick as Function0<*>, composer, 48)
                        composer.endReplaceGroup()
                    }
                    // Each cast branch opens its own replace group, and the single endReplaceGroup
                    // after the if/else closes whichever one was opened.
                    if ((castUi.value as CastUi).supported) {
                        composer.startReplaceGroup(-1155984657)
                        LyricFocusKt.CastRow(castUi.value as CastUi, onCastClick, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1475745635)
                    }
                    composer.endReplaceGroup()
                    // Closes the column opened above. The spacers and rows after it are siblings
                    // of the column, not children.
                    composer.endNode()
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 10f))
                    LyricFocusKt.VolumeRow(devices, composer, 0)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, spacing))
                    LyricFocusKt.AudioPipelineRow(onOpenPipeline, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Landscape player. An outer row holds two weighted children: a column with the
            // artwork and the controls, and an AnimatedContent that switches on the pane. A drag
            // handle is then drawn at the top centre of the enclosing BoxWithConstraints.
            2 -> {
                val pane = `f$0` as PlayerPane
                val controls = `f$1` as ComposableLambdaImpl
                val artwork = `f$2` as ComposableLambdaImpl
                val firstPaneContent = `f$3` as ComposableLambdaImpl
                val secondPaneContent = `f$4` as ComposableLambdaImpl
                val thirdPaneContent = `f$5` as ComposableLambdaImpl
                val scope = p1 as BoxWithConstraintsScopeImpl
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                // If the caller left the scope bits (mask 6) unset, they are filled from
                // composer.changed(scope): 4 means the scope changed and 2 means it did not. For
                // example, changed = 0 with an unchanged scope becomes 2, and 2 and 0x13 = 2
                // differs from 18, so the body runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Layout is compact when the available height is below
                    // LANDSCAPE_COMPACT_HEIGHT. compact selects the gutter here, the bottom
                    // padding (8 or 20), the spacer above the controls (12 or 24), and it is also
                    // passed into the pane content lambda.
                    val compact = Dp.compareTo_0680j_4(
                        scope.getMaxHeight_D9Ej5fM(),
                        LandscapePlayerKt.LANDSCAPE_COMPACT_HEIGHT,
                    ) < 0
                    val gutter = if (compact) {
                        LandscapePlayerKt.LANDSCAPE_GUTTER_COMPACT
                    } else {
                        NowPlayingScreenKt.PLAYER_GUTTER
                    }
                    // The row is capped at LANDSCAPE_PLAYER_MAX_WIDTH, fills the rest of the
                    // space, and takes padding built from LANDSCAPE_HANDLE_STRIP and the
                    // compact-dependent 8 or 20.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxSize(
                            SizeKt.`widthIn_VpY3zN4$default`(0.0f, LandscapePlayerKt.LANDSCAPE_PLAYER_MAX_WIDTH, 1, companion),
                            1.0f,
                        ),
                        0.0f, LandscapePlayerKt.LANDSCAPE_HANDLE_STRIP, 0.0f, if (compact) 8f else 20f, 5,
                    )
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Companion.Top, composer, 0)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowModifier = ComposeUiFlags.materializeModifier(composer, modifier)
                    // The same node constructor and the same set of updaters are shared by both
                    // nodes emitted in this branch.
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.init_impl(composer, rowKeyHash, setKeyHash)
                    val assertDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, assertDeactivated)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composer, rowModifier, setModifier)
                    // The weight is checked to be positive before it is wrapped in
                    // LayoutWeightElement. The literal 1.0 passes the check.
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The left column takes weight 1 of the row, fills its height, and is padded
                    // horizontally by the gutter. The weight value is clamped at Float.MAX_VALUE,
                    // which leaves 1.0 unchanged.
                    val columnModifier = OffsetKt.`padding_VpY3zN4$default`(
                        gutter, 0.0f, 2,
                        SizeKt.fillMaxHeight(
                            LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
                            1.0f,
                        ),
                    )
                    val centerHorizontally = Alignment.Companion.CenterHorizontally
                    val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ComposeUiFlags.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setLocals)
                    // This single helper call stands in for the init_impl and reconcile_impl steps
                    // written out in full for the row node above.
                    `Anchor$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setKeyHash, composer, assertDeactivated)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Within the column, the artwork box takes weight 1, so it gets all the height
                    // left after the spacer and the controls.
                    val artworkModifier = SizeKt.fillMaxWidth(LayoutWeightElement(1.0f, true), 1.0f)
                    val center = Alignment.Companion.Center
                    OffsetKt.BoxWithConstraints(
                        artworkModifier, center,
                        Expect_jvmKt.rememberComposableLambda(
                            -1782405941,
                            `MainActivityKt$$ExternalSyntheticLambda239`(artwork, 7),
                            composer,
                        ),
                        composer, 3120, 4,
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, if (compact) 12f else 24f))
                    controls.invoke(composer, 0)
                    // Closes the left column. The AnimatedContent below becomes the row's second
                    // child.
                    composer.endNode()
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The pane area also takes weight 1, so the row splits its width evenly
                    // between the artwork/controls column and the pane content.
                    val paneModifier = SizeKt.fillMaxHeight(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        1.0f,
                    )
                    var transitionSpec = composer.rememberedValue()
                    // The transition spec has no inputs, so it is created on first composition and
                    // then reused.
                    if (transitionSpec === empty) {
                        transitionSpec = `GoldenLogoKt$$ExternalSyntheticLambda2`(15)
                        composer.updateRememberedValue(transitionSpec)
                    }
                    // pane is the target state. Changing the pane runs the remembered transition
                    // between the old and new content, and "landscapePane" labels the animation.
                    AnimatedContentKt.AnimatedContent(
                        pane, paneModifier, transitionSpec as Function1<*, *>, center, "landscapePane",
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -2064188671,
                            `LandscapePlayerKt$$ExternalSyntheticLambda5`(
                                gutter, firstPaneContent, compact, secondPaneContent, thirdPaneContent,
                            ),
                            composer,
                        ),
                        composer, 1600896, 32,
                    )
                    // Closes the row. The handle box below is emitted directly into the
                    // BoxWithConstraints scope, which lets BoxScopeInstance.align position it.
                    composer.endNode()
                    // Drag handle centered at the top edge.
                    val topCenter = Alignment.Companion.TopCenter
                    // The handle is 38 wide and 5 high, aligned to the top centre and moved 8
                    // down.
                    val handleModifier = SizeKt.height_3ABfNKs(
                        SizeKt.width_3ABfNKs(
                            OffsetKt.`offset_VpY3zN4$default`(0.0f, 8f, 1, BoxScopeInstance.align(companion, topCenter)),
                            38f,
                        ),
                        5f,
                    )
                    // The same radius-3 rounded shape is used both for the shadow of elevation 2
                    // and for the clip, so the shadow follows the clipped outline.
                    val handleRadius = 3f
                    BoxKt.Box(
                        ImageKt.background_bw27NRU(
                            PlayerChromeKt.additiveChrome(
                                BlurKt.clip(
                                    BlurKt.`shadow_s4CzXII$default`(
                                        handleModifier, 2f,
                                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(handleRadius), 0L, 0L, 24,
                                    ),
                                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(handleRadius),
                                ),
                                composer.consume(PlayerChromeKt.LocalPlayerChrome) as Boolean,
                            ),
                            PlayerChromeKt.chromeWhite(0.7f, composer), ColorKt.RectangleShape,
                        ),
                        composer, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Lyrics-provider list. A column spaced by 6 holds one row per source, each showing
            // that provider's fetch state and whether it is the active source.
            3 -> {
                val sources = `f$1` as List<*>
                val providerStates = `f$2` as Map<*, *>
                val activeSource = `f$3` as LyricsSource
                val onSelectSource = `f$0` as Function1<*, *>
                val onDismiss = `f$5` as Function0<*>
                val selectionState = `f$4` as MutableState<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.spacedBy_0680j_4(6f), Alignment.Companion.Start, composer, 6,
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    composer.startReplaceGroup(-1292285211)
                    for (source in sources) {
                        source as LyricsSource
                        // A source with no entry in providerStates is shown as NOT_FETCHED rather
                        // than failing.
                        val providerState = providerStates[source] as LyricsProviderState?
                            ?: LyricsProviderState.NOT_FETCHED
                        // Selection is compared by identity with the active source.
                        val selected = source === activeSource
                        // The `or` here does not short-circuit, so every composer.changed call
                        // runs on every pass. Each call reads and writes its own slot, and
                        // skipping one would shift the slots read after it. selectionState is not
                        // one of the keys, but it is captured into the click handler.
                        val inputsChanged = composer.changedInstance(providerStates) or
                            composer.changed(source.ordinal) or
                            composer.changed(onSelectSource) or
                            composer.changed(onDismiss)
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === empty) {
                            // The click handler captures the state map, the source, the select and
                            // dismiss callbacks and the selection state, passed with id 7.
                            onClick = `MainActivityKt$$ExternalSyntheticLambda242`(
                                providerStates, source, onSelectSource, onDismiss, selectionState, 7,
                            )
                            composer.updateRememberedValue(onClick)
                        }
                        LyricFocusKt.LyricsProviderRow(source, providerState, selected, onClick as Function0<*>, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Full-screen overlay. Unlike the other composable branches it has no shouldExecute
            // check, so it emits every time it is invoked. A box holds a top row (title column
            // plus corner controls), a centre slot and a bottom column.
            4 -> {
                val interactionState = `f$0` as MutableIntState
                val cornerAction = `f$1` as Function0<*>
                val secondCornerAction = `f$2` as Function0<*>
                val song = `f$3` as Song
                val centerContent = `f$4` as ComposableLambdaImpl
                val bottomContent = `f$5` as ComposableLambdaImpl
                val composer = p2 as ComposerImpl
                val modifier = SizeKt.fillMaxSize(companion, 1.0f)
                // A vertical gradient with four stops: black at 0.62 alpha at the top, transparent
                // from 0.3 to 0.55, and black at 0.78 alpha at the bottom.
                val gradientStops = arrayOfNulls<Pair<*, *>>(4)
                val black = Color.Black
                gradientStops[0] = Pair(0.0f, Color(Color.`copy_wmQWz5c$default`(0.62f, black)))
                val transparent = Color.Transparent
                gradientStops[1] = Pair(0.3f, Color(transparent))
                gradientStops[2] = Pair(0.55f, Color(transparent))
                gradientStops[3] = Pair(1.0f, Color(Color.`copy_wmQWz5c$default`(0.78f, black)))
                val background = ImageKt.`background$default`(
                    modifier,
                    Lock.`verticalGradient_8A_3gB4$default`(gradientStops, 0.0f, 0.0f, 14),
                    null, 6,
                )
                var pointerHandler = composer.rememberedValue()
                // The pointer handler is created once around interactionState. pointerInput is
                // keyed on Unit, so the handler is not restarted on recomposition.
                if (pointerHandler === empty) {
                    pointerHandler = `MenuAnchorKt$menuAnchor$2$1`(interactionState, 10)
                    composer.updateRememberedValue(pointerHandler)
                }
                val withPointer = SuspendingPointerInputFilterKt.pointerInput(
                    background, Unit, pointerHandler as PointerInputEventHandler,
                )
                // The display-cutout insets are applied before a padding of 24 horizontally and 16
                // vertically, so the content clears the cutout and then keeps its own margin.
                val padded = OffsetKt.padding_VpY3zN4(
                    OffsetKt.windowInsetsPadding(withPointer, `Arrangement$End$1`.current(composer).displayCutout),
                    24f, 16f,
                )
                val topStart = Alignment.Companion.TopStart
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                val boxLocals = composer.currentCompositionLocalScope()
                val boxModifier = ComposeUiFlags.materializeModifier(composer, padded)
                val constructor = ComposeUiNode.Companion.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                Updater.set_impl(composer, boxLocals, setLocals)
                val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                Updater.init_impl(composer, boxKeyHash, setKeyHash)
                val assertDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                Updater.reconcile_impl(composer, assertDeactivated)
                val setModifier = ComposeUiNode.Companion.SetModifier
                Updater.set_impl(composer, boxModifier, setModifier)
                // Top row: song title and artist next to the corner controls.
                val rowModifier = SizeKt.fillMaxWidth(BoxScopeInstance.align(companion, topStart), 1.0f)
                val centerVertically = Alignment.Companion.CenterVertically
                val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalScope()
                val rowMaterialized = ComposeUiFlags.materializeModifier(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                Updater.set_impl(composer, rowLocals, setLocals)
                `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer, assertDeactivated)
                Updater.set_impl(composer, rowMaterialized, setModifier)
                if (!(1.0f > 0.0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                // The title column takes weight 1 of the row, so the corner controls keep their
                // natural width and the text takes the rest.
                val weight = LayoutWeightElement(1.0f, true)
                val top = Arrangement.Top
                val start = Alignment.Companion.Start
                val titlePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                val titleKeyHash = composer.compositeKeyHashCode.hashCode()
                val titleLocals = composer.currentCompositionLocalScope()
                val titleModifier = ComposeUiFlags.materializeModifier(composer, weight)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, titlePolicy, setMeasurePolicy)
                Updater.set_impl(composer, titleLocals, setLocals)
                `Anchor$$ExternalSyntheticOutline0`.m(titleKeyHash, composer, setKeyHash, composer, assertDeactivated)
                Updater.set_impl(composer, titleModifier, setModifier)
                val title = song.title
                val white = Color.White
                // The title is white at 18 sp, SemiBold, with the 2 in this argument list given as
                // the overflow setting and a limit of 1 line.
                TextKt.Text__4IGK_g(
                    title, null, white, DrawableUtils.getSp(18), FontWeight.SemiBold, 0L, null, null,
                    0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786,
                )
                // The artist line uses white at 0.7 alpha and 14 sp, with the same overflow and
                // line settings as the title.
                TextKt.Text__4IGK_g(
                    song.artist, null, Color.`copy_wmQWz5c$default`(0.7f, white),
                    DrawableUtils.getSp(14), null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3456,
                    3120, 120818,
                )
                // The first endNode closes the title column and the second, after the controls,
                // closes the row. This matches the two startReusableNode calls for those nodes.
                composer.endNode()
                LyricFocusKt.VideoCornerControls(true, cornerAction, secondCornerAction, null, composer, 6, 8)
                composer.endNode()
                // The centre slot is centred in the box and its width is capped at 420.
                val centerModifier = SizeKt.`widthIn_VpY3zN4$default`(
                    0.0f, 420f, 1,
                    BoxScopeInstance.align(companion, Alignment.Companion.Center),
                )
                val centerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                val centerKeyHash = composer.compositeKeyHashCode.hashCode()
                val centerLocals = composer.currentCompositionLocalScope()
                val centerMaterialized = ComposeUiFlags.materializeModifier(composer, centerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, centerPolicy, setMeasurePolicy)
                Updater.set_impl(composer, centerLocals, setLocals)
                `Anchor$$ExternalSyntheticOutline0`.m(centerKeyHash, composer, setKeyHash, composer, assertDeactivated)
                Updater.set_impl(composer, centerMaterialized, setModifier)
                centerContent.invoke(composer, 0)
                composer.endNode()
                val bottomModifier = SizeKt.fillMaxWidth(
                    BoxScopeInstance.align(companion, Alignment.Companion.BottomCenter),
                    1.0f,
                )
                // The bottom column is aligned to the bottom centre and uses Arrangement.Bottom,
                // so the bottom content sits at the bottom edge.
                val bottomPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Bottom, start, composer, 6)
                val bottomKeyHash = composer.compositeKeyHashCode.hashCode()
                val bottomLocals = composer.currentCompositionLocalScope()
                val bottomMaterialized = ComposeUiFlags.materializeModifier(composer, bottomModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, bottomPolicy, setMeasurePolicy)
                Updater.set_impl(composer, bottomLocals, setLocals)
                `Anchor$$ExternalSyntheticOutline0`.m(bottomKeyHash, composer, setKeyHash, composer, assertDeactivated)
                Updater.set_impl(composer, bottomMaterialized, setModifier)
                bottomContent.invoke(composer, 0)
                composer.endNode()
                // The final endNode closes the outer box. This branch opens five nodes and closes
                // five.
                composer.endNode()
            }
            // Detail-page action row. It builds remembered play and shuffle actions over the song
            // list, then passes them to ActionRow together with an optional subscription and an
            // optional key colour.
            5 -> {
                val page = `f$1` as DetailPage
                val onPlay = `f$2` as Function2<*, *, *>
                val songs = `f$3` as List<*>
                val onShuffle = `f$0` as Function1<*, *>
                val onSubscribe = `f$5` as Function0<*>?
                val artistArt = `f$4` as MutableState<*>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val subscription = page.subscription
                    var keyColor: Color? = null
                    // The subscription is shown only when the page has one and a subscribe
                    // callback exists. If either is null, ActionRow receives null.
                    val shownSubscription = if (subscription != null && onSubscribe != null) subscription else null
                    val spacing = 22f
                    // keyColor stays null unless the artist art is loaded and carries a key
                    // colour. That value is converted with toInt() into a Compose Color.
                    val art = artistArt.value as AppleArtistArt?
                    if (art != null) {
                        val color = art.keyColor
                        if (color != null) {
                            keyColor = Color(ColorKt.Color(color.toInt()))
                        }
                    }
                    // Play is rebuilt when the onPlay callback changes or a different songs list
                    // instance arrives. The non-short-circuit `or` keeps both slot reads in place.
                    val playChanged = composer.changed(onPlay) or composer.changedInstance(songs)
                    var playAction = composer.rememberedValue()
                    if (playChanged || playAction === empty) {
                        playAction = `DetailScreenKt$$ExternalSyntheticLambda34`(onPlay, songs, 1)
                        composer.updateRememberedValue(playAction)
                    }
                    // Shuffle is keyed the same way, on onShuffle and the songs instance.
                    val shuffleChanged = composer.changed(onShuffle) or composer.changedInstance(songs)
                    var shuffleAction = composer.rememberedValue()
                    if (shuffleChanged || shuffleAction === empty) {
                        shuffleAction = `DetailScreenKt$$ExternalSyntheticLambda35`(2, songs, onShuffle)
                        composer.updateRememberedValue(shuffleAction)
                    }
                    DetailScreenKt.ActionRow_PcqplwM(
                        playAction as Function0<*>, shuffleAction as Function0<*>, spacing, shownSubscription,
                        onSubscribe, keyColor, composer, 384,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Top release card. It wires an open action, an optional radio action, the saved flag
            // and an optional save toggle for a shelf item.
            6 -> {
                val item = `f$1` as ShelfItem
                val browseId = item.browseId
                val palette = `f$2` as ArtworkPalette
                val onOpenAlbum = `f$0` as Function1<*, *>
                val onStartRadio = `f$3` as Function1<*, *>?
                val onToggleSaved = `f$4` as Function1<*, *>?
                val libraryStates = `f$5` as Map<*, *>
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Open is rebuilt when the callback changes or a different item instance
                    // arrives.
                    val openChanged = composer.changed(onOpenAlbum) or composer.changedInstance(item)
                    var openAction = composer.rememberedValue()
                    if (openChanged || openAction === empty) {
                        openAction = `DetailScreenKt$$ExternalSyntheticLambda23`(onOpenAlbum, item, 0)
                        composer.updateRememberedValue(openAction)
                    }
                    var toggleAction: Function0<*>? = null
                    val radioAction: Function0<*>?
                    if (onStartRadio == null) {
                        composer.startReplaceGroup(-1403113229)
                        composer.endReplaceGroup()
                        radioAction = null
                    } else {
                        composer.startReplaceGroup(-1403113228)
                        val radioChanged = composer.changed(onStartRadio) or composer.changedInstance(item)
                        var remembered = composer.rememberedValue()
                        if (radioChanged || remembered === empty) {
                            remembered = `DetailScreenKt$$ExternalSyntheticLambda23`(onStartRadio, item, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        radioAction = remembered as Function0<*>
                        composer.endReplaceGroup()
                    }
                    // saved is null when the item has no browseId or the library map has no entry
                    // for it. Otherwise it is that entry's saved flag.
                    val saved: Boolean? = if (browseId != null) {
                        (libraryStates[browseId] as LibraryState?)?.saved
                    } else {
                        null
                    }
                    // The toggle exists only when both onToggleSaved and browseId are non-null.
                    // For example, a callback with a null browseId still leaves toggleAction null.
                    if (onToggleSaved == null) {
                        composer.startReplaceGroup(-1402931786)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1402931785)
                        // An inner group, keyed separately for a missing and a present browseId,
                        // is nested inside the outer group. The endReplaceGroup calls below close
                        // the inner group and then the outer one.
                        if (browseId == null) {
                            composer.startReplaceGroup(738055256)
                        } else {
                            composer.startReplaceGroup(738055257)
                            // The toggle action is keyed on the callback and on the browseId
                            // value, not on the item instance.
                            val toggleChanged = composer.changed(onToggleSaved) or composer.changed(browseId)
                            var remembered = composer.rememberedValue()
                            if (toggleChanged || remembered === empty) {
                                remembered = `MainActivityKt$$ExternalSyntheticLambda123`(4, browseId, onToggleSaved)
                                composer.updateRememberedValue(remembered)
                            }
                            toggleAction = remembered as Function0<*>
                        }
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                    DetailScreenKt.TopReleaseCard(
                        item, palette, openAction as Function0<*>, radioAction, saved, toggleAction, composer, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Library grid for a shelf. The column count comes from the width left after the
            // gutters, and the item content is remembered against the shelf and the callbacks.
            7 -> {
                val contentPadding = `f$1` as PaddingValuesImpl
                val gridState = `f$2` as LazyGridState
                val shelf = `f$3` as HomeShelf
                val onOpen = `f$0` as Function1<*, *>
                val palette = `f$4` as ArtworkPalette
                val onItemAction = `f$5` as Function1<*, *>
                val scope = p1 as BoxWithConstraintsScopeImpl
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val maxWidth = scope.getMaxWidth_D9Ej5fM()
                    val gutter = CommonKt.PAGE_GUTTER
                    // The grid spec is computed from the width inside both gutters. For example, a
                    // max width of 400 and a gutter of 16 would pass 368.
                    val gridSpec = CommonKt.libraryGrid_0680j_4(maxWidth - 2 * gutter)
                    val columns = GridCells.Fixed(gridSpec.columns)
                    // The top padding clears the frosted top bar, and the bottom padding is the
                    // caller's bottom padding plus 16.
                    val gridPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(
                        0.0f, FrostedTopBarKt.topBarContentPadding(composer), 0.0f, contentPadding.bottom + 16, 5,
                    )
                    val columnSpacing = Arrangement.spacedBy_0680j_4(CommonKt.LIBRARY_GRID_SPACING)
                    // Rows are 20 apart, while columns use the shared library grid spacing.
                    val rowSpacing = Arrangement.spacedBy_0680j_4(20f)
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(
                        gutter, 0.0f, 2,
                        SizeKt.fillMaxSize(companion, 1.0f),
                    )
                    // The grid content is rebuilt when the shelf instance or any of the three
                    // callbacks or the palette changes.
                    val inputsChanged = composer.changedInstance(shelf) or composer.changed(onOpen) or
                        composer.changed(palette) or composer.changed(onItemAction)
                    var content = composer.rememberedValue()
                    if (inputsChanged || content === empty) {
                        // Passes the shelf, palette, item action and open callback into the grid
                        // content with id 24.
                        content = `MainActivityKt$$ExternalSyntheticLambda13`(24, shelf, palette, onItemAction, onOpen)
                        composer.updateRememberedValue(content)
                    }
                    UtilsKt.LazyVerticalGrid(
                        columns, modifier, gridState, gridPadding, rowSpacing, columnSpacing, null, false, null,
                        content as Function1<*, *>, composer, 196608,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reads gridState from f$1 and contentPadding from f$2, which is the reverse of
                // branch 7, so any constructor feeding this branch must store them in that order.
                val gridState = `f$1` as LazyGridState
                val contentPadding = `f$2` as PaddingValuesImpl
                val shelf = `f$3` as HomeShelf
                val onOpen = `f$0` as Function1<*, *>
                val onItemAction = `f$5` as Function1<*, *>
                val itemState = `f$4` as MutableState<*>
                val scope = p1 as BoxWithConstraintsScopeImpl
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Same column calculation as branch 7.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val maxWidth = scope.getMaxWidth_D9Ej5fM()
                    val gutter = CommonKt.PAGE_GUTTER
                    val gridSpec = CommonKt.libraryGrid_0680j_4(maxWidth - 2 * gutter)
                    val columns = GridCells.Fixed(gridSpec.columns)
                    val columnSpacing = Arrangement.spacedBy_0680j_4(CommonKt.LIBRARY_GRID_SPACING)
                    val rowSpacing = Arrangement.spacedBy_0680j_4(20f)
                    // Unlike branch 7, the grid is only padded by the gutter and does not fill the
                    // maximum size, and the caller's contentPadding is passed to the grid
                    // unchanged.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(gutter, 0.0f, 2, companion)
                    // The content is keyed on itemState here, where branch 7 keys on the palette.
                    val inputsChanged = composer.changedInstance(shelf) or composer.changed(onOpen) or
                        composer.changed(onItemAction) or composer.changed(itemState)
                    var content = composer.rememberedValue()
                    if (inputsChanged || content === empty) {
                        // Passes the shelf, item action, item state and open callback into the
                        // grid content with id 26.
                        content = `MainActivityKt$$ExternalSyntheticLambda13`(26, shelf, onItemAction, itemState, onOpen)
                        composer.updateRememberedValue(content)
                    }
                    UtilsKt.LazyVerticalGrid(
                        columns, modifier, gridState, contentPadding, rowSpacing, columnSpacing, null, false, null,
                        content as Function1<*, *>, composer, 1769520,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit, including branch 0, whose action result is discarded.
        return Unit
    }

    /**
     * Always yields id 6, with the slot order that branch 6 casts: item in f$1, palette in f$2,
     * open callback in f$0, radio and toggle callbacks in f$3 and f$4, and the library map in f$5.
     */
    constructor(
        item: ShelfItem,
        palette: ArtworkPalette,
        onOpenAlbum: Function1<*, *>,
        onStartRadio: Function1<*, *>?,
        onToggleSaved: Function1<*, *>?,
        libraryStates: Map<*, *>,
    ) {
        `$r8$classId` = 6
        `f$1` = item
        `f$2` = palette
        `f$0` = onOpenAlbum
        `f$3` = onStartRadio
        `f$4` = onToggleSaved
        `f$5` = libraryStates
    }

    /**
     * General constructor that stores the six values in slot order f$0 to f$5 under any id. The
     * companion create uses it for id 0, whose casts read f$0 to f$5 in that same order.
     */
    constructor(
        captured0: Any?,
        captured1: Any?,
        captured2: Any?,
        captured3: Any?,
        captured4: Any?,
        captured5: Any?,
        classId: Int,
    ) {
        `$r8$classId` = classId
        `f$0` = captured0
        `f$1` = captured1
        `f$2` = captured2
        `f$3` = captured3
        `f$4` = captured4
        `f$5` = captured5
    }

    /**
     * Stores the captures under a caller-chosen id, with a Function1 in f$0, a Function in f$5 and
     * a MutableState in f$4. Branches 3, 5 and the else branch all read those slots with matching
     * types.
     */
    constructor(
        captured1: Any?,
        captured2: Any?,
        captured3: Any?,
        captured0: Function1<*, *>,
        captured5: Function<*>,
        captured4: MutableState<*>,
        classId: Int,
    ) {
        `$r8$classId` = classId
        `f$1` = captured1
        `f$2` = captured2
        `f$3` = captured3
        `f$0` = captured0
        `f$5` = captured5
        `f$4` = captured4
    }

    /**
     * Always yields id 1, matching branch 1: devices in f$0, pipeline and cast callbacks in f$1
     * and f$2, watch state in f$3, selected id in f$4 and cast state in f$5.
     */
    constructor(
        devices: List<*>,
        onOpenPipeline: Function0<*>,
        onCastClick: Function0<*>,
        selectedDeviceId: String,
        watchOutput: MutableState<*>,
        castUi: MutableState<*>,
    ) {
        `$r8$classId` = 1
        `f$0` = devices
        `f$1` = onOpenPipeline
        `f$2` = onCastClick
        `f$4` = selectedDeviceId
        `f$3` = watchOutput
        `f$5` = castUi
    }

    companion object {
        /**
         * Builds the id-0 instance. Its slots are read by branch 0 as the message callback, the
         * Android Context, the view model, a State and two Boolean MutableStates.
         */
        @JvmStatic
        fun create(
            showMessage: Function1<*, *>,
            context: Context,
            model: MainViewModel,
            spotifyCopies: MutableState<*>,
            exporting: MutableState<*>,
            exportedState: MutableState<*>,
        ): `MainActivityKt$$ExternalSyntheticLambda122` =
            `MainActivityKt$$ExternalSyntheticLambda122`(
                showMessage, context, model, spotifyCopies, exporting, exportedState, 0,
            )
    }
}
