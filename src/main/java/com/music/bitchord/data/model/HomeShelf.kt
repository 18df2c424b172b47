/*
 * Titled shelf of items: an unset subtitle is empty, moreBrowseId and moreParams are null, and
 * layout is CARDS.
 */
package com.music.bitchord.data.model

data class HomeShelf(
    val title: String,
    val items: List<ShelfItem>,
    val subtitle: String = "",
    val moreBrowseId: String? = null,
    val moreParams: String? = null,
    val layout: ShelfLayout = ShelfLayout.CARDS,
)
