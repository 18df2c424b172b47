/*
 * Carries the suspension state of OnCreate6InlinedMap2.emit. On resume it saves the result and
 * re-enters emit with a null value and itself, so emit must read its state from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.playback

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnCreate7MapContinuation(
    val `this$0`: OnCreate6InlinedMap2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Keep the unboxed result for the resumed emit.
        this.`result` = `$result`.value
        // OR with Int.MIN_VALUE sets only the sign bit, leaving the state number in the lower bits
        // unchanged.
        this.label = label or Int.MIN_VALUE
        return `this$0`.emit(null, this)
    }
}
