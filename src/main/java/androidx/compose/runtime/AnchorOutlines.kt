package androidx.compose.runtime

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * The app's own outlined helpers that its compiled callers name under this library class: [m_5]
 * starts a vector path at a point and draws a line to the second point.
 */
object `Anchor$$ExternalSyntheticOutline0` {
    @JvmStatic
    fun m_5(x: Float, y: Float, lineX: Float, lineY: Float): PathBuilder {
        val path = PathBuilder()
        path.moveTo(x, y)
        path.lineTo(lineX, lineY)
        return path
    }
}
