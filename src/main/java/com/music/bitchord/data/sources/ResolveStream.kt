/*
 * Gets a track's stream from the pinned source, going through the addon call on the IO dispatcher
 * when picked is true.
 */
package com.music.bitchord.data.sources

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun resolveStream(
    picked: Boolean,
    pinned: MusicSource,
    trackId: String,
    request: StreamRequest,
    pickedMix: String?,
): SourceStream? = if (picked) {
    // When picked is true, pinned must be an AddonSource, or this cast throws.
    val packaged = pinned as AddonSource
    // Only the exact string "stereo" gives true; null or any other mix gives false.
    val stereo = pickedMix == "stereo"
    withContext(Dispatchers.IO) {
        packaged.addonStream(trackId, request, stereo)
    }
} else {
    pinned.stream(trackId, request)
}
