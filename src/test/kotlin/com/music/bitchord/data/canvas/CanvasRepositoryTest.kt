/*
 * Looks up album canvases through a local canvas server started per test, whose printed port goes
 * into bitchord.canvas.url. It checks which service answers first as prioritizeSpotifyCanvas
 * changes, that a title with a bracketed suffix still matches, and that an album name matches only
 * with the right artist. stop destroys the server and restores the setting, because both the
 * property and AppSettings outlive the test.
 */
package com.music.bitchord.data.canvas

import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Canvas lookups for an album, through the canvas services' stand-in, in the order the setting picks. */
@RunWith(RobolectricTestRunner::class)
class CanvasRepositoryTest {
    /**
     * Created in a field, so each test instance gets its own server. The port argument 0 lets the
     * script choose.
     */
    private val server = ProcessBuilder("python3", "stubs/canvas_server.py", "--port", "0").start()

    init {
        // Blocks until the script prints its first line, expected as "PORT n", and keeps only n.
        System.setProperty("bitchord.canvas.url", "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT "))
    }

    @After
    fun stop() {
        server.destroy()
        System.clearProperty("bitchord.canvas.url")
        // The setting is global and the test turns it on, so it is reset for later tests.
        AppSettings.prioritizeSpotifyCanvas.value = false
    }

    @Test
    fun albumCanvasComesFromTheFirstServiceThatHasOne() = runBlocking {
        // The query carries an "[Official Video]" suffix, yet the result's title is plain
        // "Coastline", so the lookup matches without the bracketed part.
        assertEquals(
            CanvasArtwork("https://video.example/apple/coastline.m3u8", "Coastline", "The Harbour Lights"),
            CanvasRepository.canvasForAlbum("Coastline [Official Video]", "The Harbour Lights"),
        )
        AppSettings.prioritizeSpotifyCanvas.value = true
        // With the Spotify setting on, the same album comes back with a different service's URL.
        assertEquals("https://video.example/spotify/morning-tide.mp4", CanvasRepository.canvasForAlbum("Coastline", "The Harbour Lights")?.url)
        // Only the community list has this one; another artist's album of the name has none.
        assertEquals("https://video.example/community/quiet-field.mp4", CanvasRepository.canvasForAlbum("Fields", "Ada North")?.url)
        assertNull(CanvasRepository.canvasForAlbum("Fields", "The Harbour Lights"))
    }
}
