/*
 * Fills a horizontal lazy list with one SectionCard per display item, with a width set by the
 * item's kind and a click handler plus an optional long-press handler. invoke registers the item
 * count and a composable item body. For each index that body checks whether the cell must re-run,
 * caches handler lambdas in remembered slots keyed on the handler and the item, picks a width and
 * draws the card.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.ui.components.SHELF_CARD_WIDTH
import com.music.bitchord.ui.components.VideoThumbnails
import com.music.bitchord.ui.theme.ArtworkPalette

/**
 * Row of section cards; videos get a wider card unless square thumbnails are enabled.
 */
internal class LazyRowSectionItems(private val displayItems: List<ShelfItem>, private val onSectionItemLongPress: ((ShelfItem?) -> Unit)?, private val palette: ArtworkPalette?, private val onSectionItemClick: (ShelfItem?) -> Unit) : Function1<LazyListScope, Unit> {
  override operator fun invoke(LazyRow: LazyListScope) {
    // Items are registered without keys and with a null content type for every index, so cells are
    // told apart by position only.
    LazyRow.items(displayItems.size, null, { null }, composableLambdaInstance(802480018, true, { itemScope: LazyItemScope, idx: Int, `$composer`: Composer, `$changed`: Int ->
      var `$dirty` = `$changed`
      // An unset pair of bits is filled by comparing the item scope: a changed scope adds 0b0100,
      // an unchanged one 0b0010.
      if (`$changed` and 0b0110 == 0) {
        `$dirty` = `$changed` or if (`$composer`.changed(itemScope)) 0b0100 else 0b0010
      }
      if (`$changed` and 0b00110000 == 0) {
        `$dirty` = `$dirty` or if (`$composer`.changed(idx)) 0b00100000 else 0b00010000
      }
      // When neither the scope nor the index changed and the low bit is clear, the masked flags
      // equal 0b10010010 and the cell may skip to its group end.
      if (`$composer`.shouldExecute(`$dirty` and 0b10010011 != 0b10010010, `$dirty` and 0b1)) {
        // idx comes from the registered count, so it stays within displayItems as long as the list
        // is not changed between registration and composition.
        val item = displayItems[idx]
        `$composer`.startReplaceGroup(-290361478)
        val onLongClick: (() -> Unit)?
        if (onSectionItemLongPress == null) {
          `$composer`.startReplaceGroup(-290124857)
          `$composer`.endReplaceGroup()
          onLongClick = null
        } else {
          `$composer`.startReplaceGroup(-290124856)
          val invalid = `$composer`.changed(onSectionItemLongPress) or `$composer`.changedInstance(item)
          var remembered = `$composer`.rememberedValue()
          // Rebuilt only when the handler or the item instance differs from the last pass, or when
          // nothing is stored yet.
          if (invalid || remembered === Composer.Empty) {
            remembered = {
              onSectionItemLongPress.invoke(item)
            }
            `$composer`.updateRememberedValue(remembered)
          }
          @Suppress("UNCHECKED_CAST")
          onLongClick = remembered as () -> Unit
          `$composer`.endReplaceGroup()
        }
        // Worked cases: a video with square thumbnails off is 248.dp wide. A video with them on,
        // or any non-video, uses SHELF_CARD_WIDTH.
        val cardWidth = if (item.isVideo) {
          if (VideoThumbnails.square) SHELF_CARD_WIDTH else 248.dp
        } else {
          SHELF_CARD_WIDTH
        }
        val width = Modifier.width(cardWidth)
        // Read after the long-press slot, so this takes the next remembered value in order, and it
        // is rebuilt when the click handler or the item changes.
        val clickInvalid = `$composer`.changed(onSectionItemClick) or `$composer`.changedInstance(item)
        var rememberedClick = `$composer`.rememberedValue()
        if (clickInvalid || rememberedClick === Composer.Empty) {
          rememberedClick = {
            onSectionItemClick.invoke(item)
          }
          `$composer`.updateRememberedValue(rememberedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = rememberedClick as () -> Unit
        SectionCard(item, palette, onClick, width, onLongClick, `$composer`, 0)
        `$composer`.endReplaceGroup()
      } else {
        `$composer`.skipToGroupEnd()
      }
    }) as @androidx.compose.runtime.Composable LazyItemScope.(Int) -> Unit)
  }
}
