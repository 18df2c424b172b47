/*
 * Re-runs one of eight bodies with stored arguments, with the classId fixed at construction
 * picking which one. Each constructor routes its arguments into first to fourth and flag in the
 * order its invoke branch casts them back, so a constructor and its branch must change together.
 * Branches 0 to 6 ignore the incoming changed value and pass a fixed mask through
 * updateChangedFlags. The last branch composes inline and uses changed to decide whether it may
 * skip. It shows a watch-app control: a spinner, an install pill, an update pill or a check icon,
 * depending on the send state and the app status.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import coil3.util.stringResource

import com.music.bitchord.account.RenameDialog
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.player.SlidingPlayerDeck
import com.music.bitchord.ui.replay.ReplayStories
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.theme.ArtworkPalette
import com.music.bitchord.wear.WatchAppStatus
import com.music.bitchord.wear.WatchEntry
import com.music.bitchord.wear.WatchUpdateState
import com.turboflix.music.R

// One class serves several captured calls; classId selects which one runs.
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class HomeScreenLambda24 private constructor(
  val classId: Int,
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val flag: Boolean,
) : Function2<ComposerImpl, Int, Unit> {

  /**
   * AlbumRow call (classId 6). onClick is held in third and onMore in fourth, and the changed
   * argument is not stored.
   */
  constructor(
    group: LocalGroup,
    palette: ArtworkPalette,
    flag: Boolean,
    onClick: `LocalFolderKt$$ExternalSyntheticLambda20`,
    onMore: Function0<*>,
    changed: Int,
  ) : this(6, group, palette, onClick, onMore, flag)

  /**
   * RecentShelf call (classId 0). isPlaying is kept as flag.
   */
  constructor(
    shelf: HomeShelf,
    onOpen: Function1<*, *>,
    onPlay: Function1<*, *>,
    song: Song?,
    isPlaying: Boolean,
    changed: Int,
  ) : this(0, shelf, onOpen, onPlay, song, isPlaying)

  /**
   * ReplayStories call (classId 3). onPageChange is stored second and page third, the reverse of
   * their parameter order.
   */
  constructor(
    summary: ReplaySummary,
    page: ReplayStoryPage,
    onClose: Function0<*>,
    onPageChange: Function1<*, *>,
    flag: Boolean,
    changed: Int,
  ) : this(3, summary, onPageChange, page, onClose, flag)

  /**
   * Shared layout whose id comes from the caller, with callback in second and text in third for
   * both uses. Branch 1 reads subject as a name String and extra as a dismiss callback. Branch 4
   * reads subject as a List and extra as a subtitle String.
   */
  constructor(
    subject: Any?,
    flag: Boolean,
    text: String,
    extra: Any?,
    callback: Function1<*, *>,
    changed: Int,
    classId: Int,
  ) : this(classId, subject, callback, text, extra, flag)

  /**
   * PartyLanding call (classId 5). The modifier is kept in fourth.
   */
  constructor(
    text: String,
    flag: Boolean,
    onPrimary: Function0<*>,
    onSecondary: Function0<*>,
    modifier: Modifier,
    changed: Int,
  ) : this(5, text, onPrimary, onSecondary, modifier, flag)

  /**
   * SlidingPlayerDeck call (classId 2). The animatable goes first and the content lambda goes
   * fourth.
   */
  constructor(
    flag: Boolean,
    animatable: Animatable<*, *>,
    modifier: Modifier,
    onDismiss: Function0<*>,
    content: ComposableLambdaImpl,
    changed: Int,
  ) : this(2, animatable, modifier, onDismiss, content, flag)

  /**
   * Watch control (classId 7, reached through the else branch). flag decides whether a Sending
   * update state shows the spinner.
   */
  constructor(
    flag: Boolean,
    state: WatchUpdateState,
    entry: WatchEntry,
    onInstall: Function0<*>,
    onUpdate: Function0<*>,
  ) : this(7, state, entry, onInstall, onUpdate, flag)

  override fun invoke(composer: ComposerImpl, changed: Int) {
    when (classId) {
      0 -> {
        val shelf = first as HomeShelf
        val onOpen = second as (Any?) -> Unit
        val onPlay = third as (Any?) -> Unit
        val song = fourth as Song?
        RecentShelf(shelf, onOpen, onPlay, song, flag, composer, updateChangedFlags(1))
      }
      // Reads second as the confirm callback and fourth as the dismiss callback, matching the slot
      // order of the shared constructor.
      1 -> {
        val name = first as String
        val title = third as String
        val onDismiss = fourth as () -> Unit
        val onConfirm = second as (Any?) -> Unit
        RenameDialog(name, flag, title, onDismiss, onConfirm, composer, updateChangedFlags(3073))
      }
      2 -> {
        val animatable = first as Animatable<*, *>
        val modifier = second as Modifier
        val onDismiss = third as () -> Unit
        val content = fourth as ComposableLambdaImpl
        SlidingPlayerDeck(flag, animatable, modifier, onDismiss, content, composer, updateChangedFlags(24641))
      }
      3 -> {
        val summary = first as ReplaySummary
        val page = third as ReplayStoryPage
        val onClose = fourth as () -> Unit
        val onPageChange = second as (Any?) -> Unit
        ReplayStories(summary, page, onClose, onPageChange, flag, composer, updateChangedFlags(9))
      }
      4 -> {
        val list = first as List<*>
        val title = third as String
        val subtitle = fourth as String
        val onSelect = second as (Any?) -> Unit
        LibraryReplayEntry(list, flag, title, subtitle, onSelect, composer, updateChangedFlags(1))
      }
      5 -> {
        val text = first as String
        val onPrimary = second as () -> Unit
        val onSecondary = third as () -> Unit
        val modifier = fourth as Modifier
        PartyLanding(text, flag, onPrimary, onSecondary, modifier, composer, updateChangedFlags(3457))
      }
      6 -> {
        val group = first as LocalGroup
        val palette = second as ArtworkPalette
        val onClick = third as `LocalFolderKt$$ExternalSyntheticLambda20`
        val onMore = fourth as () -> Unit
        AlbumRow(group, palette, flag, onClick, onMore, composer, updateChangedFlags(1))
      }
      else -> {
        val state = first as WatchUpdateState
        val entry = second as WatchEntry
        val onInstall = third as () -> Unit
        val onUpdate = fourth as () -> Unit
        // Only this branch looks at changed. When (changed and 3) equals 2 the body may be
        // skipped; otherwise shouldExecute is told that something changed.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          val status = entry.status
          // The spinner shows when flag is set and the state is Sending, or when the status is
          // CHECKING. For example, flag false with a Sending state and NOT_INSTALLED status skips
          // the spinner and shows the install pill.
          if ((!flag || state !is WatchUpdateState.Sending) && status != WatchAppStatus.CHECKING) {
            if (status == WatchAppStatus.NOT_INSTALLED) {
              composer.startReplaceGroup(-1873306031)
              ActionPill(stringResource(R.string.wear_os_install, composer), onInstall, composer, 0)
              composer.endReplaceGroup()
            } else if (status != WatchAppStatus.UPDATE_AVAILABLE && status != WatchAppStatus.UNKNOWN) {
              composer.startReplaceGroup(2057337099)
              val check = SfIcons.Check
              // The icon tint is read from the current colour scheme through the composer, so it
              // follows theme changes.
              val onSurfaceVariant = composer.consume(LocalColorScheme).onSurfaceVariant
              Icon(check, null, Modifier.size(20.dp), onSurfaceVariant, composer, 432, 0)
              composer.endReplaceGroup()
            } else {
              composer.startReplaceGroup(-1873299857)
              ActionPill(stringResource(R.string.wear_os_update, composer), onUpdate, composer, 0)
              composer.endReplaceGroup()
            }
          } else {
            composer.startReplaceGroup(-1873311232)
            // Sized at 20 dp with a 2 dp butt-capped stroke, the same 20 dp box the check icon
            // uses.
            CircularProgressIndicator(
              Modifier.size(20.dp),
              Color.Transparent,
              2.dp,
              Color.Transparent,
              StrokeCap.Butt,
              composer,
              390,
              26,
            )
            composer.endReplaceGroup()
          }
        } else {
          // Skipping keeps the group's previous content.
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
