/*
 * Holds two unrelated pieces of playback and Replay UI code. A composable effect watches the
 * playing song's video id and clears the shared MutableState holders for optimistic version rows,
 * converted audio/video ids, the kept video id and the radio seed once they no longer match that
 * id. A plain rendering function paints a fixed-size portrait Bitmap for sharing. It first draws
 * the backdrop, title, brand and byline shared by every variant, then either the overview card or
 * one story page chosen by the page's ordinal. A footer line closes every variant.
 */
package com.music.bitchord

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.playback.PlayerState
import com.music.bitchord.ui.replay.ReplayPaints
import com.music.bitchord.ui.replay.ReplayRow
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.replay.albumRows
import com.music.bitchord.ui.replay.artistRows
import com.music.bitchord.ui.replay.drawArtwork
import com.music.bitchord.ui.replay.drawBackdrop
import com.music.bitchord.ui.replay.drawHabitsStat
import com.music.bitchord.ui.replay.drawLeaderboard
import com.music.bitchord.ui.replay.drawLogo
import com.music.bitchord.ui.replay.drawRecapLine
import com.music.bitchord.ui.replay.drawRow
import com.music.bitchord.ui.replay.ellipsised
import com.music.bitchord.ui.replay.formatDay
import com.music.bitchord.ui.replay.formatHour
import com.music.bitchord.ui.replay.formatListening
import com.music.bitchord.ui.replay.formatMinutes
import com.music.bitchord.ui.replay.genreRows
import com.music.bitchord.ui.replay.grouped
import com.music.bitchord.ui.replay.localizedLabel
import com.music.bitchord.ui.replay.replayCount
import com.music.bitchord.ui.replay.songRows
import com.music.bitchord.ui.replay.storyArtwork
import com.music.bitchord.ui.replay.storyHeadline
import com.music.bitchord.ui.replay.storyHue
import com.turboflix.music.R
import java.util.Locale

/**
 * Forgets the version and conversion rows that no longer apply to the song that is playing.
 */
@Composable
internal fun ForgetStaleVersionRows(
    player: PlayerState,
    optimisticVersionSong: MutableState<Song?>,
    convertedAudioId: MutableState<String?>,
    convertedVideoId: MutableState<String?>,
    keepVideoId: MutableState<String?>,
    activeRadioSeed: MutableState<Pair<String, String>?>,
    convertedFromVideo: MutableState<String?>,
    switchingAudioVersion: MutableState<Boolean>,
    convertedFromAudio: MutableState<String?>,
) {
    // Keyed on the video id, so the block reruns each time the playing song's id changes,
    // including to or from null, and not when other song fields change.
    LaunchedEffect(player.song?.videoId) {
        // The ids are read once here, and every check below compares state against this one
        // snapshot.
        val song = player.song
        val videoId = song?.videoId
        // The optimistic row goes once the real song arrives, or when playback moved to a
        // song none of the converted/kept rows stand for.
        if (optimisticVersionSong.value?.videoId == videoId ||
            (optimisticVersionSong.value != null &&
                videoId != convertedAudioId.value &&
                videoId != convertedVideoId.value &&
                videoId != keepVideoId.value)
        ) optimisticVersionSong.value = null
        // Only the first element of the seed pair is compared with the playing id, so the seed
        // survives only while its own song is still playing.
        if (activeRadioSeed.value?.first != videoId) activeRadioSeed.value = null
        if (keepVideoId.value != videoId) keepVideoId.value = null
        // Audio and video conversions are dropped independently. Either one, once stale, also
        // resets switchingAudioVersion, so the flag can stay true only while the playing id
        // matches both converted ids.
        if (videoId != convertedAudioId.value) {
            convertedFromVideo.value = null
            convertedAudioId.value = null
            switchingAudioVersion.value = false
        }
        if (videoId != convertedVideoId.value) {
            convertedFromAudio.value = null
            convertedVideoId.value = null
            switchingAudioVersion.value = false
        }
    }
}

/**
 * Draws the 1080×1920 Replay share image: the overview card when [page] is null,
 * otherwise that story page.
 */
internal fun renderReplayStory(
    page: ReplayStoryPage?,
    topSongs: List<ReplayRow>,
    context: Context,
    artwork: Map<String, Bitmap>,
    summary: ReplaySummary,
    displayName: String,
    memberSince: String?,
    topArtists: List<ReplayRow>,
    topAlbums: List<ReplayRow>,
): Bitmap {
    // If there is no page, or storyArtwork yields null, the backdrop falls back to the first top
    // song's artwork URL. It may still end up null.
    val backdropUrl = page?.let { storyArtwork(summary, it) } ?: topSongs.firstOrNull()?.artworkUrl
    // All coordinates below are fixed pixels for this 1080×1920 canvas. Content runs from x 72 to
    // x 1008, a 936px width with 72px margins on each side.
    val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paints = ReplayPaints(context)
    // A URL missing from the artwork map passes a null bitmap to drawBackdrop. The overview card
    // always uses hue 0.
    drawBackdrop(canvas, backdropUrl?.let { artwork[it] }, page?.let { storyHue(it) } ?: 0f, 1920f)

    val label = localizedLabel(summary, context)
    // A bare year is shortened to its last two digits; any other period keeps its full label.
    val title = if (label.length == 4 && label.all { it.isDigit() }) {
        "Replay " + label.takeLast(2)
    } else {
        "Replay \u00b7 $label"
    }
    // Both title and brand share the 132px baseline: the title is left-aligned at the margin and
    // the brand is right-aligned to the right margin.
    canvas.drawText(title, 72f, 132f, paints.heading(Color.WHITE, 46f))
    val brandPaint = paints.heading(0xE6FFFFFF.toInt(), 46f)
    brandPaint.textAlign = Paint.Align.RIGHT
    canvas.drawText("Turbo Music", 1008f, 132f, brandPaint)
    // Because the brand text is right-aligned, its measured width gives its left edge, and the
    // logo is drawn 20px to the left of that.
    drawLogo(canvas, context, 1008f - brandPaint.measureText("Turbo Music") - 20f)

    val name = displayName.ifBlank { context.getString(R.string.default_replay_holder) }
    // A null memberSince leaves just the name, so no separator is added.
    val byline = listOfNotNull(name, memberSince?.let { context.getString(R.string.member_since_value, it) })
        .joinToString(" \u00b7 ")
    // The byline is uppercased with Locale.ROOT, while the section labels below use the first
    // locale of the device configuration.
    canvas.drawText(byline.uppercase(Locale.ROOT), 72f, 182f, paints.label(24f, 0.1f, 0x8CFFFFFF.toInt()))

    if (page == null) {
        // The overview stacks its blocks top-down: total minutes, the caption, the three counts,
        // then the two list headers.
        canvas.drawText(formatMinutes(summary.totalMs), 72f, 420f, paints.heading(Color.WHITE, 148f))
        val locale = context.resources.configuration.locales[0]
        canvas.drawText(
            context.getString(R.string.minutes_listened).uppercase(locale),
            72f, 476f, paints.label(30f, 0.14f, 0xB3FFFFFF.toInt()),
        )
        canvas.drawText(
            replayCount(context, summary.totalPlays, R.plurals.replay_play_count) + " \u00b7 " +
                replayCount(context, summary.distinctSongs, R.plurals.replay_song_count) + " \u00b7 " +
                replayCount(context, summary.distinctArtists, R.plurals.replay_artist_count),
            72f, 532f, paints.body(30f, 0x99FFFFFF.toInt(), false),
        )
        canvas.drawText(
            context.getString(R.string.top_songs).uppercase(locale),
            72f, 620f, paints.label(28f, 0.16f, 0xB3FFFFFF.toInt()),
        )
        canvas.drawText(
            context.getString(R.string.top_artists).uppercase(locale),
            558f, 620f, paints.label(28f, 0.16f, 0xB3FFFFFF.toInt()),
        )
        var y = 674f
        // Songs fill the left column and artists the right, paired by index. The loop runs to the
        // longer list and skips missing entries. For example, 5 songs and 3 artists give 5 rows of
        // 116px, leaving y at 674 + 580 = 1254.
        for (i in 0 until maxOf(topSongs.size, topArtists.size)) {
            topSongs.getOrNull(i)?.let { drawRow(canvas, context, paints, it, artwork, 72f, y, false) }
            topArtists.getOrNull(i)?.let { drawRow(canvas, context, paints, it, artwork, 558f, y, true) }
            y += 116f
        }
        // The 40px spacing is added whether or not the album and genre sections follow.
        y += 40f
        if (topAlbums.isNotEmpty()) {
            canvas.drawText(
                context.getString(R.string.top_albums).uppercase(locale),
                72f, y, paints.label(28f, 0.16f, 0xB3FFFFFF.toInt()),
            )
            // Three 200px covers spread evenly across the 936px content width.
            val gap = (936f - 3 * 200f) / 2
            val coverTop = y + 40f
            topAlbums.take(3).forEachIndexed { i, row ->
                val x = (200f + gap) * i + 72f
                drawArtwork(canvas, row.artworkUrl?.let { artwork[it] }, row.title, x, coverTop, 200f, false)
                val titlePaint = paints.body(25f, Color.WHITE, true)
                canvas.drawText(ellipsised(row.title, titlePaint, 200f), x, coverTop + 200f + 38f, titlePaint)
                val subtitlePaint = paints.body(22f, 0x8CFFFFFF.toInt(), false)
                // When an album row has no subtitle, its listening time is shown instead.
                val subtitle = row.subtitle ?: formatListening(context, row.ms)
                canvas.drawText(ellipsised(subtitle, subtitlePaint, 200f), x, coverTop + 200f + 70f, subtitlePaint)
            }
            // This moves y past the covers, the title at +238, the subtitle at +270 and some
            // spacing, so the genre block starts below. If there are no albums, y stays where the
            // list ended.
            y = coverTop + 200f + 130f
        }
        val genres = genreRows(summary, 4)
        if (genres.isNotEmpty()) {
            canvas.drawText(
                context.getString(R.string.top_genres).uppercase(locale),
                72f, y, paints.label(28f, 0.16f, 0xB3FFFFFF.toInt()),
            )
            val chipText = paints.body(32f, Color.WHITE, true)
            val chipBackground = Paint(Paint.ANTI_ALIAS_FLAG)
            chipBackground.color = 0x26FFFFFF
            val chipTop = y + 44f
            var x = 72f
            // Chips run left to right until the next one would overflow the content width.
            for (row in genres) {
                // Each chip is the text width plus 22px padding on each side. The chip is 62px
                // tall with 31px corner radii, which makes its ends fully round.
                val width = chipText.measureText(row.title) + 44f
                val right = x + width
                // This is a break rather than a skip, so once one chip does not fit, none of the
                // later chips are drawn, even shorter ones.
                if (right > 1008f) break
                canvas.drawRoundRect(RectF(x, chipTop, right, 62f + chipTop), 31f, 31f, chipBackground)
                canvas.drawText(row.title, x + 22f, 42f + chipTop, chipText)
                // The 14px gap separates adjacent chips.
                x += width + 14f
            }
        }
    } else {
        val runs = storyHeadline(summary, context, page)
        val boldPaint = paints.heading(Color.WHITE, 88f)
        val plainPaint = paints.body(88f, 0x9EFFFFFF.toInt(), true)
        // The runs are flattened into one string, plus a parallel list holding one bold flag per
        // character. This lets a word be matched to the run it starts in, by character index.
        val text = StringBuilder()
        val boldAt = ArrayList<Boolean>()
        for (run in runs) {
            text.append(run.text)
            repeat(run.text.length) { boldAt.add(run.bold) }
        }
        // Word-wrap the headline, each word in the weight of the run it starts in.
        var y = 388f
        var i = 0
        var x = 72f
        // Whitespace is never drawn. Instead, each word's measured width includes one trailing
        // space, which serves as the gap to the next word.
        while (i < text.length) {
            if (text[i].isWhitespace()) {
                i++
                continue
            }
            var end = i
            while (end < text.length && !text[end].isWhitespace()) end++
            val word = text.substring(i, end)
            val paint = if (boldAt[i]) boldPaint else plainPaint
            val width = paint.measureText("$word ")
            // A word wraps to a new 108px line when its right edge would pass the 936px content
            // width. For example, x 900 plus width 200 gives 1028 > 936. A word at the start of a
            // line is drawn there even if it is too wide, so the loop always advances.
            if (x + width - 72f > 936f && x > 72f) {
                y += 108f
                x = 72f
            }
            canvas.drawText(word, x, y, paint)
            x += width
            i = end
        }
        // The page body starts 80px below the last headline baseline, so a longer headline pushes
        // everything below it down.
        val top = y + 24f + 56f
        when (page.ordinal) {
            0, 1 -> {
                // Ordinals 0 and 1 share the cover collage. It uses up to three distinct song
                // thumbnails, plus up to three artist images that are not already among them, so
                // no image appears twice.
                val songArt = summary.songs.mapNotNull { it.song.thumbnailUrl }.distinct().take(3)
                val artistArt = summary.artists.mapNotNull { it.artworkUrl }.distinct()
                    .filter { it !in songArt }.take(3)
                // Relative x, relative y and size of each cover in the collage.
                val songSpots = listOf(Triple(0.22f, 0.3f, 500f), Triple(0.02f, 0.06f, 260f), Triple(0.66f, 0f, 215f))
                val artistSpots = listOf(Triple(0f, 0.62f, 185f), Triple(0.72f, 0.32f, 225f), Triple(0.46f, 0.76f, 200f))
                // Each cover is placed at x = fx·936 + 72 and y = fy·900 + top. For example, the
                // first song cover sits at x ≈ 278 and y = top + 270, with size 500. Artist covers
                // are drawn after song covers, so they paint over any overlap.
                songArt.forEachIndexed { index, url ->
                    val (fx, fy, size) = songSpots[index]
                    drawArtwork(canvas, artwork[url], "", fx * 936f + 72f, 900f * fy + top, size, false)
                }
                artistArt.forEachIndexed { index, url ->
                    val (fx, fy, size) = artistSpots[index]
                    drawArtwork(canvas, artwork[url], "", fx * 936f + 72f, fy * 900f + top, size, true)
                }
            }
            2 -> drawLeaderboard(canvas, context, paints, artistRows(summary), artwork, top, true)
            3 -> drawLeaderboard(canvas, context, paints, songRows(summary), artwork, top, false)
            4 -> drawLeaderboard(canvas, context, paints, albumRows(summary, 5), artwork, top, false)
            5 -> {
                val genres = genreRows(summary, 5)
                val lead = genres.firstOrNull()
                // With no genres, page 5 shows only its headline. Otherwise the lead genre is
                // shown large and ellipsised to the full content width, with the remaining rows
                // below.
                if (lead != null) {
                    val leadPaint = paints.heading(Color.WHITE, 150f)
                    canvas.drawText(ellipsised(lead.title, leadPaint, 936f), 72f, top + 120f, leadPaint)
                    canvas.drawText(
                        formatListening(context, lead.ms), 72f, top + 186f,
                        paints.body(46f, 0x99FFFFFF.toInt(), false),
                    )
                    var rowY = top + 300f
                    // Each remaining genre shows its rank at the margin, its title at x 152 and
                    // its time right-aligned to 1008, with rows 106px apart.
                    for (row in genres.drop(1)) {
                        canvas.drawText(row.rank.toString(), 72f, rowY, paints.heading(0x73FFFFFF, 48f))
                        canvas.drawText(row.title, 152f, rowY, paints.body(52f, Color.WHITE, true))
                        val timePaint = paints.body(38f, 0x80FFFFFF.toInt(), false)
                        timePaint.textAlign = Paint.Align.RIGHT
                        canvas.drawText(formatListening(context, row.ms), 1008f, rowY, timePaint)
                        rowY += 106f
                    }
                }
            }
            6 -> {
                // The value drawHabitsStat returns becomes the y of the next stat. Stats with no
                // data, such as zero albums or a null busiest day or peak hour, are skipped
                // without leaving a gap.
                var statY = top + 40f
                val distinctAlbums = summary.distinctAlbums
                if (distinctAlbums > 0) {
                    statY = drawHabitsStat(
                        canvas, statY, paints, grouped(distinctAlbums),
                        context.getString(R.string.different_albums),
                    )
                }
                summary.busiestDay?.let { day ->
                    statY = drawHabitsStat(
                        canvas, statY, paints, formatDay(context, day),
                        context.getString(R.string.your_biggest_day, formatListening(context, summary.busiestDayMs)),
                    )
                }
                summary.peakHour?.let { hour ->
                    statY = drawHabitsStat(
                        canvas, statY, paints, formatHour(context, hour),
                        context.getString(R.string.when_you_listen_the_most),
                    )
                }
            }
            7 -> {
                // The total minutes line is always drawn. Each "top" line follows only when its
                // list in the summary is non-empty, and each line's returned y feeds the next.
                var lineY = top + 40f
                lineY = drawRecapLine(
                    canvas, lineY, paints, context.getString(R.string.minutes), formatMinutes(summary.totalMs),
                )
                summary.songs.firstOrNull()?.let {
                    lineY = drawRecapLine(canvas, lineY, paints, context.getString(R.string.top_song), it.song.title)
                }
                summary.artists.firstOrNull()?.let {
                    lineY = drawRecapLine(canvas, lineY, paints, context.getString(R.string.top_artist), it.title)
                }
                summary.albums.firstOrNull()?.let {
                    lineY = drawRecapLine(canvas, lineY, paints, context.getString(R.string.top_album), it.title)
                }
                summary.genres.firstOrNull()?.let {
                    lineY = drawRecapLine(canvas, lineY, paints, context.getString(R.string.top_genre), it.title)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
    // The footer sits 64px above the canvas bottom on every variant, whatever height the content
    // above reached.
    canvas.drawText(
        context.getString(R.string.counted_on_device_with_bitchord),
        72f, 1856f, paints.label(24f, 0.08f, 0x73FFFFFF),
    )
    return bitmap
}
