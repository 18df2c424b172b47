/*
 * Holds the suspension state of PlaybackService.prepareVersionAlignment. A Song, a String and a
 * Long survive suspension in L$0, L$2 and J$1, and resuming stores the result and re-enters the
 * method with null, null, 0L and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.playback

import com.music.bitchord.data.model.Song

import kotlin.coroutines.jvm.internal.ContinuationImpl

class PrepareVersionAlignmentContinuation(
    val `this$0`: PlaybackService,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var `L$0`: Song? = null

    var `L$2`: String? = null

    var `J$1`: Long = 0L

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Keep the unboxed result for the resumed call.
        this.`result` = `$result`.value
        this.label = label or Int.MIN_VALUE
        return `this$0`.prepareVersionAlignment(null, null, 0L, this)
    }
}
