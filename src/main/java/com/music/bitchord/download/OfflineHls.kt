/*
 * Downloads an HLS playlist and, if it is a master playlist, switches to its highest-bandwidth
 * variant. It then rewrites every line of the media playlist. Segment URIs become local seg files,
 * each downloaded in playlist order. Relative MAP and KEY URIs are fetched once each as res files.
 * Absolute URIs and comment lines stay as they are.
 */
package com.music.bitchord.download

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URI

/**
 * Saves an HLS stream as an offline package: its segments and a playlist naming them, in
 * files/offline-hls/<id>/playlist.m3u8, which playback opens like any file.
 */
object OfflineHls {

    suspend fun save(
        context: Context,
        id: String,
        manifestUrl: String,
        headers: Map<String, String>,
        onProgress: (Long, Long) -> Unit,
        lyrics: LyricsTag.Embeddable?,
        artwork: MediaTagger.Artwork?,
    ): Uri {
        var url = manifestUrl
        var text = String(Downloader.bytes(url, headers))
        // A master playlist: take the variant with the highest bandwidth.
        if (text.contains("#EXT-X-STREAM-INF")) {
            val lines = text.lines()
            // Missing BANDWIDTH counts as 0. The variant URI is the first non-empty line that is
            // not a comment after the chosen tag; first() throws when none follows.
            val variant = lines.indices.filter { lines[it].startsWith("#EXT-X-STREAM-INF") }
                .maxByOrNull { Regex("BANDWIDTH=(\\d+)").find(lines[it])?.groupValues?.get(1)?.toLongOrNull() ?: 0L }
                ?.let { i -> lines.drop(i + 1).first { it.isNotEmpty() && !it.startsWith('#') } }
                ?: error("No variant in the playlist")
            // url now points at the media playlist, so later segment and key URIs resolve against
            // it rather than against the master.
            url = URI(url).resolve(variant.trim()).toString()
            text = String(Downloader.bytes(url, headers))
        }
        val folder = File(File(context.filesDir, "offline-hls"), id)
        // The old package is wiped first, so no segment from an earlier save stays behind.
        folder.deleteRecursively()
        folder.mkdirs()
        // The segment count serves only as the progress total.
        val segments = text.lines().filter { it.isNotEmpty() && !it.startsWith('#') }
        var n = 0
        val saved = HashMap<String, String>()
        val local = text.lines().joinToString("\n") { line ->
            if (line.startsWith("#EXT-X-MAP") || line.startsWith("#EXT-X-KEY")) {
                // Only a relative URI attribute is downloaded; a line whose URI is absolute or
                // missing passes through unchanged.
                Regex("URI=\"([^\"]*)\"").find(line)?.takeIf { !URI(it.groupValues[1]).isAbsolute }?.let { m ->
                    val name = saved.getOrPut(m.groupValues[1]) {
                        // Names are taken from the map size before insertion, so the first
                        // resource is res00000. A URI seen again reuses its file.
                        val res = "res%05d".format(saved.size)
                        File(folder, res).outputStream().use { Downloader.pipe(URI(url).resolve(m.groupValues[1]).toString(), headers, it) { _, _ -> } }
                        res
                    }
                    // Only the quoted URI value is replaced; the other attributes on the line
                    // stay.
                    line.replaceRange(m.groups[1]!!.range, name)
                } ?: line
            } else if (line.isBlank() || line.startsWith("#")) line else {
                val name = "seg%05d".format(n)
                File(folder, name).outputStream().use { Downloader.pipe(URI(url).resolve(line.trim()).toString(), headers, it) { _, _ -> } }
                // Progress is reported after each segment is written; for example, the third
                // segment is saved as seg00002 and reports (3, total).
                n++
                onProgress(n.toLong(), segments.size.toLong())
                name
            }
        }
        val playlist = File(folder, "playlist.m3u8")
        // The playlist is written only after every segment has downloaded, so a failed save leaves
        // no playlist.m3u8 in the folder.
        playlist.writeText(local)
        sidecars(folder, lyrics, artwork)
        return Uri.fromFile(playlist)
    }

    /** Lyrics and cover kept beside an offline package, as its tags would hold them in a file. */
    internal fun sidecars(folder: File, lyrics: LyricsTag.Embeddable?, artwork: MediaTagger.Artwork?) {
        // Only the plain text goes into lyrics.lrc; the enhanced word-timed text is not written.
        lyrics?.let { File(folder, "lyrics.lrc").writeText(it.text) }
        // Any cover that is not image/png is saved as cover.jpg.
        artwork?.let { File(folder, if (it.mimeType == "image/png") "cover.png" else "cover.jpg").writeBytes(it.bytes) }
    }
}
