/*
 * Supplies the comparison rules for sorting library lists, picked by variant. The rules cover
 * liked shelf item first, song titles ascending or descending ignoring case, and songs by local
 * date added, oldest or newest first. They also cover shelf titles in either direction, lyrics
 * sources in enum order and source configs by kind rank. Each branch casts both arguments to the
 * type it expects, so mixed element types throw ClassCastException. Equal elements compare as 0,
 * so a stable sort keeps their incoming order.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.SourceConfig
import kotlin.collections.IndexedValue

class LibraryScreenKtPlaylistShelfSortedBy(private val variant: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        when (variant) {
            0 -> {
                // Liked music ("VLLM") sorts ahead of every other shelf item.
                val firstNotLiked = if ((first as ShelfItem).browseId != "VLLM") 1 else 0
                val secondNotLiked = if ((second as ShelfItem).browseId != "VLLM") 1 else 0
                // Example: a liked item against any other item gives 0 versus 1, so the result is
                // -1 and the liked item goes first. Two non-liked items both give 1, compare as 0
                // and keep their order under a stable sort.
                return firstNotLiked.compareTo(secondNotLiked)
            }
            1 -> return String.CASE_INSENSITIVE_ORDER.compare((first as Song).title, (second as Song).title)
            // Elements here are IndexedValue wrappers around Song; only the wrapped song's date is
            // compared, never the index.
            2 -> {
                // Songs without a local date added go last.
                val firstAdded = ((first as IndexedValue<*>).value as Song).localDateAddedSeconds ?: Long.MAX_VALUE
                val secondAdded = ((second as IndexedValue<*>).value as Song).localDateAddedSeconds ?: Long.MAX_VALUE
                return firstAdded.compareTo(secondAdded)
            }
            // Swapping the arguments reverses variant 1, giving a Z to A order.
            3 -> return String.CASE_INSENSITIVE_ORDER.compare((second as Song).title, (first as Song).title)
            4 -> {
                // Newest first; songs without a local date added go last.
                val secondAdded = ((second as IndexedValue<*>).value as Song).localDateAddedSeconds ?: Long.MIN_VALUE
                val firstAdded = ((first as IndexedValue<*>).value as Song).localDateAddedSeconds ?: Long.MIN_VALUE
                return secondAdded.compareTo(firstAdded)
            }
            // Same liked-first rule as variant 0.
            5 -> {
                val firstNotLiked = if ((first as ShelfItem).browseId != "VLLM") 1 else 0
                val secondNotLiked = if ((second as ShelfItem).browseId != "VLLM") 1 else 0
                return firstNotLiked.compareTo(secondNotLiked)
            }
            // Shelf titles A to Z ignoring case; variant 7 swaps the arguments for Z to A.
            6 -> return String.CASE_INSENSITIVE_ORDER.compare((first as ShelfItem).title, (second as ShelfItem).title)
            7 -> return String.CASE_INSENSITIVE_ORDER.compare((second as ShelfItem).title, (first as ShelfItem).title)
            // Orders lyrics sources by their position in the enum declaration.
            8 -> return (first as LyricsSource).ordinal.compareTo((second as LyricsSource).ordinal)
            else -> return (first as SourceConfig).kind.rank.compareTo((second as SourceConfig).kind.rank)
        }
    }
}
