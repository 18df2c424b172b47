/*
 * Describes one device on the account, with its last-seen time and status flags.
 */
package com.music.bitchord.account

data class ConnectedDevice(
    val ref: Int,
    val name: String,
    val platform: String?,
    val appVersion: String?,
    val lastSeenUnix: Long,
    val isCurrent: Boolean,
    val blocked: Boolean,
)
