/*
 * Holds every argument for the now-playing screen and, when invoked inside composition, passes
 * each one unchanged under the same parameter name to NowPlayingScreen. The values are fixed at
 * construction, so showing changed state means building a new instance. Nullable ones such as
 * song, lyricLines and lyricsSource are forwarded without checks, so the screen itself must handle
 * their null cases.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition

/**
 * Re-invokes [NowPlayingScreen] with the captured arguments.
 */
private class NowPlayingScreenContent(
    private val song: Song?,
    private val partyStarterName: String?,
    private val isPlaying: Boolean,
    private val showArtwork: Boolean,
    private val position: PlaybackPosition,
    private val durationMs: Long,
    private val isShuffleOn: Boolean,
    private val isQualityUpgraded: Boolean,
    private val queue: List<Song>,
    private val queueIndex: Int,
    private val hasPrevious: Boolean,
    private val hasNext: Boolean,
    private val repeatMode: Int,
    private val isLiked: Boolean,
    private val showLyrics: Boolean,
    private val isDownloaded: Boolean,
    private val accountName: String?,
    private val likeStatus: LikeStatus,
    private val onSelect: () -> Unit,
    private val controlsEnabled: Boolean,
    private val onOpenLyrics: () -> Unit,
    private val onCollapse: () -> Unit,
    private val onPlayPause: () -> Unit,
    private val onNext: () -> Unit,
    private val onClose: () -> Unit,
    private val onSeek: (Long) -> Unit,
    private val onRepeatModeChange: (Int) -> Unit,
    private val onPrevious: () -> Unit,
    private val onToggleShuffle: () -> Unit,
    private val onSeekBack: () -> Unit,
    private val onSkipTo: (Int) -> Unit,
    private val onRemove: (Int) -> Unit,
    private val onMove: (Int, Int) -> Unit,
    private val onSpeedChange: (Float) -> Unit,
    private val onSeekForward: () -> Unit,
    private val onOpenMenu: () -> Unit,
    private val onAddToPlaylist: (String) -> Unit,
    private val onStartRadio: (String, String) -> Unit,
    private val onOpenSource: () -> Unit,
    private val onOpenAccount: () -> Unit,
    private val lyricLines: List<LyricLine>?,
    private val lyricsSource: LyricsSource?,
    private val translations: Map<String, String>,
    private val onSelectLyricsProvider: (LyricsSource) -> Unit,
    private val isLyricsLoading: Boolean,
    private val isExpanded: Boolean,
    private val onCollapseExpanded: () -> Unit,
    private val minHeight: Dp,
    private val maxHeight: Dp,
    private val onCloseMenu: () -> Unit,
    private val onMenuVisibleChange: (Boolean) -> Unit,
    private val modifier: Modifier,
) {
    // Because invoke is composable, the instance can only be called from composable code, and as
    // an operator it is called like a function, for example content().
    @Composable
    operator fun invoke() {
        // The arguments are named, so their order here need not match the fields. A parameter
        // added to NowPlayingScreen without a default also needs a matching constructor field and
        // an entry here. The callbacks are handed over as they are, so whichever of them the
        // screen calls runs the caller's code directly, and modifier is applied by the screen, not
        // here.
        NowPlayingScreen(
            song = song,
            partyStarterName = partyStarterName,
            isPlaying = isPlaying,
            showArtwork = showArtwork,
            position = position,
            durationMs = durationMs,
            isShuffleOn = isShuffleOn,
            isQualityUpgraded = isQualityUpgraded,
            queue = queue,
            queueIndex = queueIndex,
            hasPrevious = hasPrevious,
            hasNext = hasNext,
            repeatMode = repeatMode,
            isLiked = isLiked,
            showLyrics = showLyrics,
            isDownloaded = isDownloaded,
            accountName = accountName,
            likeStatus = likeStatus,
            onSelect = onSelect,
            controlsEnabled = controlsEnabled,
            onOpenLyrics = onOpenLyrics,
            onCollapse = onCollapse,
            onPlayPause = onPlayPause,
            onNext = onNext,
            onClose = onClose,
            onSeek = onSeek,
            onRepeatModeChange = onRepeatModeChange,
            onPrevious = onPrevious,
            onToggleShuffle = onToggleShuffle,
            onSeekBack = onSeekBack,
            onSkipTo = onSkipTo,
            onRemove = onRemove,
            onMove = onMove,
            onSpeedChange = onSpeedChange,
            onSeekForward = onSeekForward,
            onOpenMenu = onOpenMenu,
            onAddToPlaylist = onAddToPlaylist,
            onStartRadio = onStartRadio,
            onOpenSource = onOpenSource,
            onOpenAccount = onOpenAccount,
            lyricLines = lyricLines,
            lyricsSource = lyricsSource,
            translations = translations,
            onSelectLyricsProvider = onSelectLyricsProvider,
            isLyricsLoading = isLyricsLoading,
            isExpanded = isExpanded,
            onCollapseExpanded = onCollapseExpanded,
            minHeight = minHeight,
            maxHeight = maxHeight,
            onCloseMenu = onCloseMenu,
            onMenuVisibleChange = onMenuVisibleChange,
            modifier = modifier,
        )
    }
}
