/*
 * Renders one lazy-grid cell as a full-width SectionCard for the shelf item at the given index,
 * with a click handler and an optional long-press handler. invoke first decides whether the cell
 * must re-run. If it must, it builds handler lambdas kept in the composer's remembered slots, so
 * each lambda is rebuilt only when its handler or the item changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.ui.theme.ArtworkPalette

/**
 * Grid cell content: renders one shelf item as a full-width [SectionCard].
 */
internal class ArtistShelfGridItemContent(private val items: List<ShelfItem>, private val onItemLongPress: ((ShelfItem?) -> Unit)?, private val palette: ArtworkPalette?, private val onItemClick: (ShelfItem?) -> Unit) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
  override operator fun invoke(GridItems: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
    val `$composer` = composer; val `$changed` = changed
    var `$dirty` = `$changed`
    // If the caller left these bits at zero, the scope is compared here: a changed scope adds
    // 0b0100 and an unchanged one adds 0b0010.
    if (`$changed` and 0b0110 == 0) {
      `$dirty` = `$changed` or if (`$composer`.changed(GridItems)) 0b0100 else 0b0010
    }
    if (`$changed` and 0b00110000 == 0) {
      `$dirty` = `$dirty` or if (`$composer`.changed(index)) 0b00100000 else 0b00010000
    }
    // Example: an unchanged scope and index give 0b0010 and 0b00010000. With the low bit clear the
    // masked value is 0b10010010, so the body may be skipped.
    if (`$composer`.shouldExecute(`$dirty` and 0b10010011 != 0b10010010, `$dirty` and 0b1)) {
      val item = items[index]
      `$composer`.startReplaceGroup(401248185)
      val onLongClick: (() -> Unit)?
      if (onItemLongPress == null) {
        `$composer`.startReplaceGroup(401427487)
        `$composer`.endReplaceGroup()
        onLongClick = null
      } else {
        `$composer`.startReplaceGroup(401427488)
        val invalid = `$composer`.changed(onItemLongPress) or `$composer`.changedInstance(item)
        var remembered = `$composer`.rememberedValue()
        // The lambda is rebuilt when the handler or the item instance changed, or on first
        // composition when nothing is stored yet.
        if (invalid || remembered === Composer.Empty) {
          remembered = {
            onItemLongPress.invoke(item)
          }
          `$composer`.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        onLongClick = remembered as () -> Unit
        `$composer`.endReplaceGroup()
      }
      val fill = Modifier.fillMaxWidth()
      // Cached like the long-press lambda, from the next remembered slot, and rebuilt when
      // onItemClick or the item instance changes.
      val clickInvalid = `$composer`.changed(onItemClick) or `$composer`.changedInstance(item)
      var rememberedClick = `$composer`.rememberedValue()
      if (clickInvalid || rememberedClick === Composer.Empty) {
        rememberedClick = {
          onItemClick.invoke(item)
        }
        `$composer`.updateRememberedValue(rememberedClick)
      }
      @Suppress("UNCHECKED_CAST")
      val onClick = rememberedClick as () -> Unit
      SectionCard(item, palette, onClick, fill, onLongClick, `$composer`, 3072)
      `$composer`.endReplaceGroup()
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
