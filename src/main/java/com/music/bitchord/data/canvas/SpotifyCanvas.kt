package com.music.bitchord.data.canvas

import org.json.JSONObject

/**
 * Spotify's canvases: the Web API search (`GET https://api.spotify.com/v1/search?type=track`) finds
 * the track, and the canvas cache (`GET https://spclient.wg.spotify.com/canvaz-cache/v0/canvases?entity=`)
 * answers `{canvases: [{url}]}` for it. Both take the anonymous tokens of [SpotifyToken].
 */
object SpotifyCanvas {
    /** The canvas of track [title]; an album lookup, which names the album as its title too, asks by album. */
    fun search(title: String, artist: String, album: String): CanvasArtwork? = when {
        album.isBlank() -> canvasOf("track:$title artist:$artist", artist)
        sameName(album, title) -> searchAlbum(artist, album)
        else -> canvasOf("track:$title artist:$artist album:$album", artist)
    }

    /** The canvas of the album [album] by [artist]: that of its first track that has one. */
    fun searchAlbum(artist: String, album: String): CanvasArtwork? = canvasOf("album:$album artist:$artist", artist)

    private fun canvasOf(query: String, artist: String): CanvasArtwork? {
        val headers = mapOf("Authorization" to "Bearer " + (SpotifyToken.accessToken() ?: return null)) +
            (SpotifyToken.clientToken()?.let { mapOf("client-token" to it) } ?: emptyMap())
        val body = canvasGet("https://api.spotify.com/v1/search?type=track&limit=5&q=" + encode(query), headers) ?: return null
        val items = JSONObject(body).optJSONObject("tracks")?.optJSONArray("items") ?: return null
        for (i in 0 until items.length()) {
            val track = items.getJSONObject(i)
            val artists = track.optJSONArray("artists") ?: continue
            val by = (0 until artists.length()).map { artists.getJSONObject(it).optString("name") }
            if (by.none { sameName(it, artist) }) continue
            val canvases = canvasGet("https://spclient.wg.spotify.com/canvaz-cache/v0/canvases?entity=" + encode(track.optString("uri")), headers)
                ?.let { JSONObject(it).optJSONArray("canvases") } ?: continue
            val url = canvases.optJSONObject(0)?.optString("url")
            if (!url.isNullOrBlank()) return CanvasArtwork(url, track.optString("name"), by.first())
        }
        return null
    }
}
