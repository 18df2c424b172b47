/*
 * Wraps either a download or a deletion of one Song as a suspend callable, holding the Context and
 * song until it is invoked.
 */
package com.music.bitchord.download

import android.content.Context
import com.music.bitchord.data.model.Song

/**
 * Runs the download of [song] in the background.
 */
internal class DownloadNowJob(
    private val context: Context,
    private val song: Song
) {
    suspend operator fun invoke() {
        Downloads.run(song, context)
    }
}

/**
 * Deletes the saved download of [song] in the background.
 */
internal class DeleteDownloadJob(
    private val context: Context,
    private val song: Song
) {
    suspend operator fun invoke() {
        // The Boolean result is discarded, so callers cannot tell whether anything was deleted.
        DeleteDownloadLambda(context, song.videoId)
    }
}
