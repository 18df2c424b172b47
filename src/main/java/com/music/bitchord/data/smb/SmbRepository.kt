package com.music.bitchord.data.smb

/**
 * Facade over [SmbClient], kept as the single entry point for Network Share I/O.
 */
object SmbRepository {
    /** See [SmbClient.testConnection]. */
    suspend fun testConnection(
        host: String,
        share: String,
        user: String,
        password: String,
        domain: String,
    ) = SmbClient.testConnection(host, share, user, password, domain)

    /** The lower-cased parent folder of a share path, used as a case-insensitive folder key. */
    private fun dirKey(path: String): String = path.trim('/').substringBeforeLast('/', "").lowercase()
}
