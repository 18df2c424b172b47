package com.music.bitchord.data.canvas

import org.json.JSONObject

/**
 * Apple Music's motion album art: the catalogue search (`GET /v1/catalog/us/search?term=&types=albums`)
 * answers `{results: {albums: {data: [{attributes: {name, artistName, url, editorialVideo:
 * {motionDetailSquare: {video}}}}]}}}`; the album whose artist and name match gives its video.
 */
object AppleMusicCanvas {
    /** Album slugs (the last part of an album's address) whose video the user turned away. */
    val rejected: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    fun search(title: String, artist: String, album: String): CanvasArtwork? {
        val body = canvasGet("https://amp-api.music.apple.com/v1/catalog/us/search?types=albums&extend=editorialVideo&term=" + encode("$artist $album"))
            ?: return null
        val albums = JSONObject(body).optJSONObject("results")?.optJSONObject("albums")?.optJSONArray("data") ?: return null
        for (i in 0 until albums.length()) {
            val attributes = albums.getJSONObject(i).optJSONObject("attributes") ?: continue
            val name = attributes.optString("name")
            if (!sameName(attributes.optString("artistName"), artist) || !(sameName(name, album) || sameName(name, title))) continue
            if (attributes.optString("url").substringAfterLast('/') in rejected) continue
            val video = attributes.optJSONObject("editorialVideo")?.optJSONObject("motionDetailSquare")?.optString("video")
            if (!video.isNullOrBlank()) return CanvasArtwork(video, name, attributes.optString("artistName"))
        }
        return null
    }
}
