/*
 * Bundles many unrelated two-argument bodies into one function object, and the constructor's id
 * picks which body runs. Some bodies are composable pieces of the main screen: the themed app
 * root, an icon with an update label, the sort label, the plan card, a payment payload, a notice,
 * the account avatar and a tab title. They take a ComposerImpl and change flags and read or write
 * remembered slots in a fixed order. Other bodies are plain callbacks: alignment offsets, drag
 * handlers, a rectangle test, a queue move, and snapshot-apply observers that pass changed sets to
 * a Recomposer, a channel or a SnapshotStateObserver. The body shares no state with the others; it
 * uses only the captured object and the two arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class)

package com.music.bitchord

import android.app.RemoteAction
import android.graphics.RectF
import android.view.View
import android.view.textclassifier.TextClassification

import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.InfiniteTransition
import com.music.bitchord.compat.ImageKt
import androidx.compose.foundation.gestures.ScrollableNode
import com.music.bitchord.compat.BoxKt
import com.music.bitchord.compat.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import com.music.bitchord.compat.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import com.music.bitchord.compat.RoundedCornerShapeKt
import com.music.bitchord.compat.BasicTextKt
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ColorScheme
import com.music.bitchord.compat.ColorSchemeKt
import com.music.bitchord.compat.IconKt
import androidx.compose.material3.SwipeToDismissBoxState
import com.music.bitchord.compat.TextKt
import androidx.compose.material3.Typography
import com.music.bitchord.compat.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.ComposerKt
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberObserverHolder
import com.music.bitchord.compat.Updater
import androidx.compose.runtime.collection.ScatterSetWrapper
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.compat.BlurKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.ColorKt
import androidx.compose.ui.graphics.SolidColor
import com.music.bitchord.compat.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import com.music.bitchord.compat.AndroidCompositionLocals_androidKt
import com.music.bitchord.compat.CompositionLocalsKt
import androidx.compose.ui.platform.`ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.media3.session.MediaController

import com.music.bitchord.compat.Dimension

import coil3.`ImageLoader$Builder$$ExternalSyntheticLambda0`
import com.music.bitchord.compat.AsyncImageKt
import com.music.bitchord.compat.LifecyclesKt

import com.music.bitchord.account.AccountManager.PixCharge
import com.music.bitchord.account.RenewPageKt
import com.music.bitchord.data.AppUpdateChecker.UpdateInfo
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.settings.AppFont
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.settings.LibrarySort
import com.music.bitchord.data.settings.ThemeMode
import com.music.bitchord.ui.components.CommonKt
import com.music.bitchord.ui.components.FrostedTopBarKt
import com.music.bitchord.ui.components.LiquidGlassKt
import com.music.bitchord.ui.components.QueueActionNotice
import com.music.bitchord.compat.SongTextKt
import com.music.bitchord.ui.components.floatingtabbar.FloatingTabBarTab
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.player.PlayerSheetMotionClose
import com.music.bitchord.ui.theme.ThemeKt
import com.music.bitchord.ui.utils.IosOverscrollFactory
import com.turboflix.music.R

import io.ktor.util.`StringValuesKt$$ExternalSyntheticLambda1`

import com.music.bitchord.compat.ArraysKt___ArraysKt
import com.music.bitchord.compat.CollectionsKt
import com.music.bitchord.compat.TextStreamsKt
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import com.music.bitchord.compat.JobKt
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.SendChannel
import com.music.bitchord.compat.`run$animation_core`
import com.music.bitchord.compat.onDrag_k_4lQ0M
import com.music.bitchord.compat.`isReadIn_h_f27i8$runtime`
import com.music.bitchord.compat.trySend_JP2dKIU
import com.music.bitchord.compat.contains_k_4lQ0M
import com.music.bitchord.compat.getCenter_F1C5BW0
import com.music.bitchord.compat.call
import com.music.bitchord.compat.PrivateMembers
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared two-argument lambda of the main activity; [classId] selects which body runs
 * and [captured] holds the value that body closes over.
 */
class MainActivityExternalSyntheticLambda3(@JvmField val captured: Any?, @JvmField val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Takes a middle Int that it ignores, so both constructors build the same object from
     * [captured] and [classId].
     */
    constructor(captured: Any?, ignored: Int, classId: Int) : this(captured, classId)

    /**
     * What p0 and p1 hold depends on [classId]. Each branch casts them to the types it expects, so
     * a caller passing other types gets a ClassCastException. Most branches return Unit; a few
     * return a label, a Boolean, an IntOffset or a Modifier.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (classId) {
            0 -> {
                val activity = captured as MainActivity
                val composer = p0 as ComposerImpl
                val changed = p1 as Int
                // The body runs only when the composer allows it, given whether the low two bits
                // of [changed] equal 2. When it does not run, the else branch skips the group and
                // keeps what was composed before.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Reads the four settings as lifecycle-aware State objects, so a change to any
                    // of them recomposes this body.
                    val themeMode = Dimension.collectAsStateWithLifecycle(AppSettings.themeMode, composer)
                    val appFont = Dimension.collectAsStateWithLifecycle(AppSettings.appFont, composer)
                    val highPerformance = Dimension.collectAsStateWithLifecycle(AppSettings.highPerformanceMode, composer)
                    val liquidGlass = Dimension.collectAsStateWithLifecycle(AppSettings.liquidGlass, composer)

                    val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
                    // Slots are read in a fixed order: scope, then overscroll factory, then effect
                    // lambda. Reordering these reads would hand each one another's remembered
                    // value.
                    var scopeValue = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    // Empty means first composition. The scope is created once and kept for as
                    // long as this group stays in the composition.
                    if (scopeValue === empty) {
                        scopeValue = Updater.createCompositionCoroutineScope(composer)
                        composer.updateRememberedValue(scopeValue)
                    }
                    val coroutineScope = scopeValue as CoroutineScope
                    // The factory is rebuilt when either the density or the scope changes, and is
                    // otherwise reused across recompositions.
                    val factoryChanged = composer.changed(density) or composer.changed(coroutineScope)
                    var factoryValue = composer.rememberedValue()
                    if (factoryChanged || factoryValue === empty) {
                        factoryValue = IosOverscrollFactory(density, coroutineScope)
                        composer.updateRememberedValue(factoryValue)
                    }
                    val overscrollFactory = factoryValue as IosOverscrollFactory

                    // The refresh-rate setting joins the high-performance flag and the current
                    // View as keys of the effect below.
                    val displayRate = Dimension.collectAsStateWithLifecycle(AppSettings.performanceRefreshRate, composer)
                    val view = composer.consume(AndroidCompositionLocals_androidKt.LocalView) as View
                    val highPerformanceValue = highPerformance.value as Boolean
                    val refreshRate = (displayRate.value as Number).toInt()
                    // The effect lambda receives the State objects themselves rather than their
                    // values, so it is rebuilt only when the activity, those states or the view
                    // instance change.
                    val effectChanged = composer.changedInstance(activity) or composer.changed(highPerformance) or
                            composer.changed(displayRate) or composer.changedInstance(view)
                    var effectValue = composer.rememberedValue()
                    if (effectChanged || effectValue === empty) {
                        effectValue = OnCreateLambda(activity, view, highPerformance, displayRate, 0)
                        composer.updateRememberedValue(effectValue)
                    }
                    // Because the current flag value, the rate and the view are the effect's keys,
                    // changing any of them cancels the running effect and starts it again.
                    Updater.LaunchedEffect(highPerformanceValue, refreshRate, view, effectValue as Function2<*, *, *>, composer)

                    val isDark: Boolean
                    // Ordinal 0 follows the system dark setting, 1 gives false and 2 gives true.
                    // Any other ordinal throws. Each branch opens its own replace group, so
                    // switching modes replaces the slots instead of reusing another branch's
                    // slots.
                    when ((themeMode.value as ThemeMode).ordinal) {
                        0 -> {
                            composer.startReplaceGroup(-1096948974)
                            isDark = ImageKt.isSystemInDarkTheme(composer)
                            composer.endReplaceGroup()
                        }
                        1 -> {
                            composer.startReplaceGroup(354377459)
                            composer.endReplaceGroup()
                            isDark = false
                        }
                        2 -> {
                            composer.startReplaceGroup(354417102)
                            composer.endReplaceGroup()
                            isDark = true
                        }
                        else -> throw startGroupAndCreateException(-1096950461, composer, false)
                    }

                    // Wraps the app content in the theme. The content lambda captures the
                    // overscroll factory, the liquid-glass state and the resolved dark flag, so
                    // these reach the content without being passed again.
                    ThemeKt.BitChordTheme(isDark, appFont.value as AppFont,
                        Expect_jvmKt.rememberComposableLambda(-1314128534,
                            `StringValuesKt$$ExternalSyntheticLambda1`(overscrollFactory, liquidGlass, isDark), composer),
                        composer, 384)
                } else {
                    // Leaves the previously composed theme and content untouched.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Runs the infinite transition's frame loop. updateChangedFlags(1) marks the call
                // as forced, so the transition is never skipped from this call site.
                val transition = captured as InfiniteTransition
                val composer = p0 as ComposerImpl
                transition.`run$animation_core`(Updater.updateChangedFlags(1), composer)
                return Unit
            }
            2 -> {
                // Launches a coroutine in the scrollable node's own scope with the two floats, and
                // returns true at once, before that coroutine has done anything.
                val node: Modifier.Node = captured as ScrollableNode
                val compOffset = p0 as Float
                val available = p1 as Float
                JobKt.`launch$default`(node.coroutineScope, null, null,
                    PlayerSheetMotionClose(node, compOffset, available, null, 1), 3)
                return true
            }
            3 -> {
                // Gives an offset that aligns only along x. The width is the high 32 bits of the
                // packed IntSize, and y stays 0. For example, width 100 with a centred bias gives
                // x = 50, which is packed as 50 shl 32 with a low half of 0.
                val horizontal = captured as BiasAlignment.Horizontal
                val size = p0 as IntSize
                val layoutDir = p1 as LayoutDirection
                val packed = (horizontal.align(0, (size.packedValue shr 32).toInt(), layoutDir).toLong() shl 32) or
                        (0L and 0xffffffffL)
                return IntOffset(packed)
            }
            4 -> {
                // Mirrors the horizontal case for y. The height comes from the low 32 bits, the
                // layout direction is unused because vertical bias does not depend on it, and x is
                // 0.
                val vertical = captured as BiasAlignment.Vertical
                val size = p0 as IntSize
                val layoutDir = p1 as LayoutDirection
                val packed = (0L shl 32) or
                        (vertical.align(0, (size.packedValue and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                return IntOffset(packed)
            }
            5 -> {
                // Draws the text field's cursor handle for [captured], with the call forced
                // through updateChangedFlags(1).
                val manager = captured as TextFieldSelectionManager
                val composer = p0 as ComposerImpl
                BasicTextKt.TextFieldCursorHandle(manager, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            6 -> {
                // Forwards only the drag offset's packed value to the observer. The pointer change
                // is ignored here and is not consumed.
                val observer = captured as TextDragObserver
                val change = p0 as PointerInputChange
                val offset = p1 as Offset
                observer.onDrag_k_4lQ0M(offset.packedValue)
                return Unit
            }
            7 -> {
                // Composes the link composables of the captured text-link scope.
                val scope = captured as TextLinkScope
                val composer = p0 as ComposerImpl
                composer.call { scope.LinksComposables() }
                return Unit
            }
            8 -> {
                // Returns the item's label wrapped in its own replace group, so the caller gets a
                // String rather than Unit.
                val item = captured as TextContextMenuItem
                val composer = p0 as ComposerImpl
                composer.startReplaceGroup(666084174)
                val label = item.label
                composer.endReplaceGroup()
                return label
            }
            9 -> {
                // Returns the classification's label as a String, read inside a replace group like
                // the menu item above.
                val classification = captured as TextClassification
                val composer = p0 as ComposerImpl
                composer.startReplaceGroup(950061013)
                val label = classification.label.toString()
                composer.endReplaceGroup()
                return label
            }
            10 -> {
                // Returns the remote action's title as a String, read inside its own replace
                // group.
                val remoteAction = captured as RemoteAction
                val composer = p0 as ComposerImpl
                composer.startReplaceGroup(-1376593684)
                val title = remoteAction.title.toString()
                composer.endReplaceGroup()
                return title
            }
            11 -> {
                // Consumes the pointer change and stores the drag offset's packed value in the
                // shared LongRef. Each call overwrites the value, so the caller sees only the
                // latest offset.
                val changeBuffer = captured as Ref.LongRef
                val change = p0 as PointerInputChange
                val offset = p1 as Offset
                change.consume()
                changeBuffer.element = offset.packedValue
                return Unit
            }
            12 -> {
                // p0 is unused. One object can match more than one of these checks, and it then
                // gets each matching action in this order: release, forget, release scope.
                val dispatcher = captured as RememberEventDispatcher
                if (p1 is ComposeNodeLifecycleCallback) {
                    dispatcher.releasing(p1)
                }
                if (p1 is RememberObserverHolder) {
                    dispatcher.forgetting(p1)
                }
                if (p1 is RecomposeScopeImpl) {
                    p1.release()
                }
                return Unit
            }
            13 -> {
                // Reports applied snapshot changes to the Recomposer. It only does so when its
                // state is Idle or later in the enum's order; in any earlier state the change set
                // is dropped.
                val recomposer = captured as Recomposer
                val set = p0 as Set<*>
                val snapshot = p1 as Snapshot
                var continuation: Any? = null
                // Everything that touches snapshotInvalidations and derives the next state runs
                // under the recomposer's stateLock.
                synchronized(PrivateMembers.field(recomposer, "stateLock")!!) {
                    if (((PrivateMembers.field(recomposer, "_state") as MutableStateFlow<*>).value as Recomposer.State).compareTo(Recomposer.State.Idle) >= 0) {
                        val snapshotInvalidations = PrivateMembers.field(recomposer, "snapshotInvalidations") as MutableScatterSet<Any>
                        if (set is ScatterSetWrapper<*>) {
                            val scatterSet = set.set
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                // Walks each metadata group and visits only the occupied slots.
                                while (true) {
                                    var slot = metadata[i]
                                    // Groups for which this mask test matches are skipped whole,
                                    // without looking at their slots.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Visits 8 slots in every group except the last, which
                                        // gets 7. For i < lastIndex, (i - lastIndex).inv() is
                                        // non-negative, so ushr 31 gives 0 and count is 8. For i
                                        // == lastIndex, inv() is -1, ushr 31 gives 1 and count is
                                        // 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A low byte under 128 marks a slot to visit. The
                                            // shift below moves the next slot's byte into the low
                                            // position.
                                            if ((slot and 0xffL) < 128L) {
                                                // The element index is group times 8 plus the slot.
                                                // For example, i = 2 and j = 3 gives index 19.
                                                val element = elements[(i shl 3) + j]
                                                // A state object that was not read in composition
                                                // (isReadIn with 1) is left out; all other changed
                                                // objects are queued for invalidation.
                                                if (element !is StateObjectImpl || element.`isReadIn_h_f27i8$runtime`(1)) {
                                                    snapshotInvalidations.add(element as Any)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // A partial count only happens on the last group, so the
                                        // walk ends there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Any other Set is walked plainly with the same filter.
                            for (element in set) {
                                if (element is StateObjectImpl && !element.`isReadIn_h_f27i8$runtime`(1)) {
                                    continue
                                }
                                snapshotInvalidations.add(element as Any)
                            }
                        }
                        // Derives the recomposer's next state while still holding the lock, and
                        // may return a continuation to wake.
                        continuation = PrivateMembers.call(recomposer, "deriveStateLocked")
                    }
                }
                // The continuation is resumed after the lock is left, so resumed work never runs
                // while stateLock is held.
                if (continuation != null) {
                    (continuation as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            14 -> {
                // Sends the whole changed set to the channel, once per notification, as soon as
                // one element qualifies, meaning a non-state object or a state object read with
                // flag 4. trySend does not suspend, and its result is ignored.
                val channel: SendChannel<Any?> = captured as BufferedChannel<Any?>
                val set = p0 as Set<*>
                val snapshot = p1 as Snapshot
                if (set is ScatterSetWrapper<*>) {
                    val scatterSet = set.set
                    val elements = scatterSet.elements
                    val metadata = scatterSet.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        // Walks each metadata group and visits only the occupied slots.
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is StateObjectImpl || element.`isReadIn_h_f27i8$runtime`(4)) {
                                            // The first qualifying element ends the walk, so the
                                            // set is sent at most once.
                                            channel.trySend_JP2dKIU(set)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                val iterable = set as Iterable<*>
                // An empty collection returns without sending anything.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                val items = iterable.iterator()
                // Skips unread state objects; the first qualifying element breaks out to send, and
                // running out of elements returns without sending.
                while (true) {
                    if (items.hasNext()) {
                        val element = items.next()
                        if (element is StateObjectImpl && !element.`isReadIn_h_f27i8$runtime`(4)) {
                            continue
                        }
                        break
                    }
                    return Unit
                }
                channel.trySend_JP2dKIU(set)
                return Unit
            }
            15 -> {
                // Adds this report to the observer's pendingChanges without locking. null becomes
                // the report itself, one set becomes a two-element list, and a list grows by one.
                // For example, reports A, B and C give A, then [A, B], then [A, B, C].
                val observer = captured as SnapshotStateObserver
                val report = p0 as Set<*>
                val snapshot = p1 as Snapshot
                val pendingChanges = PrivateMembers.field(observer, "pendingChanges") as AtomicReference<Any?>
                while (true) {
                    val current = pendingChanges.get()
                    val updated = when (current) {
                        null -> report
                        is Set<*> -> ArraysKt___ArraysKt.asList(arrayOf<Set<*>>(current, report))
                        is List<*> -> CollectionsKt.plus(current as Collection<*>, TextStreamsKt.listOf(report))
                        else -> {
                            // Any other stored value means the pending state is corrupt, and
                            // composeRuntimeError stops here.
                            ComposerKt.composeRuntimeError("Unexpected notification")
                        }
                    }
                    // Tries the compare-and-set while the value stays unchanged. If another thread
                    // replaced it, the outer loop rebuilds the update from the new value.
                    do {
                        if (pendingChanges.compareAndSet(current, updated)) {
                            // Once the report is stored, the observer drains the pending changes.
                            // When draining says there is work, a callback is handed to the
                            // observer's onChangedExecutor.
                            if (PrivateMembers.call(observer, "drainChanges") as Boolean) {
                                (PrivateMembers.field(observer, "onChangedExecutor") as (() -> Unit) -> Unit).invoke(`ImageLoader$Builder$$ExternalSyntheticLambda0`(observer, 21))
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === current)
                }
            }
            16 -> {
                // Compares two Android RectF values as Compose rects. When the captured object's
                // class id is 16 the test is overlap; otherwise it is whether the second rect
                // contains the first rect's centre.
                val lambda = captured as `ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`
                val rectF1 = p0 as RectF
                val rectF2 = p1 as RectF
                val firstRect = ColorKt.toComposeRect(rectF1)
                val secondRect = ColorKt.toComposeRect(rectF2)
                val matches = when (lambda.`$r8$classId`) {
                    16 -> firstRect.overlaps(secondRect)
                    else -> secondRect.contains_k_4lQ0M(firstRect.getCenter_F1C5BW0())
                }
                return matches
            }
            17 -> {
                // Moves a queue item from index p0 to index p1. With no controller, nothing
                // happens.
                val controller = captured as MediaController?
                val from = p0 as Int
                val to = p1 as Int
                controller?.moveMediaItem(from, to)
                return Unit
            }
            18 -> {
                val info = captured as UpdateInfo
                val composer = p0 as ComposerImpl
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The icon is built on first use and kept in Dimension._upgrade, so later
                    // compositions reuse the cached ImageVector instead of rebuilding the path.
                    var icon = Dimension._upgrade
                    if (icon == null) {
                        val builder = ImageVector.Builder("Rounded.Upgrade", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                            false, 96)
                        val color = SolidColor(Color.Black)
                        val path = `Anchor$$ExternalSyntheticOutline0`.m_5(16.0f, 19.0f, 16.0f, 19.0f)
                        path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                        path.horizontalLineTo(9.0f)
                        path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        path.verticalLineToRelative(0.0f)
                        path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                        path.horizontalLineToRelative(6.0f)
                        path.curveTo(15.55f, 18.0f, 16.0f, 18.45f, 16.0f, 19.0f)
                        path.close()
                        path.moveTo(11.0f, 7.99f)
                        path.verticalLineTo(15.0f)
                        path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.horizontalLineToRelative(0.0f)
                        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.verticalLineTo(7.99f)
                        path.horizontalLineToRelative(1.79f)
                        path.curveToRelative(0.45f, 0.0f, 0.67f, -0.54f, 0.35f, -0.85f)
                        path.lineToRelative(-2.79f, -2.78f)
                        path.curveToRelative(-0.2f, -0.19f, -0.51f, -0.19f, -0.71f, 0.0f)
                        path.lineTo(8.86f, 7.14f)
                        path.curveTo(8.54f, 7.45f, 8.76f, 7.99f, 9.21f, 7.99f)
                        path.horizontalLineTo(11.0f)
                        path.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, path.nodes, 0, "", color,
                            1.0f, null, 1.0f, 0, 2, 1.0f, 14336)
                        icon = builder.build()
                        Dimension._upgrade = icon
                    }
                    // The content description is the update string formatted with the update's
                    // version, and the icon is tinted with the scheme's primary colour.
                    IconKt.Icon_ww6aTOc(icon,
                        LifecyclesKt.stringResource(R.string.update_available, arrayOf<Any?>(info.version), composer),
                        null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary, composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val order = captured as LibrarySort
                val composer = p0 as ComposerImpl
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val groupKey: Int
                    val stringRes: Int
                    // Ordinal 0 shows the default label, 1 title ascending and 2 title descending;
                    // any other ordinal throws. Each case has its own group key, so the label's
                    // group changes with the sort order.
                    when (order.ordinal) {
                        0 -> {
                            groupKey = 252354155
                            stringRes = R.string.sort_default
                        }
                        1 -> {
                            groupKey = 252356307
                            stringRes = R.string.sort_title_ascending
                        }
                        2 -> {
                            groupKey = 252358740
                            stringRes = R.string.sort_title_descending
                        }
                        else -> throw startGroupAndCreateException(252353038, composer, false)
                    }
                    TextKt.Text__4IGK_g(composer.call { startGroupAndGetString(composer, groupKey, stringRes, false) },
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val navigator = captured as AppNavigator
                val composer = p0 as ComposerImpl
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The callback is remembered and rebuilt only when the navigator changes, so
                    // HomePlanCard gets the same lambda instance across recompositions.
                    val navigatorChanged = composer.changed(navigator)
                    var callback = composer.rememberedValue()
                    if (navigatorChanged || callback === Composer.Companion.Empty) {
                        callback = MainActivityLambda309(navigator, 17)
                        composer.updateRememberedValue(callback)
                    }
                    RenewPageKt.HomePlanCard(callback as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val charge = captured as PixCharge
                val composer = p0 as ComposerImpl
                val bits = p1 as Int
                if (composer.shouldExecute((bits and 3) != 2, bits and 1)) {
                    // Shows the charge's payload as small text with 14 padding in the onSurface
                    // colour.
                    val qrCode = charge.payload
                    val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                    val onSurface = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface
                    TextKt.Text__4IGK_g(qrCode, OffsetKt.padding_3ABfNKs(Modifier.Companion, 14f), onSurface, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, composer, 48, 0, 65528)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val contentPadding = captured as PaddingValuesImpl
                val composer = p0 as ComposerImpl
                // Composes the subscription screen with the captured padding, with the call
                // forced.
                RenewPageKt.SubscriptionScreen(contentPadding, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            23 -> {
                val offsets = captured as SnapshotStateMap<Int, Offset>
                val id = p0 as Int
                val offset = p1 as Offset
                // Writes only when the stored offset differs. An id with no entry reads as null,
                // which differs from any Offset, so a new id is always stored.
                if (offsets[id] != offset) {
                    offsets[id] = offset
                }
                return Unit
            }
            24 -> {
                val swipeState = captured as SwipeToDismissBoxState
                val composer = p0 as ComposerImpl
                // Draws the swipe background for the captured dismiss state, with the call forced.
                CommonKt.QueueSwipeBackground(swipeState, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            25 -> {
                val notice = captured as QueueActionNotice
                val composer = p0 as ComposerImpl
                val bits = p1 as Int
                if (composer.shouldExecute((bits and 3) != 2, bits and 1)) {
                    // Shows the notice's message in bodyLarge with 20 horizontal and 16 vertical
                    // padding.
                    val message = notice.message
                    val bodyLarge = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge
                    TextKt.Text__4IGK_g(message, OffsetKt.padding_VpY3zN4(Modifier.Companion, 20f, 16f), 0L, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, bodyLarge, composer, 48, 0, 65532)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val modifier = Modifier.Companion
                val account1 = captured as Account?
                val composer = p0 as ComposerImpl
                val bits = p1 as Int
                val avatarSize = FrostedTopBarKt.AVATAR_SIZE
                if (composer.shouldExecute((bits and 3) != 2, bits and 1)) {
                    // A null account or a null avatar URL both take the placeholder branch below.
                    val thumb: Any? = account1?.avatarUrl
                    if (thumb != null) {
                        composer.startReplaceGroup(-1333613522)
                        val contentDescription = LifecyclesKt.stringResource(R.string.switch_account, composer)
                        val crop = ContentScale.Companion.Crop
                        val sized = SizeKt.size_3ABfNKs(modifier, avatarSize)
                        val shape = RoundedCornerShapeKt.CircleShape
                        // Loads the avatar cropped into a circle of AVATAR_SIZE with the thumbnail
                        // border. The clip is applied before the border.
                        AsyncImageKt.AsyncImage_10Xjiaw(thumb, contentDescription,
                            SongTextKt.thumbnailBorder(BlurKt.clip(sized, shape), shape), null, crop, null,
                            composer, 1572864, 1976)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1333242483)
                        val sized = SizeKt.size_3ABfNKs(modifier, avatarSize)
                        val shape = RoundedCornerShapeKt.CircleShape
                        val clipped = BlurKt.clip(sized, shape)
                        val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                        val boxModifier = SongTextKt.thumbnailBorder(ImageKt.background_bw27NRU(clipped,
                            (composer.consume(colorSchemeLocal) as ColorScheme).surfaceVariant, ColorKt.RectangleShape), shape)
                        // Builds a centred Box by hand. On first composition a node is created;
                        // later compositions reuse the existing one.
                        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ComposeUiFlags.materializeModifier(composer, boxModifier)
                        val constructor = ComposeUiNode.Companion.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        // These setters run on the node before its child icon is composed, and
                        // endNode below closes it. Skipping endNode would leave the node open for
                        // the rest of the group.
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                        Updater.init_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                        // The placeholder is an 18-size person icon in onSurfaceVariant, on a
                        // surfaceVariant circle.
                        val person = LifecyclesKt.getPerson()
                        val contentDescription = LifecyclesKt.stringResource(R.string.switch_account, composer)
                        val onSurfaceVariant = (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant
                        IconKt.Icon_ww6aTOc(person, contentDescription, SizeKt.size_3ABfNKs(modifier, 18f),
                            onSurfaceVariant, composer, 384, 0)
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val shape = captured as RoundedCornerShape
                val composer = p0 as ComposerImpl
                composer.startReplaceGroup(-730790597)
                // Returns the liquid-glass Modifier for the captured shape, built inside its own
                // replace group.
                val glass = LiquidGlassKt.liquidGlass_gKt5lHk(shape, composer, 54)
                composer.endReplaceGroup()
                return glass
            }
            28 -> {
                val tab = captured as FloatingTabBarTab
                val composer = p0 as ComposerImpl
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Composes the tab's title lambda with change flags of 0.
                    tab.title.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every other classId, including those above 28 and negative ones, shows VolumeRow
                // for [captured], with the call forced.
                val composer = p0 as ComposerImpl
                LyricFocusKt.VolumeRow(captured, composer, Updater.updateChangedFlags(1))
                return Unit
            }
        }
    }
}
