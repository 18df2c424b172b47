package com.music.bitchord.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntRect

/**
 * The row or card a long press lifted: its window [bounds] and, once the capture has run, a
 * picture of it that the held context menu shows in its place.
 */
class HeldItem(val bounds: Rect) {
    var image: ImageBitmap? by mutableStateOf(null)
}

/**
 * What a long-pressable element keeps about itself: where it sits ([coordinates], [boundsPx]), how
 * much of its width the lifted picture trims at each side, and the pending item whose picture the
 * next draw records (each [requests] increment asks for one).
 */
class HoldCapture {
    var coordinates: LayoutCoordinates? = null
    var boundsPx: IntRect = IntRect.Zero
    var trimLeft: Float = 0f
    var trimRight: Float = 0f
    var pending: HeldItem? = null
    var requests: Int by mutableIntStateOf(0)
}

/** The window centre of an element, kept as it is placed. */
class HeldPosition {
    var center: Offset = Offset.Zero
}

/** The coordinates of a menu's anchor, kept as it is placed. */
class AnchorCoordinates {
    var coordinates: LayoutCoordinates? = null
}

/** The last long press: the item it lifted and when (System.nanoTime), and the bounds captured. */
object LongPressOrigin {
    @JvmStatic
    var held: HeldItem? = null

    @JvmStatic
    var recordedAt: Long = 0L

    @JvmStatic
    var capturing: Rect? = null
}

/** Window bounds of the last pressed menu anchor or cover, and when they were recorded. */
var bounds: Rect? = null

var recordedAt: Long = 0L
