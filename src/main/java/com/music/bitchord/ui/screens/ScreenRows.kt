@file:JvmName("ScreenRows")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CallMade
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.compat.call
import com.music.bitchord.data.canvas.ArtistSignature
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.SearchHistoryEntity
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.artworkAt
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.components.RowMoreButton
import com.music.bitchord.ui.components.SwipeToQueueBox
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.haptics.rememberHaptics
import com.music.bitchord.ui.theme.ArtworkPalette

private val SECTION_CARD_SHAPE = RoundedCornerShape(10.dp)
private val COMPACT_ART_SIZE = 44.dp

/**
 * A card of a shelf: the item's cover (round for an artist, wide for a video) with its title and
 * subtitle under it in the page's [palette]. A tap runs [onClick], a long press [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SectionCard(item: ShelfItem, pagePalette: ArtworkPalette?, onClick: () -> Unit, modifier: Modifier, onLongClick: (() -> Unit)?) {
    val palette = pagePalette.orTheme()
    val artist = item.videoId == null && item.browseId?.startsWith("UC") == true
    Column(modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        AsyncImage(
            item.thumbnailUrl?.let { artworkAt(360, it) }, item.title,
            Modifier
                .fillMaxWidth()
                .aspectRatio(if (item.isVideo) 16f / 9f else 1f)
                .clip(if (artist) CircleShape else SECTION_CARD_SHAPE)
                .background(palette.wash),
            contentScale = ContentScale.Crop,
        )
        Text(item.title, Modifier.padding(top = 6.dp), color = palette.onBackground, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (item.subtitle.isNotEmpty()) {
            Text(item.subtitle, color = palette.onBackgroundVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Compiled callers' form of [SectionCard]. */
@JvmName("SectionCardCompiled")
internal fun SectionCard(item: ShelfItem, palette: ArtworkPalette?, onClick: () -> Unit, modifier: Modifier, onLongClick: (() -> Unit)?, composer: Composer, changed: Int) {
    composer.call { SectionCard(item, palette, onClick, modifier, onLongClick) }
}

/**
 * A one-line-high track row with no artwork: [title] over [subtitle], [detail] (such as the
 * duration) at its end and the more button running [onSecondaryClick]. A [playing] or
 * [highlighted] row shows in the accent.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CompactTrackRow(
    title: String,
    subtitle: String,
    detail: String,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    highlighted: Boolean,
    playing: Boolean,
    enabled: Boolean,
) {
    val accent = MaterialTheme.colorScheme.primary
    Row(
        Modifier
            .fillMaxWidth()
            .background(if (highlighted) accent.copy(alpha = 0.12f) else Color.Transparent)
            .combinedClickable(enabled = enabled, onClick = onClick, onLongClick = onSecondaryClick)
            .padding(start = PAGE_GUTTER, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val alpha = if (enabled) 1f else 0.38f
        Column(Modifier.weight(1f)) {
            Text(title, color = (if (playing) accent else MaterialTheme.colorScheme.onSurface).copy(alpha = alpha), style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (subtitle.isNotEmpty()) {
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha), style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        if (detail.isNotEmpty()) {
            Text(detail, Modifier.padding(start = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        RowMoreButton(onSecondaryClick)
    }
}

/** Compiled callers' form of [CompactTrackRow]. */
@JvmName("CompactTrackRowCompiled")
internal fun CompactTrackRow(
    title: String, subtitle: String, detail: String, onClick: () -> Unit, onSecondaryClick: () -> Unit,
    highlighted: Boolean, playing: Boolean, enabled: Boolean, composer: Composer, changed: Int,
) {
    composer.call { CompactTrackRow(title, subtitle, detail, onClick, onSecondaryClick, highlighted, playing, enabled) }
}

/**
 * A small song row: artwork, title and artist in the page's [palette]. The [isCurrent] song shows in
 * [accent] (the palette's when null), dimmed while it is not [isPlaying].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CompactSongRow(
    song: Song,
    palette: ArtworkPalette,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    accent: Color?,
    isCurrent: Boolean,
    isPlaying: Boolean,
) {
    val tint = (accent ?: palette.accent).let { if (isPlaying) it else it.copy(alpha = 0.7f) }
    CompactSongLine(song, palette, if (isCurrent) tint else null, Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(horizontal = PAGE_GUTTER, vertical = 6.dp))
}

/**
 * One song of a sideways-paged track list, [rowColumnWidth] wide. [animationActiveColorOverride]
 * marks the playing song; a row that [isPlaying] or [isSelected] takes the palette's accent, and
 * [showTrackNewDot] puts a dot before the title. A long press runs [onSongLongPress] while
 * [selectable].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HorizontalSongRow(
    song: Song,
    isPlaying: Boolean,
    rowColumnWidth: Dp,
    palette: ArtworkPalette?,
    onSongClick: () -> Unit,
    showTrackNewDot: Boolean,
    animationActiveColorOverride: Color?,
    isSelected: Boolean,
    selectable: Boolean,
    onSongLongPress: () -> Boolean,
) {
    val colors = palette.orTheme()
    val tint = animationActiveColorOverride ?: colors.accent.takeIf { isPlaying || isSelected }
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (showTrackNewDot) {
            Column(Modifier.padding(end = 6.dp).size(6.dp).clip(CircleShape).background(colors.accent)) {}
        }
        CompactSongLine(
            song, colors, tint,
            Modifier
                .width(rowColumnWidth)
                .background(if (isSelected) colors.accent.copy(alpha = 0.12f) else Color.Transparent)
                .combinedClickable(onClick = onSongClick, onLongClick = if (selectable) ({ onSongLongPress() }) else null)
                .padding(vertical = 6.dp),
        )
    }
}

/** Artwork, title and artist of [song] on one line; the title in [tint] when given. */
@Composable
private fun CompactSongLine(song: Song, palette: ArtworkPalette, tint: Color?, modifier: Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            song.thumbnailUrl?.let { artworkAt(120, it) }, null,
            Modifier.size(COMPACT_ART_SIZE).clip(RoundedCornerShape(6.dp)).background(palette.wash),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(song.title, color = tint ?: palette.onBackground, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(song.artist, color = palette.onBackgroundVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** This palette, or without one the theme's colours in its place. */
@Composable
private fun ArtworkPalette?.orTheme(): ArtworkPalette = this ?: ArtworkPalette(
    MaterialTheme.colorScheme.background, MaterialTheme.colorScheme.onBackground,
    MaterialTheme.colorScheme.onSurfaceVariant, MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.surfaceVariant,
)

/** The history page's centred message: [icon], [title], the [message] under it and an action button. */
@Composable
internal fun HistoryScreenMessage(icon: ImageVector, title: String, message: String, actionLabel: String, onAction: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = PAGE_GUTTER * 2, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
        TextButton(onClick = onAction) { Text(actionLabel, color = MaterialTheme.colorScheme.primary) }
    }
}

/**
 * A recently played track as a small row: cover, title and subtitle. The [isCurrentItem] track shows
 * in the accent, dimmed while it is not [isPlaying].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun RecentTrackRow(track: ShelfItem, onClick: () -> Unit, onLongClick: (() -> Unit)?, isCurrentItem: Boolean, isPlaying: Boolean) {
    val accent = MaterialTheme.colorScheme.primary
    Row(
        Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            track.thumbnailUrl?.let { artworkAt(120, it) }, null,
            Modifier.size(COMPACT_ART_SIZE).clip(RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            val title = if (!isCurrentItem) MaterialTheme.colorScheme.onSurface else if (isPlaying) accent else accent.copy(alpha = 0.7f)
            Text(track.title, color = title, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (track.subtitle.isNotEmpty()) {
                Text(track.subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** Compiled callers' form of [RecentTrackRow]. */
@JvmName("RecentTrackRowCompiled")
internal fun RecentTrackRow(track: ShelfItem, onClick: () -> Unit, onLongClick: (() -> Unit)?, isCurrentItem: Boolean, isPlaying: Boolean, composer: Composer, changed: Int) {
    composer.call { RecentTrackRow(track, onClick, onLongClick, isCurrentItem, isPlaying) }
}

/**
 * A song suggested while typing a search: a [CompactTrackRow] of its title, artist and duration;
 * [onAction] is its more button.
 */
@Composable
internal fun TypeaheadSongRow(song: Song, onClick: () -> Unit, onAction: () -> Unit, isActive: Boolean, isEnabled: Boolean) {
    CompactTrackRow(song.title, song.artist, song.durationText.orEmpty(), onClick, onAction, false, isActive, isEnabled)
}

/** Compiled callers' form of [TypeaheadSongRow]. */
@JvmName("TypeaheadSongRowCompiled")
internal fun TypeaheadSongRow(song: Song, onClick: () -> Unit, onAction: () -> Unit, isActive: Boolean, isEnabled: Boolean, composer: Composer, changed: Int) {
    composer.call { TypeaheadSongRow(song, onClick, onAction, isActive, isEnabled) }
}

/**
 * The signed-in [account]: avatar, name and e-mail on a card, outlined in the accent while
 * [isActive]. A tap runs [onClick], the more button [onAction].
 */
@Composable
internal fun AccountCard(isActive: Boolean, account: Account, onClick: () -> Unit, onAction: () -> Unit, isEnabled: Boolean) {
    val accent = MaterialTheme.colorScheme.primary
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = PAGE_GUTTER)
            .clip(SECTION_CARD_SHAPE)
            .background(if (isActive) accent.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surfaceVariant)
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(start = 12.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            account.avatarUrl, null,
            Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surface),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(account.name, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            account.email?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        RowMoreButton(onAction)
    }
}

/** Compiled callers' form of [AccountCard]. */
@JvmName("AccountCardCompiled")
internal fun AccountCard(isActive: Boolean, account: Account, onClick: () -> Unit, onAction: () -> Unit, isEnabled: Boolean, composer: Composer, changed: Int) {
    composer.call { AccountCard(isActive, account, onClick, onAction, isEnabled) }
}

/**
 * A suggested song under a page's own songs: a [CompactSongRow] that [onSwipe] acts on when swiped
 * toward the queue.
 */
@Composable
internal fun SuggestedSongRow(
    song: Song,
    palette: ArtworkPalette,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onSwipe: () -> Unit,
    accent: Color,
    isCurrent: Boolean,
    isPlaying: Boolean,
) {
    SwipeToQueueBox(onSwipe, Modifier) {
        CompactSongRow(song, palette, onClick, onLongClick, accent.takeIf { it != Color.Unspecified }, isCurrent, isPlaying)
    }
}

/**
 * One remembered search result (song, album, artist…): cover, title and subtitle in a grouped list
 * whose first and last rows round their outer corners. The arrow runs [onFill] (puts the entry in
 * the search field), the cross [onRemove].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun RecentSearchEntityRow(
    entry: SearchHistoryEntity,
    isFirst: Boolean,
    isLast: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onFill: () -> Unit,
    onRemove: () -> Unit,
) {
    val corner = 14.dp
    val shape = RoundedCornerShape(
        topStart = if (isFirst) corner else 0.dp, topEnd = if (isFirst) corner else 0.dp,
        bottomStart = if (isLast) corner else 0.dp, bottomEnd = if (isLast) corner else 0.dp,
    )
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = PAGE_GUTTER)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(start = 12.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            entry.thumbnailUrl?.let { artworkAt(120, it) }, null,
            Modifier.size(40.dp).clip(if (entry.entityType.name == "ARTIST") CircleShape else RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.surface),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(entry.title, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (entry.subtitle.isNotEmpty()) {
                Text(entry.subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        IconButton(onClick = onFill) { Icon(Icons.AutoMirrored.Filled.CallMade, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant) }
        IconButton(onClick = onRemove) { Icon(Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant) }
    }
}

/**
 * A card of a home or library shelf: cover, title and subtitle. A [favourite] card shows a heart by
 * its title, a [isPlaying] one its title in the accent; a [isCompact] card leaves the subtitle out.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ShelfCard(
    item: ShelfItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier,
    favourite: Boolean,
    isEnabled: Boolean = true,
    isPlaying: Boolean = false,
    isCompact: Boolean,
) {
    val accent = MaterialTheme.colorScheme.primary
    Column(modifier.combinedClickable(enabled = isEnabled, onClick = onClick, onLongClick = onLongClick)) {
        AsyncImage(
            item.thumbnailUrl?.let { artworkAt(360, it) }, item.title,
            Modifier.fillMaxWidth().aspectRatio(1f).clip(SECTION_CARD_SHAPE).background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            if (favourite) Icon(Icons.Filled.Favorite, contentDescription = null, modifier = Modifier.padding(end = 4.dp).size(12.dp), tint = accent)
            Text(item.title, color = if (isPlaying) accent else MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        if (!isCompact && item.subtitle.isNotEmpty()) {
            Text(item.subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Compiled callers' form of [ShelfCard]: bits 5 and 6 of [default] leave [isEnabled] and [isPlaying] at their defaults. */
@JvmName("ShelfCardCompiled")
internal fun ShelfCard(
    item: ShelfItem, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier, favourite: Boolean, isEnabled: Boolean,
    isPlaying: Boolean, isCompact: Boolean, composer: Composer, changed: Int, default: Int,
) {
    composer.call {
        ShelfCard(item, onClick, onLongClick, modifier, favourite, default and 32 != 0 || isEnabled, default and 64 == 0 && isPlaying, isCompact)
    }
}

/** A round button showing [icon], [size] across; a tap plays [haptic] and runs [onClick]. */
@Composable
internal fun CircleIconButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit, haptic: Haptic, size: Dp, enabled: Boolean) {
    val haptics = rememberHaptics()
    Row(
        Modifier
            .size(size)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(enabled = enabled) { haptics.play(haptic); onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription, Modifier.size(size * 0.5f), tint = MaterialTheme.colorScheme.onSurface.copy(alpha = if (enabled) 1f else 0.38f))
    }
}

/** A small capsule of [icon] and [text] (a count or a length) in the page's [palette]. */
@Composable
internal fun StatChip(icon: ImageVector, text: String, palette: ArtworkPalette) {
    Row(
        Modifier.clip(RoundedCornerShape(percent = 50)).background(palette.wash).padding(horizontal = 10.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = palette.onBackgroundVariant)
        Text(text, color = palette.onBackgroundVariant, style = MaterialTheme.typography.labelMedium)
    }
}

/** The artist's signature, [size] high and as wide as its aspect, drawn in the page's text colour. */
@Composable
internal fun AboutSignature(signature: ArtistSignature, artistName: String, palette: ArtworkPalette, size: Dp) {
    AsyncImage(
        signature.imageUrl, artistName,
        Modifier.height(size).width(size * signature.aspect),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(palette.onBackground),
    )
}

/** The "signed by" line under a signature, in the page's secondary text colour. */
@Composable
internal fun SignedByCaption(text: String, palette: ArtworkPalette, modifier: Modifier, textAlign: TextAlign) {
    Text(text, modifier, color = palette.onBackgroundVariant, style = MaterialTheme.typography.labelMedium, textAlign = textAlign)
}

/** The heading of a home section of recent items: [title], with [subtitle] over it when there is one. */
@Composable
internal fun RecentSectionHeader(title: String, subtitle: String) {
    Column(Modifier.fillMaxWidth().padding(start = PAGE_GUTTER, end = PAGE_GUTTER, top = 16.dp, bottom = 8.dp)) {
        if (subtitle.isNotEmpty()) {
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** Compiled callers' form of [RecentSectionHeader]. */
@JvmName("RecentSectionHeaderCompiled")
internal fun RecentSectionHeader(title: String, subtitle: String, composer: Composer, changed: Int) {
    composer.call { RecentSectionHeader(title, subtitle) }
}
