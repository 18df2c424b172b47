package com.music.bitchord.ui.player

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.max

/** Paints an [ArtworkMesh] behind the player, as callers reach it: `ArtworkMeshBackdropKt.drawMesh(...)`. */
object ArtworkMeshBackdropKt {
    /** Where the palette's colours sit, as fractions of the width and of the mesh's height. */
    private val POINTS = listOf(Offset(0.15f, 0.1f), Offset(0.85f, 0.25f), Offset(0.3f, 0.6f), Offset(0.8f, 0.85f), Offset(0.5f, 0.4f))

    /**
     * Fills the top [height] px of [scope] with the mesh at [alpha]: the first colour as the ground,
     * each colour a soft blob at its point, fading into the colour below the mesh.
     */
    @JvmStatic
    fun drawMesh(scope: DrawScope, mesh: ArtworkMesh, height: Float, alpha: Float) {
        val colors = mesh.palette.colors
        if (colors.isEmpty() || height <= 0f || alpha <= 0f) return
        val width = scope.size.width
        scope.drawRect(colors.first(), size = scope.size.copy(height = height), alpha = alpha)
        val radius = max(width, height) * 0.6f
        colors.forEachIndexed { i, color ->
            val point = POINTS[i % POINTS.size]
            val center = Offset(point.x * width, point.y * height)
            scope.drawCircle(Brush.radialGradient(listOf(color, color.copy(alpha = 0f)), center, radius), radius, center, alpha = alpha)
        }
        // Below the mesh the last colour carries on.
        if (height < scope.size.height) {
            scope.drawRect(
                Brush.verticalGradient(listOf(colors.last(), Color.Transparent), startY = height, endY = scope.size.height),
                topLeft = Offset(0f, height),
                size = scope.size.copy(height = scope.size.height - height),
                alpha = alpha,
            )
        }
    }
}
