/*
 * Builds the player sheet's content by calling the Compose Composer directly. It emits an outer
 * layout node that carries back handling, a window effect, the motion offset, drawing behind the
 * content, pointer input for sheet settling and size reporting. Inside it, an inner node hosts the
 * sheet content under LocalPlayerDock and acts as a backdrop source, and an IosMenuPopover follows
 * it. Callers build the object with create and invoke it as a (ColumnScope, Composer, Int) lambda,
 * and each invocation reads the supplied State objects, so recomposition follows their changes.
 * Remembered callbacks are read from the composer's slots in a fixed order, and that order must
 * stay the same from one composition to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord

import androidx.compose.foundation.layout.ColumnScope
import com.music.bitchord.compat.BoxKt.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.music.bitchord.compat.Updater.CompositionLocalProvider
import com.music.bitchord.compat.Updater.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.music.bitchord.compat.Updater.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.call
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.DialogWindowProvider
import com.music.bitchord.compat.DrawableUtils
import com.music.bitchord.data.model.Song
import com.music.bitchord.ui.components.DacVolumeKeys
import com.music.bitchord.ui.components.HeldItem
import com.music.bitchord.ui.components.IosMenuPopover
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.layerBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.snapshotBackdropSource_FNF3uiM
import com.music.bitchord.ui.player.LocalPlayerDock
import com.music.bitchord.ui.player.PlayerDock
import com.music.bitchord.ui.player.PlayerSheetMotion
import kotlinx.coroutines.CoroutineScope

// Content of the player's modal bottom sheet: an outer box that follows the sheet motion
// and an inner box that hosts the player and serves as the backdrop source for the popover.
class MainActivitySheetContent(
    val visibleState: State<Boolean>,
    val sheetState: SheetState,
    val motion: PlayerSheetMotion,
    val dock: PlayerDock,
    val backdropEnabledState: State<Boolean>,
    val backdrop: com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop,
    val layerBackdrop: com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop,
    val songState: MutableState<Song?>,
    val heldItemState: State<HeldItem?>,
    val popupVisibleState: State<Boolean>,
    val useLayerBackdropState: State<Boolean>,
    val dockForLocal: PlayerDock,
    val sheetContent: @Composable (Song) -> Unit,
    val song: Song,
    val anchorRectState: State<Rect?>,
    val popupContent: @Composable (Song) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * Emits both nodes and their effects in one pass; the casts of remembered values are unchecked
     * because the composer hands slot contents back as Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // When shouldExecute reports that nothing needs recomposing, the else branch calls
        // skipToGroupEnd and none of the state reads below happen.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Back handling is active only while the sheet is not visible: visibleState true gives
            // backEnabled false.
            val backEnabled = !visibleState.value
            var onBack = composer.rememberedValue()
            // The back callback is created once per position and never rebuilt, because its only
            // capture, motion, is a constructor value that is not checked for change.
            if (onBack === Composer.Empty) {
                onBack = MainActivityExternalSyntheticLambda232(motion, 0)
                composer.updateRememberedValue(onBack)
            }
            DrawableUtils.BackHandler(backEnabled, onBack as () -> Unit, composer, 48, 0)
            // window is null when the LocalView's parent is not a DialogWindowProvider; it is
            // still used as an effect key, so the effect restarts when a dialog window appears or
            // changes.
            val window = (composer.consume(LocalView).parent as? DialogWindowProvider)?.window
            composer.call { DacVolumeKeys() }
            val visible = visibleState.value
            // Using or instead of || makes both changed calls run every time, so each keeps its
            // own slot; the effect object is rebuilt when visibleState or the window instance
            // changes.
            val windowEffectInvalid = composer.changed(visibleState) or composer.changedInstance(window)
            var windowEffect = composer.rememberedValue()
            if (windowEffectInvalid || windowEffect === Composer.Empty) {
                windowEffect = SheetWindowEffect(motion, window, visibleState)
                composer.updateRememberedValue(windowEffect)
            }
            // Keyed on window and the current visible value, so the disposable effect is disposed
            // and run again whenever either of them changes.
            DisposableEffect(
                window,
                visible,
                windowEffect as DisposableEffectScope.() -> DisposableEffectResult,
                composer,
            )
            var offsetProvider = composer.rememberedValue()
            if (offsetProvider === Composer.Empty) {
                offsetProvider = SheetMotionOffset(motion)
                composer.updateRememberedValue(offsetProvider)
            }
            // offset takes a Density.() -> IntOffset lambda that is read at placement, so the
            // position derived from motion can change without recomposing this content.
            val sheetOffset = Modifier.offset(offsetProvider as Density.() -> IntOffset)
            val drawInvalid = composer.changed(visibleState)
            var drawBehindBlock = composer.rememberedValue()
            if (drawInvalid || drawBehindBlock === Composer.Empty) {
                drawBehindBlock = SheetBackdropDraw(dock, motion, visibleState)
                composer.updateRememberedValue(drawBehindBlock)
            }
            // Modifier order matters: drawing, pointer input and the size listener all come after
            // offset, so they act on the shifted box.
            val rawPopoverModifier = sheetOffset.drawBehind(drawBehindBlock as DrawScope.() -> Unit)
            // pointerInput is keyed on sheetState, so the handler from sheetSettleGuard restarts
            // only when a different SheetState instance is passed.
            val menuAnchorModifier = rawPopoverModifier.pointerInput(sheetState, sheetSettleGuard(sheetState))
            var sizeListener = composer.rememberedValue()
            // Like the back callback, the size listener is built once and never rebuilt, even if
            // dock or motion change.
            if (sizeListener === Composer.Empty) {
                sizeListener = SheetSizeListener(dock, motion)
                composer.updateRememberedValue(sizeListener)
            }
            val rawMenuModifier = menuAnchorModifier.onSizeChanged(sizeListener as (IntSize) -> Unit)

            // Outer box node
            val alignment = Alignment.TopStart
            // Both nodes use the same measure policy arguments, with TopStart alignment.
            val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposeUiFlags.materializeModifier(composer, rawMenuModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // A node is created only while the composer is inserting; on recomposition the
            // existing node is reused and the setters below update it in place.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Measure policy, composition locals, key hash and modifier are all applied to the
            // node before any child is emitted.
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
            val songValue = songState.value
            // The popover is wanted only when a song is selected, nothing is held and the popup
            // flag is set; for example, a song with a non-null held item gives false.
            val visibility = songValue != null && heldItemState.value == null && popupVisibleState.value
            val backdropEnabled = backdropEnabledState.value
            // A change in visibility, the backdropEnabledState object or the backdrop instance
            // rebuilds the PageBlurEffect block; or again keeps all three changed calls running.
            val effectInvalid = composer.changed(visibility) or composer.changed(backdropEnabledState) or
                composer.changed(backdrop)
            var visibilityEffect = composer.rememberedValue()
            if (effectInvalid || visibilityEffect === Composer.Empty) {
                val blur = PageBlurEffect(1, visibility, backdrop, backdropEnabledState)
                val created: suspend CoroutineScope.() -> Unit = { blur.invokeSuspend() }
                visibilityEffect = created
                composer.updateRememberedValue(visibilityEffect)
            }
            // The launched effect restarts, cancelling the previous run, when visibility or the
            // current backdrop-enabled value changes.
            LaunchedEffect(visibility, backdropEnabled, visibilityEffect as Function2<*, *, *>, composer)
            // Picks the inner node's modifier: none when backdropEnabledState is true, a layer
            // backdrop when useLayerBackdropState is true, otherwise a snapshot backdrop source.
            // Each branch has its own replace-group key, so switching branches replaces the slot
            // contents instead of mismatching them.
            val contentModifier = if (backdropEnabledState.value) {
                composer.startReplaceGroup(1514878455)
                composer.endReplaceGroup()
                Modifier
            } else if (useLayerBackdropState.value) {
                composer.startReplaceGroup(1514880592)
                composer.endReplaceGroup()
                Modifier.layerBackdrop(layerBackdrop)
            } else {
                composer.startReplaceGroup(1514883125)
                // Only this branch composes anything inside its group, which is why it needs the
                // composer.
                val sourceModifier = snapshotBackdropSource_FNF3uiM(Modifier, backdrop, 0L, composer, 2)
                composer.endReplaceGroup()
                sourceModifier
            }

            // Inner box node providing the player dock to its content
            val contentMeasurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val contentKeyHash = composer.compositeKeyHashCode.hashCode()
            val contentLocalMap = composer.currentCompositionLocalMap
            val contentMaterializedModifier = ComposeUiFlags.materializeModifier(composer, contentModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, contentMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, contentLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.init_impl(composer, contentKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, contentMaterializedModifier, ComposeUiNode.SetModifier)
            // The content sees dockForLocal rather than dock through LocalPlayerDock, and it is
            // called with the constructor's song, not with songState's current value.
            CompositionLocalProvider(LocalPlayerDock provides dockForLocal,
                Expect_jvmKt.rememberComposableLambda(-128725771,
                    { c: Composer, _: Int -> (sheetContent as ComposableLambda).invoke(song, c, 0) }, composer), composer, 56)
            // Closes only the inner node; the popover below becomes a child of the outer node,
            // which the final endNode closes.
            composer.endNode()
            var popoverSong = songState.value
            // Repeats the visibility condition from the current states, so popoverSong is null
            // whenever visibility is false.
            if (popoverSong == null || heldItemState.value != null || !popupVisibleState.value) {
                popoverSong = null
            }
            val anchorRect = anchorRectState.value
            var dismissAction = composer.rememberedValue()
            if (dismissAction === Composer.Empty) {
                // The dismiss action is created once around songState; the cast to
                // MutableState<Any?> matches the constructor's parameter type.
                dismissAction = StateUpdateLambda(songState as MutableState<Any?>, 5)
                composer.updateRememberedValue(dismissAction)
            }
            composer.call {
                // Uses the layer backdrop when useLayerBackdropState is true and the snapshot
                // backdrop otherwise, the same choice that sets the inner node's source when
                // backdropEnabledState is false.
                IosMenuPopover(popoverSong, anchorRect, dismissAction as () -> Unit,
                    if (useLayerBackdropState.value) layerBackdrop else backdrop, null, popupContent)
            }
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Passes every argument straight to the constructor in the same order, for callers that
         * want a static factory.
         */
        @JvmStatic
        fun create(
            visibleState: State<Boolean>,
            sheetState: SheetState,
            motion: PlayerSheetMotion,
            dock: PlayerDock,
            backdropEnabledState: State<Boolean>,
            backdrop: com.music.bitchord.ui.components.backdrop.backdrops.SnapshotBackdrop,
            layerBackdrop: com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop,
            songState: MutableState<Song?>,
            heldItemState: State<HeldItem?>,
            popupVisibleState: State<Boolean>,
            useLayerBackdropState: State<Boolean>,
            dockForLocal: PlayerDock,
            sheetContent: @Composable (Song) -> Unit,
            song: Song,
            anchorRectState: State<Rect?>,
            popupContent: @Composable (Song) -> Unit,
        ) = MainActivitySheetContent(visibleState, sheetState, motion, dock, backdropEnabledState, backdrop, layerBackdrop, songState, heldItemState, popupVisibleState, useLayerBackdropState, dockForLocal, sheetContent, song, anchorRectState, popupContent)
    }
}
