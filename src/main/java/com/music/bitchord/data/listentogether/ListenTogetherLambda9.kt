/*
 * ListenTogetherLambda9 fills a JSON object builder with a track, its position in milliseconds and
 * the playing flag. HandleDrawLambda prepares a tinted handle image in a Compose cache draw scope
 * and draws it over the content.
 */
package com.music.bitchord.data.listentogether

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import coil3.util.createHandleImage
import com.music.bitchord.ui.player.drawBitmapOverlay
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

internal class ListenTogetherLambda9(
    private val track: PartyTrack,
    private val positionMs: Long,
    private val isPlaying: Boolean,
) : Function1<JsonObjectBuilder, Unit> {
    override fun invoke(p: JsonObjectBuilder) {
        // The track is encoded with the PartyTrack serializer from the shared ListenTogether.json,
        // so it is stored as a nested JSON element rather than a string.
        p.put("track", ListenTogether.json.encodeToJsonElement(PartyTrack.serializer(), track))
        p.put("positionMs", positionMs)
        p.put("isPlaying", isPlaying)
    }
}

// Draws the content, then a tinted handle image sized to half the drawing width.
internal class HandleDrawLambda(
    private val color: Color,
    private val onDraw: () -> Boolean,
    private val flag: Boolean,
) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(p: CacheDrawScope): DrawResult {
        // The image and filter are built in the cache phase, so they are reused across draws until
        // the cache is rebuilt.
        val handle = p.createHandleImage(p.size.width / 2f)
        val filter = BlendModeColorFilter(color, BlendMode.SrcIn)
        return p.onDrawWithContent { drawBitmapOverlay(onDraw, flag, handle, filter) }
    }
}
