/*
 * Bundles four fixed function objects in one class: three set a graphics layer scope's alpha to a
 * fixed level, and one tests whether a value is an HTTP invalid response code exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.media3.datasource.HttpDataSource

/** Shared graphics-layer alpha setters and an invalid-response check, selected by [variant]. */
class GraphicsLayerLambda(private val variant: Int) : Function1<Any?, Any?> {
    /**
     * Variant 1 returns a Boolean while the alpha variants return Unit, and any variant above 2
     * falls to the lowest alpha.
     */
    override fun invoke(receiver: Any?): Any? = when (variant) {
        0 -> { (receiver as ReusableGraphicsLayerScope).alpha = 0.85f }
        1 -> receiver is HttpDataSource.InvalidResponseCodeException
        2 -> { (receiver as ReusableGraphicsLayerScope).alpha = 0.72f }
        else -> { (receiver as ReusableGraphicsLayerScope).alpha = 0.61200005f }
    }

    companion object {
        val HighAlpha = GraphicsLayerLambda(0)

        val IsInvalidResponse = GraphicsLayerLambda(1)

        val MidAlpha = GraphicsLayerLambda(2)

        val LowAlpha = GraphicsLayerLambda(3)
    }
}
