package com.music.bitchord.data

import com.music.bitchord.data.model.PlaylistPrivacy
import com.music.bitchord.data.model.SearchFilter

/*
 * The repository's calls whose bodies are YtMusicRepositoryCreatePlaylistLambda's kinds.
 */

/** Creates a playlist holding [videoIds]; gives its id. */
suspend fun YtMusicRepository.createPlaylist(title: String, privacy: PlaylistPrivacy, videoIds: List<String>): Result<String> =
    request { YtMusicRepositoryCreatePlaylistLambda(title, privacy, videoIds, 0)() }

suspend fun YtMusicRepository.searchMore(continuation: String, filter: SearchFilter): Result<YtMusicRepository.SearchPage> =
    request { YtMusicRepositoryCreatePlaylistLambda(3, filter, continuation)() }
