package com.music.bitchord.playback.smart

import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.music.bitchord.playback.AudioCache
import java.util.Locale

/**
 * Analyses [mediaId] on the analyzer's executor: from the local file [uri] names, from its best
 * complete cached rendition when [hasRendition], else from the cached [head] alone, whose result
 * stays provisional until a full rendition is analysed. The id leaves [TrackAnalyzer.running] when
 * it ends.
 */
class TrackAnalysisTask(
    private val analyzer: TrackAnalyzer,
    private val mediaId: String,
    private val hasRendition: Boolean,
    private val uri: Uri,
    private val durationSec: Double,
    private val head: AudioCache.Rendition?,
) : Runnable {
    override fun run() {
        try {
            if (TrackAnalyzer.stopped) return
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            val local = scheme == "file" || scheme == "content"
            val rendition = when {
                local -> null
                hasRendition -> AudioCache.renditionsOf(uri)
                    .filter { uri.getQueryParameter("v").let { hint -> hint == null || it.key == hint } }
                    .filter { it.isComplete && it.key !in analyzer.badRenditions }
                    .maxByOrNull { it.cachedPrefix } ?: return
                else -> head ?: return
            }
            val tried = rendition?.key ?: uri.toString()
            analyzer.triedRenditions.add(tried)
            val source = if (local) LoopMix.open(analyzer.context.contentResolver, uri) ?: return
            else AudioCache.renditionDataSource(uri, requireNotNull(rendition))
            val seconds = when {
                rendition != null && !rendition.isComplete -> TrackAnalyzer.headSecondsOf(rendition, durationSec)
                durationSec.isFinite() && durationSec > 0.0 -> durationSec
                else -> MAX_SECONDS
            }
            val pcm = runCatching { decode(source, seconds) }.getOrNull()
            if (pcm == null || pcm.samples.size < pcm.sampleRate * MIN_SECONDS) {
                // Nothing usable came out of this complete rendition: it is not offered again.
                rendition?.takeIf { it.isComplete }?.let { analyzer.badRenditions.add(it.key) }
                analyzer.shortDecodes.add(mediaId)
                return
            }
            val analysis = TrackAnalyzer.analyze(mediaId, pcm)
            if (rendition != null && !rendition.isComplete) {
                analyzer.provisional.add(mediaId)
                analyzer.results[mediaId] = analysis
            } else {
                analyzer.provisional.remove(mediaId)
                analyzer.results[mediaId] = analysis
                analyzer.save(analysis)
            }
        } finally {
            analyzer.running.remove(mediaId)
        }
    }

    /** Decodes up to [seconds] of [source] from its start; the source is closed. */
    private fun decode(source: MediaDataSource, seconds: Double): AudioDecoder.Pcm? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(source)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            extractor.selectTrack(track)
            return AudioDecoder.decode(extractor, extractor.getTrackFormat(track), seconds)
        } finally {
            extractor.release()
            runCatching { source.close() }
        }
    }

    private companion object {
        /** The shortest stretch a tempo can be measured on. */
        const val MIN_SECONDS = 8.0

        /** How much of a track of unknown length is read. */
        const val MAX_SECONDS = 600.0
    }
}
