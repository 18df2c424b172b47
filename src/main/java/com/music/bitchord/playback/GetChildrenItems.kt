/*
 * Builds the child list for one media-browse folder, chosen by its parent id: fixed ids such as
 * root, library, home, explore, liked, recents, downloads and local_music, or prefixed ids such as
 * playlist:, browse:, mood:, localplaylist: and spotifyplaylist:. Each branch reads a cache, a
 * local store or a remote call with a timeout, and falls back to an info item when nothing is
 * found. Songs it returns are written into service.songCache, and mood tiles into
 * service.moodTargets, so later lookups by id can resolve them. Stale caches are handed to the
 * refresh helper instead of being awaited. The result is paged by service.paginate, except for the
 * spotifyplaylist: branch, which pages itself, and gets content-style extras.
 */
package com.music.bitchord.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaConstants
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession.ControllerInfo
import com.google.common.collect.ImmutableList
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.PlayedLog
import com.music.bitchord.data.RecentCollections
import com.music.bitchord.data.innertube.Innertube
import com.music.bitchord.data.model.HomeShelf
import com.music.bitchord.data.model.ShelfItem
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.data.spotify.SpotifyPlaylist
import com.music.bitchord.download.Downloads
import com.turboflix.music.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Resolve the children of the browse folder [parentId]. Remote-backed surfaces can refresh the relevant cache in the
 * background without blocking the Android Auto browse callback.
 */
suspend fun getChildrenItems(
    service: PlaybackService,
    parentId: String,
    page: Int,
    pageSize: Int,
    session: MediaLibrarySession,
    browser: ControllerInfo,
    params: LibraryParams?,
): LibraryResult<ImmutableList<MediaItem>> {
    // Binds this request's session, browser, parentId and params, so each branch only supplies the
    // block that produces the new data.
    fun refresh(block: suspend () -> List<*>) =
        service.refreshFolderInBackground(session, browser, parentId, params, block)
    // While the session is blocked, show one explicit prompt on the first page only.
    if (service.sessionBlocked()) {
        // Later pages return empty, so a client that requests several pages sees the prompt once.
        val actionable = if (page > 0) {
            ImmutableList.of<MediaItem>()
        } else ImmutableList.of(service.createInfoItem(
            "msg:session_required", service.getString(R.string.auto_session_title), service.getString(R.string.auto_session_subtitle)))
        // Returns before the content-style extras are built, so this result carries default params
        // with no style bundle.
        return LibraryResult.ofItemList(actionable, LibraryParams.Builder().build())
    }

    // Use category-grid presentation for folders of collections and list presentation for everything else.
    val style = if (parentId == "root" || parentId == "home" ||
                    parentId == "playlists" || parentId == "spotify") {
        MediaConstants.EXTRAS_VALUE_CONTENT_STYLE_CATEGORY_GRID_ITEM
    } else {
        MediaConstants.EXTRAS_VALUE_CONTENT_STYLE_LIST_ITEM
    }

    // Each branch yields the full unpaged list, except the spotifyplaylist: branch, whose fetch
    // already receives page and pageSize.
    val children: List<MediaItem> = when {
        // Fixed top level; these four ids are the ones that must match the branches below.
        parentId == "root" ->                listOf(
            service.createFolderItem("home",
                service.getString(R.string.home), MediaMetadata.FOLDER_TYPE_PLAYLISTS, R.drawable.ic_auto_home),
            service.createFolderItem("recents",
                service.getString(R.string.auto_recents), MediaMetadata.FOLDER_TYPE_PLAYLISTS, R.drawable.ic_auto_recents),
            service.createFolderItem("explore",
                service.getString(R.string.explore), MediaMetadata.FOLDER_TYPE_PLAYLISTS, R.drawable.ic_auto_explore),
            service.createFolderItem("library",
                service.getString(R.string.library), MediaMetadata.FOLDER_TYPE_MIXED, R.drawable.ic_auto_library),
        )

        parentId == "library" ->         // Library folder: user-curated and local/offline sources.
        listOf(
            service.createFolderItem("spotify",
                service.getString(R.string.auto_spotify), MediaMetadata.FOLDER_TYPE_PLAYLISTS, R.drawable.ic_auto_spotify),
            service.createFolderItem("liked",
                service.getString(R.string.auto_liked), MediaMetadata.FOLDER_TYPE_PLAYLISTS, R.drawable.ic_auto_liked),
            service.createFolderItem("downloads",
                service.getString(R.string.downloads), MediaMetadata.FOLDER_TYPE_MIXED, R.drawable.ic_auto_downloads),
            service.createFolderItem("local_music",
                service.getString(R.string.local_music), MediaMetadata.FOLDER_TYPE_MIXED, R.drawable.ic_auto_local),
        )

        parentId == "spotify" -> {
            // A missing result (timeout, failure or no login) shows the login prompt.
            val spotifyPlaylists: List<SpotifyPlaylist>? = try {
                // withTimeoutOrNull returns null after 25 seconds, and the catch maps any thrown
                // Exception to null, so both land in the login-prompt case below.
                withTimeoutOrNull(25_000L) { service.cachedSpotifyPlaylists() }
            } catch (_: Exception) {
                null
            }
            when {
                spotifyPlaylists == null -> listOf(
                    service.createInfoItem(
                        "msg:spotify_login",
                        service.getString(R.string.auto_spotify_login_title),
                        service.getString(R.string.auto_spotify_login_subtitle),
                    )
                )
                // A non-null empty list means the fetch worked but had no playlists, which gets
                // its own message instead of the login prompt.
                spotifyPlaylists.isEmpty() -> listOf(
                    service.createInfoItem(
                        "msg:empty_spotify",
                        service.getString(R.string.auto_empty_spotify_title),
                        service.getString(R.string.auto_empty_spotify_subtitle),
                    )
                )
                else -> spotifyPlaylists.map { p ->
                    val mediaId = "spotifyplaylist:${p.id}"
                    // The subtitle is "by owner" when the owner is known, else the generic
                    // playlist type string.
                    service.createGridPlaylistItem(
                        mediaId,
                        p.name,
                        p.owner?.let { service.getString(R.string.auto_playlist_by, it) }
                            ?: service.getString(R.string.auto_type_playlist),
                        p.imageUrl,
                    )
                }
            }
        }

        parentId == "playlists" -> {
            // Collections surface: device playlists and the account's playlists.
            var playlists: List<ShelfItem> = emptyList()
            // Signed-in means Innertube.cookie is non-null; without it no account playlists are
            // read, but device playlists are still listed.
            val signedIn = Innertube.cookie != null
            if (signedIn) {
                // Takes the in-memory snapshot first; the cached call is awaited only when the
                // snapshot is empty.
                playlists = service.snapshotPlaylistCards()
                if (playlists.isEmpty()) {
                    playlists = service.cachedPlaylistCards()
                } else if (!service.isPlaylistsFresh()) {
                    refresh { service.fetchPlaylistCards() }   // warm & stale: revalidate quietly
                }
            }
            // The account playlists' keys go to devicePlaylists, so its result depends on what was
            // loaded above; local tiles come before account tiles.
            val local = service.devicePlaylists(service.accountPlaylistKeys(playlists))
            val items = local.map { service.localPlaylistToGridItem(it) } + playlists.map { p ->
                val rawId = p.browseId ?: ("VL" + p.videoId)
                val bid = if (rawId.startsWith("VL")) {
                    "playlist:" + rawId.removePrefix("VL")
                } else {
                    "browse:" + rawId
                }
                service.createGridPlaylistItem(
                    bid,
                    p.title,
                    p.subtitle,
                    p.thumbnailUrl,
                )
            }

            // Reached only when there are no local or account tiles: signed out shows the login
            // prompt, signed in shows the empty-playlists message.
            items.ifEmpty {
                if (!signedIn) {
                    listOf(service.createLoginPromptItem())
                } else {
                    listOf(
                        service.createInfoItem(
                            "msg:empty_playlists",
                            service.getString(R.string.auto_empty_playlists_title),
                            service.getString(R.string.auto_empty_playlists_subtitle),
                        )
                    )
                }
            }
        }

        parentId == "home" -> {
            var playlists: List<ShelfItem> = emptyList()
            val signedIn = Innertube.cookie != null
            if (signedIn) {
                // Here a non-empty snapshot is used even when stale, and the refresh runs beside
                // it, so the first screen never waits for the network.
                val accounts = service.snapshotPlaylistCards()
                if (accounts.isNotEmpty()) {
                    // Already synced: reuse, and refresh only if it's gone stale.
                    if (!service.isPlaylistsFresh()) refresh { service.fetchPlaylistCards() }
                    playlists = accounts
                } else {
                    // Cold cache: fetch inline, bounded because Auto's UI waits for this result.
                    playlists = try {
                        // A null from the 3-second timeout and a thrown Exception both become an
                        // empty list, which falls through to the login or empty message.
                        withTimeoutOrNull(3_000L) { service.fetchPlaylistCards() } ?: emptyList()
                    } catch (_: Exception) {
                        emptyList()
                    }
                }
            }
            val local = service.devicePlaylists(service.accountPlaylistKeys(playlists))
            // Liked Songs first, then the account collections, then the remaining device playlists.
            val likedLocal = local.find { it.id == "sp_local_liked" }
            buildList {
                if (likedLocal != null) add(service.localPlaylistToGridItem(likedLocal))
                addAll(playlists.map { p ->
                    val rawId = p.browseId ?: ("VL" + p.videoId)
                    val bid = if (rawId.startsWith("VL")) "playlist:" + rawId.removePrefix("VL")
                              else "browse:" + rawId
                    // Tag a tile with its download state, by route id or by browse id.
                    val progress = Downloads.collectionProgress(rawId) ?: Downloads.collectionProgress(bid)
                    val badge = progress?.let { (done, total) ->
                        when {
                            total > 0 && done >= total -> service.getString(R.string.auto_downloaded)
                            done > 0 -> service.getString(R.string.auto_download_progress, done, total)
                            else -> null
                        }
                    }
                    if (badge == null) {
                        service.createGridPlaylistItem(bid, p.title, p.subtitle, p.thumbnailUrl)
                    } else {
                        // A blank subtitle is dropped before joining, so the tile shows only the
                        // badge instead of a leading bullet. Example: "Playlist" and "Downloaded"
                        // become "Playlist • Downloaded".
                        val subtitle = p.subtitle?.takeIf { it.isNotBlank() }
                        service.createGridPlaylistItem(
                            bid, p.title,
                            listOfNotNull(subtitle, badge).joinToString(" \u2022 "),
                            p.thumbnailUrl,
                        )
                    }
                })
                // Excludes the liked playlist, which was already added first, so it does not
                // appear twice.
                addAll(local.filter { it.id != "sp_local_liked" }.map { service.localPlaylistToGridItem(it) })
            }.ifEmpty {
                if (!signedIn) {
                    listOf(service.createLoginPromptItem())
                } else {
                    listOf(
                        service.createInfoItem(
                            "msg:empty_playlists",
                            service.getString(R.string.auto_empty_playlists_title),
                            service.getString(R.string.auto_empty_playlists_subtitle),
                        )
                    )
                }
            }
        }

        parentId == "explore" -> {
            // Only the cached mood sections are read here; this branch starts no inline fetch, so
            // an empty cache goes straight to the empty-explore message.
            val sections = service.cachedMoods()
            // Fetch artwork in the background for up to 12 mood tiles that have none.
            val allGenres = sections.flatMap { it.items }
            if (allGenres.isNotEmpty()) {
                // Only moods with neither loaded artwork nor their own thumbnail are queued,
                // capped at 12 per browse call.
                val toFetch = allGenres.filter {
                    service.moodArtwork[PlaybackService.moodKey(it)] == null && it.thumbnailUrl == null
                }.take(12)
                if (toFetch.isNotEmpty()) {
                    // Launched on service.scope with the IO dispatcher and not awaited. It gets
                    // the full genre list and the subset to fetch, and it runs while this call
                    // returns tiles without the missing artwork.
                    service.scope.launch(Dispatchers.IO) {
                        service.loadMoodArtwork(session, browser, allGenres, toFetch)
                    }
                }
            }
            // Each non-empty section gets a title row followed by its mood tiles.
            val items = buildList {
                for (section in sections) {
                    val genres = section.items
                    val title = section.title
                    if (genres.isEmpty()) continue
                    // The section id is built from the title, so it is derived from the text shown
                    // and not from the section's position.
                    add(PlaybackService.createSectionTitleItem("section:mood:$title", title))
                    addAll(genres.map { genre ->
                        // Remember the mood so its tile can be resolved when opened.
                        val mediaId = PlaybackService.moodKey(genre)
                        // The mood: branch below reads this map, so a mood folder opened before
                        // explore has been listed finds no genre and shows the unavailable
                        // message.
                        service.moodTargets[mediaId] = genre
                        service.createGridPlaylistItem(
                            mediaId, genre.title,
                            thumbnailUrl = service.moodArtwork[mediaId] ?: genre.thumbnailUrl,
                        )
                    })
                }
            }
            // The empty message reuses the quick-picks strings.
            items.ifEmpty { listOf(service.createInfoItem("msg:empty_explore",
                service.getString(R.string.auto_empty_quick_picks_title),
                service.getString(R.string.auto_empty_quick_picks_subtitle))) }
        }

        parentId == "liked" -> {
            val localLiked = LocalPlaylistStore.getPlaylist("sp_local_liked")?.songs ?: emptyList()
            var remote: List<Song> = emptyList()
            if (Innertube.cookie != null) {
                // Uses the in-memory snapshot first and falls back to the awaited cached call only
                // when the snapshot is empty.
                remote = service.snapshotLiked()
                if (remote.isEmpty()) {
                    remote = service.cachedLikedSongs()
                } else {
                    val cached = service.cachedLiked
                    // Refreshes when there is no cachedLiked entry or its first component is not
                    // fresh under LIKED_CACHE_TTL_MS.
                    if (service.snapshotLiked().isEmpty() || cached == null ||
                        !PlaybackService.isFresh(cached.first, service.LIKED_CACHE_TTL_MS)) {
                        refresh { service.cachedLikedSongs() }
                    }
                }
            }
            // Remote songs come first, so distinctBy keeps the remote copy when a videoId is in
            // both lists.
            val songs = (remote + localLiked).distinctBy { it.videoId }
            // Caching by videoId lets the else branch at the bottom resolve these ids later.
            songs.forEach { service.songCache[it.videoId] = it }
            if (songs.isNotEmpty()) {
                songs.map { it.toMediaItem() }
            } else {
                listOf(
                    service.createInfoItem(
                        "msg:empty_liked",
                        service.getString(R.string.auto_empty_liked_title),
                        service.getString(R.string.auto_empty_liked_subtitle),
                    )
                )
            }
        }

        parentId == "recents" ->  {
            // cachedRecents is a pair whose second component holds the songs and whose first is
            // checked with isFresh.
            var recentSongs: List<Song> =
                service.cachedRecents?.second ?: emptyList()
            // At most 50 entries are read from PlayedLog.
            val localHits = PlayedLog.recent(service, 50)
            if (localHits.isNotEmpty()) {
                // The cached songs keep their order ahead of local plays; the AUTO_RECENTS_LIMIT
                // cap is applied only when local plays were merged in.
                recentSongs = (recentSongs + localHits)
                    .distinctBy { it.videoId }
                    .take(service.AUTO_RECENTS_LIMIT)
            }

            // Return what is cached right away; refresh it in the background when missing or stale.
            if (recentSongs.isNotEmpty()) {
                // Counts as cold when there is no cache, the cached list is empty, or it fails the
                // RECENTS_CACHE_TTL_MS freshness check.
                val cold = service.cachedRecents.let { rc ->
                    rc == null || rc.second.isEmpty() || !PlaybackService.isFresh(rc.first, service.RECENTS_CACHE_TTL_MS)
                }
                if (cold) refresh { service.cachedRecentsSongs() }
            } else {
                // With nothing cached or logged, the fetch is awaited inline with no timeout,
                // because there is nothing else to show.
                recentSongs = service.cachedRecentsSongs()
            }

            recentSongs.forEach { service.songCache[it.videoId] = it }
            // Recently opened collections follow the songs.
            val recentFolders = RecentCollections.recent(service)
                .take(8)
                .map { entry ->
                    service.createGridPlaylistItem(entry.key, entry.title, thumbnailUrl = entry.artworkUrl)
                }

            (recentSongs.map { it.toMediaItem() } + recentFolders).ifEmpty {
                listOf(
                    service.createInfoItem(
                        "msg:empty_recents",
                        service.getString(R.string.auto_empty_recents_title),
                        service.getString(R.string.auto_empty_recents_subtitle),
                    )
                )
            }
        }

        parentId == "downloads" -> {
            // Downloaded songs are available offline.
            val offline = Downloads.getDownloadedSongs(service)
            offline.forEach { service.songCache[it.videoId] = it }
            // Turning an empty list into null lets the elvis operator supply the info item, with
            // no second isEmpty check.
            offline.ifEmpty { null }
                ?.map { it.toMediaItem() }
                ?: listOf(
                    service.createInfoItem(
                        "msg:empty_downloads",
                        service.getString(R.string.auto_empty_offline_title),
                        service.getString(R.string.auto_empty_offline_subtitle),
                    )
                )
        }

        parentId == "local_music" -> {
            // Songs found on the device, each as a playable item.
            val items = LocalMediaRepository.getLocalMusic(service)
            items.forEach { service.songCache[it.videoId] = it }
            // Uses the same offline strings as the downloads branch, so both empty states read
            // alike.
            items.ifEmpty { null }
                ?.map { it.toMediaItem() }
                ?: listOf(
                    service.createInfoItem(
                        "msg:empty_local",
                        service.getString(R.string.auto_empty_offline_title),
                        service.getString(R.string.auto_empty_offline_subtitle),
                    )
                )
        }

        parentId.startsWith("spotifyplaylist:") -> {
            // Spotify playlists are paged by the fetch itself.
            val playlistId = parentId.removePrefix("spotifyplaylist:")
            // page and pageSize go to the fetch, so the shared pagination at the end is skipped
            // for this prefix.
            service.spotifyPlaylistPage(playlistId, page, pageSize)
                .ifEmpty {
                    // An empty first page means the playlist could not be shown; an empty later
                    // page just marks the end of the list.
                    if (page > 0) emptyList() else listOf(
                        service.createInfoItem(
                            "msg:unavailable|$parentId",
                            service.getString(R.string.auto_unavailable_title),
                            service.getString(R.string.auto_unavailable_subtitle),
                        )
                    )
                }
        }

        parentId.startsWith("mood:") -> {
            // Explore tile: render its shelves as titled sections of collections and songs.
            val genre = service.moodTargets[parentId]
            // Without a remembered genre no request is made; a 4-second timeout or a thrown
            // Exception also yields no shelves.
            val shelves: List<HomeShelf> = genre?.let {
                try {
                    withTimeoutOrNull(4_000L) { Innertube.browseMood(it) }
                } catch (_: Exception) {
                    null
                }
            } ?: emptyList()
            buildList {
                for (shelf in shelves) {
                    val rows = shelf.items.mapNotNull { item ->
                        val browseId = item.browseId
                        val videoId = item.videoId
                        // Items with a browseId become folders and items with only a videoId
                        // become songs; items with neither are dropped by mapNotNull.
                        if (browseId != null) {
                            service.createGridPlaylistItem(
                                if (browseId.startsWith("VL")) "playlist:" + browseId.removePrefix("VL")
                                else "browse:" + browseId,
                                item.title,
                                item.subtitle,
                                item.thumbnailUrl,
                                if (browseId.startsWith("MPREb_")) MediaMetadata.FOLDER_TYPE_ALBUMS
                                else MediaMetadata.FOLDER_TYPE_PLAYLISTS,
                                false,
                            )
                        } else if (videoId != null) {
                            // A Song built from the shelf item's fields is cached, so the else
                            // branch can later resolve it by its videoId.
                            val song = Song(videoId, item.title, item.subtitle, item.thumbnailUrl)
                            service.songCache[videoId] = song
                            song.toMediaItem()
                        } else {
                            null
                        }
                    }
                    val title = shelf.title
                    // A shelf with no usable rows gets no title row either, so no section header
                    // appears without items.
                    if (rows.isNotEmpty()) {
                        add(PlaybackService.createSectionTitleItem("section:mood:$title", title))
                        addAll(rows)
                    }
                }
            }.ifEmpty {
                listOf(
                    service.createInfoItem(
                        "msg:unavailable|$parentId",
                        service.getString(R.string.auto_unavailable_title),
                        service.getString(R.string.auto_unavailable_subtitle),
                    )
                )
            }
        }

        // An unknown playlist id gives an empty folder, with no info item.
        parentId.startsWith("localplaylist:") ->
            LocalPlaylistStore.getPlaylist(parentId.removePrefix("localplaylist:"))
                ?.songs.orEmpty()
                .onEach { service.songCache[it.videoId] = it }
                .map { it.toMediaItem() }

        parentId.startsWith("playlist:") -> {
            val playlistId = parentId.removePrefix("playlist:")
            val songs: List<Song> = try {
                // A timeout after 2.5 seconds and a thrown Exception both give an empty folder,
                // with no info item.
                withTimeoutOrNull(2_500L) { Innertube.playlistSongs(playlistId) } ?: emptyList()
            } catch (_: Exception) {
                emptyList()
            }
            songs.forEach { service.songCache[it.videoId] = it }
            songs.map { it.toMediaItem() }
        }

        parentId.startsWith("browse:") -> {
            val browseId = parentId.removePrefix("browse:")
            val songs: List<Song> = try {
                // Same 2.5-second bound and fallback as playlist:, using the browse fetch.
                withTimeoutOrNull(2_500L) { Innertube.browseSongs(browseId) } ?: emptyList()
            } catch (_: Exception) {
                emptyList()
            }
            songs.forEach { service.songCache[it.videoId] = it }
            songs.map { it.toMediaItem() }
        }

        else -> {
            // Anything else resolves from the song cache or yields nothing.
            val song = service.songCache[parentId]
            // Only ids already written to songCache by an earlier browse resolve here, as a
            // one-item list.
            song?.let { listOf(it.toMediaItem()) } ?: emptyList()
        }
    }

    // Spotify playlist pages are already paged; paginate everything else.
    val alreadyPaged = parentId.startsWith("spotifyplaylist:")
    // Info items and section title rows count toward the page size, the same as playable items.
    val toReturn = if (!alreadyPaged) service.paginate(children, page, pageSize) else children

    // The grid or list style chosen at the top is sent back in the result extras.
    val resultParams = LibraryParams.Builder()
        .setExtras(PlaybackService.buildContentStyleBundle(style))
        .build()
    return LibraryResult.ofItemList(ImmutableList.copyOf(toReturn), resultParams)
}
