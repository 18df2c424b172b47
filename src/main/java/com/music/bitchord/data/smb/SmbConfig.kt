package com.music.bitchord.data.smb

/**
 * The Network Share settings in use: server, share, folder inside it and the login. [update] sets
 * them from the stored settings and drops the open connection.
 */
object SmbConfig {
    @Volatile var host: String = ""
    @Volatile var port: Int? = null
    @Volatile var share: String = ""
    @Volatile var basePath: String = ""
    @Volatile var username: String = ""
    @Volatile var password: String = ""
    @Volatile var domain: String = ""

    val audioExtensions = setOf("mp3", "m4a", "aac", "flac", "ogg", "opus", "wav", "wma", "alac", "aiff", "ape")
    val imageExtensions = setOf("jpg", "jpeg", "png", "webp")

    /** Both a server and a share are needed. */
    fun isConfigured(host: String, share: String): Boolean = host.isNotBlank() && share.isNotBlank()

    /** "server:1445" gives ("server", 1445); a missing or bad port gives null. */
    fun splitHostPort(host: String): Pair<String, Int?> {
        val h = host.trim().removePrefix("smb://").trimEnd('/')
        val colon = h.lastIndexOf(':')
        if (colon <= 0) return h to null
        val port = h.substring(colon + 1).toIntOrNull() ?: return h to null
        return h.substring(0, colon) to port
    }

    /** The URL of a file of [share] at [path], relative to the share. */
    fun urlFor(path: String): String = "smb://$host/$share/" + path.replace('\\', '/').trimStart('/').replace("%", "%25")

    /**
     * The path inside [share] of an `smb://host/share/…` URL, with backslashes as SMB wants them,
     * or null when the URL is not on that share.
     */
    fun relativePath(url: String, share: String): String? {
        if (!url.startsWith("smb://", ignoreCase = true)) return null
        val rest = url.substring(6).substringAfter('/', "")
        val urlShare = rest.substringBefore('/')
        if (share.isBlank() || !urlShare.equals(share, ignoreCase = true)) return null
        val path = rest.substringAfter('/', "").trim('/')
        if (path.isEmpty()) return null
        return java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8").replace('/', '\\')
    }

    fun update(host: String, share: String, basePath: String, username: String, password: String) {
        // host may carry a port, which is split off here.
        val (parsedHost, parsedPort) = splitHostPort(host)
        this.host = parsedHost
        port = parsedPort
        this.share = share.trim().trim('/')
        this.basePath = basePath.trim().trim('/').replace('\\', '/')
        this.username = username.trim()
        this.password = password
        // The connection is invalidated after every field is set, so the next connection is built
        // from the new values.
        SmbConnection.invalidate()
    }
}
