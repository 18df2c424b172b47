package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import kotlinx.serialization.json.add
import kotlinx.serialization.json.putJsonArray

/** Sends the feedback [token] a history row carries, which takes that play off the watch history. */
suspend fun YtMusicRepository.removeFromHistory(token: String): Result<Unit> = runCatching {
    Innertube.requireSession()
    Innertube.postMusic("feedback") { putJsonArray("feedbackTokens") { add(token) } }
    Unit
}
