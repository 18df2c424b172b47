/*
 * Adapts the now playing screen content to a three-argument function taking a
 * BoxWithConstraintsScope receiver, a nullable Composer and an Int change mask. Every value the
 * content needs is fixed when the object is built. Each call to invoke passes those values on
 * unchanged, then appends the three call arguments. The State, MutableState, MutableFloatState,
 * MutableIntState and Animatable fields are held as objects, so later reads through them see
 * current contents. Plain fields such as the Booleans, Floats, lists and callbacks stay as
 * captured, so a changed plain value needs a new instance. The file-level suppression silences the
 * compiler's visibility errors for members this code could not otherwise reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.Density

import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition
import com.music.bitchord.ui.theme.ScreenOrientation

import dev.chrisbanes.haze.HazeState

import kotlin.time.Duration

import okio.FileMetadata

/**
 * BoxWithConstraints content block of the now playing screen; forwards the captured
 * state and callbacks to [nowPlayingScreenContent].
 */
class NowPlayingScreenLambda194(
    private val `$expanded`: Boolean,
    private val `$expandedState`: MutableState<Boolean>,
    private val `$density`: Density,
    private val `$isDocked`: Boolean,
    private val `$isCompact`: Boolean,
    private val `$dockOffset`: Float,
    private val `$dock`: PlayerDock,
    private val `$onDockClick`: () -> Unit,
    private val `$frame`: DockFrame,
    private val `$onFrameChange`: () -> Unit,
    private val `$frameOffsetState`: State<Offset>,
    private val `$dockVisibleState`: State<Boolean>,
    private val `$title`: String,
    private val `$showControls`: Boolean,
    private val `$onControlsToggle`: () -> Unit,
    private val `$layer`: GraphicsLayer,
    private val `$artworkOffsetState`: State<Float>,
    private val `$artworkAnimatable`: Animatable<Float, AnimationVector1D>,
    private val `$hazeState`: HazeState,
    private val `$blurState`: MutableState<Float>,
    private val `$artwork`: CanvasArtwork?,
    private val `$artworkAlphaState`: MutableFloatState,
    private val `$playerArtwork`: PlayerArtwork?,
    private val `$isLandscape`: Boolean,
    private val `$isSheetOpen`: Boolean,
    private val `$sheetFraction`: Float,
    private val `$sheetAnimatable`: Animatable<Float, AnimationVector1D>,
    private val `$lyricsTranslation`: LyricsTranslationUi,
    private val `$lyricsAnimatable`: Animatable<Float, AnimationVector1D>,
    private val `$metadata`: FileMetadata?,
    private val `$metadataState`: State<FileMetadata?>,
    private val `$showLyricsState`: MutableState<Boolean>,
    private val `$lyricsOffsetState`: MutableState<Offset>,
    private val `$draggingState`: MutableState<Boolean>,
    private val `$seekState`: MutableState<Boolean>,
    private val `$seekProgressState`: State<Float>,
    private val `$scrollState`: MutableState<Boolean>,
    private val `$scrubState`: MutableState<Float>,
    private val `$pressedState`: MutableState<Boolean>,
    private val `$positionState`: State<Float>,
    private val `$durationState`: State<Duration>,
    private val `$nextArtwork`: CanvasArtwork?,
    private val `$titleAlphaState`: State<Float>,
    private val `$subtitleAlphaState`: State<Float>,
    private val `$isPlaying`: Boolean,
    private val `$isBuffering`: Boolean,
    private val `$durationMs`: Long?,
    private val `$isFavorite`: Boolean,
    private val `$favoriteState`: MutableState<Boolean>,
    private val `$showQueue`: Boolean,
    private val `$onLyricSeek`: (Boolean, Boolean) -> Unit,
    private val `$onPreviousClick`: () -> Unit,
    private val `$progressState`: MutableFloatState,
    private val `$onNextClick`: () -> Unit,
    private val `$song`: Song?,
    private val `$songState`: State<Song?>,
    private val `$queueState`: MutableState<ResolvedQueue>,
    private val `$orientation`: ScreenOrientation,
    private val `$menuState`: MutableState<Boolean>,
    private val `$menuOffsetState`: MutableState<Offset>,
    private val `$headerAlphaState`: State<Float>,
    private val `$headerOffsetState`: State<Float>,
    private val `$lyricsProgressState`: MutableFloatState,
    private val `$isLiked`: Boolean,
    private val `$likeStatus`: LikeStatus,
    private val `$onLikeClick`: () -> Unit,
    private val `$onShareClick`: () -> Unit,
    private val `$lyricLines`: List<LyricsCharProgress>,
    private val `$onLyricsCollapse`: () -> Unit,
    private val `$lyricLineState`: State<Int>,
    private val `$onLineSelected`: (Float) -> Unit,
    private val `$onLyricsScroll`: (Boolean, Boolean) -> Unit,
    private val `$scrollIndexState`: State<Int>,
    private val `$autoScrollState`: MutableState<Boolean>,
    private val `$userScrollState`: MutableState<Boolean>,
    private val `$currentLineState`: MutableIntState,
    private val `$playhead`: LyricPlayhead?,
    private val `$isKaraoke`: Boolean,
    private val `$position`: PlaybackPosition,
    private val `$onPositionChange`: (Long) -> Unit,
    private val `$seekPreviewState`: MutableState<Float?>,
    private val `$seekPreviewAlphaState`: State<Float>,
    private val `$seekFractionState`: MutableFloatState,
    private val `$queue`: List<Song>,
    private val `$queueIndex`: Int,
    private val `$showLyricsPanel`: Boolean,
    private val `$showArtwork`: Boolean,
    private val `$onQueueItemClick`: (Int) -> Unit,
    private val `$onQueueItemRemove`: (Int) -> Unit,
    private val `$onQueueReorder`: (Int, Int) -> Unit,
    private val `$onQueueClose`: () -> Unit,
    private val `$onQueueSelect`: (Int) -> Unit,
    private val `$queueScrollState`: MutableState<Boolean>,
    private val `$queueDragState`: MutableState<Float>,
) : Function3<BoxWithConstraintsScope, Composer?, Int, Unit> {
    // Does no work of its own: it reads no state and takes no branch, and it forwards every
    // captured field each time it runs. Between calls, only the receiver's constraints, the
    // composer, the change mask and the contents of the held state objects can differ. The
    // receiver is passed on so the content can use the measured constraints. The composer is
    // forwarded as received, even when null.
    override fun invoke(
        `$this$BoxWithConstraints`: BoxWithConstraintsScope,
        composer: Composer?,
        changed: Int
    ) {
        // Arguments are matched by position, so this list must follow the parameter order of
        // nowPlayingScreenContent exactly. Neighbours of the same type can be swapped without any
        // compile error. For example, exchanging `$isDocked` and `$isCompact` (both Boolean) would
        // silently swap their meanings. The same holds for `$onLyricSeek` and `$onLyricsScroll`
        // (both (Boolean, Boolean) -> Unit), and for `$onQueueItemClick`, `$onQueueItemRemove` and
        // `$onQueueSelect` (all (Int) -> Unit). The scope, composer and changed come last, after
        // all captured fields. The change mask is passed through exactly as received, with no bits
        // added for the captured values.
        nowPlayingScreenContent(
            `$expanded`, `$expandedState`, `$density`, `$isDocked`,
            `$isCompact`, `$dockOffset`, `$dock`, `$onDockClick`, `$frame`,
            `$onFrameChange`, `$frameOffsetState`, `$dockVisibleState`, `$title`, `$showControls`,
            `$onControlsToggle`, `$layer`, `$artworkOffsetState`, `$artworkAnimatable`, `$hazeState`,
            `$blurState`, `$artwork`, `$artworkAlphaState`, `$playerArtwork`, `$isLandscape`,
            `$isSheetOpen`, `$sheetFraction`, `$sheetAnimatable`, `$lyricsTranslation`, `$lyricsAnimatable`,
            `$metadata`, `$metadataState`, `$showLyricsState`, `$lyricsOffsetState`, `$draggingState`,
            `$seekState`, `$seekProgressState`, `$scrollState`, `$scrubState`, `$pressedState`,
            `$positionState`, `$durationState`, `$nextArtwork`, `$titleAlphaState`, `$subtitleAlphaState`,
            `$isPlaying`, `$isBuffering`, `$durationMs`, `$isFavorite`, `$favoriteState`,
            `$showQueue`, `$onLyricSeek`, `$onPreviousClick`, `$progressState`, `$onNextClick`,
            `$song`, `$songState`, `$queueState`, `$orientation`, `$menuState`,
            `$menuOffsetState`, `$headerAlphaState`, `$headerOffsetState`, `$lyricsProgressState`, `$isLiked`,
            `$likeStatus`, `$onLikeClick`, `$onShareClick`, `$lyricLines`, `$onLyricsCollapse`,
            `$lyricLineState`, `$onLineSelected`, `$onLyricsScroll`, `$scrollIndexState`, `$autoScrollState`,
            `$userScrollState`, `$currentLineState`, `$playhead`, `$isKaraoke`, `$position`,
            `$onPositionChange`, `$seekPreviewState`, `$seekPreviewAlphaState`, `$seekFractionState`, `$queue`,
            `$queueIndex`, `$showLyricsPanel`, `$showArtwork`, `$onQueueItemClick`, `$onQueueItemRemove`,
            `$onQueueReorder`, `$onQueueClose`, `$onQueueSelect`, `$queueScrollState`, `$queueDragState`,
            `$this$BoxWithConstraints`, composer, changed,
        )
    }
}
