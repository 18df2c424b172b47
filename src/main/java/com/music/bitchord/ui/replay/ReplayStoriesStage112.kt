/*
 * Implements a three-argument suspend lambda by hand as a small state machine whose body is
 * selected by classId. invoke never runs work on the instance it is called on: it builds a fresh
 * copy that carries onHold and the relevant argument in l0, then starts that copy with
 * invokeSuspend. invokeSuspend uses label to tell the first run (0) from a resume after suspension
 * (1). Each copy must therefore be started through invoke before it is resumed, and any other
 * label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.ui.replay

import androidx.compose.material3.`SliderState$dragScope$1`
import coil.`RealImageLoader$execute$2`
import com.google.android.gms.cast.zzt
import com.halilibo.richtext.ui.util.PressGestureScopeImpl
import com.music.bitchord.data.sources.SourceStream
import com.music.bitchord.download.`Downloads$run$2`
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// classId picks the body: 0 = press/hold handler, 1 = anchored drag, otherwise download step.
class ReplayStoriesStage112 : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Stays 0 until the body reaches its single suspension point, then becomes 1 so that a resume
     * skips the first step.
     */
    var label: Int = 0
    /**
     * Holds the per-run argument: the press scope for classId 0, the holder for classId 1 and the
     * stream otherwise.
     */
    var l0: Any? = null
    val onHold: Function<*>
    val classId: Int

    constructor(function: Function<*>, continuation: Continuation<Any?>?, classId: Int) : super(3, continuation) {
        this.classId = classId
        onHold = function
    }

    /**
     * Fixes classId to 1 and stores the holder up front, because invoke for that case ignores its
     * receiver and argument and copies l0 from this instance.
     */
    constructor(holder: zzt, action: `RealImageLoader$execute$2`, continuation: Continuation<Any?>?) : super(3, continuation) {
        classId = 1
        l0 = holder
        onHold = action
    }

    override fun invoke(receiver: Any?, argument: Any?, continuation: Any?): Any? {
        return when (classId) {
            0 -> {
                // Only the receiver is used here; the offset argument is ignored.
                val replayStoriesStage112 = ReplayStoriesStage112(onHold as Function1<*, *>, continuation as Continuation<Any?>?, 0)
                replayStoriesStage112.l0 = receiver as PressGestureScopeImpl
                replayStoriesStage112.invokeSuspend(Result.success(Unit))
            }

            1 -> {
                ReplayStoriesStage112(l0 as zzt, onHold as `RealImageLoader$execute$2`, continuation as Continuation<Any?>?)
                    .invokeSuspend(Result.success(Unit))
            }

            else -> {
                // Here the receiver is ignored and the second argument supplies the stream.
                val replayStoriesStage112 = ReplayStoriesStage112(onHold, continuation as Continuation<Any?>?, 2)
                replayStoriesStage112.l0 = argument as SourceStream
                replayStoriesStage112.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            0 -> {
                val function = onHold as Function1<Boolean, Any?>
                val pressGestureScopeImpl = l0 as PressGestureScopeImpl?
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Reports the press as held before waiting; if the release wait finishes
                        // without suspending, control falls straight through to the false call
                        // below.
                        function.invoke(true)
                        // l0 is cleared before suspending so the run does not keep the press scope
                        // alive; the local variable already holds it for the call below.
                        l0 = null
                        label = 1
                        if (pressGestureScopeImpl!!::tryAwaitRelease.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> result.throwOnFailure()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached either after an immediate return or after a resume at label 1, so the
                // release report runs on both paths, unless the wait ended with an exception that
                // throwOnFailure rethrows first.
                function.invoke(false)
                Unit
            }

            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The value read from the holder's zzb field is cast to the slider drag
                        // scope and handed to the action, with this instance as the action's
                        // continuation.
                        val dragScope = (l0 as zzt).zzb as `SliderState$dragScope$1`
                        val action = onHold as `RealImageLoader$execute$2`
                        label = 1
                        if (action.invoke(dragScope, this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> result.throwOnFailure()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            else -> {
                // Read before l0 is cleared, so the download still receives the stream.
                val stream = l0 as SourceStream?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val download = onHold as `Downloads$run$2`
                        l0 = null
                        label = 1
                        // Whatever the download returns, including the suspension marker, becomes
                        // this step's result directly.
                        download.invoke(stream, this)
                    }

                    1 -> {
                        result.throwOnFailure()
                        // On resume, the value delivered to the continuation becomes the result.
                        result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
