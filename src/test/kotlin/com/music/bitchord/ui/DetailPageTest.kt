/*
 * Starts the InnerTube server process once for the class and opens an artist page through
 * MainViewModel.openDetail. The test then pumps the main looper until the page's songs leave
 * UiState.Loading or ten seconds pass. The single page on _detailStack is checked for its songs'
 * artist, its title, its description and its shelf titles.
 */
package com.music.bitchord.ui

import android.content.Context
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.UiState
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.startInnertubeStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** An artist page opened from the view model loads from the InnerTube stand-in with its header and shelves. */
@RunWith(RobolectricTestRunner::class)
class DetailPageTest {

    companion object {
        private lateinit var innertube: Process

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // Shared by every test in the class and destroyed in stopStandIn.
            innertube = startInnertubeStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            innertube.destroy()
        }
    }

    @Test
    fun artistPageLoadsSongsHeaderAndShelves() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Set before MainViewModel is built, so anything it reads from AppSettings at creation
        // sees this file.
        AppSettings.prefs = context.getSharedPreferences("bitchord_settings", 0)
        val model = MainViewModel(RuntimeEnvironment.getApplication())

        model.openDetail("UCaurora01", "Aurora Lane", "", null, BrowseType.ARTIST)
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs queued main-thread work, then sleeps 20 ms so replies can arrive. If the
        // deadline passes, the cast below fails instead of the loop hanging.
        while (model._detailStack.value.single().songs is UiState.Loading && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val page = model._detailStack.value.single()
        // Throws if the load ended in any state other than Success.
        val songs = (page.songs as UiState.Success).data
        assertEquals(setOf("Aurora Lane"), songs.map { it.artist }.toSet())
        assertEquals("Aurora Lane", page.title)
        assertEquals("Artist on the stand-in catalogue.", page.description)
        assertEquals(listOf("Albums"), page.sections.map { it.title })
    }
}
