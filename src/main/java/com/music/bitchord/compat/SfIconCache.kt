package com.music.bitchord.compat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * The icon caches that R8 moved into library packages (`androidx.work._sFPin`, `coil3.util._sFBell`,
 * `coil.util._FileSystems`, `org.slf4j.helpers.Util`, …): each holds its SF-style icon once built.
 * The icon files import them from here by name, or import this object under the holder's name.
 * The symbols that were top-level values there (`SFHeart`, `SFHeartFill`, `SFChevronRight`,
 * `SFSliderHorizontal3`, `SFSparkles`) are built here once, in the same monochrome style.
 */
object SfIconCache {
  @JvmField var _sFApplewatch: ImageVector? = null

  @JvmField var _sFArchivebox: ImageVector? = null

  @JvmField var _sFArrowUpArrowDown: ImageVector? = null

  @JvmField var _sFBell: ImageVector? = null

  @JvmField var _sFChartBar: ImageVector? = null

  @JvmField var _sFCheckmark: ImageVector? = null

  @JvmField var _sFCheckmarkCircle: ImageVector? = null

  @JvmField var _sFCheckmarkIcloud: ImageVector? = null

  @JvmField var _sFClock: ImageVector? = null

  @JvmField var _sFDrop: ImageVector? = null

  @JvmField var _sFDropHalffull: ImageVector? = null

  @JvmField var _sFExclamationmarkTriangle: ImageVector? = null

  @JvmField var _sFEyeSlash: ImageVector? = null

  @JvmField var _sFHeadphones: ImageVector? = null

  @JvmField var _sFIcloud: ImageVector? = null

  @JvmField var _sFInfoCircle: ImageVector? = null

  @JvmField var _sFLadybug: ImageVector? = null

  @JvmField var _sFMoonZzz: ImageVector? = null

  @JvmField var _sFMusicMicrophone: ImageVector? = null

  @JvmField var _sFPencil: ImageVector? = null

  @JvmField var _sFPersonCropCircleFill: ImageVector? = null

  @JvmField var _sFPin: ImageVector? = null

  @JvmField var _sFPlay: ImageVector? = null

  @JvmField var _sFRectangleSlash: ImageVector? = null

  @JvmField var _sFSpeakerSlash: ImageVector? = null

  @JvmField var _sFSpeakerWave2: ImageVector? = null

  @JvmField var _sFSquareStack: ImageVector? = null

  @JvmField var _sFSunMax: ImageVector? = null

  @JvmField var _sFTextBadgePlus: ImageVector? = null

  @JvmField var _sFTextLineLastAndArrowtriangleForward: ImageVector? = null

  @JvmField var _sFVideo: ImageVector? = null

  @JvmField var _sFWaterWaves: ImageVector? = null

  @JvmField var _sFWifi: ImageVector? = null

  @JvmField var _sFXmark: ImageVector? = null

  /** The outlined heart. */
  @JvmStatic fun getSFHeart(): ImageVector = sfHeart

  /** The filled heart. */
  @JvmStatic val SFHeartFill: ImageVector by lazy {
    symbol("Monochrome.SFHeartFill", 24f, 21.5f,
      "M12 21.35L10.55 20.03C5.4 15.36 2 12.28 2 8.5C2 5.42 4.42 3 7.5 3C9.24 3 10.91 3.81 12 5.09C13.09 3.81 14.76 3 16.5 3C19.58 3 22 5.42 22 8.5C22 12.28 18.6 15.36 13.45 20.04Z")
  }

  @JvmStatic fun getSFChevronRight(): ImageVector = sfChevronRight

  /** The same chevron as [getSFChevronRight], read as a property. */
  @JvmStatic val SFChevronRight: ImageVector
    @JvmName("sfChevronRightValue") get() = sfChevronRight

  /** Three horizontal slider tracks, each with its knob at a different position. */
  @JvmStatic val SFSliderHorizontal3: ImageVector by lazy {
    symbol("Monochrome.SFSliderHorizontal3", 24f, 20f,
      "M2.8 3.2H21.2A0.8 0.8 0 0 1 21.2 4.8H2.8A0.8 0.8 0 0 1 2.8 3.2Z" +
      "M8 1.6A2.4 2.4 0 1 1 8 6.4A2.4 2.4 0 1 1 8 1.6Z" +
      "M2.8 9.2H21.2A0.8 0.8 0 0 1 21.2 10.8H2.8A0.8 0.8 0 0 1 2.8 9.2Z" +
      "M16 7.6A2.4 2.4 0 1 1 16 12.4A2.4 2.4 0 1 1 16 7.6Z" +
      "M2.8 15.2H21.2A0.8 0.8 0 0 1 21.2 16.8H2.8A0.8 0.8 0 0 1 2.8 15.2Z" +
      "M10 13.6A2.4 2.4 0 1 1 10 18.4A2.4 2.4 0 1 1 10 13.6Z")
  }

  /** A large four-pointed spark with a small one below it. */
  @JvmStatic fun getSFSparkles(): ImageVector = sfSparkles

  private val sfHeart: ImageVector by lazy {
    symbol("Monochrome.SFHeart", 24f, 21.5f,
      "M16.5 3C14.76 3 13.09 3.81 12 5.09C10.91 3.81 9.24 3 7.5 3C4.42 3 2 5.42 2 8.5C2 12.28 5.4 15.36 10.55 20.04L12 21.35L13.45 20.03C18.6 15.36 22 12.28 22 8.5C22 5.42 19.58 3 16.5 3Z" +
      "M12.1 18.55L12 18.65L11.9 18.55C7.14 14.24 4 11.39 4 8.5C4 6.5 5.5 5 7.5 5C9.04 5 10.54 5.99 11.07 7.36H12.94C13.46 5.99 14.96 5 16.5 5C18.5 5 20 6.5 20 8.5C20 11.39 16.86 14.24 12.1 18.55Z")
  }

  private val sfChevronRight: ImageVector by lazy {
    symbol("Monochrome.SFChevronRight", 12f, 20f,
      "M2.1 1.1A1 1 0 0 1 3.5 1.1L11.3 8.9A1 1 0 0 1 11.3 10.3L3.5 18.1A1 1 0 0 1 2.1 16.7L9.2 9.6L2.1 2.5A1 1 0 0 1 2.1 1.1Z")
  }

  private val sfSparkles: ImageVector by lazy {
    symbol("Monochrome.SFSparkles", 22f, 22f,
      "M9 1L10.9 7.1L17 9L10.9 10.9L9 17L7.1 10.9L1 9L7.1 7.1Z" +
      "M17.5 13.5L18.4 15.6L20.5 16.5L18.4 17.4L17.5 19.5L16.6 17.4L14.5 16.5L16.6 15.6Z")
  }

  /** One even-filled path, its longer side scaled to 24dp, as the cached symbols are built. */
  private fun symbol(name: String, width: Float, height: Float, path: String): ImageVector {
    val scale = 24f / max(width, height)
    return ImageVector.Builder(
      name = name,
      defaultWidth = (scale * width).dp,
      defaultHeight = (scale * height).dp,
      viewportWidth = width,
      viewportHeight = height,
    ).addPath(
      pathData = addPathNodes(path),
      fill = SolidColor(Color.Black), fillAlpha = 0.85f,
    ).build()
  }
}
