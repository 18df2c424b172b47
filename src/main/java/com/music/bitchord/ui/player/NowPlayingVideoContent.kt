/*
 * Composes the music-video card of the now-playing screen. It reads the video aspect ratio from
 * MusicVideoEngine and builds a chain of offset, custom layout and graphics-layer modifiers, each
 * block cached in a remember slot and rebuilt only when its inputs change. It then emits a box
 * node that holds a loading backdrop (shown until state turns true), the video surface, whose
 * render callback is built from that same state, and the corner controls at the top end. The
 * remembered slots are read in a fixed order, and every recomposition must keep that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import com.music.bitchord.compat.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.size.Dimension
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.MainViewModelLambdas
import com.music.bitchord.ui.replay.`ReplayModelKt$$ExternalSyntheticLambda1`
import com.music.bitchord.ui.theme.ScreenOrientation

class NowPlayingVideoContent(
    private val artHidden: Boolean,
    private val artPosition: Float,
    private val onDismiss: () -> Float,
    private val isVideoEnabled: Boolean,
    private val index: Int,
    private val boxScope: BoxWithConstraintsScopeImpl,
    private val artSizeBase: Float,
    private val animatable: Animatable<Float, *>,
    private val song: Song,
    private val state: MutableState<Boolean>,
    private val orientation: ScreenOrientation,
    private val fullscreenState: MutableState<*>,
    private val landscapeState: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The check runs before any slot is read or any node is emitted, so a missing install
            // fails without leaving a half-built group.
            if (LyricFocusKt.installed == null) {
                throw IllegalStateException("PlayerPlatform.install() was never called")
            }
            // The clamp keeps the layout in range: 1.78 stays as it is, 0.5 becomes 1.0 and 3.0
            // becomes 2.4.
            val videoAspect = (Dimension.collectAsStateWithLifecycle(MusicVideoEngine.aspect, composer).value as Number)
                .toFloat()
                .coerceIn(1.0f, 2.4f)
            // The non-short-circuiting `or` makes every changed() call run each time, because each
            // call consumes its own slot, and skipping one would shift all the later slots.
            val offsetChanged = composer.changed(artHidden) or composer.changed(artPosition) or
                composer.changed(onDismiss) or composer.changed(isVideoEnabled) or composer.changed(index) or
                composer.changed(boxScope) or composer.changed(artSizeBase) or composer.changed(videoAspect)
            // On first composition this returns Composer.Empty, which forces the block to be built
            // and stored.
            var offsetBlock = composer.rememberedValue()
            if (offsetChanged || offsetBlock === Composer.Empty) {
                offsetBlock = `NowPlayingScreenKt$$ExternalSyntheticLambda82`(
                    artHidden,
                    index,
                    videoAspect,
                    artPosition,
                    onDismiss,
                    boxScope,
                    isVideoEnabled,
                    artSizeBase,
                )
                composer.updateRememberedValue(offsetBlock)
            }
            val offsetModifier = Modifier.offset(offsetBlock as Density.() -> IntOffset)
            // The measure block is keyed on fewer inputs than the offset block: boxScope,
            // artSizeBase and isVideoEnabled do not invalidate it.
            val layoutChanged = composer.changed(artHidden) or composer.changed(artPosition) or
                composer.changed(onDismiss) or composer.changed(index) or composer.changed(videoAspect)
            var measureBlock = composer.rememberedValue()
            if (layoutChanged || measureBlock === Composer.Empty) {
                measureBlock = `NowPlayingScreenKt$$ExternalSyntheticLambda83`(
                    artHidden,
                    index,
                    videoAspect,
                    artPosition,
                    onDismiss,
                )
                composer.updateRememberedValue(measureBlock)
            }
            val layoutModifier = offsetModifier.layout(
                measureBlock as MeasureScope.(Measurable, Constraints) -> MeasureResult,
            )
            // changedInstance compares the animatable by identity, so a new Animatable instance
            // rebuilds the layer block.
            val layerChanged = composer.changed(onDismiss) or composer.changedInstance(animatable)
            var layerBlock = composer.rememberedValue()
            if (layerChanged || layerBlock === Composer.Empty) {
                layerBlock = MainViewModelLambdas(onDismiss, animatable, 22)
                composer.updateRememberedValue(layerBlock)
            }
            val layerModifier = layoutModifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)

            // Top-start box node holding the backdrop, the video surface and the corner controls
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val scope = composer.currentCompositionLocalMap
            val materialized = ComposeUiFlags.materializeModifier(composer, layerModifier)
            val constructor = ComposeUiNode.Constructor
            // Everything emitted between this call and endNode becomes a child of this box. A
            // fresh node is created while inserting, and otherwise the existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, scope, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
            val boxScopeInstance = BoxScopeInstance
            // The backdrop stays until the state flag turns true. Each branch has its own
            // replace-group key so that the two branches never share slots.
            if (!state.value) {
                composer.startReplaceGroup(-915563331)
                LyricFocusKt.VideoLoadingBackdrop(
                    Modifier
                        .fillMaxSize(1f)
                        .clip(RoundedCornerShape(10.dp)),
                    composer,
                    0,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-915235630)
                composer.endReplaceGroup()
            }
            val videoId = song.videoId
            // The screen is kept on while the artwork is shown.
            val keepScreenOn = !artHidden
            val surfaceModifier = Modifier
                .fillMaxSize(1f)
                .clip(RoundedCornerShape(10.dp))
            val stateChanged = composer.changed(state)
            var onRendered = composer.rememberedValue()
            // The callback is rebuilt only when the state object itself changes, and it captures
            // the same flag that gates the backdrop.
            if (stateChanged || onRendered === Composer.Empty) {
                onRendered = `ReplayModelKt$$ExternalSyntheticLambda1`(state, 9)
                composer.updateRememberedValue(onRendered)
            }
            PlayerHostKt.MusicVideoSurface(
                0,
                composer,
                surfaceModifier,
                videoId,
                onRendered as (Any?) -> Unit,
                keepScreenOn,
            )
            val orientationChanged = composer.changedInstance(orientation)
            var calculateOrientationLock = composer.rememberedValue()
            // Only the orientation's identity is a key here, so fullscreenState stays as captured
            // when this block was first built or last rebuilt.
            if (orientationChanged || calculateOrientationLock === Composer.Empty) {
                calculateOrientationLock = `NowPlayingScreenKt$$ExternalSyntheticLambda86`(orientation, fullscreenState, 0)
                composer.updateRememberedValue(calculateOrientationLock)
            }
            var currentLandscape = composer.rememberedValue()
            // With no key, this block is built once and then reused for the whole lifetime of this
            // slot.
            if (currentLandscape === Composer.Empty) {
                currentLandscape = `NowPlayingScreenKt$$ExternalSyntheticLambda1`(landscapeState, 28)
                composer.updateRememberedValue(currentLandscape)
            }
            LyricFocusKt.VideoCornerControls(
                false,
                calculateOrientationLock as () -> Unit,
                currentLandscape as () -> Unit,
                with(boxScopeInstance) { Modifier.align(Alignment.TopEnd) }
                    .padding(8.dp),
                composer,
                0x186,
                0,
            )
            // Closes the box node opened by startReusableNode, and it must pair with that call.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
