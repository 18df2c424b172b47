package com.music.bitchord.ui.replay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateFormat
import com.music.bitchord.data.stats.ReplayPeriod
import com.music.bitchord.data.stats.ReplaySummary
import com.turboflix.music.R
import java.text.NumberFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.Year
import java.time.YearMonth
import java.time.format.DateTimeFormatter

// The pieces the 1080×1920 Replay share image is drawn from: its paints, chart rows, number and
// date formats and the drawing steps. Content runs from x = 72 to x = 1008 (936 px wide).

/** One run of a story headline; bold runs carry the numbers and names, plain runs the words between. */
data class HeadlineRun(val text: String, val bold: Boolean)

/** The text paints of the share image, all anti-aliased and in fixed pixel sizes. */
class ReplayPaints(@Suppress("UNUSED_PARAMETER") context: Context) {
    /** A heavy display paint, for numbers and headlines. */
    fun heading(color: Int, size: Float): Paint = paint(size, color, Typeface.create(Typeface.DEFAULT, Typeface.BOLD))

    /** A body paint, semibold when [bold]. */
    fun body(size: Float, color: Int, bold: Boolean): Paint =
        paint(size, color, Typeface.create(Typeface.DEFAULT, if (bold) Typeface.BOLD else Typeface.NORMAL))

    /** A tracked-out label paint (letter spacing in ems), for the uppercase section titles. */
    fun label(size: Float, letterSpacing: Float, color: Int): Paint =
        body(size, color, true).also { it.letterSpacing = letterSpacing }

    private fun paint(size: Float, color: Int, typeface: Typeface): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.textSize = size
        paint.typeface = typeface
        return paint
    }
}

/** The top five songs, each with its artist underneath and the song's cover. */
fun songRows(summary: ReplaySummary): List<ReplayRow> =
    summary.songs.take(5).mapIndexed { i, entry ->
        ReplayRow(i + 1, entry.song.title, entry.song.artist, entry.song.thumbnailUrl, entry.ms)
    }

/** The top five artists. */
fun artistRows(summary: ReplaySummary): List<ReplayRow> =
    summary.artists.take(5).mapIndexed { i, entry ->
        ReplayRow(i + 1, entry.title, entry.subtitle, entry.artworkUrl, entry.ms)
    }

/** The top [count] albums. */
fun albumRows(summary: ReplaySummary, count: Int): List<ReplayRow> =
    summary.albums.take(count).mapIndexed { i, entry ->
        ReplayRow(i + 1, entry.title, entry.subtitle, entry.artworkUrl, entry.ms)
    }

/** The top [count] genres. */
fun genreRows(summary: ReplaySummary, count: Int): List<ReplayRow> =
    summary.genres.take(count).mapIndexed { i, entry ->
        ReplayRow(i + 1, entry.title, entry.subtitle, entry.artworkUrl, entry.ms)
    }

/** A count with the locale's digit grouping, as 12,345. */
fun grouped(value: Number): String = NumberFormat.getIntegerInstance().format(value)

/** Whole minutes of [ms], grouped. */
fun formatMinutes(ms: Long): String = grouped(ms / 60_000L)

/** A listening time in hours and minutes (minutes alone under an hour), in the locale's short units. */
fun formatListening(context: Context, ms: Long): String {
    val minutes = ms / 60_000L
    val format = MeasureFormat.getInstance(locale(context), MeasureFormat.FormatWidth.SHORT)
    return if (minutes < 60) {
        format.format(Measure(minutes, MeasureUnit.MINUTE))
    } else {
        format.formatMeasures(Measure(minutes / 60, MeasureUnit.HOUR), Measure(minutes % 60, MeasureUnit.MINUTE))
    }
}

/** A day as the locale writes a short month and day, as "Mar 14". */
fun formatDay(context: Context, day: LocalDate): String =
    day.format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(locale(context), "MMMd"), locale(context)))

/** The start of an hour of the day, on the device's 12- or 24-hour clock. */
fun formatHour(context: Context, hour: Int): String {
    val skeleton = if (DateFormat.is24HourFormat(context)) "Hm" else "hm"
    return LocalTime.of(hour, 0)
        .format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(locale(context), skeleton), locale(context)))
}

/** The name of the summary's period: this month and year, this year's number, or all time. */
fun localizedLabel(summary: ReplaySummary, context: Context): String = when (summary.period) {
    ReplayPeriod.THIS_MONTH -> YearMonth.now()
        .format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(locale(context), "MMMMyyyy"), locale(context)))
    ReplayPeriod.THIS_YEAR -> Year.now().toString()
    ReplayPeriod.ALL_TIME -> context.getString(R.string.replay_all_time)
}

/** [count] in the plural string [plural], its number grouped. */
fun replayCount(context: Context, count: Int, plural: Int): String =
    context.resources.getQuantityString(plural, count, grouped(count))

/** The cover behind a story page: the lead entry's artwork of that page's chart, else the top song's. */
fun storyArtwork(summary: ReplaySummary, page: ReplayStoryPage): String? {
    val topSong = summary.songs.firstOrNull()?.song?.thumbnailUrl
    return when (page) {
        ReplayStoryPage.TOP_ARTISTS -> summary.artists.firstOrNull()?.artworkUrl
        ReplayStoryPage.TOP_ALBUMS -> summary.albums.firstOrNull()?.artworkUrl
        ReplayStoryPage.GENRES -> summary.genres.firstOrNull()?.artworkUrl
        else -> null
    } ?: topSong
}

/** The hue (degrees) that tints a story page's backdrop, one step round the colour wheel per page. */
fun storyHue(page: ReplayStoryPage): Float = (page.ordinal + 1) * 360f / (ReplayStoryPage.entries.size + 1)

/** A story page's headline: the page's figure or lead name in bold, with its caption. */
fun storyHeadline(summary: ReplaySummary, context: Context, page: ReplayStoryPage): List<HeadlineRun> {
    fun lead(caption: Int, name: String?): List<HeadlineRun> =
        listOf(HeadlineRun(context.getString(caption) + " ", false), HeadlineRun(name.orEmpty(), true))
    return when (page) {
        ReplayStoryPage.INTRO -> listOf(
            HeadlineRun("Replay ", false),
            HeadlineRun(localizedLabel(summary, context), true),
        )
        ReplayStoryPage.MINUTES -> listOf(
            HeadlineRun(formatMinutes(summary.totalMs) + " ", true),
            HeadlineRun(context.getString(R.string.minutes_listened).lowercase(locale(context)), false),
        )
        ReplayStoryPage.TOP_ARTISTS -> lead(R.string.top_artist, summary.artists.firstOrNull()?.title)
        ReplayStoryPage.TOP_SONGS -> lead(R.string.top_song, summary.songs.firstOrNull()?.song?.title)
        ReplayStoryPage.TOP_ALBUMS -> lead(R.string.top_album, summary.albums.firstOrNull()?.title)
        ReplayStoryPage.GENRES -> lead(R.string.top_genre, summary.genres.firstOrNull()?.title)
        ReplayStoryPage.HABITS -> listOf(
            HeadlineRun(grouped(summary.distinctAlbums) + " ", true),
            HeadlineRun(context.getString(R.string.different_albums), false),
        )
        ReplayStoryPage.RECAP -> listOf(
            HeadlineRun(replayCount(context, summary.totalPlays, R.plurals.replay_play_count) + " ", true),
            HeadlineRun("\u00b7 " + replayCount(context, summary.distinctSongs, R.plurals.replay_song_count), false),
        )
    }
}

/** [text] cut to fit [width] with [paint], ending in an ellipsis when cut. */
fun ellipsised(text: String, paint: Paint, width: Float): String {
    if (paint.measureText(text) <= width) return text
    var end = text.length
    while (end > 0 && paint.measureText(text, 0, end) + paint.measureText("\u2026") > width) end--
    return text.substring(0, end).trimEnd() + "\u2026"
}

/**
 * The image's background: near-black tinted by [hue], with [artwork] (when loaded) scaled to cover
 * the top and faded into it.
 */
fun drawBackdrop(canvas: Canvas, artwork: Bitmap?, hue: Float, height: Float) {
    val width = canvas.width.toFloat()
    val base = Paint()
    base.shader = LinearGradient(
        0f, 0f, 0f, height,
        Color.HSVToColor(floatArrayOf(hue, 0.55f, 0.32f)), Color.HSVToColor(floatArrayOf(hue, 0.6f, 0.08f)),
        Shader.TileMode.CLAMP,
    )
    canvas.drawRect(0f, 0f, width, height, base)
    if (artwork == null) return
    val scale = maxOf(width / artwork.width, height / artwork.height)
    val art = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    art.alpha = 0x59
    canvas.save()
    canvas.scale(scale, scale)
    canvas.drawBitmap(artwork, (width / scale - artwork.width) / 2f, 0f, art)
    canvas.restore()
    val fade = Paint()
    fade.shader = LinearGradient(
        0f, 0f, 0f, height,
        intArrayOf(0x33000000, 0xB3000000.toInt(), 0xF2000000.toInt()), floatArrayOf(0f, 0.5f, 1f),
        Shader.TileMode.CLAMP,
    )
    canvas.drawRect(0f, 0f, width, height, fade)
}

/**
 * A square cover of [size] at ([x], [y]), round when [circle]. Without [artwork] a tile holds the
 * first letter of [title].
 */
fun drawArtwork(canvas: Canvas, artwork: Bitmap?, title: String, x: Float, y: Float, size: Float, circle: Boolean) {
    val rect = RectF(x, y, x + size, y + size)
    val radius = if (circle) size / 2f else size * 0.08f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    if (artwork != null) {
        val shader = BitmapShader(artwork, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Centre-crops the bitmap to the square.
        val scale = maxOf(size / artwork.width, size / artwork.height)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(x + (size - artwork.width * scale) / 2f, y + (size - artwork.height * scale) / 2f)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        canvas.drawRoundRect(rect, radius, radius, paint)
        return
    }
    paint.color = 0x26FFFFFF
    canvas.drawRoundRect(rect, radius, radius, paint)
    val initial = title.trim().take(1).uppercase()
    if (initial.isEmpty()) return
    val letter = Paint(Paint.ANTI_ALIAS_FLAG)
    letter.color = 0x99FFFFFF.toInt()
    letter.textSize = size * 0.42f
    letter.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    letter.textAlign = Paint.Align.CENTER
    canvas.drawText(initial, rect.centerX(), rect.centerY() - (letter.ascent() + letter.descent()) / 2f, letter)
}

/** The app's logo, 46 px tall on the title's line, its right edge at [right]. */
fun drawLogo(canvas: Canvas, context: Context, right: Float) {
    val logo = context.getDrawable(R.drawable.turboflix_logo) ?: return
    val height = 46f
    val width = if (logo.intrinsicHeight > 0) height * logo.intrinsicWidth / logo.intrinsicHeight else height
    logo.setBounds((right - width).toInt(), (132f - 38f).toInt(), right.toInt(), (132f - 38f + height).toInt())
    logo.draw(canvas)
}

/**
 * One 116 px row of the overview's two columns (each 486 px wide from [x]): rank, an 84 px cover
 * (round for artists), the title and, under it, the subtitle or the listening time.
 */
fun drawRow(
    canvas: Canvas,
    context: Context,
    paints: ReplayPaints,
    row: ReplayRow,
    artwork: Map<String, Bitmap>,
    x: Float,
    y: Float,
    circle: Boolean,
) {
    canvas.drawText(row.rank.toString(), x, y + 52f, paints.heading(0x73FFFFFF, 34f))
    drawArtwork(canvas, row.artworkUrl?.let { artwork[it] }, row.title, x + 44f, y, 84f, circle)
    val textX = x + 148f
    val textWidth = 486f - 148f - 24f
    val titlePaint = paints.body(32f, Color.WHITE, true)
    canvas.drawText(ellipsised(row.title, titlePaint, textWidth), textX, y + 36f, titlePaint)
    val subtitlePaint = paints.body(26f, 0x8CFFFFFF.toInt(), false)
    val subtitle = row.subtitle ?: formatListening(context, row.ms)
    canvas.drawText(ellipsised(subtitle, subtitlePaint, textWidth), textX, y + 76f, subtitlePaint)
}

/**
 * A story page's chart from [top]: up to five 170 px rows across the full width, each with rank,
 * a 136 px cover (round for artists), the title, its subtitle and the listening time.
 */
fun drawLeaderboard(
    canvas: Canvas,
    context: Context,
    paints: ReplayPaints,
    rows: List<ReplayRow>,
    artwork: Map<String, Bitmap>,
    top: Float,
    circle: Boolean,
) {
    var y = top + 20f
    for (row in rows.take(5)) {
        canvas.drawText(row.rank.toString(), 72f, y + 86f, paints.heading(0x73FFFFFF, 52f))
        drawArtwork(canvas, row.artworkUrl?.let { artwork[it] }, row.title, 140f, y, 136f, circle)
        val textX = 308f
        val textWidth = 1008f - textX
        val titlePaint = paints.body(46f, Color.WHITE, true)
        canvas.drawText(ellipsised(row.title, titlePaint, textWidth), textX, y + 56f, titlePaint)
        val detailPaint = paints.body(34f, 0x8CFFFFFF.toInt(), false)
        val detail = listOfNotNull(row.subtitle, formatListening(context, row.ms)).joinToString(" \u00b7 ")
        canvas.drawText(ellipsised(detail, detailPaint, textWidth), textX, y + 108f, detailPaint)
        y += 170f
    }
}

/** One habits figure: [value] large with [label] under it. Returns the top of the next figure. */
fun drawHabitsStat(canvas: Canvas, y: Float, paints: ReplayPaints, value: String, label: String): Float {
    canvas.drawText(ellipsised(value, paints.heading(Color.WHITE, 120f), 936f), 72f, y + 110f, paints.heading(Color.WHITE, 120f))
    val labelPaint = paints.body(40f, 0x99FFFFFF.toInt(), false)
    canvas.drawText(ellipsised(label, labelPaint, 936f), 72f, y + 170f, labelPaint)
    return y + 250f
}

/** One recap line: [label] in small capitals over [value]. Returns the top of the next line. */
fun drawRecapLine(canvas: Canvas, y: Float, paints: ReplayPaints, label: String, value: String): Float {
    canvas.drawText(label.uppercase(), 72f, y + 30f, paints.label(28f, 0.14f, 0xB3FFFFFF.toInt()))
    val valuePaint = paints.heading(Color.WHITE, 64f)
    canvas.drawText(ellipsised(value, valuePaint, 936f), 72f, y + 106f, valuePaint)
    return y + 160f
}

private fun locale(context: Context) = context.resources.configuration.locales[0]
