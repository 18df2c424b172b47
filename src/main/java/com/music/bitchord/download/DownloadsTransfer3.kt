/*
 * Turns a pending shared link into playback or navigation, and fills detail pages in the view
 * model's detail stack. transferLink branches on the kind of request and clears MusicLink._pending
 * once any branch has run. loadBrowse first paints downloaded songs it finds for the page. It then
 * takes header fields from a local playlist, an offline playlist, a local group or a remote page.
 * It writes the result into every matching stack entry that is still loading or showing those
 * cached songs, and hands any continuation token to fillIn. fillIn keeps appending later pages
 * while the page stays open.
 */
package com.music.bitchord.download

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.media3.session.MediaController
import com.music.bitchord.data.LocalGroups
import com.music.bitchord.data.LocalMediaRepository
import com.music.bitchord.data.OfflinePlaylists
import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.artistPage
import com.music.bitchord.data.trackLinks
import com.music.bitchord.data.model.HomeShelf as ArtistSection
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.LibraryState
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.SubscriptionState
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.spotify.LocalPlaylistStore
import com.music.bitchord.download.DownloadState as DownloadProgress
import com.music.bitchord.playback.LinkRequest
import com.music.bitchord.playback.MusicLink
import com.music.bitchord.playback.QueueSource
import com.music.bitchord.ui.MainViewModel
import com.music.bitchord.ui.navigation.AppNavigator
import com.turboflix.music.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/** Opens the pending shared link, then clears it. */
internal suspend fun transferLink(
    controller: MediaController?,
    context: Context,
    playSong: (Song, QueueSource) -> Unit,
    labelShared: String,
    onOpenDetail: () -> Unit,
    model: MainViewModel,
    labelSearch: String,
    navigator: AppNavigator,
    labelLocal: String,
    request: MutableState<LinkRequest?>,
    currentTab: MutableIntState,
    playFrom: (List<Song>, Int, QueueSource, Boolean, Any?) -> Unit,
    queueShowing: MutableState<Boolean>
) {
    val req = request.value
    // With no request or no controller it returns before the clearing step at the end, so
    // MusicLink._pending keeps its value.
    if (req == null || controller == null) return
    when (req) {
        is LinkRequest.Track -> {
            // getOrNull turns a failed lookup into null, so a network failure and an unknown id
            // both end in the same toast.
            val song = YtMusicRepository.trackLinks(req.videoId).getOrNull()
            if (song == null) {
                Toast.makeText(context, context.getString(R.string.couldnt_open_link), Toast.LENGTH_SHORT).show()
            } else {
                playSong(song, QueueSource(source = labelShared, type = PlaybackSourceType.SHARED_LINK, entityId = song.videoId))
            }
        }
        is LinkRequest.Page -> {
            onOpenDetail()
            model.openDetail(req.browseId, "")
        }
        is LinkRequest.Search -> {
            // Only a request flagged to play runs a song search; otherwise tracks stays null and
            // the query opens on the search page.
            val tracks = if (req.play) {
                YtMusicRepository.search(req.query, SearchFilter.SONGS).getOrNull()
                    ?.filterIsInstance<SearchResult.Track>()
            } else {
                null
            }
            // A failed search or one with no track results falls through to the search page
            // instead of playing.
            val track = tracks?.firstOrNull()?.song
            if (track != null) {
                playSong(track, QueueSource(source = labelSearch, type = PlaybackSourceType.SEARCH, entityId = null))
            } else {
                onOpenDetail()
                navigator.clear()
                // The search page shows over no detail page.
                repeat(model._detailStack.value.size) { model.closeDetail() }
                // Switches to tab index 3 before starting the search, so the search runs with that
                // tab already selected.
                currentTab.intValue = 3
                model.searchFor(req.query)
            }
        }
        LinkRequest.Resume -> {
            // An empty controller queue does nothing here; play is only called when items are
            // already loaded.
            if (controller.mediaItemCount > 0) controller.play()
        }
        is LinkRequest.LocalFile -> {
            // Keep read access to the shared file.
            runCatching {
                // takePersistableUriPermission throws SecurityException when the URI carries no
                // persistable grant; runCatching lets reading the file still go ahead.
                context.contentResolver.takePersistableUriPermission(
                    req.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            // Reading the file's metadata runs on the IO dispatcher; a null result means the file
            // could not be turned into a song.
            val song = withContext(Dispatchers.IO) { LocalMediaRepository.songFromUri(context, req.uri) }
            // A file that can't be read plays nothing.
            if (song != null) {
                // Starts a one-song queue at index 0, with the file's local URI as the source
                // entity id.
                playFrom(
                    listOf(song), 0,
                    QueueSource(
                        source = labelLocal,
                        type = PlaybackSourceType.SHARED_LINK,
                        entityId = song.localUri
                    ),
                    false, null
                )
                queueShowing.value = true
            }
        }
    }
    // Reached after every branch, including failed lookups and unreadable files, so a link is
    // cleared once handled whether or not it opened.
    MusicLink._pending.value = null
}

/** Loads the songs and header of a detail page and writes them into the detail stack. */
internal suspend fun loadBrowse(
    type: BrowseType,
    model: MainViewModel,
    browseId: String,
    title: String,
    subtitle: String,
    thumbnailUrl: String?
) {
    // Every update below replaces the whole stack list through map, copying only entries whose
    // browseId matches, so several open copies of one page all change.
    val browse = model._detailStack
    var sections: List<ArtistSection> = emptyList()
    var thumb: String? = null
    var pageTitle: String? = null
    var pageSubtitle: String? = null
    var continuation: String? = null
    var suggested: List<Song> = emptyList()
    var library: LibraryState? = null
    var description: String? = null
    var subscriberCountText: String? = null
    var monthlyListenerCount: String? = null
    var subscription: SubscriptionState? = null
    val lp = LocalPlaylistStore.getPlaylist(browseId)
    val rp = MainViewModel.remoteLibrary(browseId)
    var cachedSongs = emptyList<Song>()
    // Downloaded songs are only looked up for ids that are not a local playlist, not a remote
    // library entry and not a "local:" id.
    if (lp == null && rp == null && !browseId.startsWith("local:")) {
        // Saved collection keys may carry a "VL" prefix; compare them without it.
        fun norm(k: String) = k.removePrefix("VL")
        // For example browseId "VLabc" matches a saved key "abc", and "abc" matches "VLabc"; the
        // first matching key wins.
        val key = Downloads.collections.value.keys.firstOrNull { norm(it) == norm(browseId) }
        cachedSongs = if (key == null) emptyList()
            else withContext(Dispatchers.IO) {
                Downloads.savedSongs(key, model.getApplication<Application>())
            }
    }
    // If we have cached songs, paint them right away
    if (cachedSongs.isNotEmpty()) {
        // Only entries still in Loading get the cached list, so a page that already shows data is
        // left as it is.
        browse.value = browse.value.map {
            if (it.browseId == browseId && it.songs is UiState.Loading)
                it.copy(songs = UiState.Success(cachedSongs)) else it
        }
    }
    if (lp != null) {
        val songs = lp.songs
        pageTitle = lp.title
        pageSubtitle = model.getApplication<Application>().getString(R.string.local_playlist_subtitle, songs.size)
        // The header thumbnail is the first song thumbnail that is not null or blank; a playlist
        // with none leaves thumb null.
        thumb = songs.firstOrNull { !it.thumbnailUrl.isNullOrBlank() }?.thumbnailUrl
    }
    val off = OfflinePlaylists.get(browseId)
    if (off != null) {
        // An offline playlist title overrides a title already taken from a local playlist.
        pageTitle = off.title
    }
    val local = model.localPageState(browseId)
    if (local is UiState.Success) {
        val recordId = Downloads.recordIdOf(browseId)
        val saved = if (recordId != null) Downloads.collections.value[recordId] else null
        val songs = local.data
        val parsed = LocalGroups.parse(browseId)
        val group = if (parsed == null) {
            null
        } else {
            val idToElementMap = parsed.key
            val cssRules = parsed.folderId
            // Any kind other than "album" or "folder" is grouped as an artist.
            when (parsed.kind) {
                "album" -> LocalGroups.album(cssRules, idToElementMap, songs)
                "folder" -> LocalGroups.folder(cssRules, idToElementMap, songs)
                else -> LocalGroups.artist(cssRules, idToElementMap, songs)
            }
        }
        // Saved collection metadata comes before group metadata, and either is used only when the
        // caller passed no thumbnail or a blank subtitle.
        if (thumbnailUrl == null) {
            thumb = saved?.thumbnailUrl ?: group?.thumbnailUrl
        }
        if (subtitle.isBlank()) {
            val sub = saved?.subtitle ?: group?.subtitle
            // A blank value becomes null so the final copy keeps the entry's existing subtitle.
            pageSubtitle = if (sub.isNullOrBlank()) null else sub
        }
    }
    // Any non-null local state, even Loading or Error, is used as is and skips the network; only a
    // null local state loads remotely.
    val state: UiState<List<Song>> = local ?: if (type == BrowseType.ARTIST) {
        // An artist page with sections but no songs still ends in Error, though its header fields
        // are kept.
        YtMusicRepository.artistPage(browseId).fold(
            onSuccess = { page ->
                val songs = page.songs
                sections = page.sections
                thumb = page.thumbnailUrl
                pageTitle = page.name
                description = page.description
                subscriberCountText = page.subscriberCountText
                monthlyListenerCount = page.monthlyListenerCount
                subscription = page.subscription
                if (songs.isEmpty()) UiState.Error(model.text(R.string.no_tracks_here))
                else UiState.Success(MainViewModel.withArtwork(thumbnailUrl ?: thumb, songs))
            },
            onFailure = { UiState.Error(model.friendly(it)) }
        )
    } else {
        YtMusicRepository.browseSongs(browseId).fold(
            onSuccess = { page ->
                val owned = page.owned
                val songs = page.songs
                if (owned != null) {
                    model.setPlaylistOwned(browseId, owned)
                }
                val header = page.header
                if (header != null) {
                    val headerSubtitle = header.subtitle
                    // For albums a non-blank header subtitle always replaces the caller's
                    // subtitle; for other types the header subtitle only fills a blank one.
                    if (title.isBlank()) {
                        pageTitle = header.title
                    }
                    if (type == BrowseType.ALBUM && headerSubtitle.isNotBlank()) {
                        pageSubtitle = headerSubtitle
                    } else if (subtitle.isBlank()) {
                        pageSubtitle = headerSubtitle
                    }
                    if (thumbnailUrl == null) {
                        thumb = header.thumbnailUrl
                    }
                }
                description = page.header?.description
                if (songs.isEmpty()) {
                    // On an empty page continuation, suggested and library keep their defaults, so
                    // no further pages are loaded.
                    UiState.Error(model.text(R.string.no_tracks_here))
                } else {
                    continuation = page.continuation
                    suggested = MainViewModel.withArtwork(thumbnailUrl ?: thumb, page.suggested)
                    library = page.library
                    UiState.Success(MainViewModel.withArtwork(thumbnailUrl ?: thumb, songs))
                }
            },
            onFailure = { UiState.Error(model.friendly(it)) }
        )
    }
    // Entries still loading always get the result; an entry showing cached songs is replaced only
    // by a success, so a failed remote load leaves the cached list on screen.
    browse.value = browse.value.map { page ->
        if (page.browseId == browseId &&
            (page.songs is UiState.Loading || cachedSongs.isNotEmpty() && state is UiState.Success)
        ) {
            // Title, subtitle and thumbnail fall back to the entry's current values when null, but
            // continuation, sections and the other fields are overwritten even with null or empty
            // values.
            page.copy(
                title = pageTitle ?: page.title,
                subtitle = pageSubtitle ?: page.subtitle,
                thumbnailUrl = thumb ?: page.thumbnailUrl,
                songs = state,
                continuation = continuation,
                sections = sections,
                suggested = suggested,
                library = library,
                description = description,
                subscriberCountText = subscriberCountText,
                monthlyListenerCount = monthlyListenerCount,
                subscription = subscription
            )
        } else {
            page
        }
    }
    val next = continuation
    if (next != null) {
        // fillIn runs in this same coroutine, so loadBrowse only returns once every later page is
        // read or fillIn stops.
        model.fillIn(browseId, next, thumbnailUrl ?: thumb)
    }
}

/**
 * Reads the pages after the first of [browseId] from [continuation] on and adds their songs to
 * each open copy of that page, stopping when the page is closed or a read fails.
 */
internal suspend fun MainViewModel.fillIn(browseId: String, continuation: String, thumbnailUrl: String?) {
    var token: String? = continuation
    while (token != null) {
        // A failed continuation read ends loading silently, and songs already appended stay.
        val page = YtMusicRepository.browseSongsContinuation(token).getOrNull() ?: return
        // Checked after the fetch, so a page closed during the network call gets no further songs.
        if (_detailStack.value.none { it.browseId == browseId }) return
        val more = MainViewModel.withArtwork(thumbnailUrl, page.songs)
        // Only entries already in Success get the new songs; an entry in Error or Loading is
        // skipped.
        _detailStack.value = _detailStack.value.map { detail ->
            val songs = (detail.songs as? UiState.Success)?.data
            if (detail.browseId == browseId && songs != null) {
                // Each matching entry stores the newest page's continuation, so it always points
                // at the next page not yet read.
                detail.copy(songs = UiState.Success(songs + more), continuation = page.continuation)
            } else {
                detail
            }
        }
        // The loop ends when a page comes back with no continuation.
        token = page.continuation
    }
}
