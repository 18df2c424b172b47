/*
 * Lays out the now-playing player column: a fixed-height lyric header, a scrubber with an optional
 * transition marker, the transport controls, an optional volume row and a caller-supplied footer.
 * All values and callbacks arrive through the constructor, and invoke() only reads them during
 * composition. The outer column reports its measured size to PlaybackOverlays together with
 * isExpanded, density and widthState. The inner column caps the content width. The spacers around
 * the transport are sized from volumeOffset, so the block below the scrubber keeps the same height
 * whether the volume row is shown or hidden.
 */
package com.music.bitchord.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.TransitionWindow
import com.music.bitchord.playback.PlaybackPosition

// Player body: lyric header strip, scrubber, transport, optional volume row and footer.
internal class NowPlayingScreenLambda196(
    private val isExpanded: Boolean,
    private val density: Density,
    private val widthState: MutableState<Float>,
    private val headerHeight: Float,
    private val onScrubStart: () -> Unit,
    private val positionMs: Long,
    private val isSeekEnabled: Boolean,
    private val scrub: PlayerScrub,
    private val onSeek: (Float) -> Unit,
    private val onScrubEnd: () -> Unit,
    private val volume: PlayerVolume,
    private val onVolumeChange: (Float) -> Unit,
    private val onMuteClick: () -> Unit,
    private val footer: @Composable () -> Unit,
    private val lyricsUi: LyricsTranslationUi,
    private val song: Song,
    private val lyricPlayhead: LyricPlayhead,
    private val isPlaying: Boolean,
    private val position: PlaybackPosition,
    private val showTranslation: Boolean,
    private val translationLanguage: String,
    private val onLyricsClick: () -> Unit,
    private val isLyricsLoading: MutableState<Boolean>,
    private val isLyricsAvailable: State<Boolean>,
    private val lyricsRetry: MutableState<Any?>,
    private val isTransitionEnabled: MutableState<Boolean>,
    private val isHighQuality: Boolean,
    private val hasNext: Boolean,
    private val isBusy: Boolean,
    private val isEnabled: Boolean,
    private val showsLabel: Boolean,
    private val onPrevious: () -> Unit,
    private val onPlayPause: () -> Unit,
    private val onNext: () -> Unit,
    private val isShuffled: State<Boolean>,
    private val isVolumeHidden: State<Boolean>,
    private val volumeOffset: MutableState<Dp>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.onSizeChanged(
                remember(isExpanded, density, widthState) {
                    { size: IntSize ->
                        PlaybackOverlays(
                            isExpanded,
                            density,
                            widthState,
                            size,
                        )
                    }
                },
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The inner column is capped at PLAYER_MAX_WIDTH, and the outer column's
            // CenterHorizontally alignment centres it when the screen is wider.
            Column(
                modifier = Modifier.widthIn(max = PLAYER_MAX_WIDTH).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The header box has a fixed height of headerHeight dp, so whichever of the three
                // branches below is drawn takes the same slot and the scrubber does not move.
                Box(modifier = Modifier.fillMaxWidth().height(headerHeight.dp), contentAlignment = Alignment.CenterStart) {
                    // The three conditions are mutually exclusive: loaded with lyrics shows the
                    // strip, loaded without lyrics shows a placeholder, and loading shows the
                    // status, so exactly one branch renders.
                    if (!isLyricsLoading.value && isLyricsAvailable.value) {
                        CurrentLyricStrip(
                            line = lyricsUi.displayedLyrics,
                            songKey = song.videoId,
                            playhead = lyricPlayhead,
                            advancing = isPlaying && position.advancing,
                            position = positionMs,
                            showTranslation = showTranslation,
                            translationLanguage = translationLanguage,
                            onClick = onLyricsClick,
                        )
                    }
                    if (!isLyricsLoading.value && !isLyricsAvailable.value) {
                        val artistLabelStyle = MaterialTheme.typography.titleMedium
                        // A single non-breaking space keeps the header row's height when there is nothing to show.
                        Text(
                            text = "\u00a0",
                            modifier = Modifier.fillMaxWidth()
                                .offset(y = 6.dp)
                                .padding(vertical = 4.dp),
                            maxLines = 1,
                            style = artistLabelStyle,
                        )
                    }
                    if (isLyricsLoading.value) {
                        val busyType = lyricsUi.status
                        // Each retry writes a new Any() instance, which never equals the previous
                        // value, so every tap registers as a state change even when tapped
                        // repeatedly.
                        val onRetry = remember { { lyricsRetry.value = Any() } }
                        LyricsStatusWithChange(
                            type = busyType,
                            onClick = onRetry,
                            modifier = Modifier.fillMaxWidth()
                                .offset(y = 6.dp)
                                .padding(vertical = 4.dp),
                        )
                    }
                }
                // The smart transition window is collected with collectAsStateWithLifecycle, so a
                // new emission recomposes the body while the lifecycle is active.
                val transitionWindow: TransitionWindow? =
                    getPlayerSettings().smartTransitionWindow.collectAsStateWithLifecycle().value
                // Despite its name, this flag is true only when the transition setting is on and
                // no scrub is in progress, and it enables the marker.
                val scrubbing = isTransitionEnabled.value && !scrub.scrubbing
                var transitionRange: ClosedFloatingPointRange<Float>? = null
                val nullable = transitionWindow
                if (nullable != null) {
                    // The window is dropped while scrubbing, or when it is empty or inverted. For
                    // example, start 0.8 and end 0.9 give the range 0.8..0.9, while start 0.9 and
                    // end 0.9 give null.
                    val timedWindow = if (scrub.scrubbing) null else nullable.takeIf {
                        (it.end > it.start)
                    }
                    if (timedWindow != null) {
                        val start = timedWindow.start
                        val end = timedWindow.end
                        transitionRange = start..end
                    }
                }
                // The trailing lambda hands DownloadedChip to the scrubber as slot content, built
                // from song and isHighQuality.
                PlayerScrubber(
                    onScrubStart = onScrubStart,
                    positionMs = positionMs,
                    isEnabled = isSeekEnabled,
                    isTransitionMarkerEnabled = scrubbing,
                    transitionMarker = transitionRange,
                    onSeek = onSeek,
                    onScrubEnd = onScrubEnd,
                ) {
                    DownloadedChip(
                        song = song,
                        isHighQuality = isHighQuality,
                    )
                }
                // The transport is built once and then invoked in exactly one of the two branches
                // below, so it appears once per composition.
                val transport = TransportLambda(
                    isPlaying,
                    isHighQuality,
                    hasNext,
                    isBusy,
                    isEnabled,
                    showsLabel,
                    onPrevious,
                    onPlayPause,
                    onNext,
                    isShuffled,
                )
                if (!isVolumeHidden.value) {
                    // The volume offset is split evenly around the transport. For example, an
                    // offset of 20 dp gives 18 dp above and 22 dp below.
                    Spacer(modifier = Modifier.height(volumeOffset.value / 2 + 8.dp))
                    transport()
                    Spacer(modifier = Modifier.height(volumeOffset.value / 2 + 12.dp))
                    // The VolumeLambda wrapper is remembered against volume, so VolumeRow receives
                    // the same instance until volume changes.
                    val volumeLevel = remember(volume) { VolumeLambda(volume) }
                    VolumeRow(
                        volumeLevel,
                        onVolumeChange,
                        onMuteClick,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                } else {
                    // Without the volume row, its full block height is split around the transport.
                    val blockHeight = volumeOffset.value + (8 + 12 + 6).dp + VOLUME_ROW_HEIGHT
                    val halfLift = SCRUBBER_LABEL_LIFT / 2
                    val halfBlock = blockHeight / 2
                    // The two spacers still sum to blockHeight, but the transport is raised by
                    // half of SCRUBBER_LABEL_LIFT from the centre of the block.
                    Spacer(modifier = Modifier.height(halfBlock - halfLift))
                    transport()
                    Spacer(modifier = Modifier.height(halfBlock + halfLift))
                }
                // The footer sits after the transport or volume block and is followed by a fixed
                // 18 dp bottom gap.
                footer()
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
    }
}
