@file:JvmName("ReplayStoriesComposables")

package com.music.bitchord.ui.replay

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.data.stats.StatEntry
import com.turboflix.music.R

// The Replay stories: full-screen pages, one per ReplayStoryPage, stepped by tap, held by a long
// press and advanced on a timer, with segmented progress along the top.

/**
 * A cover image of [size] dp in [shape], requested at [px] pixels; [title] is its description.
 * [crossfade] fades it in once loaded.
 */
@Composable
fun Cover(url: String, title: String, size: Float, shape: Shape, px: Int, modifier: Modifier, crossfade: Boolean) {
    val context = LocalContext.current
    val request = remember(url, px, crossfade) {
        ImageRequest.Builder(context).data(url.ifEmpty { null }).size(Size(px, px))
            .crossfade(crossfade).build()
    }
    AsyncImage(
        request,
        title.ifEmpty { null },
        modifier.size(size.dp).clip(shape).background(Color.White.copy(alpha = 0.08f)),
        contentScale = ContentScale.Crop,
    )
}

/** [Cover] in its compiled form; default mask bit 5 leaves the modifier at its default, bit 6 crossfade on. */
fun Cover_AFY4PWA(
    url: String, title: String, size: Float, shape: Shape, px: Int, modifier: Modifier?, crossfade: Boolean,
    composer: Composer, changed: Int, default: Int,
) {
    val m = if (default and 32 != 0) Modifier else modifier ?: Modifier
    val fade = if (default and 64 != 0) true else crossfade
    composer.runReplay(changed) { Cover(url, title, size, shape, px, m, fade) }
}

/** A ranked chart of [entries], the lead one large; [round] draws artist covers as circles. */
@Composable
fun Leaderboard(entries: List<StatEntry>, extras: List<StatEntry>, round: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        (entries + extras).take(5).forEachIndexed { i, entry ->
            ReplayChartRow(ReplayRow(i + 1, entry.title, entry.subtitle, entry.artworkUrl, entry.ms), round, true) {}
        }
    }
}

/** [Leaderboard] in its compiled form. */
fun Leaderboard(entries: ArrayList<StatEntry>, extras: ArrayList<StatEntry>, round: Boolean, composer: Composer, changed: Int) =
    composer.runReplay(changed) { Leaderboard(entries, extras, round) }

@Composable
private fun StoryHeadline(summary: ReplaySummary, page: ReplayStoryPage) {
    Headline(storyHeadline(summary, LocalContext.current, page))
}

/** The intro page: the period's headline over the artwork collage. */
fun Intro(summary: ReplaySummary, items: ArrayList<*>, composer: Composer, changed: Int) =
    composer.runReplay(changed) { IntroContent(summary) }

@Composable
private fun IntroContent(summary: ReplaySummary) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        StoryHeadline(summary, ReplayStoryPage.INTRO)
        ArtworkCollage(summary)
    }
}

/** The minutes page: the total as a big figure with the play and song counts under it. */
fun Minutes(summary: ReplaySummary, items: ArrayList<*>, composer: Composer, changed: Int) =
    composer.runReplay(changed) { MinutesContent(summary) }

@Composable
private fun MinutesContent(summary: ReplaySummary) {
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        StoryHeadline(summary, ReplayStoryPage.MINUTES)
        BigStatContentWhite(formatMinutes(summary.totalMs), stringResource(R.string.minutes_listened))
        BigStatContentWhite(grouped(summary.totalPlays), replayCount(context, summary.distinctSongs, R.plurals.replay_song_count))
    }
}

/** The habits page; [items] is unused: the habits come from the summary itself. */
fun Habits(summary: ReplaySummary, items: ArrayList<*>, composer: Composer, changed: Int) =
    composer.runReplay(changed) { HabitsContent(summary) }

@Composable
private fun HabitsContent(summary: ReplaySummary) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        StoryHeadline(summary, ReplayStoryPage.HABITS)
        Habits(summary, true)
    }
}

/** The genres page: the top genres ranked, or a note while there are too few plays to tell. */
fun Genres(summary: ReplaySummary, items: ArrayList<*>, composer: Composer, changed: Int) =
    composer.runReplay(changed) { GenresContent(summary) }

@Composable
private fun GenresContent(summary: ReplaySummary) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        StoryHeadline(summary, ReplayStoryPage.GENRES)
        if (summary.genres.isEmpty()) Note(stringResource(R.string.genres_pending), true)
        else Leaderboard(summary.genres, emptyList(), false)
    }
}

/** The recap page: the figures and the lead of each chart, one line each. */
fun Recap(summary: ReplaySummary, items: ArrayList<*>, composer: Composer, changed: Int) =
    composer.runReplay(changed) { RecapContent(summary) }

@Composable
private fun RecapContent(summary: ReplaySummary) {
    val context = LocalContext.current
    Column {
        StoryHeadline(summary, ReplayStoryPage.RECAP)
        Spacer(Modifier.height(24.dp))
        RecapRow(stringResource(R.string.minutes_listened), formatMinutes(summary.totalMs))
        summary.songs.firstOrNull()?.let { RecapRow(context.getString(R.string.top_song), it.song.title) }
        summary.artists.firstOrNull()?.let { RecapRow(context.getString(R.string.top_artist), it.title) }
        summary.albums.firstOrNull()?.let { RecapRow(context.getString(R.string.top_album), it.title) }
        summary.genres.firstOrNull()?.let { RecapRow(context.getString(R.string.top_genre), it.title) }
    }
}

@Composable
private fun RecapRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label.uppercase(), Modifier.weight(1f), style = MaterialTheme.typography.labelMedium,
            color = Color.White.copy(alpha = 0.6f))
        Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = Color.White,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
private fun BigStatContentWhite(value: String, label: String) {
    Column {
        Text(value, style = MaterialTheme.typography.displaySmall, fontWeight = FontWeight.Black, color = Color.White)
        Text(label, style = MaterialTheme.typography.bodyLarge, color = Color.White.copy(alpha = 0.75f))
    }
}

/** One page's content: its headline and chart or figures; a row tap passes its entry to [onOpen]. */
@Composable
fun StoryPage(page: ReplayStoryPage, summary: ReplaySummary?, onOpen: (Any?) -> Unit) {
    StoryFrame {
        if (summary == null) {
            EmptyReplay(com.music.bitchord.data.stats.ReplayPeriod.ALL_TIME, true)
            return@StoryFrame
        }
        when (page) {
            ReplayStoryPage.INTRO -> IntroContent(summary)
            ReplayStoryPage.MINUTES -> MinutesContent(summary)
            ReplayStoryPage.HABITS -> HabitsContent(summary)
            ReplayStoryPage.GENRES -> GenresContent(summary)
            ReplayStoryPage.RECAP -> RecapContent(summary)
            ReplayStoryPage.TOP_ARTISTS -> ChartPage(summary, page, artistRows(summary), summary.artists, true, onOpen)
            ReplayStoryPage.TOP_SONGS -> ChartPage(summary, page, songRows(summary), summary.songs, false, onOpen)
            ReplayStoryPage.TOP_ALBUMS -> ChartPage(summary, page, albumRows(summary, 5), summary.albums, false, onOpen)
        }
    }
}

@Composable
private fun ChartPage(
    summary: ReplaySummary, page: ReplayStoryPage, rows: List<ReplayRow>, entries: List<Any?>, round: Boolean,
    onOpen: (Any?) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        StoryHeadline(summary, page)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            rows.forEachIndexed { i, row -> ReplayChartRow(row, round, true) { onOpen(entries.getOrNull(i)) } }
        }
    }
}

/** The dark story surface pages are drawn on, padded below the chrome. */
@Composable
fun StoryFrame(content: @Composable () -> Unit) {
    Box(
        Modifier.fillMaxSize().background(Color(0xFF101014)).statusBarsPadding()
            .padding(start = 24.dp, end = 24.dp, top = 72.dp, bottom = 32.dp),
    ) { content() }
}

/** A progress segment of the story chrome, filled to [value] (0–1). */
@Composable
fun Segment(value: Float, modifier: Modifier) {
    Box(modifier.height(3.dp).clip(RoundedCornerShape(2.dp)).background(Color.White.copy(alpha = 0.3f))) {
        Box(Modifier.fillMaxHeight().fillMaxWidth(value.coerceIn(0f, 1f)).background(Color.White))
    }
}

/** [Segment] in its compiled form. */
@JvmName("SegmentCompiled")
fun Segment(value: Float, modifier: Modifier, composer: Composer, changed: Int) =
    composer.runReplay(changed) { Segment(value, modifier) }

/**
 * The chrome over the stories: one segment per page (the pages before [index] full, the current at
 * [progress]), the period's [text] and a close button.
 */
@Composable
fun StoryChrome(text: String, index: Int, count: Int, progress: Float, onClose: () -> Unit) {
    Column(Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            repeat(count) { i ->
                Segment(if (i < index) 1f else if (i == index) progress else 0f, Modifier.weight(1f))
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f), style = MaterialTheme.typography.labelLarge, color = Color.White)
            IconButton(onClick = onClose) {
                Icon(Icons.Rounded.Close, stringResource(R.string.close), tint = Color.White)
            }
        }
    }
}

/** [StoryChrome] in its compiled form. */
@JvmName("StoryChromeCompiled")
fun StoryChrome(text: String, index: Int, count: Int, progress: Float, onClose: () -> Unit, composer: Composer, changed: Int) =
    composer.runReplay(changed) { StoryChrome(text, index, count, progress, onClose) }

/**
 * The Replay stories from [start]: a pager over every story page that advances on its own every
 * 14 s unless [paused] or held, steps back or forward on a tap on the left or right third, and
 * closes after the last page. [onPageChange] hears each page the pager settles on. A null
 * [summary] (nothing played in the period) shows each page's empty state.
 */
@Composable
fun ReplayStories(
    summary: ReplaySummary?,
    start: ReplayStoryPage,
    onClose: () -> Unit,
    onPageChange: (Any?) -> Unit,
    paused: Boolean,
) {
    val pages = ReplayStoryPage.entries
    val pagerState = rememberPagerState(start.ordinal) { pages.size }
    val progress = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    val held = remember { mutableStateOf(false) }
    val current = remember(pagerState) { derivedStateOf { pagerState.settledPage } }
    val step = remember(pagerState, scope, onClose) { ReplayStep(pagerState, pages, scope, onClose, progress) }
    LaunchedEffect(current.value) {
        onPageChange(pages[current.value])
    }
    LaunchedEffect(current.value, held.value, paused) {
        ReplayAutoAdvance(paused, pages, progress, scope, held, current, onClose, pagerState).run()
    }
    val label = summary?.let { localizedLabel(it, LocalContext.current) }.orEmpty()
    Box(
        Modifier.fillMaxSize().background(Color.Black).pointerInput(step) {
            detectTapGestures(
                onPress = {
                    held.value = true
                    tryAwaitRelease()
                    held.value = false
                },
                onTap = { offset -> step(offset.x > size.width / 3f) },
            )
        },
    ) {
        HorizontalPager(pagerState, Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
            StoryPage(pages[page], summary) {}
        }
        StoryChrome(label, current.value, pages.size, progress.value, ReplayStoriesClose(onClose)::close)
    }
}

/** [ReplayStories] in its compiled form. */
@JvmName("ReplayStoriesCompiled")
fun ReplayStories(
    summary: ReplaySummary, start: ReplayStoryPage, onClose: () -> Unit, onPageChange: (Any?) -> Unit, paused: Boolean,
    composer: Composer, changed: Int,
) = composer.runReplay(changed) { ReplayStories(summary, start, onClose, onPageChange, paused) }

/** The story composables in the compiled form callers name as `ReplayStoriesKt.member(...)`. */
object ReplayStoriesKt {
    @JvmStatic
    fun Cover_AFY4PWA(
        url: String, title: String, size: Float, shape: Shape, px: Int, modifier: Modifier?, crossfade: Boolean,
        composer: Composer, changed: Int, default: Int,
    ) = com.music.bitchord.ui.replay.Cover_AFY4PWA(url, title, size, shape, px, modifier, crossfade, composer, changed, default)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun StoryFrame(content: Function2<*, *, *>, composer: Composer, changed: Int) = composer.runReplay(changed) {
        com.music.bitchord.ui.replay.StoryFrame {
            (content as (Composer, Int) -> Unit).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun StoryPage(page: ReplayStoryPage, summary: ReplaySummary?, onOpen: Function1<*, *>, composer: Composer, changed: Int) =
        composer.runReplay(changed) {
            com.music.bitchord.ui.replay.StoryPage(page, summary, onOpen as (Any?) -> Unit)
        }
}
