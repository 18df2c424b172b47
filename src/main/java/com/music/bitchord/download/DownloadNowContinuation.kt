/*
 * Resumes a suspended downloadNow call. It stores the resume result and marks label, then calls
 * Downloads::downloadNow with itself as the final argument. That call can then carry on from the
 * state kept in keys, items and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.music.bitchord.download

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * State holder of the `downloadNow` state machine; resuming it re-enters
 * `downloadNow` with itself as the continuation.
 */
internal class DownloadNowContinuation(
    private val downloads: Downloads,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var keys: ConcurrentHashMap.KeySetView<String, Boolean>? = null
    var items: ArrayList<*>? = null
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits that hold the resume point.
        label = label or Integer.MIN_VALUE
        // A suspend function compiles to a function taking the continuation as its last argument.
        val downloadNow = Downloads::downloadNow as (Downloads, Any?, Any?, Any?, Continuation<Any?>) -> Any?
        return downloadNow(downloads, null, null, null, this)
    }
}
