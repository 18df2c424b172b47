/*
 * Answers a yes/no question about either a list's scroll position or an animation's current value;
 * the selector decides which type the target is cast to.
 */
package com.music.bitchord

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

public class MainActivityKtExternalSyntheticLambda129(target: Any, threshold: Float, classId: kotlin.Int) : () -> Any {
    val target: Any = target

    /**
     * With selector 0 this is a pixel offset to compare against; otherwise it is the divisor that
     * scales the animation value.
     */
    val threshold: Float = threshold

    val classId: kotlin.Int = classId

    override fun invoke(): Any {
        when (classId) {
            0 -> {
                // A target that is not a LazyListState makes this cast throw ClassCastException.
                val state = target as LazyListState
                return state.firstVisibleItemIndex > 0 || state.firstVisibleItemScrollOffset > threshold
            }
            else -> {
                val animatable = target as Animatable<*, *>
                // True when the value's magnitude is more than 1% of threshold. For example, with
                // threshold 200 the value must exceed 2 in either direction.
                return abs((animatable.value as Number).toFloat()) / threshold > 0.01f
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(state: LazyListState, threshold: Float): MainActivityKtExternalSyntheticLambda129 {
            // Builds only the list variant; the animation body needs a nonzero selector passed to
            // the constructor.
            return MainActivityKtExternalSyntheticLambda129(state, threshold, 0)
        }
    }
}
