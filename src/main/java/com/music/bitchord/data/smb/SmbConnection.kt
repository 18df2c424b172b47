package com.music.bitchord.data.smb

import com.hierynomus.smbj.SMBClient
import com.hierynomus.smbj.auth.AuthenticationContext
import com.hierynomus.smbj.connection.Connection
import com.hierynomus.smbj.session.Session
import com.hierynomus.smbj.share.DiskShare

/**
 * One shared connection to the configured share, opened on first use and kept until the settings
 * change ([invalidate]) or a call on it fails.
 */
object SmbConnection {
    private val client by lazy { SMBClient() }
    private var connection: Connection? = null
    private var session: Session? = null
    private var share: DiskShare? = null

    /** Runs [block] on the open share; a failure closes the connection and is thrown. */
    @Synchronized
    fun <T> withShare(block: (DiskShare) -> T): T {
        val disk = share?.takeIf { it.isConnected } ?: open()
        return try {
            block(disk)
        } catch (e: Exception) {
            invalidate()
            throw e
        }
    }

    private fun open(): DiskShare {
        invalidate()
        check(SmbConfig.isConfigured(SmbConfig.host, SmbConfig.share)) { "No network share is set" }
        val port = SmbConfig.port
        val conn = if (port != null) client.connect(SmbConfig.host, port) else client.connect(SmbConfig.host)
        connection = conn
        val ctx = AuthenticationContext(SmbConfig.username, SmbConfig.password.toCharArray(), SmbConfig.domain)
        val s = conn.authenticate(ctx)
        session = s
        val disk = s.connectShare(SmbConfig.share) as? DiskShare
            ?: throw IllegalStateException("'${SmbConfig.share}' is not a disk share")
        share = disk
        return disk
    }

    /** Closes the open share, session and connection; the next call opens new ones. */
    @Synchronized
    fun invalidate() {
        runCatching { share?.close() }
        runCatching { session?.close() }
        runCatching { connection?.close() }
        share = null
        session = null
        connection = null
    }
}
