/*
 * Runs the Spotify client, the matcher and the local store in order. Fetching without auth fails;
 * an Auth object returning a fixed token then enables the fetch. Each track of the first playlist
 * is matched against the catalogue, and the matches are saved and read back.
 * SpotifyLibrary.baseUrl and Innertube.baseUrl are set once for the class to the two local
 * scripts.
 */
package com.music.bitchord.data.spotify

import com.music.bitchord.data.innertube.Innertube
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import java.io.File

/**
 * A playlist of the Spotify library (stubs/spotify/server.py) matched against the catalogue
 * (stubs/innertube/server.py) and saved as a device playlist.
 */
class SpotifyImportTest {

    companion object {
        private lateinit var server: Process
        private lateinit var spotify: Process

        private fun start(script: String): Pair<Process, String> {
            val p = ProcessBuilder("python3", File(script).absolutePath, "0").redirectErrorStream(true).start()
            // The script's first output line is the port it bound.
            return p to "http://127.0.0.1:" + p.inputStream.bufferedReader().readLine().trim()
        }

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            start("stubs/innertube/server.py").let { server = it.first; Innertube.baseUrl = it.second }
            start("stubs/spotify/server.py").let { spotify = it.first; SpotifyLibrary.baseUrl = it.second }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
            spotify.destroy()
        }
    }

    @Test
    fun aPlaylistImportsItsMatchedTracks() = runBlocking {
        // auth is global, so it is cleared first to reach the signed-out path.
        SpotifyLibrary.auth = null
        // runCatching keeps the exception so its message can be compared.
        assertEquals("Not signed in to Spotify", runCatching { SpotifyLibrary.fetchPlaylists() }.exceptionOrNull()?.message)
        // Every request gets the same access token, with null as the second value.
        SpotifyLibrary.auth = object : SpotifyLibrary.Auth {
            override suspend fun tokens() = SpotifyLibrary.Tokens("token", null)
        }

        val playlists = SpotifyLibrary.fetchPlaylists()
        // The liked songs come after the playlists in the list.
        assertEquals(listOf("Evening Drive", "Quiet Hours", "Liked Songs"), playlists.map { it.name })
        val tracks = SpotifyLibrary.fetchSpotifyTracks(playlists[0].id)
        assertEquals(3, tracks.size)
        // "Oasis" has the catalogue's title, but is far too long to be that recording.
        val matched = tracks.map { SpotifyImporter.matchTrack(it) }
        // The third track has no match and gives null; filterNotNull drops it before saving.
        assertNull(matched[2])
        val playlist = LocalPlaylistStore.savePlaylist(playlists[0].name, matched.filterNotNull())

        // The saved playlist keeps the matched tracks in their order.
        assertEquals(listOf("Lanterns", "Neon Rain"), playlist.songs.map { it.title })
        // Looking the playlist up by its browseId gives an equal playlist.
        assertEquals(playlist, LocalPlaylistStore.getPlaylist(playlist.browseId))
        // The new playlist is first in the store's list.
        assertEquals(true, LocalPlaylistStore.playlists.value.first() == playlist)
        // The id liked fetches the liked songs as a track list.
        assertEquals(listOf("Paper Boats", "Lanterns"), SpotifyLibrary.fetchSpotifyTracks("liked").map { it.title })
    }
}
