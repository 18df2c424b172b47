/*
 * Builds the home screen's mood and top-pick pieces: mood tiles coloured from their ordinal, a
 * sideways shelf of the core moods, a grid of every mood, a shelf of songs and a pick card. Tiles
 * and cards keep their root bounds from onGloballyPositioned, so a tap can say where on screen it
 * came from; that Rect stays null until the first layout. PausedWhileScrolling turns
 * LocalArtworkMotion off for its subtree while a given scroll state moves. The entry points that
 * take a Composer and changed flags accept untyped function objects, cast them to typed lambdas,
 * and run the body through runScreen. The JvmName keeps the top-level members off the name
 * TopPicksShelfKt, which the object below needs in the same package.
 */
@file:JvmName("TopPicksShelfComposables")

package com.music.bitchord.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.ui.components.PAGE_GUTTER
import com.music.bitchord.ui.icons.SfIcons
import java.util.Locale
import androidx.compose.ui.res.stringResource
import com.turboflix.music.R

/** Whether artwork may animate here: false while an enclosing list scrolls. */
val LocalArtworkMotion = compositionLocalOf { true }

/** Whether the host is scrolling right now, read while artwork animates; nothing scrolls unless a host provides it. */
val LocalArtworkScrolling = compositionLocalOf<() -> Boolean> { { false } }

/**
 * One shape for mood tiles, song artwork and pick cards, so all their corners match.
 */
private val TILE_SHAPE = RoundedCornerShape(14.dp)

/** A mood's name in sentence case (FEELING_BLUE is "Feeling blue"). */
internal fun TopPickMood.label(): String =
    name.lowercase(Locale.ROOT).replace('_', ' ').replaceFirstChar { it.uppercase(Locale.ROOT) }

/** A tile colour per mood, from its place among the moods. */
private fun TopPickMood.tint(): Color = Color.hsv(ordinal * 360f / TopPickMood.entries.size, 0.55f, 0.75f)

/** Runs [content] with artwork motion paused while [state] scrolls. */
@Composable
internal fun PausedWhileScrollingContent(state: ScrollableState, content: @Composable () -> Unit) {
    // The ancestor's value is ANDed in, so a paused outer list keeps inner content paused: outer
    // false gives false even at rest, and outer true while this list scrolls also gives false.
    val motion = LocalArtworkMotion.current && !state.isScrollInProgress
    CompositionLocalProvider(LocalArtworkMotion provides motion, content = content)
}

/** The compiled form of [PausedWhileScrollingContent]; [content] is a composable lambda. */
@Suppress("UNCHECKED_CAST")
fun PausedWhileScrolling(state: ScrollableState, content: Any, composer: Composer, changed: Int) =
    composer.runScreen(changed) {
        // The untyped content is called with the current composer and changed 1; an object of any
        // other function shape fails here with a ClassCastException.
        PausedWhileScrollingContent(state) { (content as (Composer, Int) -> Any?)(androidx.compose.runtime.currentComposer, 1) }
    }

/** A mood's tile; a tap reports the mood and where the tile is on screen. */
@Composable
fun MoodTile(mood: TopPickMood, onClick: (TopPickMood, Rect?) -> Unit) {
    // Remembered across recompositions and filled in after layout, so a tap before the first
    // positioning reports null.
    var bounds by remember { mutableStateOf<Rect?>(null) }
    // Order matters: clip before background rounds the colour, bounds are read before padding so
    // they cover the whole tile, and padding last keeps the full tile tappable. At 160 dp wide,
    // the 1.6 ratio gives 100 dp of height.
    Box(
        Modifier
            .fillMaxWidth()
            .aspectRatio(1.6f)
            .clip(TILE_SHAPE)
            .background(mood.tint())
            .onGloballyPositioned { bounds = it.boundsInRoot() }
            .clickable { onClick(mood, bounds) }
            .padding(12.dp),
        contentAlignment = Alignment.BottomStart,
    ) {
        Text(mood.label(), color = Color.White, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }
}

/** The home shelf of the core moods, with its title row leading to every mood. */
@Composable
private fun FindYourMoodShelfContent(onMoodClick: (TopPickMood, Rect?) -> Unit, onMore: () -> Unit) {
    Column {
        // Padding comes after clickable, so the touch area and ripple cover the padded row.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onMore).padding(horizontal = PAGE_GUTTER, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes the spare width, which pushes the chevron to the row's end.
            Text(
                stringResource(R.string.explore), Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold,
            )
            Icon(SfIcons.ChevronRight, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        LazyRow(contentPadding = PaddingValues(horizontal = PAGE_GUTTER), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // When no mood is core, the row has no items and only the title row shows.
            val moods = TopPickMood.entries.filter { it.isCoreMood }
            // Enum names are unique, so keys never collide; the fixed 160 dp box sets the tile's
            // width, since MoodTile only fills what it is given.
            items(moods.size, key = { moods[it].name }) { Box(Modifier.width(160.dp)) { MoodTile(moods[it], onMoodClick) } }
        }
    }
}

/** The compiled form of the mood shelf. */
@Suppress("UNCHECKED_CAST")
fun FindYourMoodShelf(onMoodClick: Function2<*, *, *>, onMore: Function0<*>, composer: Composer, changed: Int) =
    composer.runScreen(changed) {
        FindYourMoodShelfContent({ mood, bounds -> (onMoodClick as (Any?, Any?) -> Any?)(mood, bounds) }, { onMore() })
    }

/** Every mood in a grid. */
@Composable
internal fun MoodGridPage(gridState: LazyGridState, onMoodClick: (TopPickMood, Rect?) -> Unit, contentPadding: PaddingValues, modifier: Modifier) {
    // Adaptive(150.dp) fits as many columns as allow 150 dp each: with 336 dp across and 12 dp
    // spacing, (336 + 12) / (150 + 12) gives 2 columns. Only the top and bottom of contentPadding
    // are used; the sides always get the page gutter.
    LazyVerticalGrid(
        GridCells.Adaptive(150.dp), modifier.fillMaxSize(), gridState,
        PaddingValues(
            start = PAGE_GUTTER, end = PAGE_GUTTER,
            top = contentPadding.calculateTopPadding(), bottom = contentPadding.calculateBottomPadding(),
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Unlike the home shelf, this lists every mood, core or not.
        items(TopPickMood.entries.size, key = { TopPickMood.entries[it].name }) { MoodTile(TopPickMood.entries[it], onMoodClick) }
    }
}

/**
 * A shelf of picked songs under [title]: a tap plays the shelf from that song, a long press hands
 * the song on (to be dropped from the history the picks came from).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TopPicksShelf(songs: List<Song>, title: String, onPlay: (List<Song>, Int) -> Unit, onLongPress: (Song) -> Unit) {
    Column {
        Text(
            title, Modifier.padding(horizontal = PAGE_GUTTER, vertical = 10.dp),
            style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold,
        )
        LazyRow(contentPadding = PaddingValues(horizontal = PAGE_GUTTER), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each song's videoId must be unique within songs, because the lazy row rejects
            // duplicate keys. The index passed to onPlay is the song's place in songs.
            itemsIndexed(songs, key = { _, song -> song.videoId }) { index, song ->
                Column(Modifier.width(140.dp).combinedClickable(onClick = { onPlay(songs, index) }, onLongClick = { onLongPress(song) })) {
                    // The surfaceVariant backing shows while the thumbnail loads or when it cannot
                    // be shown; Crop fills the square without bars.
                    AsyncImage(
                        song.thumbnailUrl, song.title,
                        Modifier.fillMaxWidth().aspectRatio(1f).clip(TILE_SHAPE).background(MaterialTheme.colorScheme.surfaceVariant),
                        contentScale = ContentScale.Crop,
                    )
                    // Title and artist are each one line with an ellipsis, so every column keeps
                    // the same height.
                    Text(song.title, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(song.artist, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

/**
 * A top pick's card: its first image, title and [subtitle]. The play glyph plays the pick (with
 * where the card is on screen), a tap elsewhere opens it.
 */
@Composable
internal fun TopPickCard(pick: TopPick, subtitle: String, onPlay: (TopPick, Rect?) -> Unit, onOpen: (TopPick) -> Unit, modifier: Modifier) {
    // This is the same bounds pattern as MoodTile. The Rect handed to onPlay is whatever was last
    // laid out when the tap lands.
    var bounds by remember { mutableStateOf<Rect?>(null) }
    // Bounds are measured on the whole card, artwork and text included, and a tap anywhere on it
    // opens the pick.
    Column(modifier.onGloballyPositioned { bounds = it.boundsInRoot() }.clickable { onOpen(pick) }) {
        Box(Modifier.fillMaxWidth().aspectRatio(1f).clip(TILE_SHAPE).background(MaterialTheme.colorScheme.surfaceVariant)) {
            // A pick with no images gives a null model, which leaves only the surfaceVariant
            // backing.
            AsyncImage(pick.images.firstOrNull(), pick.title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            Box(Modifier.align(Alignment.BottomEnd).padding(8.dp)) {
                // The play glyph sits 8 dp in from the artwork's bottom-right corner.
                PlayCircle({ onPlay(pick, bounds) }, 36.dp, MaterialTheme.colorScheme.primary)
            }
        }
        Text(pick.title, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The top-picks composables in the compiled form callers name as `TopPicksShelfKt.member(...)`. */
@Suppress("UNCHECKED_CAST")
object TopPicksShelfKt {
    /**
     * JvmField shows the same CompositionLocal instance as a static field, so providing or reading
     * it through either name acts on one local.
     */
    @JvmField val LocalArtworkMotion = com.music.bitchord.ui.screens.LocalArtworkMotion

    /**
     * Each member here forwards to or wraps the top-level composable of the same name.
     */
    @JvmStatic
    fun PausedWhileScrolling(state: ScrollableState, content: Any, composer: Composer, changed: Int) =
        com.music.bitchord.ui.screens.PausedWhileScrolling(state, content, composer, changed)

    @JvmStatic
    fun FindYourMoodShelf(onMoodClick: Function2<*, *, *>, onMore: Function0<*>, composer: Composer, changed: Int) =
        com.music.bitchord.ui.screens.FindYourMoodShelf(onMoodClick, onMore, composer, changed)

    @JvmStatic
    fun MoodGridPage(gridState: LazyGridState, onMoodClick: Function2<*, *, *>, contentPadding: PaddingValues, modifier: Modifier, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            // The grid takes its click handler untyped; this lambda casts it back and passes the
            // mood and bounds through unchanged.
            com.music.bitchord.ui.screens.MoodGridPage(gridState, { m, b -> (onMoodClick as (Any?, Any?) -> Any?)(m, b) }, contentPadding, modifier)
        }

    @JvmStatic
    fun TopPicksShelf(songs: List<Song>, title: String, onPlay: Function2<*, *, *>, onLongPress: Function1<*, *>, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            // Both callbacks arrive untyped and are cast back at call time, so a wrong arity fails
            // only when a song is tapped or long-pressed.
            com.music.bitchord.ui.screens.TopPicksShelf(
                songs, title, { s, i -> (onPlay as (Any?, Any?) -> Any?)(s, i) }, { (onLongPress as (Any?) -> Any?)(it) },
            )
        }

    @JvmStatic
    fun TopPickCard(pick: TopPick, subtitle: String, onPlay: Function2<*, *, *>, onOpen: Function1<*, *>, modifier: Modifier, composer: Composer, changed: Int) =
        composer.runScreen(changed) {
            // The play and open handlers are cast back the same way; the modifier is passed
            // through untouched to the card's outer column.
            com.music.bitchord.ui.screens.TopPickCard(
                pick, subtitle, { p, b -> (onPlay as (Any?, Any?) -> Any?)(p, b) }, { (onOpen as (Any?) -> Any?)(it) }, modifier,
            )
        }
}
