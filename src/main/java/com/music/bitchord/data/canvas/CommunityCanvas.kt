/*
 * Looks up a listener-shared canvas for one track, giving null on a non-200 answer or a blank url.
 */
package com.music.bitchord.data.canvas

import org.json.JSONObject

/** Canvases listeners shared: `GET /api/canvas?title=&artist=&album=` answers `{url, title, artist}`. */
object CommunityCanvas {
    fun search(title: String, artist: String, album: String): CanvasArtwork? {
        val body = canvasGet("https://community-canvas.example/api/canvas?title=${encode(title)}&artist=${encode(artist)}&album=${encode(album)}")
            ?: return null
        val json = JSONObject(body)
        val url = json.optString("url").ifBlank { return null }
        // A title or artist missing from the answer falls back to the one that was asked for.
        return CanvasArtwork(url, json.optString("title", title), json.optString("artist", artist))
    }
}
