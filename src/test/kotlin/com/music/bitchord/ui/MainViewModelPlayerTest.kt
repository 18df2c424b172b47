package com.music.bitchord.ui

import android.content.Context
import android.os.Looper
import com.music.bitchord.data.lyrics.LyricLine
import com.music.bitchord.data.lyrics.LyricsRepository
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.BrowseType
import com.music.bitchord.data.model.PlaybackSourceType
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.ui.navigation.AppNavigator
import com.music.bitchord.ui.navigation.AppRoute
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the player's header and lyrics panel ask of the view model. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelPlayerTest {
    private val app = RuntimeEnvironment.getApplication()

    private val models = mutableListOf<MainViewModel>()

    private fun model(): MainViewModel {
        AppSettings.prefs = app.getSharedPreferences("player_test", Context.MODE_PRIVATE)
        return MainViewModel(app).also { models += it }
    }

    /**
     * The loads the view model started stop with it, and what they posted to the main thread runs
     * now, so no later test sees them.
     */
    @After
    fun clear() {
        models.forEach { it.viewModelScope.cancel() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aProviderPickedByHandShowsWhatItFoundAtOnce() {
        val model = model()
        val found = LyricsRepository.Result(LyricsSource.LDDL, arrayListOf(LyricLine(0L, "first line")))
        model.onLyricsFilled(model.lyricsVersion, LyricsSource.LDDL, found)
        model._lyrics.value = null

        model.selectLyricsProvider(LyricsSource.LDDL)

        assertEquals(listOf("first line"), model._lyrics.value?.map { it.text })
        assertEquals(LyricsSource.LDDL, model._lyricsSource.value)
        assertEquals(LyricsSource.LDDL, model.selectedLyricsSource)
    }

    @Test
    fun theHeaderOpensTheAlbumPageOrTheHistoryTheSongPlaysFrom() {
        val model = model()
        val navigator = AppNavigator()
        val song = Song("mTide000001", "Morning Tide", "The Harbour Lights")

        model.openPlaybackSource(app, song.copy(playbackSource = "Tides", playbackSourceType = PlaybackSourceType.BROWSE, playbackSourceId = "MPREb_tides"), null, navigator)
        val page = model._detailStack.value.single()
        assertEquals("MPREb_tides" to BrowseType.ALBUM, page.browseId to page.type)
        assertEquals("Tides", page.title)

        // The route stack is snapshot state: written in a snapshot of its own, as a click handler
        // does, so no global write is left pending for the next test's composition.
        Snapshot.withMutableSnapshot {
            model.openPlaybackSource(app, song.copy(playbackSourceType = PlaybackSourceType.HISTORY), null, navigator)
        }
        assertEquals(AppRoute.History, navigator.current)
    }
}
