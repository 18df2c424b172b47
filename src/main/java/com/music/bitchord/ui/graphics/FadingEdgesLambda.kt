/*
 * Returns drawing and layout callbacks as values for modifiers to use. One draws content and then
 * a tinted, tilted bitmap over it. Another stores the latest layout coordinates in a holder array
 * and on a PlayerDock. A text-layout extension builds up to 18 particles once in a cache block,
 * then redraws them every frame from a progress state, drifting and fading.
 */
package com.music.bitchord.ui.graphics

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.TranslationParticle

import kotlin.random.Random

object FadingEdgesLambda {

    /** Draws the content, then [bitmap] shifted by [offset] and rotated 45 degrees on top of it. */
    fun tiltedImageOverlay(
        offset: Float,
        bitmap: ImageBitmap,
        filter: ColorFilter,
    ): ContentDrawScope.() -> Unit = {
        drawContent()
        withTransform({
            // The rotation pivots at the top-left corner, which the preceding translate has
            // already moved to (offset, 0).
            translate(offset, 0f)
            rotate(45f, Offset.Zero)
        }) {
            drawImage(bitmap, colorFilter = filter)
        }
    }

    /**
     * The holder needs at least one slot. Each layout pass overwrites slot 0 and the dock's fields
     * with the newest coordinates and the given corner.
     */
    fun trackMiniArt(
        holder: Array<LayoutCoordinates?>,
        dock: PlayerDock,
        corner: Float,
    ): (LayoutCoordinates) -> Unit = { coordinates ->
        holder[0] = coordinates
        dock.miniArt = coordinates
        dock.miniArtCorner = corner
    }

    /** Spawns up to 18 particles from random letters and digits of the laid-out text. */
    fun TextLayoutResult.particles(
        dockOffset: Float,
        progress: State<Float>,
    ): CacheDrawScope.() -> DrawResult = {
        val text = layoutInput.text.text
        val letterIndices = text.indices.filter { text[it].isLetterOrDigit() }
        // Seeded by the text so the same text always gives the same particles.
        val random = Random(text.hashCode())
        val scale = density * dockOffset
        val particles =
            letterIndices.shuffled(random).take(18).map { index ->
                val origin = getBoundingBox(index).center + Offset(scale, scale)
                // Horizontal speed lies within ±6 density. Vertical speed is negative, so
                // particles rise, at 5 to 16 density.
                val velocity =
                    Offset(
                        density * 12 * (random.nextFloat() - 0.5f),
                        -(density * (random.nextFloat() * 11f + 5f)),
                    )
                // Radius ranges from 0.65 to 1.3 times density.
                val radius = density * (random.nextFloat() * 0.65f + 0.65f)
                // Delay grows with the character's position, staying below 0.16. Index 5 of a
                // 20-character text waits 0.04.
                TranslationParticle(origin, velocity, radius, index * 0.16f / text.length.coerceAtLeast(1))
            }
        onDrawWithContent {
            drawContent()
            // Reading progress here, during drawing, redraws on change without rebuilding the
            // particles.
            val time = progress.value
            particles.forEach { particle ->
                val t = (time - particle.delay).coerceIn(0f, 1f)
                // The circle moves linearly from its anchor along its drift and is fully
                // transparent by t = 1.
                drawCircle(
                    color = Color.White.copy(alpha = 1f - t),
                    radius = particle.radius,
                    center = particle.anchor + particle.drift * t,
                )
            }
        }
    }
}
