package com.music.bitchord.data

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.music.bitchord.playback.PlaybackService

/** A local file's bitrate, read once from its metadata into the service's cache. */
object LocalBandwidth {
    fun fillIn(service: PlaybackService, uri: Uri, id: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(service, uri)
            val bps = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toIntOrNull() ?: return
            // Bits per second rounded to the nearest kbps.
            if (bps > 0) service.localBitrateCache[id] = (bps + 500) / 1000
        } catch (_: Exception) {
        } finally {
            retriever.release()
        }
    }
}
