package com.music.bitchord.ui.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.layout.boundsInWindow

/**
 * On every press, records the anchor's window bounds and the time of the press,
 * as long as the anchor is attached.
 */
internal fun menuAnchorPressRecorder(anchor: AnchorCoordinates) = PointerInputEventHandler {
    awaitEachGesture {
        // The Initial pass with requireUnconsumed false records the press even when a child
        // consumes it.
        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        // A detached anchor leaves the previous bounds and time unchanged.
        val coordinates = anchor.coordinates?.takeIf { it.isAttached }
        if (coordinates != null) {
            bounds = coordinates.boundsInWindow()
            recordedAt = System.nanoTime()
        }
    }
}
