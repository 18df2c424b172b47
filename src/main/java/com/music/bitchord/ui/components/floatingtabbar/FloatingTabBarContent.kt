/*
 * Draws the floating tab bar as a shaped, shadowed surface that holds an optional flat selection
 * pill and a row of tabs. The pill is measured and placed in the layout phase from lambdas over
 * GlassPillMotion, so it can track `position` and `liveSize` without rebuilding its composable.
 * The tab row reports its size into tabWidthCapturer and is drawn into the shared LayerBackdrop.
 * The same motion, alpha and drag states are handed to FloatingBottomBarPointerInput, so gestures
 * on the row and the pill share state. Each tab wraps its icon and label in shared-element
 * matchers, and the icon of the tab whose key equals selectedKey springs to a larger scale.
 */
package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.music.bitchord.ui.components.FloatingBottomBarPointerInput
import com.music.bitchord.ui.components.backdrop.backdrops.LayerBackdrop
import com.music.bitchord.ui.components.backdrop.backdrops.layerBackdrop
import com.music.bitchord.ui.haptics.Haptics
import kotlin.math.roundToInt

/** The bar itself — background surface and shadow, with the flat selection pill drawn behind the tabs. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun FloatingTabBarContent(
    shapes: FloatingTabBarShapes,
    elevations: FloatingTabBarElevations,
    colors: FloatingTabBarColors,
    liquid: @Composable () -> Modifier,
    contentPadding: PaddingValues,
    pillEnabled: Boolean,
    flatPillAllowed: Boolean,
    motion: GlassPillMotion,
    /** The content-box-local offset at which the pill should be centered for [motion]'s current `position`. */
    pillCenter: (Float) -> Offset,
    startSize: Size,
    endSize: Size,
    sizes: FloatingTabBarSizes,
    backdrop: LayerBackdrop,
    edgeHlAlpha: MutableState<Float>,
    glassBgAlpha: MutableState<Float>,
    lensPulse: MutableState<Float>,
    scope: FloatingTabBarScopeImpl,
    haptics: Haptics,
    tabWidthCapturer: MutableState<IntSize>,
    dragState: MutableIntState,
    selectedKey: Int?,
    scaleSpec: FiniteAnimationSpec<Float>,
    sharedTransitionScope: SharedTransitionScope,
    selectedTab: FloatingTabBarTab?,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
        // Shadow and background come before the clip, so the shadow is drawn outside the clipped
        // shape; liquid() is applied after clip, so whatever it draws stays inside tabBarShape,
        // and the padding then insets both the pill and the row.
        Box(
            modifier = Modifier
                .shadow(elevations.expandedElevation, shapes.tabBarShape)
                .background(colors.backgroundColor, shapes.tabBarShape)
                .clip(shapes.tabBarShape)
                .then(liquid())
                .padding(contentPadding)
                .animateContentSize()
        ) {
            // The selection pill behind the tab row. `center` and `size` read the live motion state
            // during layout, so the pill follows the position every frame.
            if (pillEnabled && (!flatPillAllowed || motion.isFlat)) {
                // The lambda is rebuilt only when pillCenter changes; motion is read inside it
                // each time it is invoked.
                val center = remember(pillCenter) { { pillCenter(motion.position) } }
                // Rebuilt only when the start or end size changes; the interpolated size itself is
                // read when layout invokes the lambda.
                val size = remember(startSize, endSize) { { motion.liveSize(startSize, endSize) } }
                FlatSelectionPill(
                    color = colors.indicatorColor,
                    modifier = Modifier
                        .matchParentSize()
                        .layout { m, c ->
                            val raw = size()
                            // Rounds to whole pixels, for example a live width of 63.6 becomes 64.
                            val w = raw.width.roundToInt()
                            val h = raw.height.roundToInt()

                            val c0 = center()
                            // Setting min and max to the same value forces the pill to exactly w
                            // by h, whatever its parent allows.
                            val p = m.measure(c.copy(minWidth = w, maxWidth = w, minHeight = h, maxHeight = h))
                            // The layout reports the full parent size, so moving the pill never
                            // changes the Box's size. For a center of (120, 28) with w = 64 and h
                            // = 40, the pill is placed at (88, 8).
                            layout(c.maxWidth, c.maxHeight) {
                                p.place((c0.x - w / 2f).roundToInt(), (c0.y - h / 2f).roundToInt())
                            }
                        },
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged(remember { { newSize: IntSize -> tabWidthCapturer.value = newSize } })
                    .layerBackdrop(backdrop)
                    // Pointer handling for the tab strip.
                    .pointerInput(
                        Unit,
                        remember(edgeHlAlpha, glassBgAlpha, lensPulse, scope, haptics) {
                            // This handler is rebuilt only when one of the remember keys changes;
                            // motion and dragState are passed in but are not keys.
                            FloatingBottomBarPointerInput(
                                edgeHlAlpha,
                                motion,
                                glassBgAlpha,
                                lensPulse,
                                scope,
                                haptics,
                                dragState,
                            )
                        },
                    ),
                horizontalArrangement = Arrangement.spacedBy(sizes.tabSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // When selectedKey is null, no tab matches, so every icon rests at scale 1.
                scope.tabs.forEach { tab ->
                    val isSelected = tab.key == selectedKey
                    // Each tab has its own animation. Switching tabs moves the old icon from 1.08
                    // to 1 and the new one from 1 to 1.08, both using scaleSpec.
                    val iconSpring by animateFloatAsState(
                        targetValue = if (isSelected) 1.08f else 1f,
                        animationSpec = scaleSpec,
                        label = "glassTabScale",
                    )
                    // The icon matcher is told whether this tab is selectedTab, while the label
                    // matcher below gets no such flag.
                    val tabIcon =
                        @Composable {
                            with(sharedTransitionScope) {
                                tab.matchedTabIcon(selectedTab == tab, this, animatedVisibilityScope) {
                                    GlassSelectionTabIcon(tab = tab, scale = iconSpring)
                                }
                            }
                        }
                    val tabLabel =
                        @Composable {
                            with(sharedTransitionScope) {
                                tab.matchedLabel(this, animatedVisibilityScope) {
                                    GlassSelectionTabLabel(tab = tab)
                                }
                            }
                        }

                    // Tab is always passed selected = false; selection here shows only through the
                    // pill and the icon scale.
                    Tab(
                        icon = tabIcon,
                        text = tabLabel,
                        selected = false,
                        modifier = with(sharedTransitionScope) {
                            // Equal weights split the row width evenly. Because clip comes before
                            // clickable, the indication is confined to tabShape, and because
                            // padding comes after it, the padded area still takes clicks.
                            Modifier
                                .weight(1f)
                                .skipToLookaheadSize()
                                .clip(shapes.tabShape)
                                .clickable(
                                    indication = tab.indication(),
                                    interactionSource = remember { MutableInteractionSource() },
                                    onClick = tab.onClick,
                                )
                                .padding(sizes.tabExpandedContentPadding)
                        },
                    )
                }
            }
        }
}
