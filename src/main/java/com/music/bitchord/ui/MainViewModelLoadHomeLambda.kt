/*
 * Runs a single suspend lambda class that stands in for many separate coroutine bodies, chosen by
 * classId. Each constructor records a classId and puts its captured values into generation,
 * identity, owner and browseId. The way each slot is used depends on the case: in some cases
 * generation is a load counter, in others a packed offset, range or timestamp. A call goes through
 * invoke, then create, which builds a fresh copy with the same captures and may store the
 * argument. It then goes to invokeSuspend, which starts execute once and later returns its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui

import android.content.Context
import android.net.Uri
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.TapIndicationDelay
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.layout.InterruptionSpec
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.IntOffset
import coil.network.CacheResponse
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import com.music.bitchord.MainActivityLambda19
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.PlaybackTracker
import com.music.bitchord.data.lyrics.LyricsRepository
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.ui.player.ThinSliderLambda4
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 多個 suspend lambda 共用的實作，依 classId 分派各自的主體；
 * generation / identity / owner / browseId 依 classId 存放不同的捕獲值。
 */
class MainViewModelLoadHomeLambda : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * This is the resume state. It is 0 before the body starts and 1 once execute has been
     * launched, so a second resume only passes the body's result through.
     */
    private var label = 0
    /**
     * Selects which branch create and execute run. The values 1 to 5 and 7 come from callers of
     * the two generic constructors. The other values are fixed by the dedicated constructors.
     */
    private val classId: Int
    private val generation: Long
    /**
     * This slot is mutable because create stores the invoke argument here for case 8, and execute
     * later clears it.
     */
    private var identity: Any? = null
    private val owner: Any?
    private var browseId: Any? = null

    /**
     * Used for the Wear polling case (classId 10). Here generation acts as the reference time for
     * how fresh the data must be.
     */
    constructor(generation: Long, context: Context?, uri: Uri?, continuation: Continuation<Any?>?) :
        super(2, continuation) {
        classId = 10
        this.generation = generation
        identity = context
        owner = uri
    }

    /**
     * Used for the context-menu case (classId 6). The gesture node goes into browseId because the
     * other slots are already taken.
     */
    constructor(
        node: TextContextMenuGestureNode?,
        generation: Long,
        provider: TextContextMenuProvider?,
        dataProvider: TextContextMenuGestureNode.ClickTextContextMenuDataProvider?,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        classId = 6
        browseId = node
        this.generation = generation
        identity = provider
        owner = dataProvider
    }

    /**
     * Used for the playback flush case (classId 8). The videoId is kept only for the failure log
     * message.
     */
    constructor(response: CacheResponse?, generation: Long, videoId: String?, continuation: Continuation<Any?>?) :
        super(2, continuation) {
        classId = 8
        owner = response
        this.generation = generation
        browseId = videoId
    }

    /**
     * Used for the single-source lyrics case (classId 9). The request, source and model go into
     * browseId, identity and owner.
     */
    constructor(
        request: MainViewModel.LyricsRequest?,
        source: LyricsSource?,
        model: MainViewModel?,
        generation: Long,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        classId = 9
        browseId = request
        identity = source
        owner = model
        this.generation = generation
    }

    /**
     * This is a generic constructor with the parameter order identity, generation, owner. create
     * uses it for cases 1, 2, 3 and 5.
     */
    constructor(identity: Any?, generation: Long, owner: Any?, continuation: Continuation<Any?>?, classId: Int) :
        super(2, continuation) {
        this.classId = classId
        this.identity = identity
        this.generation = generation
        this.owner = owner
    }

    /**
     * This is the same as the constructor above, but owner comes before generation. create uses it
     * for cases 4 and 7.
     */
    constructor(identity: Any?, owner: Any?, generation: Long, continuation: Continuation<Any?>?, classId: Int) :
        super(2, continuation) {
        this.classId = classId
        this.identity = identity
        this.owner = owner
        this.generation = generation
    }

    /**
     * Used for the home supplement case (classId 0). generation and identity let the model discard
     * results from a load that has been superseded.
     */
    constructor(
        browseId: String?,
        model: MainViewModel?,
        identity: String?,
        generation: Long,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        classId = 0
        this.browseId = browseId
        owner = model
        this.identity = identity
        this.generation = generation
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (classId) {
            0 -> MainViewModelLoadHomeLambda(
                browseId as String?, owner as MainViewModel?, identity as String?, generation, continuation,
            )
            1 -> MainViewModelLoadHomeLambda(
                identity as AbstractClickableNode?, generation, owner as MutableInteractionSourceImpl?, continuation, 1,
            )
            2 -> MainViewModelLoadHomeLambda(
                identity as Job?, generation, owner as MutableInteractionSourceImpl?, continuation, 2,
            )
            3 -> MainViewModelLoadHomeLambda(
                identity as ScrollingLogic?, generation, owner as Ref.FloatRef?, continuation, 3,
            ).also { it.browseId = value }
            4 -> MainViewModelLoadHomeLambda(
                identity as LazyLayoutItemAnimation?, owner as FiniteAnimationSpec<*>?, generation, continuation, 4,
            )
            5 -> MainViewModelLoadHomeLambda(
                identity as MutableState<*>?, generation, owner as MutableInteractionSourceImpl?, continuation, 5,
            )
            6 -> MainViewModelLoadHomeLambda(
                browseId as TextContextMenuGestureNode?,
                generation,
                identity as TextContextMenuProvider?,
                owner as TextContextMenuGestureNode.ClickTextContextMenuDataProvider?,
                continuation,
            )
            7 -> MainViewModelLoadHomeLambda(
                identity as PlatformSelectionBehaviorsImpl?, owner as CharSequence?, generation, continuation, 7,
            ).also { it.browseId = value }
            8 -> MainViewModelLoadHomeLambda(
                owner as CacheResponse?, generation, browseId as String?, continuation,
            ).also { it.identity = value }
            9 -> MainViewModelLoadHomeLambda(
                browseId as MainViewModel.LyricsRequest?,
                identity as LyricsSource?,
                owner as MainViewModel?,
                generation,
                continuation,
            )
            else -> MainViewModelLoadHomeLambda(
                generation, identity as Context?, owner as Uri?, continuation,
            ).also { it.browseId = value }
        }
    }

    /**
     * Creates a fresh copy and starts it right away. It returns either the body's result or the
     * suspension marker.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as MainViewModelLoadHomeLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows a failure passed to the first resume before the body runs.
                result.getOrThrow()
                label = 1
                // 以本 continuation 作為完成回呼執行主體；主體掛起後的結果會回到 label 1
                val body: suspend () -> Any? = { execute() }
                // If execute finishes without suspending, its value is returned right away. If it
                // suspends, a later resume comes back to branch 1.
                return body.startCoroutineUninterceptedOrReturn(this)
            }
            // Passes the body's final value through, or rethrows its exception.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun execute(): Any? {
        when (classId) {
            0 -> {
                // The repository call runs with browseId. The identity string and generation are
                // only used to check whether the load is still current.
                val homeIdentity = identity as String
                val model = owner as MainViewModel
                try {
                    YtMusicRepository.homeSupplement(browseId as String).onSuccess { shelves ->
                        if (model.isCurrentHomeLoad(generation, homeIdentity)) {
                            model.publishHomeShelves(shelves, false)
                        }
                    }
                } finally {
                    // Because this is in finally, the request is marked settled even when the
                    // fetch fails or is cancelled.
                    model.homeShelfRequestSettled(homeIdentity, generation)
                }
                return Unit
            }
            1 -> {
                val node = identity as AbstractClickableNode
                // If the node asks for it, the press is delayed by TapIndicationDelay. Cancelling
                // the job during this wait means no press is ever emitted.
                if (node.delayPressInteraction()) {
                    delay(TapIndicationDelay)
                }
                // The Long in generation is read as a packed Offset holding the press position.
                val press = PressInteraction.Press(Offset(generation))
                (owner as MutableInteractionSourceImpl).emit(press)
                // Records the press on the node so that a later release or cancel can refer to it.
                node.pressInteraction = press
                return Unit
            }
            2 -> {
                val interactionSource = owner as MutableInteractionSourceImpl
                (identity as Job).join()
                val press = PressInteraction.Press(Offset(generation))
                val release = PressInteraction.Release(press)
                interactionSource.emit(press)
                interactionSource.emit(release)
                return Unit
            }
            3 -> {
                val logic = identity as ScrollingLogic
                val scrollScope = browseId as NestedScrollScope
                // Turns the packed offset into one float using the logic's own conversion, and
                // uses it as the animation target.
                val target = with(logic) { Offset(generation).toFloat() }
                val consumed = owner as Ref.FloatRef
                // Animates from 0 to target. The consumed FloatRef is shared with the block so
                // that progress is kept across frames.
                animate(0f, target, block = MainActivityLambda19(1, consumed, logic, scrollScope))
                return Unit
            }
            4 -> {
                var spec = owner as FiniteAnimationSpec<IntOffset>
                val animation = identity as LazyLayoutItemAnimation
                val placementDeltaAnimation = animation.placementDeltaAnimation
                try {
                    // If an animation is already running and the caller's spec is not a spring, it
                    // switches to InterruptionSpec.
                    if (placementDeltaAnimation.isRunning) {
                        // 動畫進行中被打斷時改用彈簧規格
                        if (spec !is SpringSpec) {
                            spec = InterruptionSpec
                        }
                    }
                    if (!placementDeltaAnimation.isRunning) {
                        // When no animation is running, it first snaps to the packed offset and
                        // tells the item that its layer properties changed.
                        placementDeltaAnimation.snapTo(IntOffset(generation))
                        animation.onLayerPropertyChanged()
                    }
                    // Worked example: if nothing was running, the snap makes the value equal the
                    // offset, so delta is the zero offset. If something was running, delta is the
                    // current value minus the offset.
                    val delta = placementDeltaAnimation.value - IntOffset(generation)
                    animation.placementDeltaAnimation.animateTo(
                        delta,
                        spec,
                        block = ThinSliderLambda4(animation, delta),
                    )
                    // These flags are cleared only when animateTo finishes normally. A
                    // cancellation is caught below and leaves them as they were.
                    animation.isPlacementAnimationInProgress = false
                    animation.isRunningMovingAwayAnimation = false
                } catch (_: CancellationException) {
                }
                return Unit
            }
            5 -> {
                val interactionSource = owner as MutableInteractionSourceImpl?
                val state = identity as MutableState<PressInteraction.Press?>
                val previous = state.value
                // Any previous press is cancelled and cleared first, so at most one press is held
                // in state at a time.
                if (previous != null) {
                    val cancel = PressInteraction.Cancel(previous)
                    interactionSource?.emit(cancel)
                    state.value = null
                }
                val press = PressInteraction.Press(Offset(generation))
                // If the interaction source is null, no events are emitted, but the state is still
                // updated.
                interactionSource?.emit(press)
                state.value = press
                return Unit
            }
            6 -> {
                (browseId as TextContextMenuGestureNode).onPreShowContextMenu?.invoke()
                val provider = identity as TextContextMenuProvider
                val dataProvider = owner as TextContextMenuGestureNode.ClickTextContextMenuDataProvider
                provider.showTextContextMenu(dataProvider)
                return Unit
            }
            7 -> {
                val classifier = browseId as TextClassifier
                val behaviors = identity as PlatformSelectionBehaviorsImpl
                val text = owner as CharSequence
                // generation is read as a packed TextRange giving the span of text to classify.
                behaviors.classifyText(text, TextRange(generation), classifier)
                return Unit
            }
            8 -> {
                val response = owner as CacheResponse?
                identity = null
                // A flush failure is caught and only logged, so the caller never sees it.
                val failure = runCatching {
                    PlaybackTracker.flush(response, generation, false)
                }.exceptionOrNull()
                val videoId = browseId as String?
                if (failure != null) {
                    TrackLog.w("BitChord", "watchtime ping failed for " + videoId + ": " + failure.message)
                }
                return Unit
            }
            9 -> {
                val source = identity as LyricsSource
                val request = browseId as MainViewModel.LyricsRequest
                val model = owner as MainViewModel
                // The one source is passed both as a set and as a one-element list. The three
                // callbacks all capture the model and generation, which let them link a result to
                // this request.
                LyricsRepository.lyrics(
                    request.videoId,
                    request.title,
                    request.artist,
                    request.durationMs,
                    request.album,
                    setOf(source),
                    listOf(source),
                    false,
                    MainViewModelLoadLyricsLambda0(model, generation, 1),
                    MainViewModelLoadLyricsLambda1(model, generation, 1),
                    MainViewModelLoadLyricsLambda0(model, generation, 2),
                )
                return Unit
            }
            else -> {
                // 每 500 ms 讀一次 Wear 資料項，直到 position_at 不早於 generation 前 5 秒
                while (true) {
                    // Any failure becomes null and leads to another try after 500 ms. This
                    // includes a timeout after the 5-second await and a null uri rejected by
                    // requireNotNull.
                    val dataMap: DataMap? = runCatching {
                        val context = identity as Context
                        val uri = owner as Uri?
                        val buffer = Tasks.await(
                            Wearable.getDataClient(context)
                                .getDataItems(requireNotNull(uri) { "uri must not be null" }),
                            5L,
                            TimeUnit.SECONDS,
                        )
                        // Only the first data item is read. The buffer is released before its map
                        // is returned.
                        val item = buffer.firstOrNull()
                        val map = if (item != null) DataMapItem.fromDataItem(item).dataMap else null
                        buffer.release()
                        map
                    }.getOrNull()
                    // Worked example: with generation 100000, a position_at of 95000 or later is
                    // accepted. A value of 94999 makes the loop keep polling.
                    if (dataMap != null && dataMap.getLong("position_at") >= generation - 5000) {
                        return dataMap
                    }
                    delay(500L)
                }
            }
        }
    }
}
