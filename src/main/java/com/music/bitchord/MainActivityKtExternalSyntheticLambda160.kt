/*
 * Implements one function object whose behaviour is picked by an integer tag fixed at
 * construction. Most tags feed a Compose State value into a graphics layer's alpha or scale, while
 * others skip drawing content, draw a full-size rectangle, return a vertical IntOffset or build a
 * content transition. The State is read on every call, so each invocation uses its current value
 * rather than one captured at construction. The argument p0 is cast to the receiver type that the
 * tag expects, so each tag must be paired with the matching receiver: ContentDrawScope,
 * GraphicsLayerScope, DrawScope, TextureView or AnimatedContentTransitionScope.
 */
package com.music.bitchord

import android.view.TextureView
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import com.music.bitchord.ui.player.skeletonBrush
import kotlin.math.roundToInt

/**
 * Only tag 19 tolerates a null state and falls back to full opacity; every other tag reads it
 * through !! and throws NullPointerException when it is null.
 */
class MainActivityKtExternalSyntheticLambda160(private val state: State<*>?, private val classId: Int) : (Any?) -> Any? {
   /**
    * Returns Unit for the drawing and layer tags, a ContentTransform for tags 6 and 21, and an
    * IntOffset for tags 10 and 20, so callers must treat the result according to the tag they
    * chose.
    */
   override fun invoke(p0: Any?): Any? {
      val t = Unit;
      // classId selects which of the merged lambda bodies runs
      return when (classId) {
         0 -> {
            val scope = p0 as ContentDrawScope;
            // When the state holds true the content is not drawn, but it keeps its place in
            // layout; false draws it normally.
            if (!(state!!.value as Boolean)) {
               scope.drawContent();
            }

            t
         }
         1 -> {
            val scope = p0 as GraphicsLayerScope;
            // The state must hold a Number; a Float of 0.5 gives half opacity, and an Int is
            // converted rather than rejected.
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         2 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         3 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.scaleX = (state!!.value as Number).toFloat();
            // Both axes read the same value, so scaling is uniform; 0.9 shrinks the layer to 90%
            // around its transform origin.
            scope.scaleY = (state.value as Number).toFloat();
            t
         }
         4 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.scaleX = (state!!.value as Number).toFloat();
            scope.scaleY = (state.value as Number).toFloat();
            t
         }
         5 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.scaleX = (state!!.value as Number).toFloat();
            scope.scaleY = (state.value as Number).toFloat();
            t
         }
         6 -> {
            // True pairs no enter with no exit, so the swap is instant. Otherwise new content
            // fades in while rising from a quarter of its height below, so 200px content starts
            // 50px down. Old content fades out while moving up a quarter of its height, and the
            // spring stops within one pixel.
            if (state!!.value as Boolean)
               EnterTransition.None togetherWith ExitTransition.None
            else
               (fadeIn() + slideInVertically(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { it / 4 }) togetherWith
                  (fadeOut() + slideOutVertically(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { -it / 4 })
         }
         7 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.scaleX = (state!!.value as Number).toFloat();
            scope.scaleY = (state.value as Number).toFloat();
            t
         }
         8 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         9 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.scaleX = (state!!.value as Number).toFloat();
            scope.scaleY = (state.value as Number).toFloat();
            t
         }
         10 -> {
            // roundToInt turns the animated float into whole pixels, so 12.5 becomes 13 and 12.4
            // becomes 12.
            IntOffset(0, (state!!.value as Number).toFloat().roundToInt())
         }
         11 -> {
            val scope = p0 as DrawScope;
            // The brush gets the canvas width and the animated value, and the rectangle fills the
            // whole draw area because no offset or size is given.
            scope.drawRect(brush = skeletonBrush(scope.size.width, (state!!.value as Number).toFloat()));
            t
         }
         12 -> {
            (p0 as TextureView).alpha = (state!!.value as Number).toFloat();
            t
         }
         13 -> {
            val scope = p0 as GraphicsLayerScope;
            // Inverts the value, so a progress of 0.25 gives alpha 0.75 and 1 makes the layer
            // fully transparent.
            scope.alpha = 1.0F - (state!!.value as Number).toFloat();
            t
         }
         14 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         15 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         16 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         17 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         18 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         19 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = if (state != null) (state.value as Number).toFloat() else 1.0F;
            // ModulateAlpha applies the alpha to each draw call instead of first rendering to an
            // offscreen buffer, so overlapping translucent children can show through each other.
            scope.compositingStrategy = CompositingStrategy.ModulateAlpha;
            t
         }
         20 -> {
            IntOffset(0, (state!!.value as Number).toFloat().roundToInt())
         }
         21 -> {
            // The same flag picks both the duration and the branch below, so the animated branch
            // always runs for 340 ms.
            val durationMs: Int = if (state!!.value as Boolean) 0 else 340;
            with(p0 as AnimatedContentTransitionScope<*>) { if (state.value as Boolean) {
               (fadeIn(snap()) togetherWith fadeOut(snap())) using
                  // clip = false lets content draw outside the container while it resizes, and
                  // snap() makes the size jump at once to match the instant swap.
                  SizeTransform(clip = false) { _, _ -> snap() }
            } else {
               val spec = tween<IntOffset>(durationMs, easing = FastOutSlowInEasing);
               // Incoming content starts one full height below and slides up, while outgoing
               // content fades and slides up by its full height, all with the same easing.
               val enter = slideInVertically(spec) { it };
               val exit = fadeOut(tween(durationMs, easing = FastOutSlowInEasing)) +
                  slideOutVertically(tween(durationMs, easing = FastOutSlowInEasing)) { -it };
               (enter togetherWith exit) using
                  // The size change uses the same tween, so the container resizes in step with the
                  // slide.
                  SizeTransform(clip = false) { _, _ -> tween(durationMs, easing = FastOutSlowInEasing) }
            } }
         }
         22 -> {
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
         else -> {
            // Any tag above 22 lands here and acts like the plain alpha tags.
            val scope = p0 as GraphicsLayerScope;
            scope.alpha = (state!!.value as Number).toFloat();
            t
         }
      }
   }

   companion object {
      @JvmStatic
      fun create(state: State<*>?): MainActivityKtExternalSyntheticLambda160 {
         // The three factories fix tags 0, 1 and 2: content gating, then two alpha-layer variants.
         return MainActivityKtExternalSyntheticLambda160(state, 0);
      }

      @JvmStatic
      fun `create$1`(state: State<*>?): MainActivityKtExternalSyntheticLambda160 {
         return MainActivityKtExternalSyntheticLambda160(state, 1);
      }

      @JvmStatic
      fun `create$2`(state: State<*>?): MainActivityKtExternalSyntheticLambda160 {
         return MainActivityKtExternalSyntheticLambda160(state, 2);
      }
   }
}
