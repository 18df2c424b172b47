package com.music.bitchord.data.model

/** Whether an album or playlist page is saved to the account's library. */
data class LibraryState(
    val saved: Boolean,
)
