/*
 * Exposes five shared handler instances built from a private kind code, and invoke branches on
 * that code to decide whether to install an event loop.
 */
package com.music.bitchord.ui.components

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer handlers for the popover; kinds 1 and 2 swallow every pointer event, the rest do nothing. */
class IosMenuPointerHandler private constructor(private val kind: Int) : PointerInputEventHandler {
    companion object {
        val Idle = IosMenuPointerHandler(0)
        val AwaitSwallow = IosMenuPointerHandler(1)
        val AwaitSwallowCard = IosMenuPointerHandler(2)
        val Pass = IosMenuPointerHandler(3)
        val Blank = IosMenuPointerHandler(4)
    }

    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            // Kinds 1 and 2 run identical bodies, so the two instances behave the same.
            1 ->
                awaitPointerEventScope {
                    // The loop has no exit and ends only when the surrounding coroutine is
                    // cancelled.
                    while (true) {
                        val event = awaitPointerEvent()
                        // Consuming every change marks it as handled for any other pointer input
                        // that checks consumption.
                        event.changes.forEach { it.consume() }
                    }
                }
            2 ->
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        event.changes.forEach { it.consume() }
                    }
                }
        }
    }
}
