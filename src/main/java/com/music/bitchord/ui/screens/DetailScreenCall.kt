/*
 * Holds every argument of one DetailScreen call so the call can be replayed later against a
 * supplied composer. The constructor values are passed through unchanged and in order, followed by
 * the composer and the flags. The imported alias makes the values of extras the same HomeShelf
 * type as shelf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.music.bitchord.data.model.HomeShelf as DetailExtraSection
import com.music.bitchord.data.model.DetailPage
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.SongSort

/**
 * Recomposes [DetailScreen] with the captured arguments.
 */
internal class DetailScreenCall(private val page: DetailPage, private val song: Song?, private val enabled: Boolean, private val onSongClick: (Int, Int) -> Unit, private val onBack: (Song) -> Unit, private val onArtistClick: (Song) -> Unit, private val onAlbumClick: (String) -> Unit, private val onPlayAll: (Int) -> Unit, private val onQueueClick: (Int?, Boolean?) -> Unit, private val onItemClick: (Song) -> Unit, private val contentPadding: PaddingValues, private val modifier: Modifier, private val listState: LazyListState?, private val shelf: HomeShelf?, private val onShelfClick: (Song) -> Unit, private val onShelfLongPress: (Song) -> Unit, private val isLoading: Boolean, private val onLoadMore: (Boolean) -> Unit, private val onRefresh: () -> Unit, private val onRetry: () -> Unit, private val extras: Map<String?, DetailExtraSection?>?, private val onEdit: (() -> Unit)?, private val title: String?, private val onSectionItemClick: (ShelfItem?) -> Unit, private val onSectionItemLongPress: ((ShelfItem?) -> Unit)?, private val sort: SongSort?, private val folder: LocalFolder?, private val onFooter: (Song?, SongSort?, LocalFolder?) -> Unit) : Function2<Composer, Int, Unit> {
  /**
   * Matches the (Composer, Int) shape, so an instance can be handed over wherever a callback
   * taking a composer and a changed value is expected.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    // The flags are built from a constant with the low bit set, so DetailScreen is always forced
    // to run its body rather than skip. The incoming changed is never consulted.
    val dirty = updateChangedFlags(0b0000001)
    // The argument order must match DetailScreen's parameter list exactly. Several neighbours
    // share a type, such as onBack, onArtistClick, onItemClick, onShelfClick and onShelfLongPress,
    // which are all (Song) -> Unit, so a swap would still compile while wiring the wrong action.
    DetailScreen(page, song, enabled, onSongClick, onBack, onArtistClick, onAlbumClick, onPlayAll, onQueueClick, onItemClick, contentPadding, modifier, listState, shelf, onShelfClick, onShelfLongPress, isLoading, onLoadMore, onRefresh, onRetry, extras, onEdit, title, onSectionItemClick, onSectionItemLongPress, sort, folder, onFooter, composer, dirty)
  }
}
