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
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import java.time.LocalDateTime
import java.util.Locale

/**
 * Builds the ordered [TopPick] feed of personalized stations and resolves the queue behind a pick.
 */
object TopPicks {

    private val YEAR = Regex("\\b(19|20)\\d{2}\\b")
    private val SINGLE = Regex("\\b(Single|EP)\\b")
    private val json = Json { ignoreUnknownKeys = true }

    /** The kinds of personal mix the home feed offers. */
    enum class Mix { SUPERMIX, DISCOVER, NEW_RELEASE }

    /** What the device knows of the listener's taste: artists, songs and genres, most liked first. */
    data class LocalTaste(
        val artists: List<ArtistRef> = emptyList(),
        val songs: List<Song> = emptyList(),
        val genres: List<String> = emptyList(),
    )

    /** Build the ordered feed from the home shelves and the local taste. */
    suspend fun build(
        shelves: List<HomeShelf>,
        local: LocalTaste,
        now: LocalDateTime = LocalDateTime.now(),
    ): List<TopPick> = coroutineScope {
        val cards = mutableListOf<TopPick>()
        val mixes = findMixes(shelves)
        // The supermix card always comes before the discovery card; a mix without a browse id adds
        // no card.
        mixes[Mix.SUPERMIX]?.let { item ->
            watchTarget(item)?.let { cards += TopPick(TopPickKind.PERSONAL_STATION, item.title, watch = it) }
        }
        mixes[Mix.DISCOVER]?.let { item ->
            watchTarget(item)?.let { cards += TopPick(TopPickKind.DISCOVERY_STATION, item.title, watch = it) }
        }
        cards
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

    /** An artist's radio card, subtitled with up to two related artists that have a name in [names]. */
    private fun andSimilar(card: ArtistCard, names: Map<String, String>): TopPick? {
        val radio = card.page.radio ?: return null
        // No card is made when the artist's own name has no entry in names.
        val own = names[card.name] ?: return null
        val similar = card.related.keys.toList()
            .mapNotNull { names[it] }
            .filter { it != own }
            .distinct()
            .take(2)
        // Subtitle names list up to two similar artists, then the artist's own name last.
        return TopPick(
            TopPickKind.ARTIST_AND_SIMILAR,
            card.name,
            subtitle = (similar + listOf(own)).joinToString(", "),
            artistName = card.name,
            artistBrowseId = card.browseId,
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

    /** Curation input — an artist page with its browse id. */
    class ArtistCard(val page: ArtistPage, val browseId: String) {
        val name: String get() = page.name.orEmpty()
        /** Lazy: only computed when first read. */
        val related by lazy { page.related.associateBy { it.title } }
    }
}
