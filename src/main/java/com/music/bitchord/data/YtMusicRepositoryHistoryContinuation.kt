@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [YtMusicRepository.history]; resuming it re-enters that call. */
internal class YtMusicRepositoryHistoryContinuation(
    val repository: YtMusicRepository,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    /**
     * The low bits hold the resume point inside history, and the sign bit is set on each resume.
     */
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks a resumed call so history continues from its saved state.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val value = (repository::history as (Continuation<Any?>) -> Any?)(this)
        // A further suspension is passed up unchanged; any other value is the finished result.
        if (value === COROUTINE_SUSPENDED) {
            return value
        }
        return value
    }
}
