/*
 * Resumable state for a CastAwareVolumeMapCollector emit call: on resumption it stores the result
 * and calls emit again with a null value, passing itself.
 */
package com.music.bitchord.playback

import com.music.bitchord.ui.player.CastAwareVolumeMapCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OnCreate13Continuation(
    private val collector: CastAwareVolumeMapCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label; the lower bits are kept.
        label = label or Int.MIN_VALUE
        return collector.emit(null as Float?, this)
    }
}
