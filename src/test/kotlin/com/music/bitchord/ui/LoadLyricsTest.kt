/*
 * Loads a song's lyrics through MainViewModel against a lyrics server run as a Python subprocess.
 * The server's port is read from its first output line and handed to the app as the
 * bitchord.lyrics.url system property. The test pumps the main looper until _lyricsChecked turns
 * true, then checks the chosen source and each line's timestamp. The @After step cancels the view
 * model's scope, drains the looper, stops the server and clears the property.
 */
package com.music.bitchord.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric keeps package `kotlin` out of its sandbox, so kotlin.BackgroundVocalsKt (which every
 * found lyric passes) sees the app loader's LyricLine: both loaders share that one class here.
 */
class SharedLyricLineRunner(test: Class<*>) : RobolectricTestRunner(test) {
    /**
     * Starts from the default loader config and leaves both lyric classes to the parent loader, so
     * a LyricLine made on either side is the same type.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("com.music.bitchord.data.lyrics.LyricLine")
            .doNotAcquireClass("com.music.bitchord.data.lyrics.LyricWord")
            .build()
}

/** The playing song's lyrics load, as the app starts it for the lyrics panel, on the lyrics stand-in. */
@RunWith(SharedLyricLineRunner::class)
class LoadLyricsTest {
    /**
     * Started per test instance, because JUnit builds a new instance for every test method.
     */
    private val server = ProcessBuilder("python3", "stubs/lyrics_server.py", "--port", "0").start()
    private val app = RuntimeEnvironment.getApplication()
    private var model: MainViewModel? = null

    init {
        // readLine blocks until the server prints its first line, so the property is set before
        // the test body runs.
        System.setProperty("bitchord.lyrics.url", "http://127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT "))
    }

    @After
    fun stop() {
        // Cancelling before idling means queued main-thread work runs now while no new load can
        // start, so nothing spills into a later test.
        model?.viewModelScope?.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        server.destroy()
        System.clearProperty("bitchord.lyrics.url")
    }

    @Test
    fun thePlayingSongsLyricsAreShown() {
        AppSettings.prefs = app.getSharedPreferences("lyrics_test", Context.MODE_PRIVATE)
        val model = MainViewModel(app).also { model = it }
        val song = Song("mTide000001", "Morning Tide (Official Video)", "The Harbour Lights - Topic", albumName = "Coastline")
        model.loadSongLyrics(song, 200_000L)
        val deadline = System.currentTimeMillis() + 15_000
        while (!model._lyricsChecked.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(LyricsSource.LRC_RED, model._lyricsSource.value)
        // One start time in milliseconds per parsed line, in order.
        assertEquals(listOf(12_400L, 17_050L, 22_900L, 25_000L, 70_000L), model._lyrics.value!!.map { it.timeMs })
    }
}
