/*
 * Shows a full-screen context menu over a held item: a dimming scrim that can also blur what is
 * below, a card drawn from the item's captured image, and a column of caller-supplied actions. The
 * anchor and held pair is latched, so the overlay keeps drawing the last item while one
 * Animatable, reveal, runs the exit. reveal moves from 0 to 1 and back, and the scrim alpha, card
 * scale and travel and menu fade are all derived from it. A custom Layout sizes the card from the
 * item's bounds, shrinks it to the screen width and puts the menu below or above it.
 * HeldContextMenuKt exposes the same composable through a static entry point that takes a
 * Composer.
 */
package com.music.bitchord.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.player.additiveChrome
import dev.chrisbanes.haze.HazeState
import kotlin.math.roundToInt

/**
 * Corner radius of the card; the image inside is rounded to this minus the 8 dp plate padding (20
 * − 8 = 12 dp), so inner and outer corners stay concentric.
 */
val CARD_RADIUS: Dp = 20.dp

/**
 * The menu is open only while anchor and held are both non-null; content draws the actions for the
 * captured anchor, and a null onItemClick leaves the card without a click handler.
 */
@Composable
fun HeldContextMenu(
    anchor: Any?,
    held: HeldItem?,
    hazeState: HazeState,
    onDismiss: () -> Unit,
    onItemClick: ((Any) -> Unit)?,
    content: @Composable (Any) -> Unit,
) {
    val incoming = if (anchor != null && held != null) anchor to held else null
    val latch = remember { mutableStateOf<Pair<Any, HeldItem>?>(null) }
    // The latch is written in a SideEffect, after composition succeeds, and only when the pair
    // changed, so recompositions with the same pair write no state.
    if (incoming != null && incoming != latch.value) {
        SideEffect { latch.value = incoming }
    }
    // While closing, the last shown item stays on screen until the exit animation clears it.
    val cached = incoming ?: latch.value ?: return
    val captured = cached.first
    val heldItem = cached.second
    val show = incoming != null
    val context = androidx.compose.ui.platform.LocalContext.current
    val reduceAnimation by com.music.bitchord.data.settings.AppSettings.reduceAnimation.collectAsStateWithLifecycle()
    // Read once per context: a system animator duration scale of exactly 0 counts as animations
    // off, a missing setting defaults to 1, and a failed read counts as animations on.
    val systemAnimatorsOff = remember(context) {
        try {
            android.provider.Settings.Global.getFloat(
                context.contentResolver,
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE,
                1f,
            ) == 0f
        } catch (_: Throwable) {
            false
        }
    }
    val animationsDisabled = reduceAnimation || systemAnimatorsOff
    val rawScrim by com.music.bitchord.data.settings.AppSettings.reduceDynamicBlur.collectAsStateWithLifecycle()
    // reducedDepth drops the blur and uses heavier fills instead: card alpha 0.85 rather than 0.5
    // and a darker scrim.
    val reducedDepth = rawScrim

    val reveal = remember { Animatable(0f) }
    // Keyed on show, so reopening mid-exit cancels this effect before it clears the latch, and the
    // new pair animates back up from the current reveal value.
    LaunchedEffect(show) {
        if (show) {
            if (animationsDisabled) reveal.snapTo(1f) else reveal.animateTo(1f)
        } else {
            if (animationsDisabled) reveal.snapTo(0f) else reveal.animateTo(0f)
            // Cleared only after the exit finishes; the next composition then returns early and
            // the overlay leaves the tree.
            latch.value = null
        }
    }
    BackHandler(enabled = show, onBack = onDismiss)

    val sheetPalette = MaterialTheme.colorScheme
    val isDark = sheetPalette.background.luminance() < 0.5f
    val disableBlendEffects by AppSettings.disableBlendEffects.collectAsStateWithLifecycle()
    val cardHazeColor = if (isDark) Color.Black else Color.White
    val cardHazeAlpha = if (reducedDepth) 0.85f else 0.5f
    val cardFill = cardHazeColor.copy(alpha = cardHazeAlpha)
    val cardBorder = if (isDark) Color.White.copy(alpha = 0.10f) else Color.Black.copy(alpha = 0.06f)
    val dim = when {
        reducedDepth && isDark -> Color.Black.copy(alpha = 0.62f)
        reducedDepth -> Color.Black.copy(alpha = 0.36f)
        isDark -> Color.Black.copy(alpha = 0.30f)
        else -> Color.Black.copy(alpha = 0.10f)
    }
    val cardShape = RoundedCornerShape(CARD_RADIUS)
    val platePadding = 8.dp
    val contentShape = RoundedCornerShape(CARD_RADIUS - platePadding)
    val insets = WindowInsets.safeDrawing

    // Root position of this layout, used to turn the held item's bounds into this layout's own
    // coordinates.
    var slotOrigin by remember { mutableStateOf(Offset.Zero) }
    val revealProgress = { reveal.value }
    // Children are measured by index (0 scrim, 1 card, 2 action column), so their order below must
    // not change; while closing, the whole overlay swallows pointer events so touches during the
    // exit don't reach the content underneath.
    Layout(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coords -> slotOrigin = coords.positionInRoot() }
            .then(if (show) Modifier else Modifier.pointerInput(Unit) { swallowAll() }),
        content = {
            // 1) Scrim behind the card. Unless reduceDynamicBlur is on, it also hazes the content
            //    below (35% blur, 55% tint of the background color). Tapping it dismisses the menu.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (reducedDepth) Modifier
                        else Modifier.optimizedHazeEffect(
                            hazeState,
                            hazeMaterial(0.35f, 0.55f, sheetPalette.background),
                        ) {
                            this.alpha = revealProgress()
                        },
                    )
                    .graphicsLayer { alpha = revealProgress() }
                    .background(dim)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = show,
                        onClick = onDismiss,
                    ),
            )
            // 2) Captured card — shadow OUTSIDE the clip.
            Box(
                modifier = Modifier
                    .then(
                        if (animationsDisabled) Modifier
                        else Modifier.shadow(20.dp, cardShape, clip = false),
                    )
                    .pointerInput(Unit) { swallowAll() }
                    .clip(cardShape)
                    .background(cardFill)
                    .border(0.5.dp, cardBorder, cardShape)
                    .then(
                        if (onItemClick != null) Modifier.clickable(enabled = show) { onItemClick(captured) }
                        else Modifier,
                    )
                    .padding(platePadding),
            ) {
                heldItem.image?.let { img ->
                    Image(
                        bitmap = img,
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.fillMaxSize().clip(contentShape),
                    )
                }
            }
            // 3) Action column.
            Column(
                modifier = Modifier
                    .pointerInput(Unit) { swallowAll() }
                    .iosMenuPanel(tint = cardFill, borderColor = cardBorder)
                    .padding(vertical = platePadding),
            ) {
                // The additive blend is requested only in dark theme and while disableBlendEffects
                // is off.
                val m = Modifier.additiveChrome(isDark && !disableBlendEffects)
                Column(m) { content(captured) }
            }
        },
    ) { measurables, constraints ->
        val w = constraints.maxWidth
        val h = constraints.maxHeight
        val minM = 12.dp.roundToPx()
        val gapTap = 10.dp.roundToPx()
        val tilePadPx = platePadding.roundToPx()
        val topInset = 8.dp.roundToPx()
        val safeTop = insets.getTop(this) + topInset
        // Card and menu must stay between safeTop and safeBottom: the system insets plus an 8 dp
        // margin on each side.
        val safeBottom = h - insets.getBottom(this) - 8.dp.roundToPx()

        val placeableCtx = measurables[0].measure(Constraints.fixed(w, h))

        // The slot is moved into layout coordinates, and the card plate is the slot plus the
        // padding on every side, at least 1 px in each direction.
        val slotRect = heldItem.bounds.translate(-slotOrigin)
        val wrapperWPx = (slotRect.width.roundToInt() + tilePadPx * 2).coerceAtLeast(1)
        val wrapperHPx = (slotRect.height.roundToInt() + tilePadPx * 2).coerceAtLeast(1)
        val placeableWrapped = measurables[1].measure(
            Constraints.fixed(wrapperWPx, wrapperHPx),
        )

        val targetW = wrapperWPx.toFloat()
        val targetH = wrapperHPx.toFloat()
        // fit shrinks a plate wider than the screen minus both margins and never enlarges one: at
        // 1080 px width, 36 px margins and an 1100 px plate, fit = 1008 / 1100 ≈ 0.92, while a 600
        // px plate keeps fit = 1.
        val fit = ((w - minM * 2f) / targetW).coerceAtMost(1f)
        val scaledW = targetW * fit
        val scaledH = targetH * fit

        // The menu is as wide as the screen less its margins, capped at IosMenuWidth, and tall at
        // most the safe height left after the scaled card and the gap.
        val menuW = (w - 2 * minM).coerceAtMost(IosMenuWidth.dp.roundToPx()).coerceAtLeast(0)
        val menuAvailH = (safeBottom - safeTop - scaledH.roundToInt() - gapTap).coerceAtLeast(0)
        val placeableMenu = measurables[2].measure(
            Constraints(minWidth = menuW, maxWidth = menuW, minHeight = 0, maxHeight = menuAvailH),
        )

        val targetCx = slotRect.center.x
        val targetCy = slotRect.center.y
        // The scaled card is centred on the slot and then clamped into the margins and the safe
        // area; if it is too big to fit, the upper bound falls back to the lower one and the card
        // pins to the left margin or the safe top.
        val targetLeft = (targetCx - scaledW / 2f).coerceIn(minM.toFloat(), (w - minM - scaledW).coerceAtLeast(minM.toFloat()))
        var targetTop = (targetCy - scaledH / 2f).coerceIn(safeTop.toFloat(), (safeBottom - scaledH).coerceAtLeast(safeTop.toFloat()))

        val menuH = placeableMenu.height.toFloat()
        val gap = gapTap.toFloat()
        // Below is tried first: with safe area 100–2000, card top 1500, height 400, gap 30 and
        // menu 300, below needs 2230 > 2000, above gives 1170 ≥ 100, so the menu goes above.
        val placeMenuBelow = when {
            targetTop + scaledH + gap + menuH <= safeBottom -> true
            targetTop - gap - menuH >= safeTop -> false
            else -> {
                // No room on either side: lift the card so the menu fits below it.
                targetTop = (safeBottom - placeableMenu.height - gapTap - scaledH).coerceAtLeast(safeTop.toFloat())
                true
            }
        }

        val cardCx = targetLeft + scaledW / 2f
        val cardCy = scaledH / 2f + targetTop
        // A card centred right of the middle gets a menu whose right edge lines up with the
        // card's, and the menu grows from that side; its vertical origin is the edge that faces
        // the card.
        val alignRight = cardCx > w / 2f
        val originXFrac = if (alignRight) 1f else 0f
        val originYFrac = if (placeMenuBelow) 0f else 1f
        val menuLeft = (if (alignRight) targetLeft + scaledW - menuW else targetLeft).roundToInt()
            .coerceIn(minM, (w - minM - menuW).coerceAtLeast(minM))
        val menuTop = if (placeMenuBelow) (targetTop + scaledH + gap).roundToInt()
        else (targetTop - gap - menuH).roundToInt()

        // The plate is placed at its unscaled size but centred where the scaled card belongs,
        // because the layer scales about its centre; at fit = 1 this is just targetLeft and
        // targetTop.
        val cardLeftPx = (cardCx - targetW / 2f).roundToInt()
        val cardTopPx = (cardCy - targetH / 2f).roundToInt()

        // Offset from the final centre back to the slot centre; at reveal 0 both layers shift by
        // it, so the card starts over the slot at full size.
        val fromDx = targetCx - cardCx
        val fromDy = targetCy - cardCy

        layout(w, h) {
            placeableCtx.place(0, 0)
            placeableWrapped.placeWithLayer(cardLeftPx, cardTopPx) {
                val p = reveal.value
                if (animationsDisabled) {
                    scaleX = fit
                    scaleY = fit
                } else {
                    val s = lerp(1f, fit, p)
                    scaleX = s
                    scaleY = s
                    translationX = lerp(fromDx, 0f, p)
                    translationY = lerp(fromDy, 0f, p)
                }
            }
            placeableMenu.placeWithLayer(menuLeft, menuTop) {
                val p = reveal.value
                // The menu stays invisible for the first 10% of the reveal and then fades in
                // linearly; for example, p = 0.55 gives alpha 0.5.
                alpha = ((p - 0.10f) / 0.90f).coerceIn(0f, 1f)
                if (!animationsDisabled) {
                    transformOrigin = TransformOrigin(originXFrac, originYFrac)
                    // The menu grows from 55% to full size about the corner facing the card while
                    // moving with it.
                    val s = lerp(0.55f, 1f, p)
                    scaleX = s
                    scaleY = s
                    translationX = lerp(fromDx, 0f, p)
                    translationY = lerp(fromDy, 0f, p)
                }
            }
        }
    }
}

/** [HeldContextMenu] in the compiled form its callers use. */
object HeldContextMenuKt {
    /** A composable lambda handed over untyped; a typed cast would check its arity, which the runtime's lambdas don't report. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(value: Any?): T = value as T

    /**
     * Takes the composer and change flags directly and wraps the untyped callbacks into the typed
     * ones HeldContextMenu expects; a null onItemClick stays null.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun HeldContextMenu(
        anchor: Any?, held: HeldItem?, hazeState: HazeState, onDismiss: Function0<*>, onItemClick: Function1<*, *>?,
        content: Any, composer: Composer, changed: Int,
    ) = composer.runComposable(changed) {
        com.music.bitchord.ui.components.HeldContextMenu(
            anchor, held, hazeState, { onDismiss() }, (onItemClick as ((Any) -> Any?)?)?.let { click -> { click(it) } },
            erased<@Composable (Any) -> Unit>(content),
        )
    }
}
