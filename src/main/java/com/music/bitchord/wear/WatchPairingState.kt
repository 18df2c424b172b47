/*
 * Models the flow's states as a sealed set, so a `when` over it covers every case; only `Found`
 * and `Failed` carry data.
 */
package com.music.bitchord.wear

/** Where the watch companion-install flow is. */
sealed interface WatchPairingState {
    data object Idle : WatchPairingState
    data object Searching : WatchPairingState
    data class Found(val host: String) : WatchPairingState
    data object Pairing : WatchPairingState
    data object Installing : WatchPairingState
    data object Installed : WatchPairingState
    data class Failed(val reason: String) : WatchPairingState
}
