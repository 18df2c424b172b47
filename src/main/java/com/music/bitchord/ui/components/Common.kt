@file:JvmName("CommonComponents")

package com.music.bitchord.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.music.bitchord.compat.call
import com.music.bitchord.compat.color
import com.music.bitchord.compat.isDefault
import com.music.bitchord.data.model.Song
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The side margin of every page's content. */
val PAGE_GUTTER: Dp = 16.dp

/** The gap between the columns of the library's card grids. */
val LIBRARY_GRID_SPACING: Dp = 16.dp

/** Where a song row's divider starts: past the gutter, the 48dp artwork and its 12dp gap. */
val ROW_DIVIDER_INSET: Dp = 76.dp

/** The width of one card in a horizontal shelf. */
val SHELF_CARD_WIDTH: Dp = 160.dp

/** The narrowest a library grid card may get before a column is dropped. */
private val LIBRARY_CARD_MIN_WIDTH: Dp = 150.dp

/** A library grid for a given width: how many columns fit and how wide each card is. */
data class LibraryGrid(val columns: Int, val cardWidth: Dp)

/**
 * The grid for [width] (the width inside both gutters): as many columns of at least
 * LIBRARY_CARD_MIN_WIDTH as fit with LIBRARY_GRID_SPACING between them, two to ten, sharing the
 * width evenly.
 */
fun libraryGrid(width: Dp): LibraryGrid {
    val columns = ((width + LIBRARY_GRID_SPACING) / (LIBRARY_CARD_MIN_WIDTH + LIBRARY_GRID_SPACING)).toInt().coerceIn(2, 10)
    val cardWidth = (width - LIBRARY_GRID_SPACING * (columns - 1)) / columns
    return LibraryGrid(columns, cardWidth.coerceAtLeast(0.dp))
}

/**
 * The width of one column of a horizontally paged track list in a box [maxWidth] wide: the width
 * inside the gutters less a peek of the next column, at most 420dp.
 */
fun trackColumnWidth(maxWidth: Dp): Dp =
    ((maxWidth - PAGE_GUTTER * 2) * 0.9f).coerceIn(0.dp, 420.dp)

/**
 * A centred message where a list has nothing to show (empty, failed, signed out), with an
 * optional action button under it.
 */
@Composable
fun MessageState(
    message: String,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = PAGE_GUTTER * 2, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = message,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
        if (actionLabel != null && onAction != null) {
            TextButton(onClick = onAction) {
                Text(actionLabel, color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}

/**
 * The compiled members of the shared components that callers reach as CommonKt (sizes as their
 * compiled Float dp values; composables with the caller's composer, changed flags and default
 * mask).
 */
object CommonKt {
    @JvmField
    val PAGE_GUTTER: Float = com.music.bitchord.ui.components.PAGE_GUTTER.value

    @JvmField
    val LIBRARY_GRID_SPACING: Float = com.music.bitchord.ui.components.LIBRARY_GRID_SPACING.value

    @JvmStatic
    fun libraryGrid_0680j_4(width: Float): LibraryGrid = libraryGrid(width.dp)

    @JvmStatic
    fun trackColumnWidth_0680j_4(maxWidth: Float): Float = trackColumnWidth(maxWidth.dp).value

    /** Bit 1 of [default] leaves the modifier at its default; bits 2 and 3 the action's label and callback. */
    @JvmStatic
    fun MessageState(
        message: String,
        modifier: Modifier?,
        actionLabel: String?,
        onAction: Function0<*>?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val m = if (default and 2 != 0) Modifier else modifier ?: Modifier
        val label = if (default and 4 != 0) null else actionLabel
        @Suppress("UNCHECKED_CAST")
        val action = if (default and 8 != 0) null else onAction as (() -> Unit)?
        val body: @Composable () -> Unit = { MessageState(message, m, label, action) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }

    /** [PullToRefresh] for hand-written callers; [content] is the page, a composable of BoxScope. */
    @JvmStatic
    fun PullToRefresh(refreshing: Boolean, onRefresh: Function0<Unit>, state: PullToRefreshState, modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        val page = content as ComposableLambda
        composer.call { PullToRefresh(refreshing, onRefresh, state, modifier) { page.invoke(this, currentComposer, 0) } }
    }

    @JvmStatic
    fun SwipeToQueueBox(onSwipe: Function0<*>, modifier: Modifier, content: Any, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val row = content as Function2<Composer, Int, Unit>
        composer.call { SwipeToQueueBox({ onSwipe() }, modifier) { row(currentComposer, 0) } }
    }

    @JvmStatic
    fun QueueSwipeBackground(state: SwipeToDismissBoxState, composer: Composer, changed: Int) {
        composer.call { QueueSwipeBackground(state) }
    }

    @JvmStatic
    fun QueueSwipeLabel(changed: Int, composer: Composer, armed: Boolean) {
        composer.call { QueueSwipeLabel(armed) }
    }

    @JvmStatic
    fun DownloadedBadge_3IgeMak(text: String, color: Long, modifier: Modifier, composer: Composer, changed: Int) {
        composer.call { DownloadedBadge(text, color(color), modifier) }
    }

    /** Bits 1, 2 and 3 of [default] leave the modifier, tint and alpha at their defaults. */
    @JvmStatic
    fun RowMoreButton_MBs18nI(onClick: Function0<Unit>, modifier: Modifier?, tint: Long, alpha: Float, composer: Composer, changed: Int, default: Int) {
        composer.call {
            RowMoreButton(
                onClick,
                if (default.isDefault(1)) Modifier else modifier ?: Modifier,
                if (default.isDefault(2)) Color.Unspecified else color(tint),
                if (default.isDefault(3)) 0.7f else alpha,
            )
        }
    }

    @JvmStatic
    fun SignInBanner(onSignIn: Function0<*>, modifier: Modifier, onDismiss: Function0<*>, emphasized: Boolean, composer: Composer, changed: Int) {
        composer.call { SignInBanner({ onSignIn() }, modifier, { onDismiss() }, emphasized) }
    }

    @JvmStatic
    fun PillTextField_mwpFuRA(
        value: String, onValueChange: Function1<*, *>, placeholder: String?, modifier: Modifier?, enabled: Boolean, isPassword: Boolean,
        color: Long, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, composer: Composer, changed: Int, default: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        PillTextField(value, onValueChange as (String) -> Unit, placeholder, modifier, enabled, isPassword, color(color), keyboardOptions, keyboardActions, composer, changed, default)
    }

    @JvmStatic
    fun SongRowContent_9Qk6gcs(
        song: Song, onClick: Function0<Unit>, onLongClick: Function0<Unit>, onMoreClick: Function0<Unit>?, modifier: Modifier, index: Int?,
        accent: Long, tint: Color?, isSelected: Boolean, isPlaying: Boolean, background: Long, isDownloaded: Boolean, isEnabled: Boolean,
        isLoading: Boolean, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int,
    ) {
        composer.call {
            SongRowContent(
                song, onClick, onLongClick, onMoreClick, modifier, index, color(accent), tint, isSelected, isPlaying, color(background),
                isDownloaded, isEnabled, isLoading,
            ) { content(currentComposer, 0) }
        }
    }

    /**
     * The full song row. Bit n of [default] leaves parameter n at its default: 2 the modifier, 3 to 5
     * the long-press, more and queue callbacks, 6 to 9 the colours and track number, 10 to 16 the flags
     * and the trailing content.
     */
    @JvmStatic
    fun SongRow_UYk2oIE(
        song: Song, onClick: Function0<*>, modifier: Modifier?, onLongClick: Function0<*>?, onMoreClick: Function0<*>?, onQueueClick: Function0<*>?,
        titleColor: Long, trackNumber: Int?, subtitleColor: Long, backgroundColor: Color?, isPlaying: Boolean, isSelected: Boolean,
        accentColor: Long, showArtwork: Boolean, showMenu: Boolean, enabled: Boolean, trailingContent: Function2<*, *, *>?,
        composer: Composer, changed: Int, default: Int,
    ) {
        val longClick = if (default.isDefault(3)) null else onLongClick
        val more = if (default.isDefault(4)) null else onMoreClick
        val queue = if (default.isDefault(5)) null else onQueueClick
        @Suppress("UNCHECKED_CAST")
        val trailing = if (default.isDefault(16)) null else trailingContent as Function2<Composer, Int, Unit>?
        composer.call {
            val accent = if (default.isDefault(12)) MaterialTheme.colorScheme.primary else color(accentColor)
            val row: @Composable () -> Unit = {
                SongRowContent(
                    song = song,
                    onClick = { onClick() },
                    onLongClick = { longClick?.invoke() },
                    onMoreClick = if (!default.isDefault(14) && !showMenu) null else more?.let { m -> { m() } },
                    modifier = if (default.isDefault(2)) Modifier else modifier ?: Modifier,
                    index = if (default.isDefault(13) || showArtwork) null else if (default.isDefault(7)) song.trackNumber else trackNumber,
                    accent = accent,
                    tint = if (default.isDefault(6)) null else color(titleColor).takeIf { it != Color.Unspecified },
                    isSelected = !default.isDefault(11) && isSelected,
                    isPlaying = !default.isDefault(10) && isPlaying,
                    background = if (default.isDefault(9)) Color.Transparent else backgroundColor ?: Color.Transparent,
                    isDownloaded = song.downloadedAt != null,
                    isEnabled = default.isDefault(15) || enabled,
                    isLoading = false,
                    subtitle = if (default.isDefault(8)) null else color(subtitleColor).takeIf { it != Color.Unspecified },
                ) { trailing?.invoke(currentComposer, 0) }
            }
            if (queue != null) SwipeToQueueBox({ queue() }, Modifier, row) else row()
        }
    }
}
