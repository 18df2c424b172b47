package com.music.bitchord.download

import java.util.Comparator

/** Sort comparator: orders saved collections by title, ignoring case. */
private class SavedReleasesTitleComparator : Comparator<SavedCollection> {
    override fun compare(a: SavedCollection, b: SavedCollection): Int =
        a.title.lowercase().compareTo(b.title.lowercase())

}
