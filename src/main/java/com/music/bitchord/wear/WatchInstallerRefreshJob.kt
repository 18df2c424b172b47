/*
 * Runs twenty-six unrelated coroutine bodies behind one suspend-lambda type, with `classId`
 * choosing the body. The jobs cover prompting a watch install, an addon lookup under a timeout,
 * player-screen animations and timed state changes, source health and name probes, a home-widget
 * refresh, and small flow-forwarding steps. A caller builds a template through one of the four
 * constructors, which keep up to two captured values in `app` and `node`. `invoke` has `create`
 * copy those captures into a fresh instance tied to the given completion, then starts it through
 * `invokeSuspend`. There each branch that suspends is a small state machine on `label`: it sets
 * the next label before a suspending call, returns `COROUTINE_SUSPENDED` if the callee suspends,
 * and on resume gets the callee's result in `o`.
 */
package com.music.bitchord.wear

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.Window
import androidx.compose.animation.core.Animatable
import com.music.bitchord.compat.ArcSplineKt
import com.music.bitchord.compat.EasingKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ForEachGestureKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.ProduceStateScopeImpl
import androidx.compose.runtime.State
import com.music.bitchord.compat.Updater
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LifecycleOwner
import coil.network.HttpException
import com.google.android.gms.wearable.internal.zzib
import com.music.bitchord.data.presence.`Presence$1$1`
import com.music.bitchord.data.sources.AddonSource
import com.music.bitchord.data.sources.MusicSource
import com.music.bitchord.data.sources.SourceConfig
import com.music.bitchord.data.sources.SourceHealth
import com.music.bitchord.data.sources.SourceRegistry
import com.music.bitchord.download.`Downloads$run$2`
import com.music.bitchord.playback.`PartySync$start$1$2`
import com.music.bitchord.playback.SleepTimer
import com.music.bitchord.ui.player.BackdropPlayerFrost
import com.music.bitchord.ui.player.LyricFocusKt
import com.music.bitchord.ui.player.MeshPalette
import com.music.bitchord.ui.player.`MixViewPopupKt$rememberWaveColors$1$1$colors$1`
import com.music.bitchord.ui.player.`NowPlayingScreenKt$$ExternalSyntheticLambda1`
import com.music.bitchord.ui.player.`NowPlayingScreenKt$NowPlayingScreen$20$1$1`
import com.music.bitchord.ui.player.PlayerArtwork
import com.music.bitchord.ui.player.PlayerLyricsKt
import com.music.bitchord.ui.player.`PlayerLyricsKt$LyricsPanel$5$1$1`
import com.music.bitchord.ui.player.`PlayerLyricsKt$LyricsPanel$8$1$$ExternalSyntheticLambda0`
import com.music.bitchord.ui.player.PlayerSheetMotion
import com.music.bitchord.ui.player.PlayerVolume
import com.music.bitchord.ui.player.ScrollRun
import com.music.bitchord.ui.player.`ThinSliderKt$$ExternalSyntheticLambda3`
import com.music.bitchord.ui.screens.DetailScreenKt
import com.music.bitchord.ui.screens.`DiscordScreenKt$$ExternalSyntheticLambda4`
import com.music.bitchord.ui.screens.SettingsSheetKt
import com.music.bitchord.widget.MediaWidgetPill
import dev.chrisbanes.haze.HazeSourceNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref.FloatRef
import kotlinx.coroutines.Dispatchers
import com.music.bitchord.compat.JobKt
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.music.bitchord.compat.FlowKt
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import okio.Okio

/** Several coroutine bodies share this class; [classId] selects the one that runs. */
class WatchInstallerRefreshJob : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Picks the body in both `create` and `invokeSuspend`. Ids 0 to 24 have their own branches,
     * and any other id falls to the final emit branch; `create` rebuilds such an instance with id
     * 25, so the copy still lands in that branch.
     */
    @JvmField val classId: Int
    /**
     * Resume state: 0 means not started, and an unexpected value throws `IllegalStateException` in
     * every branch that checks it. For id 2 it holds a caller-given int to write into the hue
     * state instead. Branch 2 never suspends, so the value is never changed there.
     */
    @JvmField var label = 0
    /**
     * First capture. For ids 4, 16 to 18 and 22 and up, `create` fills it with the receiver passed
     * to `invoke`. Branches that suspend after reading it set it back to null, so the object is
     * not held while they wait.
     */
    @JvmField var app: Any? = null
    /**
     * Second capture. For id 20 it takes the receiver instead, and branch 20 clears it before
     * rendering.
     */
    @JvmField var node: Any? = null

    /**
     * Used only for id 2: `label` carries the int to publish, `stage` is the float state reset to
     * zero, and `hue` receives the int.
     */
    constructor(label: Int, stage: ParcelableSnapshotMutableFloatState?, hue: ParcelableSnapshotMutableIntState?, completion: Continuation<Any?>?) : super(2, completion) {
        this.classId = 2
        this.label = label
        this.app = stage
        this.node = hue
    }

    /**
     * General form for branches that need two captures. `label` stays 0, so the job starts at the
     * first step.
     */
    constructor(app: Any?, node: Any?, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        this.classId = classId
        this.app = app
        this.node = node
    }

    /**
     * Used for id 20: only the context is captured here; `create` puts the receiver into `node`.
     */
    constructor(context: Context?, completion: Continuation<Any?>?) : super(2, completion) {
        this.classId = 20
        this.app = context
    }

    /**
     * One-capture form for branches that get their second value from the receiver: `app` stays
     * null until `create` assigns it.
     */
    constructor(node: Any?, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        this.classId = classId
        this.node = node
    }

    /**
     * Builds a fresh instance with the same captures and the given completion, so the template's
     * own `label` is never advanced. Each capture is cast to the type its branch expects, so a
     * wrong type fails here with `ClassCastException` rather than later. The receiver `o` is kept
     * only for ids 4, 16 to 18, 20 and 22 and up; every other id drops it.
     */
    override fun create(o: Any?, completion: Continuation<*>?): kotlin.coroutines.Continuation<Unit> {
        return when (classId) {
            0 -> WatchInstallerRefreshJob(app as Context?, node as zzib?, completion as Continuation<Any?>?, 0) as Continuation<Unit>
            1 -> WatchInstallerRefreshJob(app as AddonSource?, node as String?, completion as Continuation<Any?>?, 1) as Continuation<Unit>
            2 -> WatchInstallerRefreshJob(label, app as ParcelableSnapshotMutableFloatState?, node as ParcelableSnapshotMutableIntState?, completion as Continuation<Any?>?) as Continuation<Unit>
            3 -> WatchInstallerRefreshJob(app as Animatable<*, *>?, node as FloatRef?, completion as Continuation<Any?>?, 3) as Continuation<Unit>
            // The receiver becomes `app`, which branch 4 uses as the produce-state scope it writes
            // into.
            4 -> {
                val job = WatchInstallerRefreshJob(node as MutableState<*>?, completion as Continuation<Any?>?, 4)
                job.app = o
                job as Continuation<Unit>
            }
            5 -> WatchInstallerRefreshJob(app as AndroidImageBitmap?, node as MutableState<*>?, completion as Continuation<Any?>?, 5) as Continuation<Unit>
            6 -> WatchInstallerRefreshJob(app as State<*>?, node as Animatable<*, *>?, completion as Continuation<Any?>?, 6) as Continuation<Unit>
            7 -> WatchInstallerRefreshJob(app as MutableState<*>?, node as Animatable<*, *>?, completion as Continuation<Any?>?, 7) as Continuation<Unit>
            8 -> WatchInstallerRefreshJob(app as MutableState<*>?, node as BackdropPlayerFrost?, completion as Continuation<Any?>?, 8) as Continuation<Unit>
            9 -> WatchInstallerRefreshJob(app as LazyListState?, node as MutableState<*>?, completion as Continuation<Any?>?, 9) as Continuation<Unit>
            10 -> WatchInstallerRefreshJob(app as MutableState<*>?, node as ParcelableSnapshotMutableFloatState?, completion as Continuation<Any?>?, 10) as Continuation<Unit>
            11 -> WatchInstallerRefreshJob(app as Window?, node as PlayerSheetMotion?, completion as Continuation<Any?>?, 11) as Continuation<Unit>
            12 -> WatchInstallerRefreshJob(app as String?, node as PlayerArtwork?, completion as Continuation<Any?>?, 12) as Continuation<Unit>
            13 -> WatchInstallerRefreshJob(app as PlayerVolume?, node as MutableState<*>?, completion as Continuation<Any?>?, 13) as Continuation<Unit>
            14 -> WatchInstallerRefreshJob(app as MutableState<*>?, node as ParcelableSnapshotMutableIntState?, completion as Continuation<Any?>?, 14) as Continuation<Unit>
            15 -> WatchInstallerRefreshJob(app as ScrollState?, node as MutableState<*>?, completion as Continuation<Any?>?, 15) as Continuation<Unit>
            // Ids 16 to 18 keep the receiver in `app` only so it can be cleared before the probe
            // suspends.
            16 -> {
                val job = WatchInstallerRefreshJob(node as SourceConfig?, completion as Continuation<Any?>?, 16)
                job.app = o
                job as Continuation<Unit>
            }
            17 -> {
                val job = WatchInstallerRefreshJob(node as MusicSource?, completion as Continuation<Any?>?, 17)
                job.app = o
                job as Continuation<Unit>
            }
            18 -> {
                val job = WatchInstallerRefreshJob(node as AddonSource?, completion as Continuation<Any?>?, 18)
                job.app = o
                job as Continuation<Unit>
            }
            19 -> WatchInstallerRefreshJob(app as Context?, node as WearBridge.QueueRow?, completion as Continuation<Any?>?, 19) as Continuation<Unit>
            // Here the receiver goes into `node`, the reverse of the other receiver-keeping ids.
            20 -> {
                val job = WatchInstallerRefreshJob(app as Context?, completion as Continuation<Any?>?)
                job.node = o
                job as Continuation<Unit>
            }
            21 -> WatchInstallerRefreshJob(app as LifecycleOwner?, node as HazeSourceNode?, completion as Continuation<Any?>?, 21) as Continuation<Unit>
            22 -> {
                val job = WatchInstallerRefreshJob(node as Flow<*>?, completion as Continuation<Any?>?, 22)
                job.app = o
                job as Continuation<Unit>
            }
            23 -> {
                val job = WatchInstallerRefreshJob(node as ChannelFlow<*>?, completion as Continuation<Any?>?, 23)
                job.app = o
                job as Continuation<Unit>
            }
            24 -> {
                val job = WatchInstallerRefreshJob(node as ChannelFlowOperator<*, *>?, completion as Continuation<Any?>?, 24)
                job.app = o
                job as Continuation<Unit>
            }
            else -> {
                // Covers id 25 and any id above 24; the receiver becomes the value the final
                // branch emits.
                val job = WatchInstallerRefreshJob(node as FlowCollector<*>?, completion as Continuation<Any?>?, 25)
                job.app = o
                job as Continuation<Unit>
            }
        }
    }

    /**
     * Always starts a new copy, so one template can be invoked many times, even at once, without
     * the copies sharing a label. The first step receives `Unit` as its resume value.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        val wrapper = this.create(o, o2 as Continuation<*>?) as WatchInstallerRefreshJob
        return wrapper.invokeSuspend(Unit)
    }

    /**
     * A branch returns `COROUTINE_SUSPENDED` to pause. Otherwise its return value is the
     * coroutine's result: `Unit` for most ids, and a list, a health value, a name or a bitmap for
     * ids 1, 16 to 18 and 19.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val completedNormally = Unit
        val suspended = COROUTINE_SUSPENDED
        when (classId) {
            // Passes the context and the node's `zza` value to `WatchInstaller._access$ask`, then
            // finishes with `Unit` once that call returns.
            0 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val scope = WatchInstaller.scope
                    val ctx = app as Context
                    val wearNode = node as zzib
                    val nodeId = wearNode.zza
                    // The label is set before the call, so a suspended call resumes in the label-1
                    // path, which only checks the result.
                    label = 1
                    if (WatchInstaller.`_access$ask`(ctx, nodeId, this) === suspended) return suspended
                }
                return completedNormally
            }
            1 -> {
                var result = o
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val lookup = `Downloads$run$2`(25, app as AddonSource?, node as String?, null)
                    label = 1
                    result = JobKt.withTimeoutOrNull(12_000L, lookup, this)
                    if (result === suspended) return suspended
                }
                // A result that is a list is returned as it is; only null becomes an empty list.
                return result as List<*>? ?: emptyList<Any?>()
            }
            // Finishes in one step with no suspension: the stage value drops to 0 and the hue
            // takes the int stored in `label`. For example, a job built with label 5 leaves stage
            // 0.0 and hue 5.
            2 -> {
                Okio.throwOnFailure(o)
                val stage = app as ParcelableSnapshotMutableFloatState
                stage.floatValue = 0.0f
                val hue = node as ParcelableSnapshotMutableIntState
                hue.intValue = label
                return completedNormally
            }
            // Moves the offset away and lets it settle back. Label 0 snaps it to 9 or -9, label 1
            // resumes after the snap, and label 2 resumes after the spring back to 0. An element
            // of 0 is not above zero, so it snaps to -9.
            3 -> {
                when (label) {
                    0 -> {
                        Okio.throwOnFailure(o)
                        val offset = app as Animatable<Any?, *>
                        // Example: an element of -3 gives -9, and 4.5 gives 9. Only the sign of
                        // the ref value matters here.
                        val sign = if ((node as FloatRef).element > 0f) 9.0f else -9.0f
                        label = 1
                        if (offset.snapTo(sign, this) === suspended) return suspended
                    }
                    1 -> Okio.throwOnFailure(o)
                    2 -> {
                        Okio.throwOnFailure(o)
                        return completedNormally
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached either by falling through when the snap did not suspend, or on resume
                // with label 1.
                val offset = app as Animatable<Any?, *>
                val spring = ArcSplineKt.`spring$default`(0.0f, 0.0f, null, 7)
                label = 2
                // Label 2 is set first, so the resume returns at the label-2 case without
                // animating again.
                if (Animatable.`animateTo$default`(offset, 0.0f, spring, null, this, 12) === suspended) return suspended
                return completedNormally
            }
            // Publishes the sleep timer's remaining milliseconds once per second while the watched
            // state is not null. When it becomes null, it publishes null and ends.
            4 -> {
                val scope = app as ProduceStateScopeImpl<Long?>
                if (label != 0 && label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                Okio.throwOnFailure(o)
                // A resume at label 1 re-enters this loop, so the null check runs before each new
                // publish. If the state is already null on the first run, the scope gets null at
                // once with no delay.
                while (true) {
                    val active = node as State<Long?>
                    if (active.value == null) break
                    scope.value = SleepTimer.remainingMs()
                    // The scope is stored again so it is still in `app` when the coroutine resumes
                    // after the delay.
                    app = scope
                    label = 1
                    if (JobKt.delay(1000L, this) === suspended) return suspended
                }
                scope.value = null
                return completedNormally
            }
            // Builds a mesh palette from the artwork bitmap. A null bitmap, or one judged a likely
            // black frame, ends the job at once and leaves the previous palette in place.
            5 -> {
                var result = o
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val bmp = app as AndroidImageBitmap?
                    if (bmp == null || LyricFocusKt.isLikelyBlackFrame(bmp)) return completedNormally
                    // The colour extraction runs on `Dispatchers.Default`; the `withContext`
                    // result is the colour list used below.
                    val ctx = Dispatchers.Default
                    val extract = `MixViewPopupKt$rememberWaveColors$1$1$colors$1`(bmp, null, 2)
                    label = 1
                    result = JobKt.withContext(ctx, extract, this)
                    if (result === suspended) return suspended
                }
                // Reached either directly, or on resume with the list in `o`.
                val colors = result as List<Color>
                val holder = node as MutableState<MeshPalette>
                holder.value = MeshPalette(colors)
                return completedNormally
            }
            // Watches the state through `snapshotFlow` and passes each value to a `Presence$1$1`
            // collector built around the animatable. `collectLatest` cancels a block that is still
            // running when a newer value arrives.
            6 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val menu = app as State<*>
                    val source = Updater.snapshotFlow(`DiscordScreenKt$$ExternalSyntheticLambda4`(menu, 8))
                    val collector = `Presence$1$1`(node as Animatable<*, *>, null, 6)
                    label = 1
                    if (FlowKt.collectLatest(source, collector, this) === suspended) return suspended
                }
                return completedNormally
            }
            // Same pattern as id 6, with the sheet state as the source and a `NowPlayingScreen`
            // collector driving the animatable.
            7 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val sheet = app as MutableState<*>
                    val source = Updater.snapshotFlow(`NowPlayingScreenKt$$ExternalSyntheticLambda1`(sheet, 29))
                    val collector = `NowPlayingScreenKt$NowPlayingScreen$20$1$1`(node as Animatable<*, *>, null)
                    label = 1
                    if (FlowKt.collectLatest(source, collector, this) === suspended) return suspended
                }
                return completedNormally
            }
            // Same pattern again, with the panel state as the source and a `Presence$1$1`
            // collector (built with 7) applied to the backdrop frost.
            8 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val panel = app as MutableState<*>
                    val source = Updater.snapshotFlow(`ThinSliderKt$$ExternalSyntheticLambda3`(panel, 1))
                    val collector = `Presence$1$1`(node as BackdropPlayerFrost, null, 7)
                    label = 1
                    if (FlowKt.collectLatest(source, collector, this) === suspended) return suspended
                }
                return completedNormally
            }
            // A resume at label 1 means the shared-flow collection ended exceptionally, which the
            // result check here rethrows; otherwise the job ends.
            9 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                    return completedNormally
                }
                Okio.throwOnFailure(o)
                // Watches the list's internal interaction stream and updates the boolean state
                // through the lyrics collector.
                val flow = (app as LazyListState).internalInteractionSource.interactions
                val collector = `PlayerLyricsKt$LyricsPanel$5$1$1`(node as MutableState<Boolean>, 0)
                label = 1
                // Collecting a shared flow never completes normally.
                SharedFlowImpl.`collect$suspendImpl`(flow, collector, this)
                return suspended
            }
            // When the scroll run's id is not 0, animates a value from 0 up to the duration times
            // 1.18 over the same number of milliseconds, with linear easing, so it rises about one
            // unit per millisecond. Each frame is written into the offset state. An id of 0 ends
            // the job with nothing animated.
            10 -> {
                val run = app as MutableState<ScrollRun>
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val glow = PlayerLyricsKt.GLOW_RADIUS
                    if (run.value.id != 0) {
                        val clock = run.value.durationMs * 1.18f
                        // Example: a durationMs of 1000 gives a target of 1180 and a tween of 1180
                        // ms, and 999 gives 1178.82, cut to 1178 ms by `toInt`.
                        val tween = ArcSplineKt.`tween$default`((run.value.durationMs * 1.18f).toInt(), 0, EasingKt.LinearEasing, 2)
                        val offset = node as ParcelableSnapshotMutableFloatState
                        val tick = `PlayerLyricsKt$LyricsPanel$8$1$$ExternalSyntheticLambda0`(offset, 0)
                        label = 1
                        if (ArcSplineKt.`animate$default`(0.0f, clock, tween, tick, this, 4) === suspended) return suspended
                    }
                }
                return completedNormally
            }
            // Waits 600 ms, then applies the sheet motion's window animation resource to the
            // window. If the job is cancelled during the wait, the window is left as it was.
            11 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    label = 1
                    if (JobKt.delay(600L, this) === suspended) return suspended
                }
                (app as Window).setWindowAnimations((node as PlayerSheetMotion).windowAnimations)
                return completedNormally
            }
            // Retries a failed artwork load. It runs only when `app` is not null, the failed flag
            // is set and fewer than three attempts were made. After 1500 ms it clears the flag and
            // counts one attempt.
            12 -> {
                val art = node as PlayerArtwork
                val failed = art.`failed$delegate` as MutableState<Boolean>
                val attempt = art.`attempt$delegate`
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    // Example: with attempt at 2, one more retry runs and leaves it at 3; from
                    // then on each launch returns here at once, so at most three retries happen.
                    if (app == null || !failed.value || attempt.intValue >= 3) return completedNormally
                    label = 1
                    if (JobKt.delay(1500L, this) === suspended) return suspended
                }
                // The flag is not checked again after the delay, so a load that succeeds during
                // the wait still counts as an attempt.
                failed.value = false
                attempt.intValue = attempt.intValue + 1
                return completedNormally
            }
            // Unless the user is dragging, eases the displayed level to the state's target value
            // over 220 ms with FastOutSlowIn. While dragging, it skips the animation so it does
            // not fight the finger.
            13 -> {
                val playerVolume = app as PlayerVolume
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    if (!playerVolume.dragging) {
                        val volume = playerVolume.level
                        val target = (node as MutableState<Number>).value.toFloat()
                        val ding = ArcSplineKt.`tween$default`(220, 0, EasingKt.FastOutSlowInEasing, 2)
                        label = 1
                        if (Animatable.`animateTo$default`(volume, target, ding, null, this, 12) === suspended) return suspended
                    }
                }
                return completedNormally
            }
            // Hides a shown element after 800 ms and counts how many times that happened. Once the
            // count reaches 2, or when nothing is shown, the job exits at once.
            14 -> {
                val show = app as MutableState<Boolean>
                val sajak = node as ParcelableSnapshotMutableIntState
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val shape = DetailScreenKt.SLEEVE_SHAPE
                    if (!show.value || sajak.intValue >= 2) return completedNormally
                    label = 1
                    if (JobKt.delay(800L, this) === suspended) return suspended
                }
                val shape = DetailScreenKt.SLEEVE_SHAPE
                show.value = false
                // Example: with a count of 1, this pass hides it and leaves 2, so later launches
                // take the early exit.
                sajak.intValue = sajak.intValue + 1
                return completedNormally
            }
            // Both paths clear the flag. When it was already set, the job only clears it.
            // Otherwise the job scrolls back to the top.
            15 -> {
                val offered = node as MutableState<Boolean>
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val shape = SettingsSheetKt.GroupShape
                    if (offered.value) {
                        offered.value = false
                    } else {
                        offered.value = false
                        val scroll = app as ScrollState
                        // The negative of the current position scrolls exactly to 0; for example,
                        // a value of 340 gives `scrollBy(-340)`.
                        val up: Int = 0 - scroll.`value$delegate`.intValue
                        label = 1
                        if (ForEachGestureKt.scrollBy(scroll, up, this) === suspended) return suspended
                    }
                }
                return completedNormally
            }
            // Builds a source from the config and probes its health. A throw from either the build
            // or the probe, including a failure resumed into `o`, is caught and turned into a
            // failure value.
            16 -> {
                var result: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result = try {
                        Okio.throwOnFailure(o)
                        o as SourceHealth
                    } catch (e: Throwable) {
                        Okio.createFailure(e)
                    }
                } else {
                    Okio.throwOnFailure(o)
                    val config = node as SourceConfig
                    result = try {
                        val built = SourceRegistry.build(config)
                        // The receiver is dropped before suspending, because only `node` is needed
                        // from here on.
                        app = null
                        label = 1
                        val probe = built.health(this)
                        if (probe === suspended) return suspended
                        probe as SourceHealth
                    } catch (e: Throwable) {
                        Okio.createFailure(e)
                    }
                }
                // A failed probe reports the source as unreachable.
                val error = Result.exceptionOrNull_impl(result)
                if (error != null) {
                    // Example: an exception with a null message gives `Unreachable("Failed")`;
                    // otherwise its message is used.
                    result = SourceHealth.Unreachable(error.message ?: "Failed")
                }
                return result
            }
            // Same as id 16, but it probes an existing source instead of building one from a
            // config.
            17 -> {
                var result: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result = try {
                        Okio.throwOnFailure(o)
                        o as SourceHealth
                    } catch (e: Throwable) {
                        Okio.createFailure(e)
                    }
                } else {
                    Okio.throwOnFailure(o)
                    val source = node as MusicSource
                    result = try {
                        app = null
                        label = 1
                        val probe = source.health(this)
                        if (probe === suspended) return suspended
                        probe as SourceHealth
                    } catch (e: Throwable) {
                        Okio.createFailure(e)
                    }
                }
                val error = Result.exceptionOrNull_impl(result)
                if (error != null) {
                    // Any throw, whether at the start or on resume, becomes `Unreachable` with the
                    // message or "Failed", so this branch never throws for a failed probe.
                    result = SourceHealth.Unreachable(error.message ?: "Failed")
                }
                return result
            }
            // Asks the addon for its manifest name. A throw on either path turns into a null
            // result instead of propagating.
            18 -> {
                val result: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result = try {
                        Okio.throwOnFailure(o)
                        o as String?
                    } catch (e: Throwable) {
                        Okio.createFailure(e)
                    }
                } else {
                    Okio.throwOnFailure(o)
                    val source = node as AddonSource
                    result = try {
                        app = null
                        label = 1
                        val name = source.manifestName(this)
                        if (name === suspended) return suspended
                        name as String?
                    } catch (e: Throwable) {
                        Okio.createFailure(e)
                    }
                }
                // A successful name, including a null one, is returned unchanged.
                return if (result is Result.Failure) null else result
            }
            // Loads the queue row's artwork through `WearBridge.loadBitmap` with the values 160
            // and 96. Whatever the call returns is passed on: the bitmap result, or the suspend
            // marker, which pauses the coroutine.
            19 -> {
                var result = o
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val bridge = WearBridge
                    val ctx = app as Context
                    val url = (node as WearBridge.QueueRow).artworkUrl
                    label = 1
                    result = bridge.loadBitmap(ctx, url, 160, 96, this)
                }
                return result
            }
            // Re-renders the media pill widgets when any are placed. A throw from `getInstance` or
            // `getAppWidgetIds` becomes a failure value read as null, so the job then ends quietly
            // without rendering.
            20 -> {
                val ctx = app as Context
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val manager: Any? = try {
                        AppWidgetManager.getInstance(ctx)
                    } catch (t: Throwable) {
                        Okio.createFailure(t)
                    }
                    val widgetManager = (if (manager is Result.Failure) null else manager) as AppWidgetManager?
                    if (widgetManager != null) {
                        val ids: Any? = try {
                            widgetManager.getAppWidgetIds(ComponentName(ctx, MediaWidgetPill::class.java))
                        } catch (t: Throwable) {
                            Okio.createFailure(t)
                        }
                        val idArray = (if (ids is Result.Failure) null else ids) as IntArray?
                        if (idArray != null && idArray.isNotEmpty()) {
                            // The receiver is dropped before the render suspends, since only the
                            // context and the ids are needed.
                            node = null
                            label = 1
                            // Render is called only with a non-empty id array. With no placed
                            // widgets, the job skips the call and finishes.
                            if ((MediaWidgetPill.Companion::render as (Context, IntArray, Continuation<Any?>) -> Any?)(ctx, idArray, this) === suspended) return suspended
                        }
                    }
                }
                return completedNormally
            }
            // Collects the owner's lifecycle state flow with a `PartySync` collector (built with
            // 7) bound to the haze node.
            21 -> {
                val owner = app as LifecycleOwner
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val lifecycle = owner.lifecycle
                    val state = lifecycle.currentStateFlow
                    val collector = `PartySync$start$1$2`(node as HazeSourceNode, 7)
                    label = 1
                    if (state.collect(collector, this) === suspended) return suspended
                }
                throw HttpException(0)
            }
            // Collects the captured flow with a `PartySync` collector (built with 8) built around
            // the producer scope. It ends when the flow completes.
            22 -> {
                val scope = app as ProducerScope<Any?>
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val flow = node as Flow<Any?>
                    val collector = `PartySync$start$1$2`(scope, 8)
                    // The scope is cleared from `app` before collecting; the collector still holds
                    // it.
                    app = null
                    label = 1
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return completedNormally
            }
            // Hands the producer scope to `collectTo` on the channel flow. It ends when that call
            // returns.
            23 -> {
                val scope = app as ProducerScope<Any?>
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val flow = node as ChannelFlow<Any?>
                    app = null
                    label = 1
                    if (flow.collectTo(scope, this) === suspended) return suspended
                }
                return completedNormally
            }
            // Runs `flowCollect` on the operator with the captured collector. The collector is
            // read into a local and cleared from `app` before the call suspends.
            24 -> {
                val collector = app as FlowCollector<Any?>
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val op = node as ChannelFlowOperator<Any?, Any?>
                    app = null
                    label = 1
                    if (op.flowCollect(collector, this) === suspended) return suspended
                }
                return completedNormally
            }
            else -> {
                val value = app
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Okio.throwOnFailure(o)
                } else {
                    Okio.throwOnFailure(o)
                    val emitter = node as FlowCollector<Any?>
                    app = null
                    label = 1
                    if (emitter.emit(value, this) === suspended) return suspended
                }
                return completedNormally
            }
        }
    }
}
