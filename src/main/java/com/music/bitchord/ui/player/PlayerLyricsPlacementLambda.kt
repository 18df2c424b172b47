/*
 * Places a measured child at its parent's origin inside a graphics layer. The layer's block is a
 * PlaceWithLayerAnimation built from the captured translations and romanization flag.
 */
package com.music.bitchord.ui.player

import androidx.compose.ui.layout.Placeable

class PlayerLyricsPlacementLambda(
    val placeable: Placeable,
    val translationX: Float,
    val translationY: Float,
    val showRomanization: Boolean
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(p1) {
            placeable.placeWithLayer(
                0,
                0,
                layerBlock = PlaceWithLayerAnimation(
                    translationX,
                    translationY,
                    showRomanization
                )
            )
        }
    }
}
