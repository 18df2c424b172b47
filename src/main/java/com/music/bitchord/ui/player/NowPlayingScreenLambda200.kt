/*
 * Builds the modifier chain for the artwork of the landscape player and passes it, with the image
 * request, load callbacks and a controls lambda, to LandscapeArtwork. The chain is built in a
 * fixed order. First comes a position tracker, added only when a dock exists, then a custom draw
 * block and the trailing modifier, then a graphics layer for scale and offset, and finally a click
 * handler. Every callback is stored with rememberedValue and rebuilt only when the inputs it
 * captures report a change. This keeps recompositions from handing new lambda instances down to
 * LandscapeArtwork.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import coil3.compose.AsyncImagePainter
import coil3.disk.`DiskLruCache$$ExternalSyntheticLambda0`
import coil3.request.ImageRequest
import com.music.bitchord.`MainActivityKt$$ExternalSyntheticLambda2`
import com.music.bitchord.data.canvas.CanvasArtwork
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.replay.`ReplayModelKt$$ExternalSyntheticLambda1`
import com.music.bitchord.ui.replay.`ReplayScreenKt$$ExternalSyntheticLambda0`
import com.music.bitchord.ui.screens.`DiscordScreenKt$$ExternalSyntheticLambda38`
import io.ktor.client.plugins.cache.`HttpCacheKt$$ExternalSyntheticLambda0`
import kotlin.reflect.KFunction

// Artwork slot of the landscape player: builds the artwork modifier chain and hands it to LandscapeArtwork.
class NowPlayingScreenLambda200(val artwork: PlayerArtwork,
  val visibleState: State<Boolean>,
  val dock: PlayerDock?,
  val frame: DockFrame,
  val onArtworkTap: () -> Unit,
  val onArtworkLongTap: () -> Unit,
  val graphicsLayer: GraphicsLayer,
  val trailingModifier: Modifier,
  val scaleState: State<Float>,
  val offset: Animatable<Float, AnimationVector1D>,
  val clickEnabled: Boolean,
  val canvasArtwork: CanvasArtwork?,
  val isLoading: Boolean,
  val expandedState: MutableState<Boolean>,
  val onExpand: () -> Unit,
  val loadingState: State<Boolean>,
  val onCollapse: () -> Unit,
  val pressedState: MutableState<Boolean>,
  val song: Song?,
  val onPress: () -> Unit,
) : Function3<Modifier, Composer, Int, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(artworkModifier: Modifier, composer: Composer, changed: Int) {
    // Bits 1–2 describe the modifier argument; when both are 0 its state is unknown, so it is
    // compared here and marked 4 (changed) or 2 (same).
    var dirty = changed
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changed(artworkModifier)) 4 else 2
    }
    // The body is skipped only when the masked bits equal 18 (modifier same, plus bit 16) and
    // shouldExecute agrees; otherwise it runs.
    if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
      val request: ImageRequest = artwork.request
      val loaded = artwork.loaded
      val artworkChanged = composer.changed(artwork)
      // The bound reference artwork::onState is cached so LandscapeArtwork gets the same callback
      // instance until artwork itself changes.
      var onStateRef = composer.rememberedValue()
      if (artworkChanged || onStateRef === Composer.Empty) {
        onStateRef = artwork::onState
        composer.updateRememberedValue(onStateRef)
      }
      val onState = onStateRef as KFunction<*>
      val expanded = expandedState.value
      // The artwork counts as visible while loading even if visibleState is false, so a load in
      // progress never hides the slot.
      val artworkVisible = loadingState.value || visibleState.value
      var positionModifier: Modifier = Modifier
      // The position callback is only attached when a dock is present; the else branch opens an
      // empty group so both paths keep the same group structure.
      if (dock != null) {
        composer.startReplaceGroup(456912991)
        val frameChanged = composer.changedInstance(frame)
        var onPositioned = composer.rememberedValue()
        if (frameChanged || onPositioned === Composer.Empty) {
          onPositioned = `DiskLruCache$$ExternalSyntheticLambda0`(frame, 29)
          composer.updateRememberedValue(onPositioned)
        }
        positionModifier = positionModifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(457057172)
        composer.endReplaceGroup()
      }
      // The caller's modifier stays outermost, so its size and padding apply before the position
      // tracking.
      val framedModifier = artworkModifier.then(positionModifier)
      // The draw block captures the tap callbacks, dock, frame and graphics layer, so a change in
      // any of them rebuilds it.
      val drawChanged = composer.changed(onArtworkTap) or composer.changed(dock) or
        composer.changed(onArtworkLongTap) or composer.changedInstance(frame) or
        composer.changedInstance(graphicsLayer)
      var drawBlock = composer.rememberedValue()
      if (drawChanged || drawBlock === Composer.Empty) {
        drawBlock = `MainActivityKt$$ExternalSyntheticLambda2`(onArtworkTap, frame, graphicsLayer, dock, onArtworkLongTap, 9)
        composer.updateRememberedValue(drawBlock)
      }
      // Modifiers earlier in the chain wrap later ones, so this draw block and trailingModifier
      // sit outside the graphics layer added next.
      val drawnModifier = framedModifier.drawWithContent(drawBlock as ContentDrawScope.() -> Unit).then(trailingModifier)
      // The layer block reads scaleState and the animated offset; it is rebuilt when either object
      // or the long-tap callback changes.
      val layerChanged = composer.changed(onArtworkLongTap) or composer.changed(scaleState) or
        composer.changedInstance(offset)
      var layerBlock = composer.rememberedValue()
      if (layerChanged || layerBlock === Composer.Empty) {
        layerBlock = `HttpCacheKt$$ExternalSyntheticLambda0`(8, onArtworkLongTap, offset, scaleState)
        composer.updateRememberedValue(layerBlock)
      }
      // The clickable comes after the layer, so hit testing uses the scaled and offset artwork
      // bounds.
      val layeredModifier = drawnModifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
      // Remembered once with no keys, so the same interaction source survives every recomposition
      // of this slot.
      var interactionSource = composer.rememberedValue()
      if (interactionSource === Composer.Empty) {
        interactionSource = MutableInteractionSource()
        composer.updateRememberedValue(interactionSource)
      }
      val clickChanged = composer.changed(onCollapse) or composer.changed(pressedState)
      var onClick = composer.rememberedValue()
      // Re-created when onCollapse or pressedState changes, and reused otherwise.
      if (clickChanged || onClick === Composer.Empty) {
        onClick = `DiscordScreenKt$$ExternalSyntheticLambda38`(onCollapse, pressedState, 5)
        composer.updateRememberedValue(onClick)
      }
      // indication is null, so taps show no ripple; clickEnabled switches the handler off without
      // removing the modifier.
      val clickableModifier = layeredModifier.clickable(
        interactionSource = interactionSource as MutableInteractionSource,
        indication = null,
        enabled = clickEnabled,
        onClick = onClick as () -> Unit,
      )
      // The expand callback writes to expandedState, so it is rebuilt only when a different state
      // object is passed in.
      val expandedChanged = composer.changed(expandedState)
      var onExpandedChange = composer.rememberedValue()
      if (expandedChanged || onExpandedChange === Composer.Empty) {
        onExpandedChange = `ReplayModelKt$$ExternalSyntheticLambda1`(expandedState, 7)
        composer.updateRememberedValue(onExpandedChange)
      }
      // The controls lambda keeps a stable identity under its key while reading the current song,
      // onPress and clickEnabled.
      val controls = rememberComposableLambda(-1236260497,
        `ReplayScreenKt$$ExternalSyntheticLambda0`(2, song, onPress, clickEnabled), composer)
      // A changed value of 0 makes LandscapeArtwork compare each argument itself instead of
      // trusting flags from this slot.
      LandscapeArtwork(request, loaded, onState as (AsyncImagePainter.State) -> Unit, canvasArtwork, expanded,
        isLoading, onExpandedChange as (Boolean) -> Unit, clickableModifier, artworkVisible, onExpand,
        onArtworkLongTap, controls, composer, 0)
    } else {
      // On skip, the previous output of this group is kept as is.
      composer.skipToGroupEnd()
    }
  }
}
