/*
 * These helpers consume touch input inside a pointerInput block so that other handlers don't act
 * on it. They differ in which pass they consume in and in when they stop.
 */
package com.music.bitchord.ui.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes every pointer event in the initial pass so nothing underneath receives it.
internal suspend fun PointerInputScope.swallowAll() {
    // The loop ends only when the enclosing pointerInput coroutine is cancelled.
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            event.changes.forEach { it.consume() }
        }
    }
}

/**
 * Returns after the first up or cancellation and consumes nothing.
 */
private suspend fun PointerInputScope.swallowTap() =
    awaitPointerEventScope { waitForUpOrCancellation() }

/**
 * Consumes in the Main pass, after descendants have seen each event.
 */
private suspend fun PointerInputScope.swallowPress() {
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            event.changes.forEach { it.consume() }
        }
    }
}

/**
 * Consumes only once the touch slop is passed; a short tap stays unconsumed.
 */
private suspend fun PointerInputScope.swallowDrag() {
    awaitPointerEventScope {
        val down = awaitFirstDown()
        val slop = awaitTouchSlopOrCancellation(down.id) { change, _ ->
            change.consume()
        }
        if (slop != null) {
            drag(slop.id) { it.consume() }
        }
    }
}
