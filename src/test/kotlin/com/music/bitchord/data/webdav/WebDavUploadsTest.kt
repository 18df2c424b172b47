package com.music.bitchord.data.webdav

import com.music.bitchord.data.Http
import com.music.bitchord.data.model.Song
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import java.io.File

/**
 * A downloaded song backed up to a real WebDAV server (Debian's apache2 with mod_dav, started
 * here on a free loopback port), then read back as the WebDAV library lists it.
 */
class WebDavUploadsTest {

    companion object {
        private lateinit var server: DavServer
        private val root get() = server.root
        private val port get() = server.port

        @BeforeClass
        @JvmStatic
        fun startApache() {
            server = DavServer()
        }

        @AfterClass
        @JvmStatic
        fun stopApache() = server.stop()
    }

    @Test
    fun aDownloadedSongIsBackedUpAndAConflictKeepsBoth() = runBlocking {
        val local = File(root, "Harbour Lights - Night Ferry.mp3").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val song = Song("v1", "Night Ferry", "Harbour Lights", localPath = local.path)
        val folder = "http://127.0.0.1:$port/music/"
        val item = WebDavUploads.Sendable(WebDavUploads.UploadSource(WebDavUploads.fileOf(song)!!)) { }

        assertEquals(1, WebDavUploads.upload(folder, "ana", "pw", listOf(item)).getOrThrow())
        // The same name again: the conflict is asked, and keeping both gives "name (1)".
        val asked = mutableListOf<String>()
        val second = WebDavUploads.upload(folder, "ana", "pw", listOf(item)) {
            asked += it.name
            WebDavUploads.Resolution(WebDavUploads.Choice.KEEP_BOTH, false)
        }
        assertEquals(1, second.getOrThrow())
        assertEquals(listOf(local.name), asked)

        val listing = WebDavClient.listLibrary("http://127.0.0.1:$port/", "ana", "pw", 100).getOrThrow()
        assertEquals(
            listOf("Harbour Lights - Night Ferry (1).mp3", "Harbour Lights - Night Ferry.mp3"),
            listing.audio.map { WebDavConfig.songFor(it.url, null).title + ".mp3" }.sorted(),
        )
        assertEquals(2048L, listing.audio.first().size)
        assertEquals("/music", WebDavRepository.dirKey(listing.audio.first().url))
        // The player's client streams a listed song with the credentials the listing remembered.
        Http.client.newCall(Request.Builder().url(listing.audio.first().url).build()).execute().use {
            assertEquals(200, it.code)
        }
        // Wrong credentials are refused.
        assertEquals(true, WebDavRepository.testConnection(folder, "ana", "nope").isFailure)
    }

    // A folder named with a percent sign groups its songs like any other folder.
    @Test
    fun aFolderNamedWithAPercentSignIsKeyed() = runBlocking {
        val folder = File(server.dav, "100% Hits").apply { mkdirs() }
        File(folder, "Anthem.mp3").writeBytes(ByteArray(16))
        try {
            val listing = WebDavClient.listLibrary("http://127.0.0.1:$port/", "ana", "pw", 100).getOrThrow()
            assertEquals("/100% hits", WebDavRepository.dirKey(listing.audio.single { it.url.endsWith("/Anthem.mp3") }.url))
        } finally {
            folder.deleteRecursively()
        }
    }
}
