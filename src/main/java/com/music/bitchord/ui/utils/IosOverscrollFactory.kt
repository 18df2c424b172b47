package com.music.bitchord.ui.utils

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.OverscrollFactory
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sign

/**
 * Overscroll in the iOS manner, provided as LocalOverscrollFactory under the app theme: a scroll
 * past the edge pulls the content along with growing resistance (rubber band), and on release it
 * springs back. A fling that hits the edge carries its leftover velocity into a short bounce.
 */
class IosOverscrollFactory(
    private val density: Density,
    private val coroutineScope: CoroutineScope,
) : OverscrollFactory {

    override fun createOverscrollEffect(): OverscrollEffect = IosOverscrollEffect(density, coroutineScope)

    override fun equals(other: Any?): Boolean =
        other is IosOverscrollFactory && other.density == density && other.coroutineScope == coroutineScope

    override fun hashCode(): Int = 31 * density.hashCode() + coroutineScope.hashCode()
}

/** One scrollable's rubber band: the content offset past the edge, applied at layout time. */
class IosOverscrollEffect(
    density: Density,
    private val coroutineScope: CoroutineScope,
) : OverscrollEffect {

    /** The distance the content can be pulled at most, approached asymptotically. */
    private val maxStretch = with(density) { MAX_STRETCH.toPx() }

    /** Pull of the finger past the edge (unresisted); the drawn offset is its rubber-banded value. */
    private var pull: Offset = Offset.Zero

    /** The offset drawn, read in the layer block so a change only redraws. */
    private var offset: Offset by mutableStateOf(Offset.Zero)

    private var settle: Job? = null

    override val isInProgress: Boolean
        get() = offset != Offset.Zero

    override fun applyToScroll(
        delta: Offset,
        source: NestedScrollSource,
        performScroll: (Offset) -> Offset,
    ): Offset {
        // A running spring-back stops as soon as the user scrolls again, keeping its offset.
        if (source == NestedScrollSource.UserInput && settle?.isActive == true) {
            settle?.cancel()
            pull = Offset(unband(offset.x), unband(offset.y))
        }
        // A scroll back towards the edge first takes back the pull.
        val relaxX = relax(pull.x, delta.x)
        val relaxY = relax(pull.y, delta.y)
        if (relaxX != 0f || relaxY != 0f) {
            pull = Offset(pull.x + relaxX, pull.y + relaxY)
            offset = Offset(band(pull.x), band(pull.y))
        }
        val left = Offset(delta.x - relaxX, delta.y - relaxY)
        val consumed = performScroll(left)
        val rest = left - consumed
        if (source == NestedScrollSource.UserInput && rest != Offset.Zero) {
            pull += rest
            offset = Offset(band(pull.x), band(pull.y))
        } else if (source != NestedScrollSource.UserInput && offset != Offset.Zero && settle?.isActive != true) {
            // A fling or programmatic scroll never leaves the content pulled.
            springBack(Velocity.Zero)
        }
        return Offset(relaxX, relaxY) + consumed + if (source == NestedScrollSource.UserInput) rest else Offset.Zero
    }

    override suspend fun applyToFling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity) {
        if (offset != Offset.Zero) {
            // Released while pulled: the content springs back and the fling goes no further.
            springBack(velocity).join()
            return
        }
        val left = performFling(velocity)
        if (left != Velocity.Zero) {
            // The fling hit the edge: bounce out with what was left and come back.
            springBack(left).join()
        }
    }

    override val node: DelegatableNode = object : Modifier.Node(), LayoutModifierNode {
        override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
            val placeable = measurable.measure(constraints)
            return layout(placeable.width, placeable.height) {
                placeable.placeWithLayer(0, 0) {
                    translationX = offset.x
                    translationY = offset.y
                }
            }
        }
    }

    private fun springBack(velocity: Velocity): Job {
        settle?.cancel()
        pull = Offset.Zero
        val from = offset
        return coroutineScope.launch {
            animate(
                typeConverter = Offset.VectorConverter,
                initialValue = from,
                targetValue = Offset.Zero,
                initialVelocity = Offset(velocity.x, velocity.y) * VELOCITY_SHARE,
                animationSpec = spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMediumLow),
            ) { value, _ -> offset = value }
            offset = Offset.Zero
        }.also { settle = it }
    }

    /** The part of [delta] that moves [pull] back towards zero (never past it). */
    private fun relax(pull: Float, delta: Float): Float {
        if (pull == 0f || delta == 0f || sign(pull) == sign(delta)) return 0f
        return if (abs(delta) > abs(pull)) -pull else delta
    }

    /** iOS's rubber band: the drawn offset grows ever slower, never reaching [maxStretch]. */
    private fun band(x: Float): Float =
        sign(x) * (1f - 1f / (abs(x) * COEFFICIENT / maxStretch + 1f)) * maxStretch

    private fun unband(y: Float): Float {
        val f = (abs(y) / maxStretch).coerceAtMost(0.99f)
        return sign(y) * (1f / (1f - f) - 1f) * maxStretch / COEFFICIENT
    }

    private companion object {
        const val COEFFICIENT = 0.55f
        const val VELOCITY_SHARE = 0.35f
        val MAX_STRETCH = 160.dp
    }
}
