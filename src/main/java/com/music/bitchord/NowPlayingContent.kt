/*
 * Builds the Now Playing screen for one song by choosing which version of the song to show and
 * passing it, with player data and control callbacks, to NowPlayingScreen. It first picks the
 * displayed song: either the caller's current song or the song passed in. A pending shared link
 * can then tag that song with a source name. A listen-together party can add the name of whoever
 * started the track. The callbacks write to MutableState holders the class receives, such as
 * sheet, backdrop, drag and dismiss flags, pager index and expansion. The callbacks drive the
 * MediaController, and each player action does nothing while the controller is null.
 */
package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.media3.session.MediaController
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.player.NowPlayingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the Now Playing screen for a song: resolves which song to display
 * (matched audio/video version, shared link, listen-together starter) and wires
 * the player state and controls into [NowPlayingScreen].
 */
internal class NowPlayingContent(
    private val playerState: PlayerState,
    private val likeStatusOf: (Song?) -> LikeStatus,
    private val viewModel: MainViewModel,
    private val showArtwork: Boolean,
    private val showLyrics: Boolean,
    private val onSongSelected: (Song) -> Unit,
    private val onCollapse: () -> Unit,
    private val mediaController: MediaController?,
    private val onClose: () -> Unit,
    private val backdrop: SnapshotBackdrop,
    private val onBack: () -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
    private val sourceTag: String?,
    private val navigator: AppNavigator,
    private val pageIndex: MutableIntState,
    private val showSheet: MutableState<Boolean>,
    private val minHeight: Dp,
    private val maxHeight: Dp,
    private val currentSong: MutableState<Song?>,
    private val pendingVideoId: MutableState<String?>,
    private val lastVideoId: MutableState<String?>,
    private val queuedVideoId: MutableState<String?>,
    private val sharedLink: MutableState<Pair<String, String>?>,
    private val listenTogetherState: State<ListenTogether.State>,
    private val accountState: State<Account?>,
    private val isShuffleOn: MutableState<Boolean>,
    private val isLiked: State<Boolean>,
    private val isDownloaded: MutableState<Boolean>,
    private val lyricLines: State<List<LyricLine>?>,
    private val lyricsSource: State<LyricsSource?>,
    private val translations: State<Map<String, String>>,
    private val showEmptyState: State<Boolean>,
    private val isExpanded: MutableState<Boolean>,
    private val lyricsVisible: MutableState<Song?>,
    private val backdropState: MutableState<SnapshotBackdrop?>,
    private val sheetState: MutableState<Song?>,
    private val scrollState: MutableState<Boolean>,
    private val dragState: MutableState<Boolean>,
    private val dismissState: MutableState<Boolean>,
) {
    // Reads every State value during composition and rebuilds the screen arguments from scratch on
    // each call; nothing is cached between calls.
    @Composable
    operator fun invoke(song: Song) {
        // The current song wins only if its videoId matches a pending, last or queued id, or the
        // cached audio or video version of the passed song; otherwise the passed song is shown.
        // For example, if song A has a cached video version V and currentSong is V, V is displayed
        // in place of A.
        val activeSong =
            currentSong.value
                ?.takeIf {
                    it.videoId == pendingVideoId.value ||
                        it.videoId == lastVideoId.value ||
                        it.videoId == queuedVideoId.value ||
                        it.videoId == YtMusicRepository.cachedAudioVersion(song.videoId)?.videoId ||
                        it.videoId == YtMusicRepository.cachedVideoVersion(song.videoId)?.videoId
                } ?: song
        // A shared link applies only when the active song has no radio name yet and the link's id
        // equals the active videoId. For example, a link ("abc", "Mix") on active song "abc" gives
        // a copy whose radioName and playbackSource are "Mix", with type SHARED_LINK and source id
        // "abc". Any other case keeps the active song unchanged.
        val pendingDisplay =
            sharedLink.value
                ?.takeIf { (pendingId, _) -> activeSong.radioName == null && pendingId == activeSong.videoId }
                ?.let { (pendingId, name) ->
                    activeSong.copy(
                        radioName = name,
                        playbackSource = name,
                        playbackSourceType = PlaybackSourceType.SHARED_LINK,
                        playbackSourceId = pendingId,
                    )
                } ?: activeSong
        // The party banner shows only while the party is playing the displayed track;
        // without a starter name, the starting member's display name is used.
        val lt = listenTogetherState.value
        // The party track is compared with the resolved and possibly link-tagged song, not with
        // the passed song, so a matched audio or video version still shows the banner.
        val partyState =
            if (!lt.inParty || lt.playback.track?.videoId != pendingDisplay.videoId) {
                null
            } else {
                lt
            }
        // A blank starter name counts as missing, and so does a blank member name. The result is
        // null when there is no party state, no member with the starter's id, or only blank names.
        val startedByName =
            partyState
                ?.playback
                ?.let { pb ->
                    pb.startedByName?.takeIf { it.isNotBlank() }
                        ?: listenTogetherState.value.members
                            .find { it.memberId == pb.startedBy }
                            ?.name
                            ?.takeIf { it.isNotBlank() }
                }
        val accountName = accountState.value?.name
        val isPlaying = playerState.isPlaying
        val playbackPosition = playerState.position
        val totalDuration = playerState.durationMs
        val isQualityUpgraded = playerState.isQualityUpgraded
        val queue = playerState.queue
        val queueIndex = playerState.queueIndex
        val hasPrevious = playerState.hasPrevious
        val hasNext = playerState.hasNext
        val repeatMode = playerState.repeatMode
        // The like status is looked up for the passed song, not for the displayed version.
        val songQueueStatus = likeStatusOf(song)
        val currentLyricLines = lyricLines.value
        val lyrics = lyricsSource.value
        val currentTranslations = translations.value
        // This flag comes from the empty-state flag and the lyric lines, not from the
        // lyrics source. A null list and an empty list count the same.
        val isLyricsLoading = showEmptyState.value && lyricLines.value.isNullOrEmpty()
        // The arguments are positional, so their order must match NowPlayingScreen's parameter
        // list exactly. Most song callbacks, such as select, lyrics, sheet and add to playlist,
        // use the passed song; only the open-source callback uses the displayed song.
        NowPlayingScreen(
            pendingDisplay,
            startedByName,
            isPlaying,
            showArtwork,
            playbackPosition,
            totalDuration,
            isShuffleOn.value,
            isQualityUpgraded,
            queue,
            queueIndex,
            hasPrevious,
            hasNext,
            repeatMode,
            isLiked.value,
            showLyrics,
            isDownloaded.value,
            accountName,
            songQueueStatus,
            { onSongSelected(song) },
            true,
            { lyricsVisible.value = song },
            { onCollapse() },
            { mediaController?.let { if (it.isPlaying) it.pause() else it.play() } },
            { mediaController?.seekToNext() },
            onClose,
            { position: Long -> mediaController?.seekTo(position) },
            { mode: Int -> mediaController?.repeatMode = mode },
            { mediaController?.seekToPrevious() },
            { mediaController?.let { it.shuffleModeEnabled = !it.shuffleModeEnabled } },
            { mediaController?.seekBack() },
            { index: Int -> mediaController?.seekToDefaultPosition(index) },
            { index: Int -> mediaController?.removeMediaItem(index) },
            { from: Int, to: Int -> mediaController?.moveMediaItem(from, to) },
            { speed: Float -> mediaController?.setPlaybackSpeed(speed) },
            { mediaController?.seekForward() },
            {
                // Opening the sheet sets five holders together: the song, the backdrop, scrolling
                // off, dragging on and dismissal off. The close callback further down clears the
                // song, backdrop and drag flag again.
                sheetState.value = song
                backdropState.value = backdrop
                scrollState.value = false
                dragState.value = true
                dismissState.value = false
            },
            { playlistId: String ->
                onBack()
                // onBack runs first, so the screen is left before the song is added to the
                // playlist.
                viewModel.addToPlaylist(playlistId, song)
            },
            { browseId: String, title: String ->
                onBack()
                // The radio start runs in a coroutine on the supplied scope, so it is not tied to
                // this composition.
                scope.launch { viewModel.startRadio(context, browseId, title) }
            },
            {
                onBack()
                // The pager returns to its first page and the sheet is hidden before the source
                // opens. The source receives the displayed song, so any shared-link source fields
                // set above are passed along.
                pageIndex.intValue = 0
                showSheet.value = false
                viewModel.openPlaybackSource(context, pendingDisplay, sourceTag, navigator)
            },
            {
                onBack()
                navigator.navigateToAccount()
            },
            currentLyricLines,
            lyrics,
            currentTranslations,
            viewModel::selectLyricsProvider,
            isLyricsLoading,
            isExpanded.value,
            { isExpanded.value = false },
            minHeight,
            maxHeight,
            {
                // Clears the drag flag, backdrop and sheet song, undoing the opening callback;
                // scroll and dismiss flags are left as they are.
                dragState.value = false
                backdropState.value = null
                sheetState.value = null
            },
            { visible: Boolean -> dismissState.value = visible },
            null,
        )
    }
}
