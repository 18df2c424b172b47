/*
 * Starts a throwaway apache2 WebDAV server in a temporary folder and tears it down again. The
 * constructor writes a one-user password file and a config that loads the authentication and DAV
 * modules and guards the dav folder with Basic auth. It then hands the served folders to www-data,
 * launches apache in the foreground and polls the port until it accepts connections. Constructing
 * the object starts the server, and stop() must follow once the tests are done.
 */
package com.music.bitchord.data.webdav

import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.security.MessageDigest
import java.util.Base64

/**
 * A real WebDAV server for tests: Debian's apache2 with mod_dav, serving [dav] on a free loopback
 * [port] to the user "ana" with the password "pw".
 */
class DavServer {
    val root: File = Files.createTempDirectory("webdav").toFile()
    val dav = File(root, "dav").apply { mkdirs() }
    /**
     * ServerSocket(0) lets the system pick a free port; the socket is closed at once so apache can
     * bind that same port.
     */
    val port = ServerSocket(0).use { it.localPort }
    private val server: Process

    init {
        // DavLockDB keeps its lock database in this folder, so it must exist and be writable by
        // www-data.
        File(root, "locks").mkdirs()
        // The htpasswd line uses apache's {SHA} form, which is the Base64 of the raw SHA-1 digest
        // of the password.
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
        // Lets every user pass through the temporary root, so www-data can reach the dav and locks
        // folders beneath it.
        root.setExecutable(true, false)
        server = ProcessBuilder("/usr/sbin/apache2", "-f", File(root, "httpd.conf").path, "-DFOREGROUND")
            .redirectErrorStream(true).start()
        // Tries up to 50 times, 100 ms apart (about 5 s), sleeping only after a failed connect;
        // any() stops at the first success.
        val up = (1..50).any { runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess.also { if (!it) Thread.sleep(100) } }
        // If apache never opens the port, the failure message carries error.log when it exists,
        // and otherwise the text "null".
        check(up) { "apache2 did not start: " + File(root, "error.log").takeIf { it.exists() }?.readText() }
    }

    /**
     * Waiting for the process before deleting lets apache let go of its files and pid before the
     * tree is removed.
     */
    fun stop() {
        server.destroy()
        server.waitFor()
        root.deleteRecursively()
    }
}
