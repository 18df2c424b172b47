package com.music.bitchord.wear

import com.google.android.gms.wearable.ChannelClient
import kotlinx.coroutines.CompletableDeferred

/** Completes [closed] with the close reason once the output side of [channel] is closed. */
internal class ChannelCallback(
    val channel: ChannelClient.Channel,
    val closed: CompletableDeferred<Int>,
) : ChannelClient.ChannelCallback() {
    override fun onOutputClosed(other: ChannelClient.Channel, reason: Int, appSpecificErrorCode: Int) {
        // Only a close on the channel with a matching path completes it; a deferred already
        // completed ignores later calls.
        if (other.path == channel.path) closed.complete(reason)
    }
}
