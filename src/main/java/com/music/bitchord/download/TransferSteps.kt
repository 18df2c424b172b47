@file:JvmName("DownloadsTransferSteps")
@file:JvmMultifileClass

package com.music.bitchord.download

import com.music.bitchord.data.SongInfoRepository
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.trackLinks
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.WatchTarget
import com.music.bitchord.data.stats.ListeningRecorder
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Loads the MP4 boxes, song info and radio queue for [track] side by side,
 *  while its links are refreshed into [ListeningRecorder.extras]. */
suspend fun transfer(track: Song) = coroutineScope {
    val boxes = async { Mp4Boxes.forTrack(track) }
    val info = async { SongInfoRepository.attempt { SongInfoRepository.songInfo(track) } }
    // The radio queue of a video is the "RDAMVM" playlist built from its id; a failure yields no tracks.
    val queue = async {
        YtMusicRepository.watchQueue(WatchTarget("RDAMVM" + track.videoId, track.videoId))
            .getOrNull() ?: emptyList()
    }
    // Not part of the result, yet coroutineScope still waits for this job before returning; a
    // failed lookup leaves extras unchanged.
    launch {
        YtMusicRepository.trackLinks(track.videoId).getOrNull()?.let {
            ListeningRecorder.extras[track.videoId] = it
        }
    }
    // The three loads already run concurrently, so await order doesn't matter; a failure in any
    // child cancels the rest.
    Triple(boxes.await(), info.await(), queue.await())
}
