package com.music.bitchord.data.canvas

/** A looping video sleeve found for a track: [url] of the video and what it was found under. */
data class CanvasArtwork(val url: String, val title: String, val artist: String) {
    /** A lookup for [title] by [artist] (on [album]) keeps this artwork when its artist is the same. */
    fun matches(title: String?, artist: String?, album: String?): Boolean =
        CanvasRepository.cleaned(this.artist).equals(artist?.let(CanvasRepository::cleaned), ignoreCase = true)
}

/** An artist's signature image: [imageUrl], its width over height, and its format (svg, png, ...). */
data class ArtistSignature(val imageUrl: String, val aspect: Float, val format: String)
