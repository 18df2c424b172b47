/*
 * Lays out the player's bottom action row inside a BoxWithConstraints: a full-width Box holds a
 * lyrics button aligned to the start, an animated centre pill that swaps content when expanded
 * flips, and an up-next button aligned to the end. The available width sets the row's side
 * padding, computed once for a three-segment pill and once for a two-segment one. An animated
 * 0-to-1 progress toward the compact layout goes, with the difference between those paddings, into
 * the offset lambdas of both side buttons. Nodes are emitted by hand, so every startReusableNode
 * must be matched by an endNode in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import com.music.bitchord.compat.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import com.music.bitchord.compat.AnimateAsStateKt
import androidx.compose.animation.core.tween
import com.music.bitchord.compat.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.SizeKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.Expect_jvmKt
import androidx.compose.ui.Alignment
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.music.bitchord.sharedui.resources.String0_commonMainKt
import com.music.bitchord.sharedui.resources.String1_commonMainKt
import com.music.bitchord.sharedui.resources.String2_commonMainKt
import com.music.bitchord.ui.festive.GoldenLogoExternalSyntheticLambda2
import com.music.bitchord.ui.haptics.Haptic
import com.music.bitchord.ui.icons.BitChordIcons
import com.music.bitchord.compat.JvmClassMappingKt
import org.jetbrains.compose.resources.StringResource

/**
 * isCompact, expanded, lyricsOpen, onLyricsToggle and action13 are used directly here, and
 * expanded also keys the pill animation; the nine values from action4 to action12 pass unchanged
 * into the pill's content lambda.
 */
class PlayerControlsExternalSyntheticLambda65(
    val isCompact: Boolean,
    val expanded: Boolean,
    val lyricsOpen: Boolean,
    val onLyricsToggle: () -> Unit,
    val action4: () -> Unit,
    val action5: () -> Unit,
    val action6: () -> Unit,
    val enabled7: Boolean,
    val action8: () -> Unit,
    val mode9: Int,
    val action10: () -> Unit,
    val active11: Boolean,
    val action12: () -> Unit,
    val action13: () -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The composer supplies the constraints scope, itself and the changed bitmask; the casts throw
     * if it is invoked with anything else.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as BoxWithConstraintsScopeImpl
        val composer = p2 as ComposerImpl
        var changed = p3 as Int
        // When neither the 2 nor the 4 flag is set, the caller gave no answer about the scope, so
        // the composer is asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // The comparison is false only when the 2 and 16 flags are set and the 1 flag is clear;
        // that result and the 1 flag go to shouldExecute, which chooses between running the body
        // and skipToGroupEnd below.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // Side padding that leaves room for three pill segments between the two side actions
            val actionsWidth = PlayerControlsKt.BOTTOM_ACTION_SIZE * 2f
            val segmentWidth = PlayerControlsKt.PILL_SEGMENT_WIDTH
            val dividerWidth = 1f
            // The width left after both side actions, two dividers and three segments, shared by
            // four gaps; for example, with a 360 dp maximum, 48 dp actions and 64 dp segments it
            // is (360 - 96 - 194) / 4 = 17.5.
            val wideGap = Dp((scope.getMaxWidth_D9Ej5fM() - actionsWidth - (2 * dividerWidth + 3 * segmentWidth)) / 4f)
            val minGap = Dp(0f)
            // Clamped so a width too small for the content never gives negative padding.
            val widePadding = if (wideGap.compareTo(minGap) < 0) minGap else wideGap
            // The same with two segments, for the compact row
            val compactGap = Dp((scope.getMaxWidth_D9Ej5fM() - actionsWidth - (dividerWidth * 1 + segmentWidth * 2f)) / 4f)
            val compactMinGap = Dp(0f)
            // The same clamp applies here; with the numbers above, the two-segment gap is (360 -
            // 96 - 129) / 4 = 33.75.
            val compactPadding = (if (compactGap.compareTo(compactMinGap) < 0) compactMinGap else compactGap).value
            val padding = widePadding.value
            // The extra padding the compact layout wants over the wide one, 33.75 - 17.5 = 16.25
            // in the example.
            val compactShift = compactPadding - padding
            // Moves toward 1 while isCompact holds and back to 0 otherwise, over 220 ms; the State
            // object it returns is handed to the offset lambdas below.
            val compactProgress = AnimateAsStateKt.animateFloatAsState(
                if (isCompact) 1f else 0f,
                tween(220),
                "actionRowCompact",
                composer,
                3120,
                20
            )
            val companion = Modifier.Companion
            // The row itself is padded by the wide gap only; compactShift goes to the side
            // buttons' offset lambdas instead of changing this padding.
            val rowModifier = OffsetKt.`padding_VpY3zN4$default`(padding, 0f, 2, SizeKt.fillMaxWidth(companion, 1f))
            val rowPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val rowHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = ComposeUiFlags.materializeModifier(composer, rowModifier)
            val constructor = ComposeUiNode.Constructor
            // Emits the row Box: an existing node is reused when recomposing and a new one is
            // created on first insertion, then measure policy, composition locals, key hash and
            // modifier are set on it. It stays open until the final endNode, so the boxes and pill
            // below become its children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, rowLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater.init_impl(composer, rowHash, setHash)
            val assertActive = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(composer, assertActive)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, rowMaterialized, setModifier)

            // Lyrics toggle on the leading side
            val startModifier = with(BoxScopeInstance) { companion.align(Alignment.CenterStart) }
            // The leading offset lambda is rebuilt only when compactShift or the progress State
            // object changes; otherwise the remembered instance is reused and the offset modifier
            // stays stable.
            val leadingChanged = composer.changed(compactShift) or composer.changed(compactProgress)
            var leadingOffset = composer.rememberedValue()
            if (leadingChanged || leadingOffset === Composer.Empty) {
                leadingOffset = PlayerLyricsExternalSyntheticLambda39(compactShift, compactProgress, 2)
                composer.updateRememberedValue(leadingOffset)
            }
            // Aligned to the start of the row, then offset by the remembered lambda, which is
            // built with selector 2, while the trailing one uses 3.
            val leadingModifier = OffsetKt.offset(startModifier, leadingOffset as Density.() -> IntOffset)
            val topStart = Alignment.TopStart
            val leadingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
            val leadingHash = composer.compositeKeyHashCode.hashCode()
            val leadingLocals = composer.currentCompositionLocalMap
            val leadingMaterialized = ComposeUiFlags.materializeModifier(composer, leadingModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, leadingPolicy, setMeasurePolicy)
            Updater.set_impl(composer, leadingLocals, setLocals)
            `Anchor$$ExternalSyntheticOutline0`.m(leadingHash, composer, setHash, composer, assertActive)
            Updater.set_impl(composer, leadingMaterialized, setModifier)
            // Lyrics button: its description reads close-lyrics while lyrics are open and
            // open-lyrics otherwise, and it receives lyricsOpen along with onLyricsToggle.
            PlayerControlsKt.BottomGlyph_V_95POc(
                BitChordIcons.LyricsQuote,
                JvmClassMappingKt.stringResource(
                    if (lyricsOpen) {
                        String0_commonMainKt.`close_lyrics$delegate`.value as StringResource
                    } else {
                        String1_commonMainKt.`open_lyrics$delegate`.value as StringResource
                    },
                    composer
                ),
                onLyricsToggle,
                lyricsOpen,
                null,
                0f,
                true,
                composer,
                100663296,
                240
            )
            // Closes the leading Box, so the pill is added to the row and not nested inside the
            // button.
            composer.endNode()

            // Centre pill, switching with the expanded state
            var pillTransition = composer.rememberedValue()
            if (pillTransition === Composer.Empty) {
                pillTransition = GoldenLogoExternalSyntheticLambda2(28)
                composer.updateRememberedValue(pillTransition)
            }
            // Swaps the pill content whenever expanded flips, using the remembered transition; the
            // content lambda is remembered under a fixed key and carries the nine forwarded
            // values.
            AnimatedContentKt.AnimatedContent(
                expanded,
                null,
                pillTransition as Function1<AnimatedContentTransitionScope<Boolean>, ContentTransform>,
                null,
                "playerBottomPill",
                null,
                Expect_jvmKt.rememberComposableLambda(
                    1627919646,
                    PlayerControlsExternalSyntheticLambda3(
                        action4, action5, action6, enabled7, action8, mode9, action10, active11, action12
                    ),
                    composer
                ),
                composer,
                1597824,
                42
            )

            // Queue toggle on the trailing side
            val endModifier = with(BoxScopeInstance) { companion.align(Alignment.CenterEnd) }
            // The same remembering rule as on the leading side, keyed on the same two inputs.
            val trailingChanged = composer.changed(compactShift) or composer.changed(compactProgress)
            var trailingOffset = composer.rememberedValue()
            if (trailingChanged || trailingOffset === Composer.Empty) {
                trailingOffset = PlayerLyricsExternalSyntheticLambda39(compactShift, compactProgress, 3)
                composer.updateRememberedValue(trailingOffset)
            }
            val trailingModifier = OffsetKt.offset(endModifier, trailingOffset as Density.() -> IntOffset)
            val trailingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
            val trailingHash = composer.compositeKeyHashCode.hashCode()
            val trailingLocals = composer.currentCompositionLocalMap
            val trailingMaterialized = ComposeUiFlags.materializeModifier(composer, trailingModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, trailingPolicy, setMeasurePolicy)
            Updater.set_impl(composer, trailingLocals, setLocals)
            `Anchor$$ExternalSyntheticOutline0`.m(trailingHash, composer, setHash, composer, assertActive)
            Updater.set_impl(composer, trailingMaterialized, setModifier)
            val contentDescription = JvmClassMappingKt.stringResource(
                String2_commonMainKt.`up_next$delegate`.value as StringResource,
                composer
            )
            // The haptic passed to the button is Expand while collapsed and Tap once expanded.
            val haptic = if (expanded) Haptic.Tap else Haptic.Expand
            PlayerControlsKt.BottomGlyph_V_95POc(
                BitChordIcons.Queue,
                contentDescription,
                action13,
                expanded,
                haptic,
                0f,
                true,
                composer,
                100663296,
                224
            )
            // Closes the trailing Box and then the row Box; dropping either would leave the node
            // tree unbalanced.
            composer.endNode()
            composer.endNode()
        } else {
            // When shouldExecute declines, the nodes emitted earlier are kept as they are.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
