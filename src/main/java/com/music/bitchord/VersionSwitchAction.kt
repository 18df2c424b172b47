/*
 * Switches the playing song to its alternate version. It clears the request first, and refuses
 * while a listen-together party is active, while a switch is running, or when there is no
 * controller. A pending version already fetched for this song is swapped in directly. Otherwise
 * any cached counterpart is shown at once as currentVersion, and a coroutine block is launched on
 * scope. That block receives the same shared MutableState objects, so both sides read and write
 * them.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.session.MediaController
import com.music.bitchord.data.TopPicksBuild
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.listentogether.ListenTogetherSwitchRecovery
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.swapToVersion
import com.turboflix.music.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VersionSwitchAction(
    val onMessage: (String) -> Unit,
    val context: Context,
    val controller: MediaController?,
    val song: Song,
    val altSong: Song,
    val scope: CoroutineScope,
    val switchRequest: MutableState<VersionSwitchRequest?>,
    val listenTogetherState: MutableState<ListenTogether.State>,
    val isSwitching: MutableState<Boolean>,
    val pendingVideoVersion: MutableState<Song?>,
    val pendingAudioVersion: MutableState<Song?>,
    val pendingVideoId: MutableState<String?>,
    val currentVersion: MutableState<Song?>,
    val switchedVideoId: MutableState<String?>,
    val pendingAudioId: MutableState<String?>,
    val queue: SnapshotStateList<Song>,
) : () -> Unit {
    override fun invoke() {
        val previous = song
        val previousVideoId = previous.videoId
        val smart = altSong
        val targetVideoId = smart.videoId
        // The request is cleared before any early return, so a refused switch is still dismissed.
        switchRequest.value = null
        // In a party the user only gets a message, and nothing else changes.
        if (listenTogetherState.value.inParty) {
            onMessage(context.getString(R.string.version_switch_in_party))
            return
        }
        // A switch already in progress makes this call a no-op.
        if (isSwitching.value) return
        val pVideo = pendingVideoVersion.value
        val pAudio = pendingAudioVersion.value
        val ctl = controller ?: return
        // Swap to a pending version first when it belongs to this song
        run {
            val v = pVideo ?: return@run
            val vid = v.videoId
            val pendingVideoId = pendingVideoId
            // The pending version is used only if its id matches the target, the current song or
            // the shown current version. Otherwise control falls through to the audio check.
            if (pendingVideoId.value != targetVideoId && pendingVideoId.value != previousVideoId && pendingVideoId.value != currentVersion.value?.videoId) return@run
            switchedVideoId.value = vid
            pendingVideoVersion.value = null
            pendingVideoId.value = null
            // currentVersion is set only when versionAlignmentPending returns false for this song
            // and id.
            if (!versionAlignmentPending(previous, vid)) currentVersion.value = v
            swapToVersion(ctl, v)
            // Returning after the swap skips the audio check and the launch below.
            return
        }
        run {
            val a = pAudio ?: return@run
            val pendingAudioId = pendingAudioId
            if (pendingAudioId.value != targetVideoId && pendingAudioId.value != previousVideoId && pendingAudioId.value != currentVersion.value?.videoId) return@run
            // Unlike the video branch, this one leaves switchedVideoId untouched.
            pendingAudioVersion.value = null
            pendingAudioId.value = null
            if (!versionAlignmentPending(previous, a.videoId)) currentVersion.value = a
            swapToVersion(ctl, a)
            return
        }
        val smartIsVideo = smart.isVideo
        // If either side is a video, the audio version is looked up. Only when both are non-video
        // is a video version looked up.
        if (smartIsVideo || previous.isVideo) {
            // The cache is tried by the current song's id first, then by the target id.
            val cached = YtMusicRepository.cachedAudioVersion(previousVideoId)
            ?: YtMusicRepository.cachedAudioVersion(targetVideoId)
            val cachedVid = cached?.videoId
            // A cached entry with the same id as the current song is ignored, because it would not
            // change the shown version.
            if (cachedVid != null && cachedVid != previousVideoId && !versionAlignmentPending(
                    previous,
                    cachedVid
                )
            ) {
                // The copy is marked as an audio version and keeps the queue and playback-source
                // fields of the song being replaced.
                currentVersion.value = cached.copy(
                    isAudioVersion = true,
                    queueTier = previous.queueTier,
                    queueEntryId = previous.queueEntryId,
                    radioName = previous.radioName,
                    playbackSource = previous.playbackSource,
                    playbackSourceType = previous.playbackSourceType,
                    playbackSourceId = previous.playbackSourceId,
                )
            }
            // This launch is given the video pending state, while the else branch passes the audio
            // pending state.
            scope.launch(block = ListenTogetherSwitchRecovery(previous, ctl, queue, onMessage, context, isSwitching, switchedVideoId, pendingVideoVersion, pendingVideoId, currentVersion))
        } else {
            val cached = YtMusicRepository.cachedVideoVersion(previousVideoId)
            ?: YtMusicRepository.cachedVideoVersion(targetVideoId)
            val cachedVideoId = cached?.videoId
            if (cachedVideoId != null && cachedVideoId != previousVideoId && !versionAlignmentPending(
                    previous,
                    cachedVideoId
                )
            ) {
                // Same copy as the audio case, but isAudioVersion is not forced.
                currentVersion.value = cached.copy(
                    queueTier = previous.queueTier,
                    queueEntryId = previous.queueEntryId,
                    radioName = previous.radioName,
                    playbackSource = previous.playbackSource,
                    playbackSourceType = previous.playbackSourceType,
                    playbackSourceId = previous.playbackSourceId,
                )
            }
            scope.launch(block = TopPicksBuild(previous, ctl, queue, onMessage, context, isSwitching, pendingAudioVersion, pendingAudioId, currentVersion))
        }
    }
}
