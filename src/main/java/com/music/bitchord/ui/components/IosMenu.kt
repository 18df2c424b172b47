/*
 * Builds a popover menu in Compose: a dimming scrim, a shadow and a blurred or filled panel placed
 * beside an anchor rectangle, plus the rows, quick-action tiles and separators that go inside it.
 * IosMenuPopover keeps the last anchor while its appear animation runs back to zero. Its measure
 * policy reads the layout's root offset and the animation value to place, fade and scale the
 * panel. The content composables take their colours from iosMenuColors, which follows the theme
 * background and the blend setting. iosMenuPanel chooses between backdrop blur, haze and a flat
 * fill, and IosMenuKt exposes the same composables as static functions taking a composer, changed
 * flags and a bitmask of defaulted arguments.
 */
@file:JvmName("IosMenuComposables")

package com.music.bitchord.ui.components

import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.music.bitchord.compat.color
import com.music.bitchord.compat.packed
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.components.backdrop.Backdrop
import com.music.bitchord.ui.components.backdrop.drawBackdrop
import com.music.bitchord.ui.components.backdrop.effects.blur
import com.music.bitchord.ui.player.PlayerBackHandler
import com.music.bitchord.ui.player.additiveChrome
import com.music.bitchord.ui.player.containSheetGestures
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import kotlin.math.roundToInt

/**
 * Colour set that iosMenuColors returns on a dark background while blend effects are on; labels
 * are translucent white.
 */
val DarkMenu = IosMenuColors(
    true, // dark
    packed(Color(0xFF1C1C1E)), // fill
    packed(Color.White.copy(alpha = 0.10f)), // rim
    packed(Color.White.copy(alpha = 0.75f)), // label
    packed(Color.White.copy(alpha = 0.60f)), // secondaryLabel
    packed(Color.White.copy(alpha = 0.10f)), // separator
    packed(Color.White.copy(alpha = 0.10f)), // pressed
)

/**
 * Used on dark backgrounds when blend effects are disabled; labels are full white, and
 * iosMenuPanel pairs this case with a more opaque blurred fill (0.80 instead of 0.60).
 */
val PlainDarkMenu = IosMenuColors(
    true, // dark
    packed(Color(0xFF1C1C1E)), // fill
    packed(Color.White.copy(alpha = 0.10f)), // rim
    packed(Color.White), // label
    packed(Color.White.copy(alpha = 0.70f)), // secondaryLabel
    packed(Color.White.copy(alpha = 0.10f)), // separator
    packed(Color.White.copy(alpha = 0.10f)), // pressed
)

/**
 * Returned whenever the theme background's luminance is at least 0.5, whatever the blend setting.
 */
val LightMenu = IosMenuColors(
    false, // dark
    packed(Color(0xFFF6F6F7)), // fill
    packed(Color.Black.copy(alpha = 0.07f)), // rim
    packed(Color(0xFF1A1A1A)), // label
    packed(Color(0xFF1A1A1A).copy(alpha = 0.55f)), // secondaryLabel
    packed(Color.Black.copy(alpha = 0.09f)), // separator
    packed(Color.Black.copy(alpha = 0.06f)), // pressed
)

/**
 * Clips and borders the panel, while the shadow is drawn with the plain rounded shape at the same
 * 30dp radius.
 */
val IosMenuShape = RoundedCornerShape(30.dp).continuous()
val IosMenuShadowShape = RoundedCornerShape(30.dp)

/**
 * Panel width in dp before it is capped to the safe drawing width minus an 8dp gap on each side.
 */
const val IosMenuWidth = 256f

/**
 * Base blur figure; menuBackdropFrost scales it by a quarter and by density.
 */
const val MENU_BLUR = 24f

@Composable
fun <T : Any> IosMenuPopover(
    anchor: T?,
    origin: Rect?,
    onDismiss: () -> Unit,
    backdrop: Backdrop?,
    hazeState: HazeState? = null,
    content: @Composable (T) -> Unit,
) {
    // Keeps the last shown item so the menu can still animate out after it is cleared.
    val held = remember { mutableStateOf<Pair<T, Rect?>?>(null) }
    // A non-null anchor pairs with the current origin; a null anchor means the menu is being
    // hidden.
    val resolved = if (anchor != null) Pair(anchor, origin) else null
    if (resolved != null && resolved.first != held.value?.first) {
        // Written from a SideEffect so the store happens only after this composition is applied;
        // it fires only when the anchor item differs from the one held, so an origin-only change
        // does not rewrite it.
        SideEffect { held.value = resolved }
    }
    // While hiding, the held pair keeps the panel content composed for the exit animation; once
    // the effect below clears it, nothing is composed and the function returns here.
    val value = resolved ?: held.value ?: return
    val panelAnchor = value.first
    val panelOrigin = value.second
    val visible = anchor != null

    val context = LocalContext.current
    val reduceAnimation by AppSettings.reduceAnimation.collectAsStateWithLifecycle()
    // The system "animator duration scale" set to 0 means animations are switched off.
    val systemReduceMotion = remember(context) {
        // A failed settings read counts as motion enabled, and the value is read once per context.
        runCatching {
            Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f) == 0f
        }.getOrDefault(false)
    }
    val reduceMotion = reduceAnimation || systemReduceMotion
    val appear = remember { Animatable(0f) }
    // Keyed on visibility only, so each show or hide animates from the current progress. The held
    // item is cleared only after the hide animation reaches zero, so the panel leaves the
    // composition when it is already invisible.
    LaunchedEffect(visible) {
        val target = if (visible) 1f else 0f
        if (reduceMotion) appear.snapTo(target)
        else appear.animateTo(target, spring())
        if (!visible) held.value = null
    }

    PlayerBackHandler(visible, onDismiss)

    // Same 0.5 luminance threshold as iosMenuColors; the scrim is 30% black on dark themes and 14%
    // on light ones.
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val reduceEffects by AppSettings.disableBlendEffects.collectAsStateWithLifecycle()
    val scrim = Color.Black.copy(alpha = if (dark) 0.30f else 0.14f)

    val safeDrawing = WindowInsets.safeDrawing
    val rootOffset = remember { mutableStateOf(Offset.Zero) }
    // Children: scrim, shadow, panel. The panel and its shadow are placed next to the
    // anchor bounds inside the safe drawing area and scaled/faded with the appear progress.
    val measurePolicy = remember(safeDrawing, panelOrigin, appear, reduceMotion) {
        // Children are taken by index, so the order in the Layout content (scrim, shadow, panel)
        // must stay in step with these indices.
        MeasurePolicy { measurables, constraints ->
            val width = constraints.maxWidth
            val height = constraints.maxHeight
            val scrimPlaceable = measurables[0].measure(Constraints.fixed(width, height))
            val safeLeft = safeDrawing.getLeft(this, layoutDirection)
            val safeTop = safeDrawing.getTop(this)
            // safeRight and safeBottom are coordinates, not inset sizes: each inset is subtracted
            // from the full width or height.
            val safeRight = width - safeDrawing.getRight(this, layoutDirection)
            val safeBottom = height - safeDrawing.getBottom(this)
            val gap = 8.dp.roundToPx()
            // Example at density 3 with no insets on a 1080px width: the gap is 24px, and 256dp is
            // 768px, capped at 1080 - 48 = 1032, so the panel is 768px wide. Narrow windows shrink
            // it, and it is never negative.
            val panelWidth = IosMenuWidth.dp.roundToPx()
                .coerceAtMost((safeRight - safeLeft - gap * 2).coerceAtLeast(0))
            // Width is fixed, but height only has an upper bound, so the panel wraps its rows and
            // tall content is held to the safe height less both gaps.
            val panelPlaceable = measurables[2].measure(
                Constraints(
                    minWidth = panelWidth,
                    maxWidth = panelWidth,
                    maxHeight = (safeBottom - safeTop - gap * 2).coerceAtLeast(0),
                )
            )
            // The shadow box gets exactly the panel's measured size so the two outlines match.
            val shadowPlaceable = measurables[1].measure(
                Constraints.fixed(panelPlaceable.width, panelPlaceable.height)
            )
            // Anchor bounds are in root coordinates; shift them into this layout.
            val bounds = panelOrigin?.translate(-rootOffset.value.x, -rootOffset.value.y)
            val minX = safeLeft + gap
            // coerceAtLeast keeps maxX at or above minX, so coerceIn below cannot throw when the
            // panel fills the whole space.
            val maxX = (safeRight - gap - panelPlaceable.width).coerceAtLeast(minX)
            val minY = safeTop + gap
            val maxY = (safeBottom - gap - panelPlaceable.height).coerceAtLeast(minY)
            // Opens below the anchor when the panel fits there with a gap on both sides, otherwise
            // above; with no anchor the flag stays true.
            val below = bounds == null ||
                bounds.bottom + gap + panelPlaceable.height <= safeBottom - gap
            // Aligns the panel's left edge with the anchor, clamped into the safe area. Example:
            // 1080px width, 768px panel, 24px gap, anchor left 900: the range is 24..288, so x =
            // 288. With no anchor, the panel is centred.
            val x = if (bounds != null) bounds.left.roundToInt().coerceIn(minX, maxX)
            else ((width - panelPlaceable.width) / 2).coerceIn(minX, maxX)
            // Example: anchor bottom 1800, panel 600, safeBottom 2300, gap 24. Below would need
            // 1800 + 24 + 600 = 2424, which is more than 2276, so the panel goes above: with
            // anchor top 1750, y = 1750 - 24 - 600 = 1126.
            val y = when {
                bounds == null -> ((height - panelPlaceable.height) / 2).coerceIn(minY, maxY)
                below -> (bounds.bottom.roundToInt() + gap).coerceIn(minY, maxY)
                else -> (bounds.top.roundToInt() - gap - panelPlaceable.height).coerceIn(minY, maxY)
            }
            // The scale pivot sits under the anchor's centre. With x = 288, a 768px panel and an
            // anchor centre of 950, pivot x = (950 - 288) / 768 ≈ 0.86. Vertically, the pivot is
            // the edge nearest the anchor: top when below, bottom when above.
            val pivot = TransformOrigin(
                if (bounds != null && panelPlaceable.width > 0) {
                    ((bounds.center.x - x) / panelPlaceable.width).coerceIn(0f, 1f)
                } else 0.5f,
                if (below) 0f else 1f,
            )
            layout(width, height) {
                scrimPlaceable.place(0, 0)
                // One layer block for both shadow and panel keeps them fading and scaling
                // together; appear.value is read inside the layer block, so animation frames
                // update the layer without a new measure.
                val layer: GraphicsLayerScope.() -> Unit = {
                    val progress = appear.value
                    alpha = progress
                    if (!reduceMotion) {
                        // Scale runs from 0.8 at progress 0 to 1.0 at progress 1; with reduced
                        // motion only alpha changes.
                        val scale = 0.8f + 0.2f * progress
                        scaleX = scale
                        scaleY = scale
                        transformOrigin = pivot
                    }
                }
                shadowPlaceable.placeWithLayer(x, y, layerBlock = layer)
                panelPlaceable.placeWithLayer(x, y, layerBlock = layer)
            }
        }
    }
    // rootOffset is written from onGloballyPositioned and read during measurement, so the first
    // pass uses Offset.Zero and a later change of position causes a fresh measure. The scrim's
    // click is enabled only while visible, so taps during the exit animation do nothing. The
    // panel's empty pointerInput gives its area a pointer node of its own.
    Layout(
        content = {
            Box(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = appear.value }
                    .background(scrim, RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = visible,
                        onClick = onDismiss,
                    )
            )
            Box(Modifier.iosMenuShadow(IosMenuShadowShape))
            Box(
                Modifier
                    .pointerInput(Unit) {}
                    .iosMenuPanel(blurred = true, backdrop = backdrop, hazeState = hazeState, withShadow = false),
                propagateMinConstraints = true,
            ) {
                // On dark themes with blend effects on, the content goes through additiveChrome;
                // otherwise it is drawn in an offscreen layer so its colours composite as one
                // group.
                val chrome = if (dark && !reduceEffects) Modifier.additiveChrome(true)
                else Modifier.graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                // Content receives the held anchor, not the live one, so it keeps rendering during
                // the exit animation.
                Column(chrome.padding(vertical = 8.dp)) { content(panelAnchor) }
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { rootOffset.value = it.positionInRoot() }
            .containSheetGestures(),
        measurePolicy = measurePolicy,
    )
}

/**
 * Equal-width tile for IosMenuQuickActions: weight 1 splits the row evenly among all tiles. A
 * disabled tile fades to 40% through a layer rather than through per-colour alpha, and while
 * pressed it paints the palette's pressed colour behind the icon and its one-line label. The icon
 * uses tint when given, else the label colour.
 */
@Composable
fun RowScope.IosMenuQuickAction(icon: ImageVector, label: String, tint: Color? = null, enabled: Boolean = true, onClick: () -> Unit) {
    val colors = iosMenuColors()
    // Shared with clickable, whose indication is null, so the only press feedback is the
    // background swap.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    val contentColor = color(colors.label)
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .graphicsLayer { alpha = if (enabled) 1f else 0.40f }
            .clip(RoundedCornerShape(16.dp))
            .background(if (pressed) color(colors.pressed) else Color.Transparent, RectangleShape)
            .clickable(interactionSource = interaction, indication = null, enabled = enabled, onClick = onClick)
            .padding(4.dp, 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(23.dp), tint = tint ?: contentColor)
        Spacer(Modifier.height(6.dp))
        Text(
            "$label",
            color = contentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Lays tiles in a 66dp-high row with 10dp side padding and 4dp between tiles; each tile fills that
 * height.
 */
@Composable
fun IosMenuQuickActions(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(66.dp)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
        content = content,
    )
}

/**
 * Menu row with an icon slot, a label of up to two lines, an optional secondary line, an optional
 * detail text and an optional trailing slot. Disabled rows multiply each colour's own alpha by
 * 0.40 rather than fading a whole layer.
 */
@Composable
fun IosMenuRow(
    label: String,
    icon: ImageVector?,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    secondary: String? = null,
    detail: String? = null,
    tint: Color? = null,
    detailTint: Color? = null,
    enabled: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
) {
    val colors = iosMenuColors()
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // Example: a DarkMenu label at alpha 0.75 becomes 0.75 × 0.40 = 0.30 when disabled.
    val contentAlpha = if (enabled) 1f else 0.40f
    val contentColor = color(colors.label)
    // The outer 8dp padding comes before the clip, so the pressed highlight is inset from the
    // panel edge. Clickable is added only when onClick is non-null, so a row without it never
    // shows the pressed colour. The row is at least 44dp tall.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(if (pressed) color(colors.pressed) else Color.Transparent, RectangleShape)
            .then(if (onClick != null) Modifier.clickable(interactionSource = interaction, indication = null, enabled = enabled, onClick = onClick) else Modifier)
            .heightIn(min = 44.dp)
            .padding(start = 12.dp, end = 14.dp, top = 11.dp, bottom = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 28dp slot is kept even with no icon, so labels line up across rows.
        Box(modifier = Modifier.width(28.dp), contentAlignment = Alignment.Center) {
            if (icon != null) {
                val baseIcon = tint ?: contentColor
                Icon(icon, contentDescription = null, modifier = Modifier.size(21.dp), tint = baseIcon.copy(alpha = baseIcon.alpha * contentAlpha))
            }
        }
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
            Text(
                "$label",
                color = contentColor.copy(alpha = contentColor.alpha * contentAlpha),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 17.sp, letterSpacing = (-0.3).sp, lineHeight = 21.sp),
            )
            // The secondary line is limited to one line and uses the palette's secondary colour,
            // dimmed the same way as the label.
            if (secondary != null) Text(
                "$secondary",
                color = color(colors.secondaryLabel).copy(alpha = color(colors.secondaryLabel).alpha * contentAlpha),
                fontSize = 14.sp,
                lineHeight = 17.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        if (detail != null) {
            Spacer(Modifier.width(10.dp))
            // detailTint overrides the secondary colour, but the disabled alpha still applies on
            // top of it.
            val baseDetail = detailTint ?: color(colors.secondaryLabel)
            Text("$detail", color = baseDetail.copy(alpha = baseDetail.alpha * contentAlpha), fontSize = 15.sp, maxLines = 1)
        }
        // Drawn as given, without the disabled alpha.
        if (trailing != null) trailing()
    }
}

/**
 * Draws a 1dp line centred in a 17dp band and inset 18dp from each side; callers may pass a
 * palette, otherwise it follows iosMenuColors.
 */
@Composable
fun IosMenuSeparator(colors: IosMenuColors = iosMenuColors()) {
    Box(modifier = Modifier.fillMaxWidth().height(17.dp).padding(horizontal = 18.dp), contentAlignment = Alignment.Center) {
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(color(colors.separator), RectangleShape))
    }
}

/**
 * Chooses LightMenu for a background at luminance 0.5 or above, PlainDarkMenu for darker ones when
 * blend effects are disabled, and DarkMenu otherwise.
 */
@Composable
fun iosMenuColors(): IosMenuColors {
    val disableBlend by AppSettings.disableBlendEffects.collectAsStateWithLifecycle()
    return if (MaterialTheme.colorScheme.background.luminance() >= 0.5f) LightMenu
    else if (disableBlend) PlainDarkMenu
    else DarkMenu
}

/**
 * Panel background: an optional shadow, then one of three fills, then a clip and a 0.5dp rim
 * border to the menu shape.
 */
@Composable
fun Modifier.iosMenuPanel(
    blurred: Boolean = false,
    backdrop: Backdrop? = null,
    hazeState: HazeState? = null,
    tint: Color? = null,
    borderColor: Color? = null,
    withShadow: Boolean = true,
): Modifier {
    val colors = iosMenuColors()
    val reduceDynamicBlur by AppSettings.reduceDynamicBlur.collectAsStateWithLifecycle()
    val disableBlend by AppSettings.disableBlendEffects.collectAsStateWithLifecycle()
    // The reduce-dynamic-blur setting turns off both blur paths, leaving the flat fill.
    val useDynamicBlur = blurred && !reduceDynamicBlur
    // Backdrop blur takes priority; haze is used only when the backdrop path is not taken and a
    // HazeState exists.
    val useGlass = useDynamicBlur && backdrop != null && isGlassSupported()
    val useHaze = useDynamicBlur && !useGlass && hazeState != null
    // A caller tint replaces the computed fill. Blurred fills are translucent: 0.60 on dark (0.80
    // with blend disabled) and 0.72 on light. Flat fills keep the palette's opaque fill.
    val fill = tint ?: if (useGlass || useHaze) {
        if (colors.dark) color(colors.fill).copy(alpha = if (disableBlend) 0.80f else 0.60f) else color(colors.fill).copy(alpha = 0.72f)
    } else color(colors.fill)
    val shape = IosMenuShape
    // The shadow is applied before any clip, so the clip does not cut it away.
    return (if (withShadow) iosMenuShadow(shape) else this)
        .let {
            when {
                useHaze -> {
                    // Remembered per palette and fill, so the style is rebuilt only when one of
                    // those changes.
                    val hazeStyle: HazeStyle = remember(colors, fill) { menuFrost(fill.alpha, color(colors.fill)) }
                    it.clip(shape).optimizedHazeEffect(hazeState, hazeStyle, null)
                }
                useGlass -> it.menuBackdropFrost(backdrop, shape, fill)
                else -> it.clip(shape).background(fill, RectangleShape)
            }
        }
        .clip(shape)
        .border(0.5.dp, borderColor ?: color(colors.rim), shape)
}

/**
 * 24dp shadow with 30% black for both ambient and spot colours.
 */
fun Modifier.iosMenuShadow(shape: Shape) = this.shadow(
    24.dp,
    shape,
    ambientColor = Color.Black.copy(alpha = 0.30f),
    spotColor = Color.Black.copy(alpha = 0.30f),
)

/**
 * Blur radius is density × 24 × 0.25, so at density 3 it is 18px; the tint is drawn over the
 * blurred backdrop with 0.25 alpha.
 */
fun Modifier.menuBackdropFrost(backdrop: Backdrop, shape: Shape, tint: Color): Modifier =
    this.drawBackdrop(
        backdrop = backdrop,
        shape = { shape },
        effects = { blur(density * MENU_BLUR * 0.25f) },
        onDrawSurface = { drawRect(tint, alpha = 0.25f) },
    )

/** The menu's members as compiled callers name them (values, composer, changed flags, default mask). */
@Suppress("UNCHECKED_CAST")
object IosMenuKt {
    // Constant that mirrors the top-level MENU_BLUR.
    const val MENU_BLUR = com.music.bitchord.ui.components.MENU_BLUR

    /** A composable lambda handed over untyped; a typed cast would check its arity, which the runtime's lambdas don't report. */
    private fun <T> erased(value: Any?): T = value as T

    // Bit 16 of default marks hazeState as omitted and turns it into null. onDismiss arrives
    // untyped and is wrapped, so a null one becomes a no-op.
    @JvmStatic
    fun IosMenuPopover(
        anchor: Any?, origin: Rect?, onDismiss: Any?, backdrop: Backdrop?, hazeState: HazeState?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = composer.runComposable(changed) {
        IosMenuPopover(
            anchor, origin, { (onDismiss as Function0<*>?)?.invoke() }, backdrop, if (default and 16 != 0) null else hazeState,
            erased<@Composable (Any) -> Unit>(content),
        )
    }

    // Forwards the untyped content lambda after an unchecked cast.
    @JvmStatic
    fun IosMenuQuickActions(content: Any?, composer: Composer, changed: Int) =
        composer.runComposable(changed) { IosMenuQuickActions(erased<@Composable RowScope.() -> Unit>(content)) }

    // A null palette falls back to the separator's own default, iosMenuColors().
    @JvmStatic
    fun IosMenuSeparator(colors: IosMenuColors?, composer: Composer, changed: Int) =
        composer.runComposable(changed) {
            if (colors != null) com.music.bitchord.ui.components.IosMenuSeparator(colors)
            else com.music.bitchord.ui.components.IosMenuSeparator()
        }

    /** IosMenuQuickAction(icon, label, tint, enabled, onClick) on [scope]. */
    @JvmStatic
    fun IosMenuQuickAction__trzp_w(
        scope: RowScope?, icon: ImageVector?, label: String?, tint: Color?, enabled: Boolean, onClick: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = composer.runComposable(changed) {
        // Bit 4 of default drops tint and bit 8 forces enabled to true. A null label becomes
        // empty, and a null onClick still yields a clickable tile that does nothing.
        scope!!.IosMenuQuickAction(icon!!, label.orEmpty(), if (default and 4 != 0) null else tint, default and 8 != 0 || enabled) { (onClick as Function0<*>?)?.invoke() }
    }

    /** IosMenuRow(label, icon, onClick, modifier, secondary, detail, tint, detailTint, enabled, trailing). */
    @JvmStatic
    fun IosMenuRow_Xs_H6Rw(
        label: String?, icon: ImageVector?, onClick: Any?, modifier: Modifier?, secondary: String?, detail: String?,
        tint: Color?, detailTint: Color?, enabled: Boolean, trailing: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.runComposable(changed) {
        // Bits 8 through 512 of default stand for modifier, secondary, detail, tint, detailTint,
        // enabled and trailing, in that order. A set bit restores that parameter's default. Unlike
        // the quick-action wrapper, a null onClick stays null, so the row is not clickable.
        IosMenuRow(
            label.orEmpty(),
            icon,
            (onClick as Function0<*>?)?.let { click -> { click.invoke() } },
            if (default and 8 != 0 || modifier == null) Modifier else modifier,
            if (default and 16 != 0) null else secondary,
            if (default and 32 != 0) null else detail,
            if (default and 64 != 0) null else tint,
            if (default and 128 != 0) null else detailTint,
            default and 256 != 0 || enabled,
            if (default and 512 != 0) null else erased<(@Composable () -> Unit)?>(trailing),
        )
    }
}
