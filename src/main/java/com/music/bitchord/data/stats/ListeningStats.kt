/*
 * Keeps the listening log as one JSON file per month and builds Replay rankings from it. The
 * record method folds each playback sample into the open month held in memory under the lock,
 * flush hands a snapshot of that month to a single-threaded writer, and summary merges the stored
 * months with the open one. The directory must be set before any of this; until it is, reads give
 * null and writes do nothing. A version counter, moved by every record, decides whether a cached
 * summary can be reused.
 */
package com.music.bitchord.data.stats

import com.music.bitchord.data.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/**
 * The listening log: one file per month in [directory] ("yyyy-MM.json", a [StoredBucket]), fed by
 * [record] from the playback progress loop, and the Replay [summary] computed from it.
 */
object ListeningStats {
    lateinit var directory: File
    /**
     * One thread at most, so file writes run one at a time in launch order.
     */
    val writer = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    /**
     * Lets files with extra fields still decode, and writes every field, zeros included.
     */
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    /**
     * Guards open, dirty, version and cached.
     */
    val lock = Any()

    @Volatile var ready = false
    /** The month being written, held in memory between flushes. */
    var open: StoredBucket? = null
    /**
     * Set by record and cleared by flush, which does nothing while it is false.
     */
    var dirty = false
    /** Moves on each change of the stored months; a summary from an older version is stale. */
    var version = 0
    /**
     * Keyed by (version, period); reused only when both still match.
     */
    var cached: Pair<Pair<Int, ReplayPeriod>, ReplaySummary>? = null
    /**
     * Bumped by load and flush so observers re-read the summary.
     */
    val _revision = MutableStateFlow(0)
    val revision: StateFlow<Int> = _revision

    /**
     * Decides the month, day and hour each sample is filed under.
     */
    var zone: ZoneId = ZoneId.systemDefault()

    fun load() {
        synchronized(lock) {
            if (::directory.isInitialized) directory.mkdirs()
            ready = true
            _revision.value += 1
        }
    }

    fun read(month: String): StoredBucket? {
        if (!::directory.isInitialized) return null
        val file = File(directory, "$month.json")
        if (!file.exists()) return null
        // A file that cannot be read or decoded gives null, the same as a missing one.
        return runCatching { json.decodeFromString(StoredBucket.serializer(), file.readText()) }.getOrNull()
    }

    /** Every stored month, the open one included, oldest first. */
    fun exportAll(): List<StoredBucket> = synchronized(lock) {
        // Names in "yyyy-MM" form sort as text into time order.
        val months = if (::directory.isInitialized) {
            directory.listFiles { f -> f.name.endsWith(".json") }.orEmpty()
                .map { it.name.removeSuffix(".json") }
        } else emptyList()
        // The open month is taken from memory, since its file can lag behind unflushed samples.
        val open = open
        (months + listOfNotNull(open?.month)).distinct().sorted().mapNotNull { month ->
            if (open != null && open.month == month) open else read(month)
        }
    }

    /** Two copies of one month joined: for each song, day and hour the larger value is kept. */
    fun combineMax(a: StoredBucket, b: StoredBucket): StoredBucket {
        val tracks = (a.tracks.keys + b.tracks.keys).associateWith { id ->
            val x = a.tracks[id]
            val y = b.tracks[id]
            // An id comes from one of the two key sets, so when a lacks it b has it.
            when {
                x == null -> y!!
                y == null -> x
                else -> (if (y.ms > x.ms) y else x).copy(ms = maxOf(x.ms, y.ms), plays = maxOf(x.plays, y.plays))
            }
        }
        val days = (a.days.keys + b.days.keys).associateWith { maxOf(a.days[it] ?: 0L, b.days[it] ?: 0L) }
        // A short hours list reads as 0 for its missing hours.
        val hours = List(24) { maxOf(a.hours.getOrElse(it) { 0L }, b.hours.getOrElse(it) { 0L }) }
        return StoredBucket(a.month, tracks, days, hours)
    }

    /** Credits [deltaMs] of listening to [song] now; [counted] adds one play. */
    fun record(song: Song, deltaMs: Long, counted: Boolean, at: Long = System.currentTimeMillis()) {
        // `&&` binds tighter than `||`: a blank id, or no time with no play, is dropped; a counted
        // play with 0 ms is still kept.
        if (song.videoId.isBlank() || deltaMs <= 0L && !counted) return
        val time = Instant.ofEpochMilli(at).atZone(zone)
        val month = YearMonth.from(time).toString()
        synchronized(lock) {
            var bucket = open
            // When the month changes, the old month is written at once and the new one is read
            // back from its file, so earlier samples of that month are kept.
            if (bucket == null || bucket.month != month) {
                if (bucket != null) write(bucket)
                bucket = read(month) ?: StoredBucket(month)
            }
            val old = bucket.tracks[song.videoId]
            // Names follow the newest song; a missing link falls back to the stored one; 60000 ms
            // plus a delta of 1500 gives 61500.
            val track = StoredTrack(
                title = song.title,
                artist = song.artist,
                album = song.albumName ?: old?.album,
                albumId = song.albumId ?: old?.albumId,
                artistId = song.artistId ?: old?.artistId,
                art = song.thumbnailUrl ?: old?.art,
                duration = song.durationText ?: old?.duration,
                ms = (old?.ms ?: 0L) + deltaMs,
                plays = (old?.plays ?: 0) + if (counted) 1 else 0,
            )
            val day = time.toLocalDate().toString()
            // Padded so that time.hour (0–23) always has a slot, even in a bucket stored with
            // fewer entries.
            val hours = bucket.hours.toMutableList().apply { while (size < 24) add(0L) }
            hours[time.hour] += deltaMs
            // A new bucket replaces open rather than being changed, so a snapshot held by a
            // pending write stays as it was.
            open = bucket.copy(
                tracks = bucket.tracks + (song.videoId to track),
                days = bucket.days + (day to (bucket.days[day] ?: 0L) + deltaMs),
                hours = hours,
            )
            dirty = true
            version += 1
            cached = null
        }
        // Runs after the lock is released.
        if (song.artistId != null) ArtistFacts.put(song.artist, browseId = song.artistId)
    }

    /** Writes the open month to its file, on the writer. */
    fun flush() {
        val bucket = synchronized(lock) {
            // Returns from flush itself, leaving the lock.
            if (!dirty) return
            dirty = false
            open
        } ?: return
        // If record has replaced open since, this snapshot is passed over; the newer bucket is
        // dirty and goes out with a later flush, or was written on a month change.
        writer.launch { synchronized(lock) { if (open === bucket) write(bucket) } }
        _revision.value += 1
    }

    /**
     * Write errors are swallowed, and callers hold the lock.
     */
    fun write(bucket: StoredBucket) {
        if (!::directory.isInitialized) return
        runCatching {
            directory.mkdirs()
            File(directory, "${bucket.month}.json").writeText(json.encodeToString(StoredBucket.serializer(), bucket))
        }
    }

    /** The Replay of [period], from every stored month it covers. */
    fun summary(period: ReplayPeriod, today: LocalDate = LocalDate.now(zone)): ReplaySummary = synchronized(lock) {
        cached?.let { (key, summary) -> if (key == (version to period)) return summary }
        // exportAll takes the same lock again; JVM monitors allow this.
        val buckets = exportAll().filter { period.covers(it.month, today) }
        val tracks = HashMap<String, StoredTrack>()
        for (bucket in buckets) {
            for ((id, t) in bucket.tracks) {
                val old = tracks[id]
                // Months come oldest first, so a song's names come from its latest month while
                // time and plays add up: 3000 ms and 2000 ms give 5000.
                tracks[id] = if (old == null) t else t.copy(ms = old.ms + t.ms, plays = old.plays + t.plays)
            }
        }
        val songs = tracks.entries
            .sortedWith(compareByDescending<Map.Entry<String, StoredTrack>> { it.value.ms }.thenByDescending { it.value.plays })
            .map { (id, t) ->
                TrackEntry(
                    Song(
                        videoId = id, title = t.title, artist = t.artist, thumbnailUrl = t.art,
                        durationText = t.duration, albumName = t.album, albumId = t.albumId, artistId = t.artistId,
                    ),
                    t.plays, t.ms,
                )
            }
        fun rank(entries: Map<String, List<StoredTrack>>, make: (String, List<StoredTrack>) -> StatEntry) =
            entries.map { (k, v) -> make(k, v) }
                .sortedWith(compareByDescending<StatEntry> { it.ms }.thenByDescending { it.plays })
        // Artists are grouped by exact name; blank names are left out.
        val artists = rank(tracks.values.groupBy { it.artist }.filterKeys { it.isNotBlank() }) { name, list ->
            val facts = ArtistFacts.get(name)
            StatEntry(
                title = name,
                browseId = facts?.browseId ?: list.firstNotNullOfOrNull { it.artistId },
                artworkUrl = facts?.artworkUrl,
                plays = list.sumOf { it.plays },
                ms = list.sumOf { it.ms },
            )
        }
        // Albums are grouped by name alone; the subtitle is the artist of the first track found.
        val albums = rank(tracks.values.filter { !it.album.isNullOrBlank() }.groupBy { it.album!! }) { name, list ->
            StatEntry(
                title = name,
                subtitle = list.first().artist,
                browseId = list.firstNotNullOfOrNull { it.albumId },
                artworkUrl = list.firstNotNullOfOrNull { it.art },
                plays = list.sumOf { it.plays },
                ms = list.sumOf { it.ms },
            )
        }
        // A track counts toward every genre of its artist, so genre totals can exceed the whole
        // time.
        val genreTime = HashMap<String, Pair<Int, Long>>()
        for (t in tracks.values) {
            for (genre in ArtistFacts.get(t.artist)?.genres.orEmpty()) {
                val (plays, ms) = genreTime[genre] ?: (0 to 0L)
                genreTime[genre] = (plays + t.plays) to (ms + t.ms)
            }
        }
        val genres = genreTime.map { (g, v) -> StatEntry(title = g, plays = v.first, ms = v.second) }
            .sortedByDescending { it.ms }
        val days = HashMap<String, Long>()
        val hours = LongArray(24)
        for (bucket in buckets) {
            bucket.days.forEach { (d, ms) -> days[d] = (days[d] ?: 0L) + ms }
            // Entries past hour 23 are ignored.
            bucket.hours.forEachIndexed { h, ms -> if (h < 24) hours[h] += ms }
        }
        // Null when nothing was heard or the best value is 0; among equal hours the earliest wins.
        val busiest = days.maxByOrNull { it.value }?.takeIf { it.value > 0L }
        val peak = hours.indices.maxByOrNull { hours[it] }?.takeIf { hours[it] > 0L }
        ReplaySummary(
            period = period,
            totalMs = tracks.values.sumOf { it.ms },
            totalPlays = tracks.values.sumOf { it.plays },
            distinctSongs = tracks.size,
            distinctArtists = artists.size,
            distinctAlbums = albums.size,
            songs = songs,
            artists = artists,
            albums = albums,
            genres = genres,
            busiestDay = busiest?.let { runCatching { LocalDate.parse(it.key) }.getOrNull() },
            busiestDayMs = busiest?.value ?: 0L,
            peakHour = peak,
        ).also { cached = (version to period) to it }
    }
}
