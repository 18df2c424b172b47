package com.music.bitchord.data.webdav

import com.music.bitchord.data.model.Song
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URLDecoder

/** The WebDAV library's settings as the app reads them: the server URL and its credentials. */
object WebDavConfig {
    /** Whether [url] names an http(s) server to list. */
    fun isConfigured(url: String?): Boolean {
        val parsed = url?.trim()?.toHttpUrlOrNull() ?: return false
        return parsed.host.isNotBlank()
    }

    /** The Basic `Authorization` value for [user] and [password], or null without a user. */
    fun authHeader(user: String?, password: String?): String? =
        user?.takeIf { it.isNotBlank() }?.let { Credentials.basic(it, password.orEmpty()) }

    /**
     * Records the credentials for [url]'s host in [WebDavAuth], so that covers and streams
     * fetched later from that host carry them ([WebDavCoilAuth], the WebDAV auth interceptor).
     */
    fun remember(url: String, user: String?, password: String?) {
        WebDavAuth.host = url.trim().toHttpUrlOrNull()?.host
        WebDavAuth.authHeader = authHeader(user, password)
    }

    /**
     * The song for the audio file at [url]: its id is the URL, its title the file name without
     * its extension, and its artist the [folder] it lies in (blank when none).
     */
    fun songFor(url: String, folder: String?): Song {
        val name = runCatching {
            URLDecoder.decode(url.substringBefore('?').trimEnd('/').substringAfterLast('/'), "UTF-8")
        }.getOrDefault(url.substringAfterLast('/'))
        return Song(
            videoId = url,
            title = name.substringBeforeLast('.').ifBlank { name },
            artist = folder.orEmpty(),
        )
    }
}
