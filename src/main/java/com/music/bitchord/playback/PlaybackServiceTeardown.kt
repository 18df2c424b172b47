/*
 * Closes Discord presence. The session close runs only when wasUp and is capped at three seconds,
 * then closeRPC always follows, with exceptions from each step caught.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.discord.DiscordRPC

import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun closeDiscordRpc(wasUp: Boolean, rpc: DiscordRPC) {
    // Close the Kizzy session, giving up after three seconds.
    withTimeoutOrNull(3_000) {
        if (wasUp) {
            runCatching { rpc.close() }
        }
    }
    runCatching { rpc.closeRPC() }
}

private suspend fun closeKizzyIfUp(wasUp: Boolean, rpc: DiscordRPC) {
    if (wasUp) {
        runCatching { rpc.close() }
    }
}

internal suspend fun closeDiscordRpcResult(wasUp: Boolean, rpc: DiscordRPC): Result<Unit> {
    withTimeoutOrNull(3_000) { closeKizzyIfUp(wasUp, rpc) }
    // Unlike closeDiscordRpc, this returns closeRPC's outcome, so a caller can see whether it
    // failed.
    return runCatching { rpc.closeRPC() }
}
