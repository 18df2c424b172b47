package com.music.bitchord.playback

import android.net.Uri
import androidx.media3.common.MimeTypes
import java.util.concurrent.ConcurrentHashMap

/** Which module stream each track plays from, and the manifest type a stream address names. */
object StreamContainer {
    /** The module stream address each media id is served from now. */
    val serving = ConcurrentHashMap<String, String>()

    /** The manifest MIME type [url] names by its path (DASH `.mpd`, HLS `.m3u8`); null for a plain file. */
    fun manifestMimeOf(url: String): String? {
        val path = runCatching { Uri.parse(url).path }.getOrNull() ?: url.substringBefore('?')
        return when {
            path.endsWith(".mpd", ignoreCase = true) -> MimeTypes.APPLICATION_MPD
            path.endsWith(".m3u8", ignoreCase = true) -> MimeTypes.APPLICATION_M3U8
            else -> null
        }
    }
}
