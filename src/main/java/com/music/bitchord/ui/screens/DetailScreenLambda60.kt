package com.music.bitchord.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.theme.ArtworkPalette

/** Re-composes one compact song row with the values it was last drawn with. */
internal fun compactSongRowContent(
    song: Song,
    palette: ArtworkPalette,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    accent: Color?,
    isCurrent: Boolean,
    isPlaying: Boolean,
): @Composable () -> Unit = {
    CompactSongRow(song, palette, onClick, onLongClick, accent, isCurrent, isPlaying)
}

/** Re-composes one recent-search row with the values it was last drawn with. */
internal fun recentSearchRowContent(
    entry: SearchHistoryEntity,
    isFirst: Boolean,
    isLast: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onFill: () -> Unit,
    onRemove: () -> Unit,
): @Composable () -> Unit = {
    RecentSearchEntityRow(entry, isFirst, isLast, onClick, onLongClick, onFill, onRemove)
}
