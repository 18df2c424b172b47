package com.music.bitchord.ui

import android.content.Context
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The view model's lyrics load: the shown lines and each provider's state, on the lyrics stand-in.
 * Pending: under Robolectric LyricsRepository.lyrics answers null although each provider answers when
 * called alone (every provider ends NOT_FOUND); move to src/test/kotlin once that is found.
 */
@RunWith(RobolectricTestRunner::class)
class LoadLyricsTest {
    private val server = ProcessBuilder("python3", "stubs/lyrics_server.py", "--port", "0").start()

    init {
        System.setProperty("bitchord.lyrics.url", "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT "))
    }

    @After
    fun stop() {
        server.destroy()
        System.clearProperty("bitchord.lyrics.url")
    }

    @Test
    fun winnerIsShownAndAStaleLoadsAnswersAreDropped() = runBlocking {
        AppSettings.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lyrics_test", Context.MODE_PRIVATE)
        val model = MainViewModel(RuntimeEnvironment.getApplication())
        val version = model.lyricsVersion
        loadLyrics(
            null, model, 200_000L, "mTide000001", "Morning Tide (Official Video)", "The Harbour Lights - Topic",
            "Coastline", LyricsSource.entries.toSet(), version,
        )
        assertEquals(LyricsSource.LRC_RED, model._lyricsSource.value)
        assertEquals(listOf(12_400L, 17_050L, 22_900L, 25_000L, 70_000L), model._lyrics.value!!.map { it.timeMs })
        assertEquals(LyricsProviderState.FOUND, model._lyricsProviderStates.value[LyricsSource.LRC_RED])
        assertEquals(true, model._lyricsChecked.value)

        // A newer load started: the old load's late answer changes nothing.
        model.lyricsVersion = version + 1
        model.onLyricsFilled(version, LyricsSource.LRC_RED, null)
        assertEquals(LyricsProviderState.FOUND, model._lyricsProviderStates.value[LyricsSource.LRC_RED])
    }
}
