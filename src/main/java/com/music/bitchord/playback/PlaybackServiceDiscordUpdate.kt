/*
 * Swaps the service's Discord RPC client: cancels any pending update job, stops the old client,
 * then, given an application id, creates a new one and pushes presence if playing.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.discord.DiscordRPC

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class PlaybackServiceDiscordUpdate(
    private val service: PlaybackService,
    private val applicationId: String?,
) {
    suspend fun execute() {
        service.discordUpdateJob?.cancel()
        service.discordRpc?.let { rpc ->
            val wasUp = service.discordPresenceUp
            service.discordPresenceUp = false
                // NonCancellable lets the old client's stop run to completion even if this
                // coroutine is cancelled meanwhile.
                withContext(Dispatchers.IO + NonCancellable) {
                PlaybackServiceOnDestroyStop(wasUp, rpc).execute()
            }
        }
        service.discordRpc = null
        if (applicationId != null) {
            service.discordRpc = DiscordRPC(service, applicationId)
            service.player?.takeIf { it.isPlaying }?.let { service.pushDiscordPresence(it) }
        }
    }
}
