package com.music.bitchord.compat

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon caches that R8 moved into library packages (`androidx.work._sFPin`, `coil3.util._sFBell`,
 * …): each holds its SF-style icon once built. The icon files import them from here by name.
 */
object SfIconCache {
  @JvmField var _sFArchivebox: ImageVector? = null

  @JvmField var _sFBell: ImageVector? = null

  @JvmField var _sFCheckmarkCircle: ImageVector? = null

  @JvmField var _sFClock: ImageVector? = null

  @JvmField var _sFDropHalffull: ImageVector? = null

  @JvmField var _sFIcloud: ImageVector? = null

  @JvmField var _sFLadybug: ImageVector? = null

  @JvmField var _sFMoonZzz: ImageVector? = null

  @JvmField var _sFPersonCropCircleFill: ImageVector? = null

  @JvmField var _sFPin: ImageVector? = null

  @JvmField var _sFSpeakerWave2: ImageVector? = null

  @JvmField var _sFSquareStack: ImageVector? = null

  @JvmField var _sFTextLineLastAndArrowtriangleForward: ImageVector? = null

  @JvmField var _sFVideo: ImageVector? = null

  @JvmField var _sFWifi: ImageVector? = null

  @JvmField var _sFXmark: ImageVector? = null
}
