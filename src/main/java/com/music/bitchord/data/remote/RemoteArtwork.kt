/*
 * Chooses one image from a list of folder file paths by comparing their decoded, lowercased base
 * names.
 */
package com.music.bitchord.data.remote

import java.net.URLDecoder

/**
 * Picks a folder image by its file name, preferring names in [preferredStems].
 */
abstract class RemoteArtwork {
    companion object {
        val preferredStems = listOf("cover", "folder", "front", "albumart", "album", "artwork")

        fun pick(images: ArrayList<String>): String? {
            if (images.isEmpty()) return null
            // Preferred stems sort first, then alphabetically by the stem before any '-', so
            // cover.png beats folder.jpg, which beats scan.jpg; ties keep input order.
            return images.sortedWith(
                compareBy({ stem(it) !in preferredStems },
                    { stem(it).substringBefore('-') })
            ).first()
        }

        fun stem(name: String): String {
            var f = name.trimEnd('/')
            f = f.substringAfterLast('/', f)
            f = runCatching { URLDecoder.decode(f, "UTF-8") }.getOrDefault(f)
            return f.substringBeforeLast('.', f).lowercase()
        }
    }

}
