/*
 * Finds a TIDAL track by artist and title and turns its album's video cover into a CanvasArtwork.
 * Only the five hits asked for are checked, and the first that passes the artist, name and cover
 * checks wins.
 */
package com.music.bitchord.data.canvas

import org.json.JSONObject

/**
 * TIDAL's video covers: the track search (`GET https://api.tidal.com/v1/search/tracks?query=`)
 * answers `{items: [{title, artists: [{name}], album: {title, videoCover}}]}`; a video cover id
 * `a-b-c` is served at `https://resources.tidal.com/videos/a/b/c/1280x1280.mp4`.
 */
object TidalCanvas {
    fun search(title: String, artist: String, album: String): CanvasArtwork? {
        val body = canvasGet("https://api.tidal.com/v1/search/tracks?countryCode=US&limit=5&query=" + encode("$artist $title")) ?: return null
        val items = JSONObject(body).optJSONArray("items") ?: return null
        for (i in 0 until items.length()) {
            val track = items.getJSONObject(i)
            val artists = track.optJSONArray("artists") ?: continue
            val by = (0 until artists.length()).map { artists.getJSONObject(it).optString("name") }
            val albumOf = track.optJSONObject("album") ?: continue
            if (by.none { sameName(it, artist) }) continue
            // A match on either the track title or the album title is enough, so an album lookup
            // passes on its album name.
            if (!sameName(track.optString("title"), title) && !sameName(albumOf.optString("title"), album)) continue
            // A JSON null videoCover would read as the text "null" through optString, so it is
            // skipped explicitly.
            val cover = albumOf.optString("videoCover").takeIf { !albumOf.isNull("videoCover") && it.isNotBlank() } ?: continue
            return CanvasArtwork("https://resources.tidal.com/videos/${cover.replace('-', '/')}/1280x1280.mp4", albumOf.optString("title"), by.first())
        }
        return null
    }
}
