package com.music.bitchord.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition

/**
 * Re-invokes [NowPlayingScreen] with the captured arguments.
 */
private class NowPlayingScreenContent(
    private val song: Song?,
    private val title: String,
    private val isPlaying: Boolean,
    private val isBuffering: Boolean,
    private val position: PlaybackPosition,
    private val durationMs: Long,
    private val isFavorite: Boolean,
    private val isLoading: Boolean,
    private val queue: List<Song>,
    private val queueIndex: Int,
    private val showQueue: Boolean,
    private val showLyrics: Boolean,
    private val lyricsIndex: Int,
    private val isShuffle: Boolean,
    private val isRepeat: Boolean,
    private val isMuted: Boolean,
    private val subtitle: String,
    private val likeStatus: LikeStatus,
    private val onBack: () -> Unit,
    private val isOffline: Boolean,
    private val onPlayPause: () -> Unit,
    private val onNext: () -> Unit,
    private val onPrevious: () -> Unit,
    private val onShare: () -> Unit,
    private val onLike: () -> Unit,
    private val onSeek: (Long) -> Unit,
    private val onVolume: (Float) -> Unit,
    private val onQueue: () -> Unit,
    private val onLyrics: () -> Unit,
    private val onCast: () -> Unit,
    private val onSpeed: (Float) -> Unit,
    private val onEq: (Int) -> Unit,
    private val onTrack: (Song, Int) -> Unit,
    private val onAudio: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onMore: () -> Unit,
    private val onOption: (String) -> Unit,
    private val onAction: (String, Boolean) -> Unit,
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
    private val lyricLines: List<LyricLine>?,
    private val lyricsSource: LyricsSource?,
    private val providers: Map<LyricsSource, Boolean>,
    private val onProvider: (LyricsSource) -> Unit,
    private val showVideo: Boolean,
    private val showCover: Boolean,
    private val onCover: () -> Unit,
    private val fraction: Float,
    private val offsetPx: Dp,
    private val onOffset: () -> Unit,
    private val onSubtitle: (Boolean?) -> Unit,
    private val modifier: Modifier,
) {
    // The fields are plain values fixed when the object is built, not State. A changed value
    // reaches the screen only through a new instance, and a new screen parameter needs a matching
    // field here.
    @Composable
    operator fun invoke() {
        // Every field goes to the parameter of the same name with no change or default, and nulls
        // pass through as they are.
        NowPlayingScreen(
            song = song,
            title = title,
            isPlaying = isPlaying,
            isBuffering = isBuffering,
            position = position,
            durationMs = durationMs,
            isFavorite = isFavorite,
            isLoading = isLoading,
            queue = queue,
            queueIndex = queueIndex,
            showQueue = showQueue,
            showLyrics = showLyrics,
            lyricsIndex = lyricsIndex,
            isShuffle = isShuffle,
            isRepeat = isRepeat,
            isMuted = isMuted,
            subtitle = subtitle,
            likeStatus = likeStatus,
            onBack = onBack,
            isOffline = isOffline,
            onPlayPause = onPlayPause,
            onNext = onNext,
            onPrevious = onPrevious,
            onShare = onShare,
            onLike = onLike,
            onSeek = onSeek,
            onVolume = onVolume,
            onQueue = onQueue,
            onLyrics = onLyrics,
            onCast = onCast,
            onSpeed = onSpeed,
            onEq = onEq,
            onTrack = onTrack,
            onAudio = onAudio,
            onDismiss = onDismiss,
            onMore = onMore,
            onOption = onOption,
            onAction = onAction,
            onStart = onStart,
            onEnd = onEnd,
            lyricLines = lyricLines,
            lyricsSource = lyricsSource,
            providers = providers,
            onProvider = onProvider,
            showVideo = showVideo,
            showCover = showCover,
            onCover = onCover,
            fraction = fraction,
            offsetPx = offsetPx,
            onOffset = onOffset,
            onSubtitle = onSubtitle,
            modifier = modifier,
        )
    }
}
