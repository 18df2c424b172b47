/*
 * Turns InnerTube JSON responses into the app's song, shelf, search, page-header, artist and
 * account models. Every parser searches the whole tree for renderer objects by key instead of
 * following fixed paths, using collectRenderers. Small private helpers read single fields from a
 * renderer: artwork, browse id, page type, video type and flex columns. parseListSong and
 * parseTwoRowItem turn rows and cards into models. The page-level parsers combine them with
 * continuationToken, parseBrowseHeader and parseLibraryState. The object keeps no mutable state,
 * so its functions can be called in any order and from any thread.
 */
package com.music.bitchord.data.innertube

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.json.arrayOf
import com.music.bitchord.data.json.best
import com.music.bitchord.data.json.objectOf
import com.music.bitchord.data.json.runs
import com.music.bitchord.data.json.textOf
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.ArtistPage
import com.music.bitchord.data.model.LibraryState
import com.music.bitchord.data.model.SubscriptionState
import com.music.bitchord.data.model.WatchTarget
import com.music.bitchord.data.model.BrowseItem
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.HomeFeed
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.shelfLayoutFor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Reads InnerTube's renderer trees into the app's models. Renderers are found wherever they sit
 * in the tree, so a first page and its continuation parse alike.
 */
object InnertubeParser {

    /** Playlists the account can't edit (liked music, episodes for later, …), as ids after "VL". */
    val NOT_EDITABLE = listOf("LM", "SE", "RDPN", "RDAT")

    /** Icons of the add-to / remove-from library toggle. */
    val LIBRARY_ICONS = listOf("LIBRARY_ADD", "LIBRARY_SAVED", "LIBRARY_REMOVE", "BOOKMARK", "BOOKMARK_BORDER")

    /**
     * Lowercased subtitle words that name an item's kind rather than a person; artistFromSubtitle
     * skips one such word only when it opens a subtitle that has more parts.
     */
    private val KIND_WORDS = setOf("song", "video", "album", "single", "ep", "playlist", "artist", "episode")

    /** One page of library items and the token of the next. */
    data class ItemPage(val items: List<ShelfItem>, val continuation: String?)

    /** Every object stored under [key] anywhere in [root], in document order. */
    fun collectRenderers(key: String, root: JsonElement?): List<JsonObject> {
        val out = ArrayList<JsonObject>()
        // The walk is depth-first, visiting each object's entries in iteration order. Only object
        // values are collected, so a key holding a string or an array is walked into but never
        // added.
        fun walk(e: JsonElement?) {
            when (e) {
                is JsonObject -> for ((k, v) in e) {
                    if (k == key && v is JsonObject) out.add(v)
                    // The walk continues below a match, so a renderer nested inside another
                    // renderer with the same key is also collected, right after its parent; every
                    // nesting level adds one frame to the call stack.
                    walk(v)
                }
                is JsonArray -> e.forEach { walk(it) }
                else -> Unit
            }
        }
        walk(root)
        return out
    }

    /** The token of the next page, if any. */
    fun continuationToken(root: JsonElement?): String? =
        collectRenderers("nextContinuationData", root).firstNotNullOfOrNull { textOf("continuation", it) }
            ?: collectRenderers("continuationCommand", root).firstNotNullOfOrNull { textOf("token", it) }

    /** The artist in a "Song • Artist • Album" style subtitle. */
    fun artistFromSubtitle(subtitle: String?): String {
        // Both bullet styles split the subtitle, and empty pieces are dropped, so "Song • Artist A
        // • Album" gives ["Song", "Artist A", "Album"].
        val parts = subtitle.orEmpty().split(" • ", " · ").map { it.trim() }.filter { it.isNotEmpty() }
        // In that example "song" is a kind word and there are three parts, so the result is
        // "Artist A". A lone "Song" stays as it is because the list needs more than one part;
        // "Artist A • 3:45" keeps "Artist A".
        val rest = if (parts.size > 1 && parts.first().lowercase() in KIND_WORDS) parts.drop(1) else parts
        // A null or empty subtitle leaves no parts, and the function returns the empty string
        // rather than null.
        return rest.firstOrNull().orEmpty()
    }

    /**
     * Takes the first "thumbnail" object, in document order anywhere under the renderer, for which
     * best returns a value from its "thumbnails" array.
     */
    private fun thumbnail(renderer: JsonObject?): String? =
        collectRenderers("thumbnail", renderer).firstNotNullOfOrNull { best(arrayOf("thumbnails", it)) }

    /**
     * Reads only the owner's own navigationEndpoint.browseEndpoint path, so a browse id deeper in
     * the renderer, such as in a menu, is not picked up here.
     */
    private fun browseIdOf(endpointOwner: JsonElement?): String? =
        textOf("browseId", objectOf("browseEndpoint", objectOf("navigationEndpoint", endpointOwner)))

    /**
     * Unlike browseIdOf, this searches everywhere under the navigationEndpoint for the music
     * config that holds the page type.
     */
    private fun pageTypeOf(endpointOwner: JsonElement?): String? =
        collectRenderers("browseEndpointContextMusicConfig", objectOf("navigationEndpoint", endpointOwner))
            .firstNotNullOfOrNull { textOf("pageType", it) }

    /**
     * User channels count as artists; a null or unlisted page type becomes OTHER.
     */
    private fun typeOf(pageType: String?): BrowseType = when (pageType) {
        "MUSIC_PAGE_TYPE_ARTIST", "MUSIC_PAGE_TYPE_USER_CHANNEL" -> BrowseType.ARTIST
        "MUSIC_PAGE_TYPE_ALBUM" -> BrowseType.ALBUM
        "MUSIC_PAGE_TYPE_PLAYLIST" -> BrowseType.PLAYLIST
        else -> BrowseType.OTHER
    }

    /**
     * True when any watch config under the owner names a video type other than
     * MUSIC_VIDEO_TYPE_ATV; a config with no type does not count, so a row without one is treated
     * as audio.
     */
    private fun isVideoType(owner: JsonElement?): Boolean =
        collectRenderers("watchEndpointMusicConfig", owner)
            .any { textOf("musicVideoType", it).let { t -> t != null && t != "MUSIC_VIDEO_TYPE_ATV" } }

    /** A card of a carousel (album, playlist, artist or video). */
    fun parseTwoRowItem(item: JsonObject): ShelfItem? {
        // The return inside ifBlank leaves parseTwoRowItem itself, so an untitled card is dropped
        // before anything else is read.
        val title = runs(objectOf("title", item)).ifBlank { return null }
        val videoId = textOf("videoId", objectOf("watchEndpoint", objectOf("navigationEndpoint", item)))
        val browseId = browseIdOf(item)
        // A card needs a play target or a browse target; when it has both, both are kept.
        if (videoId == null && browseId == null) return null
        return ShelfItem(title, runs(objectOf("subtitle", item)), thumbnail(item), videoId, browseId, isVideoType(item))
    }

    /**
     * getOrNull keeps an out-of-range column index from throwing, so a row with a single flex
     * column still reaches the caller's blank-title and subtitle handling.
     */
    private fun flexText(item: JsonObject, column: Int): JsonObject? =
        objectOf(
            "text",
            objectOf("musicResponsiveListItemFlexColumnRenderer", arrayOf("flexColumns", item)?.getOrNull(column)),
        )

    /**
     * The playlist item's own id is preferred; otherwise the first watchEndpoint found anywhere in
     * the row, in document order, is used.
     */
    private fun videoIdOf(item: JsonObject): String? =
        textOf("videoId", objectOf("playlistItemData", item))
            ?: collectRenderers("watchEndpoint", item).firstNotNullOfOrNull { textOf("videoId", it) }

    /** A song row of a list shelf; null for rows that aren't playable. */
    fun parseListSong(item: JsonObject): Song? {
        // A missing video id is what marks a row as not a song; shelfItemOfRow and parseSearchPage
        // rely on this null to fall back to browse handling.
        val videoId = videoIdOf(item) ?: return null
        val title = runs(flexText(item, 0)).ifBlank { return null }
        val second = arrayOf("runs", flexText(item, 1)).orEmpty().filterIsInstance<JsonObject>()
        var artist: String? = null
        var artistId: String? = null
        var albumName: String? = null
        var albumId: String? = null
        // Artist runs keep the first match and album runs keep the last. Runs "A" (artist), " & ",
        // "B" (artist), "Alb" (album) give artist A and album Alb, while separator runs have no
        // page type and fall through the when.
        for (run in second) {
            val text = textOf("text", run) ?: continue
            val id = browseIdOf(run)
            when (pageTypeOf(run)) {
                "MUSIC_PAGE_TYPE_ALBUM" -> { albumName = text; albumId = id }
                "MUSIC_PAGE_TYPE_ARTIST", "MUSIC_PAGE_TYPE_USER_CHANNEL" ->
                    if (artist == null) { artist = text; artistId = id }
            }
        }
        // The whole second column as plain text, used below for the artist and duration fallbacks.
        val plain = runs(flexText(item, 1))
        // The first fixed column wins unless its text is blank. Otherwise the last " • " part
        // shaped like a clock is used: "Artist • Album • 3:45" gives "3:45", "1:02:03" also
        // matches, and "3:5" does not.
        val duration = arrayOf("fixedColumns", item)?.firstOrNull()
            ?.let { runs(objectOf("text", objectOf("musicResponsiveListItemFixedColumnRenderer", it))) }
            ?.ifBlank { null }
            ?: plain.split(" • ").lastOrNull { it.matches(Regex("\\d+(:\\d{2})+")) }
        // When no run carried an artist page type, the artist comes from the plain subtitle.
        // setVideoId is read only from playlistItemData.
        return Song(
            videoId = videoId,
            title = title,
            artist = artist ?: artistFromSubtitle(plain),
            thumbnailUrl = thumbnail(item),
            durationText = duration,
            albumName = albumName,
            albumId = albumId,
            artistId = artistId,
            setVideoId = textOf("playlistSetVideoId", objectOf("playlistItemData", item)),
            isVideo = isVideoType(item),
        )
    }

    private fun shelfItemOfRow(item: JsonObject): ShelfItem? {
        // A playable row becomes a play target, with the song's artist as its subtitle.
        parseListSong(item)?.let { s ->
            return ShelfItem(s.title, s.artist, s.thumbnailUrl, s.videoId, null, s.isVideo)
        }
        // Otherwise the row needs its own browse endpoint; rows with neither target are dropped.
        val browseId = browseIdOf(item) ?: return null
        return ShelfItem(runs(flexText(item, 0)), runs(flexText(item, 1)), thumbnail(item), null, browseId, false)
    }

    /** The carousels (and list shelves) of a browse page such as the home feed. */
    fun parseHome(root: JsonElement?): List<HomeShelf> {
        val shelves = ArrayList<HomeShelf>()
        // Every carousel anywhere in the response is read, including ones nested in other
        // sections, in document order.
        for (carousel in collectRenderers("musicCarouselShelfRenderer", root)) {
            val header = objectOf("musicCarouselShelfBasicHeaderRenderer", objectOf("header", carousel))
            // Untitled carousels are skipped entirely.
            val title = runs(objectOf("title", header)).ifBlank { continue }
            val items = ArrayList<ShelfItem>()
            for (content in arrayOf("contents", carousel).orEmpty()) {
                // Each entry is tried as a card and as a list row, so both kinds can share one
                // carousel.
                objectOf("musicTwoRowItemRenderer", content)?.let { parseTwoRowItem(it) }?.let(items::add)
                objectOf("musicResponsiveListItemRenderer", content)?.let { shelfItemOfRow(it) }?.let(items::add)
            }
            // Carousels whose entries all failed to parse are not shown.
            if (items.isEmpty()) continue
            // The "more" link comes from the header's more-content button first, then from a link
            // on the title itself.
            val more = objectOf("browseEndpoint", objectOf("navigationEndpoint", objectOf("moreContentButton", header)))
                ?: objectOf("browseEndpoint", objectOf("navigationEndpoint", objectOf("title", header)))
            shelves.add(
                HomeShelf(
                    title = title,
                    items = items,
                    subtitle = runs(objectOf("strapline", header)),
                    moreBrowseId = textOf("browseId", more),
                    moreParams = textOf("params", more),
                    layout = shelfLayoutFor(title, items, false),
                ),
            )
        }
        return shelves
    }

    /** A further page of the home feed. */
    fun parseHomeContinuation(root: JsonElement?) = HomeFeed(sections = parseHome(root), continuation = continuationToken(root))

    /** Search results: the top card first, then each row as a track or a browse item. */
    fun parseSearchPage(root: JsonElement?, videos: Boolean): YtMusicRepository.SearchPage {
        // Top cards are collected before any rows, so they always lead the result list.
        val rows = ArrayList<SearchResult>()
        for (card in collectRenderers("musicCardShelfRenderer", root)) {
            // A top card counts only if its title carries a watch endpoint with a video id;
            // otherwise it is skipped.
            val videoId = collectRenderers("watchEndpoint", objectOf("title", card)).firstNotNullOfOrNull { textOf("videoId", it) }
                ?: continue
            val subtitle = runs(objectOf("subtitle", card))
            rows.add(
                SearchResult.TopTrack(
                    Song(videoId, runs(objectOf("title", card)), artistFromSubtitle(subtitle), thumbnail(card)),
                ),
            )
        }
        for (row in collectRenderers("musicResponsiveListItemRenderer", root)) {
            val song = parseListSong(row)
            if (song != null) {
                // With videos set, only music videos are kept. A non-video song is still consumed
                // by continue, so it is never re-read as a browse item.
                if (!videos || song.isVideo) rows.add(SearchResult.Track(song))
                continue
            }
            // A row that is not a song needs a browse id of its own to appear at all.
            val browseId = browseIdOf(row) ?: continue
            rows.add(
                SearchResult.Browse(
                    BrowseItem(browseId, runs(flexText(row, 0)), runs(flexText(row, 1)), thumbnail(row), typeOf(pageTypeOf(row))),
                ),
            )
        }
        return YtMusicRepository.SearchPage(continuationToken(root), rows)
    }

    /** The queue of a watch panel (`next`); [audioOnly] drops music videos. */
    fun parseWatchQueue(root: JsonElement?, audioOnly: Boolean = false): List<Song> =
        collectRenderers("playlistPanelVideoRenderer", root).mapNotNull { item ->
            val videoId = textOf("videoId", item) ?: return@mapNotNull null
            // The long byline is preferred, and the short one is used when the long one is blank.
            val byline = runs(objectOf("longBylineText", item)).ifBlank { runs(objectOf("shortBylineText", item)) }
            val video = isVideoType(item)
            // The video check runs for every item, so isVideo is recorded on the songs that are
            // kept as well.
            if (audioOnly && video) return@mapNotNull null
            Song(
                videoId = videoId,
                title = runs(objectOf("title", item)),
                artist = artistFromSubtitle(byline),
                thumbnailUrl = thumbnail(item),
                durationText = runs(objectOf("lengthText", item)).ifBlank { null },
                setVideoId = textOf("playlistSetVideoId", item),
                isVideo = video,
            )
        }

    /** Title, subtitle and artwork of an album or playlist page. */
    fun parseBrowseHeader(root: JsonElement?): YtMusicRepository.PageHeader? {
        // Header kinds are tried in this order, and the first kind found anywhere in the tree
        // wins; no known header gives null.
        val header = listOf("musicResponsiveHeaderRenderer", "musicDetailHeaderRenderer", "musicImmersiveHeaderRenderer")
            .firstNotNullOfOrNull { collectRenderers(it, root).firstOrNull() } ?: return null
        // Non-blank subtitles are joined, so "Album • Artist" and "12 songs" become "Album •
        // Artist • 12 songs".
        return YtMusicRepository.PageHeader(
            title = runs(objectOf("title", header)),
            subtitle = listOf(runs(objectOf("subtitle", header)), runs(objectOf("secondSubtitle", header)))
                .filter { it.isNotBlank() }.joinToString(" • "),
            thumbnailUrl = thumbnail(header),
            description = runs(objectOf("description", header)).ifBlank { null },
        )
    }

    /** Whether the signed-in account may edit the playlist page; null when it can't be told. */
    fun parsePlaylistOwned(root: JsonElement?): Boolean? = when {
        // The editable header is checked first, so its presence alone decides true.
        collectRenderers("musicEditablePlaylistDetailHeaderRenderer", root).isNotEmpty() -> true
        // Any other known header means the page is readable but not editable; a response with no
        // header, such as a continuation page, gives null.
        parseBrowseHeader(root) != null -> false
        else -> null
    }

    /** The songs of an album or playlist page (or its continuation); null when it has no song shelf. */
    fun parsePlaylistShelf(root: JsonElement?): YtMusicRepository.SongPage? {
        // Both first-page shelf keys and continuation keys are gathered, so one call handles
        // either kind of response.
        val shelves = listOf(
            "musicPlaylistShelfRenderer", "musicShelfRenderer",
            "musicPlaylistShelfContinuation", "musicShelfContinuation",
        ).flatMap { collectRenderers(it, root) }
        // Null here means no song shelf at all, which is distinct from a shelf whose rows were all
        // unplayable.
        if (shelves.isEmpty()) return null
        val songs = shelves.flatMap { collectRenderers("musicResponsiveListItemRenderer", it) }.mapNotNull { parseListSong(it) }
        // The header, ownership and library state are read from the whole root and are null where
        // the response lacks them.
        return YtMusicRepository.SongPage(songs, continuationToken(root), parseBrowseHeader(root), parsePlaylistOwned(root), library = parseLibraryState(root))
    }

    /** Library items (grid cards or rows) of a library page or its continuation. */
    fun parseLibraryItemPage(root: JsonElement?): ItemPage {
        // All cards come before all rows, each group in document order, so cards and rows mixed on
        // one page are not kept in page order.
        val items = collectRenderers("musicTwoRowItemRenderer", root).mapNotNull { parseTwoRowItem(it) } +
            collectRenderers("musicResponsiveListItemRenderer", root).mapNotNull { shelfItemOfRow(it) }
        return ItemPage(items, continuationToken(root))
    }

    /** An artist page: header, its songs shelf and the carousels below. */
    fun parseArtistPage(root: JsonElement?): ArtistPage {
        // Header kinds are tried in priority order; without a header the name, artwork and buttons
        // below all come out empty.
        val header = listOf("musicImmersiveHeaderRenderer", "musicVisualHeaderRenderer", "musicResponsiveHeaderRenderer")
            .firstNotNullOfOrNull { collectRenderers(it, root).firstOrNull() }
        // The first list shelf in document order is taken as the artist's songs shelf.
        val songShelf = collectRenderers("musicShelfRenderer", root).firstOrNull()
        val subscribe = collectRenderers("subscribeButtonRenderer", header).firstOrNull()
        // For a button key, returns the first button under the header whose watch-playlist
        // endpoint has a playlist id.
        fun watch(key: String) = collectRenderers(key, header).firstNotNullOfOrNull { button ->
            collectRenderers("watchPlaylistEndpoint", button).firstOrNull()
                ?.let { ep -> textOf("playlistId", ep)?.let { WatchTarget(it) } }
        }
        // Related artists are the carousel items whose browse id starts with "UC". Subscription
        // needs a channel id and counts as subscribed only when the field's text is "true".
        return ArtistPage(
            songs = collectRenderers("musicResponsiveListItemRenderer", songShelf).mapNotNull { parseListSong(it) },
            moreSongsBrowseId = collectRenderers("browseEndpoint", objectOf("title", songShelf))
                .firstNotNullOfOrNull { textOf("browseId", it) },
            sections = parseHome(root),
            thumbnailUrl = thumbnail(header),
            name = runs(objectOf("title", header)).ifBlank { null },
            description = runs(objectOf("description", header)).ifBlank { null },
            subscriberCountText = runs(objectOf("subscriberCountText", subscribe)).ifBlank { null },
            monthlyListenerCount = runs(objectOf("monthlyListenerCount", header)).ifBlank { null },
            subscription = subscribe?.let { s ->
                textOf("channelId", s)?.let { SubscriptionState(it, textOf("subscribed", s) == "true") }
            },
            radio = watch("startRadioButton"),
            shuffle = watch("playButton"),
            related = parseHome(root).flatMap { it.items }.filter { it.browseId?.startsWith("UC") == true },
        )
    }

    /** Whether the album or playlist page is saved to the library; null when it has no save toggle. */
    fun parseLibraryState(root: JsonElement?): LibraryState? =
        collectRenderers("toggleButtonRenderer", root)
            .firstOrNull { textOf("iconType", objectOf("defaultIcon", it)) in LIBRARY_ICONS }
            ?.let { LibraryState(textOf("isToggled", it) == "true") }

    /** The account's channels from an accounts list or account switcher answer. */
    fun parseAccountChannels(root: JsonElement?): List<Account> =
        collectRenderers("accountItem", root).mapNotNull { item ->
            val name = runs(objectOf("accountName", item)).ifBlank { return@mapNotNull null }
            // The tokens that select this channel on requests: a page id for a brand channel, a data-sync id.
            val tokens = arrayOf("supportedTokens", objectOf("selectActiveIdentityEndpoint", objectOf("serviceEndpoint", item))).orEmpty()
            // Takes the first token that carries a page id; a personal channel may have none,
            // which leaves it null.
            val pageId = tokens.firstNotNullOfOrNull { textOf("pageId", objectOf("pageIdToken", it)) }
            // The data-sync id is read the same way, from the first token that has one.
            val dataSyncId = tokens.firstNotNullOfOrNull { textOf("datasyncIdToken", objectOf("datasyncIdToken", it)) }
            // The handle and photo are optional in the model, but the account name was already
            // required above.
            Account(name, runs(objectOf("channelHandle", item)), best(arrayOf("thumbnails", objectOf("accountPhoto", item))), pageId, dataSyncId)
        }
}
