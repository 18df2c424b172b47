/*
 * Holds two coroutine bodies in one class, chosen by classId, and reuses its fields as storage for
 * whichever body runs. Body 0 waits until results are a Success with no library or addon search
 * running. It then collects a snapshotFlow built over the list state, using a LoadMoreCollector
 * that is given loadingMore and onLoadMore. Body 1 takes the scope passed through create, launches
 * two child tasks for the MixPulse, and, when searchingLibrary is set, steps once per frame until
 * its loop condition fails, then clears pulse.locked. Both bodies track resumption with label,
 * saving any value needed after a suspension in a field first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow

import com.music.bitchord.MainActivityLambdas
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.presence.PresenceTask
import com.music.bitchord.ui.MainViewModelLambdas
import com.music.bitchord.ui.player.MixPulse
import com.music.bitchord.ui.player.RememberMixPulseTask

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// classId 0 watches the result list for loading more; classId 1 runs the mix pulse frame loop.
internal class SearchScreenEffect private constructor(
    val classId: Int,
    var `$results`: Any?,
    val `$searchingLibrary`: Boolean,
    val `$searchingAddons`: Boolean,
    var `$listState`: Any?,
    val `$loadingMore`: Boolean,
    val `$onLoadMore`: Any?,
    `$completion`: Continuation<Any?>?
) : SuspendLambda(2, `$completion`), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 means the body has not run yet and 1 means it has suspended once. Any other
     * value on resume throws IllegalStateException.
     */
    var label = 0

    constructor(
        results: UiState<*>,
        searchingLibrary: Boolean,
        searchingAddons: Boolean,
        listState: LazyListState,
        loadingMore: Boolean,
        onLoadMore: Function0<Unit>,
        completion: Continuation<Any?>?
    ) : this(0, results, searchingLibrary, searchingAddons, listState, loadingMore, onLoadMore, completion)

    /**
     * Builds body 1. The pulse goes in the $onLoadMore slot, while results and listState start as
     * null because this body reuses those two slots for the scope and the frame start time.
     */
    constructor(
        pulse: MixPulse,
        completion: Continuation<Any?>?,
        searchingLibrary: Boolean,
        searchingAddons: Boolean,
        loadingMore: Boolean
    ) : this(1, null, searchingLibrary, searchingAddons, null, loadingMore, pulse, completion)

    /**
     * Makes a fresh instance of the same body for a new run. For body 0 it recasts the stored
     * values. For body 1 it also stores value, the CoroutineScope from invoke, in $listState so
     * that invokeSuspend can launch children from it.
     */
    override fun create(value: Any?, `$completion`: Continuation<*>): Continuation<Unit> {
        when (classId) {
            0 -> {
                val results = this.`$results` as UiState<*>
                val listState = this.`$listState` as LazyListState
                val onLoadMore = this.`$onLoadMore` as Function0<Unit>
                return SearchScreenEffect(results, this.`$searchingLibrary`, this.`$searchingAddons`, listState, this.`$loadingMore`, onLoadMore, `$completion` as Continuation<Any?>) as Continuation<Unit>
            }
            else -> {
                val effect = SearchScreenEffect(this.`$onLoadMore` as MixPulse, `$completion` as Continuation<Any?>, this.`$searchingLibrary`, this.`$searchingAddons`, this.`$loadingMore`)
                effect.`$listState` = value
                return effect as Continuation<Unit>
            }
        }
    }

    /**
     * Both branches do the same thing: make a fresh copy and run its body from label 0. The result
     * is COROUTINE_SUSPENDED if the body suspends, or Unit if it finishes.
     */
    override operator fun invoke(p0: CoroutineScope, p1: Continuation<Unit>): Any? {
        when (classId) {
            0 -> return (create(p0, p1) as SearchScreenEffect).invokeSuspend(Result.success(Unit))
            else -> return (create(p0, p1) as SearchScreenEffect).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (classId) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // When resumed after collection, only a failure is rethrown; otherwise the
                    // body returns Unit.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Example: a Loading result, or a Success while searchingLibrary is true,
                    // returns Unit at once without collecting, so this run never calls onLoadMore.
                    if ((this.`$results` as UiState<*>?) is UiState.Success && !this.`$searchingLibrary` && !this.`$searchingAddons`) {
                        val listState = this.`$listState` as LazyListState
                        val flow = snapshotFlow(MainActivityLambdas(listState, 8))
                        val onLoadMore = this.`$onLoadMore` as Function0<Unit>
                        val collector = LoadMoreCollector(this.`$loadingMore`, onLoadMore, 1)
                        // The label is set before collection starts, so a resume lands in the
                        // label 1 branch instead of starting the collection again.
                        this.label = 1
                        if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            else -> {
                val pulse = this.`$onLoadMore` as MixPulse
                // In body 1 these slots hold the pulse and the scope, not a load callback and a
                // list state.
                val scope = this.`$listState` as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                val label = this.label
                val searchingAddons = this.`$searchingAddons`
                val ref: Ref.LongRef
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The frame start time was saved in $results before suspending and is read
                    // back here, because locals do not survive the suspension.
                    ref = this.`$results` as Ref.LongRef
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Both child tasks are launched in the scope without being awaited, so they
                    // run alongside the frame loop below.
                    scope!!.launch { PresenceTask(8, pulse, searchingAddons).invokeSuspend() }
                    val depth = RememberMixPulseTask(pulse, null, this.`$searchingAddons`, this.`$loadingMore`, this.`$searchingLibrary`)
                    scope.launch { depth.invokeSuspend() }
                    // Without searchingLibrary there is no frame loop, and pulse.locked is left as
                    // it was.
                    if (!this.`$searchingLibrary`) {
                        return Unit
                    }
                    // The start time, in nanoseconds, is shared with each frame callback through
                    // this LongRef.
                    ref = Ref.LongRef()
                    ref.element = System.nanoTime()
                }
                // The && binds tighter than the ||. With searchingAddons and loadingMore both
                // true, the loop runs whatever the depth. Otherwise it runs while depthAnim is
                // above zero, so a depth of 0.3 keeps it going and 0.0 ends it.
                while (searchingAddons && this.`$loadingMore` || (pulse.depthAnim.value as Number).toFloat() > 0.0f) {
                    val frameCallback = MainViewModelLambdas(ref, pulse, 25)
                    // Before suspending, the scope slot is cleared and the start time is parked in
                    // $results, where the label 1 branch reads it back.
                    this.`$listState` = null
                    this.`$results` = ref
                    this.label = 1
                    // Waits for the next frame of the frame clock in this coroutine's context and
                    // runs the callback with that frame's time. If the wait does not suspend, the
                    // loop condition is checked again at once.
                    if (suspend { context.monotonicFrameClock.withFrameNanos(frameCallback) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                // Reached only after the loop exits, so the lock is cleared only on the
                // searchingLibrary path.
                pulse.locked = false
                return Unit
            }
        }
    }
}
