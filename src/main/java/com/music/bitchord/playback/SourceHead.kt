package com.music.bitchord.playback

import android.net.Uri
import com.music.bitchord.data.model.Song

/**
 * Whether the source's analysis head is available: always for a local file, otherwise
 * only if the audio cache delivers it within [timeoutMs].
 */
internal suspend fun sourceHead(
    song: Song, uri: Uri?, timeoutMs: Long = 20000L,
): Boolean = song.localUri != null || AudioCache.awaitAnalysisHead(uri!!, timeoutMs)
