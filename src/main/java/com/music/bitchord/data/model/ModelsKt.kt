/*
 * Helpers over the song and home-shelf models that resize thumbnail URLs, build a predicate for
 * the playing row, parse duration text and filter home shelves. The shelf filters build new lists.
 * withoutRepeatsOf compares each shelf with earlier shelves and with the ones it has already kept,
 * so input order decides which of two similar shelves survives.
 */
package com.music.bitchord.data.model

/** A YouTube-Music-style thumbnail URL resized to the requested pixel size. */
fun artworkAt(
    size: Int,
    url: String?,
): String? { 
    if (url == null) return null 
    // The w/h hint is rewritten on every URL before the host is checked, so other hosts still get
    // it.
    val sized = "w$size-h$size"
    var out = url.replace(SIZE_HINT, sized)
    // Takes the text after "://" and falls back to a "//host" form. A URL with neither gives an
    // empty host.
    val scheme = url.substringAfter("://", "")
    val rawhost = scheme.ifEmpty { url.substringAfter("//", "") }
    val authority = rawhost.substringBefore('/', rawhost)
    val hostport = authority.substringBefore(':', authority)
    val wihtoutTrakingParams = hostport.substringBefore('?', hostport)
    val host = wihtoutTrakingParams.lowercase()
    val isUser =
            host == "ggpht.com" ||
                    host.endsWith(".ggpht.com") ||
                    host == "googleusercontent.com" ||
                    host.endsWith(".googleusercontent.com")
    // Only these hosts also get the "=s" form. For size 120 every "=s60" becomes "=s120".
    if (!isUser) return out
    return PARAM_SIZE_HINT.replace(out, "=s$size")
}

/** A YouTube-Music-style thumbnail URL resized to the requested pixel size. */
fun Song.artworkAt(size: Int): String? = artworkAt(size, this.thumbnailUrl)

/** Row matcher that identifies the currently-playing row. */
fun playingRowMatcher(
    rows: List<Song>,
    playing: Song?,
): (Song) -> Boolean {
    if (playing == null) return { _ -> false }
    val sameVideo: List<Song> = rows.filter { it.videoId == playing.videoId }
    // When some row with the same video carries the playing entry id, only that entry matches.
    // Otherwise every row with the video id matches.
    return if (sameVideo.isNotEmpty()) {
        val uid = playing.setVideoId
        if (uid != null && sameVideo.any { it.setVideoId == uid }) {
            matchSetVideoRow(playing, uid)
        } else {
            matchSongRow(playing)
        }
    } else {
        // With no video-id match, the first row with the same title and artist stands in, and
        // every row with that title and artist then matches.
        val proxy =
            rows.firstOrNull { it.matchesMetadata(playing) }
                ?: return { _ -> false }
        matchMetadataRow(proxy)
    }
}

/** Browse ids of the items in this shelf; the keys the cross-shelf dedup compares. */
fun HomeShelf.browseKeys(): HashSet<String> = items.mapNotNull { it.browseId }.toHashSet()

/** Drops video shelves and the video items of the other shelves; shelves left empty are dropped too. */
fun List<HomeShelf>.withoutVideos(): ArrayList<HomeShelf> = ArrayList<HomeShelf>().apply {
    for (shelf in this@withoutVideos) {
        val cleaned = if (shelf.layout == ShelfLayout.VIDEO) {
            null
        } else {
            val kept = shelf.items.filter { !it.isVideo }
            if (kept.isEmpty()) null else shelf.copy(items = kept)
        }
        if (cleaned != null) add(cleaned)
    }
}

/** Parses "m:ss" or "h:mm:ss" into milliseconds; 0 when the text can't be read. */
fun Song.durationMillis(): Long {
    // Missing, blank or non-numeric text gives 0. The return inside the inline map exits the whole
    // function.
    val text = durationText ?: return 0L
    val parts = text.trim()
        .takeIf { it.isNotEmpty() }
        ?.split(":")
        ?.map { it.trim().toLongOrNull() ?: return 0L }
        ?: return 0L
    // For example, "1:02:03" gives 3_723 s, which is 3_723_000 ms. Any other part count gives 0.
    val seconds = when (parts.size) {
        3 -> parts[0] * 3_600 + parts[1] * 60 + parts[2]
        2 -> parts[0] * 60 + parts[1]
        else -> return 0L
    }
    val millis = seconds * 1_000
    // Negative parts such as "-1:00" are clamped to 0.
    return if (millis < 0L) 0L else millis
}

/** Drops shelves whose browse ids largely repeat a shelf in [earlier] or one already kept. */
fun List<HomeShelf>.withoutRepeatsOf(earlier: List<HomeShelf>): ArrayList<HomeShelf> {
    val seen = earlier.toMutableList()
    return ArrayList<HomeShelf>().apply {
        for (shelf in this@withoutRepeatsOf) {
            val keys = shelf.browseKeys()
            // A shelf with no browse ids is never a repeat.
            val repeat = keys.isNotEmpty() && seen.any { kept ->
                val other = kept.browseKeys()
                val shared = keys.count { it in other }
                // The threshold counts all items, not only those with ids. For example, 3 shared
                // ids between 5 and 10 items meets 0.6 × 5 = 3.0, so the shelf is dropped.
                shared > 0 &&
                    shared.toDouble() >= minOf(shelf.items.size, kept.items.size) * 0.6
            }
            if (!repeat) seen.add(shelf)
            if (!repeat) add(shelf)
        }
    }
}

/** Picks how a home shelf is drawn from its header and the kind of its items. */
fun shelfLayoutFor(
    header: String,
    items: ArrayList<ShelfItem>,
    probeSongs: Boolean,
): ShelfLayout {
    if (items.isEmpty()) return ShelfLayout.CARDS
    if (probeSongs && items.first().videoId != null) return ShelfLayout.LIST
    if (header.trim().equals("Listen again", ignoreCase = true)) return ShelfLayout.LIST
    val videos = items.count { it.isVideo }
    // Needs a strict majority, so 3 videos of 5 gives VIDEO and 2 of 4 gives CARDS.
    return if (videos * 2 > items.size) ShelfLayout.VIDEO else ShelfLayout.CARDS
}

val SIZE_HINT = Regex("""w\d+-h\d+""")

val PARAM_SIZE_HINT = Regex("""=s\d+""")
