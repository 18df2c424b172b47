/*
 * Job body for one health resolution: it ignores its scope and returns whatever
 * resolveServerConnectionSerialized yields for the given flag and generation.
 */
package com.music.bitchord.data.listentogether

import kotlinx.coroutines.CoroutineScope

internal class ListenTogetherServerHealthJob(
    private val showChecking: Boolean,
    private val nextGen: Long,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ListenTogether.resolveServerConnectionSerialized(showChecking, nextGen)

}
