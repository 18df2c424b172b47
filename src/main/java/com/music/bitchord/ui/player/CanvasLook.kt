package com.music.bitchord.ui.player

import androidx.compose.ui.unit.IntSize

/** How a canvas video sits in its frame: cropped to fill it, or a portrait video fitted in. */
enum class CanvasContentMode {
    FILL,
    FIT_PORTRAIT,
}

/**
 * What a canvas frame last applied to its video (the transform's inputs and the fade's), so a
 * frame whose inputs did not change skips the work. NaN and -1 mean nothing applied yet.
 */
class AppliedLook {
    var aspect: Float = Float.NaN
    var mode: CanvasContentMode? = null
    var alignTop: Boolean = false
    var width: Int = -1
    var height: Int = -1
    var fade: Float = Float.NaN
    var fadeBounds: IntSize = IntSize(-1, -1)
    var fadeEnd: Float? = Float.NaN
}
