/*
 * Holds one cache entry's origin, optional metadata, size, touch time and completeness.
 */
package com.music.bitchord.playback

import androidx.media3.datasource.cache.ContentMetadata

class CachedEntry(val origin: AudioCache.Origin, val meta: ContentMetadata?, val bytes: Long, val touched: Long, val complete: Boolean)
