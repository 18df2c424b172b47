/*
 * Resumes a suspended emit of FlowDropCollector by storing the resume result and calling emit
 * again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.replay

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of the replay collector's emit; resumes it with the stored result.
class ReplayEmitContinuation(
    private val owner: FlowDropCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var state: MutableState<*>? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        // Setting the sign bit marks this as a resumption, so emit continues from its saved label
        // instead of starting over.
        label = label or Int.MIN_VALUE
        return owner.emit(0L, this as Continuation<Unit>)
    }
}
