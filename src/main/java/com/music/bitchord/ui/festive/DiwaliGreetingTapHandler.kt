package com.music.bitchord.ui.festive

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input handler of the Diwali greeting screen; consumes taps. */
object DiwaliGreetingTapHandler : PointerInputEventHandler {
    /**
     * An onTap, even an empty one, makes detectTapGestures consume the tap rather than let it pass
     * through.
     */
    override suspend fun PointerInputScope.invoke() {
        // Only onTap is set; double tap, long press and press keep their defaults.
        detectTapGestures(onTap = { })
    }
}
