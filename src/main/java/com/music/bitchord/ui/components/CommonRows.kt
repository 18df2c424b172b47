/*
 * Shared Compose pieces for list pages: song and profile rows, a swipe-to-queue wrapper, a
 * pull-to-refresh page, small tags and buttons, a capsule text field and a sign-in banner. Both
 * SongRow forms turn their own flags into the inputs of SongRowContent, which lays out the artwork
 * or number, the title, the artist line, any trailing content and the more button. The first
 * SongRow form can wrap that row in SwipeToQueueBox, whose background reads the same swipe state
 * to show when a swipe is armed. The Composer-taking ...Compiled forms forward to the composable
 * forms, filling in defaults from a bitmask or from null arguments.
 */
@file:JvmName("CommonRows")

package com.music.bitchord.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.music.bitchord.auth.YouTubeProfile
import com.music.bitchord.compat.call
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.artworkAt
import com.music.bitchord.ui.theme.ArtworkPalette
import com.turboflix.music.R

/**
 * The artwork and the track-number box share this width, so titles line up whether a row shows a
 * picture or a number.
 */
private val ROW_ART_SIZE = 48.dp
/**
 * Corners at 50 percent of the smaller side make a full capsule at any field height.
 */
private val PILL_FIELD_SHAPE = RoundedCornerShape(percent = 50)

/** A page that refreshes when pulled down past the top, showing the indicator while [refreshing]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefresh(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    state: PullToRefreshState,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Passes every argument straight to the Material pull-to-refresh box; callers own the state
    // and the refreshing flag.
    PullToRefreshBox(isRefreshing = refreshing, onRefresh = onRefresh, modifier = modifier, state = state, content = content)
}

/** A row that adds its song to the queue when swiped from start to end; the row springs back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToQueueBox(onSwipe: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    // The effect below is keyed only on the swipe value, so it reads the latest onSwipe through
    // this holder instead of restarting whenever the caller passes a new lambda.
    val currentOnSwipe = rememberUpdatedState(onSwipe)
    val state = rememberSwipeToDismissBoxState()
    // The swipe is an action, not a dismissal: it fires once, then the row returns.
    LaunchedEffect(state.currentValue) {
        // Only a completed start-to-end swipe counts; a drag released before the threshold leaves
        // currentValue at Settled and runs nothing.
        if (state.currentValue == SwipeToDismissBoxValue.StartToEnd) {
            currentOnSwipe.value()
            // Snapping back changes currentValue again, which relaunches this effect with Settled,
            // so the callback does not fire a second time.
            state.snapTo(SwipeToDismissBoxValue.Settled)
        }
    }
    // End-to-start dismissal is turned off, so start-to-end is the only swipe direction this row
    // accepts.
    SwipeToDismissBox(
        state = state,
        modifier = modifier,
        enableDismissFromEndToStart = false,
        backgroundContent = { QueueSwipeBackground(state) },
    ) { content() }
}

/** What shows under a row while it is swiped toward the queue. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QueueSwipeBackground(state: SwipeToDismissBoxState) {
    // targetValue changes as soon as the drag passes the threshold, before release, so the colour
    // turns to the accent while the finger is still down.
    val armed = state.targetValue == SwipeToDismissBoxValue.StartToEnd
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (armed) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = PAGE_GUTTER),
        contentAlignment = Alignment.CenterStart,
    ) { QueueSwipeLabel(armed) }
}

/** The swipe's label: the queue glyph and "Add to queue", in the accent once the swipe is armed. */
@Composable
fun QueueSwipeLabel(armed: Boolean) {
    // The icon and text share one colour, so both switch to primary together once the swipe is
    // armed.
    val color = if (armed) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = null, tint = color)
        Text(stringResource(R.string.add_to_queue), color = color, style = MaterialTheme.typography.labelLarge)
    }
}

/** A small tag on a row (for example "Downloaded") in [color]. */
@Composable
fun DownloadedBadge(text: String, color: Color, modifier: Modifier) {
    // The fill is the same colour at 16 percent alpha, so the text stays readable on its own tint;
    // for example, a green badge gets a pale green box behind full green text.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color.copy(alpha = 0.16f))
            .padding(horizontal = 5.dp, vertical = 1.dp),
        color = color,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
    )
}

/** The three-dot button at a row's end. */
@Composable
fun RowMoreButton(onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, alpha: Float = 0.7f) {
    // Color.Unspecified means no tint was given, so the theme's onSurface is used.
    val color = if (tint == Color.Unspecified) MaterialTheme.colorScheme.onSurface else tint
    IconButton(onClick = onClick, modifier = modifier) {
        // The alpha argument multiplies the colour's own alpha: a tint already at 0.5 with the
        // default 0.7 draws at 0.35.
        Icon(Icons.Filled.MoreVert, contentDescription = null, tint = color.copy(alpha = color.alpha * alpha))
    }
}

/** The banner that asks a signed-out user to sign in; it can be dismissed. */
@Composable
fun SignInBanner(onSignIn: () -> Unit, modifier: Modifier, onDismiss: () -> Unit, emphasized: Boolean) {
    // The clip comes after the outer gutter padding, so the rounded box is inset from the page
    // edges, and the inner padding then spaces the content inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = PAGE_GUTTER)
            .clip(RoundedCornerShape(16.dp))
            .background(if (emphasized) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.sign_in),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
        )
        TextButton(onClick = onSignIn) { Text(stringResource(R.string.sign_in)) }
        IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, contentDescription = null) }
    }
}

/** A single-line text field in a capsule; [isPassword] hides what is typed. */
@Composable
fun PillTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPassword: Boolean = false,
    color: Color = Color.Unspecified,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // One container colour is used for the focused, unfocused and disabled states, so the fill
    // does not change when focus moves, and the transparent indicators remove the underline.
    val container = if (color == Color.Unspecified) MaterialTheme.colorScheme.surfaceVariant else color
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        singleLine = true,
        placeholder = placeholder?.let { { Text(it) } },
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        shape = PILL_FIELD_SHAPE,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = container,
            unfocusedContainerColor = container,
            disabledContainerColor = container,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
}

/** Hand-written callers' form of [PillTextField]: bit 3 of [default] leaves the modifier, bit 6 the colour at its default. */
@JvmName("PillTextFieldCompiled")
fun PillTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String?,
    modifier: Modifier?,
    enabled: Boolean,
    isPassword: Boolean,
    color: Color,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    composer.call {
        // 8 is bit 3 and 64 is bit 6 of default; a set bit replaces the passed value with the
        // default, and null modifiers or keyboard settings fall back to their defaults too.
        PillTextField(
            value, onValueChange, placeholder,
            if (default and 8 != 0) Modifier else modifier ?: Modifier,
            enabled, isPassword,
            if (default and 64 != 0) Color.Unspecified else color,
            keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions ?: KeyboardActions.Default,
        )
    }
}

/**
 * One song in a list: artwork (or its track number), title and artist (in [subtitle] when given),
 * tags, then [content] and the more button. A tap plays it, a long press opens its menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SongRowContent(
    song: Song,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onMoreClick: (() -> Unit)?,
    modifier: Modifier,
    index: Int?,
    accent: Color,
    tint: Color?,
    isSelected: Boolean,
    isPlaying: Boolean,
    background: Color,
    isDownloaded: Boolean,
    isEnabled: Boolean,
    isLoading: Boolean,
    subtitle: Color? = null,
    content: @Composable () -> Unit,
) {
    // Priority: a playing row always uses the accent, then an explicit tint, then onSurface; for
    // example, isPlaying true with a red tint still draws the title in the accent.
    val titleColor = when {
        isPlaying -> accent
        tint != null -> tint
        else -> MaterialTheme.colorScheme.onSurface
    }
    // Clicks and long presses are off while the row is disabled or loading; selection paints the
    // accent at 12 percent alpha in place of the given background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (isSelected) accent.copy(alpha = 0.12f) else background)
            .combinedClickable(enabled = isEnabled && !isLoading, onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = PAGE_GUTTER, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A non-null index shows the number in an artwork-sized box in place of the picture; it
        // takes the accent while the row is playing.
        if (index != null) {
            Box(Modifier.width(ROW_ART_SIZE), contentAlignment = Alignment.Center) {
                Text("$index", color = if (isPlaying) accent else MaterialTheme.colorScheme.onSurfaceVariant)
            }
        } else {
            // With no thumbnail URL the model is null, so only the surfaceVariant box behind the
            // image shows.
            AsyncImage(
                model = song.thumbnailUrl?.let { artworkAt(120, it) },
                contentDescription = null,
                modifier = Modifier.size(ROW_ART_SIZE).clip(RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop,
            )
        }
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            // A disabled row fades only the title to 38 percent alpha; the artist line keeps its
            // colour.
            Text(song.title, color = titleColor.copy(alpha = if (isEnabled) 1f else 0.38f), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                if (isDownloaded) DownloadedBadge(stringResource(R.string.downloaded), accent, Modifier)
                // The Downloaded tag sits before the artist name on the same line and uses the
                // accent colour.
                Text(song.artist, color = subtitle ?: MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // Trailing content sits between the text column and the more button; the column's weight
        // gives it only its own width.
        content()
        // With no more handler the row ends at the trailing content and shows no three-dot button.
        if (onMoreClick != null) RowMoreButton(onMoreClick)
    }
}


/**
 * The full song row, in the order the local folder's rows call it: [SongRowContent] with its
 * colours and flags, in a [SwipeToQueueBox] when [onQueueClick] is given. The [isCurrent] row shows
 * in [accentColor], dimmed while it is not [isPlaying]; [showArtwork] false shows [trackNumber] (or
 * the song's own) in place of the artwork. A transparent [titleColor] leaves the title's own colour.
 */
@Composable
fun SongRow(
    song: Song,
    onClick: () -> Unit,
    modifier: Modifier?,
    onLongClick: (() -> Unit)?,
    onMoreClick: (() -> Unit)?,
    onQueueClick: (() -> Unit)?,
    titleColor: Color,
    trackNumber: Int?,
    subtitleColor: Color,
    backgroundColor: Color?,
    isCurrent: Boolean,
    isPlaying: Boolean,
    accentColor: Color,
    showArtwork: Boolean,
    isSelected: Boolean,
    isLoading: Boolean,
    trailingContent: (@Composable () -> Unit)?,
) {
    // The row is built as a lambda so the same content can either go into the swipe wrapper or be
    // drawn directly. Its isPlaying input is isCurrent, so the current row takes the accent, at
    // 0.7 alpha while it is paused. If showArtwork is false but neither trackNumber nor the song's
    // own number is set, index is null and the artwork shows anyway. Unspecified or transparent
    // title and subtitle colours become null, so SongRowContent falls back to theme colours.
    val row: @Composable () -> Unit = {
        SongRowContent(
            song = song,
            onClick = onClick,
            onLongClick = { onLongClick?.invoke() },
            onMoreClick = onMoreClick,
            modifier = modifier ?: Modifier,
            index = if (showArtwork) null else trackNumber ?: song.trackNumber,
            accent = if (isCurrent && !isPlaying) accentColor.copy(alpha = 0.7f) else accentColor,
            tint = titleColor.takeIf { it != Color.Unspecified && it != Color.Transparent },
            isSelected = isSelected,
            isPlaying = isCurrent,
            background = backgroundColor ?: Color.Transparent,
            isDownloaded = song.downloadedAt != null,
            isEnabled = true,
            isLoading = isLoading,
            subtitle = subtitleColor.takeIf { it != Color.Unspecified && it != Color.Transparent },
        ) { trailingContent?.invoke() }
    }
    // Without a queue callback the row has no swipe handling.
    if (onQueueClick != null) SwipeToQueueBox(onQueueClick, Modifier, row) else row()
}

/**
 * A song row with a favourite button and the more button: a tap runs [onClick]. A row that
 * [isPlaying] shows in the accent, dimmed while [isPaused].
 */
@Composable
fun SongRow(
    song: Song,
    onClick: () -> Unit,
    onFavouriteToggle: () -> Unit,
    onOptionsClick: () -> Unit,
    isPlaying: Boolean,
    isPaused: Boolean,
    enabled: Boolean,
) {
    // The primary colour drops to 0.6 alpha while paused. A long press and the more button both
    // open the same options handler.
    val primary = MaterialTheme.colorScheme.primary
    SongRowContent(
        song = song,
        onClick = onClick,
        onLongClick = onOptionsClick,
        onMoreClick = onOptionsClick,
        modifier = Modifier,
        index = null,
        accent = if (isPaused) primary.copy(alpha = 0.6f) else primary,
        tint = null,
        isSelected = false,
        isPlaying = isPlaying,
        background = Color.Transparent,
        isDownloaded = song.downloadedAt != null,
        isEnabled = enabled,
        isLoading = false,
    ) {
        // The favourite button follows the row's enabled flag, so a disabled row blocks both the
        // tap and the favourite toggle.
        IconButton(onClick = onFavouriteToggle, enabled = enabled) {
            Icon(Icons.Outlined.FavoriteBorder, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * One profile of a signed-in account: its picture, name and subtitle, a tick while [selected] and
 * an edit button running [onEdit]. A tap runs [onClick] while [enabled].
 */
@Composable
fun ProfileRow(profile: YouTubeProfile, selected: Boolean, enabled: Boolean, onClick: () -> Unit, onEdit: () -> Unit) {
    // When enabled is false, both the row tap and the edit button are off.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = PAGE_GUTTER, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = profile.thumbnailUrl,
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(profile.name, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // With no subtitle the text column holds only the name and is centred as a single
            // line.
            profile.subtitle?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // The tick sits before the edit button and appears only on the selected profile, so
        // unselected rows are narrower at the end by the tick's width.
        if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        IconButton(onClick = onEdit, enabled = enabled) { Icon(Icons.Filled.Edit, contentDescription = null) }
    }
}

/** Compiled callers' form of [ProfileRow]. */
@JvmName("ProfileRowCompiled")
fun ProfileRow(profile: YouTubeProfile, selected: Boolean, enabled: Boolean, onClick: () -> Unit, onEdit: () -> Unit, composer: Composer, changed: Int) {
    // Forwards the same five arguments unchanged; no defaults are filled in here.
    composer.call { ProfileRow(profile, selected, enabled, onClick, onEdit) }
}

/** An action row that is still loading: [icon] and [label] with a spinner in place of its action. */
@Composable
fun LoadingActionRow(icon: ImageVector, label: String, palette: ArtworkPalette) {
    // The spinner takes the spot an action control would use, and the weighted label pushes it to
    // the row's end.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = PAGE_GUTTER, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, tint = palette.onBackgroundVariant)
        Text(label, Modifier.weight(1f), color = palette.onBackgroundVariant, style = MaterialTheme.typography.bodyLarge)
        CircularProgressIndicator(Modifier.size(18.dp), color = palette.accent, strokeWidth = 2.dp)
    }
}
