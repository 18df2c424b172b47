package com.music.bitchord.wear

/** One known watch. */
data class WatchEntry(
    val nodeId: String,
    val name: String,
    val status: WatchAppStatus,
    /** bitchord versionName on the watch, or null if it isn't known. */
    val versionName: String?,
)
