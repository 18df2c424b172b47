/*
 * Performs one YouTube Music request chosen by kind, passing the single string argument in
 * videoId, and returns the parsed result. Each branch calls Innertube once, or calls it once with
 * retries, then hands the response to InnertubeParser or reads renderers directly. The return type
 * depends on kind, so callers must know which branch they asked for and cast the result. Nothing
 * is kept between calls. Branch 0 and the fallback branch throw when the requested video is
 * missing.
 */
package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.LikeStatus
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.SongMenu
import com.music.bitchord.data.model.normalizedArtistName
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.put

// Runs one of several Innertube requests selected by kind; videoId carries the request's string argument.
internal class YtMusicRepositorySongMenuRequest(
    private val kind: Int,
    private val videoId: String,
) {
    /**
     * The Any? result is a SongMenu, artist page, browseId, owned or library state, suggestion
     * list, SearchPage or watch entry, depending on kind.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> {
            val videoId = videoId
            val next = Innertube.next(videoId)
            // The next response can hold a whole queue, so the renderer is matched by videoId
            // rather than taken first.
            val entry = InnertubeParser.collectRenderers("playlistPanelVideoRenderer", next)
                .firstOrNull { it.stringAt("videoId") == videoId }
            val menu = entry?.let { e ->
                val likeStatus = when (
                    InnertubeParser.collectRenderers("likeButtonRenderer", e).firstOrNull()?.stringAt("likeStatus")
                ) {
                    "LIKE" -> LikeStatus.LIKE
                    "INDIFFERENT" -> LikeStatus.INDIFFERENT
                    "DISLIKE" -> LikeStatus.DISLIKE
                    else -> null
                }
                // A library toggle qualifies only if its default endpoint carries a feedback token
                // and either its default or its toggled icon is a known library icon.
                val library = InnertubeParser.collectRenderers("toggleMenuServiceItemRenderer", e).firstOrNull { toggle ->
                    toggle.objectAt("defaultServiceEndpoint")
                        ?.objectAt("feedbackEndpoint")
                        ?.stringAt("feedbackToken") != null &&
                        InnertubeParser.LIBRARY_ICONS.any { icon ->
                            toggle.objectAt("defaultIcon")?.stringAt("iconType") == icon ||
                                toggle.objectAt("toggledIcon")?.stringAt("iconType") == icon
                        }
                }
                // A default icon of LIBRARY_ADD means the song is not saved. The default endpoint
                // then adds it and the toggled one removes it; otherwise the roles swap.
                val removed = library?.objectAt("defaultIcon")?.stringAt("iconType") == "LIBRARY_ADD"
                fun tokenOf(key: String): String? = library?.objectAt(key)
                    ?.objectAt("feedbackEndpoint")
                    ?.stringAt("feedbackToken")
                // With no qualifying toggle, inLibrary is false and both tokens are null, while
                // likeStatus may still be set.
                SongMenu(
                    likeStatus = likeStatus,
                    inLibrary = library != null && !removed,
                    addToLibraryToken = if (removed) tokenOf("defaultServiceEndpoint") else tokenOf("toggledServiceEndpoint"),
                    removeFromLibraryToken = if (removed) tokenOf("toggledServiceEndpoint") else tokenOf("defaultServiceEndpoint"),
                )
            }
            // A missing matching renderer becomes an IllegalStateException instead of a null
            // result.
            menu ?: error("no menu for $videoId")
        }
        1 -> InnertubeParser.parseArtistPage(Innertube.browse(videoId))
        2 -> {
            val basic = InnertubeParser.parseArtistPage(Innertube.browse(videoId))
            // coroutineScope lets fillIn start child coroutines and returns only after all of them
            // finish.
            coroutineScope { basic.fillIn() }
        }
        3 -> run {
            val artistName = videoId
            // A name that normalizes to empty returns null before any network call.
            if (normalizedArtistName(artistName).isEmpty()) return@run null
            val filter = SearchFilter.ALL
            val response = Innertube.search(artistName, "EgWKAQIgAWoKEAkQChAFEAMQBA==", true)
            val page = InnertubeParser.parseSearchPage(response, false)
            // Only ARTIST browse rows whose normalized title equals the normalized query match.
            // The first match gives the browseId; no match gives null.
            page.rows
                .filterIsInstance<SearchResult.Browse>()
                .map { it.item }
                .firstOrNull { c ->
                    c.type == BrowseType.ARTIST &&
                        normalizedArtistName(artistName).isNotEmpty() &&
                        normalizedArtistName(c.title) == normalizedArtistName(artistName)
                }
                ?.browseId
        }
        4 -> InnertubeParser.parsePlaylistOwned(Innertube.browse(videoId))
        5 -> InnertubeParser.parseLibraryState(Innertube.browse(videoId))
        6 -> {
            val input = videoId
            val response = Innertube.postMusic(
                "music/get_search_suggestions",
                region = Innertube.getSearchRegion(),
                body = { put("input", input) },
            )
            // The search-endpoint query is preferred over the suggestion's run text. Blank values
            // are dropped, and duplicates are removed keeping their first position.
            InnertubeParser.collectRenderers("searchSuggestionRenderer", response)
                .mapNotNull {
                    (it.objectAt("navigationEndpoint")
                        ?.objectAt("searchEndpoint")
                        ?.stringAt("query")
                        ?: it.objectAt("suggestion")?.runsText())?.ifBlank { null }
                }
                .distinct()
        }
        7 -> {
            val query = videoId
            val region = Innertube.getSearchRegion()
            val body: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = { put("query", query) }
            // This fallback client version is used when Innertube.scope is null.
            val version = Innertube.scope?.clientVersion ?: "1.20250101.01.00"
            val response =
                Innertube.withRetry(3, postMusicAnonymousRequest(version, body, region))
            val page = InnertubeParser.parseSearchPage(response, false)
            YtMusicRepository.SearchPage(
                continuation = page.continuation,
                rows = page.rows.distinctBy { row -> YtMusicRepository.identityKey(row) },
            )
        }
        else -> {
            val id = videoId
            val next = Innertube.next(id)
            // Only the parsed entry whose videoId equals the requested id counts; without one this
            // throws.
            val song = InnertubeParser.parseWatchQueue(next).firstOrNull { it.videoId == id }
            song ?: error("no watch entry for $id")
        }
    }
}
