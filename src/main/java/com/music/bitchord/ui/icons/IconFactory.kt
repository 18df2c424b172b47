/*
 * Maps a fixed integer kind to one icon vector each time the instance is invoked, so it can be
 * passed wherever a () -> ImageVector is expected. Kinds 1, 2 and 6 to 13 are drawn here on a
 * 24-unit grid at 24dp with the BitChordIcons.stroke brush, and they are rebuilt on every call.
 * Kinds 3 to 5 and 14 to 18 are delegated to BitChordIcons and BrokenHeart. Most other kinds read
 * a vector field on SfIconCache (imported under several aliases) or MimeTypeMap, build and store
 * it on first use if it is null, and pass it through SfIcons.bold. Any kind above 28, or below 0,
 * falls to the else branch.
 */
package com.music.bitchord.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.SfIconCache.SFHeartFill
import com.music.bitchord.compat.SfIconCache._sFMoonZzz

import com.music.bitchord.compat.SfIconCache as DrawableUtils
import com.music.bitchord.compat.SfIconCache as _Collections
import com.music.bitchord.compat.SfIconCache as _FileSystems

import com.music.bitchord.compat.SfIconCache._sFIcloud
import com.music.bitchord.compat.MimeTypeMap
import com.music.bitchord.compat.SfIconCache.SFSliderHorizontal3
import com.music.bitchord.compat.SfIconCache._sFClock
import com.music.bitchord.compat.SfIconCache._sFPersonCropCircleFill

import kotlin.math.max

import com.music.bitchord.compat.SfIconCache as Util

/**
 * kind is fixed at construction, so one instance always yields the same icon. Only the cached
 * branches reuse a vector between calls; every other branch allocates a fresh ImageVector on each
 * invoke.
 */
class IconFactory(private val kind: Int) : () -> ImageVector {
    /**
     * The when is exhaustive only because of the trailing else. An out-of-range kind therefore
     * never throws; it silently produces the checkmark-cloud vector.
     */
    override fun invoke(): ImageVector = when (kind) {
        0 -> {
            // SF symbols are built once and cached; the longer side is scaled to 24dp
            var vector = _sFPersonCropCircleFill
            if (vector == null) {
                // For kind 0, max(25.8008, 25.459) is 25.8008, so scale = 24 / 25.8008 ≈ 0.9302.
                // That gives a width of 24dp and a height of 25.459 × 0.9302 ≈ 23.68dp.
                val scale = 24f / max(25.8008f, 25.459f)
                // The viewport keeps the symbol's own units while only the dp size is scaled, so
                // the path coordinates are used unchanged. Every SF-style branch fills with black
                // at 0.85 alpha.
                vector = ImageVector.Builder(
                    name = "Monochrome.SFPersonCropCircleFill",
                    defaultWidth = (scale * 25.8008f).dp,
                    defaultHeight = (scale * 25.459f).dp,
                    viewportWidth = 25.8008f,
                    viewportHeight = 25.459f,
                ).addPath(
                    pathData = addPathNodes("M25.4395 12.7246C25.4395 19.7266 19.7266 25.4395 12.7148 25.4395C5.71289 25.4395 0 19.7266 0 12.7246C0 5.71289 5.71289 0 12.7148 0C19.7266 0 25.4395 5.71289 25.4395 12.7246ZM4.82422 20.4785C6.73828 22.5195 9.66797 23.8086 12.7148 23.8086C15.752 23.8086 18.6914 22.5195 20.6055 20.4785C19.2188 18.2812 16.1523 16.9727 12.7148 16.9727C9.24805 16.9727 6.19141 18.3008 4.82422 20.4785ZM8.4082 10.0781C8.4082 12.7832 10.293 14.8145 12.7148 14.834C15.1367 14.8535 17.0215 12.7832 17.0215 10.0781C17.0215 7.53906 15.1172 5.42969 12.7148 5.42969C10.3125 5.42969 8.38867 7.53906 8.4082 10.0781Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                // The field stores the vector before SfIcons.bold is applied, so the cache always
                // holds the unwrapped form.
                _sFPersonCropCircleFill = vector
            }
            // bold runs on every invocation, including cache hits, so any change to bold affects
            // every call, not just the first build.
            SfIcons.bold(vector)
        }

        // With a 24dp size and a 24-unit viewport, one path unit equals 1dp. The same brush is
        // used to fill and to stroke, so the 2.2 stroke adds 1.1 units outside the outline, and
        // the round joins soften the three corners.
        1 -> ImageVector.Builder("bc_play", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                // Vertices (6.8,4.8), (19.2,12) and (6.8,19.2) are symmetric about y = 12. With
                // the half-stroke of 1.1 added, the drawn shape spans about 5.7 to 20.3 across and
                // 3.7 to 20.3 down.
                moveTo(6.8f, 4.8f)
                lineTo(19.2f, 12f)
                lineTo(6.8f, 19.2f)
                close()
            },
            fill = BitChordIcons.stroke, stroke = BitChordIcons.stroke,
            strokeLineWidth = 2.2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // This is filled like play, but it uses a thinner 1.7 stroke. Half of that, 0.85, widens
        // the outline to roughly x 3.4 to 20.6 and y 3.2 to 20.5.
        2 -> ImageVector.Builder("bc_home", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                // The outline starts at the peak and runs down the right wall. It then steps in
                // along the bottom to cut the door notch, and climbs the left wall back toward the
                // peak, where close() joins it.
                moveTo(12f, 4.05f)
                lineTo(19.75f, 11.35f)
                lineTo(19.75f, 19.65f)
                // The notch runs from x 14.95 to 9.05 and up to y 15.6, making an opening 5.9 wide
                // and 4.05 tall that the fill leaves empty.
                lineTo(14.95f, 19.65f)
                lineTo(14.95f, 15.6f)
                lineTo(9.05f, 15.6f)
                lineTo(9.05f, 19.65f)
                lineTo(4.25f, 19.65f)
                lineTo(4.25f, 11.35f)
                close()
            },
            fill = BitChordIcons.stroke, stroke = BitChordIcons.stroke,
            strokeLineWidth = 1.7f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // No size or viewport is passed here, so BitChordIcons.fontGlyph alone decides how this
        // path string is scaled into an icon. The same applies to kinds 4 and 5.
        3 -> BitChordIcons.fontGlyph(
            "bc_tab_explore",
            "M99.5 230.24Q58.5 230.24 58.5 188.24V93.24Q58.5 51.24 99.5 51.24H197.5Q238.5 51.24 238.5 93.24V188.24Q238.5 230.24 197.5 230.24ZM314.5 230.24Q273.5 230.24 273.5 188.24V93.24Q273.5 51.24 314.5 51.24H412.5Q453.5 51.24 453.5 93.24V188.24Q453.5 230.24 412.5 230.24ZM99.5 445.24Q58.5 445.24 58.5 403.24V307.24Q58.5 266.24 99.5 266.24H197.5Q238.5 266.24 238.5 307.24V403.24Q238.5 445.24 197.5 445.24ZM314.5 445.24Q273.5 445.24 273.5 403.24V307.24Q273.5 266.24 314.5 266.24H412.5Q453.5 266.24 453.5 307.24V403.24Q453.5 445.24 412.5 445.24Z",
        )

        4 -> BitChordIcons.fontGlyph(
            "bc_tab_library",
            "M154 27.24Q156 0.24 185 0.24H322Q352 0.24 353 27.24ZM116 87.24Q121 56.24 150 56.24H356Q385 56.24 390 87.24ZM133 500.24Q66 500.24 66 434.24V187.24Q66 121.24 133 121.24H378Q446 121.24 446 187.24V434.24Q446 500.24 385 500.24Z",
        )

        5 -> BitChordIcons.fontGlyph(
            "bc_tab_search",
            "M219 374.24Q151 374.24 102.5 325.74Q54 277.24 54 209.24Q54 141.24 102.5 92.74Q151 44.24 219 44.24Q287 44.24 335.5 92.74Q384 141.24 384 209.24Q384 264.24 350 309.24L451 410.24Q458 417.24 458 427.24Q458 438.24 451 445.24Q444 452.24 434 452.24Q423 452.24 416 445.24L315 343.24Q271 374.24 219 374.24ZM128 300.24Q166 338.24 219 338.24Q272 338.24 310 300.24Q348 262.24 348 209.24Q348 156.24 310 118.24Q272 80.24 219 80.24Q166 80.24 128 118.24Q90 156.24 90 209.24Q90 262.24 128 300.24Z",
        )

        // fill = null makes this a pure outline. Only the stroke brush paints it.
        6 -> ImageVector.Builder("bc_search", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                // Two relative arcs of radius 6.4 each span the full 12.8 diameter. Each one is a
                // half circle, and together they draw a ring centred at (11,11).
                moveTo(4.6f, 11f); arcToRelative(6.4f, 6.4f, 0f, true, true, 12.8f, 0f); arcToRelative(6.4f, 6.4f, 0f, true, true, -12.8f, 0f)
                // The handle starts about 6.93 units from the centre (4.9 × √2), inside the ring's
                // outer stroke edge at 7.5, so the two strokes join. Its round cap reaches about
                // 21.5.
                moveTo(15.9f, 15.9f); lineTo(20.4f, 20.4f)
            },
            fill = null, stroke = BitChordIcons.stroke,
            strokeLineWidth = 2.2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // Stroke-only, like the search icon. The ring and the needle share one path and one brush.
        7 -> ImageVector.Builder("bc_explore", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                // The ring has radius 8.6 around (12,12). With the 1.1 half-stroke, it fills 2.3
                // to 21.7 on both axes.
                moveTo(3.4f, 12f); arcToRelative(8.6f, 8.6f, 0f, true, true, 17.2f, 0f); arcToRelative(8.6f, 8.6f, 0f, true, true, -17.2f, 0f)
                // The four needle points come in pairs that sum to (24,24): (15.4,8.6) with
                // (8.6,15.4), and (13.6,13.6) with (10.4,10.4). That makes the rhombus
                // point-symmetric about the ring's centre.
                moveTo(15.4f, 8.6f); lineTo(13.6f, 13.6f); lineTo(8.6f, 15.4f); lineTo(10.4f, 10.4f); close()
            },
            fill = null, stroke = BitChordIcons.stroke,
            strokeLineWidth = 2.2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // Drawn as open strokes only. Each moveTo starts a separate segment, so nothing here is
        // filled or closed.
        8 -> ImageVector.Builder("bc_shuffle", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                moveTo(3.4f, 7.4f)
                lineTo(7f, 7.4f)
                // The first diagonal runs unbroken from (7,7.4) to (16.6,16.6) and crosses the
                // second line at about (11.8,12).
                lineTo(16.6f, 16.6f)
                lineTo(20.6f, 16.6f)
                // Each arrowhead is two 45° legs of 2.5 units meeting at the end of a line, here
                // at (20.6,16.6).
                moveTo(18.1f, 14.1f)
                lineTo(20.6f, 16.6f)
                lineTo(18.1f, 19.1f)
                // The second line is split into two pieces. Its endpoints (9.8,13.9) and
                // (13.9,10.1) lie roughly on the line from (7,16.6) to (16.6,7.4), leaving a gap
                // around the crossing with the first line.
                moveTo(3.4f, 16.6f)
                lineTo(7f, 16.6f)
                lineTo(9.8f, 13.9f)
                moveTo(13.9f, 10.1f)
                lineTo(16.6f, 7.4f)
                lineTo(20.6f, 7.4f)
                // This arrowhead mirrors the one at (20.6,16.6), with its tip at (20.6,7.4) on the
                // upper line's end.
                moveTo(18.1f, 4.9f)
                lineTo(20.6f, 7.4f)
                lineTo(18.1f, 9.9f)
            },
            fill = null, stroke = BitChordIcons.stroke,
            strokeLineWidth = 2.2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // The figure starts and ends at the crossing point (12,12). The two lobes are mirror
        // images about x = 12, since 7.1 and 16.9 sum to 24.
        9 -> ImageVector.Builder("bc_infinity", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                // The relative arc covers exactly the 8-unit diameter at radius 4, so it is a half
                // circle. Its sweep flag alone picks the side: false bulges left here, and true,
                // in the next line, bulges right.
                moveTo(12f, 12f); curveTo(10.1f, 9.1f, 8.7f, 8f, 7.1f, 8f); arcToRelative(4f, 4f, 0f, false, false, 0f, 8f)
                // The right lobe repeats the left lobe's curves mirrored, ending at (16.9,16)
                // before curving back to the centre.
                curveTo(8.7f, 16f, 10.1f, 14.9f, 12f, 12f); curveTo(13.9f, 9.1f, 15.3f, 8f, 16.9f, 8f); arcToRelative(4f, 4f, 0f, false, true, 0f, 8f)
                curveTo(15.3f, 16f, 13.9f, 14.9f, 12f, 12f)
            },
            fill = null, stroke = BitChordIcons.stroke,
            strokeLineWidth = 2.2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // Two paths are added in order. The filled heads go first, with stroke = null, and the
        // stroked stems and beam go second, so the stems are painted over the heads.
        10 -> ImageVector.Builder("bc_music_note", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                // note heads (filled)
                moveTo(4.2f, 17.7f); arcToRelative(2.9f, 2.5f, 0f, true, true, 5.8f, 0f); arcToRelative(2.9f, 2.5f, 0f, true, true, -5.8f, 0f); close()
                // The second head has the same 2.9 by 2.5 radii, centred at (17.1,15.9). Its two
                // arcs each span 5.8, so each is a half ellipse.
                moveTo(14.2f, 15.9f); arcToRelative(2.9f, 2.5f, 0f, true, true, 5.8f, 0f); arcToRelative(2.9f, 2.5f, 0f, true, true, -5.8f, 0f); close()
            },
            fill = BitChordIcons.stroke, stroke = null,
        ).addPath(
            pathData = PathData {
                // Each stem rises from the right edge of its head: x = 10 is 4.2 + 5.8, and x = 20
                // is 14.2 + 5.8. They are 11 units tall.
                moveTo(10f, 17.7f); lineTo(10f, 6.7f)
                moveTo(20f, 15.9f); lineTo(20f, 4.9f)
                // The beam joins the two stem tops, (10,6.7) and (20,4.9), so it slopes up to the
                // right.
                moveTo(10f, 6.7f); lineTo(20f, 4.9f)
            },
            fill = null, stroke = BitChordIcons.stroke,
            strokeLineWidth = 2.2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // This is the one 24-unit icon given as a path string. EvenOdd leaves a region unfilled
        // wherever it is covered by an even number of subpaths, so overlapping subpaths become
        // holes instead of merging.
        11 -> ImageVector.Builder("bc_instrumental", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = addPathNodes("M19.952 1.651a.75.75 0 0 1 .298.599V16.303a3 3 0 0 1-2.176 2.884l-1.32.377a2.553 2.553 0 1 1-1.403-4.909l2.311-.66a1.5 1.5 0 0 0 1.088-1.442V6.994l-9 2.572v9.737a3 3 0 0 1-2.176 2.884l-1.32.377a2.553 2.553 0 1 1-1.402-4.909l2.31-.66a1.5 1.5 0 0 0 1.088-1.442V5.25a.75.75 0 0 1 .544-.721l10.5-3a.75.75 0 0 1 .658.122Z"),
            pathFillType = PathFillType.EvenOdd,
            fill = BitChordIcons.stroke, stroke = null,
        ).build()

        // The bubble spans x 3.4 to 20.6 and y 4.6 to 16.4. A tail drops from its bottom edge, and
        // two text lines are drawn inside.
        12 -> ImageVector.Builder("bc_lyrics", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                moveTo(6.2f, 4.6f)
                lineTo(17.8f, 4.6f)
                // Each corner is a quarter arc of radius 2.8, moved diagonally by 2.8 on both
                // axes. The four arcs share the same sweep direction.
                arcToRelative(2.8f, 2.8f, 0f, false, true, 2.8f, 2.8f)
                lineTo(20.6f, 13.6f)
                arcToRelative(2.8f, 2.8f, 0f, false, true, -2.8f, 2.8f)
                // The tail runs diagonally from (10.6,16.4) down to (6.8,19.6), then straight back
                // up to the bottom edge at (6.8,16.4).
                lineTo(10.6f, 16.4f)
                lineTo(6.8f, 19.6f)
                lineTo(6.8f, 16.4f)
                lineTo(6.2f, 16.4f)
                arcToRelative(2.8f, 2.8f, 0f, false, true, -2.8f, -2.8f)
                lineTo(3.4f, 7.4f)
                // The last arc ends at (6.2,4.6), the outline's starting point (3.4 + 2.8, 7.4 −
                // 2.8). The moveTo then starts the text lines.
                arcToRelative(2.8f, 2.8f, 0f, false, true, 2.8f, -2.8f)
                // The text lines are 8.8 and 5.6 units long and start at the same x, 7.6. The
                // shorter second line sits 3.1 units lower.
                moveTo(7.6f, 9f)
                lineTo(16.4f, 9f)
                moveTo(7.6f, 12.1f)
                lineTo(13.2f, 12.1f)
            },
            fill = null, stroke = BitChordIcons.stroke,
            strokeLineWidth = 2.2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // An open two-segment stroke with its apex at (15.3,12). Each arm moves 5.8 units on both
        // axes, so both arms are at 45°.
        13 -> ImageVector.Builder("bc_chevron_right", 24.dp, 24.dp, 24f, 24f).addPath(
            pathData = PathData {
                moveTo(9.5f, 6.2f); lineTo(15.3f, 12f); lineTo(9.5f, 17.8f)
            },
            fill = null, stroke = BitChordIcons.stroke,
            strokeLineWidth = 2.2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
        ).build()

        // Kinds 14 and 15 differ only in the name and the boolean passed to BitChordIcons.heart.
        14 -> BitChordIcons.heart("bc_heart", false)
        15 -> BitChordIcons.heart("bc_heart_filled", true)
        16 -> BitChordIcons.star("bc_star", false)
        // Kind 17 takes its base vector from Util.getSFHeart(), a call on SfIconCache. Kind 18
        // reads the SFHeartFill member directly. Each passes its own name and flag to
        // BrokenHeart.broken.
        17 -> BrokenHeart.broken(Util.getSFHeart(), "bc_broken_heart", true)
        18 -> BrokenHeart.broken(SFHeartFill, "bc_broken_heart_fill", false)

        19 -> {
            // _FileSystems, Util, _Collections and DrawableUtils all import SfIconCache under
            // different names, so these cache fields live on one object. MimeTypeMap, used for
            // kinds 20 and 21, is a different one.
            var vector = _FileSystems._sFArrowUpArrowDown
            if (vector == null) {
                // Here max(29.7168, 23.96) is 29.7168. The width becomes 24dp and the height 24 ×
                // 23.96 / 29.7168 ≈ 19.35dp.
                val scale = 24f / max(29.7168f, 23.96f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFArrowUpArrowDown",
                    defaultWidth = (scale * 29.7168f).dp,
                    defaultHeight = (scale * 23.96f).dp,
                    viewportWidth = 29.7168f,
                    viewportHeight = 23.96f,
                ).addPath(
                    pathData = addPathNodes("M22.7051 21.9947L22.9102 18.1763L22.9102 0.959515C22.9102 0.41264 22.5098 0.00248398 21.9531 0.00248398C21.3965 0.00248398 20.9961 0.41264 20.9961 0.959515L20.9961 18.1763L21.2207 21.9947C21.2598 22.4732 21.6016 22.7369 21.9629 22.7369C22.334 22.7369 22.6758 22.4732 22.7051 21.9947ZM16.1719 15.774C15.9863 15.5787 15.7715 15.4908 15.498 15.4908C14.9414 15.4908 14.5508 15.8716 14.5508 16.438C14.5508 16.6822 14.668 16.9556 14.8633 17.1509L21.2402 23.6353C21.6309 24.0455 22.2559 24.065 22.666 23.6353L29.043 17.1509C29.2383 16.9556 29.3555 16.6822 29.3555 16.438C29.3555 15.8716 28.9648 15.4908 28.418 15.4908C28.1445 15.4908 27.9297 15.5787 27.7344 15.774L24.9609 18.6158L21.9531 22.0435L18.9551 18.6158Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).addPath(
                    pathData = addPathNodes("M8.1543 1.94584C8.125 1.47709 7.7832 1.20366 7.41211 1.20366C7.06055 1.20366 6.70898 1.47709 6.66992 1.94584L6.45508 5.7642L6.45508 22.9908C6.45508 23.5376 6.8457 23.9478 7.40234 23.9478C7.95898 23.9478 8.35938 23.5376 8.35938 22.9908L8.35938 5.7642ZM1.62109 8.17631L4.4043 5.33452L7.40234 1.90678L10.4102 5.33452L13.1836 8.17631C13.3789 8.37162 13.5938 8.45952 13.8672 8.45952C14.4141 8.45952 14.8145 8.07866 14.8145 7.51225C14.8145 7.25834 14.6973 6.98491 14.502 6.78959L8.125 0.314984C7.70508-0.114704 7.08984-0.0951723 6.68945 0.314984L0.3125 6.78959C0.117188 6.98491 0 7.25834 0 7.51225C0 8.07866 0.390625 8.45952 0.947266 8.45952C1.2207 8.45952 1.43555 8.37162 1.62109 8.17631Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                // Both paths are built before the field is assigned, so a stored vector always
                // holds both subpaths.
                _FileSystems._sFArrowUpArrowDown = vector
            }
            SfIcons.bold(vector)
        }

        20 -> {
            var vector = MimeTypeMap._sFArrowUturnBackward
            if (vector == null) {
                // Here max(24.043, 23.1934) is 24.043. The width is 24dp and the height 24 ×
                // 23.1934 / 24.043 ≈ 23.15dp.
                val scale = 24f / max(24.043f, 23.1934f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFArrowUturnBackward",
                    defaultWidth = (scale * 24.043f).dp,
                    defaultHeight = (scale * 23.1934f).dp,
                    viewportWidth = 24.043f,
                    viewportHeight = 23.1934f,
                ).addPath(
                    pathData = addPathNodes("M0 8.4082C0 8.67188 0.0976562 8.91602 0.3125 9.12109L7.79297 16.5039C7.97852 16.6895 8.25195 16.7969 8.48633 16.7969C9.05273 16.7969 9.42383 16.4062 9.42383 15.8594C9.42383 15.5859 9.33594 15.3711 9.16992 15.2051L5.3125 11.416L1.88477 8.4082L5.3125 5.40039L9.16992 1.61133C9.33594 1.44531 9.42383 1.23047 9.42383 0.957031C9.42383 0.410156 9.05273 0.0195312 8.48633 0.0195312C8.25195 0.0195312 7.97852 0.126953 7.79297 0.3125L0.3125 7.69531C0.0976562 7.90039 0 8.14453 0 8.4082ZM10.9277 22.2461C10.9277 22.7637 11.3184 23.1934 11.9043 23.1934L15.166 23.1934C20.5566 23.1934 23.6816 20.0586 23.6816 15.3613C23.6816 10.6738 20.4883 7.46094 15.0098 7.46094L5.76172 7.46094L1.82617 7.60742C1.37695 7.62695 1.02539 7.96875 1.02539 8.4082C1.02539 8.84766 1.37695 9.18945 1.82617 9.20898L5.76172 9.35547L15.1465 9.35547C19.4141 9.35547 21.7871 11.7676 21.7871 15.2637C21.7871 18.7598 19.4141 21.2988 15.1465 21.2988L11.8945 21.2988C11.3086 21.2988 10.9277 21.7188 10.9277 22.2461Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                MimeTypeMap._sFArrowUturnBackward = vector
            }
            SfIcons.bold(vector)
        }

        21 -> {
            var vector = MimeTypeMap._sFShuffle
            if (vector == null) {
                // Here max(28.5645, 22.373) is 28.5645. The width is 24dp and the height 24 ×
                // 22.373 / 28.5645 ≈ 18.80dp.
                val scale = 24f / max(28.5645f, 22.373f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFShuffle",
                    defaultWidth = (scale * 28.5645f).dp,
                    defaultHeight = (scale * 22.373f).dp,
                    viewportWidth = 28.5645f,
                    viewportHeight = 22.373f,
                ).addPath(
                    pathData = addPathNodes("M21.8652 0.732422L21.8652 8.58398C21.8652 9.0332 22.1289 9.28711 22.5977 9.28711C22.8125 9.28711 23.0078 9.21875 23.1934 9.07227L27.9004 5.23438C28.3008 4.92188 28.3008 4.41406 27.9004 4.08203L23.1934 0.244141C23.0078 0.0976562 22.8125 0.0292969 22.5977 0.0292969C22.1289 0.0292969 21.8652 0.283203 21.8652 0.732422ZM0 17.5586C0 18.1152 0.410156 18.4863 1.01562 18.4863L3.86719 18.4863C5.88867 18.4863 7.05078 17.9199 8.52539 16.2012L15.9863 7.46094C17.0996 6.16211 18.0078 5.68359 19.3848 5.68359L23.7305 5.68359C24.2383 5.68359 24.6582 5.27344 24.6582 4.75586C24.6582 4.24805 24.2383 3.82812 23.7305 3.82812L19.3555 3.82812C17.3242 3.82812 16.1523 4.4043 14.6875 6.12305L7.23633 14.8535C6.12305 16.1621 5.23438 16.6309 3.93555 16.6309L1.01562 16.6309C0.419922 16.6309 0 17.0215 0 17.5586ZM21.8652 21.6699C21.8652 22.1191 22.1289 22.373 22.5977 22.373C22.8125 22.373 23.0078 22.3047 23.1934 22.1582L27.9004 18.3203C28.3008 17.9883 28.3008 17.4805 27.9004 17.168L23.1934 13.3301C23.0078 13.1836 22.8125 13.1152 22.5977 13.1152C22.1289 13.1152 21.8652 13.3691 21.8652 13.8184ZM0 4.84375C0 5.38086 0.419922 5.77148 1.01562 5.77148L3.93555 5.77148C5.23438 5.77148 6.12305 6.24023 7.23633 7.54883L14.6875 16.2793C16.1523 17.998 17.3242 18.5742 19.3555 18.5742L23.7305 18.5742C24.2383 18.5742 24.6582 18.1543 24.6582 17.6465C24.6582 17.1289 24.2383 16.7188 23.7305 16.7188L19.3848 16.7188C18.0078 16.7188 17.0996 16.2402 15.9863 14.9414L8.52539 6.20117C7.05078 4.49219 5.88867 3.91602 3.86719 3.91602L1.01562 3.91602C0.410156 3.91602 0 4.28711 0 4.84375Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                MimeTypeMap._sFShuffle = vector
            }
            SfIcons.bold(vector)
        }

        22 -> {
            var vector = _sFMoonZzz
            if (vector == null) {
                // Here the height is the longer side. max(24.3457, 30.3809) is 30.3809, so the
                // height becomes 24dp and the width 24 × 24.3457 / 30.3809 ≈ 19.23dp.
                val scale = 24f / max(24.3457f, 30.3809f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFMoonZzz",
                    defaultWidth = (scale * 24.3457f).dp,
                    defaultHeight = (scale * 30.3809f).dp,
                    viewportWidth = 24.3457f,
                    viewportHeight = 30.3809f,
                ).addPath(
                    pathData = addPathNodes("M18.0469 5.23438L15.1367 5.23438L15.1367 5.16602L18.0957 1.28906C18.3398 0.976562 18.4375 0.791016 18.4375 0.576172C18.4375 0.214844 18.1543 0 17.7734 0L13.8672 0C13.5254 0 13.2715 0.224609 13.2715 0.566406C13.2715 0.927734 13.5254 1.15234 13.8672 1.15234L16.6211 1.15234L16.6211 1.21094L13.6328 5.08789C13.3984 5.39062 13.3105 5.55664 13.3105 5.81055C13.3105 6.14258 13.5645 6.38672 13.9453 6.38672L18.0469 6.38672C18.3887 6.38672 18.6328 6.16211 18.6328 5.80078C18.6328 5.45898 18.3887 5.23438 18.0469 5.23438ZM23.7793 9.98047L21.6406 9.98047L21.6406 9.92188L23.8281 7.07031C24.0527 6.77734 24.1504 6.60156 24.1504 6.38672C24.1504 6.04492 23.877 5.83984 23.5156 5.83984L20.4688 5.83984C20.1465 5.83984 19.9023 6.06445 19.9023 6.38672C19.9023 6.72852 20.1465 6.94336 20.4688 6.94336L22.4219 6.94336L22.4219 7.00195L20.2441 9.84375C20.0293 10.127 19.9414 10.3027 19.9414 10.5371C19.9414 10.8594 20.1855 11.084 20.5469 11.084L23.7793 11.084C24.1113 11.084 24.3457 10.8691 24.3457 10.5273C24.3457 10.2051 24.1113 9.98047 23.7793 9.98047ZM18.3398 14.1797L16.543 14.1797L16.543 14.1309L18.3789 11.709C18.5938 11.416 18.6914 11.2695 18.6914 11.0547C18.6914 10.7324 18.4277 10.5273 18.0859 10.5273L15.4297 10.5273C15.1172 10.5273 14.8828 10.7422 14.8828 11.0547C14.8828 11.3867 15.1172 11.582 15.4297 11.582L17.041 11.582L17.041 11.6406L15.2148 14.043C15.0098 14.3262 14.9121 14.4824 14.9121 14.707C14.9121 15.0195 15.1562 15.2344 15.498 15.2344L18.3398 15.2344C18.6523 15.2344 18.8672 15.0195 18.8672 14.707C18.8672 14.3945 18.6523 14.1797 18.3398 14.1797Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).addPath(
                    pathData = addPathNodes("M11.2305 28.2617C15.6934 28.2617 19.3555 25.5762 20.957 22.0703C21.2598 21.4453 20.8789 21.0156 20.2637 21.2109C19.5215 21.4746 18.2324 21.7578 16.9434 21.7578C10.7129 21.7578 7.1582 18.2129 7.1582 11.9727C7.1582 10.7227 7.42188 9.45312 7.83203 8.45703C8.0957 7.7832 7.63672 7.38281 7.00195 7.66602C3.52539 9.13086 0.498047 12.832 0.498047 17.5293C0.498047 23.457 5.30273 28.2617 11.2305 28.2617ZM11.2305 26.6992C6.17188 26.6992 2.05078 22.5879 2.05078 17.5293C2.05078 14.2578 3.78906 11.6895 5.83008 10.1855C5.68359 10.7617 5.60547 11.3281 5.60547 11.9727C5.60547 19.0723 9.84375 23.3203 16.9434 23.3203C17.5 23.3203 18.0078 23.2422 18.418 23.1348C16.8262 25.2734 14.2285 26.6992 11.2305 26.6992Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                _sFMoonZzz = vector
            }
            SfIcons.bold(vector)
        }

        // SFSliderHorizontal3 is read with no null check or build step here. This branch depends
        // on SfIconCache to supply a non-null vector.
        23 -> SfIcons.bold(SFSliderHorizontal3)

        24 -> {
            var vector = Util._sFDrop
            if (vector == null) {
                // The height is the longer side: 24 × 17.5293 / 25.2051 gives a width of about
                // 16.69dp, with the height at 24dp.
                val scale = 24f / max(17.5293f, 25.2051f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFDrop",
                    defaultWidth = (scale * 17.5293f).dp,
                    defaultHeight = (scale * 25.2051f).dp,
                    viewportWidth = 17.5293f,
                    viewportHeight = 25.2051f,
                ).addPath(
                    pathData = addPathNodes("M8.58398 25.2051C13.7402 25.2051 17.168 21.8555 17.168 16.8359C17.168 14.4434 16.2207 11.9434 15.3809 10.0684C14.043 7.08008 11.9922 3.80859 10.1562 0.976562C9.74609 0.351562 9.26758 0 8.58398 0C7.89062 0 7.42188 0.351562 7.02148 0.976562C5.17578 3.80859 3.125 7.08008 1.78711 10.0684C0.947266 11.9434 0 14.4434 0 16.8359C0 21.8555 3.4375 25.2051 8.58398 25.2051ZM8.58398 23.4473C4.49219 23.4473 1.75781 20.8008 1.75781 16.8359C1.75781 14.8242 2.55859 12.7539 3.35938 10.9277C4.75586 7.72461 6.60156 4.94141 8.38867 2.24609C8.50586 2.06055 8.68164 2.06055 8.79883 2.24609C10.5664 4.94141 12.4219 7.72461 13.7988 10.918C14.6094 12.7539 15.4102 14.8242 15.4102 16.8359C15.4102 20.8008 12.6855 23.4473 8.58398 23.4473Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                Util._sFDrop = vector
            }
            SfIcons.bold(vector)
        }

        25 -> {
            var vector = _FileSystems._sFCheckmark
            if (vector == null) {
                // Nearly square. 21.8262 is the larger side, so the height is 24dp and the width
                // 24 × 21.6797 / 21.8262 ≈ 23.84dp.
                val scale = 24f / max(21.6797f, 21.8262f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFCheckmark",
                    defaultWidth = (scale * 21.6797f).dp,
                    defaultHeight = (scale * 21.8262f).dp,
                    viewportWidth = 21.6797f,
                    viewportHeight = 21.8262f,
                ).addPath(
                    pathData = addPathNodes("M7.90039 21.8262C8.35938 21.8262 8.70117 21.6211 8.95508 21.25L21.0449 2.29492C21.2402 1.99219 21.3184 1.75781 21.3184 1.52344C21.3184 0.927734 20.9277 0.537109 20.332 0.537109C19.9219 0.537109 19.6777 0.683594 19.4336 1.08398L7.85156 19.3848L1.93359 11.8652C1.66992 11.5039 1.41602 11.3477 1.01562 11.3477C0.419922 11.3477 0 11.7578 0 12.3438C0 12.5977 0.0976562 12.8613 0.3125 13.125L6.80664 21.2305C7.12891 21.6406 7.45117 21.8262 7.90039 21.8262Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                _FileSystems._sFCheckmark = vector
            }
            SfIcons.bold(vector)
        }

        // Like kind 23, this branch wraps a member read straight from SfIconCache, here through
        // the DrawableUtils alias, without building it.
        26 -> SfIcons.bold(DrawableUtils.SFChevronRight)

        27 -> {
            var vector = _sFClock
            if (vector == null) {
                // The dimensions match kind 0, giving 24dp by about 23.68dp. The result is still
                // cached in its own _sFClock field.
                val scale = 24f / max(25.8008f, 25.459f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFClock",
                    defaultWidth = (scale * 25.8008f).dp,
                    defaultHeight = (scale * 25.459f).dp,
                    viewportWidth = 25.8008f,
                    viewportHeight = 25.459f,
                ).addPath(
                    pathData = addPathNodes("M12.7148 25.4395C19.7363 25.4395 25.4395 19.7461 25.4395 12.7246C25.4395 5.70312 19.7363 0 12.7148 0C5.69336 0 0 5.70312 0 12.7246C0 19.7461 5.69336 25.4395 12.7148 25.4395ZM12.7148 23.623C6.68945 23.623 1.81641 18.75 1.81641 12.7246C1.81641 6.69922 6.68945 1.82617 12.7148 1.82617C18.7402 1.82617 23.6133 6.69922 23.6133 12.7246C23.6133 18.75 18.7402 23.623 12.7148 23.623Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).addPath(
                    pathData = addPathNodes("M5.95703 14.0039L12.7051 14.0039C13.1348 14.0039 13.4668 13.6719 13.4668 13.2422L13.4668 4.53125C13.4668 4.11133 13.1348 3.7793 12.7051 3.7793C12.2949 3.7793 11.9531 4.11133 11.9531 4.53125L11.9531 12.4902L5.95703 12.4902C5.52734 12.4902 5.20508 12.8223 5.20508 13.2422C5.20508 13.6719 5.52734 14.0039 5.95703 14.0039Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                _sFClock = vector
            }
            SfIcons.bold(vector)
        }

        28 -> {
            var vector = _sFIcloud
            if (vector == null) {
                // Here max(31.5625, 23.3496) is 31.5625. The width is 24dp and the height 24 ×
                // 23.3496 / 31.5625 ≈ 17.76dp.
                val scale = 24f / max(31.5625f, 23.3496f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFIcloud",
                    defaultWidth = (scale * 31.5625f).dp,
                    defaultHeight = (scale * 23.3496f).dp,
                    viewportWidth = 31.5625f,
                    viewportHeight = 23.3496f,
                ).addPath(
                    pathData = addPathNodes("M24.5801 21.4746C28.3008 21.4746 31.2012 18.7891 31.2012 15.4102C31.2012 12.8223 29.7363 10.5566 27.2559 9.58008C27.3242 4.0332 23.3594 0 18.3008 0C14.873 0 12.4805 1.85547 11.0352 4.0918C7.98828 3.10547 4.62891 5.44922 4.58984 8.94531C1.78711 9.33594 0 11.7871 0 14.8242C0 18.4668 3.16406 21.4648 7.37305 21.4648ZM24.5703 19.7461L7.36328 19.7363C4.13086 19.7363 1.72852 17.5 1.72852 14.8242C1.72852 12.2852 3.26172 10.293 5.9375 10.293C6.09375 10.293 6.16211 10.2051 6.16211 10.0488C6.16211 6.2793 8.96484 4.96094 11.582 5.87891C11.7285 5.92773 11.8164 5.89844 11.8945 5.76172C13.125 3.57422 15.0195 1.72852 18.3008 1.72852C22.4219 1.72852 25.3418 5 25.5762 8.85742C25.6152 9.39453 25.5762 10.0293 25.5371 10.5957C25.5273 10.7422 25.5859 10.8398 25.7227 10.8691C28.0078 11.4062 29.4727 13.125 29.4727 15.4102C29.4727 17.8418 27.334 19.7461 24.5703 19.7461Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                _sFIcloud = vector
            }
            SfIcons.bold(vector)
        }

        // 29
        else -> {
            // Every kind not matched above lands here, including negatives. It shares kind 28's
            // viewport and first path string, and adds a second subpath on top.
            var vector = _Collections._sFCheckmarkIcloud
            if (vector == null) {
                val scale = 24f / max(31.5625f, 23.3496f)
                vector = ImageVector.Builder(
                    name = "Monochrome.SFCheckmarkIcloud",
                    defaultWidth = (scale * 31.5625f).dp,
                    defaultHeight = (scale * 23.3496f).dp,
                    viewportWidth = 31.5625f,
                    viewportHeight = 23.3496f,
                ).addPath(
                    pathData = addPathNodes("M24.5801 21.4746C28.3008 21.4746 31.2012 18.7891 31.2012 15.4102C31.2012 12.8223 29.7363 10.5566 27.2559 9.58008C27.3242 4.0332 23.3594 0 18.3008 0C14.873 0 12.4805 1.85547 11.0352 4.0918C7.98828 3.10547 4.62891 5.44922 4.58984 8.94531C1.78711 9.33594 0 11.7871 0 14.8242C0 18.4668 3.16406 21.4648 7.37305 21.4648ZM24.5703 19.7461L7.36328 19.7363C4.13086 19.7363 1.72852 17.5 1.72852 14.8242C1.72852 12.2852 3.26172 10.293 5.9375 10.293C6.09375 10.293 6.16211 10.2051 6.16211 10.0488C6.16211 6.2793 8.96484 4.96094 11.582 5.87891C11.7285 5.92773 11.8164 5.89844 11.8945 5.76172C13.125 3.57422 15.0195 1.72852 18.3008 1.72852C22.4219 1.72852 25.3418 5 25.5762 8.85742C25.6152 9.39453 25.5762 10.0293 25.5371 10.5957C25.5273 10.7422 25.5859 10.8398 25.7227 10.8691C28.0078 11.4062 29.4727 13.125 29.4727 15.4102C29.4727 17.8418 27.334 19.7461 24.5703 19.7461Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).addPath(
                    pathData = addPathNodes("M14.5898 16.748C14.9512 16.748 15.2539 16.5918 15.459 16.25L20.625 7.83203C20.7324 7.65625 20.8594 7.41211 20.8594 7.1582C20.8594 6.67969 20.4492 6.31836 19.9512 6.31836C19.6387 6.31836 19.3457 6.49414 19.1699 6.80664L14.541 14.502L12.2266 11.5234C12.0215 11.25 11.7578 11.1035 11.4258 11.1035C10.9473 11.1035 10.5371 11.4746 10.5371 11.9922C10.5371 12.2266 10.625 12.4512 10.791 12.6758L13.6816 16.2695C13.9551 16.6113 14.2383 16.748 14.5898 16.748Z"),
                    fill = SolidColor(Color.Black), fillAlpha = 0.85f,
                ).build()
                // This cache field is separate from _sFIcloud, so building one of kinds 28 and the
                // else branch never fills the other's cache.
                _Collections._sFCheckmarkIcloud = vector
            }
            SfIcons.bold(vector)
        }
    }
}
