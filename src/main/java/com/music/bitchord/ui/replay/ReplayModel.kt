/*
 * Builds the Replay screens out of Compose pieces: habit figures, an empty state, action pills,
 * notes, headlines, a cover collage, chart rows, the hero card row and the share sheet. Each
 * composable also has a plain entry point that takes a Composer and flag words, often collected in
 * ReplayModelKt; all of them go through runReplay, which casts a composable lambda to its
 * (Composer, Int) form and calls it. The share sheet's data moves in one direction:
 * renderReplayPoster loads artwork on the IO dispatcher and returns a Bitmap, the sheet keeps that
 * Bitmap in remembered state, and sharePoster writes it to the cache and passes a content URI to
 * the system chooser.
 */
@file:JvmName("ReplayModelComposables")

package com.music.bitchord.ui.replay

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.data.stats.ReplaySummary
import com.turboflix.music.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The Replay cards, stats and share sheet the home screen and the root content show.

/** Text colour on a Replay surface: white over artwork ([light]), else the theme's. */
@Composable
private fun replayInk(light: Boolean): Color =
    if (light) Color.White else MaterialTheme.colorScheme.onBackground

/** The listening habits: the busiest day and the peak hour, each as a big figure with its caption. */
@Composable
fun Habits(summary: ReplaySummary, light: Boolean) {
    // Needed for the date, hour and duration formatters, which read the locale and the 12/24-hour
    // setting from the Context.
    val context = LocalContext.current
    val ink = replayInk(light)
    Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
        // Each figure shows only when the summary has its value, so a summary with no busiest day
        // and no peak hour shows just the album count.
        summary.busiestDay?.let { day ->
            BigStatContent(formatDay(context, day), formatListening(context, summary.busiestDayMs), ink)
        }
        summary.peakHour?.let { hour ->
            BigStatContent(formatHour(context, hour), stringResource(R.string.when_you_listen_the_most), ink)
        }
        BigStatContent(grouped(summary.distinctAlbums), stringResource(R.string.different_albums), ink)
    }
}

/** The period's empty state: nothing listened to yet in [period]. */
@Composable
fun EmptyReplay(period: ReplayPeriod, light: Boolean) {
    val ink = replayInk(light)
    // Only ALL_TIME gets a localized title; every other period shows the literal word.
    val label = when (period) {
        ReplayPeriod.ALL_TIME -> stringResource(R.string.replay_all_time)
        else -> "Replay"
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(label, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = ink)
        // lowercase() without an argument uses the root locale, not the device locale that
        // storyHeadline passes.
        Text("0 " + stringResource(R.string.minutes_listened).lowercase(), style = MaterialTheme.typography.bodyMedium,
            color = ink.copy(alpha = 0.7f))
    }
}

/** A full-width pill action under the Replay cards; [isAccent] fills it with the primary colour. */
@Composable
fun ReplayActionRow(icon: ImageVector, label: String, isAccent: Boolean, onClick: () -> Unit) {
    // Background and content colours are chosen as a pair, so the accent pill keeps the
    // primary/onPrimary contrast.
    val background = if (isAccent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
    val content = if (isAccent) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
    // The modifier order matters: the first padding lies outside the pill, the clip comes before
    // background and clickable so the fill and the ripple stay inside the rounded shape, and the
    // last padding is the pill's inner spacing. RoundedCornerShape(50) is 50 percent, so the ends
    // are fully round.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(50))
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Icon(icon, contentDescription = null, tint = content, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(10.dp))
        Text(label, color = content, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
    }
}

/** A small explanatory line; [light] draws it over artwork. */
@Composable
fun Note(text: String, light: Boolean, modifier: Modifier = Modifier) {
    // The vertical padding is added after the caller's modifier, so any modifier passed in keeps
    // its 8 dp above and below.
    Text(
        text,
        modifier = modifier.padding(vertical = 8.dp),
        style = MaterialTheme.typography.bodySmall,
        color = replayInk(light).copy(alpha = 0.6f),
    )
}

/** [Note] in its compiled form (default mask bit 2: the modifier takes its default). */
@JvmName("NoteCompiled")
fun Note(text: String, light: Boolean, modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    // (default and 4) is read first, so a set bit 2 takes the default even when a modifier is
    // passed. With bit 2 clear, a null modifier also falls back to Modifier.
    val m = if (default and 4 != 0 || modifier == null) Modifier else modifier
    composer.runReplay(changed) { Note(text, light, m) }
}

/** A story headline: its runs in one paragraph, the figures and names in bold. */
@Composable
fun Headline(runs: List<HeadlineRun>) {
    Text(
        buildAnnotatedString {
            // Runs are appended in order with no separator, so each run must carry its own spaces,
            // as storyHeadline's runs do.
            runs.forEach { run ->
                if (run.bold) withStyle(SpanStyle(fontWeight = FontWeight.Black)) { append(run.text) } else append(run.text)
            }
        },
        style = MaterialTheme.typography.headlineMedium,
        color = Color.White,
    )
}

/** [Headline] in its compiled form, as the share preview's content lambda calls it. */
fun Headline(changed: Int, composer: Composer, runs: List<*>) {
    // The list arrives untyped; entries that are not HeadlineRun are dropped instead of failing a
    // cast.
    composer.runReplay(changed) { Headline(runs.filterIsInstance<HeadlineRun>()) }
}

/** The covers of the top songs and albums scattered as a collage, the intro page's art. */
@Composable
fun ArtworkCollage(summary: ReplaySummary, modifier: Modifier = Modifier) {
    // Song covers come before album covers, duplicates are removed, and at most five are kept,
    // which matches the five placements, so placements[i] is always in range.
    val urls = (summary.songs.mapNotNull { it.song.thumbnailUrl } + summary.albums.mapNotNull { it.artworkUrl })
        .distinct().take(5)
    BoxWithConstraints(modifier.fillMaxWidth().aspectRatio(1f)) {
        // Each Triple holds the x and y fractions of the square box and a tilt in degrees. For
        // example, in a 300 dp box the second cover sits at (156 dp, 6 dp), turned 6°.
        val placements = listOf(
            Triple(0.04f, 0.08f, -8f), Triple(0.52f, 0.02f, 6f), Triple(0.28f, 0.34f, -3f),
            Triple(0.02f, 0.6f, 5f), Triple(0.56f, 0.58f, -6f),
        )
        urls.forEachIndexed { i, url ->
            val (x, y, angle) = placements[i]
            // The size argument is 0.42 of the box width in dp, so in a 300 dp box it is 126.
            Cover(url, "", 0.42f * maxWidth.value, RoundedCornerShape(6.dp), 480,
                Modifier.offset(maxWidth * x, maxHeight * y).rotate(angle), true)
        }
    }
}

/** [ArtworkCollage] in its compiled form. */
fun ArtworkCollage(summary: ReplaySummary, modifier: Modifier?, composer: Composer, changed: Int) {
    // A null modifier stands for the default.
    composer.runReplay(changed) { ArtworkCollage(summary, modifier ?: Modifier) }
}

@Composable
private fun BigStatContent(value: String, label: String, ink: Color) {
    Column {
        Text(value, style = MaterialTheme.typography.displaySmall, fontWeight = FontWeight.Black, color = ink)
        Text(label, style = MaterialTheme.typography.bodyLarge, color = ink.copy(alpha = 0.75f))
    }
}

/** A big figure with its caption on a story page. */
fun BigStat(label: String, value: String, composer: Composer, changed: Int) {
    // Story pages are drawn over tinted artwork, so the ink is fixed white instead of coming from
    // replayInk.
    composer.runReplay(changed) { BigStatContent(value, label, Color.White) }
}

/** One line of the recap page: the caption on the left, its value on the right. */
fun RecapLine(label: String, value: String, composer: Composer, changed: Int) {
    composer.runReplay(changed) {
        // weight(1f) gives the label all the width left over, which pushes the value to the right
        // edge. The value is limited to one ellipsised line, so a long name cannot wrap the row.
        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label.uppercase(), Modifier.weight(1f), style = MaterialTheme.typography.labelMedium,
                color = Color.White.copy(alpha = 0.6f))
            Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = Color.White,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** One ranked chart row: rank, cover ([round] for artists), title, subtitle and listening time. */
@Composable
fun ReplayChartRow(row: ReplayRow, round: Boolean, light: Boolean, onClick: () -> Unit) {
    // Used only by formatListening for the time column.
    val context = LocalContext.current
    val ink = replayInk(light)
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 28 dp rank column keeps the covers lined up across rows whether the rank has
        // one digit or two.
        Text("${row.rank}", Modifier.width(28.dp), style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold, color = ink)
        // round selects a circle clip (used for artist rows); every other row gets a 6 dp rounded
        // square.
        Cover(row.artworkUrl ?: "", row.title, 48f, if (round) CircleShape else RoundedCornerShape(6.dp), 160,
            Modifier, false)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(row.title, style = MaterialTheme.typography.titleSmall, color = ink, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
            // Rows with no subtitle show only the title line; the listening time always appears on
            // the right.
            row.subtitle?.let {
                Text(it, style = MaterialTheme.typography.bodySmall, color = ink.copy(alpha = 0.6f), maxLines = 1,
                    overflow = TextOverflow.Ellipsis)
            }
        }
        Text(formatListening(context, row.ms), style = MaterialTheme.typography.labelMedium, color = ink.copy(alpha = 0.6f))
    }
}

/** [ReplayChartRow] in its compiled form. */
@JvmName("ReplayChartRowCompiled")
fun ReplayChartRow(row: ReplayRow, round: Boolean, light: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    composer.runReplay(changed) { ReplayChartRow(row, round, light, onClick) }
}

/** The hero cards of a Replay: minutes, then the lead song, artist, album and genre where there is one. */
fun cards(summary: ReplaySummary, context: Context): List<ReplayHeroCard> = buildList {
    // The minutes card is always first. Each later card is added only when its list has a lead
    // entry, so there are one to five cards. For example, a summary with songs and artists but no
    // albums or genres gives three cards.
    add(ReplayHeroCard(context.getString(R.string.minutes_listened), formatMinutes(summary.totalMs),
        localizedLabel(summary, context), storyArtwork(summary, ReplayStoryPage.MINUTES), ReplayStoryPage.MINUTES))
    summary.songs.firstOrNull()?.let {
        add(ReplayHeroCard(context.getString(R.string.top_song), it.song.title, it.song.artist, it.song.thumbnailUrl,
            ReplayStoryPage.TOP_SONGS))
    }
    summary.artists.firstOrNull()?.let {
        // Artist and genre cards show listening time as detail; the song card shows the artist and
        // the album card its subtitle.
        add(ReplayHeroCard(context.getString(R.string.top_artist), it.title, formatListening(context, it.ms), it.artworkUrl,
            ReplayStoryPage.TOP_ARTISTS))
    }
    summary.albums.firstOrNull()?.let {
        add(ReplayHeroCard(context.getString(R.string.top_album), it.title, it.subtitle, it.artworkUrl,
            ReplayStoryPage.TOP_ALBUMS))
    }
    summary.genres.firstOrNull()?.let {
        add(ReplayHeroCard(context.getString(R.string.top_genre), it.title, formatListening(context, it.ms), it.artworkUrl,
            ReplayStoryPage.GENRES))
    }
}

/**
 * The Replay cards in a horizontal row, headed by the holder's name and member-since date; a tap
 * opens that card's story page.
 */
@Composable
fun ReplayCardRow(
    cards: List<ReplayHeroCard>,
    displayName: String,
    memberSince: String?,
    onCardClick: (ReplayStoryPage) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
) {
    Column(modifier) {
        // A blank name, not only an empty one, falls back to the default holder string.
        val name = displayName.ifBlank { stringResource(R.string.default_replay_holder) }
        // With memberSince null the byline is the name alone; otherwise the two parts are joined
        // by a middle dot.
        val byline = listOfNotNull(name, memberSince?.let { stringResource(R.string.member_since_value, it) })
            .joinToString(" \u00b7 ")
        Text(byline.uppercase(), Modifier.padding(contentPadding).padding(bottom = 8.dp),
            style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        LazyRow(contentPadding = contentPadding, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each card's click passes that card's page, which cards() set.
            items(cards) { card -> HeroCard(card) { onCardClick(card.page) } }
        }
    }
}

@Composable
private fun HeroCard(card: ReplayHeroCard, onClick: () -> Unit) {
    Box(
        Modifier.size(width = 180.dp, height = 240.dp).clip(RoundedCornerShape(18.dp))
            .background(Color(android.graphics.Color.HSVToColor(floatArrayOf(storyHue(card.page), 0.55f, 0.35f))))
            .clickable(onClick = onClick),
    ) {
        card.artworkUrl?.let {
            // The artwork is drawn at 45% alpha over the tint so the white text stays readable;
            // cards with no artwork show only the tint.
            AsyncImage(it, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop, alpha = 0.45f)
        }
        Column(Modifier.align(Alignment.BottomStart).padding(14.dp)) {
            Text(card.label.uppercase(), style = MaterialTheme.typography.labelSmall, color = Color.White.copy(alpha = 0.75f))
            Text(card.value, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Black, color = Color.White,
                maxLines = 2, overflow = TextOverflow.Ellipsis)
            card.detail?.let {
                Text(it, style = MaterialTheme.typography.bodySmall, color = Color.White.copy(alpha = 0.7f), maxLines = 1,
                    overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * The share sheet: renders the Replay image ([page], or the overview when null) for [title] and
 * [subtitle] (the holder's name and member-since date), shows it, and shares it as a PNG.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReplayShareSheet(
    summary: ReplaySummary,
    title: String,
    subtitle: String?,
    page: ReplayStoryPage?,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // Both values are remembered so the render result survives recomposition; poster stays null
    // until the render finishes or fails.
    var poster by remember { mutableStateOf<Bitmap?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Keyed on every input of the render, so a change to the summary, page, title or subtitle
    // starts a new render and cancels the previous one.
    LaunchedEffect(summary, page, title, subtitle) {
        // runCatching turns any render failure into the failed flag instead of an exception inside
        // the effect.
        val result = runCatching { renderReplayPoster(summary, context, page, title, subtitle) }
        failed = result.isFailure
        poster = result.getOrNull()
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val image = poster
            // The 1080:1920 ratio matches the rendered image, so the preview shows it without
            // distortion.
            Box(Modifier.height(420.dp).aspectRatio(1080f / 1920f).clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center) {
                // The three states are exclusive: the image once rendered, a note after a failure,
                // and a spinner while the render is running.
                when {
                    image != null -> Image(image.asImageBitmap(), null, Modifier.matchParentSize())
                    failed -> Note(stringResource(R.string.share_my_replay), false)
                    else -> CircularProgressIndicator()
                }
            }
            Spacer(Modifier.height(16.dp))
            // Disabled until a poster exists, so sharePoster only ever receives a finished bitmap.
            Button(onClick = { image?.let { sharePoster(context, it) } }, enabled = image != null) {
                Text(stringResource(R.string.share))
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}

/** Writes [poster] to the shared cache folder and offers it to the system share sheet. */
private fun sharePoster(context: Context, poster: Bitmap) {
    // Any failure while writing or sharing is caught here and nothing is shown to the user.
    runCatching {
        val dir = context.cacheDir.resolve("shared").apply { mkdirs() }
        // The name is fixed, so each share overwrites the previous file instead of filling the
        // cache.
        val file = File(dir, "replay.png")
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { poster.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // FileProvider throws if no provider is registered under this authority or if the file
        // lies outside its configured paths; runCatching catches that.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        // The read grant lets the receiving app open the content URI without storage permission.
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK allows the chooser to start even when the Context is not an Activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Only bit 0 of changed is passed on; every other bit is cleared before the lambda is called.
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.runReplay(changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, changed and 1)
}

/** The Replay composables in the compiled form callers name as `ReplayModelKt.member(...)`. */
object ReplayModelKt {
    @JvmStatic
    fun Habits(summary: ReplaySummary, light: Boolean, composer: Composer, changed: Int) =
        composer.runReplay(changed) { com.music.bitchord.ui.replay.Habits(summary, light) }

    @JvmStatic
    fun EmptyReplay(period: ReplayPeriod, light: Boolean, composer: Composer, changed: Int) =
        composer.runReplay(changed) { com.music.bitchord.ui.replay.EmptyReplay(period, light) }

    @JvmStatic
    fun ReplayShareSheet(
        summary: ReplaySummary, title: String, subtitle: String?, page: ReplayStoryPage?,
        onDismiss: Function0<*>, composer: Composer, changed: Int,
    ) = composer.runReplay(changed) {
        // The untyped onDismiss is wrapped so the typed composable gets a plain () -> Unit.
        com.music.bitchord.ui.replay.ReplayShareSheet(summary, title, subtitle, page) { onDismiss() }
    }

    /** Default mask: bit 4 the modifier, bit 5 the content padding. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ReplayCardRow(
        cards: List<ReplayHeroCard>, displayName: String, memberSince: String?, onCardClick: Function1<*, *>,
        modifier: Modifier?, contentPadding: PaddingValues?, composer: Composer, changed: Int, default: Int,
    ) = composer.runReplay(changed) {
        // Bit 4 (16) selects the default modifier and bit 5 (32) the default 16 dp horizontal
        // padding; when a bit is clear, a null argument still falls back to that same default.
        com.music.bitchord.ui.replay.ReplayCardRow(
            cards, displayName, memberSince, onCardClick as (ReplayStoryPage) -> Unit,
            if (default and 16 != 0) Modifier else modifier ?: Modifier,
            if (default and 32 != 0) PaddingValues(horizontal = 16.dp) else contentPadding ?: PaddingValues(horizontal = 16.dp),
        )
    }

    /**
     * A direct forward with no Composer, since cards() builds a list and is not composable.
     */
    @JvmStatic
    fun cards(summary: ReplaySummary, context: Context): List<ReplayHeroCard> =
        com.music.bitchord.ui.replay.cards(summary, context)
}

/** The remembered one-argument state writers callers name by their compiled ids. */
typealias `ReplayModelKt$$ExternalSyntheticLambda1` = ReplayModelLambda
/**
 * This name and the other three aliases all refer to ReplayModelLambda; none of them adds
 * behaviour.
 */
typealias ReplayModelKtLambda1 = ReplayModelLambda
typealias ReplayModelLambda1 = ReplayModelLambda
typealias ReplayModelStateLambda = ReplayModelLambda

/** Renders the share image off the main thread, loading the artwork it draws first. */
suspend fun renderReplayPoster(
    summary: ReplaySummary,
    context: Context,
    page: ReplayStoryPage?,
    title: String,
    subtitle: String?,
): Bitmap = withContext(Dispatchers.IO) {
    // The rows are built here so that the artwork loaded below and the rows drawn later come from
    // the same entries.
    val songs = songRows(summary)
    val artists = artistRows(summary)
    // Albums are capped at five, the same as songs and artists. Genre artwork is requested only
    // when it is the page's story artwork.
    val albums = albumRows(summary, 5)
    val urls = (songs + artists + albums).mapNotNull { it.artworkUrl } +
        listOfNotNull(page?.let { storyArtwork(summary, it) })
    val loader = SingletonImageLoader.get(context)
    // distinct() loads each URL once even when a song and its album share a cover.
    val artwork = urls.distinct().mapNotNull { url ->
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        // A failed load is left out of the map; the drawing steps then show a letter tile for that
        // entry.
        val image = loader.execute(request).image ?: return@mapNotNull null
        url to image.toBitmap()
    }.toMap()
    com.music.bitchord.renderReplayStory(page, songs, context, artwork, summary, title, subtitle, artists, albums)
}
