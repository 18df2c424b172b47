/*
 * Supplies icon vectors on demand: each instance is a zero-argument function whose classId, fixed
 * at construction, picks one of thirty branches in invoke. Most branches read a nullable
 * ImageVector field kept on some other object or at top level, build the vector from path commands
 * only while that field is null, store it back, and pass it to SfIcons.bold. Four branches skip
 * building and pass along a vector from a getter or property instead. The fields are shared by all
 * instances, so the first call for a given id pays the build cost and later calls from any
 * instance reuse the stored object.
 */
package com.music.bitchord.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.SfIconCache as Trace
import com.music.bitchord.compat.SfIconCache.SFHeartFill
import com.music.bitchord.compat.SfIconCache._sFArchivebox
import com.music.bitchord.compat.SfIconCache._sFDropHalffull
import com.music.bitchord.compat.SfIconCache._sFPin
import com.music.bitchord.compat.SfIconCache._sFSpeakerWave2
import com.music.bitchord.compat.SfIconCache._sFTextLineLastAndArrowtriangleForward
import com.music.bitchord.compat.SfIconCache as ImageLoaders
import com.music.bitchord.compat.SfIconCache as Dimension
import com.music.bitchord.compat.SfIconCache as DrawableUtils
import com.music.bitchord.compat.SfIconCache as _Collections
import com.music.bitchord.compat.SfIconCache as _FileSystems
import com.music.bitchord.compat.SfIconCache._sFCheckmarkCircle
import com.music.bitchord.compat.SfIconCache._sFSquareStack
import com.music.bitchord.compat.SfIconCache._sFBell
import com.music.bitchord.compat.SfIconCache._sFLadybug
import com.music.bitchord.compat.SfIconCache._sFVideo
import com.music.bitchord.compat.SfIconCache._sFWifi
import com.music.bitchord.compat.SfIconCache._sFXmark
import kotlin.math.max
import com.music.bitchord.compat.SfIconCache as Okio
import com.music.bitchord.compat.SfIconCache as Util

// Builds each icon once, caches it in its shared field and returns the bold variant.
class SfIconsLambda6(val classId: Int) : Function0<androidx.compose.ui.graphics.vector.ImageVector> {
  /**
   * Returns an ImageVector chosen only by classId, which never changes after construction. The
   * when below is the return expression, so the last expression of the chosen branch is the
   * result; in every branch that is a call to SfIcons.bold. Nothing is passed in. For the building
   * branches, calls after the first only read the cached field before calling SfIcons.bold.
   */
  override fun invoke(): androidx.compose.ui.graphics.vector.ImageVector {
    // Matches classId against the integers 0 through 28 one at a time. Every other value,
    // including negative numbers and anything above 28, takes the else branch. So every Int maps
    // to some icon, and an unexpected id quietly yields the last branch's five-path vector rather
    // than going unmatched.
    return when (classId) {
      // Case 0 follows the shape most branches share: read the cached vector, build it only when
      // the read gives null, write it back, then pass it to SfIcons.bold. Once the write at the
      // end of the if block has run, later reads of the field find a vector and skip the whole
      // builder.
      0 -> {
        // The field is copied into a local var rather than tested directly. The compiler can then
        // smart-cast the local to a non-null ImageVector after the if block. It also means the
        // value passed to SfIcons.bold is the one this call read or built, whatever the field
        // holds by then.
        var vector = _sFVideo
        if (vector == null) {
          // maxW and maxH give the coordinate space the path commands are written in. In this icon
          // every x lies between 1.50391 and 32.5 and every y between 0 and 20.6152, so the
          // geometry touches the viewport's right and top edges exactly.
          val maxW = 32.5f
          val maxH = 20.6348f
          // unitScale sizes the longer side to 24 units. Here width is longer: 24 / 32.5 ≈
          // 0.73846, so defaultWidth is exactly 24 dp and defaultHeight is 20.6348 × 0.73846 ≈
          // 15.24 dp. Dividing by max keeps the aspect ratio and keeps both defaults at or under
          // 24 dp; a square viewport would give 24 × 24.
          val unitScale = 24.0f / max(maxW, maxH)
          // The viewport is the raw maxW × maxH, so path coordinates are used as written and only
          // the default dp size is scaled. autoMirror = false means the drawing is not flipped in
          // right-to-left layouts. The name string only labels the vector and plays no part in
          // drawing.
          vector = ImageVector.Builder(
              name = "Monochrome.SFVideo",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // Each path call appends one filled shape to the builder, and later paths are drawn
              // over earlier ones. Every path in this class uses the same settings: solid black at
              // 85% opacity, no stroke, and the non-zero fill rule. Because stroke is null, the
              // width, cap, join and miter values shape nothing visible.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // First subpath: a rounded rectangle. It starts at the bottom left, runs
                  // rightward along y = 20.6152, up the right side at x = 24.3652, back along y =
                  // 0, and down the left side at x = 1.50391. The curveTo calls round the four
                  // corners.
                  moveTo(6.24023f, 20.6152f)
                  lineTo(19.6289f, 20.6152f)
                  curveTo(22.6172f, 20.6152f, 24.3652f, 18.8965f, 24.3652f, 15.918f)
                  lineTo(24.3652f, 4.69727f)
                  curveTo(24.3652f, 1.71875f, 22.6172f, 0.0f, 19.6289f, 0.0f)
                  lineTo(6.24023f, 0.0f)
                  curveTo(3.36914f, 0.0f, 1.50391f, 1.71875f, 1.50391f, 4.69727f)
                  lineTo(1.50391f, 15.918f)
                  curveTo(1.50391f, 18.8965f, 3.26172f, 20.6152f, 6.24023f, 20.6152f)
                  close()
                  // Second subpath: a rounded rectangle inset about 1.62 to 1.73 units from the
                  // first. It runs leftward along its bottom and then up its left side, the
                  // opposite turning direction to the outer one. Under the non-zero rule the two
                  // winding numbers cancel inside it, so only the band between the outlines is
                  // filled.
                  moveTo(6.55273f, 18.9941f)
                  curveTo(4.41406f, 18.9941f, 3.23242f, 17.8906f, 3.23242f, 15.6543f)
                  lineTo(3.23242f, 4.9707f)
                  curveTo(3.23242f, 2.72461f, 4.41406f, 1.62109f, 6.55273f, 1.62109f)
                  lineTo(19.3164f, 1.62109f)
                  curveTo(21.4551f, 1.62109f, 22.6367f, 2.72461f, 22.6367f, 4.9707f)
                  lineTo(22.6367f, 15.6543f)
                  curveTo(22.6367f, 17.8906f, 21.4551f, 18.9941f, 19.3164f, 18.9941f)
                  close()
                  // Third subpath: a bracket-like outline from x = 24.1016 out to x = 32.5. It
                  // starts just inside the rectangle's right edge at 24.3652 and is wound the same
                  // way as the outer rectangle. Their narrow overlap therefore has winding 2, so
                  // it stays filled and is painted once, since it belongs to the same path.
                  moveTo(24.1016f, 6.95312f)
                  lineTo(24.1016f, 8.98438f)
                  lineTo(30.1172f, 4.07227f)
                  curveTo(30.2734f, 3.94531f, 30.4004f, 3.85742f, 30.5371f, 3.85742f)
                  curveTo(30.7324f, 3.85742f, 30.8301f, 4.01367f, 30.8301f, 4.25781f)
                  lineTo(30.8301f, 16.3574f)
                  curveTo(30.8301f, 16.6113f, 30.7324f, 16.7578f, 30.5371f, 16.7578f)
                  curveTo(30.4004f, 16.7578f, 30.2734f, 16.6602f, 30.1172f, 16.543f)
                  lineTo(24.1016f, 11.6309f)
                  lineTo(24.1016f, 13.6719f)
                  lineTo(29.2773f, 17.998f)
                  curveTo(29.7754f, 18.3984f, 30.293f, 18.6719f, 30.8105f, 18.6719f)
                  curveTo(31.8262f, 18.6719f, 32.5f, 17.9297f, 32.5f, 16.8164f)
                  lineTo(32.5f, 3.80859f)
                  curveTo(32.5f, 2.69531f, 31.8262f, 1.94336f, 30.8105f, 1.94336f)
                  curveTo(30.293f, 1.94336f, 29.7754f, 2.2168f, 29.2773f, 2.62695f)
                  close()
              }
          }.build()
          // Stores the finished vector in the shared field, so the next invoke with id 0, on this
          // instance or any other, skips construction. The write comes only after build() returns,
          // so the field only ever goes from null to a complete vector.
          _sFVideo = vector
        }
        // SfIcons.bold is called on every invoke, whether the vector was just built or came from
        // the cache, because only the base vector is stored.
        SfIcons.bold(vector)
      }
      // Case 1 keeps its cache on _FileSystems instead of a top-level property. Only the storage
      // location differs; the read, build, write and bold steps match case 0. The vector is made
      // from two separate path calls, which affects how any overlap between them renders.
      1 -> {
        var vector = _FileSystems._sFEyeSlash
        if (vector == null) {
          // The geometry's largest x is 34.0527 and its largest y is 24.5508, both inside this
          // 34.4141 × 26.5528 viewport. So the drawing keeps a small margin on the right and
          // bottom instead of touching those edges.
          val maxW = 34.4141f
          val maxH = 26.5528f
          // Width is longer: 24 / 34.4141 ≈ 0.69739. That gives defaultWidth 24 dp and
          // defaultHeight 26.5528 × 0.69739 ≈ 18.52 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFEyeSlash",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // First path: four closed subpaths, each started by its own moveTo and ended by
              // close(). They are filled together under one non-zero rule, so any overlap among
              // them resolves by winding sum rather than being painted twice.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(7.79253f, 7.15637f)
                  curveTo(4.18854f, 9.41589f, 1.9043f, 12.3433f, 1.9043f, 13.2813f)
                  curveTo(1.9043f, 15.1074f, 8.56445f, 22.2852f, 17.0312f, 22.2852f)
                  curveTo(18.811f, 22.2852f, 20.5113f, 21.9673f, 22.0788f, 21.4361f)
                  lineTo(23.4874f, 22.844f)
                  curveTo(21.5396f, 23.5695f, 19.3679f, 24.0137f, 17.0312f, 24.0137f)
                  curveTo(7.10938f, 24.0137f, 0.0f, 15.8301f, 0.0f, 13.2813f)
                  curveTo(0.0f, 11.7921f, 2.43672f, 8.38295f, 6.44783f, 5.81228f)
                  close()
                  moveTo(34.0527f, 13.2813f)
                  curveTo(34.0527f, 14.7335f, 31.7829f, 18.0149f, 27.9691f, 20.5667f)
                  lineTo(26.6442f, 19.2419f)
                  curveTo(30.0218f, 17.0539f, 32.1484f, 14.3132f, 32.1484f, 13.2813f)
                  curveTo(32.1484f, 11.6797f, 25.4883f, 4.27736f, 17.0312f, 4.27736f)
                  curveTo(15.4106f, 4.27736f, 13.8562f, 4.54857f, 12.4039f, 5.00158f)
                  lineTo(11.0015f, 3.59918f)
                  curveTo(12.8424f, 2.94832f, 14.8712f, 2.55861f, 17.0312f, 2.55861f)
                  curveTo(27.0215f, 2.55861f, 34.0527f, 10.7324f, 34.0527f, 13.2813f)
                  close()
                  moveTo(15.0528f, 14.4133f)
                  curveTo(15.2518f, 14.7625f, 15.5418f, 15.0527f, 15.8917f, 15.2518f)
                  lineTo(20.211f, 19.5692f)
                  curveTo(19.258f, 20.0592f, 18.1765f, 20.3321f, 17.0312f, 20.3321f)
                  curveTo(13.1348f, 20.3321f, 9.96094f, 17.1582f, 9.96094f, 13.2617f)
                  curveTo(9.96094f, 12.1176f, 10.2332f, 11.0372f, 10.7224f, 10.0849f)
                  close()
                  moveTo(24.1016f, 13.2617f)
                  curveTo(24.1016f, 14.2714f, 23.8891f, 15.2325f, 23.5027f, 16.1004f)
                  lineTo(14.1926f, 6.79025f)
                  curveTo(15.0605f, 6.40386f, 16.0216f, 6.19143f, 17.0312f, 6.19143f)
                  curveTo(20.9375f, 6.19143f, 24.1016f, 9.35549f, 24.1016f, 13.2617f)
                  close()
              }
              // Second path: one thin closed band running diagonally from about (5.8, 1.8) to
              // (28.2, 24.2), with ends rounded by curveTo pairs. As a separate path it is filled
              // on its own after the first. Wherever it covered the first path's fill, two 85%
              // layers would stack and that spot would look darker than either alone.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(27.0605f, 24.209f)
                  curveTo(27.3828f, 24.5313f, 27.9004f, 24.5508f, 28.2422f, 24.209f)
                  curveTo(28.5938f, 23.8477f, 28.5645f, 23.3594f, 28.2422f, 23.0274f)
                  lineTo(7.00195f, 1.80666f)
                  curveTo(6.68945f, 1.48439f, 6.15234f, 1.47463f, 5.82031f, 1.80666f)
                  curveTo(5.49805f, 2.11916f, 5.49805f, 2.66603f, 5.82031f, 2.9883f)
                  close()
              }
          }.build()
          // Writes back to the same _FileSystems field read at the top of this branch. The read
          // and the write must name the same field. If they diverged, the null check would keep
          // passing and the vector would be rebuilt on every call.
          _FileSystems._sFEyeSlash = vector
        }
        SfIcons.bold(vector)
      }
      // Case 2 caches on a field of Trace. Like case 1, it pairs a first path of several subpaths
      // with a second path that is a single diagonal band, here running from about (1.6, 3.8) to
      // (24.0, 26.2).
      2 -> {
        var vector = Trace._sFSpeakerSlash
        if (vector == null) {
          val maxW = 25.5811f
          val maxH = 27.7979f
          // Height is the longer side here, so max picks maxH: 24 / 27.7979 ≈ 0.86337. That gives
          // defaultHeight 24 dp and defaultWidth 25.5811 × 0.86337 ≈ 22.09 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFSpeakerSlash",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // First of two subpaths in this path. Where a lineTo meets a curveTo, the join
                  // stays smooth only while the curve's first control point lies on the line of
                  // the preceding segment. Moving a single coordinate without its neighbours can
                  // put a visible kink in the outline.
                  moveTo(5.59681f, 10.9243f)
                  curveTo(5.55446f, 11.0289f, 5.53469f, 11.1589f, 5.53469f, 11.3159f)
                  lineTo(5.53469f, 16.5405f)
                  curveTo(5.53469f, 17.0581f, 5.74953f, 17.2827f, 6.26711f, 17.2827f)
                  lineTo(10.2808f, 17.2827f)
                  curveTo(10.6226f, 17.2827f, 10.8765f, 17.3511f, 11.1695f, 17.6148f)
                  lineTo(16.7066f, 22.5855f)
                  curveTo(16.7945f, 22.6734f, 16.8726f, 22.7027f, 16.9409f, 22.7027f)
                  curveTo(17.0386f, 22.7027f, 17.1167f, 22.6343f, 17.1167f, 22.5073f)
                  lineTo(17.1167f, 22.4336f)
                  lineTo(18.7191f, 24.0344f)
                  curveTo(18.5474f, 24.534f, 18.0943f, 24.8706f, 17.5171f, 24.8706f)
                  curveTo(16.9702f, 24.8706f, 16.5405f, 24.6265f, 16.023f, 24.1577f)
                  lineTo(10.232f, 18.9917f)
                  curveTo(10.1343f, 18.9038f, 10.0171f, 18.855f, 9.89016f, 18.855f)
                  lineTo(6.19875f, 18.855f)
                  curveTo(4.62649f, 18.855f, 3.855f, 18.0835f, 3.855f, 16.4136f)
                  lineTo(3.855f, 11.4527f)
                  curveTo(3.855f, 10.6802f, 4.02203f, 10.0938f, 4.36132f, 9.68992f)
                  close()
                  // Second subpath of the first path. The lineTo to (9.87345, 8.99172) followed by
                  // lineTo(9.89016, 8.99172) is a straight run of only 0.01671 units. At the
                  // default size that is 0.01671 × 0.86337 ≈ 0.014 dp, far below a pixel.
                  moveTo(18.7964f, 4.28469f)
                  lineTo(18.7964f, 17.9106f)
                  lineTo(17.1167f, 16.2317f)
                  lineTo(17.1167f, 5.28078f)
                  curveTo(17.1167f, 5.16359f, 17.0386f, 5.08547f, 16.9409f, 5.08547f)
                  curveTo(16.8433f, 5.08547f, 16.7749f, 5.14406f, 16.6968f, 5.21242f)
                  lineTo(11.1695f, 10.2515f)
                  curveTo(11.163f, 10.2573f, 11.1566f, 10.263f, 11.1503f, 10.268f)
                  lineTo(9.87345f, 8.99172f)
                  lineTo(9.89016f, 8.99172f)
                  curveTo(10.0171f, 8.99172f, 10.1343f, 8.96242f, 10.232f, 8.87453f)
                  lineTo(16.023f, 3.69875f)
                  curveTo(16.5894f, 3.2007f, 16.9507f, 2.92727f, 17.4976f, 2.92727f)
                  curveTo(18.2593f, 2.92727f, 18.7964f, 3.5425f, 18.7964f, 4.28469f)
                  close()
              }
              // Second path: the diagonal band, filled after and on top of the first path. It
              // starts at (22.8003, 26.189) near the lower right end. The two curveTo pairs round
              // its ends, and the lineTo between them forms one long straight edge.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(22.8003f, 26.189f)
                  curveTo(23.1226f, 26.521f, 23.6597f, 26.521f, 23.982f, 26.189f)
                  curveTo(24.3042f, 25.857f, 24.3042f, 25.3394f, 23.982f, 25.0171f)
                  lineTo(2.79055f, 3.83547f)
                  curveTo(2.46828f, 3.5132f, 1.93117f, 3.50344f, 1.59914f, 3.83547f)
                  curveTo(1.28664f, 4.14797f, 1.28664f, 4.69484f, 1.59914f, 5.00734f)
                  close()
              }
          }.build()
          // Stores into Trace._sFSpeakerSlash, the same field tested at the top of this branch, so
          // later id-2 calls find it non-null.
          Trace._sFSpeakerSlash = vector
        }
        SfIcons.bold(vector)
      }
      // Case 3 builds nothing here. On every invoke it calls ImageLoaders.getSFSparkles() and
      // hands the result straight to SfIcons.bold. Any caching for this icon is therefore up to
      // that getter, not the null-check pattern used by the neighbouring branches.
      3 -> {
        SfIcons.bold(ImageLoaders.getSFSparkles())
      }
      // Case 4 caches in the top-level _sFSpeakerWave2 imported from androidx.work. Its vector is
      // three separate paths: two curved bands on the right, and a body on the left whose outline
      // has an inner cut-out.
      4 -> {
        var vector = _sFSpeakerWave2
        if (vector == null) {
          val maxW = 28.0469f
          val maxH = 21.9434f
          // Width is longer: 24 / 28.0469 ≈ 0.85571. So defaultWidth is 24 dp and defaultHeight is
          // 21.9434 × 0.85571 ≈ 18.78 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFSpeakerWave2",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // First path: the outermost curved band, spanning x from about 23.46 to 27.69. Its
              // two long edges pass through (27.6855, 10.9668) and (26.0156, 10.9668), so the band
              // is about 1.67 units thick at its middle.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(23.916f, 19.5801f)
                  curveTo(24.3164f, 19.8535f, 24.8145f, 19.7656f, 25.0977f, 19.3555f)
                  curveTo(26.7188f, 17.168f, 27.6855f, 14.0918f, 27.6855f, 10.9668f)
                  curveTo(27.6855f, 7.83203f, 26.7285f, 4.73633f, 25.0977f, 2.57812f)
                  curveTo(24.8145f, 2.16797f, 24.3164f, 2.07031f, 23.916f, 2.34375f)
                  curveTo(23.5254f, 2.61719f, 23.457f, 3.11523f, 23.7695f, 3.56445f)
                  curveTo(25.2051f, 5.55664f, 26.0156f, 8.20312f, 26.0156f, 10.9668f)
                  curveTo(26.0156f, 13.7305f, 25.1855f, 16.3672f, 23.7695f, 18.3691f)
                  curveTo(23.4668f, 18.8086f, 23.5254f, 19.3164f, 23.916f, 19.5801f)
                  close()
              }
              // Second path: a smaller band of the same kind. Its middle edges sit at x = 22.1387
              // and 20.4688, again about 1.67 units apart, so both bands have matching thickness.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(19.4043f, 16.2891f)
                  curveTo(19.7754f, 16.543f, 20.2832f, 16.4551f, 20.5664f, 16.0449f)
                  curveTo(21.5332f, 14.7754f, 22.1387f, 12.9297f, 22.1387f, 10.9668f)
                  curveTo(22.1387f, 8.99414f, 21.5332f, 7.1582f, 20.5664f, 5.87891f)
                  curveTo(20.2832f, 5.46875f, 19.7754f, 5.39062f, 19.4043f, 5.64453f)
                  curveTo(18.9746f, 5.94727f, 18.9062f, 6.47461f, 19.2383f, 6.92383f)
                  curveTo(20.0391f, 8.01758f, 20.4688f, 9.41406f, 20.4688f, 10.9668f)
                  curveTo(20.4688f, 12.5098f, 20.0293f, 13.8965f, 19.2383f, 15.0098f)
                  curveTo(18.916f, 15.459f, 18.9746f, 15.9766f, 19.4043f, 16.2891f)
                  close()
              }
              // Third path, in two subpaths. The first outlines the body, running rightward along
              // its bottom and up its right side. The second, starting at (2.41211, 14.3555), runs
              // up its left side instead. Because they turn opposite ways, the non-zero rule
              // leaves the inner area empty and the body reads as an outline about 1.68 units
              // thick.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(2.34375f, 15.9277f)
                  lineTo(6.03516f, 15.9277f)
                  curveTo(6.16211f, 15.9277f, 6.2793f, 15.9766f, 6.37695f, 16.0645f)
                  lineTo(12.168f, 21.2305f)
                  curveTo(12.6855f, 21.6992f, 13.1152f, 21.9434f, 13.6621f, 21.9434f)
                  curveTo(14.4043f, 21.9434f, 14.9414f, 21.3867f, 14.9414f, 20.6445f)
                  lineTo(14.9414f, 1.35742f)
                  curveTo(14.9414f, 0.615234f, 14.4043f, 0.0f, 13.6426f, 0.0f)
                  curveTo(13.0957f, 0.0f, 12.7344f, 0.273438f, 12.168f, 0.771484f)
                  lineTo(6.37695f, 5.94727f)
                  curveTo(6.2793f, 6.03516f, 6.16211f, 6.06445f, 6.03516f, 6.06445f)
                  lineTo(2.34375f, 6.06445f)
                  curveTo(0.771484f, 6.06445f, 0.0f, 6.86523f, 0.0f, 8.52539f)
                  lineTo(0.0f, 13.4863f)
                  curveTo(0.0f, 15.1562f, 0.771484f, 15.9277f, 2.34375f, 15.9277f)
                  close()
                  moveTo(2.41211f, 14.3555f)
                  curveTo(1.89453f, 14.3555f, 1.67969f, 14.1309f, 1.67969f, 13.6133f)
                  lineTo(1.67969f, 8.38867f)
                  curveTo(1.67969f, 7.87109f, 1.89453f, 7.64648f, 2.41211f, 7.64648f)
                  lineTo(6.42578f, 7.64648f)
                  curveTo(6.76758f, 7.64648f, 7.02148f, 7.58789f, 7.31445f, 7.32422f)
                  lineTo(12.8418f, 2.28516f)
                  curveTo(12.9199f, 2.2168f, 12.9883f, 2.1582f, 13.0859f, 2.1582f)
                  curveTo(13.1836f, 2.1582f, 13.2617f, 2.23633f, 13.2617f, 2.35352f)
                  lineTo(13.2617f, 19.5801f)
                  curveTo(13.2617f, 19.707f, 13.1836f, 19.7754f, 13.0859f, 19.7754f)
                  curveTo(13.0176f, 19.7754f, 12.9395f, 19.7461f, 12.8516f, 19.6582f)
                  lineTo(7.31445f, 14.6875f)
                  curveTo(7.02148f, 14.4238f, 6.76758f, 14.3555f, 6.42578f, 14.3555f)
                  close()
              }
          }.build()
          // Stores the vector in the top-level field read at the top of this branch; from then on
          // id 4 skips all three path builds.
          _sFSpeakerWave2 = vector
        }
        SfIcons.bold(vector)
      }
      // Case 5 is cached on _Collections. It has two paths: first an outer triangle with an inset
      // triangle forming a hole, then a second path holding a tapered bar and a dot that sit
      // inside that hole.
      5 -> {
        var vector = _Collections._sFExclamationmarkTriangle
        if (vector == null) {
          val maxW = 26.6504f
          val maxH = 24.0723f
          // Width is longer: 24 / 26.6504 ≈ 0.90055, giving defaultWidth 24 dp and defaultHeight
          // 24.0723 × 0.90055 ≈ 21.68 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFExclamationmarkTriangle",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Outer triangle: its flat bottom lies on y = 23.8672 and its apex reaches y = 0
                  // at x ≈ 13.14. The curveTo pairs round all three corners; the path first runs
                  // rightward along the bottom.
                  moveTo(3.26172f, 23.8672f)
                  lineTo(23.0176f, 23.8672f)
                  curveTo(25.0586f, 23.8672f, 26.2891f, 22.4414f, 26.2891f, 20.6348f)
                  curveTo(26.2891f, 20.0488f, 26.123f, 19.4434f, 25.8008f, 18.8867f)
                  lineTo(15.9277f, 1.62109f)
                  curveTo(15.3125f, 0.537109f, 14.2285f, 0.0f, 13.1445f, 0.0f)
                  curveTo(12.0508f, 0.0f, 10.9766f, 0.537109f, 10.3613f, 1.62109f)
                  lineTo(0.488281f, 18.8867f)
                  curveTo(0.15625f, 19.4531f, 0.0f, 20.0488f, 0.0f, 20.6348f)
                  curveTo(0.0f, 22.4414f, 1.23047f, 23.8672f, 3.26172f, 23.8672f)
                  close()
                  // Inset triangle, starting at (3.28125, 22.1777). It runs up its left side
                  // first, while the outer triangle runs up its right side, so the two wind in
                  // opposite directions. The non-zero rule therefore clears the inset's interior
                  // and leaves a band about 1.7 units wide.
                  moveTo(3.28125f, 22.1777f)
                  curveTo(2.31445f, 22.1777f, 1.73828f, 21.4453f, 1.73828f, 20.625f)
                  curveTo(1.73828f, 20.332f, 1.81641f, 20.0f, 1.98242f, 19.6875f)
                  lineTo(11.8359f, 2.44141f)
                  curveTo(12.1289f, 1.92383f, 12.6465f, 1.71875f, 13.1445f, 1.71875f)
                  curveTo(13.6426f, 1.71875f, 14.1504f, 1.92383f, 14.4336f, 2.44141f)
                  lineTo(24.2969f, 19.6973f)
                  curveTo(24.4629f, 20.0098f, 24.541f, 20.332f, 24.541f, 20.625f)
                  curveTo(24.541f, 21.4453f, 23.9551f, 22.1777f, 22.9883f, 22.1777f)
                  close()
              }
              // Second path, filled over the first: a tapered bar from y ≈ 6.87 to 15.44 and a dot
              // from y ≈ 17.02 to 19.41, both centred near x = 13.13. Both lie inside the cleared
              // interior, so they do not overlap the triangle's band.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(13.1348f, 15.4395f)
                  curveTo(13.6523f, 15.4395f, 13.9648f, 15.1367f, 13.9746f, 14.5605f)
                  lineTo(14.1309f, 7.85156f)
                  curveTo(14.1406f, 7.28516f, 13.7109f, 6.86523f, 13.125f, 6.86523f)
                  curveTo(12.5293f, 6.86523f, 12.1191f, 7.27539f, 12.1289f, 7.8418f)
                  lineTo(12.2754f, 14.5605f)
                  curveTo(12.2852f, 15.127f, 12.5879f, 15.4395f, 13.1348f, 15.4395f)
                  close()
                  moveTo(13.1348f, 19.4141f)
                  curveTo(13.7988f, 19.4141f, 14.375f, 18.8867f, 14.375f, 18.2227f)
                  curveTo(14.375f, 17.5488f, 13.8086f, 17.0215f, 13.1348f, 17.0215f)
                  curveTo(12.4609f, 17.0215f, 11.8945f, 17.5586f, 11.8945f, 18.2227f)
                  curveTo(11.8945f, 18.877f, 12.4707f, 19.4141f, 13.1348f, 19.4141f)
                  close()
              }
          }.build()
          // Writes the built vector to the _Collections field read above. Until this line runs,
          // every id-5 call takes the build path.
          _Collections._sFExclamationmarkTriangle = vector
        }
        SfIcons.bold(vector)
      }
      // Case 6 is cached on Trace. The icon is one path with three subpaths: an outer body, an
      // inset rounded rectangle cut out of it, and a small tab on the right.
      6 -> {
        var vector = Trace._sFApplewatch
        if (vector == null) {
          val maxW = 18.418f
          val maxH = 26.1816f
          // Height is longer: 24 / 26.1816 ≈ 0.91667. So defaultHeight is 24 dp and defaultWidth
          // is 18.418 × 0.91667 ≈ 16.88 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFApplewatch",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Outer body. It starts on the left edge at x = 0.761719 and runs downward on
                  // that side. It spans y from 0.00976562 to 26.1816, so its bottom meets the
                  // viewport's lower edge exactly and its top leaves a margin under 0.01 units.
                  moveTo(0.761719f, 17.9492f)
                  curveTo(0.761719f, 19.8926f, 1.50391f, 21.2695f, 2.91992f, 22.0508f)
                  curveTo(3.58398f, 22.4121f, 3.93555f, 22.8125f, 4.18945f, 23.6133f)
                  lineTo(4.62891f, 25.0781f)
                  curveTo(4.85352f, 25.8203f, 5.38086f, 26.1816f, 6.15234f, 26.1816f)
                  lineTo(11.8262f, 26.1816f)
                  curveTo(12.6367f, 26.1816f, 13.125f, 25.8301f, 13.3496f, 25.0781f)
                  lineTo(13.7988f, 23.6133f)
                  curveTo(14.043f, 22.8125f, 14.4043f, 22.4121f, 15.0684f, 22.0508f)
                  curveTo(16.4844f, 21.2695f, 17.2168f, 19.8926f, 17.2168f, 17.9492f)
                  lineTo(17.2168f, 8.24219f)
                  curveTo(17.2168f, 6.29883f, 16.4844f, 4.91211f, 15.0684f, 4.13086f)
                  curveTo(14.4043f, 3.7793f, 14.043f, 3.37891f, 13.7988f, 2.57812f)
                  lineTo(13.3496f, 1.11328f)
                  curveTo(13.1445f, 0.380859f, 12.627f, 0.00976562f, 11.8262f, 0.00976562f)
                  lineTo(6.15234f, 0.00976562f)
                  curveTo(5.38086f, 0.00976562f, 4.85352f, 0.371094f, 4.62891f, 1.11328f)
                  lineTo(4.18945f, 2.57812f)
                  curveTo(3.94531f, 3.36914f, 3.59375f, 3.78906f, 2.91992f, 4.13086f)
                  curveTo(1.51367f, 4.88281f, 0.761719f, 6.2793f, 0.761719f, 8.24219f)
                  close()
                  // Inset rectangle from (2.34375, 5.26367) to (15.6348, 20.918). It runs upward
                  // on its left side while the body runs downward on its left, so the directions
                  // are opposite and the non-zero rule leaves it empty.
                  moveTo(2.34375f, 17.7246f)
                  lineTo(2.34375f, 8.4668f)
                  curveTo(2.34375f, 6.46484f, 3.51562f, 5.26367f, 5.48828f, 5.26367f)
                  lineTo(12.5098f, 5.26367f)
                  curveTo(14.4727f, 5.26367f, 15.6348f, 6.46484f, 15.6348f, 8.4668f)
                  lineTo(15.6348f, 17.7246f)
                  curveTo(15.6348f, 19.7168f, 14.4727f, 20.918f, 12.5098f, 20.918f)
                  lineTo(5.48828f, 20.918f)
                  curveTo(3.51562f, 20.918f, 2.34375f, 19.7168f, 2.34375f, 17.7246f)
                  close()
                  // Tab: a closed shape from x = 16.9141 to 18.418, which is exactly maxW, the
                  // viewport's right edge. It starts inside the body, whose right side is at x =
                  // 17.2168, so the two overlap by about 0.30 units. Both are wound the same way,
                  // so that strip has winding 2 and stays filled.
                  moveTo(16.9141f, 12.2461f)
                  lineTo(17.3926f, 12.2461f)
                  curveTo(18.0078f, 12.2461f, 18.418f, 11.8164f, 18.418f, 11.1426f)
                  lineTo(18.418f, 9.41406f)
                  curveTo(18.418f, 8.73047f, 18.0078f, 8.30078f, 17.3926f, 8.30078f)
                  lineTo(16.9141f, 8.30078f)
                  close()
              }
          }.build()
          // Stores the three-subpath vector in its Trace field, so only the first id-6 call runs
          // the builder.
          Trace._sFApplewatch = vector
        }
        SfIcons.bold(vector)
      }
      // Case 7 caches on Okio. The three paths repeat the same wave outline at three heights. Each
      // is a closed band whose upper and lower edges follow the same curve about 1.53 units apart
      // (19.1602 − 17.627 = 1.5332).
      7 -> {
        var vector = Okio._sFWaterWaves
        if (vector == null) {
          val maxW = 26.6016f
          val maxH = 19.209f
          // Width is longer: 24 / 26.6016 ≈ 0.90220, giving defaultWidth 24 dp and defaultHeight
          // 19.209 × 0.90220 ≈ 17.33 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFWaterWaves",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // Lowest wave. Its bottom edge lies at y = 19.1602, just above maxH = 19.209. Its
              // ends are rounded by curveTo pairs at x = 0 and x = 26.2402.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(13.1152f, 19.1602f)
                  curveTo(16.4648f, 19.1602f, 17.002f, 16.6016f, 19.1016f, 16.6016f)
                  curveTo(21.25f, 16.6016f, 21.582f, 19.1602f, 25.4102f, 19.1602f)
                  lineTo(25.4688f, 19.1602f)
                  curveTo(25.8984f, 19.1602f, 26.2402f, 18.8184f, 26.2402f, 18.3887f)
                  curveTo(26.2402f, 17.9688f, 25.8984f, 17.627f, 25.4688f, 17.627f)
                  lineTo(25.4102f, 17.627f)
                  curveTo(24.0137f, 17.627f, 23.2227f, 17.041f, 22.2656f, 16.3672f)
                  curveTo(21.4453f, 15.7715f, 20.459f, 15.0684f, 19.1016f, 15.0684f)
                  curveTo(17.6953f, 15.0684f, 16.6992f, 15.8203f, 15.8789f, 16.4258f)
                  curveTo(15.0098f, 17.0898f, 14.2871f, 17.627f, 13.1152f, 17.627f)
                  curveTo(11.9434f, 17.627f, 11.2305f, 17.0898f, 10.3613f, 16.4258f)
                  curveTo(9.54102f, 15.8203f, 8.53516f, 15.0684f, 7.13867f, 15.0684f)
                  curveTo(5.77148f, 15.0684f, 4.78516f, 15.7715f, 3.96484f, 16.3672f)
                  curveTo(3.01758f, 17.041f, 2.22656f, 17.627f, 0.830078f, 17.627f)
                  lineTo(0.761719f, 17.627f)
                  curveTo(0.341797f, 17.627f, 0.0f, 17.9688f, 0.0f, 18.3887f)
                  curveTo(0.0f, 18.8184f, 0.341797f, 19.1602f, 0.761719f, 19.1602f)
                  lineTo(0.830078f, 19.1602f)
                  curveTo(4.64844f, 19.1602f, 4.99023f, 16.6016f, 7.13867f, 16.6016f)
                  curveTo(9.23828f, 16.6016f, 9.77539f, 19.1602f, 13.1152f, 19.1602f)
                  close()
              }
              // Middle wave: the same command sequence as the lowest, with every y reduced by
              // about 7.54 (19.1602 becomes 11.6211). Changing the wave shape means editing all
              // three copies the same way.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(13.1152f, 11.6211f)
                  curveTo(16.4648f, 11.6211f, 17.002f, 9.0625f, 19.1016f, 9.0625f)
                  curveTo(21.25f, 9.0625f, 21.582f, 11.6211f, 25.4102f, 11.6211f)
                  lineTo(25.4688f, 11.6211f)
                  curveTo(25.8984f, 11.6211f, 26.2402f, 11.2793f, 26.2402f, 10.8594f)
                  curveTo(26.2402f, 10.4297f, 25.8984f, 10.0879f, 25.4688f, 10.0879f)
                  lineTo(25.4102f, 10.0879f)
                  curveTo(24.0137f, 10.0879f, 23.2227f, 9.50195f, 22.2656f, 8.83789f)
                  curveTo(21.4453f, 8.24219f, 20.459f, 7.5293f, 19.1016f, 7.5293f)
                  curveTo(17.6953f, 7.5293f, 16.6992f, 8.28125f, 15.8789f, 8.89648f)
                  curveTo(15.0098f, 9.55078f, 14.2871f, 10.0879f, 13.1152f, 10.0879f)
                  curveTo(11.9434f, 10.0879f, 11.2305f, 9.55078f, 10.3613f, 8.89648f)
                  curveTo(9.54102f, 8.28125f, 8.53516f, 7.5293f, 7.13867f, 7.5293f)
                  curveTo(5.77148f, 7.5293f, 4.78516f, 8.24219f, 3.96484f, 8.83789f)
                  curveTo(3.01758f, 9.50195f, 2.22656f, 10.0879f, 0.830078f, 10.0879f)
                  lineTo(0.761719f, 10.0879f)
                  curveTo(0.341797f, 10.0879f, 0.0f, 10.4297f, 0.0f, 10.8594f)
                  curveTo(0.0f, 11.2793f, 0.341797f, 11.6211f, 0.761719f, 11.6211f)
                  lineTo(0.830078f, 11.6211f)
                  curveTo(4.64844f, 11.6211f, 4.99023f, 9.0625f, 7.13867f, 9.0625f)
                  curveTo(9.23828f, 9.0625f, 9.77539f, 11.6211f, 13.1152f, 11.6211f)
                  close()
              }
              // Top wave, shifted by about 7.53 this time (11.6211 becomes 4.0918), with its crest
              // touching y = 0. The two spacings differ by roughly 0.01 units, about 0.009 dp at
              // the default size.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(13.1152f, 4.0918f)
                  curveTo(16.4648f, 4.0918f, 17.002f, 1.5332f, 19.1016f, 1.5332f)
                  curveTo(21.25f, 1.5332f, 21.582f, 4.0918f, 25.4102f, 4.0918f)
                  lineTo(25.4688f, 4.0918f)
                  curveTo(25.8984f, 4.0918f, 26.2402f, 3.75f, 26.2402f, 3.32031f)
                  curveTo(26.2402f, 2.90039f, 25.8984f, 2.55859f, 25.4688f, 2.55859f)
                  lineTo(25.4102f, 2.55859f)
                  curveTo(24.0137f, 2.55859f, 23.2227f, 1.97266f, 22.2656f, 1.29883f)
                  curveTo(21.4453f, 0.703125f, 20.459f, 0.0f, 19.1016f, 0.0f)
                  curveTo(17.6953f, 0.0f, 16.6992f, 0.751953f, 15.8789f, 1.35742f)
                  curveTo(15.0098f, 2.02148f, 14.2871f, 2.55859f, 13.1152f, 2.55859f)
                  curveTo(11.9434f, 2.55859f, 11.2305f, 2.02148f, 10.3613f, 1.35742f)
                  curveTo(9.54102f, 0.751953f, 8.53516f, 0.0f, 7.13867f, 0.0f)
                  curveTo(5.77148f, 0.0f, 4.78516f, 0.703125f, 3.96484f, 1.29883f)
                  curveTo(3.01758f, 1.97266f, 2.22656f, 2.55859f, 0.830078f, 2.55859f)
                  lineTo(0.761719f, 2.55859f)
                  curveTo(0.341797f, 2.55859f, 0.0f, 2.90039f, 0.0f, 3.32031f)
                  curveTo(0.0f, 3.75f, 0.341797f, 4.0918f, 0.761719f, 4.0918f)
                  lineTo(0.830078f, 4.0918f)
                  curveTo(4.64844f, 4.0918f, 4.99023f, 1.5332f, 7.13867f, 1.5332f)
                  curveTo(9.23828f, 1.5332f, 9.77539f, 4.0918f, 13.1152f, 4.0918f)
                  close()
              }
          }.build()
          // Caches the three-wave vector on Okio; later id-7 calls reuse it.
          Okio._sFWaterWaves = vector
        }
        SfIcons.bold(vector)
      }
      // Case 8 caches on DrawableUtils. Like cases 1 and 2, it pairs an outline path with a
      // separate diagonal band path drawn on top.
      8 -> {
        var vector = DrawableUtils._sFRectangleSlash
        if (vector == null) {
          val maxW = 29.9512f
          val maxH = 29.6607f
          // The two sides are nearly equal, and width wins: 24 / 29.9512 ≈ 0.80130. So
          // defaultWidth is 24 dp and defaultHeight is 29.6607 × 0.80130 ≈ 23.77 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFRectangleSlash",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // First path, in two closed subpaths. One covers the left side and bottom of a
              // rounded frame; the other covers its right side and top. Each is a band about 1.73
              // units wide, for example x from 0 to 1.73828 on the left and 27.8613 to 29.5898 on
              // the right.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(2.39847f, 5.51357f)
                  curveTo(1.96515f, 5.86706f, 1.73828f, 6.43616f, 1.73828f, 7.20826f)
                  lineTo(1.73828f, 22.4524f)
                  curveTo(1.73828f, 23.8586f, 2.48047f, 24.5813f, 3.83789f, 24.5813f)
                  lineTo(21.4809f, 24.5813f)
                  lineTo(23.2108f, 26.3098f)
                  lineTo(3.80859f, 26.3098f)
                  curveTo(1.28906f, 26.3098f, 0.0f, 25.0501f, 0.0f, 22.5501f)
                  lineTo(0.0f, 7.12037f)
                  curveTo(0.0f, 5.79721f, 0.361089f, 4.81873f, 1.07825f, 4.19438f)
                  close()
                  moveTo(29.5898f, 7.12037f)
                  lineTo(29.5898f, 22.5501f)
                  curveTo(29.5898f, 23.8442f, 29.2442f, 24.8114f, 28.5511f, 25.4373f)
                  lineTo(27.228f, 24.1147f)
                  curveTo(27.6404f, 23.7617f, 27.8613f, 23.2049f, 27.8613f, 22.4524f)
                  lineTo(27.8613f, 7.20826f)
                  curveTo(27.8613f, 5.81177f, 27.0898f, 5.07935f, 25.752f, 5.07935f)
                  lineTo(8.1853f, 5.07935f)
                  lineTo(6.45612f, 3.35084f)
                  lineTo(25.791f, 3.35084f)
                  curveTo(28.3203f, 3.35084f, 29.5898f, 4.63013f, 29.5898f, 7.12037f)
                  close()
              }
              // Second path: the diagonal band from about (1.6, 1.6) to (28.1, 28.0). As a
              // separate path, it is painted over the first at its own 85% opacity.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(26.875f, 28.0481f)
                  curveTo(27.207f, 28.3801f, 27.7344f, 28.3801f, 28.0566f, 28.0481f)
                  curveTo(28.3789f, 27.7161f, 28.3789f, 27.1985f, 28.0566f, 26.8762f)
                  lineTo(2.79297f, 1.62232f)
                  curveTo(2.4707f, 1.30005f, 1.94336f, 1.29029f, 1.61133f, 1.62232f)
                  curveTo(1.28906f, 1.93482f, 1.28906f, 2.48169f, 1.61133f, 2.80396f)
                  close()
              }
          }.build()
          // Stores the vector in DrawableUtils._sFRectangleSlash. That object holds several
          // caches, so each branch must keep to its own field name.
          DrawableUtils._sFRectangleSlash = vector
        }
        SfIcons.bold(vector)
      }
      // Case 9 uses the top-level _sFWifi from the kotlin package. It has three separate paths
      // stacked from top to bottom, about 28.9, 18.9 and 8.5 units wide.
      9 -> {
        var vector = _sFWifi
        if (vector == null) {
          val maxW = 29.198f
          val maxH = 20.8105f
          // Width is longer: 24 / 29.198 ≈ 0.82197, giving defaultWidth 24 dp and defaultHeight
          // 20.8105 × 0.82197 ≈ 17.11 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFWifi",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // Widest shape. One control point has x = -0.0494299, left of the viewport origin. A
              // cubic curve stays within the hull of its points, so the drawn edge can reach at
              // most that far out. The far side reaches x = 28.8861 against a maxW of 29.198.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(1.83534f, 8.68164f)
                  curveTo(2.06971f, 8.90625f, 2.40174f, 8.90625f, 2.63612f, 8.66211f)
                  curveTo(5.72205f, 5.39062f, 9.82362f, 3.65234f, 14.4135f, 3.65234f)
                  curveTo(19.0228f, 3.65234f, 23.1537f, 5.39062f, 26.2103f, 8.67188f)
                  curveTo(26.4349f, 8.89648f, 26.7572f, 8.88672f, 26.9916f, 8.65234f)
                  lineTo(28.6713f, 6.97266f)
                  curveTo(28.8861f, 6.75781f, 28.8764f, 6.49414f, 28.7103f, 6.2793f)
                  curveTo(25.7611f, 2.65625f, 20.1849f, 0.00976562f, 14.4135f, 0.00976562f)
                  curveTo(8.64198f, 0.00976562f, 3.05604f, 2.64648f, 0.116586f, 6.2793f)
                  curveTo(-0.0494299f, 6.49414f, -0.0396642f, 6.75781f, 0.155648f, 6.97266f)
                  close()
              }
              // Middle shape, about 18.9 units wide. All three paths contain a point with x
              // exactly 14.4135, so they share that vertical centre line, which sits about 0.19
              // left of the viewport's centre at 14.599.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(7.06971f, 13.9453f)
                  curveTo(7.32362f, 14.1895f, 7.63612f, 14.1602f, 7.89002f, 13.8965f)
                  curveTo(9.41346f, 12.207f, 11.9037f, 11.0059f, 14.4135f, 11.0156f)
                  curveTo(16.9428f, 11.0059f, 19.433f, 12.2363f, 20.9857f, 13.9258f)
                  curveTo(21.2103f, 14.1797f, 21.5033f, 14.1699f, 21.7572f, 13.9355f)
                  lineTo(23.6517f, 12.0508f)
                  curveTo(23.8568f, 11.8652f, 23.8666f, 11.5918f, 23.6908f, 11.377f)
                  curveTo(21.806f, 9.0625f, 18.2806f, 7.36328f, 14.4135f, 7.36328f)
                  curveTo(10.5463f, 7.36328f, 7.03065f, 9.0625f, 5.13612f, 11.377f)
                  curveTo(4.96034f, 11.5918f, 4.96034f, 11.8457f, 5.17518f, 12.0508f)
                  close()
              }
              // Bottom shape. Its lowest point, (14.4135, 20.8105), equals maxH, so this icon's
              // bottom touches the viewport edge.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(14.4135f, 20.8105f)
                  curveTo(14.6674f, 20.8105f, 14.892f, 20.6934f, 15.3705f, 20.2246f)
                  lineTo(18.4174f, 17.3047f)
                  curveTo(18.6029f, 17.1289f, 18.642f, 16.875f, 18.476f, 16.6504f)
                  curveTo(17.6849f, 15.625f, 16.1322f, 14.7266f, 14.4135f, 14.7266f)
                  curveTo(12.6556f, 14.7266f, 11.1029f, 15.6543f, 10.3119f, 16.709f)
                  curveTo(10.1849f, 16.9141f, 10.2338f, 17.1289f, 10.4193f, 17.3047f)
                  lineTo(13.4564f, 20.2246f)
                  curveTo(13.9349f, 20.6836f, 14.1596f, 20.8105f, 14.4135f, 20.8105f)
                  close()
              }
          }.build()
          // Writes to the top-level field read at the top of this branch, making later id-9 calls
          // skip the build.
          _sFWifi = vector
        }
        SfIcons.bold(vector)
      }
      // Case 10 caches in _sFArchivebox from androidx.work. It is one path with four subpaths: a
      // lower body band, a short bar, a lid outline, and an inset cut out of the lid.
      10 -> {
        var vector = _sFArchivebox
        if (vector == null) {
          val maxW = 25.332f
          val maxH = 22.9785f
          // Width is longer: 24 / 25.332 ≈ 0.94742, giving defaultWidth 24 dp and defaultHeight
          // 22.9785 × 0.94742 ≈ 21.77 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFArchivebox",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Body: an open-topped U, about 1.73 units thick, whose walls rise to y =
                  // 5.84961. The lid's lower edge is at y = 6.64062, so the body and the lid's
                  // band overlap by about 0.79 units. Both are wound the same way, so that strip
                  // has winding 2 and stays filled without a seam.
                  moveTo(5.51758f, 22.9785f)
                  lineTo(19.4434f, 22.9785f)
                  curveTo(21.8457f, 22.9785f, 23.1348f, 21.7285f, 23.1348f, 19.3359f)
                  lineTo(23.1348f, 5.84961f)
                  lineTo(21.3965f, 5.84961f)
                  lineTo(21.3965f, 19.4043f)
                  curveTo(21.3965f, 20.6641f, 20.6934f, 21.3477f, 19.4531f, 21.3477f)
                  lineTo(5.51758f, 21.3477f)
                  curveTo(4.24805f, 21.3477f, 3.56445f, 20.6641f, 3.56445f, 19.4043f)
                  lineTo(3.56445f, 5.84961f)
                  lineTo(1.83594f, 5.84961f)
                  lineTo(1.83594f, 19.3359f)
                  curveTo(1.83594f, 21.7383f, 3.125f, 22.9785f, 5.51758f, 22.9785f)
                  close()
                  // Short bar from x = 7.44141 to 17.5391 and y ≈ 9.59 to 11.68. Its centre, about
                  // 12.49, lies between the body's walls.
                  moveTo(8.27148f, 11.6797f)
                  lineTo(16.6992f, 11.6797f)
                  curveTo(17.207f, 11.6797f, 17.5391f, 11.3379f, 17.5391f, 10.8203f)
                  lineTo(17.5391f, 10.4395f)
                  curveTo(17.5391f, 9.91211f, 17.207f, 9.58984f, 16.6992f, 9.58984f)
                  lineTo(8.27148f, 9.58984f)
                  curveTo(7.77344f, 9.58984f, 7.44141f, 9.91211f, 7.44141f, 10.4395f)
                  lineTo(7.44141f, 10.8203f)
                  curveTo(7.44141f, 11.3379f, 7.77344f, 11.6797f, 8.27148f, 11.6797f)
                  close()
                  // Lid: a full-width rounded rectangle from x = 0 to 24.9707 and y ≈ 0.03 to
                  // 6.64. It runs rightward along its bottom edge first.
                  moveTo(2.24609f, 6.64062f)
                  lineTo(22.7246f, 6.64062f)
                  curveTo(24.1699f, 6.64062f, 24.9707f, 5.72266f, 24.9707f, 4.29688f)
                  lineTo(24.9707f, 2.37305f)
                  curveTo(24.9707f, 0.9375f, 24.1699f, 0.0292969f, 22.7246f, 0.0292969f)
                  lineTo(2.24609f, 0.0292969f)
                  curveTo(0.859375f, 0.0292969f, 0.0f, 0.9375f, 0.0f, 2.37305f)
                  lineTo(0.0f, 4.29688f)
                  curveTo(0.0f, 5.72266f, 0.800781f, 6.64062f, 2.24609f, 6.64062f)
                  close()
                  // Inset inside the lid. It runs up its left side, where the lid runs down, so
                  // the non-zero rule cuts it out and the lid reads as an outline about 1.63 to
                  // 1.73 units thick.
                  moveTo(2.64648f, 5.00977f)
                  curveTo(2.01172f, 5.00977f, 1.72852f, 4.70703f, 1.72852f, 4.0625f)
                  lineTo(1.72852f, 2.59766f)
                  curveTo(1.72852f, 1.96289f, 2.01172f, 1.66016f, 2.64648f, 1.66016f)
                  lineTo(22.334f, 1.66016f)
                  curveTo(22.9688f, 1.66016f, 23.2422f, 1.96289f, 23.2422f, 2.59766f)
                  lineTo(23.2422f, 4.0625f)
                  curveTo(23.2422f, 4.70703f, 22.9688f, 5.00977f, 22.334f, 5.00977f)
                  close()
              }
          }.build()
          // Stores the four-subpath vector in the top-level field read above.
          _sFArchivebox = vector
        }
        SfIcons.bold(vector)
      }
      // Case 11 caches in _sFDropHalffull. It is one path with three subpaths: a shape in the
      // lower part, then an outer outline and an inner outline that together form a ring.
      11 -> {
        var vector = _sFDropHalffull
        if (vector == null) {
          val maxW = 17.5293f
          val maxH = 25.2051f
          // Height is longer: 24 / 25.2051 ≈ 0.95219. So defaultHeight is 24 dp and defaultWidth
          // is 17.5293 × 0.95219 ≈ 16.69 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFDropHalffull",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Lower shape. It is wound the same way as the outer outline that follows.
                  // Inside the inner outline, where the ring's two outlines cancel to 0, this
                  // shape brings the sum to 1, so its area is filled. Where its bottom dips into
                  // the ring band, the sum becomes 2 and is still filled.
                  moveTo(8.75977f, 23.7695f)
                  curveTo(15.0098f, 23.7695f, 16.3379f, 17.832f, 15.8594f, 14.8438f)
                  curveTo(14.834f, 15.6445f, 13.5938f, 17.0215f, 11.2793f, 17.0215f)
                  curveTo(7.95898f, 17.0215f, 6.72852f, 14.3164f, 3.23242f, 14.3164f)
                  curveTo(2.70508f, 14.3164f, 2.13867f, 14.3945f, 1.50391f, 14.5898f)
                  curveTo(0.634766f, 18.6719f, 2.50977f, 23.7695f, 8.75977f, 23.7695f)
                  close()
                  // Outer outline. It spans the full height from y = 0 to 25.2051 and x from 0 to
                  // 17.168.
                  moveTo(8.58398f, 25.2051f)
                  curveTo(13.7402f, 25.2051f, 17.168f, 21.8555f, 17.168f, 16.8359f)
                  curveTo(17.168f, 14.4434f, 16.2207f, 11.9434f, 15.3809f, 10.0684f)
                  curveTo(14.043f, 7.08008f, 11.9922f, 3.80859f, 10.1562f, 0.976562f)
                  curveTo(9.74609f, 0.351562f, 9.26758f, 0.0f, 8.58398f, 0.0f)
                  curveTo(7.89062f, 0.0f, 7.42188f, 0.351562f, 7.02148f, 0.976562f)
                  curveTo(5.17578f, 3.80859f, 3.125f, 7.08008f, 1.78711f, 10.0684f)
                  curveTo(0.947266f, 11.9434f, 0.0f, 14.4434f, 0.0f, 16.8359f)
                  curveTo(0.0f, 21.8555f, 3.4375f, 25.2051f, 8.58398f, 25.2051f)
                  close()
                  // Inner outline, traced leftward from its bottom point, the reverse of the outer
                  // one. The band between them, about 1.76 units at the sides (1.75781 on the
                  // left), has winding 1. The interior has winding 0 except where the lower shape
                  // adds its own.
                  moveTo(8.58398f, 23.4473f)
                  curveTo(4.49219f, 23.4473f, 1.75781f, 20.8008f, 1.75781f, 16.8359f)
                  curveTo(1.75781f, 14.8242f, 2.55859f, 12.7539f, 3.35938f, 10.9277f)
                  curveTo(4.75586f, 7.72461f, 6.60156f, 4.94141f, 8.38867f, 2.24609f)
                  curveTo(8.50586f, 2.06055f, 8.68164f, 2.06055f, 8.79883f, 2.24609f)
                  curveTo(10.5664f, 4.94141f, 12.4219f, 7.72461f, 13.7988f, 10.918f)
                  curveTo(14.6094f, 12.7539f, 15.4102f, 14.8242f, 15.4102f, 16.8359f)
                  curveTo(15.4102f, 20.8008f, 12.6855f, 23.4473f, 8.58398f, 23.4473f)
                  close()
              }
          }.build()
          // Caches the vector in the top-level field read at the top of this branch.
          _sFDropHalffull = vector
        }
        SfIcons.bold(vector)
      }
      // Case 12 caches on ImageLoaders, the same object whose getSFSparkles() supplies case 3. It
      // has five separate paths: two full-width bars, two shorter right-hand bars above them, and
      // a circle with a plus cut into it at the upper left.
      12 -> {
        var vector = ImageLoaders._sFTextBadgePlus
        if (vector == null) {
          val maxW = 25.4785f
          val maxH = 25.7324f
          // Height is longer: 24 / 25.7324 ≈ 0.93268. So defaultHeight is 24 dp and defaultWidth
          // is 25.4785 × 0.93268 ≈ 23.76 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFTextBadgePlus",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // Bottom bar: x from 0 to 25.1172 and about 1.73 units thick (21.8848 to 23.6133).
              // Its ends are rounded by curveTo pairs.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(25.1172f, 22.7539f)
                  curveTo(25.1172f, 23.2422f, 24.7266f, 23.6133f, 24.2383f, 23.6133f)
                  lineTo(0.869141f, 23.6133f)
                  curveTo(0.371094f, 23.6133f, 0.0f, 23.2422f, 0.0f, 22.7539f)
                  curveTo(0.0f, 22.2559f, 0.371094f, 21.8848f, 0.869141f, 21.8848f)
                  lineTo(24.2383f, 21.8848f)
                  curveTo(24.7266f, 21.8848f, 25.1172f, 22.2559f, 25.1172f, 22.7539f)
                  close()
              }
              // Second bar, the same length and thickness, about 6.59 units higher (23.6133 −
              // 17.0215 = 6.5918).
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(25.1172f, 16.1523f)
                  curveTo(25.1172f, 16.6406f, 24.7266f, 17.0215f, 24.2383f, 17.0215f)
                  lineTo(0.869141f, 17.0215f)
                  curveTo(0.371094f, 17.0215f, 0.0f, 16.6406f, 0.0f, 16.1523f)
                  curveTo(0.0f, 15.6641f, 0.371094f, 15.293f, 0.869141f, 15.293f)
                  lineTo(24.2383f, 15.293f)
                  curveTo(24.7266f, 15.293f, 25.1172f, 15.6641f, 25.1172f, 16.1523f)
                  close()
              }
              // Short bar starting at x = 14.7754. That clears the circle, whose rightmost point
              // is x = 12.6367, by about 2.14 units.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(25.1172f, 9.56055f)
                  curveTo(25.1172f, 10.0488f, 24.7266f, 10.4297f, 24.2383f, 10.4297f)
                  lineTo(15.6348f, 10.4297f)
                  curveTo(15.1465f, 10.4297f, 14.7754f, 10.0488f, 14.7754f, 9.56055f)
                  curveTo(14.7754f, 9.07227f, 15.1465f, 8.69141f, 15.6348f, 8.69141f)
                  lineTo(24.2383f, 8.69141f)
                  curveTo(24.7266f, 8.69141f, 25.1172f, 9.07227f, 25.1172f, 9.56055f)
                  close()
              }
              // Top short bar, about 6.6 units above the previous one (10.4297 − 3.82812 ≈ 6.60).
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(25.1172f, 2.96875f)
                  curveTo(25.1172f, 3.45703f, 24.7266f, 3.82812f, 24.2383f, 3.82812f)
                  lineTo(15.6348f, 3.82812f)
                  curveTo(15.1465f, 3.82812f, 14.7754f, 3.45703f, 14.7754f, 2.96875f)
                  curveTo(14.7754f, 2.48047f, 15.1465f, 2.09961f, 15.6348f, 2.09961f)
                  lineTo(24.2383f, 2.09961f)
                  curveTo(24.7266f, 2.09961f, 25.1172f, 2.48047f, 25.1172f, 2.96875f)
                  close()
              }
              // Circle of radius about 6.31 centred near (6.32, 6.32), followed by a second
              // subpath for the plus sign. The circle is traced right, bottom, left, top, while
              // the plus runs the opposite way. Under the non-zero rule the plus is left unfilled
              // and shows as a gap in the disc.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(12.6367f, 6.31836f)
                  curveTo(12.6367f, 9.77539f, 9.75586f, 12.6367f, 6.31836f, 12.6367f)
                  curveTo(2.86133f, 12.6367f, 0.00976562f, 9.79492f, 0.00976562f, 6.31836f)
                  curveTo(0.00976562f, 2.86133f, 2.86133f, 0.0f, 6.31836f, 0.0f)
                  curveTo(9.78516f, 0.0f, 12.6367f, 2.85156f, 12.6367f, 6.31836f)
                  close()
                  moveTo(5.61523f, 3.04688f)
                  lineTo(5.61523f, 5.60547f)
                  lineTo(3.04688f, 5.60547f)
                  curveTo(2.62695f, 5.60547f, 2.33398f, 5.88867f, 2.33398f, 6.31836f)
                  curveTo(2.33398f, 6.74805f, 2.62695f, 7.03125f, 3.04688f, 7.03125f)
                  lineTo(5.61523f, 7.03125f)
                  lineTo(5.61523f, 9.59961f)
                  curveTo(5.61523f, 10.0195f, 5.88867f, 10.3027f, 6.31836f, 10.3027f)
                  curveTo(6.75781f, 10.3027f, 7.03125f, 10.0195f, 7.03125f, 9.59961f)
                  lineTo(7.03125f, 7.03125f)
                  lineTo(9.58984f, 7.03125f)
                  curveTo(10.0195f, 7.03125f, 10.3027f, 6.74805f, 10.3027f, 6.31836f)
                  curveTo(10.3027f, 5.88867f, 10.0195f, 5.60547f, 9.58984f, 5.60547f)
                  lineTo(7.03125f, 5.60547f)
                  lineTo(7.03125f, 3.04688f)
                  curveTo(7.03125f, 2.62695f, 6.75781f, 2.33398f, 6.31836f, 2.33398f)
                  curveTo(5.88867f, 2.33398f, 5.61523f, 2.62695f, 5.61523f, 3.04688f)
                  close()
              }
          }.build()
          // Writes the five-path vector to ImageLoaders._sFTextBadgePlus, the field read at the
          // top of this branch.
          ImageLoaders._sFTextBadgePlus = vector
        }
        SfIcons.bold(vector)
      }
      // Case 13 uses _sFSquareStack from coil3.size. It has three paths: two thin slivers at the
      // top, each wider than the one above it, and a main rounded rectangle with an inset hole.
      13 -> {
        var vector = _sFSquareStack
        if (vector == null) {
          val maxW = 26.3379f
          val maxH = 32.8418f
          // Height is longer: 24 / 32.8418 ≈ 0.73078. So defaultHeight is 24 dp and defaultWidth
          // is 26.3379 × 0.73078 ≈ 19.25 dp. The geometry spans y from 2.12891 to 30.7324, leaving
          // about 2.11 units free at both the top and the bottom of the viewport.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFSquareStack",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Top sliver, x from 7.34027 to 18.6363 and y from 2.13 to 3.54.
                  moveTo(18.6363f, 3.53516f)
                  lineTo(7.34027f, 3.53516f)
                  curveTo(7.40282f, 2.64931f, 7.97728f, 2.12891f, 8.91602f, 2.12891f)
                  lineTo(17.0605f, 2.12891f)
                  curveTo(17.9993f, 2.12891f, 18.5737f, 2.64931f, 18.6363f, 3.53516f)
                  close()
              }
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Middle sliver, wider at x 4.81 to 21.16. Its lower edge curves slightly
                  // between y = 6.86523 and 6.94255.
                  moveTo(21.1564f, 6.942f)
                  curveTo(20.8094f, 6.88925f, 20.4418f, 6.86523f, 20.0586f, 6.86523f)
                  lineTo(5.91797f, 6.86523f)
                  curveTo(5.53117f, 6.86523f, 5.16046f, 6.88947f, 4.81065f, 6.94255f)
                  curveTo(4.9444f, 5.91296f, 5.65963f, 5.33203f, 6.80664f, 5.33203f)
                  lineTo(19.1699f, 5.33203f)
                  curveTo(20.3167f, 5.33203f, 21.0241f, 5.91275f, 21.1564f, 6.942f)
                  close()
              }
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Main rectangle from (2.11914, 8.98438) to (23.8574, 30.7324), running down its
                  // left side. The subpath at the next moveTo runs up its left side, so under the
                  // non-zero rule it is cut out.
                  moveTo(5.91797f, 30.7324f)
                  lineTo(20.0586f, 30.7324f)
                  curveTo(22.5781f, 30.7324f, 23.8574f, 29.4531f, 23.8574f, 26.9629f)
                  lineTo(23.8574f, 12.7441f)
                  curveTo(23.8574f, 10.2637f, 22.5781f, 8.98438f, 20.0586f, 8.98438f)
                  lineTo(5.91797f, 8.98438f)
                  curveTo(3.38867f, 8.98438f, 2.11914f, 10.2539f, 2.11914f, 12.7441f)
                  lineTo(2.11914f, 26.9629f)
                  curveTo(2.11914f, 29.4629f, 3.38867f, 30.7324f, 5.91797f, 30.7324f)
                  close()
                  // Inset rectangle. Its left edge at 3.84766 sits 1.72852 units inside the outer
                  // left edge at 2.11914, which sets the outline's thickness.
                  moveTo(5.94727f, 29.0039f)
                  curveTo(4.58984f, 29.0039f, 3.84766f, 28.2715f, 3.84766f, 26.875f)
                  lineTo(3.84766f, 12.8418f)
                  curveTo(3.84766f, 11.4355f, 4.58984f, 10.7129f, 5.94727f, 10.7129f)
                  lineTo(20.0293f, 10.7129f)
                  curveTo(21.3574f, 10.7129f, 22.1289f, 11.4355f, 22.1289f, 12.8418f)
                  lineTo(22.1289f, 26.875f)
                  curveTo(22.1289f, 28.2715f, 21.3574f, 29.0039f, 20.0293f, 29.0039f)
                  close()
              }
          }.build()
          // Stores the three-path vector in the top-level field from coil3.size.
          _sFSquareStack = vector
        }
        SfIcons.bold(vector)
      }
      // Case 14 caches on Util. It is one path with three subpaths: a long body, a narrow strip
      // inside it, and a separate cap at the top right.
      14 -> {
        var vector = Util._sFMusicMicrophone
        if (vector == null) {
          val maxW = 25.2431f
          val maxH = 26.4073f
          // Height is longer: 24 / 26.4073 ≈ 0.90884, giving defaultHeight 24 dp and defaultWidth
          // 25.2431 × 0.90884 ≈ 22.94 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFMusicMicrophone",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Body outline, running up its right side. One control point near the lower left
                  // has x = -0.0395869, slightly left of the viewport origin; a cubic curve only
                  // approaches its control points and never passes beyond their hull.
                  moveTo(12.7241f, 25.4937f)
                  curveTo(13.3198f, 25.4937f, 13.7788f, 25.0347f, 13.7788f, 24.4488f)
                  lineTo(13.7788f, 15.064f)
                  lineTo(17.5776f, 11.5484f)
                  curveTo(19.0327f, 11.773f, 20.5854f, 11.1577f, 21.9819f, 9.76125f)
                  lineTo(15.1167f, 2.88625f)
                  curveTo(13.7104f, 4.28274f, 13.1538f, 5.77688f, 13.3881f, 7.24172f)
                  lineTo(1.65963f, 19.8784f)
                  curveTo(1.19088f, 20.396f, 1.16158f, 21.0503f, 1.76705f, 21.6558f)
                  lineTo(0.0971318f, 23.7652f)
                  curveTo(-0.0395869f, 23.9312f, -0.0395869f, 24.1753f, 0.14596f, 24.3706f)
                  lineTo(0.517054f, 24.732f)
                  curveTo(0.702601f, 24.9175f, 0.92721f, 24.9273f, 1.12252f, 24.7808f)
                  lineTo(3.2319f, 23.0913f)
                  curveTo(3.7983f, 23.7066f, 4.49166f, 23.6675f, 4.98971f, 23.1988f)
                  lineTo(11.6596f, 17.0269f)
                  lineTo(11.6596f, 24.4488f)
                  curveTo(11.6596f, 25.0347f, 12.1284f, 25.4937f, 12.7241f, 25.4937f)
                  close()
                  // Narrow strip from (2.72408, 20.8159) to (15.937, 10.9429), lying inside the
                  // body. Its four corners are visited in the opposite turning direction to the
                  // body, so its winding cancels and it shows as a gap.
                  moveTo(2.72408f, 20.8159f)
                  lineTo(13.9741f, 8.85305f)
                  curveTo(14.1987f, 9.26321f, 14.4819f, 9.65383f, 14.8237f, 10.0445f)
                  curveTo(15.1655f, 10.4155f, 15.5561f, 10.728f, 15.937f, 10.9429f)
                  lineTo(4.06198f, 22.1636f)
                  close()
                  // Cap: its edge from (16.2592, 1.74367) to (23.1245, 8.61867) is parallel to the
                  // body's edge from (15.1167, 2.88625) to (21.9819, 9.76125), about 1.62 units
                  // away, leaving a thin gap. Its control points reach x = 25.4682 and y =
                  // -0.570779, both outside the viewport.
                  moveTo(16.2592f, 1.74367f)
                  lineTo(23.1245f, 8.61867f)
                  curveTo(25.3803f, 6.37258f, 25.4682f, 3.62844f, 23.3393f, 1.51906f)
                  curveTo(21.2397f, -0.570779f, 18.5053f, -0.512186f, 16.2592f, 1.74367f)
                  close()
              }
          }.build()
          // Writes to Util._sFMusicMicrophone. The next branch also caches on Util, under a
          // different field.
          Util._sFMusicMicrophone = vector
        }
        SfIcons.bold(vector)
      }
      // Case 15 caches on Util as well. It has three paths, one per bar, each an outer rounded
      // rectangle with an inset hole. All bars share the bottom y = 23.6328 and differ only in
      // where their tops start.
      15 -> {
        var vector = Util._sFChartBar
        if (vector == null) {
          val maxW = 31.9141f
          val maxH = 23.6621f
          // Width is longer: 24 / 31.9141 ≈ 0.75202, giving defaultWidth 24 dp and defaultHeight
          // 23.6621 × 0.75202 ≈ 17.79 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFChartBar",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // Tallest bar, x 22.5098 to 31.5527, starting from y = 0. Its inset at the next
              // moveTo sits about 1.71 units in (24.2188 − 22.5098 = 1.709). The inset is traced
              // the other way round, so it is cut out.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(25.2734f, 23.6328f)
                  lineTo(28.7793f, 23.6328f)
                  curveTo(30.6055f, 23.6328f, 31.5527f, 22.7441f, 31.5527f, 20.9766f)
                  lineTo(31.5527f, 2.65625f)
                  curveTo(31.5527f, 0.888672f, 30.6055f, 0.0f, 28.7793f, 0.0f)
                  lineTo(25.2734f, 0.0f)
                  curveTo(23.4473f, 0.0f, 22.5098f, 0.888672f, 22.5098f, 2.65625f)
                  lineTo(22.5098f, 20.9766f)
                  curveTo(22.5098f, 22.7441f, 23.4473f, 23.6328f, 25.2734f, 23.6328f)
                  close()
                  moveTo(25.5371f, 22.002f)
                  curveTo(24.5801f, 22.002f, 24.2188f, 21.6406f, 24.2188f, 20.6934f)
                  lineTo(24.2188f, 2.93945f)
                  curveTo(24.2188f, 1.99219f, 24.5801f, 1.63086f, 25.5371f, 1.63086f)
                  lineTo(28.5254f, 1.63086f)
                  curveTo(29.4824f, 1.63086f, 29.8438f, 1.99219f, 29.8438f, 2.93945f)
                  lineTo(29.8438f, 20.6934f)
                  curveTo(29.8438f, 21.6406f, 29.4824f, 22.002f, 28.5254f, 22.002f)
                  close()
              }
              // Middle bar, x 11.2598 to 20.293, starting at y = 3.66211, with its inset built the
              // same way.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(14.0137f, 23.6328f)
                  lineTo(17.5195f, 23.6328f)
                  curveTo(19.3555f, 23.6328f, 20.293f, 22.7441f, 20.293f, 20.9766f)
                  lineTo(20.293f, 6.32812f)
                  curveTo(20.293f, 4.56055f, 19.3555f, 3.66211f, 17.5195f, 3.66211f)
                  lineTo(14.0137f, 3.66211f)
                  curveTo(12.1875f, 3.66211f, 11.2598f, 4.56055f, 11.2598f, 6.32812f)
                  lineTo(11.2598f, 20.9766f)
                  curveTo(11.2598f, 22.7441f, 12.1875f, 23.6328f, 14.0137f, 23.6328f)
                  close()
                  moveTo(14.2871f, 22.002f)
                  curveTo(13.3301f, 22.002f, 12.9688f, 21.6406f, 12.9688f, 20.6934f)
                  lineTo(12.9688f, 6.61133f)
                  curveTo(12.9688f, 5.66406f, 13.3301f, 5.29297f, 14.2871f, 5.29297f)
                  lineTo(17.2656f, 5.29297f)
                  curveTo(18.2227f, 5.29297f, 18.584f, 5.66406f, 18.584f, 6.61133f)
                  lineTo(18.584f, 20.6934f)
                  curveTo(18.584f, 21.6406f, 18.2227f, 22.002f, 17.2656f, 22.002f)
                  close()
              }
              // Shortest bar, x 0 to 9.04297, starting at y = 7.30469. The bars are about 9.04
              // units wide and about 2.22 units apart (11.2598 − 9.04297 ≈ 2.22).
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(2.76367f, 23.6328f)
                  lineTo(6.26953f, 23.6328f)
                  curveTo(8.0957f, 23.6328f, 9.04297f, 22.7441f, 9.04297f, 20.9766f)
                  lineTo(9.04297f, 9.96094f)
                  curveTo(9.04297f, 8.19336f, 8.0957f, 7.30469f, 6.26953f, 7.30469f)
                  lineTo(2.76367f, 7.30469f)
                  curveTo(0.927734f, 7.30469f, 0.0f, 8.19336f, 0.0f, 9.96094f)
                  lineTo(0.0f, 20.9766f)
                  curveTo(0.0f, 22.7441f, 0.927734f, 23.6328f, 2.76367f, 23.6328f)
                  close()
                  moveTo(3.02734f, 22.002f)
                  curveTo(2.07031f, 22.002f, 1.70898f, 21.6406f, 1.70898f, 20.6934f)
                  lineTo(1.70898f, 10.2441f)
                  curveTo(1.70898f, 9.29688f, 2.07031f, 8.93555f, 3.02734f, 8.93555f)
                  lineTo(6.01562f, 8.93555f)
                  curveTo(6.97266f, 8.93555f, 7.33398f, 9.29688f, 7.33398f, 10.2441f)
                  lineTo(7.33398f, 20.6934f)
                  curveTo(7.33398f, 21.6406f, 6.97266f, 22.002f, 6.01562f, 22.002f)
                  close()
              }
          }.build()
          // Stores the bar chart in Util._sFChartBar, the same field read above.
          Util._sFChartBar = vector
        }
        SfIcons.bold(vector)
      }
      // Case 16 uses _sFLadybug from coil3.util. The whole drawing is one path of seventeen
      // subpaths, so every overlap between them is resolved by the non-zero winding sum rather
      // than by painting twice.
      16 -> {
        var vector = _sFLadybug
        if (vector == null) {
          val maxW = 28.4766f
          val maxH = 29.4629f
          // Height is longer: 24 / 29.4629 ≈ 0.81458. So defaultHeight is 24 dp and defaultWidth
          // is 28.4766 × 0.81458 ≈ 23.20 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFLadybug",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Body outline from y = 2.8125 down to 29.4629, which rests on the viewport's
                  // lower edge. It runs up its right side.
                  moveTo(14.0527f, 29.4629f)
                  curveTo(20.5957f, 29.4629f, 24.9512f, 24.9609f, 24.9512f, 18.1836f)
                  curveTo(24.9512f, 14.4629f, 23.291f, 10.625f, 20.6934f, 8.36914f)
                  curveTo(20.6738f, 4.95117f, 18.0078f, 2.8125f, 14.0527f, 2.8125f)
                  curveTo(10.0977f, 2.8125f, 7.44141f, 4.96094f, 7.42188f, 8.37891f)
                  curveTo(4.80469f, 10.6641f, 3.16406f, 14.4238f, 3.16406f, 18.1836f)
                  curveTo(3.16406f, 24.9609f, 7.51953f, 29.4629f, 14.0527f, 29.4629f)
                  close()
                  // Inner outline, running down its right side, the opposite of the body, so its
                  // interior has winding 0. The centre line and the six spots that follow run the
                  // body's way, which gives them winding 1 inside this area, so they are filled.
                  moveTo(14.0527f, 11.1719f)
                  curveTo(16.3184f, 11.1719f, 18.5742f, 10.7227f, 20.0195f, 10.0879f)
                  curveTo(21.6699f, 11.7578f, 23.2617f, 14.7168f, 23.2617f, 18.1836f)
                  curveTo(23.2617f, 23.9355f, 19.5801f, 27.7734f, 14.0527f, 27.7734f)
                  curveTo(8.53516f, 27.7734f, 4.85352f, 23.9355f, 4.85352f, 18.1836f)
                  curveTo(4.85352f, 14.7363f, 6.38672f, 11.8066f, 8.0957f, 10.0879f)
                  curveTo(9.53125f, 10.7227f, 11.7969f, 11.1719f, 14.0527f, 11.1719f)
                  close()
                  // Centre line from y ≈ 12.85 down to 28.2422. Its bottom lies in the band
                  // between the inner outline's bottom at 27.7734 and the body's at 29.4629. There
                  // the winding is already 1, and this line adds 1 more, so the sum stays non-zero
                  // and the area stays filled.
                  moveTo(13.3008f, 28.2422f)
                  lineTo(14.7363f, 28.2422f)
                  lineTo(14.7363f, 13.5645f)
                  curveTo(14.7363f, 13.1738f, 14.4141f, 12.8516f, 14.0137f, 12.8516f)
                  curveTo(13.623f, 12.8516f, 13.3008f, 13.1738f, 13.3008f, 13.5645f)
                  close()
                  // First of six spots. Three on the left sit at x ≈ 10.0, 8.5 and 10.0, mirrored
                  // on the right at 18.1, 19.6 and 18.1 about x ≈ 14.06. Each is roughly 2.9 to
                  // 3.7 units across.
                  moveTo(10.0f, 15.6543f)
                  curveTo(10.8789f, 15.6543f, 11.582f, 14.9316f, 11.582f, 14.0625f)
                  curveTo(11.582f, 13.1934f, 10.8887f, 12.4707f, 10.0f, 12.4707f)
                  curveTo(9.14062f, 12.4707f, 8.42773f, 13.1934f, 8.42773f, 14.0625f)
                  curveTo(8.42773f, 14.9219f, 9.14062f, 15.6543f, 10.0f, 15.6543f)
                  close()
                  moveTo(8.49609f, 20.6836f)
                  curveTo(9.51172f, 20.6836f, 10.3418f, 19.8535f, 10.3418f, 18.8281f)
                  curveTo(10.3418f, 17.8125f, 9.51172f, 16.9824f, 8.49609f, 16.9824f)
                  curveTo(7.4707f, 16.9824f, 6.64062f, 17.8125f, 6.64062f, 18.8281f)
                  curveTo(6.64062f, 19.8535f, 7.4707f, 20.6836f, 8.49609f, 20.6836f)
                  close()
                  moveTo(10.0f, 24.9707f)
                  curveTo(10.8008f, 24.9707f, 11.4453f, 24.3262f, 11.4453f, 23.5352f)
                  curveTo(11.4453f, 22.7344f, 10.8008f, 22.0996f, 10.0f, 22.0996f)
                  curveTo(9.20898f, 22.0996f, 8.56445f, 22.7344f, 8.56445f, 23.5352f)
                  curveTo(8.56445f, 24.3262f, 9.20898f, 24.9707f, 10.0f, 24.9707f)
                  close()
                  moveTo(18.1152f, 15.6543f)
                  curveTo(18.9746f, 15.6543f, 19.6875f, 14.9219f, 19.6875f, 14.0625f)
                  curveTo(19.6875f, 13.1934f, 18.9746f, 12.4707f, 18.1152f, 12.4707f)
                  curveTo(17.2266f, 12.4707f, 16.5234f, 13.1934f, 16.5234f, 14.0625f)
                  curveTo(16.5234f, 14.9316f, 17.2363f, 15.6543f, 18.1152f, 15.6543f)
                  close()
                  moveTo(19.6191f, 20.6836f)
                  curveTo(20.6348f, 20.6836f, 21.4648f, 19.8535f, 21.4648f, 18.8281f)
                  curveTo(21.4648f, 17.8125f, 20.6348f, 16.9824f, 19.6191f, 16.9824f)
                  curveTo(18.6035f, 16.9824f, 17.7734f, 17.8125f, 17.7734f, 18.8281f)
                  curveTo(17.7734f, 19.8535f, 18.6035f, 20.6836f, 19.6191f, 20.6836f)
                  close()
                  moveTo(18.1152f, 24.9707f)
                  curveTo(18.9062f, 24.9707f, 19.5508f, 24.3262f, 19.5508f, 23.5352f)
                  curveTo(19.5508f, 22.7344f, 18.9062f, 22.0996f, 18.1152f, 22.0996f)
                  curveTo(17.3145f, 22.0996f, 16.6699f, 22.7344f, 16.6699f, 23.5352f)
                  curveTo(16.6699f, 24.3262f, 17.3145f, 24.9707f, 18.1152f, 24.9707f)
                  close()
                  // Left antenna, a small hook above the body starting at (8.41797, 1.82617). One
                  // control point at y = -0.0488281 lies just above the viewport's top edge.
                  moveTo(8.41797f, 1.82617f)
                  lineTo(9.43359f, 2.25586f)
                  curveTo(9.9707f, 2.46094f, 10.1758f, 2.75391f, 10.0781f, 3.21289f)
                  lineTo(9.93164f, 3.92578f)
                  lineTo(11.5137f, 3.90625f)
                  lineTo(11.6211f, 3.21289f)
                  curveTo(11.7676f, 2.08984f, 11.2402f, 1.2793f, 10.0977f, 0.830078f)
                  lineTo(8.97461f, 0.332031f)
                  curveTo(7.91016f, -0.0488281f, 7.38281f, 1.50391f, 8.41797f, 1.82617f)
                  close()
                  // Right antenna, mirroring the left about x ≈ 14.06: 8.41797 and 19.6973 average
                  // 14.058.
                  moveTo(19.6973f, 1.82617f)
                  curveTo(20.7324f, 1.50391f, 20.2051f, -0.0488281f, 19.1406f, 0.332031f)
                  lineTo(18.0176f, 0.830078f)
                  curveTo(16.875f, 1.2793f, 16.3477f, 2.08984f, 16.4941f, 3.21289f)
                  lineTo(16.6016f, 3.90625f)
                  lineTo(18.1836f, 3.92578f)
                  lineTo(18.0371f, 3.21289f)
                  curveTo(17.9395f, 2.75391f, 18.1445f, 2.46094f, 18.6816f, 2.25586f)
                  close()
                  // Start of six legs, three per side. Each leg is a short closed shape whose
                  // inner end reaches into the body's band. For example, the left middle leg spans
                  // x 0 to 3.94531 while the body's widest left point is 3.16406. The legs are
                  // wound like the body, so the overlap stays filled.
                  moveTo(6.23047f, 10.5957f)
                  lineTo(3.86719f, 8.62305f)
                  curveTo(3.45703f, 8.28125f, 2.92969f, 8.25195f, 2.59766f, 8.65234f)
                  curveTo(2.27539f, 9.05273f, 2.39258f, 9.57031f, 2.79297f, 9.90234f)
                  lineTo(5.19531f, 11.9043f)
                  close()
                  moveTo(3.94531f, 16.6113f)
                  lineTo(0.898438f, 16.6113f)
                  curveTo(0.351562f, 16.6113f, 0.0f, 16.9434f, 0.0f, 17.4512f)
                  curveTo(0.0f, 17.959f, 0.351562f, 18.291f, 0.898438f, 18.291f)
                  lineTo(3.94531f, 18.2812f)
                  close()
                  moveTo(5.06836f, 23.9746f)
                  lineTo(2.71484f, 25.9277f)
                  curveTo(2.31445f, 26.2598f, 2.19727f, 26.7773f, 2.53906f, 27.1777f)
                  curveTo(2.86133f, 27.5879f, 3.38867f, 27.5488f, 3.79883f, 27.207f)
                  lineTo(6.12305f, 25.2637f)
                  close()
                  moveTo(21.875f, 10.6152f)
                  lineTo(22.9004f, 11.9238f)
                  lineTo(25.3223f, 9.90234f)
                  curveTo(25.7227f, 9.57031f, 25.8398f, 9.05273f, 25.5176f, 8.65234f)
                  curveTo(25.1855f, 8.25195f, 24.6582f, 8.28125f, 24.248f, 8.62305f)
                  close()
                  // Right middle leg, from x = 24.1699 to 28.1152. Its far end stops about 0.36
                  // units short of maxW = 28.4766.
                  moveTo(24.1699f, 16.6113f)
                  lineTo(24.1699f, 18.2812f)
                  lineTo(27.2168f, 18.291f)
                  curveTo(27.7637f, 18.291f, 28.1152f, 17.959f, 28.1152f, 17.4512f)
                  curveTo(28.1152f, 16.9434f, 27.7637f, 16.6113f, 27.2168f, 16.6113f)
                  close()
                  moveTo(23.0273f, 23.9551f)
                  lineTo(21.9922f, 25.2539f)
                  lineTo(24.3164f, 27.207f)
                  curveTo(24.7266f, 27.5488f, 25.2539f, 27.5879f, 25.5762f, 27.1777f)
                  curveTo(25.918f, 26.7773f, 25.8008f, 26.2598f, 25.4004f, 25.9277f)
                  close()
              }
          }.build()
          // Stores the seventeen-subpath vector in the top-level field read at the top of this
          // branch.
          _sFLadybug = vector
        }
        SfIcons.bold(vector)
      }
      // Case 17 uses _sFXmark from kotlin.io. It is one path with two crossing diagonal bars.
      17 -> {
        var vector = _sFXmark
        if (vector == null) {
          val maxW = 20.1197f
          val maxH = 19.7779f
          // Like cases 25 and 28, the larger side is under 24, so unitScale exceeds 1 and the icon
          // is enlarged. 24 / 20.1197 ≈ 1.19286 gives defaultWidth 24 dp and defaultHeight 19.7779
          // × 1.19286 ≈ 23.59 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFXmark",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // First bar, from the top right at (18.1262, 0.303967) down to the bottom left.
                  // Its control points reach x = -0.0964233 and y = -0.0573608, just outside the
                  // viewport origin.
                  moveTo(18.1262f, 0.303967f)
                  lineTo(0.27467f, 18.1555f)
                  curveTo(-0.0866577f, 18.5169f, -0.0964233f, 19.1321f, 0.27467f, 19.5032f)
                  curveTo(0.65553f, 19.8645f, 1.261f, 19.8645f, 1.63209f, 19.5032f)
                  lineTo(19.4739f, 1.65162f)
                  curveTo(19.845f, 1.2903f, 19.8547f, 0.675061f, 19.4739f, 0.303967f)
                  curveTo(19.1028f, -0.0573608f, 18.4973f, -0.0671265f, 18.1262f, 0.303967f)
                  close()
                  // Second bar, from the top left to the bottom right. Both bars are wound the
                  // same way, so where they cross, near (9.9, 9.9), the winding sum is 2 and the
                  // centre stays filled. Reversing either subpath's point order would make it 0
                  // and open a hole there.
                  moveTo(19.4739f, 18.1555f)
                  lineTo(1.63209f, 0.303967f)
                  curveTo(1.261f, -0.0573608f, 0.645764f, -0.0671265f, 0.27467f, 0.303967f)
                  curveTo(-0.0866577f, 0.684827f, -0.0866577f, 1.2903f, 0.27467f, 1.65162f)
                  lineTo(18.1262f, 19.5032f)
                  curveTo(18.4876f, 19.8645f, 19.1126f, 19.8743f, 19.4739f, 19.5032f)
                  curveTo(19.845f, 19.1223f, 19.845f, 18.5169f, 19.4739f, 18.1555f)
                  close()
              }
          }.build()
          // Caches the two-bar vector in the kotlin.io field read above.
          _sFXmark = vector
        }
        SfIcons.bold(vector)
      }
      // Case 18 uses _sFCheckmarkCircle from coil3.size. It has two paths: a ring, then a check
      // mark inside it.
      18 -> {
        var vector = _sFCheckmarkCircle
        if (vector == null) {
          val maxW = 25.8008f
          val maxH = 25.459f
          // Width is longer: 24 / 25.8008 ≈ 0.93020, giving defaultWidth 24 dp and defaultHeight
          // 25.459 × 0.93020 ≈ 23.68 dp. The ring spans only 0 to 25.4395 in both directions, so
          // the viewport is about 0.36 units wider than the drawing.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFCheckmarkCircle",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // Ring with an outer radius of about 12.72 and an inner radius of about 10.90
              // (12.7148 − 1.81641). The two circles are traced in opposite directions, so only
              // the band between them is filled.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(12.7148f, 25.4395f)
                  curveTo(19.7363f, 25.4395f, 25.4395f, 19.7461f, 25.4395f, 12.7246f)
                  curveTo(25.4395f, 5.70312f, 19.7363f, 0.0f, 12.7148f, 0.0f)
                  curveTo(5.69336f, 0.0f, 0.0f, 5.70312f, 0.0f, 12.7246f)
                  curveTo(0.0f, 19.7461f, 5.69336f, 25.4395f, 12.7148f, 25.4395f)
                  close()
                  moveTo(12.7148f, 23.623f)
                  curveTo(6.68945f, 23.623f, 1.81641f, 18.75f, 1.81641f, 12.7246f)
                  curveTo(1.81641f, 6.69922f, 6.68945f, 1.82617f, 12.7148f, 1.82617f)
                  curveTo(18.7402f, 1.82617f, 23.6133f, 6.69922f, 23.6133f, 12.7246f)
                  curveTo(23.6133f, 18.75f, 18.7402f, 23.623f, 12.7148f, 23.623f)
                  close()
              }
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Check mark: one closed outline whose lowest point is near (11.3, 18.7). Its
                  // farthest point, (18.4473, 8.14453), is about 7.3 units from the ring's centre,
                  // well inside the 10.9 inner radius, so it never touches the ring.
                  moveTo(11.3379f, 18.7012f)
                  curveTo(11.6992f, 18.7012f, 11.9922f, 18.5352f, 12.207f, 18.2031f)
                  lineTo(18.1934f, 8.81836f)
                  curveTo(18.3203f, 8.62305f, 18.4473f, 8.37891f, 18.4473f, 8.14453f)
                  curveTo(18.4473f, 7.66602f, 18.0176f, 7.34375f, 17.5781f, 7.34375f)
                  curveTo(17.2949f, 7.34375f, 17.0215f, 7.51953f, 16.8262f, 7.83203f)
                  lineTo(11.2988f, 16.6113f)
                  lineTo(8.54492f, 13.1641f)
                  curveTo(8.29102f, 12.832f, 8.04688f, 12.7344f, 7.75391f, 12.7344f)
                  curveTo(7.28516f, 12.7344f, 6.91406f, 13.1152f, 6.91406f, 13.5938f)
                  curveTo(6.91406f, 13.8281f, 7.01172f, 14.0625f, 7.16797f, 14.2676f)
                  lineTo(10.4297f, 18.2031f)
                  curveTo(10.7031f, 18.5547f, 10.9766f, 18.7012f, 11.3379f, 18.7012f)
                  close()
              }
          }.build()
          // Writes the ring-and-check vector to the same coil3.size field read at the start.
          _sFCheckmarkCircle = vector
        }
        SfIcons.bold(vector)
      }
      // Case 19 builds nothing. Each invoke calls Util.getSFHeart() and passes the result to
      // SfIcons.bold.
      19 -> {
        SfIcons.bold(Util.getSFHeart())
      }
      // Case 20 reads SFHeartFill, imported from androidx.work, and passes it straight to
      // SfIcons.bold, with no null check or build step of its own.
      20 -> {
        SfIcons.bold(SFHeartFill)
      }
      // Case 21 caches on _FileSystems, the object that also holds case 1's field. Its viewport
      // and first path repeat case 18's ring exactly; only the second path differs.
      21 -> {
        var vector = _FileSystems._sFInfoCircle
        if (vector == null) {
          val maxW = 25.8008f
          val maxH = 25.459f
          // The same numbers as case 18: 24 / 25.8008 ≈ 0.93020, so the default size is 24 × 23.68
          // dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFInfoCircle",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // Ring, identical point for point to case 18's first path. The two copies are built
              // and cached separately, so editing one leaves the other unchanged.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(12.7148f, 25.4395f)
                  curveTo(19.7363f, 25.4395f, 25.4395f, 19.7461f, 25.4395f, 12.7246f)
                  curveTo(25.4395f, 5.70312f, 19.7363f, 0.0f, 12.7148f, 0.0f)
                  curveTo(5.69336f, 0.0f, 0.0f, 5.70312f, 0.0f, 12.7246f)
                  curveTo(0.0f, 19.7461f, 5.69336f, 25.4395f, 12.7148f, 25.4395f)
                  close()
                  moveTo(12.7148f, 23.623f)
                  curveTo(6.68945f, 23.623f, 1.81641f, 18.75f, 1.81641f, 12.7246f)
                  curveTo(1.81641f, 6.69922f, 6.68945f, 1.82617f, 12.7148f, 1.82617f)
                  curveTo(18.7402f, 1.82617f, 23.6133f, 6.69922f, 23.6133f, 12.7246f)
                  curveTo(23.6133f, 18.75f, 18.7402f, 23.623f, 12.7148f, 23.623f)
                  close()
              }
              // Second path, with two subpaths inside the ring: a stroke with flat cross pieces
              // from y ≈ 10.39 to 19.72, and a dot centred near (12.63, 6.68).
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(10.4785f, 19.7168f)
                  lineTo(15.625f, 19.7168f)
                  curveTo(16.0742f, 19.7168f, 16.4258f, 19.3848f, 16.4258f, 18.9453f)
                  curveTo(16.4258f, 18.5156f, 16.0742f, 18.1738f, 15.625f, 18.1738f)
                  lineTo(13.9062f, 18.1738f)
                  lineTo(13.9062f, 11.3477f)
                  curveTo(13.9062f, 10.7812f, 13.6133f, 10.3906f, 13.0664f, 10.3906f)
                  lineTo(10.6641f, 10.3906f)
                  curveTo(10.2148f, 10.3906f, 9.86328f, 10.7227f, 9.86328f, 11.1523f)
                  curveTo(9.86328f, 11.5918f, 10.2148f, 11.9238f, 10.6641f, 11.9238f)
                  lineTo(12.1973f, 11.9238f)
                  lineTo(12.1973f, 18.1738f)
                  lineTo(10.4785f, 18.1738f)
                  curveTo(10.0293f, 18.1738f, 9.6875f, 18.5156f, 9.6875f, 18.9453f)
                  curveTo(9.6875f, 19.3848f, 10.0293f, 19.7168f, 10.4785f, 19.7168f)
                  close()
                  // The dot, about 2.95 units across (14.1016 − 11.1523).
                  moveTo(12.627f, 8.16406f)
                  curveTo(13.457f, 8.16406f, 14.1016f, 7.5f, 14.1016f, 6.68945f)
                  curveTo(14.1016f, 5.85938f, 13.457f, 5.19531f, 12.627f, 5.19531f)
                  curveTo(11.8066f, 5.19531f, 11.1523f, 5.85938f, 11.1523f, 6.68945f)
                  curveTo(11.1523f, 7.5f, 11.8066f, 8.16406f, 12.627f, 8.16406f)
                  close()
              }
          }.build()
          // Stores the vector in _FileSystems._sFInfoCircle, a different field from case 1's
          // _sFEyeSlash on the same object.
          _FileSystems._sFInfoCircle = vector
        }
        SfIcons.bold(vector)
      }
      // Case 22 caches on DrawableUtils, which also holds the caches for cases 8 and 25 and
      // supplies case 24's getter. It has two paths: eight short rays, then a ring in the centre.
      22 -> {
        var vector = DrawableUtils._sFSunMax
        if (vector == null) {
          val maxW = 27.4805f
          val maxH = 27.1973f
          // Width is longer: 24 / 27.4805 ≈ 0.87335, giving defaultWidth 24 dp and defaultHeight
          // 27.1973 × 0.87335 ≈ 23.75 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFSunMax",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // First path: eight closed capsule shapes around the point (13.5547, 13.5938), each
              // its own subpath. Four are axis-aligned, such as the top one from y = 0 to 4.69727,
              // and four are diagonal between them.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(13.5547f, 4.69727f)
                  curveTo(14.0723f, 4.69727f, 14.4824f, 4.27734f, 14.4824f, 3.76953f)
                  lineTo(14.4824f, 0.927734f)
                  curveTo(14.4824f, 0.419922f, 14.0723f, 0.0f, 13.5547f, 0.0f)
                  curveTo(13.0469f, 0.0f, 12.6367f, 0.419922f, 12.6367f, 0.927734f)
                  lineTo(12.6367f, 3.76953f)
                  curveTo(12.6367f, 4.27734f, 13.0469f, 4.69727f, 13.5547f, 4.69727f)
                  close()
                  moveTo(19.834f, 7.31445f)
                  curveTo(20.1953f, 7.66602f, 20.7812f, 7.68555f, 21.1523f, 7.31445f)
                  lineTo(23.1641f, 5.30273f)
                  curveTo(23.5254f, 4.94141f, 23.5156f, 4.3457f, 23.1641f, 3.98438f)
                  curveTo(22.8027f, 3.63281f, 22.2168f, 3.62305f, 21.8555f, 3.98438f)
                  lineTo(19.834f, 6.00586f)
                  curveTo(19.4727f, 6.36719f, 19.4824f, 6.95312f, 19.834f, 7.31445f)
                  close()
                  // Right ray, x 22.4316 to 27.1191, the farthest right any point reaches. With
                  // maxW at 27.4805, that leaves about 0.36 units spare.
                  moveTo(22.4316f, 13.5938f)
                  curveTo(22.4316f, 14.1016f, 22.8516f, 14.5117f, 23.3594f, 14.5117f)
                  lineTo(26.1914f, 14.5117f)
                  curveTo(26.6992f, 14.5117f, 27.1191f, 14.1016f, 27.1191f, 13.5938f)
                  curveTo(27.1191f, 13.0859f, 26.6992f, 12.666f, 26.1914f, 12.666f)
                  lineTo(23.3594f, 12.666f)
                  curveTo(22.8516f, 12.666f, 22.4316f, 13.0859f, 22.4316f, 13.5938f)
                  close()
                  moveTo(19.834f, 19.873f)
                  curveTo(19.4824f, 20.2344f, 19.4727f, 20.8301f, 19.834f, 21.1816f)
                  lineTo(21.8555f, 23.2031f)
                  curveTo(22.2168f, 23.5645f, 22.8027f, 23.5449f, 23.1641f, 23.1934f)
                  curveTo(23.5156f, 22.832f, 23.5254f, 22.2461f, 23.1641f, 21.8945f)
                  lineTo(21.1426f, 19.873f)
                  curveTo(20.7812f, 19.5215f, 20.1953f, 19.5215f, 19.834f, 19.873f)
                  close()
                  moveTo(13.5547f, 22.4902f)
                  curveTo(13.0469f, 22.4902f, 12.6367f, 22.9004f, 12.6367f, 23.4082f)
                  lineTo(12.6367f, 26.25f)
                  curveTo(12.6367f, 26.7676f, 13.0469f, 27.1777f, 13.5547f, 27.1777f)
                  curveTo(14.0723f, 27.1777f, 14.4824f, 26.7676f, 14.4824f, 26.25f)
                  lineTo(14.4824f, 23.4082f)
                  curveTo(14.4824f, 22.9004f, 14.0723f, 22.4902f, 13.5547f, 22.4902f)
                  close()
                  moveTo(7.28516f, 19.873f)
                  curveTo(6.92383f, 19.5215f, 6.32812f, 19.5215f, 5.9668f, 19.873f)
                  lineTo(3.95508f, 21.8848f)
                  curveTo(3.59375f, 22.2363f, 3.60352f, 22.8223f, 3.94531f, 23.1836f)
                  curveTo(4.30664f, 23.5352f, 4.90234f, 23.5547f, 5.25391f, 23.1934f)
                  lineTo(7.27539f, 21.1816f)
                  curveTo(7.62695f, 20.8301f, 7.62695f, 20.2344f, 7.28516f, 19.873f)
                  close()
                  moveTo(4.67773f, 13.5938f)
                  curveTo(4.67773f, 13.0859f, 4.26758f, 12.666f, 3.75977f, 12.666f)
                  lineTo(0.927734f, 12.666f)
                  curveTo(0.419922f, 12.666f, 0.0f, 13.0859f, 0.0f, 13.5938f)
                  curveTo(0.0f, 14.1016f, 0.419922f, 14.5117f, 0.927734f, 14.5117f)
                  lineTo(3.75977f, 14.5117f)
                  curveTo(4.26758f, 14.5117f, 4.67773f, 14.1016f, 4.67773f, 13.5938f)
                  close()
                  moveTo(7.27539f, 7.31445f)
                  curveTo(7.62695f, 6.96289f, 7.62695f, 6.35742f, 7.28516f, 6.00586f)
                  lineTo(5.26367f, 3.98438f)
                  curveTo(4.92188f, 3.64258f, 4.32617f, 3.63281f, 3.96484f, 3.98438f)
                  curveTo(3.61328f, 4.3457f, 3.60352f, 4.94141f, 3.95508f, 5.29297f)
                  lineTo(5.9668f, 7.31445f)
                  curveTo(6.32812f, 7.67578f, 6.91406f, 7.66602f, 7.27539f, 7.31445f)
                  close()
              }
              // Second path: a ring around (13.5547, 13.5938) with an outer radius of about 6.29
              // and an inner radius of about 4.65. Its circles run in opposite directions, so the
              // centre stays clear. The nearest diagonal ray starts about 8.88 units from the
              // centre, so rays and ring never overlap.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(13.5547f, 19.873f)
                  curveTo(17.0215f, 19.873f, 19.8438f, 17.0605f, 19.8438f, 13.5938f)
                  curveTo(19.8438f, 10.127f, 17.0215f, 7.30469f, 13.5547f, 7.30469f)
                  curveTo(10.0879f, 7.30469f, 7.27539f, 10.127f, 7.27539f, 13.5938f)
                  curveTo(7.27539f, 17.0605f, 10.0879f, 19.873f, 13.5547f, 19.873f)
                  close()
                  moveTo(13.5547f, 18.2324f)
                  curveTo(10.9863f, 18.2324f, 8.91602f, 16.1621f, 8.91602f, 13.5938f)
                  curveTo(8.91602f, 11.0156f, 10.9863f, 8.94531f, 13.5547f, 8.94531f)
                  curveTo(16.1328f, 8.94531f, 18.2031f, 11.0156f, 18.2031f, 13.5938f)
                  curveTo(18.2031f, 16.1621f, 16.1328f, 18.2324f, 13.5547f, 18.2324f)
                  close()
              }
          }.build()
          // Caches the rays-and-ring vector in DrawableUtils._sFSunMax.
          DrawableUtils._sFSunMax = vector
        }
        SfIcons.bold(vector)
      }
      // Case 23 uses _sFBell from coil3.util. It is one path with three subpaths: an outer
      // outline, an inner outline cut out of it, and a small shape in the lower lobe.
      23 -> {
        var vector = _sFBell
        if (vector == null) {
          val maxW = 23.916f
          val maxH = 25.7715f
          // Height is longer: 24 / 25.7715 ≈ 0.93126. So defaultHeight is 24 dp and defaultWidth
          // is 23.916 × 0.93126 ≈ 22.27 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFBell",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Outer outline, starting at the left end of its base, (0, 20.0293), and running
                  // rightward along the bottom. Its lower lobe dips to y = 25.752.
                  moveTo(0.0f, 20.0293f)
                  curveTo(0.0f, 20.8301f, 0.615234f, 21.3672f, 1.62109f, 21.3672f)
                  lineTo(7.35352f, 21.3672f)
                  curveTo(7.44141f, 23.75f, 9.24805f, 25.752f, 11.7773f, 25.752f)
                  curveTo(14.3066f, 25.752f, 16.1133f, 23.7598f, 16.2012f, 21.3672f)
                  lineTo(21.9238f, 21.3672f)
                  curveTo(22.9395f, 21.3672f, 23.5547f, 20.8301f, 23.5547f, 20.0293f)
                  curveTo(23.5547f, 18.7695f, 22.3047f, 17.6465f, 21.2402f, 16.5332f)
                  curveTo(20.2832f, 15.5078f, 20.1367f, 13.418f, 19.9707f, 11.6309f)
                  curveTo(19.8047f, 7.08008f, 18.5254f, 4.0332f, 15.2734f, 2.92969f)
                  curveTo(14.8828f, 1.25977f, 13.5645f, 0.0f, 11.7773f, 0.0f)
                  curveTo(9.99023f, 0.0f, 8.66211f, 1.25977f, 8.28125f, 2.92969f)
                  curveTo(5.0293f, 4.0332f, 3.75f, 7.08008f, 3.58398f, 11.6309f)
                  curveTo(3.41797f, 13.418f, 3.27148f, 15.5078f, 2.31445f, 16.5332f)
                  curveTo(1.24023f, 17.6465f, 0.0f, 18.7695f, 0.0f, 20.0293f)
                  close()
                  // Inner outline, running up its left side, the opposite turning direction to the
                  // outer one, so it becomes a hole. Its base sits at y = 19.7363.
                  moveTo(2.08008f, 19.7363f)
                  lineTo(2.08008f, 19.5898f)
                  curveTo(2.25586f, 19.1309f, 3.06641f, 18.3008f, 3.76953f, 17.5293f)
                  curveTo(4.82422f, 16.377f, 5.10742f, 14.3652f, 5.29297f, 11.7871f)
                  curveTo(5.48828f, 6.80664f, 7.00195f, 5.01953f, 9.17969f, 4.42383f)
                  curveTo(9.53125f, 4.33594f, 9.72656f, 4.16992f, 9.74609f, 3.83789f)
                  curveTo(9.82422f, 2.5293f, 10.5762f, 1.5918f, 11.7773f, 1.5918f)
                  curveTo(12.9785f, 1.5918f, 13.7305f, 2.5293f, 13.7988f, 3.83789f)
                  curveTo(13.8281f, 4.16992f, 14.0234f, 4.33594f, 14.375f, 4.42383f)
                  curveTo(16.5527f, 5.01953f, 18.0664f, 6.80664f, 18.2617f, 11.7871f)
                  curveTo(18.4473f, 14.3652f, 18.7305f, 16.377f, 19.7852f, 17.5293f)
                  curveTo(20.4883f, 18.3008f, 21.2988f, 19.1309f, 21.4746f, 19.5898f)
                  lineTo(21.4746f, 19.7363f)
                  close()
                  // Small shape from x = 9.0332 to 14.5215, inside the outer outline's lower lobe.
                  // It runs rightward along its top, opposite to the lobe, so its area has winding
                  // 0 and stays empty. That leaves a band about 1.51 units thick below it (25.752
                  // − 24.2383).
                  moveTo(9.0332f, 21.3672f)
                  lineTo(14.5215f, 21.3672f)
                  curveTo(14.4238f, 23.1152f, 13.3203f, 24.2383f, 11.7773f, 24.2383f)
                  curveTo(10.2344f, 24.2383f, 9.13086f, 23.1152f, 9.0332f, 21.3672f)
                  close()
              }
          }.build()
          // Stores the vector in the top-level coil3.util field.
          _sFBell = vector
        }
        SfIcons.bold(vector)
      }
      // Case 24 builds nothing. Each invoke calls DrawableUtils.getSFChevronRight() and passes the
      // result to SfIcons.bold.
      24 -> {
        SfIcons.bold(DrawableUtils.getSFChevronRight())
      }
      // Case 25 caches on DrawableUtils. It is one path with two subpaths: a long diagonal body
      // ending in a point at the lower left, and a short separate cap at the upper right.
      25 -> {
        var vector = DrawableUtils._sFPencil
        if (vector == null) {
          val maxW = 20.3949f
          val maxH = 19.9823f
          // The larger side is under 24, so the icon is enlarged. 24 / 20.3949 ≈ 1.17677 gives
          // defaultWidth 24 dp and defaultHeight 19.9823 × 1.17677 ≈ 23.51 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFPencil",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Body: straight edges plus one curve. The curve's control point at x =
                  // -0.0906569, left of the origin, rounds the tip near (0.03, 19.49).
                  moveTo(3.24919f, 18.8046f)
                  lineTo(17.3312f, 4.74211f)
                  lineTo(15.3293f, 2.73039f)
                  lineTo(1.24723f, 16.7929f)
                  lineTo(0.0265306f, 19.4882f)
                  curveTo(-0.0906569f, 19.7616f, 0.202312f, 20.0741f, 0.475749f, 19.957f)
                  close()
                  // Cap from (16.3449, 1.705) to (19.5578, 2.55461), kept apart from the body's
                  // top edge running from (17.3312, 4.74211) to (15.3293, 2.73039). One control
                  // point at y = -0.101638 lies just above the viewport.
                  moveTo(18.3761f, 3.72649f)
                  lineTo(19.5578f, 2.55461f)
                  curveTo(20.1632f, 1.94914f, 20.1925f, 1.31438f, 19.6554f, 0.777268f)
                  lineTo(19.3039f, 0.425706f)
                  curveTo(18.7765f, -0.101638f, 18.132f, -0.0528096f, 17.5363f, 0.533128f)
                  lineTo(16.3449f, 1.705f)
                  close()
              }
          }.build()
          // Writes to DrawableUtils._sFPencil, a field separate from cases 8 and 22 on the same
          // object.
          DrawableUtils._sFPencil = vector
        }
        SfIcons.bold(vector)
      }
      // Case 26 uses _sFPin from androidx.work. It is one path with four subpaths: a needle at the
      // bottom, a head outline, an inset cut out of the head, and a top piece.
      26 -> {
        var vector = _sFPin
        if (vector == null) {
          val maxW = 19.4434f
          val maxH = 29.9316f
          // Height is longer: 24 / 29.9316 ≈ 0.80183. So defaultHeight is 24 dp and defaultWidth
          // is 19.4434 × 0.80183 ≈ 15.59 dp, the narrowest default width of any icon built here.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFPin",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Needle, from y = 19.541 down to its tip at maxH = 29.9316, about 1.95 units
                  // wide (10.5176 − 8.56445).
                  moveTo(9.54102f, 29.9316f)
                  curveTo(9.82422f, 29.9316f, 10.5176f, 28.4863f, 10.5176f, 26.7871f)
                  lineTo(10.5176f, 19.541f)
                  lineTo(8.56445f, 19.541f)
                  lineTo(8.56445f, 26.7871f)
                  curveTo(8.56445f, 28.4863f, 9.26758f, 29.9316f, 9.54102f, 29.9316f)
                  close()
                  // Head outline. Its flat base at y = 20.4102 overlaps the needle's top at 19.541
                  // by about 0.87 units. Both run the same way, so the strip has winding 2 and
                  // stays filled.
                  moveTo(1.71875f, 20.4102f)
                  lineTo(17.373f, 20.4102f)
                  curveTo(18.418f, 20.4102f, 19.082f, 19.7656f, 19.082f, 18.7988f)
                  curveTo(19.082f, 15.1074f, 15.0586f, 11.4746f, 9.54102f, 11.4746f)
                  curveTo(4.0332f, 11.4746f, 0.0f, 15.1074f, 0.0f, 18.7988f)
                  curveTo(0.0f, 19.7656f, 0.673828f, 20.4102f, 1.71875f, 20.4102f)
                  close()
                  // Inset inside the head, traced leftward along its base, opposite to the head,
                  // so it is cut out.
                  moveTo(2.10938f, 18.7793f)
                  curveTo(1.81641f, 18.7793f, 1.66992f, 18.6133f, 1.70898f, 18.2715f)
                  curveTo(1.92383f, 15.7715f, 5.0f, 13.0566f, 9.54102f, 13.0566f)
                  curveTo(14.0918f, 13.0566f, 17.1582f, 15.7715f, 17.373f, 18.2715f)
                  curveTo(17.4121f, 18.6133f, 17.2656f, 18.7793f, 16.9727f, 18.7793f)
                  close()
                  // Top piece, spanning y from 0.878906 to 12.8809. Its two legs end at y =
                  // 12.8809, inside the head's filled band between y ≈ 11.47 and 13.06. They are
                  // wound the same way as the head, so they join it without a gap.
                  moveTo(1.69922f, 2.11914f)
                  curveTo(1.69922f, 2.46094f, 1.8457f, 2.85156f, 2.13867f, 3.25195f)
                  curveTo(2.7832f, 4.13086f, 4.31641f, 5.3125f, 5.81055f, 6.28906f)
                  lineTo(5.36133f, 12.8809f)
                  lineTo(7.08008f, 12.8809f)
                  lineTo(7.5293f, 5.52734f)
                  curveTo(7.54883f, 5.35156f, 7.51953f, 5.29297f, 7.41211f, 5.23438f)
                  curveTo(5.60547f, 4.29688f, 4.02344f, 3.01758f, 3.94531f, 2.68555f)
                  curveTo(3.86719f, 2.51953f, 3.96484f, 2.41211f, 4.12109f, 2.41211f)
                  lineTo(14.9609f, 2.41211f)
                  curveTo(15.1172f, 2.41211f, 15.2148f, 2.51953f, 15.1367f, 2.68555f)
                  curveTo(15.0586f, 3.01758f, 13.4766f, 4.29688f, 11.6699f, 5.23438f)
                  curveTo(11.5625f, 5.29297f, 11.5332f, 5.35156f, 11.5527f, 5.52734f)
                  lineTo(12.0117f, 12.8809f)
                  lineTo(13.7305f, 12.8809f)
                  lineTo(13.2715f, 6.28906f)
                  curveTo(14.7656f, 5.3125f, 16.2988f, 4.13086f, 16.9434f, 3.25195f)
                  curveTo(17.2461f, 2.85156f, 17.3828f, 2.46094f, 17.3828f, 2.11914f)
                  curveTo(17.3828f, 1.40625f, 16.8457f, 0.878906f, 16.0156f, 0.878906f)
                  lineTo(3.07617f, 0.878906f)
                  curveTo(2.24609f, 0.878906f, 1.69922f, 1.40625f, 1.69922f, 2.11914f)
                  close()
              }
          }.build()
          // Stores the four-subpath vector in the top-level androidx.work field read above.
          _sFPin = vector
        }
        SfIcons.bold(vector)
      }
      // Case 27 caches on Trace, which also holds the caches for cases 2 and 6. It is one path
      // with three subpaths: a wide arch and two side pieces.
      27 -> {
        var vector = Trace._sFHeadphones
        if (vector == null) {
          val maxW = 25.6934f
          val maxH = 26.3379f
          // Height is longer: 24 / 26.3379 ≈ 0.91124, giving defaultHeight 24 dp and defaultWidth
          // 25.6934 × 0.91124 ≈ 23.41 dp.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFHeadphones",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Arch: an outer curve from (0, 13.6328) over the top to x = 25.332, with an
                  // inner curve 1.81641 units inside it. Rounded ends near y ≈ 25.1 join the two.
                  moveTo(0.0f, 13.6328f)
                  curveTo(0.0f, 17.4121f, 1.09375f, 21.5625f, 2.92969f, 24.7852f)
                  curveTo(3.19336f, 25.2441f, 3.70117f, 25.3711f, 4.17969f, 25.1074f)
                  curveTo(4.63867f, 24.8535f, 4.75586f, 24.3555f, 4.47266f, 23.8477f)
                  curveTo(2.77344f, 20.752f, 1.81641f, 17.0508f, 1.81641f, 13.6328f)
                  curveTo(1.81641f, 6.55273f, 6.16211f, 1.81641f, 12.666f, 1.81641f)
                  curveTo(19.1602f, 1.81641f, 23.5156f, 6.55273f, 23.5156f, 13.6328f)
                  curveTo(23.5156f, 17.0508f, 22.5488f, 20.752f, 20.8496f, 23.8477f)
                  curveTo(20.5664f, 24.3555f, 20.6934f, 24.8535f, 21.1426f, 25.1074f)
                  curveTo(21.6211f, 25.3711f, 22.1289f, 25.2441f, 22.3926f, 24.7852f)
                  curveTo(24.2285f, 21.5625f, 25.332f, 17.4121f, 25.332f, 13.6328f)
                  curveTo(25.332f, 5.42969f, 20.293f, 0.0f, 12.666f, 0.0f)
                  curveTo(5.0293f, 0.0f, 0.0f, 5.42969f, 0.0f, 13.6328f)
                  close()
                  // Left side piece, from about (1.4, 15.0) to (8.6, 26.4). Its corner near
                  // (1.83594, 18.3203) lies within the arch's band, and both shapes are wound the
                  // same way, so the overlap stays filled. One control point, y = 26.4355, lies
                  // just past maxH = 26.3379.
                  moveTo(3.67188f, 24.4629f)
                  curveTo(4.08203f, 25.8203f, 5.22461f, 26.4355f, 6.60156f, 26.0352f)
                  curveTo(7.95898f, 25.6348f, 8.59375f, 24.4629f, 8.18359f, 23.0957f)
                  lineTo(6.34766f, 16.9629f)
                  curveTo(5.9375f, 15.6055f, 4.80469f, 14.9902f, 3.41797f, 15.3906f)
                  curveTo(2.06055f, 15.791f, 1.42578f, 16.9531f, 1.83594f, 18.3203f)
                  close()
                  // Right side piece, mirroring the left about x ≈ 12.66, the arch's centre:
                  // 3.67188 and 21.6504 average 12.661.
                  moveTo(21.6504f, 24.4629f)
                  lineTo(23.4863f, 18.3203f)
                  curveTo(23.8965f, 16.9434f, 23.2617f, 15.791f, 21.9043f, 15.3906f)
                  curveTo(20.5273f, 14.9902f, 19.3848f, 15.6055f, 18.9844f, 16.9629f)
                  lineTo(17.1387f, 23.0957f)
                  curveTo(16.7285f, 24.4727f, 17.3633f, 25.6348f, 18.7207f, 26.0352f)
                  curveTo(20.1074f, 26.4355f, 21.2402f, 25.8203f, 21.6504f, 24.4629f)
                  close()
              }
          }.build()
          // Caches the vector in Trace._sFHeadphones, the field read at the top of this branch.
          Trace._sFHeadphones = vector
        }
        SfIcons.bold(vector)
      }
      // Case 28 caches on Dimension from coil.size. It is one path with two subpaths: a rounded
      // triangle pointing right and an inset triangle cut out of it.
      28 -> {
        var vector = Dimension._sFPlay
        if (vector == null) {
          val maxW = 20.6934f
          val maxH = 20.8691f
          // The larger side, 20.8691, is under 24, so unitScale ≈ 1.15003 enlarges the icon. That
          // gives 20.6934 × 1.15003 ≈ 23.80 dp wide and 24 dp high.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFPlay",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  // Outer triangle, with its flat side at x = 2.25586 and its tip at (20.6934,
                  // 10.4297), exactly maxW. Its left side sits about 2.26 units in while the tip
                  // touches the right edge, so the shape sits right of the viewport's centre.
                  moveTo(2.25586f, 19.1699f)
                  curveTo(2.25586f, 20.3223f, 2.92969f, 20.8594f, 3.7207f, 20.8594f)
                  curveTo(4.0625f, 20.8594f, 4.42383f, 20.752f, 4.76562f, 20.5566f)
                  lineTo(19.4531f, 11.9238f)
                  curveTo(20.3613f, 11.3965f, 20.6934f, 11.0254f, 20.6934f, 10.4297f)
                  curveTo(20.6934f, 9.82422f, 20.3613f, 9.45312f, 19.4531f, 8.92578f)
                  lineTo(4.76562f, 0.292969f)
                  curveTo(4.42383f, 0.0976562f, 4.0625f, 0.0f, 3.7207f, 0.0f)
                  curveTo(2.92969f, 0.0f, 2.25586f, 0.527344f, 2.25586f, 1.67969f)
                  close()
                  // Inset triangle, traced up its left side from y = 18.4766 to 2.37305. The outer
                  // triangle's closing edge runs down its left side, so the turning directions are
                  // opposite and the inset is left unfilled.
                  moveTo(3.99414f, 18.4766f)
                  lineTo(3.99414f, 2.37305f)
                  curveTo(3.99414f, 2.09961f, 4.21875f, 1.99219f, 4.45312f, 2.12891f)
                  lineTo(18.2129f, 10.1953f)
                  curveTo(18.3203f, 10.2539f, 18.3691f, 10.3418f, 18.3691f, 10.4297f)
                  curveTo(18.3691f, 10.5078f, 18.3203f, 10.5957f, 18.2129f, 10.6543f)
                  lineTo(4.45312f, 18.7305f)
                  curveTo(4.21875f, 18.8672f, 3.99414f, 18.75f, 3.99414f, 18.4766f)
                  close()
              }
          }.build()
          // Stores the vector in Dimension._sFPlay; later id-28 calls reuse it.
          Dimension._sFPlay = vector
        }
        SfIcons.bold(vector)
      }
      else -> {
        // Reached by every classId not matched above. It caches
        // _sFTextLineLastAndArrowtriangleForward from androidx.work and draws five separate paths:
        // three thin lines, one thicker bar, and a small triangle to their left.
        var vector = _sFTextLineLastAndArrowtriangleForward
        if (vector == null) {
          val maxW = 37.8223f
          val maxH = 26.7667f
          // 24 / 37.8223 ≈ 0.63455 is the smallest scale in this class, because this viewport's
          // width is the largest. That gives defaultWidth 24 dp and defaultHeight 26.7667 ×
          // 0.63455 ≈ 16.99 dp. The drawing's rightmost x is 32.8906, leaving about 4.93 units of
          // the viewport empty on the right.
          val unitScale = 24.0f / max(maxW, maxH)
          vector = ImageVector.Builder(
              name = "Monochrome.SFTextLineLastAndArrowtriangleForward",
              defaultWidth = (maxW * unitScale).dp,
              defaultHeight = (maxH * unitScale).dp,
              viewportWidth = maxW,
              viewportHeight = maxH,
              autoMirror = false
          ).apply {
              // Top line, x 7.7832 to 32.8906, about 1.73 units thick (4.34526 − 2.61674).
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(8.64258f, 2.61674f)
                  curveTo(8.1543f, 2.61674f, 7.7832f, 2.9976f, 7.7832f, 3.48588f)
                  curveTo(7.7832f, 3.97416f, 8.1543f, 4.34526f, 8.64258f, 4.34526f)
                  lineTo(32.0215f, 4.34526f)
                  curveTo(32.5098f, 4.34526f, 32.8906f, 3.97416f, 32.8906f, 3.48588f)
                  curveTo(32.8906f, 2.9976f, 32.5098f, 2.61674f, 32.0215f, 2.61674f)
                  close()
              }
              // Second line, about 6.59 units lower (9.20854 − 2.61674 = 6.5918).
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(8.64258f, 9.20854f)
                  curveTo(8.1543f, 9.20854f, 7.7832f, 9.5894f, 7.7832f, 10.0777f)
                  curveTo(7.7832f, 10.566f, 8.1543f, 10.9468f, 8.64258f, 10.9468f)
                  lineTo(32.0215f, 10.9468f)
                  curveTo(32.5098f, 10.9468f, 32.8906f, 10.566f, 32.8906f, 10.0777f)
                  curveTo(32.8906f, 9.5894f, 32.5098f, 9.20854f, 32.0215f, 9.20854f)
                  close()
              }
              // Third line, another 6.60 units lower (15.8101 − 9.20854 ≈ 6.60), so the spacing
              // varies by about 0.01 units.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(8.64258f, 15.8101f)
                  curveTo(8.1543f, 15.8101f, 7.7832f, 16.1812f, 7.7832f, 16.6695f)
                  curveTo(7.7832f, 17.1578f, 8.1543f, 17.5386f, 8.64258f, 17.5386f)
                  lineTo(32.0215f, 17.5386f)
                  curveTo(32.5098f, 17.5386f, 32.8906f, 17.1578f, 32.8906f, 16.6695f)
                  curveTo(32.8906f, 16.1812f, 32.5098f, 15.8101f, 32.0215f, 15.8101f)
                  close()
              }
              // Thicker bar, with the same horizontal span as the lines but about 3.76 units tall
              // (25.146 − 21.3863).
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(9.20898f, 21.3863f)
                  curveTo(8.26172f, 21.3863f, 7.7832f, 21.8648f, 7.7832f, 22.8023f)
                  lineTo(7.7832f, 23.7398f)
                  curveTo(7.7832f, 24.6675f, 8.26172f, 25.146f, 9.20898f, 25.146f)
                  lineTo(31.4648f, 25.146f)
                  curveTo(32.4121f, 25.146f, 32.8906f, 24.6675f, 32.8906f, 23.7398f)
                  lineTo(32.8906f, 22.8023f)
                  curveTo(32.8906f, 21.8648f, 32.4121f, 21.3863f, 31.4648f, 21.3863f)
                  close()
              }
              // Triangle on the left, from x = 0 to about 6.04, centred near y ≈ 23.25, level with
              // the bar's centre at about 23.27. Its control points reach x = 6.04492, about 1.74
              // units short of where the bar starts at 7.7832, so it never overlaps the bar.
              path(
                  fill = SolidColor(Color.Black),
                  fillAlpha = 0.85f,
                  stroke = null,
                  strokeLineWidth = 0.0f,
                  strokeLineCap = StrokeCap.Butt,
                  strokeLineJoin = StrokeJoin.Miter,
                  strokeLineMiter = 4f,
                  pathFillType = PathFillType.NonZero
              ) {
                  moveTo(1.03516f, 19.8921f)
                  curveTo(0.507812f, 19.5699f, 0.0f, 19.8238f, 0.0f, 20.4488f)
                  lineTo(0.0f, 26.064f)
                  curveTo(0.0f, 26.6792f, 0.507812f, 26.9527f, 1.03516f, 26.6304f)
                  lineTo(5.52734f, 23.8765f)
                  curveTo(6.03516f, 23.564f, 6.04492f, 22.939f, 5.52734f, 22.6265f)
                  close()
              }
          }.build()
          // Stores the fallback vector. Every unmatched id shares this one cache, so the first
          // out-of-range call builds it and all later ones reuse it.
          _sFTextLineLastAndArrowtriangleForward = vector
        }
        // Like every other branch, it ends by passing its vector through SfIcons.bold, so the
        // fallback's result comes out in the same form as the numbered cases.
        SfIcons.bold(vector)
      }
    }
  }
}
