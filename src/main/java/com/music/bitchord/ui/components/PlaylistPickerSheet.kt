package com.music.bitchord.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.compat.call
import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.UserPlaylist
import com.music.bitchord.ui.icons.SfIcons
import com.turboflix.music.R

/**
 * The playlist picker: [PlaylistPickerSheetKtExternalSyntheticLambda5] draws its body, the list of
 * [playlists] to tick (those in [currentPlaylistIds] start ticked) or, with [createOnly], the form
 * for a new playlist. Applying adds the song to the newly ticked ones ([onAdd]) and takes it out of
 * the unticked ones ([onRemove]); the form hands its title and privacy to [onCreate].
 */
@Composable
fun PlaylistPickerSheet(
    playlists: List<UserPlaylist>,
    loading: Boolean,
    onAdd: (UserPlaylist) -> Unit,
    onCreate: (String, PlaylistPrivacy) -> Unit,
    onDismiss: () -> Unit,
    song: Song?,
    canCreate: Boolean = true,
    isCreating: Boolean = false,
    createOnly: Boolean = false,
    currentPlaylistIds: Set<String> = emptySet(),
    onRemove: (UserPlaylist) -> Unit = {},
) {
    val showNewForm = remember { mutableStateOf(createOnly) }
    val selected = remember(currentPlaylistIds) { mutableStateOf(currentPlaylistIds) }
    val body = PlaylistPickerSheetKtExternalSyntheticLambda5(
        createOnly, onDismiss, showNewForm, onCreate, canCreate, isCreating, currentPlaylistIds, onAdd,
        playlists, onRemove, song, loading, selected,
    )
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        body(this, currentComposer, 0)
    }
}

/** The picker's list: one row per playlist, ticked while its id is in [selected]; a tap flips it. */
fun playlistPickerRows(playlists: List<UserPlaylist>, selected: MutableState<Set<String>>): LazyListScope.() -> Unit = {
    items(playlists, key = { it.playlistId }) { playlist ->
        val ticked = playlist.playlistId in selected.value
        IosMenuRow(
            playlist.title,
            null,
            remember(ticked, playlist) { PlaylistPickerSheetKtPlaylistPickerSheet3281211(ticked, playlist, selected) },
            secondary = playlist.subtitle,
            trailing = if (ticked) ({ Icon(SfIcons.Check, null, tint = MaterialTheme.colorScheme.primary) }) else null,
        )
    }
}

/**
 * A sheet's top bar: [icon] (described by [title]) runs [onIconClick] on the left, [trailing] and
 * the [actionLabel] button, enabled by [actionEnabled], on the right.
 */
@Composable
fun SheetTopBar(
    icon: ImageVector,
    title: String,
    onIconClick: () -> Unit,
    actionLabel: String,
    actionEnabled: Boolean,
    onAction: () -> Unit,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onIconClick) { Icon(icon, contentDescription = title) }
        Spacer(Modifier.weight(1f))
        trailing?.invoke(this)
        TextButton(onClick = onAction, enabled = actionEnabled) {
            Text(actionLabel, style = MaterialTheme.typography.titleMedium)
        }
    }
}

/** Compiled callers' form of [SheetTopBar]. */
@JvmName("SheetTopBarCompiled")
fun SheetTopBar(
    icon: ImageVector, title: String, onIconClick: () -> Unit, actionLabel: String, actionEnabled: Boolean,
    onAction: () -> Unit, trailing: Function3<RowScope, Composer, Int, Unit>?, composer: Composer, changed: Int, default: Int,
) {
    @Suppress("UNCHECKED_CAST")
    val content = trailing as (@Composable RowScope.() -> Unit)?
    composer.call { SheetTopBar(icon, title, onIconClick, actionLabel, actionEnabled, onAction, content) }
}

/** The song a sheet acts on: its artwork, title and artist; [accent] colours the title unless it is clear. */
@Composable
fun SheetTrackHeader(song: Song, modifier: Modifier?, accent: Color) {
    Row(
        (modifier ?: Modifier).fillMaxWidth().padding(horizontal = PAGE_GUTTER, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AsyncImage(
            model = song.thumbnailUrl,
            contentDescription = null,
            modifier = Modifier.size(52.dp).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f)) {
            val titleColor = if (accent.isSpecified && accent.alpha > 0f) accent else MaterialTheme.colorScheme.onSurface
            Text(song.title, color = titleColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
            Text(song.artist, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Compiled callers' form of [SheetTrackHeader]: [accent] is the colour's packed value. */
@JvmName("SheetTrackHeaderCompiled")
fun SheetTrackHeader(song: Song, modifier: Modifier?, accent: Long, composer: Composer, changed: Int) {
    composer.call { SheetTrackHeader(song, modifier, Color(accent.toULong())) }
}

/** A small heading over a sheet's list. */
@Composable
fun SheetHeading(text: String) {
    Text(
        text,
        Modifier.padding(start = PAGE_GUTTER, end = PAGE_GUTTER, top = 18.dp, bottom = 6.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** Compiled callers' form of [SheetHeading]. */
@JvmName("SheetHeadingCompiled")
fun SheetHeading(text: String, composer: Composer, changed: Int) {
    composer.call { SheetHeading(text) }
}

/**
 * The form for a new playlist: its name, which takes focus as the form opens. [onBack] (back to
 * the list; none when the form is all the sheet shows) or [onCancel] leave it; [onSubmit] gets the
 * name and the privacy, enabled by [enabled].
 */
@Composable
fun NewPlaylistForm(onBack: (() -> Unit)?, onCancel: () -> Unit, onSubmit: (String, PlaylistPrivacy) -> Unit, enabled: Boolean) {
    val name = remember { mutableStateOf("") }
    val focus = remember { FocusRequester() }
    LaunchedEffect(Unit, remember(focus) { PlaylistPickerSheetKtNewPlaylistForm11(focus, 0) })
    SheetTopBar(
        if (onBack != null) SfIcons.ArrowBack else SfIcons.Close,
        stringResource(if (onBack != null) R.string.back else R.string.cancel),
        onBack ?: onCancel,
        stringResource(R.string.save),
        enabled && name.value.isNotBlank(),
        { onSubmit(name.value, PlaylistPrivacy.PRIVATE) },
    )
    SheetHeading(stringResource(R.string.new_playlist).uppercase())
    PillTextField(
        name.value,
        { name.value = it },
        stringResource(R.string.name),
        Modifier.fillMaxWidth().padding(horizontal = PAGE_GUTTER).focusRequester(focus),
    )
}

/** Compiled callers' form of [NewPlaylistForm]. */
@JvmName("NewPlaylistFormCompiled")
fun NewPlaylistForm(onBack: (() -> Unit)?, onCancel: () -> Unit, onSubmit: Function2<*, *, *>, enabled: Boolean, composer: Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    val submit = onSubmit as (String, PlaylistPrivacy) -> Unit
    composer.call { NewPlaylistForm(onBack, onCancel, submit, enabled) }
}

/** Compiled callers' form of [ActionRow]: [color] is the colour's packed value. */
@JvmName("ActionRowCompiled")
fun ActionRow(
    icon: ImageVector, label: String, trailingValue: String?, iconTint: Color?, color: Long, enabled: Boolean,
    disabledReason: String?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int,
) {
    val rowColor = if (default and 16 != 0) Color.Unspecified else Color(color.toULong())
    val isEnabled = default and 32 != 0 || enabled
    composer.call { ActionRow(icon, label, trailingValue, iconTint, rowColor, isEnabled, disabledReason, onClick) }
}
