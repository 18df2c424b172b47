/*
 * These suspend entry points each run one background job: watching settings flows, refreshing the
 * account session, warming the stream resolver, loading shelves from the YouTube Music repository,
 * paging a Spotify library and listing a WebDAV library. Most are thin wrappers around one
 * singleton call and turn failures into null or an empty list through getOrNull. State lives in
 * the singletons they call, such as AccountManager, InnerTubeXResolver and AppSettings, not here.
 * The collectors suspend until their flows complete, and the six-hour loop never ends, so callers
 * should launch these in their own coroutines and cancel them.
 */
package com.music.bitchord.playback

import com.music.bitchord.account.AccountManager
import com.music.bitchord.account.AccountManager.ApiResult
import com.music.bitchord.account.AccountManager.PanelException
import com.music.bitchord.account.AccountManager.RenewOffer
import com.music.bitchord.account.AccountManager.RenewPlan
import com.music.bitchord.account.PanelNotices
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.innertube.InnerTubeXResolver
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.remote.RemoteArtwork
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.spotify.SpotifyLibrary
import com.music.bitchord.data.spotify.SpotifyPlaylist
import com.music.bitchord.data.webdav.WebDavClient
import com.music.bitchord.data.webdav.WebDavConfig
import com.music.bitchord.data.webdav.WebDavRepository
import com.music.bitchord.ui.arr
import com.music.bitchord.ui.int
import com.music.bitchord.ui.largestSource
import com.music.bitchord.ui.obj
import com.music.bitchord.ui.str
import com.music.bitchord.ui.player.MusicVideoEngine
import java.net.URI
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The empty collect body only keeps the cache-limit flow subscribed; the function returns only if
 * that flow completes.
 */
suspend fun observeAudioCacheLimit() {
    AppSettings.audioCacheLimitBytes.collect { }
}

suspend fun ensureInnertubeSession() {
    Innertube.ensureSessionScope()
}

suspend fun refreshAccountOnce() {
    AccountManager.refresh(false)
}

/**
 * Each round sleeps 6 * 60 * 60_000 = 21,600,000 ms (six hours), then refreshes only if the
 * session is ACTIVE. Any other status skips that round but keeps looping, so cancellation is the
 * only exit.
 */
suspend fun refreshAccountEverySixHours() {
    while (true) {
        delay(6 * 60 * 60_000L)
        AccountManager.run { if (state.value.status == SessionStatus.ACTIVE) refresh(false) }
    }
}

/** Cliente: planos+PIX para recarga. */
suspend fun AccountManager.fetchRenewOffer(): Result<RenewOffer> {
    // Fails with session_invalid before any network call when the manager was never started or
    // holds a blank token.
    if (!started || store.token.isBlank()) {
        return Result.failure(PanelException("session_invalid", "Entre novamente."))
    }
    // A panel error becomes a failure that carries the server's code and message unchanged.
    return when (val r = call("renew_plans.php", authedBody())) {
        is ApiResult.Err -> Result.failure(PanelException(r.code, r.message))
        is ApiResult.Ok -> {
            val d = r.data
            // Entries that are not objects or lack an integer id are dropped. A missing name
            // becomes "", missing days and price become 0, and a missing device limit becomes 1,
            // so {"id":3} yields plan 3 with one device.
            val plans = (d["plans"] as? JsonArray).orEmpty().mapNotNull { el ->
                val o = el as? JsonObject ?: return@mapNotNull null
                val id = o["id"]?.jsonPrimitive?.intOrNull ?: return@mapNotNull null
                RenewPlan(
                    id = id,
                    name = o["name"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    days = o["days"]?.jsonPrimitive?.intOrNull ?: 0,
                    priceCents = o["price_cents"]?.jsonPrimitive?.intOrNull ?: 0,
                    deviceLimit = o["device_limit"]?.jsonPrimitive?.intOrNull ?: 1,
                )
            }
            val sup = d["support"] as? JsonObject
            // PIX is enabled only when mode is exactly "pix". A missing support object leaves both
            // support fields empty.
            Result.success(
                RenewOffer(
                    pixEnabled = d["mode"]?.jsonPrimitive?.contentOrNull == "pix",
                    plans = plans,
                    supportName = sup?.get("name")?.jsonPrimitive?.contentOrNull.orEmpty(),
                    supportWhatsApp = sup?.get("whatsapp")?.jsonPrimitive?.contentOrNull.orEmpty(),
                ),
            )
        }
    }
}

suspend fun refreshAccountForced() {
    AccountManager.refresh(true)
}

suspend fun loadAccountDevices() {
    AccountManager.loadDevices()
}

suspend fun refreshAccountForcedAgain() {
    AccountManager.refresh(true)
}

/**
 * Any failure gives an empty list, so callers cannot tell an error apart from no history.
 */
suspend fun loadRecentHistory(): List<Any?> = YtMusicRepository.recentHistory().getOrNull() ?: emptyList()

suspend fun loadLikedSongsBrowse(): Any? =
    YtMusicRepository.browseSongs("VLLM").getOrNull()

suspend fun warmInnerTubeResolver() {
    // Sets the player cache so preprocessed player data is read through readPlayer and stored
    // through writePlayer.
    InnerTubeXResolver.cipherService.apply {
        setPreprocessedPlayerCache(InnerTubeXResolver::readPlayer) { page, pre ->
            InnerTubeXResolver.writePlayer(page, pre)
        }
    }
    // Cancelling the previous job first means repeated calls leave at most one warmup pending.
    InnerTubeXResolver.warmup?.cancel()
    InnerTubeXResolver.warmup = InnerTubeXResolver.scope.launch {
        // The resolve waits 2 s, and runCatching swallows any exception. The result is discarded,
        // so only the side effects of resolving matter.
        delay(2_000)
        runCatching {
            InnerTubeXResolver.resolve("dQw4w9WgXcQ", preferVideo = true, strict = true)
        }
    }
}

suspend fun runListenTogetherSocket() {
    ListenTogether.runSocketLoop()
}

suspend fun leaveListenTogetherParty() {
    ListenTogether.leaveParty()
}

suspend fun leaveListenTogetherPartyAgain() {
    ListenTogether.leaveParty()
}

suspend fun loadSpotifyPlaylists(): List<SpotifyPlaylist> {
    val headers = SpotifyLibrary.authHeaders()
    val all = mutableListOf<SpotifyPlaylist>()
    var offset = 0
    while (true) {
        // Each page asks for up to 50 flattened items starting at the current offset, with no
        // filters and no folders.
        val vars = buildJsonObject {
            put("filters", buildJsonArray {})
            put("order", null as String?)
            put("textFilter", "")
            put("features", buildJsonArray {})
            put("limit", 50)
            put("offset", offset)
            put("flatten", true)
            put("expandedFolders", buildJsonArray {})
            put("folderUri", null as String?)
            put("includeFoldersWhenFlattening", false)
        }
        // The auth headers are fetched once before the loop and reused for every page.
        val library = SpotifyLibrary.gql(
            "libraryV3",
            "973e511ca44261fda7eebac8b653155e7caee3675abb4fb110cc1b8c78b091c3",
            vars,
            headers,
        )
        // A missing data path throws, which aborts the whole load and discards the pages already
        // gathered.
        val lib = library.obj("data")?.obj("me")?.obj("libraryV3")
            ?: error("Spotify library response was empty")

        val items = lib.arr("items").orEmpty()
        all += items.mapNotNull { raw ->
            val item = raw.jsonObject.obj("item") ?: return@mapNotNull null
            // An item is kept only if its typename contains "Playlist" in any case, its data
            // typename is exactly "Playlist", and it has a URI and a non-blank name.
            if (item.str("__typename")?.contains("Playlist", ignoreCase = true) != true) return@mapNotNull null
            val data = item.obj("data") ?: return@mapNotNull null
            if (data.str("__typename") != "Playlist") return@mapNotNull null
            val uri = item.str("_uri") ?: return@mapNotNull null
            val name = data.str("name").orEmpty().ifBlank { return@mapNotNull null }
            // The id is the text after the last colon of the URI, so "spotify:playlist:abc" gives
            // "abc".
            SpotifyPlaylist(
                id = uri.substringAfterLast(":"),
                name = name,
                owner = data.obj("ownerV2")?.obj("data")?.str("name"),
                imageUrl = data.obj("images").largestSource(),
            )
        }

        // Without totalCount the total falls back to the page size, so only one page is read. With
        // a total of 120, the offset goes 50, 100, 120 and the loop stops after three pages. An
        // empty page also stops it if the total is overstated.
        val total = lib.int("totalCount") ?: items.size
        offset += items.size
        if (items.isEmpty() || offset >= total) break
    }
    // Liked Songs is appended after all pages, even when the library has no playlists.
    all += SpotifyPlaylist(
        id = "liked",
        name = "Liked Songs",
        owner = null,
        imageUrl = "https://misc.scdn.co/liked-songs/liked-songs-640.png",
    )
    return all
}

suspend fun loadWebDavLibrary(): List<Song> {
    val cfgRaw = AppSettings.webdavUrl.value
    // An unconfigured URL or a failed listing both give an empty list.
    if (!WebDavConfig.isConfigured(cfgRaw)) return emptyList()
    val listing = WebDavClient.listLibrary(
        cfgRaw,
        AppSettings.webdavUsername.value,
        AppSettings.webdavPassword.value,
        10_000,
    ).getOrNull() ?: return emptyList()
    // Images are grouped by directory key so that each song picks its cover only from images in
    // its own folder.
    val imagesBy = listing.images.groupBy { WebDavRepository.dirKey(it.url) }
    return listing.audio.map { e ->
        val sibling = imagesBy[WebDavRepository.dirKey(e.url)].orEmpty()
        // A folder with no images passes an empty list to the picker.
        val cover = RemoteArtwork.pick(ArrayList(sibling.map { it.url }))
        // Nome da pasta que contém o arquivo, decodificado da URL.
        val folder = runCatching {
            // The path comes back decoded: for "/music/Artist%20X/song.mp3" the parent is
            // "/music/Artist X" and the folder "Artist X". A file at the root gives a blank name
            // and so null, and a malformed URL also yields null.
            val parent = (URI(e.url).path ?: "").trimEnd('/').substringBeforeLast('/', "")
            parent.substringAfterLast('/', parent).trim()
                .takeIf { it.isNotBlank() }
        }.getOrNull()
        // The display name without its extension goes through splitTitle, which supplies the title
        // (second part) and the artist (first part). If the display name is missing, the title
        // falls back to songFor without a folder and the artist falls back to songFor with the
        // folder.
        WebDavConfig.songFor(e.url, folder).copy(
            title = e.displayName
                ?.substringBeforeLast('.')
                ?.takeIf { it.isNotBlank() }
                ?.let { WebDavRepository.splitTitle(it).second }
                ?: WebDavConfig.songFor(e.url, null).title,
            artist = e.displayName
                ?.substringBeforeLast('.')
                ?.let { WebDavRepository.splitTitle(it).first }
                ?: WebDavConfig.songFor(e.url, folder).artist,
            thumbnailUrl = cover,
        )
    }
}

suspend fun loadHome(): Any? = YtMusicRepository.home().getOrNull()

suspend fun loadMoodAndGenres(): Any? = YtMusicRepository.moodAndGenres().getOrNull()

suspend fun loadRecents(): Any? = YtMusicRepository.recents().getOrNull()

/**
 * Library playlists are tried first. User playlists are used only when that call fails, and they
 * are mapped to shelf items whose id is "VL" plus the playlist id. The result is null if both
 * calls fail.
 */
suspend fun loadLibraryShelf(): List<ShelfItem>? =
    YtMusicRepository.libraryPlaylists()
        .getOrNull()
        ?: YtMusicRepository.userPlaylists()
            .getOrNull()
            ?.map { p ->
                ShelfItem(
                    p.title,
                    p.subtitle,
                    p.thumbnailUrl,
                    null,
                    "VL" + p.playlistId,
                    false,
                )
            }

/**
 * If the second attempt also fails, the result is null.
 */
suspend fun loadAccountWithRetry(): Any? {
    var res = YtMusicRepository.account()
    if (res.isFailure) {
        // Uma re-tentativa curta.
        kotlinx.coroutines.delay(750)
        res = YtMusicRepository.account()
    }
    return res.getOrNull()
}

/**
 * Unlike the other loaders, this one returns the Result itself, so the caller can inspect the
 * error.
 */
suspend fun loadRecentlyPlayedResult(): Result<Any?> =
    YtMusicRepository.homeRecentlyPlayed()

/**
 * Zero and negative values give false.
 */
fun isPositive(value: Int): Boolean = value > 0

suspend fun collectSessionGeneration() {
    // drop(1) skips the value current at subscription, so only later changes are observed; the
    // body ignores them.
    InnerTubeXResolver.sessionGeneration.drop(1).collect { }
}

/**
 * This follows the same pattern: it skips the current setting and collects later changes with an
 * empty body.
 */
suspend fun collectPreferMusicOnly() {
    AppSettings.preferMusicOnly.drop(1).collect { }
}

suspend fun unloadMusicVideoWhenIdle() {
    // Descarrega o motor de vídeo se nenhuma superfície estiver ligada após 4 s.
    delay(4_000)
    // If a surface is attached after the delay, the engine stays loaded.
    if (MusicVideoEngine.top() == null) MusicVideoEngine.unload()
}

suspend fun leaveListenTogetherPartyThird() {
    ListenTogether.leaveParty()
}

suspend fun refreshPanelNotices() {
    PanelNotices.refresh(true)
}

/**
 * This gives the same result as isPositive: only values above zero return true.
 */
fun isPositiveDefault(value: Int): Boolean = value > 0
