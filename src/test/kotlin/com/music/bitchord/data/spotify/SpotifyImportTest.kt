package com.music.bitchord.data.spotify

import com.music.bitchord.data.innertube.Innertube
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import java.io.File

/** Spotify tracks matched against the catalogue (stubs/innertube/server.py) and saved as a device playlist. */
class SpotifyImportTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = ProcessBuilder("python3", File("stubs/innertube/server.py").absolutePath, "0")
                .redirectErrorStream(true).start()
            Innertube.baseUrl = "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().trim()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            server.destroy()
        }
    }

    @Test
    fun aPlaylistImportsItsMatchedTracks() = runBlocking {
        val tracks = listOf(
            SpotifyTrack("sp1", "Lanterns", "Aurora Lane", durationMs = 241_000, imageUrl = "https://i.example/1.jpg"),
            SpotifyTrack("sp2", "Neon Rain (Remastered)", "Neon Harbor", durationMs = 230_000),
            // Same title, but far too long to be that recording.
            SpotifyTrack("sp3", "Oasis", "Silk Road Trio", durationMs = 600_000),
        )
        val matched = tracks.map { SpotifyImporter.matchTrack(it) }
        assertNull(matched[2])
        val playlist = LocalPlaylistStore.savePlaylist("Imported", matched.filterNotNull())

        assertEquals(listOf("Lanterns", "Neon Rain"), playlist.songs.map { it.title })
        assertEquals(playlist, LocalPlaylistStore.getPlaylist(playlist.browseId))
        assertEquals(true, LocalPlaylistStore.playlists.value.first() == playlist)
    }
}
