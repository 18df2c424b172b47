package com.music.bitchord.data.smb

import com.hierynomus.smbj.SMBClient
import com.hierynomus.smbj.auth.AuthenticationContext
import com.hierynomus.smbj.share.DiskShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SmbClient {

    /** One item in the share tree. [path] is a file name or a path relative to the share. */
    class Entry(val path: String, val size: Long, val isDirectory: Boolean)

    /** Connect and open [share] as a disk share; fails with the error otherwise. */
    suspend fun testConnection(
        host: String,
        share: String,
        username: String,
        password: String,
        domain: String,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        /**
         * Connect, authentication and non-disk-share errors all come back as a failed Result
         * instead of being thrown.
         */
        runCatching { tryBrowse(host, share, username, password, domain) }
    }

    /** Recursively enumerate audio and image files, stopping after [maxAudioFiles] audio files. */
    suspend fun listLibrary(maxAudioFiles: Int): Result<SmbScan> = withContext(Dispatchers.IO) {
        // The scan fills these lists in place. If it throws partway, the partial lists are dropped
        // and a failure is returned.
        runCatching {
            val audio = arrayListOf<Entry>()
            val images = arrayListOf<Entry>()
            tryBrowse(
                SmbConfig.port?.let { "${SmbConfig.host}:$it" } ?: SmbConfig.host,
                SmbConfig.share,
                SmbConfig.username,
                SmbConfig.password,
                SmbConfig.domain,
                SmbDirectoryScan(audio, maxAudioFiles, images),
            )
            SmbScan(audio, images)
        }
    }

    /** Runs [block] against the share, or only connects to it when null. Throws on failure. */
    private fun tryBrowse(
        host: String,
        share: String,
        username: String,
        password: String,
        domain: String,
        block: ((DiskShare) -> Unit)? = null,
    ) {
        // A fresh client on each call. The connection and session are closed by use even when the
        // block throws.
        val client = SMBClient()
        val (name, port) = SmbConfig.splitHostPort(host)
        (if (port != null) client.connect(name, port) else client.connect(name)).use { conn ->
            val ctx = AuthenticationContext(username, password.toCharArray(), domain)
            conn.authenticate(ctx).use { session ->
                val disk = session.connectShare(share) as? DiskShare
                    ?: throw IllegalStateException("'$share' is not a disk share")
                // With a null block this only proves that the share opens. The share is closed
                // either way.
                disk.use { block?.invoke(it) }
            }
        }
    }
}
