/*
 * Suspension state for CastAwareVolumeInlinedMap2.emit: label and result persist across
 * suspension, and resuming passes a null value plus this object back into emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.playback

import com.music.bitchord.ui.player.CastAwareVolumeInlinedMap2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnCreate9MapContinuation(
    val `this$0`: CastAwareVolumeInlinedMap2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Keep the unboxed result for the resumed emit.
        this.`result` = `$result`.value
        // For example, label 2 becomes Int.MIN_VALUE + 2, which is -2147483646, and its low bits
        // still read 2.
        this.label = label or Int.MIN_VALUE
        return `this$0`.emit(null, this)
    }
}
