/*
 * A placement callback run in a layout's placement scope. For kind 0, x is a slot width; for any
 * other kind, x is an offset given to placeRelative, which mirrors in right-to-left layouts.
 */
package com.music.bitchord.ui.player

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class PlaceInLayout(
    private val x: Int,
    private val kind: Int,
    private val placeable: Placeable,
) : Function1<PlacementScope, Unit> {
    override fun invoke(placementScope: PlacementScope) {
        when (kind) {
            0 -> {
                // Centers the placeable horizontally within a slot of the given width.
                val px = -(placeable.width - x) / 2
                // Example: width 120 in slot 100 gives -10. place does not mirror for layout
                // direction, unlike the other branches.
                with(placementScope) { placeable.place(px, 0, 0f) }
            }

            1 -> with(placementScope) { placeable.placeRelative(x, 0) }
            else -> with(placementScope) { placeable.placeRelative(x, 0) }
        }
    }
}
