package com.music.bitchord.data.sources.module

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Calls shared by key: a call for a key already under way joins it, and a successful result is
 * reused for [ttlMs] after it came in (0: only calls under way are shared). Calls run in [scope],
 * so one caller giving up does not cancel the others'.
 */
class SharedCalls<K : Any, V>(
    private val ttlMs: Long,
    private val scope: CoroutineScope,
    private val onReuse: (String) -> Unit,
) {
    /** A call under way or done: its [work], and when it finished (0 while it runs). */
    class Pending(val work: Deferred<Result<*>>) {
        @Volatile var doneAt = 0L
    }

    private val calls = ConcurrentHashMap<K, Pending>()

    suspend fun get(key: K, describe: () -> String, block: suspend () -> Result<V>): Result<V> {
        val now = System.currentTimeMillis()
        var created: Pending? = null
        val pending = calls.compute(key) { _, old ->
            if (old != null && (old.work.isActive || old.doneAt > 0 && now - old.doneAt < ttlMs)) old
            else Pending(scope.async(start = CoroutineStart.LAZY) { block() }).also { created = it }
        }!!
        if (created == null) onReuse(describe()) else pending.work.start()
        @Suppress("UNCHECKED_CAST")
        val result = pending.work.await() as Result<V>
        if (pending.doneAt == 0L) pending.doneAt = System.currentTimeMillis()
        // Failures are not kept, so the next call tries again; nor is anything when nothing is kept.
        if (result.isFailure || ttlMs <= 0) calls.remove(key, pending)
        return result
    }
}
