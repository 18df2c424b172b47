package com.music.bitchord.data

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.session.MediaController
import com.music.bitchord.data.model.ArtistRef
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.TopPickKind
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.data.model.WatchTarget
import com.music.bitchord.data.model.normalizedArtistName
import com.music.bitchord.data.stats.ReplaySummary
import com.music.bitchord.switchToVideo
import com.music.bitchord.ui.replay.ReplayStoryPage
import com.music.bitchord.ui.replay.renderReplayPoster
import java.time.LocalDateTime
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Builds the top picks: ranks artists from history and local taste, fetches pages for up to three
 * weighted-random artists and assembles stations, mood, featured-artist and release picks.
 * The station picks are shuffled; the latest release, if any, always comes last.
 */
internal fun topPicksTask(
    local: TopPicks.LocalTaste,
    homeShelves: List<HomeShelf>,
    now: LocalDateTime,
): suspend CoroutineScope.() -> List<TopPick> = {
    val historyJob = async { TopPicks.loadHistory() }
    val mixesJob = async { TopPicks.findMixes(homeShelves) }
    val history = historyJob.await()

    // browseId -> (display name, score)
    val scores = LinkedHashMap<String, Pair<String, Double>>()
    fun credit(id: String?, name: String?, weight: Double) {
        if (id == null || name == null) return
        val previous = scores[id]
        // The first name seen for an id is kept, and scores add up. The LinkedHashMap with a
        // stable sort means tied artists keep the order they were first credited.
        scores[id] = (previous?.first ?: name) to ((previous?.second ?: 0.0) + weight)
    }
    history.forEachIndexed { index, song ->
        val recency = 1.0 - index.toDouble() / history.size.coerceAtLeast(1)
        val ref = song.artists.firstOrNull { it.browseId != null }
        if (ref != null) {
            // Recency runs from 1.5 for the first history entry down toward 1.0. With four songs,
            // index 2 earns 1 - 2/4 = 0.5, so the weight is 1.25. The first artist with a browseId
            // wins; otherwise the song's own artist id is credited.
            credit(ref.browseId, ref.name, recency * 0.5 + 1.0)
        } else {
            credit(song.artistId, song.artist, recency * 0.5 + 1.0)
        }
    }
    local.artists.forEachIndexed { index, ref ->
        credit(ref.browseId, ref.name, (local.artists.size - index) * 0.5)
    }
    val ranked = scores.entries
        .sortedByDescending { it.value.second }
        .map { ArtistRef(it.value.first, it.key) }
        .take(10)

    // Pick up to three artists, weighting higher-ranked ones more.
    val pool = ranked.withIndex().toMutableList()
    val chosen = ArrayList<ArtistRef>()
    while (chosen.size < 3) {
        // Fewer than three artists are chosen when fewer than three are ranked.
        if (pool.isEmpty()) break
        // Weights come from each artist's original rank, not its position in the shrinking pool.
        // With ten ranked artists the top one always weighs 10 and the tenth weighs 1.
        val weights = pool.map { (ranked.size - it.index).toDouble() }
        var roll = Random.nextDouble() * weights.sum()
        // The coerceAtLeast(0) falls back to the first pool entry if rounding leaves roll just
        // above zero after every weight is subtracted. With three ranked artists the weights are
        // 3, 2 and 1 (sum 6), so a roll of 4 leaves 1 after the first weight and -1 after the
        // second, which picks index 1.
        val picked = weights.indexOfFirst { weight ->
            roll -= weight
            roll <= 0.0
        }.coerceAtLeast(0)
        chosen.add(pool.removeAt(picked).value)
    }

    val pages = chosen.map { ref -> async { TopPicks.fetchArtistPage(ref) } }.awaitAll()
    val cards = chosen.zip(pages)
        .mapNotNull { (ref, page) ->
            page?.let {
                // browseId is never null here because every ranked ref takes its id from a scores
                // key, and credit skips null ids.
                TopPicks.ArtistCard(it.copy(name = it.name ?: ref.name), ref.browseId!!)
            }
        }
        .distinctBy { normalizedArtistName(it.name) }

    val images = TopPicks.artistImages(cards)
    val mixes = mixesJob.await()

    val candidates = ArrayList<LatestReleaseCandidate>()
    cards.forEachIndexed { rank, card ->
        card.page.sections
            .mapNotNull { shelf ->
                shelf.items.firstOrNull()?.takeIf { it.browseId?.startsWith("MPRE") == true }
            }
            .mapTo(candidates) { item ->
                val year = TopPicks.YEAR.findAll(item.subtitle).lastOrNull()?.value?.toIntOrNull() ?: 0
                // The year is the last YEAR match in the subtitle, or 0 when there is none. Only
                // the first item of a section counts, and only if its browseId starts with "MPRE".
                LatestReleaseCandidate(rank, card, item, year, TopPicks.SINGLE.containsMatchIn(item.subtitle))
            }
    }
    val latestRelease = candidates
        .maxWithOrNull(
            compareBy<LatestReleaseCandidate> { it.year }
                .thenBy { !it.single }
                .thenBy { -it.rank }
        )
        ?.let { candidate ->
            val item = candidate.item
            // The latest release is the candidate with the highest year. Ties go to non-singles,
            // then to the higher-ranked artist. An undated item counts as year 0 and loses to any
            // dated one.
            TopPick(
                kind = TopPickKind.LATEST_RELEASE,
                title = item.title,
                subtitle = item.subtitle,
                artistName = candidate.artist.name,
                images = listOfNotNull(item.thumbnailUrl),
                browseId = item.browseId,
            )
        }

    val picks = buildList {
        // This prefers the home supermix. Otherwise it builds a playlist id from the first local
        // song, or else the first history song.
        val personalTarget = mixes[TopPicks.Mix.SUPERMIX]?.let { TopPicks.watchTarget(it) }
            ?: (local.songs.firstOrNull() ?: history.firstOrNull())?.let { song ->
                WatchTarget("RDAMVM" + song.videoId, song.videoId)
            }
        if (personalTarget != null) {
            add(TopPick(kind = TopPickKind.PERSONAL_STATION, watch = personalTarget))
        }

        val hour = now.hour
        // Hours 23 through 4 fall to the last branch.
        val moods = when {
            hour in 5 until 9 -> listOf(TopPickMood.ENERGY, TopPickMood.FEEL_GOOD, TopPickMood.FOCUS)
            hour in 9 until 12 -> listOf(TopPickMood.FOCUS, TopPickMood.FEEL_GOOD, TopPickMood.ENERGY)
            hour in 12 until 17 -> listOf(
                TopPickMood.FEEL_GOOD, TopPickMood.FOCUS, TopPickMood.ENERGY, TopPickMood.RELAX,
            )
            hour in 17 until 20 -> listOf(TopPickMood.ENERGY, TopPickMood.FEEL_GOOD, TopPickMood.RELAX)
            hour in 20 until 23 -> listOf(
                TopPickMood.LOVE, TopPickMood.RELAX, TopPickMood.HEARTBREAK, TopPickMood.FEEL_GOOD,
            )
            else -> listOf(
                TopPickMood.RELAX, TopPickMood.FEELING_BLUE, TopPickMood.HEARTBREAK, TopPickMood.LOVE,
            )
        }
        // Mostly a mood fitting the time of day, sometimes any core mood.
        val mood = if (Random.nextFloat() < 0.7f) {
            // This runs with a 70% chance.
            moods.random()
        } else {
            TopPickMood.entries.filter { it.isCoreMood }.random()
        }
        // Region hints come first, then lowercased local genres, and duplicates are dropped.
        val genreHints = (TopPicks.regionHints() + local.genres.map { it.lowercase() }).distinct()
        add(TopPick(kind = TopPickKind.MOOD, mood = mood, hints = genreHints))

        // Cards can be fewer than three because null pages and duplicate names are dropped, so
        // each slot is optional.
        cards.getOrNull(0)?.let { card -> TopPicks.andSimilar(card, images) }?.let { add(it) }

        cards.getOrNull(1)?.let { card ->
            val page = card.page
            // Shuffle is preferred over radio, and the pick is made only when the artist also has
            // an image.
            val target = page.shuffle ?: page.radio
            val image = if (target != null) images[card.name] else null
            if (target != null && image != null) {
                TopPick(
                    kind = TopPickKind.FEATURED_ARTIST,
                    title = card.name,
                    subtitle = page.monthlyListenerCount ?: page.subscriberCountText ?: "",
                    artistName = card.name,
                    artistBrowseId = card.browseId,
                    images = listOf(image),
                    watch = target,
                )
            } else {
                null
            }
        }?.let { add(it) }

        mixes[TopPicks.Mix.NEW_RELEASE]?.let { item ->
            add(
                TopPick(
                    kind = TopPickKind.NEW_RELEASE_MIX,
                    title = item.title,
                    subtitle = item.subtitle,
                    images = listOfNotNull(item.thumbnailUrl),
                    watch = TopPicks.watchTarget(item),
                )
            )
        }

        cards.getOrNull(2)?.let { card -> TopPicks.andSimilar(card, images) }?.let { add(it) }

        val discoverTarget = mixes[TopPicks.Mix.DISCOVER]?.let { TopPicks.watchTarget(it) }
        val discovery = if (discoverTarget != null) {
            TopPick(kind = TopPickKind.DISCOVERY_STATION, watch = discoverTarget)
        } else {
            // Without a discover mix, this falls back to the first card's radio, seeded with the
            // first 200 history ids.
            cards.firstOrNull()?.let { card ->
                card.page.radio?.let { radio ->
                    TopPick(
                        kind = TopPickKind.DISCOVERY_STATION,
                        artistName = card.name,
                        watch = radio,
                        exclude = history.take(200).map { it.videoId },
                    )
                }
            }
        }
        if (discovery != null) add(discovery)
    }

    picks.shuffled() + listOfNotNull(latestRelease)
}

/** Runs [block] on [receiver] while holding [mutex] with the given [priority]. */
internal fun <T, R> mutateWithTask(
    priority: MutatePriority,
    mutex: MutatorMutex,
    block: suspend T.() -> R,
    receiver: T,
): suspend CoroutineScope.() -> R = {
    mutex.mutateWith(receiver, priority, block)
}

internal fun switchToVideoTask(
    song: Song,
    controller: MediaController,
    queue: SnapshotStateList<Song>,
    onStatus: (String) -> Unit,
    context: Context,
    uiState: MutableState<Boolean>,
    playerState: MutableState<Boolean>,
    videoState: MutableState<Boolean>,
    statusState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    switchToVideo(
        controller, queue, onStatus, context, uiState, playerState, videoState, statusState, song,
    )
}

/** Renders the replay poster; on failure flags [posterFailed] and clears [poster]. */
internal fun renderPosterTask(
    context: Context,
    summary: ReplaySummary,
    title: String,
    subtitle: String,
    page: ReplayStoryPage,
    posterFailed: MutableState<Boolean>,
    poster: MutableState<Bitmap?>,
): suspend CoroutineScope.() -> Unit = {
    val result = runCatching { renderReplayPoster(summary, context, page, title, subtitle) }
    if (result.exceptionOrNull() != null) {
        // This flag is only ever set here, never cleared. On failure the poster becomes null.
        posterFailed.value = true
    }
    poster.value = result.getOrNull()
}
