/*
 * Fills a LazyColumn: invoked with the list content as receiver, it adds a fixed header item and a
 * replay item, then optional link and home-shelf items, and finally one of two tails. useUiState
 * picks the tail: either a fixed Playlists block with a new-playlist item, or items driven by
 * uiState, where Loading adds skeleton rows, Error adds a retry item and Success adds one item per
 * LibraryPage shelf. The captured callbacks and shelfState are only handed on to the item lambdas,
 * and items appear in the order the calls run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import coil.network.HttpException
import com.music.bitchord.MainActivityKtExternalSyntheticLambda10
import com.music.bitchord.MainActivityKtExternalSyntheticLambda239
import com.music.bitchord.MainActivityKtExternalSyntheticLambda290
import com.music.bitchord.data.model.LibraryPage
import com.music.bitchord.data.model.UiState
import com.music.bitchord.ui.components.QrCodeKt
import com.music.bitchord.ui.components.SkeletonsKt

// Builds the items of the library LazyColumn.
class LibraryScreenKtExternalSyntheticLambda1(
    @JvmField val links: ArrayList<*>,
    @JvmField val shelves: ArrayList<*>,
    @JvmField val shelfId: String,
    @JvmField val useUiState: Boolean,
    @JvmField val uiState: UiState<*>,
    @JvmField val replayContent: ComposableLambdaImpl,
    @JvmField val onLinkClick: Function1<*, *>,
    @JvmField val onSongClick: Function1<*, *>,
    @JvmField val onPlaylistClick: Function1<*, *>,
    @JvmField val onImportSpotify: Function0<*>,
    @JvmField val onShelfAction: Function0<*>,
    @JvmField val onNewPlaylist: Function0<*>,
    @JvmField val onRetry: Function0<*>,
    @JvmField val shelfState: State<*>
) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        val lazyColumn = receiver as LazyListIntervalContent
        // The final mask 3 leaves both key and content type at their defaults, so this item and
        // the other mask-3 items have no stable key; items added with mask 2 keep the key passed
        // in.
        LazyListIntervalContent.`item$default`(lazyColumn, null, SearchScreenKt.`_lambda$_181034390`, 3)
        val replayLambda = MainActivityKtExternalSyntheticLambda239(replayContent, 9)
        LazyListIntervalContent.`item$default`(lazyColumn, "replay", ComposableLambdaImpl(-736472497, true, replayLambda), 2)
        // The links item is added only when there is at least one link, so an empty list adds
        // nothing rather than an empty row.
        if (!links.isEmpty()) {
            val linksLambda = MainActivityKtExternalSyntheticLambda290(links, onLinkClick, 16)
            LazyListIntervalContent.`item$default`(lazyColumn, "links", ComposableLambdaImpl(481997985, true, linksLambda), 2)
        }
        if (!shelves.isEmpty()) {
            // The key is built from shelfId, so a Success shelf whose title equals shelfId would
            // produce the same key; LazyColumn rejects repeated keys.
            val homeShelfId = "shelf:" + shelfId
            val shelfLambda = MainActivityKtExternalSyntheticLambda10(shelfId, shelves, onLinkClick, onSongClick, onPlaylistClick, 9)
            LazyListIntervalContent.`item$default`(lazyColumn, homeShelfId, ComposableLambdaImpl(4034786, true, shelfLambda), 2)
        }
        // When useUiState is false, uiState is never read and the fixed Playlists shelf plus the
        // new-playlist item are always added.
        if (!useUiState) {
            val playlistsLambda = LibraryScreenKtExternalSyntheticLambda6(onLinkClick, onSongClick, onImportSpotify, onShelfAction, onPlaylistClick, 0)
            LazyListIntervalContent.`item$default`(lazyColumn, "shelf:Playlists", ComposableLambdaImpl(-473928413, true, playlistsLambda), 2)
            val newPlaylistLambda = LibraryScreenKtExternalSyntheticLambda7(onNewPlaylist, 0)
            LazyListIntervalContent.`item$default`(lazyColumn, null, ComposableLambdaImpl(698507162, true, newPlaylistLambda), 3)
        } else {
            val state = uiState
            if (state is UiState.Loading) {
                val shape: RoundedCornerShape = SkeletonsKt.LineShape
                LazyListIntervalContent.`item$default`(lazyColumn, "skeleton:library:shelf", QrCodeKt.`lambda$658350646`, 2)
                LazyListIntervalContent.`item$default`(lazyColumn, "skeleton:library:header", QrCodeKt.`lambda$646158367`, 2)
                // Adds 7 placeholder song rows whose keys start with the given prefix, after the
                // two skeleton header items.
                SkeletonsKt.`songListSkeleton$default`(lazyColumn, 7, "skeleton:library:song", false, 12)
            } else if (state is UiState.Error) {
                val errorLambda = HomeScreenKtExternalSyntheticLambda16(state, onRetry, 4)
                LazyListIntervalContent.`item$default`(lazyColumn, null, ComposableLambdaImpl(702223856, true, errorLambda), 3)
            } else if (state is UiState.Success<*>) {
                // The cast assumes Success always carries a LibraryPage; any other payload type
                // throws ClassCastException here.
                val shelves2 = (state.data as LibraryPage).shelves
                // The Playlists shelf is added only when the page does not already contain one.
                if (shelves2.none { it.title == "Playlists" }) {
                    val playlistsLambda = LibraryScreenKtExternalSyntheticLambda6(onLinkClick, onSongClick, onImportSpotify, onShelfAction, onPlaylistClick, 1)
                    LazyListIntervalContent.`item$default`(lazyColumn, "shelf:Playlists", ComposableLambdaImpl(-1579139286, true, playlistsLambda), 2)
                }
                for (shelf in shelves2) {
                    // Shelf titles must be unique within a page, because each one becomes an item
                    // key.
                    val homeShelfId2 = "shelf:" + shelf.title
                    val shelfLambda = TopPicksShelfKtExternalSyntheticLambda9(shelf, onLinkClick, onSongClick, onImportSpotify, onShelfAction, onPlaylistClick, shelfState)
                    LazyListIntervalContent.`item$default`(lazyColumn, homeShelfId2, ComposableLambdaImpl(320788483, true, shelfLambda), 2)
                }
            } else {
                throw HttpException(0)
            }
        }
        return Unit
    }
}
