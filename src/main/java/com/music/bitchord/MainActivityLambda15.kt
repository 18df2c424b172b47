package com.music.bitchord

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.SkippableItem_JVlU9Rs
import androidx.compose.foundation.pager.`PagerScrollScopeKt$LazyLayoutScrollScope$1`
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdown
import androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextClassificationResult
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.`Recomposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserverHolder
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.viewModelScope
import coil3.util.stringResource
import com.dokar.quickjs.`QuickJs$$ExternalSyntheticLambda0`
import com.google.android.gms.cast.zzaz
import com.music.bitchord.data.TopPicks
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.EntityType
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.TopPickKind
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.data.sources.StreamFormat
import com.music.bitchord.data.sources.TrackMatcher.Target
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.MainViewModelFillIn1
import com.music.bitchord.ui.MainViewModelNavigatorFunction
import com.music.bitchord.ui.SearchSource
import com.music.bitchord.ui.components.BrowseTarget
import com.music.bitchord.ui.components.QueueActionNotice
import com.music.bitchord.ui.components.QueueActionNoticeHost
import com.music.bitchord.ui.components.SearchField
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarTab
import com.music.bitchord.ui.components.floatingtabbar.animateEnterExitTab
import com.music.bitchord.ui.festive.GoldenLogo
import com.music.bitchord.ui.player.CastRow
import com.music.bitchord.ui.player.CastUi
import com.music.bitchord.ui.player.WatchOutputUi
import com.music.bitchord.ui.player.WatchRow
import com.music.bitchord.ui.screens.SegmentedControl
import com.turboflix.music.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Two-argument callback shared by several screens; [classId] selects which body runs
 * on the two captured values [first] and [second].
 */
class MainActivityLambda15 : Function2<Any?, Any?, Any?> {
    @JvmField
    val classId: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    // The leading captured value is not kept.
    constructor(classId: Int, extra: Any?, first: Any?, second: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
    }

    /**
     * This always builds the browse-target callback (17). The model goes in first and the context
     * in second, the reverse of the parameter order.
     */
    constructor(context: Context, model: MainViewModel) {
        this.classId = 17
        this.second = context
        this.first = model
    }

    constructor(first: Any?, second: Any?, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
    }

    // The first integer is not kept.
    constructor(first: Any?, second: Any?, extra: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any classId without its own branch, including negative ones, falls through to the cast
        // row at the end.
        when (classId) {
            0 -> {
                val model = first as MainViewModel
                val song = second as Song
                val title = p1 as String
                val privacy = p2 as PlaylistPrivacy
                val trimmed = title.trim()
                // A blank or all-whitespace title falls back to the default playlist name.
                // Otherwise the title is used trimmed.
                val playlistTitle = if (trimmed.isBlank()) model.text(R.string.new_playlist) else trimmed
                // Signed-out users get a local playlist, and the chosen privacy is not used on
                // that path.
                if (!model.authStore.isSignedIn()) {
                    LocalPlaylistStore.savePlaylist(playlistTitle, listOfNotNull(song))
                } else {
                    model.viewModelScope.launch(
                        block = MainViewModelFillIn1(playlistTitle, privacy, song, model, null, 25)
                    )
                }
                return Unit
            }
            1 -> {
                val scope = first as ContextMenuScope
                val colors = second as ContextMenuColors
                val composer = p1 as ComposerImpl
                scope.`Content$foundation`(colors, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val ref = first as Ref.FloatRef
                val scope = second as ScrollScope
                val value = p1 as Float
                val previous = ref.element
                // p1 is a running total rather than a step. ref holds how far the scroll has
                // actually moved, so only the difference is requested, and ref advances by what
                // scrollBy consumed. For example, with ref at 10 and p1 at 25, 15 is requested; if
                // only 12 is consumed, ref becomes 22 and the next call asks for the remainder.
                ref.element = scope.scrollBy(value - previous) + previous
                return Unit
            }
            3 -> {
                val policy = first as MeasurePolicy
                val content = second as ComposableLambdaImpl
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // The content is subcomposed during measurement so it can read the incoming
                // constraints. The fixed slot id Unit reuses one subcomposition on every pass.
                val boxScope = BoxWithConstraintsScopeImpl(scope, constraints.value)
                val boxContent = MainActivityLambda15(content, boxScope, 4)
                return policy.measure_3p2s80s(
                    scope,
                    scope.subcompose(Unit, ComposableLambdaImpl(-431986394, true, boxContent)),
                    constraints.value
                )
            }
            4 -> {
                val content = first as ComposableLambdaImpl
                val boxScope = second as BoxWithConstraintsScopeImpl
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // The body runs unless the low two bits of changed are exactly 2. In that case the
                // group is skipped and its earlier output is kept. The other composable cases use
                // the same test.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    content.invoke(boxScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val fixed = first as GridCells.Fixed
                val horizontal = second as Arrangement.Horizontal
                val density = p1 as Density
                val constraints = p2 as Constraints
                // A grid with unbounded width cannot split its width into fixed cells, so this
                // fails before any arithmetic.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    throwIllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val maxWidth = constraints.maxWidth
                val spacing = density.roundToPx_0680j_4(horizontal.spacing)
                val count = fixed.count
                // The gaps come off first and the rest is divided by count. With maxWidth 100,
                // spacing 4 and 3 cells: available is 92, each cell is 30 wide, and the remainder
                // is 2, so the widths are 31, 31, 30. Together with the two gaps of 4 they fill
                // exactly 100.
                val available = maxWidth - (count - 1) * spacing
                val cellWidth = available / count
                val remainder = available % count
                // Spread the leftover pixels over the first cells.
                val widths = ArrayList<Int>(count)
                for (index in 0 until count) {
                    widths.add((if (index < remainder) 1 else 0) + cellWidth)
                }
                val sizes = widths.toIntArray()
                val positions = IntArray(sizes.size)
                // Positions are always computed left to right here. The arrangement writes them
                // into positions in place.
                horizontal.arrange(density, maxWidth, sizes, LayoutDirection.Ltr, positions)
                // The result carries the cell widths together with their start offsets.
                return zzaz(sizes, positions, 2)
            }
            6 -> {
                val factory = first as LazyLayoutItemContentFactory
                val cachedContent = second as LazyLayoutItemContentFactory.CachedItemContent
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val provider = factory.itemProvider.invoke() as LazyLayoutItemProvider
                    var index = cachedContent.index
                    val key = cachedContent.key
                    // The item may have moved since it was cached; look it up by key.
                    if (index >= provider.itemCount || provider.getKey(index) != key) {
                        index = provider.getIndex(key)
                        if (index != -1) {
                            cachedContent.index = index
                        }
                    }
                    // Both branches open a replace group, even when nothing is emitted, so the end
                    // call below always has a group to close.
                    if (index != -1) {
                        composer.startReplaceGroup(-1664741271)
                        SkippableItem_JVlU9Rs(provider, factory.saveableStateHolder, index, cachedContent.key, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1668376610)
                    }
                    composer.end(false)
                    // The dispose callback is rebuilt only when the cached content instance
                    // changes. The effect is keyed on the item key, so it re-runs when the key
                    // differs.
                    val contentChanged = composer.changedInstance(cachedContent)
                    var onDispose = composer.rememberedValue()
                    if (contentChanged || onDispose === Composer.Empty) {
                        onDispose = `Recomposer$$ExternalSyntheticLambda0`(cachedContent, 11)
                        composer.updateRememberedValue(onDispose)
                    }
                    // When the key changes, the effect for the old key is disposed and a new one
                    // runs.
                    Updater.DisposableEffect(key, onDispose as Function1<Any?, Any?>, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val factory = first as LazyLayoutItemContentFactory
                val policy = second as LazyLayoutMeasurePolicy
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Items are measured through a scope that pairs the item factory with this
                // subcompose scope.
                return policy.measure_0kLqBqw(LazyLayoutMeasureScopeImpl(factory, scope), constraints.value)
            }
            8 -> {
                val content = first as ComposableLambdaImpl
                val holder = second as LazySaveableStateHolder
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    content.invoke(holder, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val ref = first as Ref.FloatRef
                val scrollScope = second as `PagerScrollScopeKt$LazyLayoutScrollScope$1`
                val value = p1 as Float
                val delta = value - ref.element
                // Same running-total scheme as the scroll case above: the request is the distance
                // from what was already consumed, and ref grows only by the amount scrollBy
                // reports.
                val consumed = scrollScope.`$$delegate_0`.scrollBy(delta)
                ref.element += consumed
                return Unit
            }
            10 -> {
                val provider = first as TextContextMenuDataProvider
                val session = second as TextContextMenuSession
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val providerChanged = composer.changed(provider)
                    var dataState = composer.rememberedValue()
                    // The derived data state is remembered per provider and rebuilt only when the
                    // provider changes.
                    if (providerChanged || dataState === Composer.Empty) {
                        dataState = Updater.derivedStateOf(
                            MainViewModelNavigatorFunction(4, provider)
                        )
                        composer.updateRememberedValue(dataState)
                    }
                    DefaultTextContextMenuDropdown(
                        session,
                        (dataState as State<*>).value as TextContextMenuData,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val session = first as TextContextMenuSession
                val data = second as TextContextMenuData
                val composer = p1 as ComposerImpl
                DefaultTextContextMenuDropdown(session, data, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            12 -> {
                val helper = first as TextContextMenuHelperApi28
                val drawable = second as Drawable
                val composer = p1 as ComposerImpl
                helper.IconBox(drawable, composer, Updater.updateChangedFlags(49))
                return Unit
            }
            13 -> {
                val manager = first as TextFieldSelectionManager
                val coroutineScope = second as CoroutineScope
                val builder = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                val editable = manager.editable
                val transformedText = manager.transformedText
                val text = transformedText?.text
                val latestSelection = manager.latestSelection
                val range: TextRange? = if (latestSelection != null) {
                    val packedValue = latestSelection.packedValue
                    val offsetMapping = manager.offsetMapping
                    // Map the selection from the original text into the transformed text.
                    TextRange(
                        offsetMapping.originalToTransformed((packedValue shr 32).toInt()),
                        offsetMapping.originalToTransformed((packedValue and 0xffffffffL).toInt())
                    )
                } else {
                    null
                }
                val selectionBehaviors = manager.platformSelectionBehaviors
                val defaultItems = MainActivityLambda18(9, manager, coroutineScope, context)
                // Text classification items are only considered from API 28, and only with a known
                // text, a selection and the platform behaviors implementation. Every other path
                // gets just the default items plus process-text items.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null &&
                    selectionBehaviors != null && selectionBehaviors is PlatformSelectionBehaviorsImpl
                ) {
                    val packedValue = range.packedValue
                    val itemKey = selectionBehaviors.AssistantItemKey
                    val mutex = selectionBehaviors.mutex
                    var classification: TextClassification? = null
                    // Only use a classification that matches the current selection and text.
                    if (mutex.tryLock()) {
                        val result = selectionBehaviors.`textClassificationResult$delegate`.value as TextClassificationResult?
                        classification = if (result != null && TextRange.equals_impl0(packedValue, result.selection) &&
                            text == result.text
                        ) {
                            result.textClassification
                        } else {
                            null
                        }
                        mutex.unlock(null)
                    }
                    if (classification == null) {
                        defaultItems.invoke(builder)
                    } else {
                        // If there are actions, the first action leads the menu. With no actions,
                        // a single item is added only when there is an icon or label and also an
                        // intent or click listener.
                        if (!classification.actions.isEmpty()) {
                            builder.components.add(TextContextMenuTextClassificationItem(itemKey, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            builder.components.add(TextContextMenuTextClassificationItem(itemKey, classification, -1))
                        }
                        defaultItems.invoke(builder)
                        val actions = classification.actions
                        val size = actions.size
                        // The remaining actions, from index 1 on, come after the default items.
                        // Action 0 was already added above.
                        for (index in 0 until size) {
                            actions[index]
                            if (index > 0) {
                                builder.components.add(TextContextMenuTextClassificationItem(itemKey, classification, index))
                            }
                        }
                    }
                    // Process-text items always go last, after classification and default items.
                    ProcessTextApi23Impl.addProcessedTextContextMenuItems_UAq72N0(
                        builder, context, editable, text, range.packedValue
                    )
                } else {
                    defaultItems.invoke(builder)
                    if (text != null && range != null) {
                        ProcessTextApi23Impl.addProcessedTextContextMenuItems_UAq72N0(
                            builder, context, editable, text, range.packedValue
                        )
                    }
                }
                return Unit
            }
            14 -> {
                val movableContent = first as MovableContent<Any?>
                val parameter = second
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    movableContent.content.invoke(parameter, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val dispatcher = first as RememberEventDispatcher
                val writer = second as SlotWriter
                val slot = p1 as Int
                // The type checks run in this order. Lifecycle callbacks are queued as leaving.
                // Reusable remember holders are left untouched because they are excluded before
                // the general holder branch. Other holders and recompose scopes are removed from
                // the slot before being forgotten or released.
                if (p2 is ComposeNodeLifecycleCallback) {
                    dispatcher.leaving.add(p2)
                } else if (p2 !is ReusableRememberObserverHolder) {
                    if (p2 is RememberObserverHolder) {
                        Updater.removeData(writer, slot, p2)
                        dispatcher.forgetting(p2)
                    } else if (p2 is RecomposeScopeImpl) {
                        Updater.removeData(writer, slot, p2)
                        p2.release()
                    }
                }
                return Unit
            }
            16 -> {
                val openStation = first as Function2<Any?, Any?, Any?>
                val topPicks = second as State<*>
                val mood = p1 as TopPickMood
                val title = p2 as String
                var hints: List<String>? = null
                val picks = topPicks.value as List<*>?
                if (picks != null) {
                    var moodPick: TopPick? = null
                    for (pick in picks) {
                        if ((pick as TopPick).kind == TopPickKind.MOOD) {
                            moodPick = pick
                            break
                        }
                    }
                    if (moodPick != null) {
                        hints = moodPick.hints
                    }
                }
                openStation.invoke(
                    if (hints != null) TopPicks.moodStation(mood, hints)
                    else TopPicks.moodStation(mood, TopPicks.regionHints()),
                    title
                )
                return Unit
            }
            17 -> {
                val context = second as Context
                val model = first as MainViewModel
                val target = p1 as BrowseTarget
                val action = p2 as Function1<Any?, Any?>
                val playSongs = `QuickJs$$ExternalSyntheticLambda0`(action, target, 12)
                val songs = target.songs
                // Songs already on the target are played directly. Otherwise the target's browse
                // id is needed to load them first.
                if (!songs.isEmpty()) {
                    playSongs.invoke(songs)
                } else {
                    val browseId = target.browseId
                    if (browseId == null) {
                        // The duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(context, context.getString(R.string.no_tracks_here), 0).show()
                    } else {
                        // Load the tracks first, then play them.
                        val thumbnailUrl = target.thumbnailUrl
                        val onLoaded = `QuickJs$$ExternalSyntheticLambda0`(playSongs, context, 13)
                        model.viewModelScope.launch(
                            block = MainViewModelFillIn1(model, browseId, onLoaded, thumbnailUrl, null)
                        )
                    }
                }
                return Unit
            }
            18 -> {
                val content = first as ComposableLambdaImpl
                val song = second as Song
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    content.invoke(song, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val play = first as Function2<Any?, Any?, Any?>
                val query = second as String
                val songs = p1 as List<*>
                val index = p2 as Int
                // An out-of-range index yields null, so nothing is recorded or played.
                val song = songs.getOrNull(index) as Song?
                if (song != null) {
                    val videoId = song.videoId
                    val title = song.title
                    val artist = song.artist
                    val artistName = if (artist.length == 0) "" else artist
                    val thumbnailUrl = song.thumbnailUrl
                    // The pick is written to search history before playback starts. The queue
                    // records the query as a search source.
                    MainViewModel.recordEntity(
                        SearchHistoryEntity(videoId, title, artistName, thumbnailUrl, EntityType.TRACK)
                    )
                    play.invoke(song, QueueSource(query, PlaybackSourceType.SEARCH, null))
                }
                return Unit
            }
            20 -> {
                val onSelect = first as Function1<Any?, Any?>
                val searchSource = second as State<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Label order must follow the SearchSource declaration order, because the
                    // selected segment is the ordinal.
                    val labels = arrayOf(
                        stringResource(R.string.search_source_youtube, composer),
                        stringResource(R.string.library, composer),
                        stringResource(R.string.search_source_addons, composer)
                    ).asList()
                    val selected = (searchSource.value as SearchSource).ordinal
                    val callbackChanged = composer.changed(onSelect)
                    var onSelected = composer.rememberedValue()
                    if (callbackChanged || onSelected === Composer.Empty) {
                        onSelected = `CodecsKt$$ExternalSyntheticLambda0`(6, onSelect)
                        composer.updateRememberedValue(onSelected)
                    }
                    SegmentedControl(labels, selected, onSelected as Function1<Any?, Any?>, null, false, composer, 0, 24)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val current = first as StreamFormat?
                val target = second as Target
                val source = p1 as MusicSource
                val stream = p2 as SourceStream
                val candidate = stream.format
                var worthSwapping = false
                // Never trade Dolby Atmos for a plain stream; otherwise lossless,
                // Atmos or a clearly higher bitrate is worth the swap.
                if (current == null || !current.isDolbyAtmos() || candidate.isDolbyAtmos()) {
                    // A null lossless flag counts as lossy.
                    if (candidate.isLossless() != true && !candidate.isDolbyAtmos()) {
                        val kbps = candidate.kbps
                        if (kbps != null) {
                            // On bitrate alone, a swap needs both bitrates known and the candidate
                            // at least 96 kbps higher. From 160, a 256 stream qualifies and a 250
                            // stream does not. With no current format, only lossless or Atmos
                            // wins.
                            if (current != null) {
                                val currentKbps = current.kbps
                                if (currentKbps != null && kbps - currentKbps >= 96) {
                                    worthSwapping = true
                                }
                            }
                        }
                    } else {
                        worthSwapping = true
                    }
                }
                // Only rejected candidates are logged. The result tells the caller whether to
                // switch.
                if (!worthSwapping) {
                    val displayName = source.displayName
                    val summary = candidate.summary
                    val title = target.title
                    val currentSummary = if (current != null) current.summary else "an unmeasured stream"
                    TrackLog.d("BitChord", "$displayName's $summary isn't worth swapping '$title' off $currentSummary")
                }
                return worthSwapping
            }
            22 -> {
                val show = first as Function1<Any?, Any?>
                val createPlaylist = second as Function2<Any?, Any?, Any?>
                val name = p1 as String
                val privacy = p2 as PlaylistPrivacy
                // Creating the playlist is wrapped and handed to show, so it runs only when that
                // wrapper is invoked.
                show.invoke(MainActivityLambda38(24, createPlaylist, name, privacy))
                return Unit
            }
            23 -> {
                val image = first as ImageVector
                val label = second as String
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Icon_ww6aTOc(
                        image, label, null,
                        (composer.consume(LocalColorScheme) as ColorScheme).onBackground,
                        composer, 0, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val notice = first as QueueActionNotice
                val modifier = second as Modifier
                val composer = p1 as ComposerImpl
                QueueActionNoticeHost(notice, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            25 -> {
                val query = first as String
                val onQueryChanged = second as Function1<Any?, Any?>
                val composer = p1 as ComposerImpl
                SearchField(query, onQueryChanged, composer, Updater.updateChangedFlags(49))
                return Unit
            }
            26 -> {
                val visibilityScope = first as AnimatedVisibilityScope
                val tab = second as FloatingTabBarTab
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = animateEnterExitTab(visibilityScope, composer)
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ComposeUiFlags.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Emit a box layout node holding the tab title.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    tab.title.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val painter = first as Painter
                val modifier = second as Modifier
                val composer = p1 as ComposerImpl
                GoldenLogo(painter, modifier, composer, Updater.updateChangedFlags(9))
                return Unit
            }
            28 -> {
                val watch = first as WatchOutputUi
                val onWatchDisconnect = second as Function0<Any?>
                val composer = p1 as ComposerImpl
                WatchRow(watch, onWatchDisconnect, composer, Updater.updateChangedFlags(49))
                return Unit
            }
            else -> {
                val cast = first as CastUi
                val onCastDisconnect = second as Function0<Any?>
                val composer = p1 as ComposerImpl
                CastRow(cast, onCastDisconnect, composer, Updater.updateChangedFlags(1))
                return Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, model: MainViewModel): MainActivityLambda15 =
            MainActivityLambda15(context, model)

        /**
         * Builds the save-to-playlist callback (0), with the model as first and the song as
         * second.
         */
        @JvmStatic
        fun create(song: Song, model: MainViewModel): MainActivityLambda15 =
            MainActivityLambda15(model, song, 0)

        /**
         * Builds the mood-station callback (16), with the opener as first and the top-picks state
         * as second.
         */
        @JvmStatic
        fun create(function: Function2<*, *, *>, state: MutableState<*>): MainActivityLambda15 =
            MainActivityLambda15(function, state, 16)
    }
}
