/*
 * Maps a shelf list to a new list with one playlist's entry, matched by browseId, replaced or
 * removed. As a Function1 it is passed directly as a shelf transform, as the create flow does with
 * kind 1.
 */
package com.music.bitchord.ui

import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.UserPlaylist

/** Kinds 0 and 1 move the playlist to the end of the shelf; any other kind removes it. */
internal class PlaylistShelfUpdate(
    private val playlist: UserPlaylist,
    private val kind: Int,
) : Function1<List<ShelfItem>, List<ShelfItem>> {
    /**
     * For a shelf [A, P, B] where P shares the playlist's browseId, kind 1 gives [A, B, P'] and
     * kind 2 gives [A, B]; with no match, kinds 0 and 1 simply append.
     */
    override fun invoke(shelf: List<ShelfItem>): List<ShelfItem> =
        when (kind) {
            // The new item copies title, subtitle, thumbnail and browseId from the playlist, with
            // null and false as its other two fields.
            0 ->
                shelf.filterNot { it.browseId == playlist.browseId } + listOf(
                    ShelfItem(
                        playlist.title,
                        playlist.subtitle,
                        playlist.thumbnailUrl,
                        null,
                        playlist.browseId,
                        false,
                    ),
                )

            // Builds exactly the same item as kind 0, so both kinds give identical results.
            1 ->
                shelf.filterNot { it.browseId == playlist.browseId } + listOf(
                    ShelfItem(
                        playlist.title,
                        playlist.subtitle,
                        playlist.thumbnailUrl,
                        null,
                        playlist.browseId,
                        false,
                    ),
                )

            else -> shelf.filterNot { it.browseId == playlist.browseId }
        }
}
