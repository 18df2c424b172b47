package com.music.bitchord.wear

import com.google.android.gms.wearable.internal.zzcb
import com.google.android.gms.wearable.zzn
import kotlinx.coroutines.CompletableDeferred

/** Completes [closed] with the close reason once the output side of [channel] is closed. */
internal class ChannelCallback(
    val channel: zzcb,
    val closed: CompletableDeferred<Int>,
) : zzn() {
    override fun onOutputClosed(reason: Int, other: zzcb) {
        // Only a close on the channel with a matching zzc completes it; a deferred already
        // completed ignores later calls.
        if (other.zzc == channel.zzc) closed.complete(reason)
    }
}
