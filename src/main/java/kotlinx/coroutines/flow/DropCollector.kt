/*
 * Implements one FlowCollector whose classId picks among several unrelated collection behaviours,
 * with skipped and thisFlow holding the per-behaviour state or target that each branch casts to
 * the type it needs. Every emission enters emit(Any?): id 10 and the default case pass on to the
 * typed emit(Long) and emit(Int) overloads, and the other ids act inline. These range from
 * dropping leading or sentinel values, to tracking link and ripple interactions, animating
 * offsets, scheduling playlist sync work, pruning playback stream state after a quality change and
 * resetting a lyric clock. If classId and the field types don't match, the first cast throws
 * ClassCastException.
 */
package kotlinx.coroutines.flow

import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.material.ripple.RippleNode
import com.music.bitchord.compat.Ripple_androidKt
import androidx.compose.material.ripple.StateLayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.HitTestResultKt
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.SystemClock
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.`CancelWorkRunnable$forId$1`
import coil.util._Collections
import com.music.bitchord.BitChordApplication
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.settings.AudioQuality
import com.music.bitchord.data.sources.SourceKind
import com.music.bitchord.data.stats.ListeningStats
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.download.PlaylistSync
import com.music.bitchord.download.PlaylistSyncWorker
import com.music.bitchord.playback.AudioCache
import com.music.bitchord.playback.`AudioCache$$ExternalSyntheticLambda4`
import com.music.bitchord.playback.PlaybackService
import com.music.bitchord.playback.QualityUpgrade
import com.music.bitchord.playback.`QualityUpgrade$$ExternalSyntheticLambda0`
import com.music.bitchord.playback.`QualityUpgrade$$ExternalSyntheticLambda1`
import com.music.bitchord.playback.`QualityUpgrade$$ExternalSyntheticLambda2`
import com.music.bitchord.playback.StreamChoice
import com.music.bitchord.ui.MainViewModelLambdas
import com.music.bitchord.ui.player.LyricClock
import com.music.bitchord.ui.player.PlayerLyricsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.launch
import okio.Okio
import org.jsoup.select.`Selector$$ExternalSyntheticLambda0`
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * The meaning of skipped and thisFlow depends wholly on classId, so any new caller must pass the
 * exact types its branch casts to, and emit must run on a collector built for that id.
 */
class DropCollector(
    val skipped: Any?,
    val thisFlow: Any?,
    val classId: Int
) : FlowCollector<Any?> {

    /**
     * Builds the sentinel filter (id 6): values that are the very same instance as list are
     * dropped and all others go to collector.
     */
    public constructor(collector: FlowCollector<*>, list: List<*>) : this(list, collector, 6)

    /**
     * Builds the side-effect collector (id 11): function runs on each value before collector
     * receives it.
     */
    public constructor(collector: FlowCollector<*>, function: Function2<*, *, *>) : this(function, collector, 11)

    /**
     * The emitted value isn't read, so each emission only acts as a trigger to recompute the
     * summary for whatever period skipped currently holds.
     */
    public suspend fun emit(value: Long) {
        val state = thisFlow as MutableState<ReplaySummary?>
        val stats = ListeningStats
        val period = (skipped as MutableState<ReplayPeriod>).value
        state.value = ListeningStats.summary(period)
    }

    /**
     * Sends SharingCommand.START once, on the first positive value; the BooleanRef in skipped
     * latches so later positives, and any zero or negative values, send nothing.
     */
    public suspend fun emit(value: Int) {
        if (value > 0) {
            val ref = skipped as Ref.BooleanRef
            if (!ref.element) {
                ref.element = true
                val collector = thisFlow as FlowCollector<Any?>
                collector.emit(SharingCommand.START)
            }
        }
    }

    public override suspend fun emit(value: Any?) {
        when (classId) {
            // Drops leading values while the counter is below 1, counting each one. With a counter
            // starting at 0, the first value only raises it to 1 and every later value is
            // forwarded.
            0 -> {
                val ref = skipped as Ref.IntRef
                val element = ref.element
                if (element >= 1) {
                    val collector = thisFlow as FlowCollector<Any?>
                    collector.emit(value)
                } else {
                    ref.element = element + 1
                }
            }
            1 -> {
                // Bit flags for the interactions still active: Focus sets 1, Hover Enter sets 2
                // and Press sets 4, so a hovered and pressed link ends at 6.
                var flags = 0
                val interaction = value as Interaction
                val observer = thisFlow as LinkStateInteractionSourceObserver
                val list = skipped as MutableObjectList<Interaction?>
                // Start events join the active list and end events remove the start they refer to,
                // so the list holds only interactions that are still ongoing.
                if (interaction !is HoverInteraction.Enter && interaction !is FocusInteraction.Focus && interaction !is PressInteraction.Press) {
                    if (interaction is HoverInteraction.Exit) {
                        list.remove(interaction.enter)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        list.remove(interaction.focus)
                    } else if (interaction is PressInteraction.Release) {
                        list.remove(interaction.press)
                    } else if (interaction is PressInteraction.Cancel) {
                        list.remove(interaction.press)
                    }
                } else {
                    list.add(interaction)
                }
                // Walks the backing array only up to _size, because content can hold spare slots
                // beyond the live elements.
                val content = list.content
                val size = list._size
                for (index in 0 until size) {
                    val active = content[index] as Interaction
                    if (active is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (active is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (active is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                // The flags are rebuilt from scratch on every event, so a stale bit can't survive
                // once its interaction has been removed.
                observer.interactionState.setIntValue(flags)
            }
            2 -> {
                val packedValue = (value as Offset).packedValue
                val animatable = skipped as Animatable<Offset?, *>
                val current = (animatable.value as Offset).packedValue
                // Snaps rather than animates when either offset, with both sign bits masked off,
                // matches the fixed sentinel pattern, or when the low 32 bits (Compose's y
                // coordinate) are equal as floats. A NaN y never compares equal, so it can't take
                // the snap path through that test.
                if ((current and 0x7FFFFFFF7FFFFFFFL) == 9205357640488583168L || (packedValue and 0x7FFFFFFF7FFFFFFFL) == 9205357640488583168L || Float.fromBits((current and 0xFFFFFFFFL).toInt()) == Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())) {
                    animatable.snapTo(Offset(packedValue))
                } else {
                    (thisFlow as CoroutineScope).launch {
                        animatable.animateTo(Offset(packedValue))
                    }
                }
            }
            3 -> {
                val interaction = value as Interaction
                val instance = skipped as AndroidRippleIndicationInstance
                if (interaction is PressInteraction.Press) {
                    var rippleContainer = instance.rippleContainer
                    // The ripple container is created and attached on the first press only, then
                    // reused by later presses of this instance.
                    if (rippleContainer == null) {
                        rippleContainer = Ripple_androidKt.`_access$createAndAttachRippleContainerIfNeeded`(instance.view)
                        instance.rippleContainer = rippleContainer
                    }
                    val rippleHostView = rippleContainer.getRippleHostView(instance)
                    rippleHostView.addRipple_KOepWvA(
                        interaction,
                        instance.bounded,
                        instance.rippleSize,
                        instance.rippleRadius,
                        (instance.color.value as Color).value,
                        (instance.rippleAlpha.value as RippleAlpha).pressedAlpha,
                        instance.onInvalidateRipple
                    )
                    // The host view is stored so a later Release or Cancel can find and remove the
                    // ripple this press added.
                    instance.`rippleHostView$delegate`.setValue(rippleHostView)
                } else if (interaction is PressInteraction.Release) {
                    val host = instance.`rippleHostView$delegate`.value as RippleHostView?
                    host?.removeRipple()
                } else if (interaction is PressInteraction.Cancel) {
                    val host = instance.`rippleHostView$delegate`.value as RippleHostView?
                    host?.removeRipple()
                } else {
                    // Interactions other than Press, Release and Cancel go to the state layer
                    // instead.
                    val scope = thisFlow as CoroutineScope
                    instance.stateLayer.`handleInteraction$material_ripple_release`(interaction, scope)
                }
            }
            4 -> {
                val interaction = value as Interaction
                val node = skipped as RippleNode
                if (interaction is PressInteraction) {
                    // Presses that arrive before the node has a valid size are queued in
                    // pendingInteractions rather than handled now.
                    if (node.hasValidSize) {
                        node.handlePressInteraction(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    val scope = thisFlow as CoroutineScope
                    var stateLayer = node.stateLayer
                    // The state layer is created lazily on the first non-press interaction, and a
                    // redraw is requested as it is installed.
                    if (stateLayer == null) {
                        val bounded = node.bounded
                        val rippleAlpha = node.rippleAlpha
                        stateLayer = StateLayer(bounded, rippleAlpha)
                        HitTestResultKt.invalidateDraw(node)
                        node.stateLayer = stateLayer
                    }
                    stateLayer.`handleInteraction$material_ripple_release`(interaction, scope)
                }
            }
            5 -> {
                // Passes each new constraint state to the listener, paired with the WorkSpec held
                // in thisFlow.
                val state = value as ConstraintsState
                (skipped as OnConstraintsStateChangedListener).onConstraintsStateChanged(thisFlow as WorkSpec, state)
            }
            6 -> {
                val collector = thisFlow as FlowCollector<Any?>
                // Identity, not equality, decides what is dropped: an equal but distinct object
                // still passes.
                if (value !== skipped) {
                    collector.emit(value)
                }
            }
            7 -> {
                val pair = value as Pair<Boolean?, Boolean?>
                val application = thisFlow as BitChordApplication
                // The pair carries whether sync is on and an option passed to
                // PlaylistSync.constraints.
                val first = pair.first as Boolean
                val syncEnabled = first
                val constraintOption = pair.second as Boolean
                val ref = skipped as Ref.ObjectRef<Boolean?>
                // A null previous value marks the first emission. It selects policy 2 and skips
                // the cancellation branch below.
                val firstRun: Int = if (ref.element == null) 1 else 0
                if (syncEnabled) {
                    // Periodic request every 12 hours with a 4 hour flex, held to the 15 and 5 minute minimums
                    val unit = TimeUnit.HOURS
                    val builder = OneTimeWorkRequest.Builder(PlaylistSyncWorker::class.java, 1)
                    val workSpec = builder.workSpec
                    // 12 hours is 43,200,000 ms, well above the 900,000 floor, so the interval
                    // stays 43,200,000.
                    val intervalMillis = unit.toMillis(12)
                    val flexMillis = unit.toMillis(4)
                    if (intervalMillis < 900000) {
                        SystemClock.get()
                    }
                    workSpec.intervalDuration = if (intervalMillis < 900000) 900000L else intervalMillis
                    if (flexMillis < 300000) {
                        SystemClock.get()
                    }
                    if (flexMillis > workSpec.intervalDuration) {
                        SystemClock.get()
                    }
                    // 4 hours is 14,400,000 ms, inside [300,000, 43,200,000], so the flex stays
                    // 14,400,000.
                    workSpec.flexDuration = flexMillis.coerceIn(300000L, workSpec.intervalDuration)
                    val constraints = PlaylistSync.constraints(constraintOption)
                    builder.workSpec.constraints = constraints
                    val request = builder.build() as PeriodicWorkRequest
                    val impl = WorkManagerImpl.getInstance(application)
                    val policy: Int = if (firstRun == 0) 3 else 2
                    // After the first emission, the request goes through an operation traced as
                    // "enqueueUniquePeriodic_playlist_sync" on the background executor. On the
                    // first emission it is enqueued as the unique work "playlist_sync" with
                    // existing policy 2.
                    if (policy == 3) {
                        val tracer = impl.mConfiguration.tracer
                        val s = "enqueueUniquePeriodic_".plus("playlist_sync")
                        val mBackgroundExecutor = impl.mWorkTaskExecutor.mBackgroundExecutor
                        val cancelWorkRunnable = `CancelWorkRunnable$forId$1`(impl, request, 11)
                        _Collections.launchOperation(tracer, s, mBackgroundExecutor, cancelWorkRunnable)
                    } else {
                        val existingPolicy = if (policy == 2) 2 else 1
                        val continuation = WorkContinuationImpl(impl, "playlist_sync", existingPolicy, Collections.singletonList(request), 0)
                        continuation.enqueue()
                    }
                    // An immediate check runs only when the previous value was false, meaning sync
                    // has just been switched on. A null first value doesn't match, so startup
                    // doesn't trigger it.
                    if (ref.element == false) {
                        PlaylistSync.checkNow(application, false)
                    }
                } else if (firstRun == 0) {
                    val impl = WorkManagerImpl.getInstance(application)
                    impl.cancelUniqueWork("playlist_sync")
                    impl.cancelUniqueWork("playlist_sync_now")
                }
                // Records the latest switch so the next emission can tell first run, off-to-on and
                // on-to-off apart.
                ref.element = first
            }
            8 -> {
                val quality = value as AudioQuality
                val kinds = SourceKind.entries
                val ref = skipped as Ref.ObjectRef<AudioQuality?>
                val dropped = ArrayList<SourceKind?>()
                // A source kind is dropped when the previous quality permitted it and the new one
                // does not, so raising the ceiling leaves the list empty.
                for (kind in kinds) {
                    if (Okio.permits(ref.element, kind) && !Okio.permits(quality, kind)) {
                        dropped.add(kind)
                    }
                }
                // The new quality is stored before the empty check, so the next comparison always
                // starts from the latest value.
                ref.element = quality
                if (!dropped.isEmpty()) {
                    val service = thisFlow as PlaybackService
                    val exo = service.player
                    if (exo != null) {
                        // Ids of the current, spare and fully buffered next item keep their streams
                        val keep = buildSet<String> {
                            val currentMediaItem = exo.currentMediaItem
                            if (currentMediaItem != null) {
                                val mediaId: String? = currentMediaItem.mediaId
                                if (mediaId != null) {
                                    add(mediaId)
                                }
                            }
                            val spare = service.spare
                            if (spare != null) {
                                val spareMediaItem = spare.currentMediaItem
                                if (spareMediaItem != null) {
                                    val mediaId: String? = spareMediaItem.mediaId
                                    if (mediaId != null) {
                                        add(mediaId)
                                    }
                                }
                            }
                            val duration = exo.duration
                            val nextMediaItemIndex = exo.nextMediaItemIndex
                            // The next item is kept only when the duration is known, a next item
                            // exists and the buffered time covers what remains of the current
                            // item. For example, 30,000 ms buffered with 25,000 ms left to play
                            // qualifies.
                            if (duration != -9223372036854775807L && nextMediaItemIndex != -1 && exo.totalBufferedDuration >= duration - exo.currentPosition) {
                                val mediaItemAt = exo.getMediaItemAt(nextMediaItemIndex)
                                add(mediaItemAt.mediaId)
                            }
                        }
                        val sourcesLine = TrackLog.sourcesLine
                        val qualityName = quality.name
                        val droppedNames = dropped.joinToString(transform = `AudioCache$$ExternalSyntheticLambda4`(7))
                        val keptIds = keep.joinToString()
                        // The log names the new ceiling, the dropped kinds and the ids being kept.
                        TrackLog.d("BitChord", "quality ceiling now $qualityName; letting go of $droppedNames except for $keptIds")
                        val filter = `AudioCache$$ExternalSyntheticLambda4`(8)
                        // Upgrade and prefetch work is cancelled before the maps below are pruned.
                        // prefetchAround and lookForBetterCopy restart it at the end, against the
                        // pruned state.
                        service.cancelStaleUpgradeJob()
                        service.cancelPrefetch()
                        val chosenFilter = `QualityUpgrade$$ExternalSyntheticLambda2`(filter, 1)
                        val chosen = StreamChoice.chosen.entries
                        val chosenCheck = MainViewModelLambdas(keep, chosenFilter, 7)
                        val chosenPredicate = `Selector$$ExternalSyntheticLambda0`(chosenCheck, 6)
                        // Entries in chosen that match the keep set and filter check are removed.
                        chosen.removeIf(chosenPredicate)
                        val pending = QualityUpgrade.pending
                        val pendingUpdate = `QualityUpgrade$$ExternalSyntheticLambda1`(0, `QualityUpgrade$$ExternalSyntheticLambda0`())
                        pending.replaceAll(pendingUpdate)
                        val followUps = QualityUpgrade.followUps
                        val followUpValues = followUps.values
                        // Every follow-up's in-flight job is cancelled before the map is cleared,
                        // so none is left running without an entry.
                        for (followUp in followUpValues) {
                            val inFlight = followUp.inFlight
                            if (inFlight != null) {
                                (inFlight as JobSupport).cancel(null)
                            }
                        }
                        followUps.clear()
                        val shelved = QualityUpgrade.shelved.entries
                        val shelvedFilter = `QualityUpgrade$$ExternalSyntheticLambda2`(filter, 0)
                        val shelvedPredicate = `Selector$$ExternalSyntheticLambda0`(shelvedFilter, 4)
                        shelved.removeIf(shelvedPredicate)
                        val forced = QualityUpgrade.forced.entries
                        val forcedCheck = MainViewModelLambdas(keep, filter, 6)
                        val forcedPredicate = `Selector$$ExternalSyntheticLambda0`(forcedCheck, 5)
                        forced.removeIf(forcedPredicate)
                        // The cache keeps the ids in keep. The boolean passed with them is true.
                        AudioCache.dropForeignEntries(keep, true)
                        service.prefetchAround(exo)
                        service.lookForBetterCopy(exo)
                    }
                }
            }
            9 -> {
                val longValue = (value as Number).toLong()
                // The !! means a null clock fails here with NullPointerException before the state
                // below changes.
                val clock = skipped as LyricClock?
                val nanoTime = System.nanoTime()
                val glowRadius = PlayerLyricsKt.GLOW_RADIUS
                // Resets the clock's glide, jump and rejection tracking so that display restarts
                // exactly at the emitted position.
                clock!!.lastNowMs = Double.NaN
                clock.jumpPending = false
                clock.glideStartMs = Double.NaN
                clock.suspectAtMs = Double.NaN
                clock.rejections = 0
                clock.displayedMs = longValue
                // Converts nanoseconds to fractional milliseconds: 5,000,000,000 ns gives 5000.0
                // ms.
                clock.heldAtMs = nanoTime / 1000000.0
                (thisFlow as ParcelableSnapshotMutableLongState).setLongValue(longValue)
            }
            // Routes to the Long overload, which ignores the value and recomputes the summary.
            10 -> emit((value as Number).toLong())
            11 -> {
                val collector = thisFlow as FlowCollector<Any?>
                val action = skipped as suspend (Any?) -> Unit
                // The action finishes before the value is forwarded, and if it throws, nothing is
                // forwarded.
                action(value)
                collector.emit(value)
            }
            else -> emit((value as Number).toInt())
        }
    }
}
