/*
 * Extension functions on YtMusicRepository that fetch account and library data through Innertube
 * requests and turn the JSON replies into model objects using InnertubeParser and the json
 * helpers. Each function walks the renderer tree of its own reply and drops entries that lack
 * required fields, so callers get partial lists rather than errors for malformed items. The
 * functions share no state; mixedForYou reads Innertube.cookie before sending any request, and
 * accountsList sends a second request only when the first yields nothing.
 */
package com.music.bitchord.data

import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.innertube.InnertubeParser
import com.music.bitchord.data.json.arrayOf
import com.music.bitchord.data.json.best
import com.music.bitchord.data.json.objectOf
import com.music.bitchord.data.json.runs
import com.music.bitchord.data.json.textOf
import com.music.bitchord.data.model.Account
import com.music.bitchord.data.model.MoodGenre
import com.music.bitchord.data.model.MoodGenreSection
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.UserPlaylist
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.put

/** Account name, email (or handle), and avatar from `account_menu`. */
suspend fun YtMusicRepository.account(): Account {
    val menu = Innertube.postMusic("account/account_menu") { put("sectionsLimit", 0) }
    // Only the first activeAccountHeaderRenderer found is used; if there is none, the call throws
    // instead of returning an empty Account.
    val header = InnertubeParser.collectRenderers("activeAccountHeaderRenderer", menu).firstOrNull()
        ?: throw IllegalStateException("No account details")
    val name = runs(objectOf("accountName", header)).ifBlank { throw IllegalStateException("No account details") }
    // Email falls back from the runs of email, to its simpleText, to the channel handle runs;
    // unlike the name, it may end up blank without throwing.
    val email = runs(objectOf("email", header)).ifBlank { textOf("simpleText", objectOf("email", header)).orEmpty() }
        .ifBlank { runs(objectOf("channelHandle", header)) }
    val avatar = best(arrayOf("thumbnails", objectOf("accountPhoto", header)))
    return Account(name, email, avatar)
}

/**
 * Account channels from `account/accounts_list`; falls back to the account switcher
 * when that request fails or returns nothing.
 */
suspend fun YtMusicRepository.accountsList(): List<Account> {
    // Any exception from the primary request or its parsing becomes an empty list, so it leads to
    // the switcher fallback; errors from the fallback itself are not caught.
    val primary = runCatching {
        InnertubeParser.parseAccountChannels(
            Innertube.postMusic("account/accounts_list") {}
        )
    }.getOrElse { emptyList() }
    if (primary.isNotEmpty()) return primary

    return InnertubeParser.parseAccountChannels(Innertube.accountSwitcher())
}

/** Library items of `FEmusic_liked_playlists`. */
suspend fun YtMusicRepository.likedPlaylistsPage(): List<ShelfItem> =
    InnertubeParser.parseLibraryItemPage(Innertube.browse("FEmusic_liked_playlists")).items

/** "Mixed for you" items; empty without a cookie. */
suspend fun YtMusicRepository.mixedForYou(): List<ShelfItem> {
    // Without a cookie this returns at once and sends no browse request.
    if (Innertube.cookie == null) return emptyList()
    return InnertubeParser.collectRenderers(
        "musicTwoRowItemRenderer",
        Innertube.browse("FEmusic_mixed_for_you"),
    ).mapNotNull { InnertubeParser.parseTwoRowItem(it) }
}

/** Mood and genre sections from `FEmusic_moods_and_genres`. */
suspend fun YtMusicRepository.moodsAndGenres(): List<MoodGenreSection> {
    // The cast throws ClassCastException if browse returns any other JSON element.
    val response = Innertube.browse("FEmusic_moods_and_genres") as JsonObject
    // Only the first tab's section list is read; a missing tab or list gives an empty result
    // through orEmpty.
    val tabs = arrayOf("tabs", objectOf("singleColumnBrowseResultsRenderer", objectOf("contents", response)))
    val contents = arrayOf(
        "contents",
        objectOf("sectionListRenderer", objectOf("content", objectOf("tabRenderer", tabs?.firstOrNull()))),
    )
    val sections = contents.orEmpty()
        .mapNotNull { section ->
            val grid = objectOf("gridRenderer", section) ?: return@mapNotNull null
            val title = runs(objectOf("title", objectOf("gridHeaderRenderer", objectOf("header", grid))))
            val items = arrayOf("items", grid).orEmpty()
            val moods = items.mapNotNull { item ->
                val button = objectOf("musicNavigationButtonRenderer", item) ?: return@mapNotNull null
                // The clickCommand endpoint is preferred, and navigationEndpoint is tried only
                // when it has no browseEndpoint.
                val endpoint = objectOf("browseEndpoint", objectOf("clickCommand", button))
                    ?: objectOf("browseEndpoint", objectOf("navigationEndpoint", button))
                    ?: return@mapNotNull null
                val browseId = textOf("browseId", endpoint) ?: return@mapNotNull null
                val name = runs(objectOf("buttonText", button)).takeIf { it.isNotBlank() }
                    ?: return@mapNotNull null
                MoodGenre(
                    name,
                    browseId,
                    textOf("params", endpoint),
                    null,
                    textOf("leftStripeColor", objectOf("solid", button))?.toLongOrNull(),
                )
            }
            // A grid is kept only with a non-blank title and at least one usable button.
            if (title.isBlank() || moods.isEmpty()) null else MoodGenreSection(title, moods)
        }

    // drop sections whose moods repeat in a later section, and "For you"
    return sections.filterIndexed { index, section ->
        val otherMoods = sections.drop(index + 1)
            .flatMap { s -> s.items.map { it.browseId to it.params } }.toSet()
        // The check compares browseId and params pairs against all later sections, so the last
        // occurrence wins: if sections A, B and C exist and A shares a pair with C, A is dropped
        // and C kept. "For you" is dropped whatever its items.
        section.items.none { (it.browseId to it.params) in otherMoods } &&
                !section.title.equals("For you", ignoreCase = true)
    }
}

/** Editable playlists among the liked playlists (`VL` browse ids outside `NOT_EDITABLE`). */
suspend fun YtMusicRepository.userPlaylists(): List<UserPlaylist> =
    itemsPaged("FEmusic_liked_playlists", null).mapNotNull { item ->
        val browseId = item.browseId
        // For example, "VLPL123" becomes "PL123" when no NOT_EDITABLE entry matches its prefix
        // after "VL"; ids without "VL" are skipped.
        if (browseId != null && browseId.startsWith("VL") &&
            InnertubeParser.NOT_EDITABLE.none { browseId.startsWith("VL$it") }
        ) {
            UserPlaylist(browseId.removePrefix("VL"), item.title, item.subtitle, item.thumbnailUrl)
        } else {
            null
        }
    }
