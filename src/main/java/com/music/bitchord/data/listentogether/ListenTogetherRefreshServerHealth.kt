/*
 * Restarts server health resolution. Under resolutionMutex, it cancels the job in flight,
 * increments the generation counter, and launches a new job on ListenTogether.scope that carries
 * that generation, recording it as the active job.
 */
package com.music.bitchord.data.listentogether

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

internal class ListenTogetherRefreshServerHealth(
    private val showChecking: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Holding the mutex keeps the cancel, the counter bump and the job record together, so two
        // concurrent calls cannot interleave these steps.
        val job =
            ListenTogether.resolutionMutex.withLock {
                ListenTogether.activeResolutionJob?.cancel()
                val nextGen = ListenTogether.resolutionGeneration + 1L
                ListenTogether.resolutionGeneration = nextGen
                ListenTogether.scope.async(
                    start = CoroutineStart.DEFAULT,
                    block = ListenTogetherServerHealthJob(showChecking, nextGen),
                ).also { ListenTogether.activeResolutionJob = it }
            }
        job.start()
    }

}
