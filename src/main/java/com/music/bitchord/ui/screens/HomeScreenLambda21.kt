/*
 * Renders one home shelf as a lazy-list item. It remembers an open callback built from onPlaySongs
 * and shelf, then picks between the standard shelf and the recents-style shelf. The remembered
 * callback is rebuilt only when either captured value changes or nothing has been stored yet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.ShelfLayout
import com.music.bitchord.data.model.Song

import io.ktor.util.cio.`FileChannelsKt$$ExternalSyntheticLambda1`

@Suppress("UNCHECKED_CAST")
class HomeScreenLambda21(
  val onPlaySongs: (ShelfItem, List<ShelfItem>) -> Unit,
  val shelf: HomeShelf,
  val index: Int,
  val onPlay: (Song) -> Unit,
  val nowPlaying: Song?,
  val isPlaying: Boolean,
) : Function3<LazyItemScopeImpl, ComposerImpl, Int, Unit> {
  override fun invoke(item: LazyItemScopeImpl, composer: ComposerImpl, changed: Int) {
    // The body runs only when shouldExecute allows it. A changed value whose bits under 0x11 equal
    // 16 is reported as unchanged; any other value reports a change.
    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
      val invalid = composer.changed(onPlaySongs) or composer.changedInstance(shelf)
      var remembered = composer.rememberedValue()
      // Composer.Empty marks the first composition, so the callback is created then even though
      // neither input has changed.
      if (invalid || remembered === Composer.Empty) {
        remembered = `FileChannelsKt$$ExternalSyntheticLambda1`(onPlaySongs, shelf, 2)
        composer.updateRememberedValue(remembered)
      }
      val onOpen = remembered as (Any?) -> Unit
      // RecentShelf is used for LIST layouts and for a shelf titled Recents, in any letter case,
      // at index 0. For example, a non-LIST shelf titled "recents" at index 0 takes RecentShelf,
      // but the same shelf at index 3 takes Shelf.
      if (shelf.layout != ShelfLayout.LIST
        && (index != 0 || !shelf.title.equals("Recents", ignoreCase = true))
      ) {
        // Distinct replace-group keys keep the two branches' slot contents apart when the chosen
        // layout flips.
        composer.startReplaceGroup(727236101)
        Shelf(shelf, onOpen, onPlay as (Any?) -> Unit, nowPlaying, isPlaying, composer, 0, 8)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(726946623)
        RecentShelf(shelf, onOpen, onPlay as (Any?) -> Unit, nowPlaying, isPlaying, composer, 0)
        composer.endReplaceGroup()
      }
    } else {
      // Skipping keeps the group's previous output in place.
      composer.skipToGroupEnd()
    }
  }
}
