package com.music.bitchord.sharedui.resources

import org.jetbrains.compose.resources.Resource
import org.jetbrains.compose.resources.StringResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResourceHoldersTest {

    /** Every named delegate of a string holder, with the resource its factory builds. */
    private fun holderResources(holder: Class<*>): Map<String, Resource> =
        holder.fields.filter { it.name.endsWith("\$delegate") }.associate {
            it.name.removeSuffix("\$delegate") to (it.get(null) as Lazy<*>).value as Resource
        }

    @Test
    fun eachStringAccessorBuildsTheResourceOfItsOwnName() {
        // The factories are split over several classes and pick a builder by number; a number
        // joined to the wrong builder would hand an accessor another string.
        val holders = listOf(String0_commonMainKt::class.java, String1_commonMainKt::class.java, String2_commonMainKt::class.java)
        var count = 0
        for (holder in holders) {
            for ((name, resource) in holderResources(holder)) {
                val string = resource as StringResource
                assertEquals(name, string.key)
                count++
            }
        }
        assertTrue("only $count strings", count > 230)
        // The accessors read the same descriptors.
        assertEquals("shuffle_on", Res.string.shuffle_on.key)
        assertEquals("next_from", Res.string.next_from.key)
    }
}
