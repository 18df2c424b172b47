package com.music.bitchord.playback.cast

/** A stream the cast receiver can fetch itself: an http(s) [url] and its MIME type. */
data class CastStream(val url: String, val mimeType: String)
