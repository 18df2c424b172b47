/*
 * Bundles a cached song with its origin, size, last use and completeness.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.model.Song

data class CachedSong(val song: Song, val origin: Origin, val bytes: Long, val lastUsedMs: Long, val complete: Boolean)
