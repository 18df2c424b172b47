/*
 * Reacts to connectivity changes. When a network appears, it asks ListenTogether for a server
 * health refresh without the checking flag, unless shouldSkipIdleProbe says to skip it. When a
 * network is lost, it marks both the connection state and the server status offline.
 */
package com.music.bitchord.data.listentogether

import android.net.ConnectivityManager
import android.net.Network
import com.music.bitchord.data.settings.AppSettings

internal class ListenTogetherNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val s = ListenTogether._state.value
        val foreground = ListenTogether.isScreenActive
        val socketLive = s.connection == ListenTogetherConnection.LIVE
        val inParty = s.code != null
        // If reading the metered setting throws, null is passed on instead of failing the
        // callback.
        val metered = runCatching { AppSettings.meteredConnection.value }.getOrNull()
        if (!ListenTogether.shouldSkipIdleProbe(foreground, socketLive, inParty, metered)) {
            ListenTogether.refreshServerHealth(false)
        }
    }

    override fun onLost(network: Network) {
        ListenTogether._serverConnectionState.value = ServerConnectionState.Offline
        ListenTogether._serverStatus.value =
            ListenTogetherServerStatus(health = ListenTogetherHealth.OFFLINE)
    }

}
