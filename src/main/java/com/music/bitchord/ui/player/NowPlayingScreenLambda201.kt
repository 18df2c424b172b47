/*
 * Fills the main pane of the landscape player. It resolves the origin text and builds remembered
 * composable lambdas for the artwork, lyrics, controls, transport and volume slices, then passes
 * them all to LandscapeMainPane with the panelOpen flag. Two slices are optional. The lyrics pane
 * is built only when hasLyricsState is true, and the volume slider only when shuffleState is
 * false; otherwise null is passed in their place. Each conditional slice is wrapped in its own
 * replace group so that composition slots stay aligned when the condition flips.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import com.music.bitchord.`MainActivityKt$$ExternalSyntheticLambda19`
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition

// Main pane of the landscape player: origin text, artwork, lyrics, controls, transport and volume slider.
class NowPlayingScreenLambda201(val song: Song?,
  val subtitle: String?,
  val onBack: () -> Unit,
  val isLoadingState: State<Boolean>,
  val isLandscape: Boolean,
  val likeStatus: LikeStatus,
  val onLike: () -> Unit,
  val onShare: () -> Unit,
  val onSeekTo: (Long) -> Unit,
  val onSwipe: (Song, Int) -> Unit,
  val lyricsState: MutableState<*>,
  val hasLyricsState: State<Boolean>,
  val translationUi: LyricsTranslationUi,
  val playhead: LyricPlayhead,
  val isStill: Boolean,
  val position: PlaybackPosition,
  val durationMillis: Long,
  val isActive: Boolean,
  val lyricsKey: String,
  val onTap: () -> Unit,
  val onLongTap: () -> Unit,
  val isSeeking: Boolean,
  val scrub: PlayerScrub,
  val onScrub: (Float) -> Unit,
  val onScrubEnd: () -> Unit,
  val seekState: MutableState<Boolean>,
  val scrubState: MutableState<PlayerScrub>,
  val volumeState: MutableState<PlayerVolume>,
  val showControls: Boolean,
  val showQueue: Boolean,
  val showLyrics: Boolean,
  val showVolume: Boolean,
  val onPrevious: () -> Unit,
  val onNext: () -> Unit,
  val onToggleQueue: () -> Unit,
  val playingState: State<Boolean>,
  val shuffleState: State<Boolean>,
  val volume: PlayerVolume?,
  val onVolume: (Float) -> Unit,
  val onVolumeEnd: () -> Unit,
) : Function3<Boolean, Composer, Int, Unit> {
  override fun invoke(panelOpen: Boolean, composer: Composer, changed: Int) {
    // Same dirty-flag pattern as the artwork slot: unknown panelOpen state is resolved to 4
    // (changed) or 2 (same).
    val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(panelOpen)) 4 else 2) else changed
    if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
      // Origin text is null while loading, and playbackOriginText is not called at all in that
      // case.
      val origin: String?
      if (isLoadingState.value) {
        // The empty group on the loading path mirrors the group around playbackOriginText, so
        // switching paths replaces that group cleanly.
        composer.startReplaceGroup(2121854798)
        composer.endReplaceGroup()
        origin = null
      } else {
        composer.startReplaceGroup(-2009762703)
        origin = playbackOriginText(song, subtitle, composer)
        composer.endReplaceGroup()
      }
      // The artwork pane captures song, orientation, like state and the share, seek and swipe
      // callbacks.
      val artworkPane = rememberComposableLambda(-1667956803,
        `NowPlayingScreenKt$$ExternalSyntheticLambda6`(song, isLandscape, likeStatus, onLike, onShare, onSeekTo,
          onSwipe, lyricsState), composer)
      // Stays null when there are no lyrics, so LandscapeMainPane gets no lyrics slot rather than
      // an empty one.
      val lyricsPane: ComposableLambdaImpl?
      if (hasLyricsState.value) {
        composer.startReplaceGroup(2122691024)
        lyricsPane = rememberComposableLambda(399158689,
          `NowPlayingScreenKt$$ExternalSyntheticLambda7`(translationUi, song, playhead, isStill, position,
            durationMillis, isActive, lyricsKey, onTap), composer)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(2123440015)
        composer.endReplaceGroup()
        lyricsPane = null
      }
      // The controls slice carries the scrub and seek state plus the volume state, so dragging
      // updates are read inside it.
      val controls = rememberComposableLambda(1690946939,
        `NowPlayingScreenKt$$ExternalSyntheticLambda8`(onLongTap, durationMillis, isSeeking, scrub, onScrub,
          onScrubEnd, seekState, scrubState, volumeState, song, showControls, 0), composer)
      // The transport slice receives panelOpen from this call's argument rather than a field, so
      // it follows the pane's current open state.
      val transport = rememberComposableLambda(-924568486,
        `NowPlayingScreenKt$$ExternalSyntheticLambda9`(isStill, showControls, isSeeking, showQueue, showLyrics,
          showVolume, onPrevious, onNext, onToggleQueue, panelOpen, playingState), composer)
      // Starts as null and is set only on the branch where shuffleState is false.
      var volumeSlider: ComposableLambdaImpl? = null
      if (shuffleState.value) {
        composer.startReplaceGroup(2125537103)
      } else {
        composer.startReplaceGroup(2125621299)
        volumeSlider = rememberComposableLambda(301197589,
          `MainActivityKt$$ExternalSyntheticLambda19`(18, volume, onVolume, onVolumeEnd), composer)
      }
      // One endReplaceGroup closes whichever of the two groups was started above.
      composer.endReplaceGroup()
      // (dirty and 0xe) forwards only the panelOpen bits of this call; the remaining bits are a
      // fixed value for the other arguments.
      LandscapeMainPane(panelOpen, origin, onBack, artworkPane, lyricsPane, controls, transport, volumeSlider, null,
        composer, (dirty and 0xe) or 0x1b0c00)
    } else {
      // Skipping keeps the previously composed pane unchanged.
      composer.skipToGroupEnd()
    }
  }
}
