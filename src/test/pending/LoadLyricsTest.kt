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
 * Pending: Robolectric loads no class of package `kotlin` in its sandbox, so kotlin.BackgroundVocalsKt
 * (withBackgroundVocals) sees the app loader's LyricLine and every provider's answer fails its cast
 * (ClassCastException, LyricLine vs LyricLine); move to src/test/kotlin once that helper is outside `kotlin`.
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
        val load: suspend (Long) -> Unit = { version ->
            loadLyrics(
                null, model, 200_000L, "mTide000001", "Morning Tide (Official Video)", "The Harbour Lights - Topic",
                "Coastline", LyricsSource.entries.toSet(), version,
            )
        }
        val version = model.lyricsVersion
        load(version)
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
