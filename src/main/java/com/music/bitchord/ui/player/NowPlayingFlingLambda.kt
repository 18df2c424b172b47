/*
 * Adapts drag and fling callbacks for the now-playing screen, with the class id choosing which job
 * each instance does. With id 0, every pointer change is fed to the velocity tracker, the upward
 * travel is added to ref, and the float state gets that travel as a 0..1 fraction of target. The
 * other ids run once per decay-animation frame, and ref holds the distance already applied. Each
 * frame scrolls only the gap between the animation value and ref, then moves ref forward. Id 1
 * stops the animation once the value reaches the target's magnitude, while other ids stop it when
 * the scroll falls short or coerceToTarget changes the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import com.music.bitchord.compat.SnapFlingBehaviorKt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

import com.music.bitchord.compat.SizeKt

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Class id 0 turns a vertical drag into a 0..1 fraction of [target]; the others feed decay animation frames of a
 * snapping fling into a scroll scope.
 */
class NowPlayingFlingLambda private constructor(
    private val classId: Int,
    private val target: Float,
    private val ref: Ref.FloatRef,
    private val scope: Any?,
    private val function: Any?,
) : (Any?) -> Any? {
    /**
     * Fling-frame form, where the caller picks the class id and scrollBy receives the distance
     * applied each frame.
     */
    constructor(
        target: Float,
        ref: Ref.FloatRef,
        scope: ScrollScope,
        function: (Float) -> Unit,
        classId: Int,
    ) : this(classId, target, ref, scope, function)

    /**
     * Drag form, which always uses id 0 and stores the tracker and the state in the untyped scope
     * and function slots.
     */
    constructor(
        dialog: VelocityTracker,
        ref: Ref.FloatRef,
        state: MutableFloatState,
        target: Float,
    ) : this(0, target, ref, dialog, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val dialog = scope as VelocityTracker
                val state = function as MutableFloatState
                val change = p1 as PointerInputChange
                SizeKt.addPointerInputChange_0AR0LA0(dialog, change, 0L)
                // An upward move has a negative y, so subtracting it grows ref. For example, with
                // target 400 and ref 100 the state becomes 0.25.
                ref.element -= change.positionChange().y
                state.floatValue = (ref.element / target).coerceIn(0.0f, 1.0f)
                change.consume()
            }
            1 -> {
                val scrollScope = scope as ScrollScope
                val scrollBy = function as (Float) -> Unit
                val scope1 = p1 as AnimationScope<Float, AnimationVector1D>
                val current = abs((scope1.value as Number).toFloat())
                val targetAbs = abs(target)
                // Magnitudes are compared so the check works for flings in either direction.
                if (current >= targetAbs) {
                    val coerced = SnapFlingBehaviorKt.coerceToTarget((scope1.value as Number).toFloat(), target)
                    // Only the part still left, coerced minus ref, is applied, so the scroll lands
                    // on the coerced value and does not go past it.
                    SnapFlingBehaviorKt.`animateDecay$consumeDelta`(scope1, scrollScope, scrollBy, coerced - ref.element)
                    scope1.cancelAnimation()
                    ref.element = coerced
                } else {
                    SnapFlingBehaviorKt.`animateDecay$consumeDelta`(
                        scope1,
                        scrollScope,
                        scrollBy,
                        (scope1.value as Number).toFloat() - ref.element
                    )
                    ref.element = (scope1.value as Number).toFloat()
                }
            }
            else -> {
                val scrollScope = scope as ScrollScope
                val scrollBy = function as (Float) -> Unit
                val scope1 = p1 as AnimationScope<*, *>
                val coerced = SnapFlingBehaviorKt.coerceToTarget((scope1.value as Number).toFloat(), target)
                val delta = coerced - ref.element
                // If scrollBy is cancelled, the animation stops and that frame counts as consuming
                // nothing.
                val consumed = try {
                    scrollScope.scrollBy(delta)
                } catch (e: CancellationException) {
                    scope1.cancelAnimation()
                    0.0f
                }
                scrollBy(consumed)
                // For example, a delta of 10 with 9 consumed leaves 1, which is over 0.5, so the
                // fling stops.
                if (abs(delta - consumed) > 0.5f || coerced != (scope1.value as Number).toFloat()) {
                    scope1.cancelAnimation()
                }
                // Ref moves forward by what was actually consumed, not by the value asked for, so
                // a short scroll is not counted as applied.
                ref.element += consumed
            }
        }
        return Unit
    }
}
