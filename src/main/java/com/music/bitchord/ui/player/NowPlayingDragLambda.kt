package com.music.bitchord.ui.player

import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.jvm.internal.Ref

/**
 * Drag callbacks that store the drag amount in [ref]: 0 keeps only negative amounts (as a positive distance),
 * 1 and 2 keep the latest amount, the others accumulate it.
 */
class NowPlayingDragLambda(
    private val ref: Ref.FloatRef,
    private val classId: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val change = p1 as PointerInputChange
        val dragAmount = p2 as Float
        when (classId) {
            0 -> {
                // Id 0 reacts only to negative amounts and stores their magnitude, so -12 becomes
                // 12. Positive amounts leave both ref and the change untouched.
                if (dragAmount < 0.0f) {
                    ref.element = -dragAmount
                    change.consume()
                }
            }
            // Ids 1 and 2 overwrite ref with the latest amount instead of summing.
            1 -> {
                change.consume()
                ref.element = dragAmount
            }
            2 -> {
                change.consume()
                ref.element = dragAmount
            }
            else -> {
                // Other ids add every amount, so ref holds the running total of the drag.
                change.consume()
                ref.element += dragAmount
            }
        }
        return Unit
    }
}
