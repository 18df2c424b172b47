@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Stores every ShelfCard argument so ShelfCard can be called again later. It uses the Composer it
 * receives as its first argument and ignores the second.
 */
package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.music.bitchord.data.model.ShelfItem

class HomeScreenLambda8(
  val item: ShelfItem,
  val onClick: () -> Unit,
  val onLongClick: () -> Unit,
  val modifier: Modifier,
  val isSelected: Boolean,
  val isEnabled: Boolean,
  val isPlaying: Boolean,
  val isCompact: Boolean,
  val changed: Int,
  val defaultFlags: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * Sets the lowest bit of the stored changed flags before passing them on. defaultFlags passes
   * through unchanged.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = ShelfCard(
    item,
    onClick,
    onLongClick,
    modifier,
    isSelected,
    isEnabled,
    isPlaying,
    isCompact,
    p1 as Composer,
    updateChangedFlags(changed or 0b1),
    defaultFlags,
  )
}
