package com.music.bitchord.playback

import android.net.Uri
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.innertube.StreamResolver

/**
 * One round of the background analysis-head read-ahead for [videoId].
 *
 * The head's size comes from the stream's content length (capped at 16 MB, or 4 MB when the
 * length is unknown). The round fills it from the automix opus rendition first and falls back
 * to the plain watch stream while the aligned prefix is still under 800 KB.
 *
 * [videoId] is removed from [AudioCache.analysisHeadsInFlight] on every exit path.
 */
internal class AnalysisHeadRequest(private val videoId: String) {
    suspend fun run() {
        try {
            val vid = videoId
            val totalLen = runCatching { StreamResolver.contentLength(vid) }
                .onFailure { t ->
                    TrackLog.w(TAG, "contentLength failed for ${vid}: ${t.message}", vid)
                }
                .getOrNull() ?: 0L
            // Caps the head at 16 MB and uses 4 MB when the length is unknown or the lookup
            // failed. A 10 MB stream wants 10 MB, a 40 MB stream wants 16 MB, and a length of 0
            // wants 4 MB.
            val wantBytes = if (totalLen > 0) minOf(totalLen, 16L * 1024 * 1024) else 4L * 1024 * 1024
            AudioCache.analysisHeadWant[vid] = wantBytes
            TrackLog.w(TAG, "analysis head round for ${vid}: total=$totalLen want=$wantBytes held=${AudioCache.alignmentPrefixBytes(vid)}", vid)
            // A false result ends the round before any fetch. The finally block still clears the
            // in-flight entry.
            if (!AudioCache.clearPartialHead(wantBytes, vid)) {
                TrackLog.w(TAG, "analysis head round for ${vid} skipped: partial is held elsewhere", vid)
                return
            }
            val automixUri = Uri.parse("bitchord://watch?v=${vid}&automix_opus=1")
            AudioCache.fetch(vid, automixUri, 0L, wantBytes, true)
            // The plain stream is pulled only when the automix fetch left less than 800 KB
            // (819,200 bytes) of aligned prefix.
            if (AudioCache.alignmentPrefixBytes(vid) < 800L * 1024) {
                val societUri = Uri.parse("bitchord://watch?v=${vid}")
                AudioCache.pull(vid, societUri, 0L, wantBytes, false)
            }
            // A content length is recorded only when one was actually obtained.
            if (totalLen > 0) {
                AudioCache.recordContentLength(totalLen, vid)
            }
            val heldAfter = AudioCache.alignmentPrefixBytes(vid)
            if (heldAfter < 800L * 1024) {
                TrackLog.w(
                    TAG,
                    "analysis head for ${vid} came up short: held=$heldAfter want=$wantBytes " +
                        "total=$totalLen (cause in the read-ahead lines around this one)",
                    vid,
                )
            }
        } finally {
            // This runs on the early return and on exceptions too, so the video can be requested
            // again.
            AudioCache.analysisHeadsInFlight.remove(videoId)
        }
    }

    private companion object {
        const val TAG = "BitChord"
    }
}
