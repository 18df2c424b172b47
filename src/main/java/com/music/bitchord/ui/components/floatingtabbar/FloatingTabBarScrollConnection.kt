package com.music.bitchord.ui.components.floatingtabbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Folds the bar into its inline form while the page scrolls down, and unfolds it when the page
 * scrolls back up past [threshold] pixels or the user taps the inline bar.
 */
class FloatingTabBarScrollConnection(private val threshold: Float = 24f) : NestedScrollConnection {
    private var inline by mutableStateOf(false)
    private var travel = 0f

    fun isInline(): Boolean = inline

    /** Unfolds the bar (the inline bar's tap). */
    fun expand() {
        inline = false
        travel = 0f
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val dy = consumed.y
        // Travel accumulates in one direction and restarts when the direction flips.
        travel = if (dy == 0f || (dy < 0f) != (travel < 0f)) dy else travel + dy
        if (travel < -threshold) inline = true
        if (travel > threshold) inline = false
        return Offset.Zero
    }
}
