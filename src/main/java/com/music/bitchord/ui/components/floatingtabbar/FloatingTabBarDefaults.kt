package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Colours of the bar: its surface, the selection pill and the pill's rim. */
@Immutable
class FloatingTabBarColors(
    val backgroundColor: Color,
    val indicatorColor: Color,
    val selectionBorderColor: Color,
)

/** The shapes of the bar and of one tab's press area. */
@Immutable
class FloatingTabBarShapes(
    val tabBarShape: Shape,
    val tabShape: Shape,
)

/** Paddings and gaps of the bar, the pill and the accessory beside or above it. */
@Immutable
class FloatingTabBarSizes(
    val pillContentPadding: PaddingValues = PaddingValues(4.dp),
    val selectionPillContentPadding: PaddingValues = PaddingValues(vertical = 6.dp),
    val accessoryGap: Dp = 8.dp,
    val pillPadding: PaddingValues = PaddingValues(0.dp),
    val tabSpacing: Dp = 0.dp,
) {
    /** The padding inside one expanded tab: the selection pill's padding. */
    val tabExpandedContentPadding: PaddingValues get() = selectionPillContentPadding
}

/** The bar's shadow and tonal elevation. */
@Immutable
class FloatingTabBarElevations(
    val shadowElevation: Dp,
    val tonalElevation: Dp,
) {
    /** The shadow the expanded bar casts. */
    val expandedElevation: Dp get() = shadowElevation
}

object FloatingTabBarDefaults {
    @Composable
    fun colors(
        pill: Color = MaterialTheme.colorScheme.surfaceContainer,
        selectionPill: Color = MaterialTheme.colorScheme.secondaryContainer,
        selectionBorder: Color = Color.Transparent,
    ): FloatingTabBarColors = FloatingTabBarColors(pill, selectionPill, selectionBorder)

    fun shapes(shape: Shape = RoundedCornerShape(percent = 50)): FloatingTabBarShapes =
        FloatingTabBarShapes(tabBarShape = shape, tabShape = shape)

    fun elevations(): FloatingTabBarElevations = FloatingTabBarElevations(shadowElevation = 8.dp, tonalElevation = 0.dp)
}
