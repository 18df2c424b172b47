/*
 * Orders downloaded collections alphabetically by title, lowercasing both sides so letter case
 * does not matter.
 */
package com.music.bitchord.download

import java.util.Comparator

private class DownloadedCollectionTitleComparator : Comparator<DownloadedCollection> {
    override fun compare(a: DownloadedCollection, b: DownloadedCollection): Int =
        a.title.lowercase().compareTo(b.title.lowercase())

}
