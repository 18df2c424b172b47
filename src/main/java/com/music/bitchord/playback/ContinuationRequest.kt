/*
 * Identifies one continuation fetch and the context version and token it targets.
 */
package com.music.bitchord.playback

internal data class ContinuationRequest(
    val requestId: Long,
    val contextToken: String,
    val sourceKey: String,
    val browseId: String?,
    val version: Long,
    val continuationToken: String,
)
