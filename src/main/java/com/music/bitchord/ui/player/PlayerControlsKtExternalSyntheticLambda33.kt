/*
 * Composes one line of artist credits that scrolls as a marquee when it is wider than the space it
 * is given. Inside a BoxWithConstraints scope it measures the text and compares that width with
 * the maximum width. It keeps an Animatable offset and launches an effect that drives the offset
 * over a scroll distance. The credits are emitted in a start-aligned, vertically centered row
 * whose modifier reads that offset, followed by a gap and a second copy while scrolling.
 * Remembered values are read from the composer's slots in a fixed order, so adding or reordering
 * remember steps would give one step another's cached value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.animation.core.Animatable
import com.music.bitchord.compat.ArcSplineKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import com.music.bitchord.compat.OffsetKt
import com.music.bitchord.compat.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import com.music.bitchord.compat.SizeKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.NeverEqualPolicy
import com.music.bitchord.compat.Updater
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`BiasAlignment$Vertical`
import com.music.bitchord.compat.ComposeUiFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

import com.music.bitchord.ui.components.IosMenuKtExternalSyntheticLambda7

import kotlin.Unit

class PlayerControlsKtExternalSyntheticLambda33 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Text measured for overflow and used as a restart key of the scroll effect; what is actually
     * drawn is the credits list in f$6.
     */
    val `f$0`: String
    val `f$1`: TextStyle
    /**
     * Marquee switch: when false the line never scrolls, even if it overflows.
     */
    val `f$2`: Boolean
    val `f$3`: Density
    val `f$4`: Long
    val `f$5`: TextMeasurer
    val `f$6`: List<*>
    val `f$7`: Long
    val `f$8`: Function2<*, *, *>

    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val scope = scopeArg as BoxWithConstraintsScopeImpl
        val composer = composerArg as ComposerImpl
        var flags = flagsArg as Int
        val gap = PlayerControlsKt.MARQUEE_GAP
        // If the scope's change bits are unset, the composer is asked whether the scope changed,
        // and the answer is recorded as 4 for changed or 2 for unchanged.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        // With incoming flags 0 the check above sets 4, (4 and 0x13) is 0, which is not 18, and
        // the body runs. With flags 18 the first argument is false and the decision rests with
        // shouldExecute; a false result skips the whole group.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val maxWidth = Constraints.getMaxWidth_impl(scope.constraints)
            val text = this.`f$0`
            val textChanged = composer.changed(text)
            val style = this.`f$1`
            val measureInvalid = textChanged or composer.changed(style) or composer.changed(maxWidth)
            // The credits are measured once per text, style and width to find out whether they overflow.
            var layoutResult: Any? = composer.rememberedValue()
            val empty: NeverEqualPolicy = `Composer$Companion`.Empty
            // The text is measured again when text, style or width changed, or when the slot is
            // still empty on first composition; otherwise the cached TextLayoutResult is reused.
            if (measureInvalid || layoutResult === empty) {
                layoutResult = TextMeasurer.`measure_wNUYSr0$default`(this.`f$5`, text, style, 0L, 996)
                composer.updateRememberedValue(layoutResult)
            }
            // TextLayoutResult.size packs the width into the upper 32 bits, so shifting right by
            // 32 gives the measured width in pixels.
            val textWidth = ((layoutResult as TextLayoutResult).size shr 32).toInt()
            val overflows = textWidth > maxWidth
            // Overflowing text scrolls only when the marquee is enabled. With it disabled,
            // overflows can still be true while the scroll distance stays 0.
            val scrolling = this.`f$2` && overflows
            val density = this.`f$3`
            // One scroll cycle covers the text plus the gap before its repeated copy.
            val scrollDistance = if (scrolling) density.roundToPx_0680j_4(gap) + textWidth else 0
            var rememberedAnimatable: Any? = composer.rememberedValue()
            // The Animatable starts at 0 and is created only while the slot is empty, so the same
            // instance survives recompositions and new text does not replace it.
            if (rememberedAnimatable === empty) {
                rememberedAnimatable = ArcSplineKt.`Animatable$default`(0.0f)
                composer.updateRememberedValue(rememberedAnimatable)
            }
            val animatable = rememberedAnimatable as Animatable<*, *>
            val speed = this.`f$4`
            val effectInvalid = composer.changedInstance(animatable) or composer.changed(scrollDistance) or
                composer.changed(density) or composer.changed(speed)
            var effect: Any? = composer.rememberedValue()
            // The effect lambda is rebuilt when the Animatable instance, the distance, the density
            // or the speed changes, so it captures their current values.
            if (effectInvalid || effect === empty) {
                val marqueeEffect = `PlayerControlsKt$ArtistCreditsMarquee$1$1$1$1`(animatable, scrollDistance, density, speed, null)
                composer.updateRememberedValue(marqueeEffect)
                effect = marqueeEffect
            }
            // The effect is keyed on text, distance and speed, and a change to any of them cancels
            // the running effect and starts the remembered one. A density change alone only swaps
            // the remembered lambda and does not restart it.
            Updater.LaunchedEffect(text, scrollDistance, speed, effect as Function2<*, *, *>, composer)
            val animatableChanged = composer.changedInstance(animatable)
            var rememberedOffsetReader: Any? = composer.rememberedValue()
            if (animatableChanged || rememberedOffsetReader === empty) {
                // The offset reader is remembered per Animatable instance, so the modifier below
                // receives the same function across recompositions.
                rememberedOffsetReader = PlayerControlsKtExternalSyntheticLambda52(animatable, 0)
                composer.updateRememberedValue(rememberedOffsetReader)
            }
            val offsetReader = rememberedOffsetReader as Function0<*>
            val companion = `Modifier$Companion`.`$$INSTANCE`
            // Only overflowing text gets the composed modifier built from the offset reader and
            // the scroll distance; text that fits keeps the bare Modifier.
            val modifier: Modifier = SizeKt.wrapContentWidth(
                if (!overflows) companion
                else ComposeUiFlags.`composed$default`(companion,
                    PlayerControlsKtExternalSyntheticLambda60(offsetReader, scrollDistance)),
                `Alignment$Companion`.Start, true)
            val animatableChangedForOffset = composer.changedInstance(animatable)
            var offsetBlock: Any? = composer.rememberedValue()
            if (animatableChangedForOffset || offsetBlock === empty) {
                offsetBlock = IosMenuKtExternalSyntheticLambda7(animatable, 3)
                composer.updateRememberedValue(offsetBlock)
            }
            // The row's offset comes from a function remembered per Animatable instance, in the
            // same way as the offset reader above.
            val rowModifier = OffsetKt.offset(modifier, offsetBlock as Function1<*, *>)
            val vertical: `BiasAlignment$Vertical` = `Alignment$Companion`.CenterVertically
            val measurePolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composer, 48)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposeUiFlags.materializeModifier(composer, rowModifier)
            val nodeConstructor = `ComposeUiNode$Companion`.Constructor
            // Node emission follows a fixed order: start the reusable node, create it on insertion
            // or reuse the existing one, apply measure policy, locals, key hash and modifier, emit
            // the children, then endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
            Updater.init_impl(composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
            val credits = this.`f$6`
            val color = this.`f$7`
            val onCreditClick = this.`f$8`
            // The first copy of the credits is emitted whether or not the line scrolls.
            PlayerControlsKt.CreditLine_FNF3uiM(credits, style, color, onCreditClick, composer, 0)
            if (scrolling) {
                // A second copy follows the first so the marquee loops seamlessly.
                composer.startReplaceGroup(869891285)
                OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, gap))
                PlayerControlsKt.CreditLine_FNF3uiM(credits, style, color, onCreditClick, composer, 0)
                composer.endReplaceGroup()
            } else {
                // An empty group with its own key keeps the two branches apart, so the spacer and
                // second copy are removed when scrolling stops instead of being matched against
                // later content.
                composer.startReplaceGroup(870070031)
                composer.endReplaceGroup()
            }
            composer.endNode()
        } else {
            // Skipping leaves the previous row and all remembered values as they were.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    constructor(text: String, style: TextStyle, marqueeEnabled: Boolean, density: Density, speed: Long,
            measurer: TextMeasurer, credits: List<*>, color: Long, onCreditClick: Function2<*, *, *>) {
        this.`f$0` = text
        this.`f$1` = style
        this.`f$2` = marqueeEnabled
        this.`f$3` = density
        this.`f$4` = speed
        this.`f$5` = measurer
        this.`f$6` = credits
        this.`f$7` = color
        this.`f$8` = onCreditClick
    }
}
