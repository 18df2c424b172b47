/*
 * Sealed set of update states where every state except Idle names a node, and Failed also carries
 * a reason.
 */
package com.music.bitchord.wear

sealed interface WatchUpdateState {
    data object Idle : WatchUpdateState
    data class Sending(val nodeId: String) : WatchUpdateState
    data class Sent(val nodeId: String) : WatchUpdateState
    data class Failed(val nodeId: String, val reason: String) : WatchUpdateState
}
