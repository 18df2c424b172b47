package com.music.bitchord.ui.replay

import android.net.Uri
import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.SourceHead
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Checks the on-disk heads of the source and target versions in parallel and logs a warning
 * when either one is short.
 */
internal class ReplayAlignmentCheck(
    private val song: Song,
    private val canvasCacheDir: String,
    private val sourceUri: Uri,
    private val versionSong: Song,
    private val versionUri: Uri,
    private val scope: CoroutineScope,
) {
    suspend fun run() {
        // Both reads start before either is awaited, so they run concurrently.
        val sourceHead = scope.async { SourceHead(song, sourceUri, 0).run() }
        val targetHead = scope.async { SourceHead(versionSong, versionUri, 1).run() }
        val srcOk = sourceHead.await()
        val tgtOk = targetHead.await()
        // A short head is only logged; the check neither throws nor reports a result to the
        // caller.
        if (!srcOk || !tgtOk) {
            TrackLog.w(
                "BitChord",
                "version alignment head short on disk (source=$srcOk, target=$tgtOk) for '${song.title}'",
                canvasCacheDir
            )
        }
    }
}
