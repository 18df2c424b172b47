package com.music.bitchord.data.model

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/** Artist channel ids seen with typed artist references, keyed by normalized artist name. */
object ArtistNameIndex {
    private val ids = ConcurrentHashMap<String, String>()

    /** Remembers the channel id of every reference that has one; a later id for a name replaces the earlier. */
    fun record(refs: List<ArtistRef>) {
        for (ref in refs) {
            val id = ref.browseId ?: continue
            val key = normalizedArtistName(ref.name)
            if (key.isNotEmpty()) ids[key] = id
        }
    }
}

/**
 * An artist name reduced for comparison: lowercased (root locale)
 * with every character that is not a letter or digit removed: "AC/DC" and "ac dc" match.
 */
fun normalizedArtistName(name: String): String =
    name.trim().lowercase(Locale.ROOT).filter { it.isLetterOrDigit() }
