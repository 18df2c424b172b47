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
import java.net.ServerSocket
import java.nio.file.Files
import java.security.MessageDigest
import java.util.Base64

/**
 * A downloaded song backed up to a real WebDAV server (Debian's apache2 with mod_dav, started
 * here on a free loopback port), then read back as the WebDAV library lists it.
 */
class WebDavUploadsTest {

    companion object {
        private lateinit var server: Process
        private lateinit var root: File
        private var port = 0

        @BeforeClass
        @JvmStatic
        fun startApache() {
            root = Files.createTempDirectory("webdav").toFile()
            val dav = File(root, "dav").apply { mkdirs() }
            File(root, "locks").mkdirs()
            port = ServerSocket(0).use { it.localPort }
            val sha = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest("pw".toByteArray()))
            File(root, "htpasswd").writeText("ana:{SHA}$sha\n")
            val modules = "/usr/lib/apache2/modules"
            File(root, "httpd.conf").writeText(
                """
                ServerRoot ${root.path}
                ServerName localhost
                Listen 127.0.0.1:$port
                PidFile ${root.path}/httpd.pid
                ErrorLog ${root.path}/error.log
                User www-data
                Group www-data
                LoadModule mpm_event_module $modules/mod_mpm_event.so
                LoadModule authn_core_module $modules/mod_authn_core.so
                LoadModule authn_file_module $modules/mod_authn_file.so
                LoadModule authz_core_module $modules/mod_authz_core.so
                LoadModule authz_user_module $modules/mod_authz_user.so
                LoadModule auth_basic_module $modules/mod_auth_basic.so
                LoadModule dav_module $modules/mod_dav.so
                LoadModule dav_fs_module $modules/mod_dav_fs.so
                DavLockDB ${root.path}/locks/lockdb
                DocumentRoot ${dav.path}
                <Directory ${dav.path}>
                  Dav On
                  AuthType Basic
                  AuthName dav
                  AuthUserFile ${root.path}/htpasswd
                  Require valid-user
                </Directory>
                """.trimIndent()
            )
            // As root, apache serves as www-data: the served folders must be its own.
            ProcessBuilder("chown", "-R", "www-data:www-data", dav.path, File(root, "locks").path).start().waitFor()
            root.setExecutable(true, false)
            server = ProcessBuilder("/usr/sbin/apache2", "-f", File(root, "httpd.conf").path, "-DFOREGROUND")
                .redirectErrorStream(true).start()
            repeat(50) {
                if (runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess) return
                Thread.sleep(100)
            }
            error("apache2 did not start: " + File(root, "error.log").takeIf { it.exists() }?.readText())
        }

        @AfterClass
        @JvmStatic
        fun stopApache() {
            server.destroy()
            server.waitFor()
            root.deleteRecursively()
        }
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
}
