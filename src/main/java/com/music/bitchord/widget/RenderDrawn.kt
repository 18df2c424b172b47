package com.music.bitchord.widget

import android.content.Context
import android.graphics.Bitmap
import kotlin.Pair

/**
 * Resolves a frame's disc + pill bitmaps, reusing the cached ones where given and drawing only
 * those that are missing. No disc is drawn without a key.
 */
internal suspend fun renderDrawn(
    cachedDisc: Bitmap?,
    key: String?,
    cachedBody: Bitmap?,
    context: Context,
    snapshot: MediaWidgetSnapshot,
    widthPx: Int,
    heightPx: Int,
    discPx: Int,
): Pair<Bitmap?, Bitmap?> {
    // A cached disc always wins; with no cache and a null key, disc stays null.
    val disc = cachedDisc ?: key?.let { MediaWidgetArt.circle(context, snapshot.artworkUrl, discPx, it) }
    val pill = cachedBody ?: MediaWidgetArt.pill(context, snapshot.artworkUrl, widthPx, heightPx, key)
    return disc to pill
}
