package com.music.bitchord.wear

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.TimeUnit

/** The channel path the watch app's apk is sent under. */
internal const val WATCH_APK_PATH = "/bitchord/watch/apk"

/**
 * Sends the bundled watch app to [nodeId] over a wearable channel and waits until the watch has
 * closed its side: a normal close is [WatchUpdateState.Sent] (and the node's install time is
 * noted, so its next info check waits for the watch), anything else [WatchUpdateState.Failed].
 */
internal suspend fun WatchInstaller.sendUpdate(context: Context, nodeId: String) {
    val client = Wearable.getChannelClient(context)
    _update.value = try {
        val channel = Tasks.await(client.openChannel(nodeId, WATCH_APK_PATH), 10, TimeUnit.SECONDS)
        val closed = CompletableDeferred<Int>()
        val callback = ChannelCallback(channel, closed)
        try {
            Tasks.await(client.registerChannelCallback(channel, callback))
            Tasks.await(client.sendFile(channel, Uri.fromFile(bundledApk(context))))
            val reason = closed.await()
            if (reason == ChannelClient.ChannelCallback.CLOSE_REASON_NORMAL) {
                installedAt[nodeId] = System.currentTimeMillis()
                WatchUpdateState.Sent(nodeId)
            } else {
                WatchUpdateState.Failed(nodeId, "channel closed ($reason)")
            }
        } catch (e: Exception) {
            runCatching { client.close(channel) }
            throw e
        } finally {
            runCatching { client.unregisterChannelCallback(channel, callback) }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        WatchUpdateState.Failed(nodeId, e.message ?: e.javaClass.simpleName)
    }
}
