/*
 * Holds the player state that the pill widget draws and stores it in private shared preferences
 * under fixed keys. save writes every field with a blocking commit, and load reads each one back
 * with a default, so load returns values equal to EMPTY when nothing has been saved. The widget's
 * render calls load on every pass, so a save takes effect at the next redraw.
 */
package com.music.bitchord.widget

import android.content.Context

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
     * A track counts as present whenever a media id is set, even if its title is empty.
     */
    val hasTrack: Boolean get() = mediaId != null

    companion object {
        /**
         * EMPTY uses the same defaults that load falls back to for missing keys.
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

        private const val PREFS = "media_widget"

        /** The snapshot last saved, or [EMPTY] when none was. */
        fun load(context: Context): MediaWidgetSnapshot {
            val p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            return MediaWidgetSnapshot(
                mediaId = p.getString("media_id", null),
                title = p.getString("title", "") ?: "",
                artist = p.getString("artist", "") ?: "",
                artworkUrl = p.getString("artwork_url", null),
                isPlaying = p.getBoolean("is_playing", false),
                hasPrevious = p.getBoolean("has_previous", false),
                hasNext = p.getBoolean("has_next", false),
                isLiked = p.getBoolean("is_liked", false),
                canLike = p.getBoolean("can_like", false),
                shuffleEnabled = p.getBoolean("shuffle_enabled", false),
            )
        }

        /** Persists [snapshot] so widgets drawn later (or after a restart) show it. */
        fun save(context: Context, snapshot: MediaWidgetSnapshot) {
            // commit writes synchronously before returning, so a load that follows on any thread
            // sees these values; its boolean result is not used.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("media_id", snapshot.mediaId)
                .putString("title", snapshot.title)
                .putString("artist", snapshot.artist)
                .putString("artwork_url", snapshot.artworkUrl)
                .putBoolean("is_playing", snapshot.isPlaying)
                .putBoolean("has_previous", snapshot.hasPrevious)
                .putBoolean("has_next", snapshot.hasNext)
                .putBoolean("is_liked", snapshot.isLiked)
                .putBoolean("can_like", snapshot.canLike)
                .putBoolean("shuffle_enabled", snapshot.shuffleEnabled)
                .commit()
        }
    }
}
