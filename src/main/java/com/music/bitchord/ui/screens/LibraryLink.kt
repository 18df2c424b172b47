/*
 * Pairs a shelf item with the icon and optional logo used to show it as a library link.
 */
package com.music.bitchord.ui.screens

import androidx.compose.ui.graphics.vector.ImageVector
import com.music.bitchord.data.model.ShelfItem
import org.jetbrains.compose.resources.DrawableResource

data class LibraryLink(
    val item: ShelfItem,
    val icon: ImageVector,
    val logo: DrawableResource? = null,
)
