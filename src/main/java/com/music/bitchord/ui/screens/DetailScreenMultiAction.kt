/*
 * Serves as the two-argument body of three callbacks chosen by classId. Each public constructor
 * sets classId and fixes which untyped slot holds which value. Variants 0 and 2 compose ActionRow
 * and AboutSection from their stored values, using the Composer passed as the first argument.
 * Variant 1 handles a drag: it consumes the pointer change, moves a stored pixel offset, turns it
 * into a level for DacVolume.set, sets the overdrive flag and launches NowPlayingScreenLambda20
 * with hudTarget and the overshoot in scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Dp
import com.music.bitchord.data.model.SubscriptionState
import com.music.bitchord.playback.audio.bitperfect.DacVolume
import com.music.bitchord.ui.components.HUD_HEIGHT
import com.music.bitchord.ui.player.NowPlayingScreenLambda20
import com.music.bitchord.ui.theme.ArtworkPalette
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DetailScreenMultiAction private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any?,
    private val factor: Float,
    private val third: Any?,
    private val fourth: Any,
    private val fifth: Any?,
) : Function2<Any?, Any?, Unit> {

    constructor(
        onLib: Function0<Unit>,
        onPl: Function0<Unit>?,
        variant: Float,
        subscription: SubscriptionState,
        onAddSheet: Function0<Unit>,
        contentColor: Color,
        flags: Int,
    ) : this(0, onLib, onPl, variant, subscription, onAddSheet, contentColor)

    /**
     * Slots: vbScreenPx in first, smoothedPx in second, hudPerPx in factor, hudOverdrive in third,
     * scope in fourth and hudTarget in fifth.
     */
    constructor(
        vbScreenPx: Ref.FloatRef,
        smoothedPx: Ref.FloatRef,
        hudPerPx: Float,
        scope: CoroutineScope,
        hudOverdrive: MutableState<Boolean>,
        hudTarget: Animatable<Float, AnimationVector1D>,
    ) : this(1, vbScreenPx, smoothedPx, hudPerPx, hudOverdrive, scope, hudTarget)

    /**
     * The gutter is kept as its float value in factor and rebuilt as a Dp in invoke.
     */
    constructor(
        label: String,
        body: String?,
        palette: ArtworkPalette,
        gutter: Dp,
        extra: (@Composable () -> Unit)?,
        afterBody: (@Composable () -> Unit)?,
        flags: Int,
    ) : this(2, label, body, gutter.value, extra, palette, afterBody)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val onLib = first as Function0<Unit>
                val onPl = second as Function0<Unit>?
                val subscription = third as SubscriptionState
                val onAddSheet = fourth as Function0<Unit>
                val contentColor = fifth as Color
                val variant = factor
                val content: @Composable () -> Unit = {
                    ActionRow(onLib, onPl, variant, subscription, onAddSheet, contentColor)
                }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, updateChangedFlags(385))
            }
            1 -> {
                val vbScreenPx = first as Ref.FloatRef
                val smoothedPx = second as Ref.FloatRef
                val hudPerPx = factor
                val scope = fourth as CoroutineScope
                val hudOverdrive = third as MutableState<Boolean>
                val hudTarget = fifth as Animatable<Float, AnimationVector1D>
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Float
                // Consuming the change keeps other pointer handlers from acting on the same drag
                // event.
                change.consume()
                // vbScreenPx accumulates across calls and dragAmount is subtracted from it, so a
                // negative drag raises the level.
                vbScreenPx.element -= dragAmount
                val f = vbScreenPx.element
                val f2 = smoothedPx.element
                // The level is the accumulated pixels divided by hudPerPx, plus smoothedPx. With
                // vbScreenPx 60, hudPerPx 200 and smoothedPx 0.8 it is 1.1, so DacVolume gets 1.0.
                val vbSmoothed = f / hudPerPx + f2
                val clamped = vbSmoothed.coerceIn(0f, 1f)
                DacVolume.set(clamped)
                // How far the drag went past either end of the range.
                val raw = when {
                    // Continuing that example, raw is 0.1. A level of -0.2 gives raw 0.2, and any
                    // level inside 0..1 gives 0.
                    vbSmoothed > 1f -> vbSmoothed - 1f
                    vbSmoothed < 0f -> -vbSmoothed
                    else -> 0f
                }
                @Suppress("UNUSED_VARIABLE")
                val hudHeight = HUD_HEIGHT
                // Overdrive is flagged only for overshoot past the top of the range.
                hudOverdrive.value = vbSmoothed > 1f
                // A new coroutine is launched on every drag event, passing hudTarget and raw to
                // NowPlayingScreenLambda20.
                scope.launch(
                    block = NowPlayingScreenLambda20(hudTarget, raw, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            else -> {
                val label = first as String
                val body = second as String?
                val palette = fourth as ArtworkPalette
                val extra = third as (@Composable () -> Unit)?
                val gutter = Dp(factor)
                val afterBody = fifth as (@Composable () -> Unit)?
                val content: @Composable () -> Unit = {
                    AboutSection(label, body, palette, gutter, extra, afterBody)
                }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, updateChangedFlags(1))
            }
        }
    }
}
