package com.music.bitchord.data.model

/** How a home shelf is drawn. */
enum class ShelfLayout {
    CARDS,
    LIST,
    VIDEO,
}
