package com.music.bitchord.playback

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.text.isBlank

/**
 * Submits the last track as a finished listen when a ListenBrainz token is set.
 */
internal suspend fun submitFinishedScrobble(
    lbToken: String,
    lastSong: Song?,
    lastStart: Long,
    lastDuration: Long?,
) {
    // This is read before the token check and the IO switch, so the listen's end time is when this
    // call was made.
    val now = System.currentTimeMillis()
    val primaryArtistOnly = AppSettings.listenBrainzPrimaryArtistOnly.value
    val song = lastSong
    if (lbToken.isBlank() || song == null) return
    withContext(Dispatchers.IO) {
        com.music.bitchord.data.scrobbling.ListenBrainzManager.submitFinished(lastDuration, song, lastStart, primaryArtistOnly, now, lbToken)
    }
}

/**
 * Submits the last track as playing now when a ListenBrainz token is set.
 */
internal suspend fun submitPlayingNowScrobble(
    lbToken: String,
    lastSong: Song?,
    lastStart: Long,
    lastDuration: Long?,
) {
    val primaryArtistOnly = AppSettings.listenBrainzPrimaryArtistOnly.value
    // Only the token is checked here. Unlike the finished listen, a null song is still passed on.
    if (!lbToken.isBlank()) {
        withContext(Dispatchers.IO) {
            lastSong?.let { com.music.bitchord.data.scrobbling.ListenBrainz.submitPlayingNow(lbToken, it, lastDuration, primaryArtistOnly) }
        }
    }
}
