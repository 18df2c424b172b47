package com.music.bitchord.playback

import com.music.bitchord.data.discord.DiscordRPC

/** Takes a Discord client down: the presence first when it was up ([wasUp]), then the connection. */
class PlaybackServiceOnDestroyStop(private val wasUp: Boolean, private val rpc: DiscordRPC) {
    fun execute() {
        runCatching {
            if (wasUp) runCatching { rpc.stop() }
            rpc.close()
        }
    }
}
