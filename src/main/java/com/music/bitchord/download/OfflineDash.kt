/*
 * Reads a DASH manifest as plain text, gathers each Representation whose BaseURL directly follows
 * its opening tag, and keeps only the audio ones. It picks the best of them and streams that one
 * media file into the per-id folder under offline-dash. Lyrics and cover are written beside it
 * through OfflineHls.sidecars.
 */
package com.music.bitchord.download

import android.content.Context
import android.net.Uri
import android.text.Html
import java.io.File
import java.net.URI
import java.util.Locale

/** Saves the best audio rendition of a DASH manifest as one file, lossless ones first. */
object OfflineDash {

    /** One audio Representation: its bandwidth, lower-cased codecs and the media URL it names. */
    data class Rendition(val bandwidth: Long, val codecs: String, val url: String)

    /** The value of attribute [name] in an element's attribute text, or null. */
    fun attr(attributes: String, name: String): String? =
        Regex("(?:^|\\s)" + Regex.escape(name) + "=\"([^\"]*)\"").find(attributes)?.groupValues?.get(1)

    /**
     * Returns a file Uri to the saved audio, and throws when the manifest has no audio rendition
     * or the finished file cannot be renamed into place.
     */
    suspend fun save(
        context: Context,
        id: String,
        manifestUrl: String,
        headers: Map<String, String>,
        onProgress: (Long, Long) -> Unit,
        lyrics: LyricsTag.Embeddable?,
        artwork: MediaTagger.Artwork?,
    ): Uri {
        val mpd = String(Downloader.bytes(manifestUrl, headers))
        val renditions = Regex("<Representation([^>]*)>\\s*<BaseURL>([^<]*)</BaseURL>").findAll(mpd)
            .filter { m ->
                val start = mpd.lastIndexOf("<AdaptationSet", m.range.first)
                // The nearest AdaptationSet opening tag before this match supplies inherited
                // attributes; with none, the set text is empty and every lookup in it yields null.
                val end = if (start < 0) -1 else mpd.indexOf('>', start)
                val set = if (start < 0) "" else mpd.substring(start, if (end < 0) mpd.length else end)
                // The Representation's own mimeType wins over the set's mimeType, then its
                // contentType; a rendition with no type at all is kept as audio.
                val type = attr(m.groupValues[1], "mimeType") ?: attr(set, "mimeType") ?: attr(set, "contentType")
                type == null || type.startsWith("audio")
            }
            .map { m ->
                val attributes = m.groupValues[1]
                // A missing or unparsable bandwidth counts as 0, and Html.fromHtml turns entities
                // such as &amp; in the BaseURL back into plain characters.
                Rendition(
                    attr(attributes, "bandwidth")?.toLongOrNull() ?: 0L,
                    (attr(attributes, "codecs") ?: "").lowercase(Locale.ROOT),
                    Html.fromHtml(m.groupValues[2], Html.FROM_HTML_MODE_LEGACY).toString(),
                )
            }.toList()
        // Lossless renditions first; among them, or else among all, the highest bandwidth.
        val lossless = renditions.filter { it.codecs.startsWith("flac") || it.codecs.startsWith("alac") }
        /**
         * For example, flac at 900000 and mp4a at 256000 gives the flac one; with no lossless
         * entry, 256000 beats 128000.
         */
        val best = (lossless.ifEmpty { renditions }).maxByOrNull { it.bandwidth }
            ?: error("No audio rendition in the manifest")
        /**
         * ALAC renditions are saved with the m4a extension.
         */
        val extension = if (best.codecs.startsWith("flac")) "flac" else "m4a"
        val folder = File(File(context.filesDir, "offline-dash"), id).apply { mkdirs() }
        val target = File(folder, "audio.$extension")
        val part = File(folder, ".audio.$extension.part")
        part.outputStream().use { Downloader.pipe(URI(manifestUrl).resolve(best.url).toString(), headers, it, onProgress) }
        /**
         * Downloading into the hidden .part file means audio.<ext> appears only after the whole
         * body has been piped.
         */
        check(part.renameTo(target)) { "Could not finish writing ${target.path}" }
        OfflineHls.sidecars(folder, lyrics, artwork)
        return Uri.fromFile(target)
    }
}
