/*
 * Composes the player's lower section: the action row fed with the fullscreen and rotation state,
 * an 18 dp spacer, then a full-width 20 dp box holding the output caption. The box node is emitted
 * by hand through the composer, so the node start, the updater calls and endNode have to stay
 * balanced around the caption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.ui.player

import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import com.music.bitchord.compat.BoxKt
import com.music.bitchord.compat.call
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.music.bitchord.compat.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

internal class NowPlayingScreenLambda134(
    private val shouldResume: Boolean,
    private val currentPosition: Int,
    private val durationMs: Boolean,
    private val isMuted: () -> Unit,
    private val onMuteToggle: () -> Unit,
    private val onSkipPrevious: () -> Unit,
    private val onPlayPause: () -> Unit,
    private val onSkipNext: () -> Unit,
    private val onShare: () -> Unit,
    private val onRotate: () -> Unit,
    private val onFullscreen: () -> Unit,
    private val isFullscreen: MutableState<Boolean>,
    private val isRotating: MutableState<Boolean>,
    private val outputLabel: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        val restartGroup = p1
        // When the low two bits of p2 equal 2, the caller reports no change and the composer may
        // skip the whole body.
        if (restartGroup.shouldExecute(p2 and 3 != 2, p2 and 1)) {
            PlayerControlsKt.PlayerActionRow(
                isFullscreen.value,
                isRotating.value,
                shouldResume,
                currentPosition,
                durationMs,
                isMuted,
                onMuteToggle,
                onSkipPrevious,
                onPlayPause,
                onSkipNext,
                onShare,
                onRotate,
                onFullscreen,
                restartGroup,
                1769472,
            )
            restartGroup.call { Spacer(Modifier.height(18.dp)) }
            val modifier2 = Modifier.fillMaxWidth(1f).height(20.dp)
            // Children align to top center; false means the box does not pass its min constraints
            // on to them.
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
            val compositeKeyHash = restartGroup.compositeKeyHashCode.hashCode()
            val currentCompositionLocalScope = restartGroup.currentCompositionLocalMap
            val materialized = ComposeUiFlags.materializeModifier(restartGroup, modifier2)
            val constructor = ComposeUiNode.Constructor
            restartGroup.startReusableNode()
            // Creates a layout node on first insertion and reuses the existing one on
            // recomposition.
            if (restartGroup.inserting) {
                restartGroup.createNode(constructor)
            } else {
                restartGroup.useNode()
            }
            // Configures the node before its child is composed: measure policy, composition
            // locals, key hash, then the materialized modifier.
            Updater.set_impl(restartGroup, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(restartGroup, currentCompositionLocalScope, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.init_impl(restartGroup, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(restartGroup, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(restartGroup, materialized, ComposeUiNode.SetModifier)
            // Composed between node setup and endNode, so the caption becomes the 20 dp box's
            // child.
            OutputCaption(
                outputLabel,
                onShare,
                onFullscreen,
                restartGroup,
                384,
            )
            restartGroup.endNode()
        } else {
            // Skipping leaves the previously composed output in place.
            restartGroup.skipToGroupEnd()
        }
    }
}
