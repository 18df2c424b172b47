package com.music.bitchord.data.smb

import com.music.bitchord.data.model.Song
import com.music.bitchord.data.remote.RemoteArtwork
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.webdav.WebDavConfig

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

    /**
     * The share's songs for the library's SMB page: the stored settings are taken up, the share
     * is scanned ([SmbClient.listLibrary]) and each audio file becomes a song whose id is its
     * `smb://` URL, its artist the folder it lies in and its cover an image of that folder. Empty
     * when no share is set or the scan fails.
     */
    suspend fun loadRemoteLibrary(): List<Song> {
        SmbConfig.update(
            AppSettings.smbHost.value, AppSettings.smbShare.value, AppSettings.smbBasePath.value,
            AppSettings.smbUsername.value, AppSettings.smbPassword.value,
        )
        if (!SmbConfig.isConfigured(SmbConfig.host, SmbConfig.share)) return emptyList()
        val scan = SmbClient.listLibrary(10_000).getOrNull() ?: return emptyList()
        val covers = scan.images.groupBy { dirKey(it.path) }
        return scan.audio.map { entry ->
            val folder = entry.path.trim('/').substringBeforeLast('/', "").substringAfterLast('/').ifBlank { null }
            val cover = RemoteArtwork.pick(ArrayList(covers[dirKey(entry.path)].orEmpty().map { SmbConfig.urlFor(it.path) }))
            WebDavConfig.songFor(SmbConfig.urlFor(entry.path), folder).copy(thumbnailUrl = cover)
        }
    }

    /** The lower-cased parent folder of a share path, used as a case-insensitive folder key. */
    private fun dirKey(path: String): String = path.trim('/').substringBeforeLast('/', "").lowercase()
}
