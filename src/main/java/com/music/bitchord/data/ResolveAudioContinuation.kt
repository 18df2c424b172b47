/*
 * The suppressions let this class extend the coroutine library's internal ContinuationImpl and use
 * Ref, so resolveAudio can park its locals here and be re-entered when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.music.bitchord.data

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.TrackMatcher
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Keeps the locals of resolveAudio across its suspension points.
class ResolveAudioContinuation(private val repository: YtMusicRepository, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var song: Song? = null
    var target: TrackMatcher.Target? = null
    var query: String? = null
    var flag: Ref.BooleanRef? = null
    var iterator: Iterator<*>? = null
    var label: Int = 0
    var result: Any? = null
    /**
     * Records the result, sets the top bit of label, then calls resolveAudio again with null and
     * this continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? { this.result = result; this.label = label or Integer.MIN_VALUE; return repository.resolveAudio(null, this) }
}
