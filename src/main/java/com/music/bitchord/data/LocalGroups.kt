package com.music.bitchord.data

import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.Song

/**
 * Page ids for the synthesized local library pages:
 * `local:group:album|artist|folder:<scopeTag>:<key>`, where `<scopeTag>` is the folder id minus
 * its `local:` prefix. Album/artist keys carry the folder scope, so the same album under two
 * folders is two pages; folder keys are the directory path itself.
 */
object LocalGroups {

    private const val PREFIX = "local:group:"
    val KINDS = setOf("album", "artist", "folder")

    fun pageId(kind: String, folderId: String, key: String): String =
        "$PREFIX$kind:${folderId.removePrefix("local:")}:$key"

    data class ParsedId(val kind: String, val folderId: String, val key: String)

    fun parse(browseId: String?): ParsedId? {
        if (browseId == null || !browseId.startsWith(PREFIX)) return null
        /**
         * Limit 3 keeps colons inside the key, so "local:group:album:music:A:B" parses to scope
         * "music" and key "A:B".
         */
        val parts = browseId.removePrefix(PREFIX).split(':', limit = 3)
        /**
         * An empty scope is rejected, so the id must have had text between the kind and the key.
         */
        if (parts.size != 3 || parts[0] !in KINDS || parts[1].isEmpty()) return null
        /**
         * The "local:" prefix that pageId stripped is put back here.
         */
        return ParsedId(parts[0], "local:${parts[1]}", parts[2])
    }

    /**
     * True only for a folder page id; a plain file path never parses.
     */
    fun isDirectory(filePath: String?): Boolean = parse(filePath)?.kind == "folder"

    /** Parent directory of a song's local file; null if the path is missing or unparseable. */
    fun directory(song: Song): String? = song.localPath
        ?.replace('\\', '/')
        ?.substringBeforeLast('/', "")
        ?.takeIf { it.isNotEmpty() }

    fun album(folderId: String, name: String, songs: List<Song>): LocalGroup = LocalGroup(
        browseId = pageId("album", folderId, name),
        title = name,
        subtitle = songs.firstOrNull()?.artist.orEmpty(),
        thumbnailUrl = songs.firstNotNullOfOrNull { it.thumbnailUrl },
        type = BrowseType.ALBUM,
        songs = songs.sortedForAlbum(),
        downloadId = null,
    )

    fun artist(folderId: String, name: String, songs: List<Song>): LocalGroup = LocalGroup(
        browseId = pageId("artist", folderId, name),
        title = name,
        subtitle = "",
        thumbnailUrl = null,
        type = BrowseType.OTHER,
        songs = songs.sortedByTitle(),
        downloadId = null,
    )

    fun folder(folderId: String, dir: String, songs: List<Song>): LocalGroup = LocalGroup(
        browseId = pageId("folder", folderId, dir),
        title = dir.substringAfterLast('/', dir).ifBlank { dir },
        // Show the parent path relative to the storage root.
        subtitle = dir.substringBeforeLast('/', "")
            .let {
                when {
                    // This check must come before "/storage/", which also matches. For dir
                    // "/storage/emulated/0/Music/Rock" the subtitle is "Music".
                    it.startsWith("/storage/emulated/0") ->
                        it.removePrefix("/storage/emulated/0").trimStart('/')
                    it.startsWith("/storage/") -> it.removePrefix("/storage/")
                    else -> it.trimStart('/')
                }
            },
        thumbnailUrl = songs.firstNotNullOfOrNull { it.thumbnailUrl },
        type = BrowseType.PLAYLIST,
        songs = songs.sortedByTitle(),
        downloadId = null,
    )
}

/** Album order: by track number (songs without one last), then by title. */
internal fun List<Song>.sortedForAlbum(): List<Song> = sortedWith(SortedByComparator(4).then(SortedByComparator(3)))

/** By title, ignoring case. */
internal fun List<Song>.sortedByTitle(): List<Song> = sortedWith(SortedByComparator(3))
