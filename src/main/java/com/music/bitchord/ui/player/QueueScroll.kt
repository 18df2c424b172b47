package com.music.bitchord.ui.player

import androidx.compose.foundation.gestures.ScrollScope

/**
 * The scroll that follows a queue row held at the list's edge: the list moves by [delta] px, and
 * the held row's place in the viewport moves up by what was scrolled.
 */
fun queueScrollBlock(drag: QueueDrag, delta: Int): suspend ScrollScope.() -> Unit = {
    val used = scrollBy(delta.toFloat())
    drag.heldTop -= used
    drag.heldCenter -= used
}
