package com.music.bitchord.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.music.bitchord.data.YtMusicRepository

/** Tapping the "many new tracks" notification approves the big sync and runs it now. */
class PlaylistSyncApproval : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PlaylistSync.checkNow(context, approved = true)
    }
}

/** The first page of a playlist, browsed under its VL id. */
internal suspend fun fetchPlaylistPage(browseId: String): Result<YtMusicRepository.SongPage> =
    YtMusicRepository.browseSongs(browseId)

/** The page that follows [token]. */
internal suspend fun fetchPlaylistContinuation(token: String): Result<YtMusicRepository.SongPage> =
    YtMusicRepository.browseSongsContinuation(token)
