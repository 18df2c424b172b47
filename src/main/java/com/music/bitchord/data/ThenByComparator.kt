/*
 * Chains the primary comparator held in inner with a tie-break chosen by classId; the tie-break
 * runs only when inner returns zero. Each id casts inner and both items to fixed types, so inner
 * and the sorted items must match the id. Ids can nest, since some cases expect inner to be
 * another ThenByComparator. Id 1 differs: inner is a key selector and no tie-break applies.
 */
package com.music.bitchord.data

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.stats.NameEntry
import com.music.bitchord.data.stats.TrackEntry
import com.music.bitchord.playback.smart.BassCandidate
import com.music.bitchord.playback.smart.RankedMixCandidate

import java.util.Locale

/**
 * Comparator picked by [classId]: most variants compare with [inner] first and break ties on a
 * secondary key of the compared items.
 */
class ThenByComparator(
    private val inner: Any,
    private val classId: Int,
) : Comparator<Any?> {

    /**
     * Wraps a plain comparator with id 2, the tie-break on the z-order of semantics nodes' layout
     * nodes.
     */
    constructor(inner: Comparator<*>) : this(inner = inner, classId = 2)

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (classId) {
        0 -> {
            val primary = (inner as SortedByComparator).compare(a, b)
            if (primary != 0) primary
            else (a as LocalGroup).title.lowercase(Locale.ROOT)
                .compareTo((b as LocalGroup).title.lowercase(Locale.ROOT))
        }
        // Compares the selector's result for a with that for b; the result for a must be
        // Comparable, and equal keys give zero with no further tie-break.
        1 -> {
            val selector = inner as (Any?) -> Any?
            (selector(a) as Comparable<Any?>).compareTo(selector(b))
        }
        2 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary
            else LayoutNode.ZComparator.compare((a as SemanticsNode).layoutNode, (b as SemanticsNode).layoutNode)
        }
        // Falls back to ascending semantics id once the nested comparator ties.
        3 -> {
            val primary = (inner as ThenByComparator).compare(a, b)
            if (primary != 0) primary else (a as SemanticsNode).id.compareTo((b as SemanticsNode).id)
        }
        4 -> {
            val primary = (inner as SortedByComparator).compare(a, b)
            if (primary != 0) primary else compareValues((a as LocalGroup).subtitle, (b as LocalGroup).subtitle)
        }
        // Ids 5, 6 and 7 share one tie-break, title ignoring case, whatever key the inner
        // comparator uses.
        5 -> {
            val primary = (inner as SortedByComparator).compare(a, b)
            if (primary != 0) primary else String.CASE_INSENSITIVE_ORDER.compare((a as Song).title, (b as Song).title)
        }
        6 -> {
            val primary = (inner as SortedByComparator).compare(a, b)
            if (primary != 0) primary else String.CASE_INSENSITIVE_ORDER.compare((a as Song).title, (b as Song).title)
        }
        7 -> {
            val primary = (inner as SortedByComparator).compare(a, b)
            if (primary != 0) primary else String.CASE_INSENSITIVE_ORDER.compare((a as Song).title, (b as Song).title)
        }
        8 -> {
            val primary = (inner as SortedByComparator).compare(a, b)
            if (primary != 0) primary
            else (a as LatestReleaseCandidate).single.compareTo((b as LatestReleaseCandidate).single)
        }
        // Rank is compared b against a, so the higher rank comes first among ties.
        9 -> {
            val primary = (inner as ThenByComparator).compare(a, b)
            if (primary != 0) primary
            else (b as LatestReleaseCandidate).rank.compareTo((a as LatestReleaseCandidate).rank)
        }
        // Ids 10, 12 and 14 sort pairs whose second element is itself a pair; its second element
        // sorts descending because b is passed first, and a null there sorts after any value.
        10 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary
            else compareValues(
                ((b as Pair<*, *>).second as Pair<*, *>).second as Comparable<*>?,
                ((a as Pair<*, *>).second as Pair<*, *>).second as Comparable<*>?,
            )
        }
        // Ties go to the TrackEntry with more plays, since b is compared against a.
        11 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary else (b as TrackEntry).plays.compareTo((a as TrackEntry).plays)
        }
        12 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary
            else compareValues(
                ((b as Pair<*, *>).second as Pair<*, *>).second as Comparable<*>?,
                ((a as Pair<*, *>).second as Pair<*, *>).second as Comparable<*>?,
            )
        }
        // Ids 13 and 15 break ties by NameEntry plays, highest first.
        13 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary else (b as NameEntry).plays.compareTo((a as NameEntry).plays)
        }
        14 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary
            else compareValues(
                ((b as Pair<*, *>).second as Pair<*, *>).second as Comparable<*>?,
                ((a as Pair<*, *>).second as Pair<*, *>).second as Comparable<*>?,
            )
        }
        15 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary else (b as NameEntry).plays.compareTo((a as NameEntry).plays)
        }
        // A beat divisible by four maps to 1 and others to 0, so ascending order puts such beats
        // after the rest: beats 6 and 8 give 0 against 1, placing 6 first.
        16 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary
            else (if ((a as BassCandidate).beat % 4 == 0) 1 else 0)
                .compareTo(if ((b as BassCandidate).beat % 4 == 0) 1 else 0)
        }
        // Later time comes first among ties.
        17 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary else (b as RankedMixCandidate).time.compareTo((a as RankedMixCandidate).time)
        }
        // Ties keep the lower IndexedValue index first, so equal items stay in their indexed
        // order.
        18 -> {
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary else (a as IndexedValue<*>).index.compareTo((b as IndexedValue<*>).index)
        }
        else -> {
            // Ties put the higher index first, reversing the indexed order among equal items.
            val primary = (inner as Comparator<Any?>).compare(a, b)
            if (primary != 0) primary else (b as IndexedValue<*>).index.compareTo((a as IndexedValue<*>).index)
        }
    }
}
