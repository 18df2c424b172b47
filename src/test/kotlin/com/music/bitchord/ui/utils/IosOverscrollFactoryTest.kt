package com.music.bitchord.ui.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IosOverscrollFactoryTest {

    @Test
    fun pullPastTheEdgeIsTakenUpAndGivenBackFirst() {
        val effect = IosOverscrollFactory(Density(1f), CoroutineScope(Dispatchers.Unconfined)).createOverscrollEffect()
        val scrolled = mutableListOf<Offset>()
        // At the top edge the list takes none of a downward drag: the rubber band takes it all.
        val consumed = effect.applyToScroll(Offset(0f, 40f), NestedScrollSource.UserInput) { scrolled += it; Offset.Zero }
        assertEquals(Offset(0f, 40f), consumed)
        assertTrue(effect.isInProgress)
        // Dragging back up first undoes the pull; only what is left reaches the list.
        effect.applyToScroll(Offset(0f, -50f), NestedScrollSource.UserInput) { scrolled += it; it }
        assertEquals(Offset(0f, -10f), scrolled.last())
        assertFalse(effect.isInProgress)
    }
}
