@file:JvmName("ExploreScreenComposables")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.MoodGenreSection
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.UiState
import com.music.bitchord.ui.components.MessageState
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.components.ShelfSkeleton
import com.turboflix.music.R

/** Space between the explore page's mood and genre cards. */
internal val MOOD_SPACING = 12.dp

/** The narrowest a mood or genre card gets; the grid fits as many columns as allow it. */
internal val MOOD_MIN_CARD_WIDTH = 150.dp

/** A mood or genre as a sleeve: its stripe colour down the left edge and its title in [style]. */
@Composable
internal fun MoodGenreSleeve(genre: MoodGenre, modifier: Modifier, style: TextStyle) {
    val stripe = genre.stripeColor?.let { Color(it.toInt()) } ?: MaterialTheme.colorScheme.primary
    Row(
        modifier.fillMaxWidth().aspectRatio(3f).clip(RoundedCornerShape(10.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.width(6.dp).fillMaxHeight().background(stripe))
        Text(genre.title, Modifier.padding(horizontal = 12.dp), style = style, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * The playlists of one mood or genre under its [title]: each shelf of [state] as a row of cards;
 * a tap opens the item. While loading it shows shelf skeletons, on failure the message and a
 * way back.
 */
@Composable
internal fun MoodGenrePlaylistsScreen(
    title: String,
    state: UiState<List<HomeShelf>>,
    listState: LazyListState,
    onOpen: (ShelfItem) -> Unit,
    onBack: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier,
) {
    LazyColumn(modifier.fillMaxSize(), listState, contentPadding) {
        item {
            Text(
                title, Modifier.padding(horizontal = PAGE_GUTTER, vertical = 12.dp),
                style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold,
            )
        }
        when (state) {
            UiState.Loading -> items(3) { ShelfSkeleton() }
            is UiState.Error -> item { MessageState(state.message, actionLabel = null, onAction = onBack) }
            is UiState.Success -> items(state.data) { shelf ->
                Text(
                    shelf.title, Modifier.padding(horizontal = PAGE_GUTTER, vertical = 10.dp),
                    style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold,
                )
                LazyRow(contentPadding = PaddingValues(horizontal = PAGE_GUTTER), horizontalArrangement = Arrangement.spacedBy(MOOD_SPACING)) {
                    items(shelf.items) { item -> LibraryCard(item, { onOpen(item) }, {}, Modifier.width(MOOD_MIN_CARD_WIDTH)) }
                }
            }
        }
    }
}

/**
 * The explore page (tab 1): each section of moods and genres under its title, its sleeves in rows
 * of as many columns as fit the width (each at least [MOOD_MIN_CARD_WIDTH], two to six); a tap
 * hands the mood or genre to [onOpen]. While loading it shows shelf skeletons, on failure the
 * message and a retry.
 */
@Composable
internal fun ExploreScreen(
    state: UiState<List<MoodGenreSection>>,
    listState: LazyListState,
    contentPadding: PaddingValues,
    onRetry: () -> Unit,
    onOpen: (MoodGenre) -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val columns = ((maxWidth - PAGE_GUTTER * 2 + MOOD_SPACING) / (MOOD_MIN_CARD_WIDTH + MOOD_SPACING)).toInt().coerceIn(2, 6)
        LazyColumn(Modifier.fillMaxSize(), listState, contentPadding) {
            when (state) {
                UiState.Loading -> items(3) { ShelfSkeleton() }
                is UiState.Error -> item { MessageState(state.message, actionLabel = stringResource(R.string.try_again), onAction = onRetry) }
                is UiState.Success -> state.data.forEach { section ->
                    item {
                        Text(
                            section.title, Modifier.padding(horizontal = PAGE_GUTTER, vertical = 10.dp),
                            style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold,
                        )
                    }
                    items(section.items.chunked(columns)) { row ->
                        Row(
                            Modifier.padding(horizontal = PAGE_GUTTER, vertical = MOOD_SPACING / 2),
                            horizontalArrangement = Arrangement.spacedBy(MOOD_SPACING),
                        ) {
                            row.forEach { genre ->
                                MoodGenreSleeve(genre, Modifier.weight(1f).clickable { onOpen(genre) }, MaterialTheme.typography.titleSmall)
                            }
                            repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
                        }
                    }
                }
            }
        }
    }
}

/** The explore page's values and composables in the compiled form callers name as `ExploreScreenKt.member`. */
@Suppress("UNCHECKED_CAST")
object ExploreScreenKt {
    @JvmField val MOOD_SPACING: Float = com.music.bitchord.ui.screens.MOOD_SPACING.value

    @JvmField val MOOD_MIN_CARD_WIDTH: Float = com.music.bitchord.ui.screens.MOOD_MIN_CARD_WIDTH.value

    @JvmStatic
    fun MoodGenreSleeve(genre: MoodGenre, modifier: Modifier, style: TextStyle, composer: Composer, changed: Int) =
        composer.runScreen(changed) { com.music.bitchord.ui.screens.MoodGenreSleeve(genre, modifier, style) }

    @JvmStatic
    fun MoodGenrePlaylistsScreen(
        title: String, state: UiState<*>, listState: LazyListState, onOpen: Function1<*, *>, onBack: Function0<*>,
        contentPadding: PaddingValues, modifier: Modifier, composer: Composer, changed: Int,
    ) = composer.runScreen(changed) {
        com.music.bitchord.ui.screens.MoodGenrePlaylistsScreen(
            title, state as UiState<List<HomeShelf>>, listState, { (onOpen as (Any?) -> Any?)(it) }, { onBack() }, contentPadding, modifier,
        )
    }
}
