package com.music.bitchord.data

import com.music.bitchord.data.model.ArtistPage
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.model.SongMenu
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/*
 * The repository's calls whose bodies are YtMusicRepositorySongMenuRequest's kinds.
 */

internal suspend inline fun <T> request(crossinline body: suspend () -> Any?): Result<T> =
    try {
        @Suppress("UNCHECKED_CAST")
        Result.success(body() as T)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

suspend fun YtMusicRepository.songMenu(videoId: String): Result<SongMenu> = request { YtMusicRepositorySongMenuRequest(0, videoId)() }

suspend fun YtMusicRepository.artistLanding(browseId: String): Result<ArtistPage> = request { YtMusicRepositorySongMenuRequest(1, browseId)() }

suspend fun YtMusicRepository.artistPage(browseId: String): Result<ArtistPage> = request { YtMusicRepositorySongMenuRequest(2, browseId)() }

/** The browse id of the artist named [name], or null. */
suspend fun YtMusicRepository.artistBrowseId(name: String): Result<String?> = request { YtMusicRepositorySongMenuRequest(3, name)() }

suspend fun YtMusicRepository.playlistOwned(browseId: String): Result<Boolean?> = request { YtMusicRepositorySongMenuRequest(4, browseId)() }

suspend fun YtMusicRepository.libraryState(browseId: String) = request<Any?> { YtMusicRepositorySongMenuRequest(5, browseId)() }

suspend fun YtMusicRepository.searchSuggestions(query: String): Result<List<String>> = request { YtMusicRepositorySongMenuRequest(6, query)() }

suspend fun YtMusicRepository.searchTypeahead(query: String): Result<YtMusicRepository.SearchPage> = request { YtMusicRepositorySongMenuRequest(7, query)() }

/** The song [videoId] with its album and artist links. */
suspend fun YtMusicRepository.trackLinks(videoId: String): Result<Song> = request { YtMusicRepositorySongMenuRequest(8, videoId)() }

/**
 * Completes an artist page read from its landing: the full song list behind its "see all" link,
 * when there is one.
 */
internal suspend fun ArtistPage.fillIn(): ArtistPage = coroutineScope {
    val all = moreSongsBrowseId?.let { id ->
        async { runCatching { YtMusicRepository.songsPaged(id) }.getOrNull() }
    }
    val songs = all?.await()?.takeIf { it.size > songs.size } ?: songs
    copy(songs = songs)
}
