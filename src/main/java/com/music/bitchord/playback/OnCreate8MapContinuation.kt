/*
 * Second suspension-state holder for OnCreate6InlinedMap2.emit. Its label and result outlive each
 * suspension, and resuming re-enters emit with a null value and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.playback

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnCreate8MapContinuation(
    val `this$0`: OnCreate6InlinedMap2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Keep the unboxed result for the resumed emit.
        this.`result` = `$result`.value
        // Only the sign bit changes, so the state number stored in the lower 31 bits is preserved.
        this.label = label or Int.MIN_VALUE
        return `this$0`.emit(null, this)
    }
}
