/*
 * Builds the lyrics pane of the landscape player. It works out whether lyrics are shown, picks the
 * empty-state text and the translation status, and passes these to LandscapeLyricsPane. It also
 * passes a retry callback and several remembered composable slices that draw from the translation
 * UI, the lyric lines and the playback state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.music.bitchord.data.model.Song
import com.music.bitchord.playback.PlaybackPosition
import com.music.bitchord.sharedui.resources.Res
import com.music.bitchord.sharedui.resources.lyrics_not_available
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import okio.FileMetadata
import org.jetbrains.compose.resources.stringResource

// Lyrics pane of the landscape player.
class NowPlayingScreenLambda202(val ui: LyricsTranslationUi,
  val isLoading: Boolean,
  val fallbackText: String?,
  val metadata: FileMetadata,
  val lyricsState: MutableState<*>,
  val lines: List<*>,
  val song: Song?,
  val playhead: LyricPlayhead,
  val isStill: Boolean,
  val position: PlaybackPosition,
  val onSeek: (Long) -> Unit,
) : Function2<Composer, Int, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) {
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      // The pane is treated as having lyrics whenever displayedLyrics is non-empty, whatever the
      // loading flag says.
      val hasLyrics = !ui.displayedLyrics.isEmpty()
      val emptyText: String?
      if (isLoading) {
        composer.startReplaceGroup(-1688583913)
        emptyText = stringResource(Res.string.lyrics_not_available, composer)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(-1688468779)
        composer.endReplaceGroup()
        emptyText = fallbackText
      }
      val status = ui.status
      // Remembered with no keys, so the retry callback keeps the lyricsState it captured on first
      // composition.
      var onRetry = composer.rememberedValue()
      if (onRetry === Composer.Empty) {
        onRetry = `NowPlayingScreenKt$$ExternalSyntheticLambda1`(lyricsState, 0)
        composer.updateRememberedValue(onRetry)
      }
      // metadata.isRegularFile decides a boolean option of the pane, and the same metadata also
      // feeds two of the slices.
      LandscapeLyricsPane(hasLyrics, emptyText, status, onRetry as () -> Unit, metadata.isRegularFile,
        rememberComposableLambda(813488821, `URLParserKt$$ExternalSyntheticLambda0`(metadata, 2), composer),
        rememberComposableLambda(-270048138, `NowPlayingScreenKt$$ExternalSyntheticLambda3`(ui, lines, 0), composer),
        rememberComposableLambda(-1353585097, `NowPlayingScreenKt$$ExternalSyntheticLambda3`(ui, lines, 1), composer),
        null,
        rememberComposableLambda(1200833826,
          `NowPlayingScreenKt$$ExternalSyntheticLambda5`(ui, lines, song, playhead, isLoading, isStill, position,
            onSeek, metadata), composer),
        composer, 819661824)
    } else {
      // Nothing is recomposed when the skip check passes.
      composer.skipToGroupEnd()
    }
  }
}
