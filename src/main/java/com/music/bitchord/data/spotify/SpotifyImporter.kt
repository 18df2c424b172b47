package com.music.bitchord.data.spotify

import com.music.bitchord.data.YtMusicRepository
import com.music.bitchord.data.model.SearchFilter
import com.music.bitchord.data.model.SearchResult
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.sources.TrackMatcher

/** Finds the catalogue's song for a Spotify track, so Spotify playlists play and import. */
object SpotifyImporter {
    /** The song that matches [track] by title, artist and length, or null when none fits. */
    suspend fun matchTrack(track: SpotifyTrack): Song? {
        val target = TrackMatcher.Target(
            track.title,
            track.artist,
            track.durationMs?.let { (it / 1000).toInt() },
            track.album,
        )
        // Searched by the plain words: "(Remastered)" and the like would narrow the search to nothing.
        val query = (TrackMatcher.words(track.title) + TrackMatcher.words(track.artist)).joinToString(" ")
        val rows = YtMusicRepository.search(query, SearchFilter.SONGS).getOrThrow()
        val songs = rows.mapNotNull {
            when (it) {
                is SearchResult.TopTrack -> it.song
                is SearchResult.Track -> it.song
                else -> null
            }
        }
        return TrackMatcher.best(target, songs)
    }

}
