package com.music.bitchord.ui.festive

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.music.bitchord.ui.screens.LocalArtworkMotion
import com.music.bitchord.ui.screens.LocalArtworkScrolling
import kotlin.math.abs

/**
 * Renders [painter] as a gold logo: a blurred gold glow behind the mark, and a gold face
 * swept across the mark's own pixels.
 */
@Composable
fun GoldenLogo(painter: Painter, modifier: Modifier) {
    // Position of the sweep, in logo widths; starts one width left of the logo.
    val pass = remember { mutableFloatStateOf(-1f) }
    // The sweep only runs while artwork motion is allowed, and holds while the host scrolls.
    val motion = LocalArtworkMotion.current
    val scrolling = LocalArtworkScrolling.current

    LaunchedEffect(motion, scrolling) {
        if (!motion) return@LaunchedEffect
        // The first delta is measured from this frame, not from time zero.
        var previous = withFrameMillis { it }
        while (true) {
            val now = withFrameMillis { it }
            if (!scrolling()) {
                // 1/1500 per millisecond moves the sweep one logo width every 1.5 s, so the full
                // run from -1 to 2 takes 4.5 s.
                val next = pass.floatValue + (now - previous) / 1500f
                // Past 2 the gradient is fully off the right edge, so it restarts off the left.
                pass.floatValue = if (next > 2f) -1f else next
            }
            // This advances even while scrolling, so time spent scrolling is never added as one
            // jump on resume.
            previous = now
        }
    }

    Box(
        modifier = modifier.drawBehind {
            // Soft gold halo, strongest while the sweep crosses the middle of the logo.
            val strength = 1f - abs(pass.floatValue - 0.5f).coerceIn(0f, 1f)
            // Example: pass 0.5 gives alpha 0.35, while pass 1.5 or -0.5 gives 0. Reading pass
            // only inside draw lambdas redraws without recomposing.
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(GoldGlow.copy(alpha = 0.35f * strength), Color.Transparent),
                ),
                radius = size.maxDimension * 0.6f,
            )
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // The glow: the logo's own shape in gold, blurred past its bounds.
        Box(
            modifier = Modifier
                .matchParentSize()
                .blur(10.dp, BlurredEdgeTreatment.Unbounded)
                .drawBehind {
                    // The tint keeps the painter's alpha, so the glow follows the mark's shape.
                    with(painter) { draw(size, colorFilter = ColorFilter.tint(GoldGlow)) }
                },
        )

        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    drawContent()
                    // The gold face replaces the white mark's pixels only.
                    val offset = pass.floatValue * size.width
                    // SrcIn keeps gold only where the mark has alpha. The offscreen layer confines
                    // this to the icon, so the glow below stays visible.
                    drawRect(
                        brush = Brush.linearGradient(
                            colors = GoldFace,
                            start = Offset(offset, 0f),
                            end = Offset(offset + size.width, size.height),
                        ),
                        blendMode = BlendMode.SrcIn,
                    )
                },
            tint = Color.White,
        )
    }
}

/** Colour of the glow around the logo. */
val GoldGlow = Color(0xFFFFC23D)

/** Stops of the gold face swept across the logo. */
val GoldFace = listOf(
    Color(0xFFA8740E),
    Color(0xFFE9B23A),
    Color(0xFFFFE9A3),
    Color(0xFFF6C24B),
    Color(0xFFB9801A),
    Color(0xFFFFD873),
)
