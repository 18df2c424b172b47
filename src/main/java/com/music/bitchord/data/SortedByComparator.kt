/*
 * Compares two values on one key chosen by the classId passed at construction, casting both
 * arguments to the type that key needs, so a comparator built with one id must only be used on
 * items of that type. Title keys fold case. Date, score and download keys swap the arguments to
 * sort descending. Missing track numbers, dates and scores map to extreme values or rely on null
 * ordering, so those items land last.
 */
package com.music.bitchord.data

import com.music.bitchord.data.model.Song

import java.util.Locale

/** Single-key comparator picked by [classId]. */
class SortedByComparator(
    private val classId: Int,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (classId) {
        0 -> ((a) as LocalGroup).title.lowercase(Locale.ROOT).compareTo((b as LocalGroup).title.lowercase(Locale.ROOT))
        1 -> ((b as LocalGroup).downloadId != null).compareTo((a as LocalGroup).downloadId != null)
        2 -> ((a) as LocalGroup).title.lowercase(Locale.ROOT).compareTo((b as LocalGroup).title.lowercase(Locale.ROOT))
        3 -> String.CASE_INSENSITIVE_ORDER.compare(((a) as Song).title, (b as Song).title)
        // Example: track 2 against no track compares 2 with Int.MAX_VALUE, so the numbered song
        // comes first.
        4 -> (a as Song).trackNumber.let {
            (if (it != null) it else Int.MAX_VALUE)
        }.compareTo((b as Song).trackNumber.let { if (it != null) it else Int.MAX_VALUE })
        5 -> (b as Song).title.lowercase(Locale.ROOT).compareTo((a as Song).title.lowercase(Locale.ROOT))
        6 -> (b as Song).localDateAddedSeconds.let {
            (if (it != null) it else Long.MIN_VALUE)
        }.compareTo((a as Song).localDateAddedSeconds.let { if (it != null) it else Long.MIN_VALUE })
        7 -> (b as Song).localDateModifiedSeconds.let {
            (if (it != null) it else Long.MIN_VALUE)
        }.compareTo((a as Song).localDateModifiedSeconds.let { if (it != null) it else Long.MIN_VALUE })
        8 -> ((a) as LatestReleaseCandidate).year.compareTo((b as LatestReleaseCandidate).year)
        else -> compareValues(
            ((b as Map.Entry<*, *>).value as Pair<*, *>).second as Double?,
            ((a as Map.Entry<*, *>).value as Pair<*, *>).second as Double?,
        )
    }
}
