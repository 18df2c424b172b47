package com.music.bitchord.ui.icons

import androidx.compose.ui.graphics.vector.VectorGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class IconFactoryTest {

    @Test
    fun dislikeHeartsAreTheHeartsSplitInTwoClippedHalves() {
        for (kind in listOf(17, 18)) {
            val icon = IconFactory(kind)()
            val halves = (0 until icon.root.size).map { icon.root[it] as VectorGroup }
            assertEquals(2, halves.size)
            // The halves are tilted apart about the bottom centre and each keeps one side of the crack.
            assertTrue(halves[0].rotation < 0f && halves[1].rotation > 0f)
            assertTrue(halves.all { it.clipPathData.isNotEmpty() && it.size > 0 })
        }
        assertEquals("bc_broken_heart_fill", BrokenHeart.Fill.name)
    }

    @Test
    fun cachedSymbolsAreBuiltOnceAndServedBold() {
        // Kind 25 caches its checkmark on the holder the file names _FileSystems.
        val first = IconFactory(25)()
        val cached = com.music.bitchord.compat.SfIconCache._sFCheckmark
        IconFactory(25)()
        assertSame(cached, com.music.bitchord.compat.SfIconCache._sFCheckmark)
        assertEquals("Monochrome.SFCheckmark.bold", first.name)
        // The chevron comes from the top-level symbol, through both the property and the getter.
        assertEquals("Monochrome.SFChevronRight.bold", IconFactory(26)().name)
        assertEquals("Monochrome.SFChevronRight.bold", SfIconsLambda6(24)().name)
        assertEquals(31f, IconFactory(23)().viewportWidth)
    }
}
