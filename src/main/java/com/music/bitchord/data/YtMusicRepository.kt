package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.model.HomeFeed
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.LibraryState
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.TopPick
import com.music.bitchord.data.model.VersionTimeMap
import com.music.bitchord.data.model.WatchTarget
import com.music.bitchord.data.account as accountStep
import com.music.bitchord.data.accountsList as accountsListStep
import com.music.bitchord.data.mixedForYou as mixedForYouStep
import com.music.bitchord.data.moodsAndGenres as moodsAndGenresStep
import com.music.bitchord.data.playlistEntries as playlistEntriesStep
import com.music.bitchord.data.userPlaylists as userPlaylistsStep
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The music catalogue as the app sees it: home, search, pages, library and queues, read through
 * [Innertube] and [InnertubeParser]. Calls made from the UI answer with a [Result].
 */
object YtMusicRepository {

    /** Browse pages whose shelves are added to the home feed, one request each. */
    val HOME_SUPPLEMENT_BROWSE_IDS = listOf("FEmusic_new_releases", "FEmusic_charts")

    /** More than this many pages of one list are not followed. */
    private const val MAX_PAGES = 10

    /**
     * One page of an album or playlist: its songs, the next page's token, the page header, the
     * songs it suggests below its own (none on a first page) and whether it is in the library.
     */
    data class SongPage(
        val songs: List<Song>,
        val continuation: String?,
        val header: PageHeader? = null,
        val owned: Boolean? = null,
        val suggested: List<Song> = emptyList(),
        val library: LibraryState? = null,
    )

    data class PageHeader(
        val title: String,
        val subtitle: String,
        val thumbnailUrl: String?,
        val description: String? = null,
    )

    data class SearchPage(val continuation: String?, val rows: List<SearchResult>)

    /**
     * The last history fetch: the cookie it was made under ([format]), when ([bytePosition], ms)
     * and the songs ([normalized]).
     */
    class HistoryMemo(val format: String?, val bytePosition: Long, val normalized: List<Song>)

    @Volatile
    var historyMemo: HistoryMemo? = null

    /** Audio and video versions of a song found so far, by the other version's id. */
    val audioVersionCache: MutableMap<String, Song> = ConcurrentHashMap()
    val videoVersionCache: MutableMap<String, Song> = ConcurrentHashMap()

    /** Time maps between two versions of one song, by (from, to) ids. */
    val versionTimeMaps: MutableMap<Pair<String, String>, VersionTimeMap> = ConcurrentHashMap()

    /** Wraps [block]'s failures in a Result while letting cancellation through. */
    private inline fun <T> attempt(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** The key under which search rows count as the same result. */
    fun identityKey(row: SearchResult): Any = when (row) {
        is SearchResult.Track -> "song:" + row.song.videoId
        is SearchResult.TopTrack -> "song:" + row.song.videoId
        is SearchResult.Browse -> "browse:" + row.item.browseId
        else -> row
    }

    fun cachedAudioVersion(videoId: String): Song? = audioVersionCache[videoId]

    fun cachedVideoVersion(videoId: String): Song? = videoVersionCache[videoId]

    fun versionTimeMap(fromVideoId: String, toVideoId: String): VersionTimeMap? = versionTimeMaps[fromVideoId to toVideoId]

    suspend fun home(): Result<HomeFeed> = attempt { loadHomeFeed() }

    suspend fun moreHome(continuation: String): Result<HomeFeed> =
        attempt { InnertubeParser.parseHomeContinuation(Innertube.browseContinuation(continuation)) }

    /** The head of a signed-in home: the "Mixed for you" shelf. */
    suspend fun signedInHomeHead(): Result<HomeFeed> = attempt {
        val mixes = mixedForYouStep()
        HomeFeed(
            sections = if (mixes.isEmpty()) emptyList() else listOf(HomeShelf(title = "Mixed for you", items = mixes)),
            continuation = null,
        )
    }

    suspend fun homeSupplement(browseId: String): Result<List<HomeShelf>> = attempt { shelvesOf(browseId) }

    suspend fun shelvesOf(browseId: String, params: String? = null): List<HomeShelf> =
        InnertubeParser.parseHome(Innertube.browse(browseId, params))

    suspend fun search(query: String, filter: SearchFilter): Result<List<SearchResult>> =
        attempt { searchPageFromInnertube(query, filter, false).rows }

    suspend fun searchPage(query: String, filter: SearchFilter): Result<SearchPage> =
        attempt { searchPageFromInnertube(query, filter, false) }

    suspend fun browseSongs(browseId: String): Result<SongPage> = attempt {
        InnertubeParser.parsePlaylistShelf(Innertube.browse(browseId)) ?: throw IllegalStateException("No tracks here")
    }

    suspend fun browseSongsContinuation(token: String): Result<SongPage> = attempt {
        InnertubeParser.parsePlaylistShelf(Innertube.browseContinuation(token)) ?: throw IllegalStateException("No tracks here")
    }

    /** Every song of [browseId], following its continuations. */
    suspend fun songsPaged(browseId: String): List<Song> {
        val songs = ArrayList<Song>()
        var page = InnertubeParser.parsePlaylistShelf(Innertube.browse(browseId))
        var pages = 1
        while (page != null) {
            songs += page.songs
            val token = page.continuation ?: break
            if (pages++ >= MAX_PAGES) break
            page = InnertubeParser.parsePlaylistShelf(Innertube.browseContinuation(token))
        }
        return songs
    }

    /** Every library item of [browseId], following its continuations. */
    suspend fun itemsPaged(browseId: String, params: String?): List<ShelfItem> {
        val items = ArrayList<ShelfItem>()
        var page = InnertubeParser.parseLibraryItemPage(Innertube.browse(browseId, params))
        var pages = 1
        while (true) {
            items += page.items
            val token = page.continuation ?: break
            if (pages++ >= MAX_PAGES) break
            page = InnertubeParser.parseLibraryItemPage(Innertube.browseContinuation(token))
        }
        return items
    }

    suspend fun playlistEntries(browseId: String): Result<List<Song>> = attempt { playlistEntriesStep(browseId) }

    suspend fun watchQueue(target: WatchTarget): Result<List<Song>> = attempt {
        InnertubeParser.parseWatchQueue(Innertube.next(target.videoId, target.playlistId))
    }

    /** Songs for a mood pick, from a song search on its title and hints. */
    suspend fun moodQueue(pick: TopPick): Result<List<Song>> = attempt {
        val query = (listOf(pick.title) + pick.hints).filter { it.isNotBlank() }.joinToString(" ")
        searchPageFromInnertube(query, SearchFilter.SONGS, false).rows
            .filterIsInstance<SearchResult.Track>().map { it.song }
    }

    suspend fun moodAndGenres(): Result<List<com.music.bitchord.data.model.MoodGenreSection>> = attempt { moodsAndGenresStep() }

    /** The artwork of a mood or genre page's first card. */
    suspend fun moodGenreArtwork(browseId: String, params: String?): Result<String?> = attempt {
        shelvesOf(browseId, params).firstNotNullOfOrNull { shelf -> shelf.items.firstNotNullOfOrNull { it.thumbnailUrl } }
    }

    suspend fun account() = attempt { accountStep() }

    suspend fun accountChannels() = attempt { accountsListStep() }

    suspend fun mixedForYou(): Result<List<ShelfItem>> = attempt { mixedForYouStep() }

    suspend fun userPlaylists() = attempt { userPlaylistsStep() }

    suspend fun libraryPlaylists(): Result<List<ShelfItem>> = attempt { itemsPaged("FEmusic_liked_playlists", null) }

    suspend fun subscriptions(): Result<List<ShelfItem>> = attempt {
        if (Innertube.cookie == null) emptyList() else itemsPaged("FEmusic_library_corpus_artists", null)
    }

    /** The account's liked songs (the "LM" playlist). */
    suspend fun likedTracks(listenerKey: String): Result<List<Song>> = attempt {
        Innertube.requireSession()
        songsPaged("VLLM")
    }

    /**
     * Walks the liked songs from [continuation] on, reporting the count read so far after each
     * page; gives every song read.
     */
    suspend fun syncLikedMusic(continuation: String, onProgress: (Int) -> Unit): Result<List<Song>> = attempt {
        val songs = ArrayList<Song>()
        var token: String? = continuation
        var pages = 0
        while (token != null && pages++ < MAX_PAGES) {
            val page = InnertubeParser.parsePlaylistShelf(Innertube.browseContinuation(token)) ?: break
            songs += page.songs
            onProgress(songs.size)
            token = page.continuation
        }
        songs
    }

    /** The account's play history, fetched now; also kept as [historyMemo]. */
    suspend fun fetchHistory(): List<Song> {
        val cookie = Innertube.cookie
        val songs = InnertubeParser.parsePlaylistShelf(Innertube.browse("FEmusic_history"))?.songs.orEmpty()
        historyMemo = HistoryMemo(cookie, System.currentTimeMillis(), songs)
        return songs
    }

    suspend fun history(): Result<List<Song>> = attempt { historyOrCachedFeed() }

    suspend fun recentHistory(): Result<List<Song>> = attempt { historyOrEmptyIfFailed() }

    suspend fun recentlyPlayed(): List<Song> = historyOrCachedFeed()

    suspend fun recents(): Result<List<Song>> = attempt { historyOrCachedFeed() }

    suspend fun homeRecentlyPlayed(): Result<Any?> = attempt { historyOrCachedFeed() }

    /** Likes, dislikes or clears the rating of [videoId]. */
    suspend fun rate(videoId: String, status: LikeStatus): Result<Unit> = attempt {
        Innertube.requireSession()
        val endpoint = when (status) {
            LikeStatus.LIKE -> "like/like"
            LikeStatus.DISLIKE -> "like/dislike"
            else -> "like/removelike"
        }
        Innertube.postMusic(endpoint) { put("target", buildJsonObject { put("videoId", videoId) }) }
        LikeState.set(videoId, status)
    }
}
