/*
 * Places the placeables in one row, left to right, each centered vertically within height, with a
 * gap of spacings[index] before each one, so spacings needs at least as many entries as
 * placeables. For widths 100 and 50 with spacings [8, 4], they go at x 8 and 112.
 */
package com.music.bitchord.data.smb

import androidx.compose.ui.layout.Placeable

class SmbLibraryLayout : (Placeable.PlacementScope) -> Unit {
    private val placeables: ArrayList<Placeable>
    private val spacings: ArrayList<Int>
    private val height: Int
    constructor(
        placeables: ArrayList<Placeable>,
        spacings: ArrayList<Int>,
        height: Int,
    ) {
        this.placeables = placeables
        this.spacings = spacings
        this.height = height
    }

    override fun invoke(scope: Placeable.PlacementScope) {
        var x = 0
        for ((index, placeable) in placeables.withIndex()) {
            val left = x + spacings[index]
            with(scope) {
                placeable.placeRelative(
                    left,
                    (height - placeable.height) / 2,
                )
            }
            x = left + placeable.width
        }
    }
}
