package com.music.bitchord.playback

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.scrobbling.ListenBrainzManager
import com.music.bitchord.data.settings.AppSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Submits a finished listen to ListenBrainz on the IO dispatcher. Nothing is sent without
// a token or a song.
internal suspend fun submitListenBrainzFinished(
    lbToken: String,
    song: Song?,
    startMs: Long,
    endMs: Long,
    durationMs: Long?,
) {
    // The setting is read on the calling context, before the switch to IO.
    val primaryArtistOnly = AppSettings.listenBrainzPrimaryArtistOnly.value
    // A token of only whitespace counts as no token.
    if (lbToken.isNotBlank() && song != null) withContext(Dispatchers.IO) {
        // startMs and endMs are both Long and passed positionally, so swapping them would still
        // compile.
        ListenBrainzManager.submitFinished(durationMs, song, startMs, primaryArtistOnly, endMs, lbToken)
    }
}
