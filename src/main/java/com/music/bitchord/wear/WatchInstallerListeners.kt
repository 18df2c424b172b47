/*
 * Finds services advertised over DNS-SD and runs the watch pairing. The discovery listener
 * resolves each found service and passes its host address and port to the callback. The second
 * class runs pairAndInstall as a coroutine body, using the host, port, code, context and node id
 * it was built with.
 */
package com.music.bitchord.wear

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Watches one DNS-SD service type and hands each resolved host and port to [onFound]. */
class `WatchInstaller$discover$listener$1`(
    private val manager: NsdManager,
    private val onFound: (String, Int) -> Unit,
) : NsdManager.DiscoveryListener {
    override fun onDiscoveryStarted(serviceType: String) {}

    override fun onDiscoveryStopped(serviceType: String) {}

    override fun onServiceFound(info: NsdServiceInfo) {
        // Each found service gets its own resolve request. A failed resolve is dropped, so onFound
        // only hears of services that resolved.
        manager.resolveService(info, object : NsdManager.ResolveListener {
            override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) {}

            override fun onServiceResolved(info: NsdServiceInfo) {
                // A resolved service with no host address is skipped.
                val host = info.host?.hostAddress ?: return
                onFound(host, info.port)
            }
        })
    }

    override fun onServiceLost(info: NsdServiceInfo) {}

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {}

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
}

/** The coroutine body that [WatchInstaller.scope] launches to pair with a watch and install on it. */
class `WatchInstaller$pairAndInstall$1`(
    private val host: String,
    private val port: Int,
    private val code: String,
    private val context: Context,
    private val nodeId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The result of pairAndInstall goes to this completion, not the constructor's. The call
     * returns the value directly, or a suspension marker.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { WatchInstaller.pairAndInstall(host, port, code, context, nodeId) }
            .startCoroutineUninterceptedOrReturn(completion)
}
