/*
 * Composes the floating tab bar in two forms and switches between them with AnimatedContent,
 * driven by the scroll connection's inline flag. This runs inside a SharedTransitionLayout, so
 * shared tab icons and labels move between the forms. The expanded form measures the tab row
 * through tabWidthCapturer and derives each tab's slot and the pill's resting and grown sizes. It
 * hands these, with a GlassPillMotion, to FloatingTabBarContent. While the motion is not flat, a
 * GlassSelectionPill is laid over the row at the motion's live size and centre, drawing from the
 * bar's layer backdrops.
 */
@file:JvmName("FloatingTabBarComposables")

package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import com.music.bitchord.ui.components.backdrop.backdrops.layerBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.rememberLayerBackdrop
import com.music.bitchord.ui.components.liquidGlass
import com.music.bitchord.ui.festive.`GoldenLogoKt$$ExternalSyntheticLambda2`
import com.music.bitchord.ui.haptics.rememberHaptics
import kotlin.math.roundToInt

/**
 * The floating tab bar. Expanded, it shows [accessory] above a capsule of tabs with a selection
 * pill that springs between them (and lifts into glass while it travels or is dragged); while the
 * page scrolls down ([scroll]) it folds into an inline row of the selected tab, [inlineAccessory]
 * and the standalone tab. [content] declares the tabs; it is read again when [contentKey] changes.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun FloatingTabBar(
    selectedIndex: Int,
    scroll: FloatingTabBarScrollConnection,
    colors: FloatingTabBarColors,
    elevations: FloatingTabBarElevations,
    shape: () -> Shape,
    drawAboveContent: (DrawScope.() -> Unit)?,
    sizes: FloatingTabBarSizes,
    modifier: Modifier = Modifier,
    accessory: (@Composable () -> Unit)? = null,
    inlineAccessory: (@Composable () -> Unit)? = null,
    contentKey: Any? = null,
    content: FloatingTabBarScope.() -> Unit,
) {
    // The tabs come from running content once for each contentKey; new content under the same key
    // keeps the old tabs.
    val tabBarScope = remember(contentKey) { FloatingTabBarScopeImpl().apply(content) }
    // shape() is read on each recomposition, but shapes is rebuilt only when the returned shape
    // differs by equals.
    val barShape = shape()
    val shapes = remember(barShape) { FloatingTabBarShapes(tabBarShape = barShape, tabShape = barShape) }
    val coroutineScope = rememberCoroutineScope()
    // The motion is created once with the first selectedIndex; the effect then animates it to each
    // later index.
    val motion = remember { GlassPillMotion(coroutineScope, selectedIndex) }
    LaunchedEffect(selectedIndex) { motion.moveTo(selectedIndex) }
    // getOrNull turns an out-of-range index into null: the inline bar then shows no selected icon
    // and selectedKey falls back to the index.
    val selectedTab = tabBarScope.tabs.getOrNull(selectedIndex)

    // The shared-transition scope lets the sharedElement and sharedBounds modifiers in the tab
    // helpers pair up across the two AnimatedContent states.
    SharedTransitionLayout(modifier) {
        @Suppress("UNCHECKED_CAST")
        val transition = remember {
            // Remembered so the same transition spec instance is passed on every recomposition.
            `GoldenLogoKt$$ExternalSyntheticLambda2`(7) as AnimatedContentTransitionScope<Boolean>.() -> ContentTransform
        }
        // isInline() is read during composition, and its Boolean value picks which form is shown.
        AnimatedContent(
            targetState = scroll.isInline(),
            transitionSpec = transition,
            contentAlignment = Alignment.BottomCenter,
            label = "floatingTabBar",
        ) { inline ->
            if (inline) {
                InlineBar(this@SharedTransitionLayout, this, tabBarScope, selectedTab, scroll, colors, shapes, sizes, inlineAccessory)
            } else {
                ExpandedBar(
                    this@SharedTransitionLayout, this, tabBarScope, selectedIndex, selectedTab, motion,
                    colors, shapes, sizes, elevations, drawAboveContent, accessory,
                )
            }
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun ExpandedBar(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    tabBarScope: FloatingTabBarScopeImpl,
    selectedIndex: Int,
    selectedTab: FloatingTabBarTab?,
    motion: GlassPillMotion,
    colors: FloatingTabBarColors,
    shapes: FloatingTabBarShapes,
    sizes: FloatingTabBarSizes,
    elevations: FloatingTabBarElevations,
    drawAboveContent: (DrawScope.() -> Unit)?,
    accessory: (@Composable () -> Unit)?,
) {
    val haptics = rememberHaptics()
    val density = LocalDensity.current
    val mirrored = LocalLayoutDirection.current == LayoutDirection.Rtl
    // tabRow is passed to FloatingTabBarContent as its backdrop, while barGlass records the whole
    // row box below; the glass pill reads both.
    val tabRow = rememberLayerBackdrop()
    val barGlass = rememberLayerBackdrop()
    // Starts at zero until the content reports the row's size, so until then every slot, and the
    // pill, has zero width.
    val tabWidthCapturer = remember { mutableStateOf(IntSize.Zero) }
    val edgeHlAlpha = remember { mutableStateOf(0f) }
    val glassBgAlpha = remember { mutableStateOf(0f) }
    val lensPulse = remember { mutableStateOf(0f) }
    val dragState = remember { mutableIntStateOf(-1) }
    // A bouncy spring (damping 0.6) that FloatingTabBarContent uses for tab scaling.
    val scaleSpec = remember { spring<Float>(dampingRatio = 0.6f, stiffness = 500f) }

    // One tab's slot: the row's width shared out among the tabs, less the gaps between them.
    val rowSize = tabWidthCapturer.value
    val count = tabBarScope.tabs.size.coerceAtLeast(1)
    val spacingPx = with(density) { sizes.tabSpacing.toPx() }
    // Example: a 300 px row with 4 tabs and 8 px spacing gives (300 − 3 × 8) / 4 = 69 px per tab;
    // count is at least 1, so an empty bar never divides by zero.
    val tabWidthPx = (rowSize.width - spacingPx * (count - 1)) / count
    val growPx = with(density) { PILL_GROW_HEIGHT.toPx() }
    // Width is kept at zero or more in case the gaps exceed the row; the grown size adds
    // PILL_GROW_HEIGHT to both width and height.
    val startSize = Size(tabWidthPx.coerceAtLeast(0f), rowSize.height.toFloat())
    val endSize = Size(tabWidthPx.coerceAtLeast(0f) + growPx, rowSize.height + growPx)
    // Rebuilt only when the slot geometry or direction changes; it is built from the slot step
    // (tab width plus spacing), the tab width, mirroring and the row height, and its result is
    // cast to Offset.
    val pillCenter: (Float) -> Offset = remember(tabWidthPx, spacingPx, mirrored, rowSize.height) {
        val centerOf = FloatingTabBarLambda5(tabWidthPx + spacingPx, tabWidthPx, mirrored, rowSize.height.toFloat(), tabWidthCapturer)
        val map: (Float) -> Offset = { position -> centerOf(position) as Offset }
        map
    }
    val center = motion.rememberPillCenterOffset(pillCenter, 0f, 0f)
    // liveSize is a function read inside the layout block below, so changes in the pill's size
    // re-run layout there.
    val liveSize = motion.rememberPillSize(startSize, endSize)

    Column(
        modifier = Modifier.fillMaxWidth().padding(sizes.pillPadding),
        verticalArrangement = Arrangement.spacedBy(sizes.accessoryGap),
    ) {
        // The accessory is optional; without it the column holds only the tab row.
        if (accessory != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ACCESSORY_HEIGHT)
                    .clip(shapes.tabBarShape)
                    .background(colors.backgroundColor, shapes.tabBarShape)
                    .then(liquidGlass(shapes.tabBarShape))
                    .border(1.dp, colors.selectionBorderColor, shapes.tabBarShape),
                contentAlignment = Alignment.Center,
            ) { accessory() }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(sizes.accessoryGap)) {
            // This box is recorded into barGlass, and drawAboveContent is drawn after the box's
            // children.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .layerBackdrop(barGlass)
                    .drawWithContent {
                        drawContent()
                        drawAboveContent?.invoke(this)
                    },
            ) {
                FloatingTabBarContent(
                    shapes = shapes,
                    elevations = elevations,
                    colors = colors,
                    liquid = { liquidGlass(shapes.tabBarShape) },
                    contentPadding = sizes.pillContentPadding,
                    pillEnabled = true,
                    flatPillAllowed = true,
                    motion = motion,
                    pillCenter = pillCenter,
                    startSize = startSize,
                    endSize = endSize,
                    sizes = sizes,
                    backdrop = tabRow,
                    edgeHlAlpha = edgeHlAlpha,
                    glassBgAlpha = glassBgAlpha,
                    lensPulse = lensPulse,
                    scope = tabBarScope,
                    haptics = haptics,
                    tabWidthCapturer = tabWidthCapturer,
                    dragState = dragState,
                    selectedKey = selectedTab?.key as? Int ?: selectedIndex,
                    scaleSpec = scaleSpec,
                    sharedTransitionScope = sharedTransitionScope,
                    selectedTab = selectedTab,
                    animatedVisibilityScope = animatedVisibilityScope,
                )
                // While the pill travels or is held it is drawn as glass over the tabs.
                if (!motion.isFlat) {
                    // The pill fills the box with the same padding as the tabs, and is then
                    // measured at exactly the live size rounded. For example, 69.4 × 48.6 becomes
                    // 69 × 49. The layout reports the full available size, so growing the pill
                    // never resizes the box, and placement at the animated centre is handled by
                    // SelectionPillPlacement.
                    GlassSelectionPill(
                        motion = motion,
                        tint = colors.indicatorColor,
                        barGlass = barGlass,
                        tabRow = tabRow,
                        modifier = Modifier
                            .matchParentSize()
                            .padding(sizes.pillContentPadding)
                            .layout { measurable, constraints ->
                                val raw = liveSize()
                                val w = raw.width.roundToInt().coerceAtLeast(0)
                                val h = raw.height.roundToInt().coerceAtLeast(0)
                                val placeable = measurable.measure(constraints.copy(minWidth = w, maxWidth = w, minHeight = h, maxHeight = h))
                                val place = SelectionPillPlacement(center, placeable, w, h)
                                layout(constraints.maxWidth, constraints.maxHeight) { place(this) }
                            },
                    )
                }
            }
            // The standalone tab, when declared, sits beside the row in both forms of the bar.
            tabBarScope.standaloneTab?.let { tab ->
                StandaloneTab(sharedTransitionScope, animatedVisibilityScope, tab, colors, shapes)
            }
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun InlineBar(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    tabBarScope: FloatingTabBarScopeImpl,
    selectedTab: FloatingTabBarTab?,
    scroll: FloatingTabBarScrollConnection,
    colors: FloatingTabBarColors,
    shapes: FloatingTabBarShapes,
    sizes: FloatingTabBarSizes,
    inlineAccessory: (@Composable () -> Unit)?,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(sizes.pillPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(sizes.accessoryGap),
    ) {
        // The selected tab's icon alone; a tap unfolds the bar again.
        if (selectedTab != null) {
            // Tapping the selected tab's icon calls expand on the scroll connection, which folds
            // the bar back out.
            CircleButton(colors, shapes, onClick = scroll::expand) {
                // Matched, so this icon and the same tab's icon in the expanded bar pair up as one
                // shared element.
                selectedTab.matchedTabIcon(true, sharedTransitionScope, animatedVisibilityScope) { selectedTab.iconContent() }
            }
        }
        // Takes the room between the circle buttons; the inline accessory, if any, is centred
        // inside.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(INLINE_HEIGHT)
                .clip(shapes.tabBarShape)
                .background(colors.backgroundColor, shapes.tabBarShape)
                .then(liquidGlass(shapes.tabBarShape))
                .border(1.dp, colors.selectionBorderColor, shapes.tabBarShape),
            contentAlignment = Alignment.Center,
        ) { inlineAccessory?.invoke() }
        tabBarScope.standaloneTab?.let { tab ->
            StandaloneTab(sharedTransitionScope, animatedVisibilityScope, tab, colors, shapes)
        }
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun StandaloneTab(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    tab: FloatingTabBarTab,
    colors: FloatingTabBarColors,
    shapes: FloatingTabBarShapes,
) {
    // The standalone tab keeps its own onClick in both forms and shares its icon between them.
    CircleButton(colors, shapes, onClick = tab.onClick) {
        tab.matchedTabIcon(true, sharedTransitionScope, animatedVisibilityScope) { tab.iconContent() }
    }
}

@Composable
private fun CircleButton(
    colors: FloatingTabBarColors,
    shapes: FloatingTabBarShapes,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // size makes the button square, and clip comes before background, glass and clickable so all
    // of them, ripple included, stay inside the shape.
    Box(
        modifier = Modifier
            .size(INLINE_HEIGHT)
            .aspectRatio(1f)
            .clip(shapes.tabBarShape)
            .background(colors.backgroundColor, shapes.tabBarShape)
            .then(liquidGlass(shapes.tabBarShape))
            .border(1.dp, colors.selectionBorderColor, shapes.tabBarShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** A tab's slot: icon over label; selection is shown by the pill, so [selected] adds no styling. */
@Composable
internal fun Tab(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    selected: Boolean,
    modifier: Modifier,
) {
    // Icon above label, centred in whatever size the modifier gives.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        icon()
        text()
    }
}

/** The tab's icon at the spring [scale] of its selection. */
@Composable
internal fun GlassSelectionTabIcon(tab: FloatingTabBarTab, scale: Float) {
    // Modifier.scale changes only how the icon is drawn, so the spring never moves neighbouring
    // layout.
    Box(Modifier.scale(scale), contentAlignment = Alignment.Center) { tab.iconContent() }
}

/** The tab's label, if it has one. */
@Composable
internal fun GlassSelectionTabLabel(tab: FloatingTabBarTab) {
    tab.label?.invoke()
}

/** The press ripple of a tab, bounded by its shape. */
@Composable
internal fun FloatingTabBarTab.indication(): Indication = ripple(bounded = true, color = Color.Unspecified)

/**
 * The tab's icon: shared with the other form of the bar when [matched] (so the selected icon moves
 * between the inline and the expanded bar), otherwise fading and scaling in and out.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun FloatingTabBarTab.matchedTabIcon(
    matched: Boolean,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    content: @Composable () -> Unit,
) {
    // The shared key holds the tab's key, so each tab needs a distinct key for its two icons to
    // pair correctly.
    val modifier = if (matched) {
        with(sharedTransitionScope) {
            Modifier.sharedElement(rememberSharedContentState("tab#$key-icon"), animatedVisibilityScope)
        }
    } else {
        tabEnterExit(animatedVisibilityScope)
    }
    Box(modifier, contentAlignment = Alignment.Center) { content() }
}

/** The tab's label, shared between the two forms of the bar under its key. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun FloatingTabBarTab.matchedLabel(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    content: @Composable () -> Unit,
) {
    val modifier = with(sharedTransitionScope) {
        // sharedBounds, unlike sharedElement, lets the two labels differ and cross-fades them
        // while their bounds move.
        Modifier.sharedBounds(rememberSharedContentState("tab#$key-label"), animatedVisibilityScope)
    }
    Box(modifier, contentAlignment = Alignment.Center) { content() }
}

@Composable
private fun tabEnterExit(scope: AnimatedVisibilityScope): Modifier = with(scope) {
    // Fades in or out while scaling from or to 80% of full size.
    Modifier.animateEnterExit(enter = fadeIn() + scaleIn(initialScale = 0.8f), exit = fadeOut() + scaleOut(targetScale = 0.8f))
}

/** A tab that is in only one form of the bar fades and scales in and out with it. */
fun animateEnterExitTab(scope: AnimatedVisibilityScope, composer: Composer): Modifier =
    composer.call { tabEnterExit(scope) }

/**
 * Used both as the inline accessory's height and as the side of each circle button.
 */
private val INLINE_HEIGHT = 56.dp
/**
 * Height of the accessory capsule above the expanded tab row.
 */
private val ACCESSORY_HEIGHT = 56.dp

