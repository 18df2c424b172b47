package com.music.bitchord.widget

data class MediaWidgetSnapshot(
    val mediaId: String?,
    val title: String,
    val artist: String,
    val artworkUrl: String?,
    val isPlaying: Boolean,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
    val isLiked: Boolean,
    val canLike: Boolean,
    val shuffleEnabled: Boolean,
) {
    /**
     * A track exists exactly when mediaId is set, even if title or artist is blank.
     */
    val hasTrack: Boolean get() = mediaId != null

    companion object {
        /**
         * The no-track state: hasTrack is false and every control flag is off.
         */
        val EMPTY = MediaWidgetSnapshot(
            mediaId = null,
            title = "",
            artist = "",
            artworkUrl = null,
            isPlaying = false,
            hasPrevious = false,
            hasNext = false,
            isLiked = false,
            canLike = false,
            shuffleEnabled = false,
        )
    }
}
