/*
 * Every named icon sits behind a public Lazy field, and its getter reads that Lazy's value. The
 * Lazy's initializer is either an IconFactory object picked by an integer kind or an inline path
 * block passed to line. Line, heart and star icons share a 24-unit viewport drawn at 24dp.
 * fontGlyph instead scales a 512-unit outline onto the same 24dp and fills it rather than stroking
 * it.
 */
package com.music.bitchord.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * The app's own line icons on a 24-unit grid (built by [IconFactory] by kind), the shared brush
 * they paint with, and the builders for glyph, heart and star shapes that [IconFactory] calls.
 * Each named icon is built once, on first read.
 */
object BitChordIcons {
    /** Black: an `Icon` tints the whole vector, so one brush serves every path. */
    @JvmField val stroke = SolidColor(Color.Black)

    /**
     * lazy receives the factory object itself as its initializer, so the factory runs only when
     * the matching getter below is first read. The default lazy mode also makes concurrent first
     * reads build the icon once.
     */
    @JvmField val `Play$delegate`: Lazy<ImageVector> = lazy(IconFactory(1))
    @JvmField val `Search$delegate`: Lazy<ImageVector> = lazy(IconFactory(6))
    @JvmField val `Shuffle$delegate`: Lazy<ImageVector> = lazy(IconFactory(8))
    @JvmField val `Infinity$delegate`: Lazy<ImageVector> = lazy(IconFactory(9))
    @JvmField val `LyricsQuote$delegate`: Lazy<ImageVector> = lazy(IconFactory(12))
    @JvmField val `Heart$delegate`: Lazy<ImageVector> = lazy(IconFactory(14))
    @JvmField val `HeartFilled$delegate`: Lazy<ImageVector> = lazy(IconFactory(15))
    @JvmField val `Plus$delegate`: Lazy<ImageVector> = lazy {
        line("bc_plus") { moveTo(12f, 5f); lineTo(12f, 19f); moveTo(5f, 12f); lineTo(19f, 12f) }
    }
    @JvmField val `Download$delegate`: Lazy<ImageVector> = lazy {
        line("bc_download") {
            moveTo(12f, 4.5f); lineTo(12f, 15f)
            moveTo(7.5f, 10.8f); lineTo(12f, 15.3f); lineTo(16.5f, 10.8f)
            moveTo(5f, 19.5f); lineTo(19f, 19.5f)
        }
    }
    /**
     * The two arrows are point-symmetric about the grid centre (12, 12): each upper point (x, y)
     * reappears below as (24 - x, 24 - y). So (4.5, 11) becomes (19.5, 13) and the arrowhead tip
     * (19, 7) becomes (5, 17). Each corner is a quarter arc of radius 2.5.
     */
    @JvmField val `Repeat$delegate`: Lazy<ImageVector> = lazy {
        line("bc_repeat") {
            moveTo(4.5f, 11f); lineTo(4.5f, 9.5f); arcToRelative(2.5f, 2.5f, 0f, false, true, 2.5f, -2.5f); lineTo(19f, 7f)
            moveTo(16f, 4f); lineTo(19f, 7f); lineTo(16f, 10f)
            moveTo(19.5f, 13f); lineTo(19.5f, 14.5f); arcToRelative(2.5f, 2.5f, 0f, false, true, -2.5f, 2.5f); lineTo(5f, 17f)
            moveTo(8f, 14f); lineTo(5f, 17f); lineTo(8f, 20f)
        }
    }
    /**
     * The third bar stops at x 12 to leave room for the triangle, which close() shuts; line gives
     * it no fill, so it stays an outline.
     */
    @JvmField val `Queue$delegate`: Lazy<ImageVector> = lazy {
        line("bc_queue") {
            moveTo(4f, 6f); lineTo(20f, 6f)
            moveTo(4f, 11f); lineTo(20f, 11f)
            moveTo(4f, 16f); lineTo(12f, 16f)
            moveTo(15.5f, 14f); lineTo(15.5f, 20f); lineTo(20f, 17f); close()
        }
    }

    val Play: ImageVector get() = `Play$delegate`.value
    val Search: ImageVector get() = `Search$delegate`.value
    val Shuffle: ImageVector get() = `Shuffle$delegate`.value
    val Infinity: ImageVector get() = `Infinity$delegate`.value
    val LyricsQuote: ImageVector get() = `LyricsQuote$delegate`.value
    val Heart: ImageVector get() = `Heart$delegate`.value
    val HeartFilled: ImageVector get() = `HeartFilled$delegate`.value
    val Plus: ImageVector get() = `Plus$delegate`.value
    val Download: ImageVector get() = `Download$delegate`.value
    val Repeat: ImageVector get() = `Repeat$delegate`.value
    val Queue: ImageVector get() = `Queue$delegate`.value

    /**
     * A font glyph outline (coordinates up to 512, y down) filled in one colour and drawn at 24dp.
     */
    fun fontGlyph(name: String, path: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 512f, 512f)
            .addPath(pathData = addPathNodes(path), fill = stroke)
            .build()

    /** The heart, stroked; [filled] also fills it. */
    fun heart(name: String, filled: Boolean): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                // Starts at the bottom tip and traces the left lobe up to the cusp at (12, 7.2),
                // then the right lobe back down. The right half mirrors the left about x = 12, so
                // 3.4 pairs with 20.6 and 7.7 with 16.3.
                moveTo(12f, 19.6f)
                curveTo(6.4f, 15.6f, 3.4f, 12.6f, 3.4f, 9.1f)
                curveTo(3.4f, 6.5f, 5.3f, 4.6f, 7.7f, 4.6f)
                curveTo(9.5f, 4.6f, 11.1f, 5.6f, 12f, 7.2f)
                curveTo(12.9f, 5.6f, 14.5f, 4.6f, 16.3f, 4.6f)
                curveTo(18.7f, 4.6f, 20.6f, 6.5f, 20.6f, 9.1f)
                curveTo(20.6f, 12.6f, 17.6f, 15.6f, 12f, 19.6f)
                close()
            },
            fill = if (filled) stroke else null, stroke = stroke,
            strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

    /** The five-pointed star, stroked; [filled] also fills it. */
    fun star(name: String, filled: Boolean): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                // Ten vertices alternate between outer points and inner notches, running clockwise
                // from the top point (12, 3.6). Pairs mirror about x = 12, so 14.5 matches 9.5 and
                // 20.2 matches 3.8, and (12, 16.1) is the notch at the bottom.
                moveTo(12f, 3.6f)
                lineTo(14.5f, 8.9f); lineTo(20.2f, 9.5f); lineTo(15.9f, 13.3f); lineTo(17.1f, 19f)
                lineTo(12f, 16.1f)
                lineTo(6.9f, 19f); lineTo(8.1f, 13.3f); lineTo(3.8f, 9.5f); lineTo(9.5f, 8.9f)
                close()
            },
            fill = if (filled) stroke else null, stroke = stroke,
            strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

    /**
     * Every line icon is stroke-only with a 2-unit round-capped width, the same stroke that heart
     * and star draw around their outlines.
     */
    private fun line(name: String, block: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData(block),
            fill = null, stroke = stroke,
            strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()
}
