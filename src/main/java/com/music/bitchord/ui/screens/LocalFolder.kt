@file:JvmName("LocalFolderComposables")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.LocalGroup
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.icons.SfIcons
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

/**
 * What a local-media page does with its groups and songs, set by the page that shows it: whether
 * groups can be selected, what a tap and a long press on a group do, and the download of one song
 * (null when the page offers none).
 */
class LocalFolder(
    val selectable: Boolean,
    val onOpenGroup: (LocalGroup) -> Unit,
    val onGroupLongPress: (LocalGroup) -> Unit,
    val onDownload: ((Song) -> Unit)?,
)

private val CARD_SHAPE = RoundedCornerShape(10.dp)

/** The line between a folder's rows, in the palette's secondary colour. */
@Composable
internal fun FolderDivider(palette: ArtworkPalette) {
    HorizontalDivider(Modifier.padding(start = ROW_INSET), color = palette.onBackgroundVariant.copy(alpha = 0.2f))
}

/** The first row of a playlist list: a plus glyph and "New playlist". */
@Composable
internal fun NewPlaylistRow(palette: ArtworkPalette, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = ROW_INSET, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(48.dp).clip(CARD_SHAPE).background(palette.accent.copy(alpha = 0.15f)), contentAlignment = Alignment.Center) {
            Icon(SfIcons.Add, null, tint = palette.accent)
        }
        Spacer(Modifier.width(12.dp))
        Text(stringResource(R.string.new_playlist), color = palette.accent, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold)
    }
}

/** A row's trailing glyph: a check mark in the accent when [selected], else a chevron. */
@Composable
internal fun TrailingGlyph(selected: Boolean, palette: ArtworkPalette) {
    if (selected) Icon(SfIcons.Check, null, Modifier.size(20.dp), tint = palette.accent)
    else Icon(SfIcons.ChevronRight, null, Modifier.size(16.dp), tint = palette.onBackgroundVariant)
}

/** The download button of a folder's song row. */
@Composable
internal fun FolderSongDownload(song: Song, palette: ArtworkPalette, onDownload: (Song) -> Unit) {
    IconButton(onClick = { onDownload(song) }) {
        Icon(SfIcons.Download, null, Modifier.size(20.dp), tint = palette.onBackgroundVariant)
    }
}

/**
 * A song of a folder's grid: the cover with the title and artist under it. [current] colours the
 * title with the accent, [showPlaying] marks the cover with the play glyph, [selected] with a check.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SongGridCard(
    song: Song,
    selected: Boolean,
    current: Boolean,
    showPlaying: Boolean,
    palette: ArtworkPalette?,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val accent = palette?.accent ?: MaterialTheme.colorScheme.primary
    val text = palette?.onBackground ?: MaterialTheme.colorScheme.onSurface
    val secondary = palette?.onBackgroundVariant ?: MaterialTheme.colorScheme.onSurfaceVariant
    Column(Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        Box(Modifier.fillMaxWidth().aspectRatio(1f).clip(CARD_SHAPE).background(secondary.copy(alpha = 0.15f))) {
            AsyncImage(song.thumbnailUrl, song.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            if (showPlaying) {
                Icon(SfIcons.Play, null, Modifier.align(Alignment.BottomStart).padding(6.dp).size(18.dp), tint = accent)
            }
            if (selected) {
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)))
                Icon(SfIcons.Check, null, Modifier.align(Alignment.TopEnd).padding(6.dp).size(20.dp), tint = accent)
            }
        }
        Text(
            song.title, Modifier.padding(top = 6.dp), color = if (current) accent else text,
            style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(song.artist, color = secondary, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** One action of the selection bar: a text button with [icon] and [label] in [tint]. */
@Composable
internal fun SelectionAction(icon: ImageVector, label: String, tint: Color, enabled: Boolean, onClick: () -> Unit) {
    val content = LocalFolderTextButtonLambda(icon, tint.value.toLong(), label)
    TextButton(onClick = onClick, enabled = enabled) { content(this, currentComposer as ComposerImpl, 1) }
}

/** An artist of a folder as a list row: round picture, name and song count line, chevron. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ArtistRow(group: LocalGroup, palette: ArtworkPalette, onClick: () -> Unit, onLongClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = ROW_INSET, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            group.thumbnailUrl, group.title,
            Modifier.size(48.dp).clip(CircleShape).background(palette.onBackgroundVariant.copy(alpha = 0.15f)),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(group.title, color = palette.onBackground, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (group.subtitle.isNotEmpty()) {
                Text(group.subtitle, color = palette.onBackgroundVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        TrailingGlyph(false, palette)
    }
}

/** An artist of a folder as a grid card: round picture with the name under it. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ArtistGridCard(group: LocalGroup, palette: ArtworkPalette, onClick: () -> Unit, onLongClick: () -> Unit) {
    Column(
        Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            group.thumbnailUrl, group.title,
            Modifier.fillMaxWidth().aspectRatio(1f).clip(CircleShape).background(palette.onBackgroundVariant.copy(alpha = 0.15f)),
            contentScale = ContentScale.Crop,
        )
        Text(
            group.title, Modifier.padding(top = 6.dp), color = palette.onBackground,
            style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis,
        )
    }
}

/** The groups of [list] that are chosen in [state]. */
internal fun `LocalFolderSelectionBar$chosen`(state: LocalFolderState, list: List<LocalGroup>): List<LocalGroup> =
    list.filter { it.browseId in state.selectedGroups }

/**
 * The bar over a folder while songs are selected: how many are, select every item of [selection]
 * (songs and groups), download the selected songs when the folder offers downloads, and clear.
 */
@Composable
internal fun LocalFolderSelectionBar(folder: LocalFolder, state: LocalFolderState, selection: List<*>, modifier: Modifier) {
    val tint = MaterialTheme.colorScheme.primary
    Row(
        modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            state.selectedIds.size.toString(), Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.weight(1f))
        SelectionAction(SfIcons.Check, stringResource(R.string.select_all), tint, true) {
            selection.forEach { item ->
                when (item) {
                    is Song -> state.selectedIds = state.selectedIds + item.videoId
                    is LocalGroup -> state.select(item)
                }
            }
        }
        val onDownload = folder.onDownload
        if (onDownload != null) {
            IconButton(onClick = {
                selection.filterIsInstance<Song>().filter { it.videoId in state.selectedIds }.forEach(onDownload)
            }) { Icon(SfIcons.Download, null, tint = tint) }
        }
        IconButton(onClick = {
            state.selectedIds = emptySet()
            state.selectedGroups = emptySet()
        }) { Icon(SfIcons.Close, null, tint = tint) }
    }
}

/** The local folder page's composables in the compiled form callers name as `LocalFolderKt.member(...)`. */
object LocalFolderKt {
    @JvmStatic
    fun FolderDivider(palette: ArtworkPalette, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.FolderDivider(palette) }

    @JvmStatic
    fun NewPlaylistRow(palette: ArtworkPalette, onClick: Function0<*>, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.NewPlaylistRow(palette) { onClick() } }

    @JvmStatic
    fun TrailingGlyph(selected: Boolean, palette: ArtworkPalette, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.TrailingGlyph(selected, palette) }

    @JvmStatic
    fun SongGridCard(
        song: Song, selected: Boolean, current: Boolean, showPlaying: Boolean, palette: ArtworkPalette?,
        onClick: Function0<*>, onLongClick: Function0<*>, composer: Composer, changed: Int,
    ) = composer.runScreen(changed) {
        com.music.bitchord.ui.screens.SongGridCard(song, selected, current, showPlaying, palette, { onClick() }, { onLongClick() })
    }

    /** The tint comes as its packed Long value. */
    @JvmStatic
    fun SelectionAction_cf5BqRc(
        icon: ImageVector, label: String, tint: Long, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int,
    ) = composer.runScreen(changed) {
        com.music.bitchord.ui.screens.SelectionAction(icon, label, Color(tint.toULong()), enabled) { onClick() }
    }

    @JvmStatic
    fun ArtistRow(group: LocalGroup, palette: ArtworkPalette, onClick: Function0<*>, onLongClick: Function0<*>, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.ArtistRow(group, palette, { onClick() }, { onLongClick() }) }

    @JvmStatic
    fun ArtistGridCard(group: LocalGroup, palette: ArtworkPalette, onClick: Function0<*>, onLongClick: Function0<*>, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.ArtistGridCard(group, palette, { onClick() }, { onLongClick() }) }

    @JvmStatic
    fun LocalFolderSelectionBar(folder: LocalFolder, state: LocalFolderState, selection: List<*>, modifier: Modifier, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.LocalFolderSelectionBar(folder, state, selection, modifier) }
}

/** The action on a group that localFolderLambda and localFolderLongPressLambda build. */
typealias LocalFolderLambda20 = (LocalGroup) -> Unit
