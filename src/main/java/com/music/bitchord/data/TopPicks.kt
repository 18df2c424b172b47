package com.music.bitchord.data

import com.music.bitchord.data.model.ArtistPage
import com.music.bitchord.data.model.ArtistRef
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.TopPickKind
import com.music.bitchord.data.model.TopPickMood
import com.music.bitchord.data.model.WatchTarget
import com.music.bitchord.data.model.normalizedArtistName
import kotlin.random.Random
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.json.Json
import java.time.LocalDateTime
import java.util.Locale

/**
 * Builds the ordered [TopPick] feed of personalized stations and resolves the queue behind a pick.
 */
object TopPicks {

    internal val YEAR = Regex("\\b(19|20)\\d{2}\\b")
    internal val SINGLE = Regex("\\b(Single|EP)\\b")
    private val json = Json { ignoreUnknownKeys = true }

    /** The kinds of personal mix the home feed offers. */
    enum class Mix { SUPERMIX, DISCOVER, NEW_RELEASE }

    /** What the device knows of the listener's taste: artists, songs and genres, most liked first. */
    data class LocalTaste(
        val artists: List<ArtistRef> = emptyList(),
        val songs: List<Song> = emptyList(),
        val genres: List<String> = emptyList(),
    )

    /**
     * Builds the top picks: ranks artists from history and local taste, fetches pages for up to three
     * weighted-random artists and assembles stations, mood, featured-artist and release picks.
     * The station picks are shuffled; the latest release, if any, always comes last.
     */
    suspend fun build(
        shelves: List<HomeShelf>,
        local: LocalTaste,
        now: LocalDateTime = LocalDateTime.now(),
    ): List<TopPick> = coroutineScope {
        val historyJob = async { loadHistory() }
        val mixesJob = async { findMixes(shelves) }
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

        val pages = chosen.map { ref -> async { fetchArtistPage(ref) } }.awaitAll()
        val cards = chosen.zip(pages)
            .mapNotNull { (ref, page) ->
                page?.let {
                    // browseId is never null here because every ranked ref takes its id from a scores
                    // key, and credit skips null ids.
                    ArtistCard(it.copy(name = it.name ?: ref.name), ref.browseId!!)
                }
            }
            .distinctBy { normalizedArtistName(it.name) }

        val images = artistImages(cards)
        val mixes = mixesJob.await()

        val candidates = ArrayList<LatestReleaseCandidate>()
        cards.forEachIndexed { rank, card ->
            card.page.sections
                .mapNotNull { shelf ->
                    shelf.items.firstOrNull()?.takeIf { it.browseId?.startsWith("MPRE") == true }
                }
                .mapTo(candidates) { item ->
                    val year = YEAR.findAll(item.subtitle).lastOrNull()?.value?.toIntOrNull() ?: 0
                    // The year is the last YEAR match in the subtitle, or 0 when there is none. Only
                    // the first item of a section counts, and only if its browseId starts with "MPRE".
                    LatestReleaseCandidate(rank, card, item, year, SINGLE.containsMatchIn(item.subtitle))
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
            val personalTarget = mixes[Mix.SUPERMIX]?.let { watchTarget(it) }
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
            val genreHints = (regionHints() + local.genres.map { it.lowercase() }).distinct()
            add(TopPick(kind = TopPickKind.MOOD, mood = mood, hints = genreHints))

            // Cards can be fewer than three because null pages and duplicate names are dropped, so
            // each slot is optional.
            cards.getOrNull(0)?.let { card -> andSimilar(card, images) }?.let { add(it) }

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

            mixes[Mix.NEW_RELEASE]?.let { item ->
                add(
                    TopPick(
                        kind = TopPickKind.NEW_RELEASE_MIX,
                        title = item.title,
                        subtitle = item.subtitle,
                        images = listOfNotNull(item.thumbnailUrl),
                        watch = watchTarget(item),
                    )
                )
            }

            cards.getOrNull(2)?.let { card -> andSimilar(card, images) }?.let { add(it) }

            val discoverTarget = mixes[Mix.DISCOVER]?.let { watchTarget(it) }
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

    /** Mixes on the home feed (or, failing that, the mixed-for-you list), keyed by kind. */
    internal suspend fun findMixes(shelves: List<HomeShelf>): Map<Mix, ShelfItem> {
        // Mixes are recognized by their id with any "VL" prefix stripped, so playlist and plain
        // forms both match.
        val onHome = shelves.flatMap { it.items }
            .filter { it.browseId?.removePrefix("VL")?.startsWith("RDTMAK") == true }
        // The mixed-for-you list is fetched only when the home shelves hold no mix; a failed fetch
        // yields an empty map.
        val mixes = onHome.ifEmpty { null }
            ?: YtMusicRepository.mixedForYou().getOrNull().orEmpty()
                .filter { it.browseId?.removePrefix("VL")?.startsWith("RDTMAK") == true }
        if (mixes.isEmpty()) return emptyMap()
        val byMix = LinkedHashMap<Mix, ShelfItem>()
        for (item in mixes) {
            val title = item.title.lowercase(Locale.ROOT)
            val mix = when {
                "supermix" in title -> Mix.SUPERMIX
                "discover" in title -> Mix.DISCOVER
                "new release" in title -> Mix.NEW_RELEASE
                else -> null
            }
            // The first item of each kind wins; "supermix" is tested before "discover", so a title
            // with both counts as a supermix.
            if (mix != null) byMix.putIfAbsent(mix, item)
        }
        // No recognizable title: the first mix stands in as the supermix
        if (byMix.isEmpty()) byMix[Mix.SUPERMIX] = mixes.first()
        return byMix
    }

    /** An artist's radio card, pictured by up to two related artists that have a photo in [images], then its own. */
    internal fun andSimilar(card: ArtistCard, images: Map<String, String>): TopPick? {
        val radio = card.page.radio ?: return null
        // No card is made when the artist's own photo has no entry in images.
        val own = images[card.name] ?: return null
        val similar = card.related.keys.toList()
            .mapNotNull { images[it] }
            .filter { it != own }
            .distinct()
            .take(2)
        // The related artists' photos come first, the artist's own last.
        return TopPick(
            TopPickKind.ARTIST_AND_SIMILAR,
            card.name,
            artistName = card.name,
            artistBrowseId = card.browseId,
            images = similar + listOf(own),
            watch = radio,
        )
    }

    fun moodStation(mood: TopPickMood, hints: List<String>?): TopPick =
        TopPick(TopPickKind.MOOD, mood = mood, hints = hints.orEmpty())

    /** Sums weights per channel id ("UC…"), keeping the latest name credited to it. */
    fun rankArtists(credits: List<Triple<String?, String, Double>>): List<Pair<String, String>> {
        val scores = LinkedHashMap<String, Pair<String, Double>>()
        fun credit(browseId: String?, name: String, weight: Double) {
            if (browseId == null || !browseId.startsWith("UC") || name.isBlank() ||
                name.equals("Various Artists", ignoreCase = true)
            ) return
            // A first credit starts at 0.0, and each credit replaces the stored name, e.g.
            // ("UC1","A",1.0), ("UC1","B",2.0) gives UC1 -> ("B", 3.0).
            val (_, score) = scores[browseId] ?: (name to 0.0)
            scores[browseId] = name to score + weight
        }
        for ((browseId, name, weight) in credits) credit(browseId, name, weight)
        // The sort is stable, so tied artists keep the order they were first credited.
        return scores.entries.sortedByDescending { it.value.second }.map { it.key to it.value.first }
    }

    /** Genre keywords for the device's country. */
    fun regionHints(): List<String> = when (Locale.getDefault().country) {
        "AR", "CL", "CO", "ES", "MX", "PE" -> listOf("latin", "latino", "reggaeton")
        "BR" -> listOf("brazil", "sertanejo", "funk")
        "IN" -> listOf("bollywood", "indian", "hindi", "punjabi", "desi")
        "JP" -> listOf("j-pop", "japanese")
        "KR" -> listOf("k-pop", "korean")
        "PK" -> listOf("pakistani", "urdu", "punjabi")
        else -> emptyList()
    }

    /**
     * The "VL" prefix is stripped so the watch target gets the bare playlist id.
     */
    internal fun watchTarget(item: ShelfItem): WatchTarget? =
        item.browseId?.let { WatchTarget(it.removePrefix("VL")) }

    private suspend fun freshStation(pick: TopPick, target: WatchTarget) = coroutineScope {
        YtMusicRepository.watchQueue(target)
    }

    private suspend fun moodQueue(pick: TopPick) = coroutineScope {
        YtMusicRepository.moodQueue(pick)
    }

    /** The queue behind a pick: mood search, a fresh personal/discovery station, or the plain watch queue. */
    suspend fun queue(pick: TopPick) = when {
        pick.kind == TopPickKind.MOOD -> moodQueue(pick)
        // Later branches only run when watch is non-null.
        pick.watch == null -> Result.failure(IllegalStateException("no queue behind ${pick.kind}"))
        pick.kind == TopPickKind.PERSONAL_STATION || pick.kind == TopPickKind.DISCOVERY_STATION ->
            freshStation(pick, pick.watch!!)
        else -> YtMusicRepository.watchQueue(pick.watch!!)
    }

    /** The account's recent history, most recent first; empty when it can't be read. */
    internal suspend fun loadHistory(): List<Song> = YtMusicRepository.recentHistory().getOrNull().orEmpty()

    /** The artist page of [ref]; null without a browse id or when it can't be read. */
    internal suspend fun fetchArtistPage(ref: ArtistRef): ArtistPage? =
        ref.browseId?.let { YtMusicRepository.artistLanding(it).getOrNull() }

    /**
     * Artist photos by name for the [cards]' artists and their related artists, looked up a few at
     * a time; a card's own songs confirm its artist, and names without a photo are left out.
     */
    internal suspend fun artistImages(cards: List<ArtistCard>): Map<String, String> = coroutineScope {
        val limiter = Semaphore(3)
        val songs = cards.associate { it.name to it.page.songs }
        (cards.map { it.name } + cards.flatMap { it.related.keys })
            .filter { it.isNotBlank() }
            .distinct()
            .map { name ->
                async { limiter.withPermit { AppleArtistPhotos.photoFor(name) { songs[name].orEmpty() } }?.let { name to it } }
            }
            .awaitAll()
            .filterNotNull()
            .toMap()
    }

    /** Curation input — an artist page with its browse id. */
    class ArtistCard(val page: ArtistPage, val browseId: String) {
        val name: String get() = page.name.orEmpty()
        /** Lazy: only computed when first read. */
        val related by lazy { page.related.associateBy { it.title } }
    }
}
