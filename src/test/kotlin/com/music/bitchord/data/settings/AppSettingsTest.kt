/*
 * Checks two parts of AppSettings on Robolectric preferences. readAll must reload values written
 * through setters or straight into the preferences. effectiveAudioQuality is chosen from the Wi-Fi
 * and cellular qualities, the metered flag and a ceiling override. These settings are global, so
 * each test sets every value it depends on.
 */
package com.music.bitchord.data.settings

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.music.bitchord.data.lyrics.LyricsSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    @Before
    fun open() {
        val context: Context = RuntimeEnvironment.getApplication()
        AppSettings.prefs = context.getSharedPreferences("bitchord_settings", 0)
    }

    @Test
    fun storedValuesComeBackOnReadAll() {
        // Writes go through the setters; the in-memory values are then overwritten so only the
        // preferences still hold them.
        AppSettings.setSmartFadeEnabled(true)
        AppSettings.setLyricsSourceOrder(listOf(LyricsSource.GENIUS, LyricsSource.LRC_LIB))
        // A caller that writes the key itself, as the theme picker does.
        AppSettings.prefs.edit().putString("theme_mode", ThemeMode.DARK.name).apply()
        // What a restart holds before reading: the defaults.
        AppSettings.smartFadeEnabled.value = false
        // After this reset, the assertions below can pass only if readAll loads the values from
        // the preferences.
        AppSettings.lyricsSourceOrder.value = emptyList()

        AppSettings.readAll()

        assertEquals(true, AppSettings.smartFadeEnabled.value)
        assertEquals(listOf(LyricsSource.GENIUS, LyricsSource.LRC_LIB), AppSettings.lyricsSourceOrder.value)
        // The theme key written directly above is read back by its enum name.
        assertEquals(ThemeMode.DARK, AppSettings.themeMode.value)
    }

    @Test
    fun meteredNetworkAndCeilingLowerTheStreamQuality() {
        AppSettings.audioQualityWifi.value = AudioQuality.LOSSLESS
        AppSettings.audioQualityCellular.value = AudioQuality.HIGH
        AppSettings.meteredConnection.value = true
        AppSettings.streamCeilingOverride.value = AudioQuality.MEDIUM
        // The metered connection selects the cellular HIGH, and the MEDIUM ceiling lowers it
        // further.
        assertEquals(AudioQuality.MEDIUM, AppSettings.effectiveAudioQuality)
        // maxStreamKbps follows the effective quality: MEDIUM gives 128.
        assertEquals(128, AppSettings.maxStreamKbps.value)
        // MEDIUM does not permit addon sources.
        assertFalse(AppSettings.effectiveAudioQuality.permits(com.music.bitchord.data.sources.SourceKind.ADDON))

        AppSettings.streamCeilingOverride.value = null
        // With no ceiling, the metered connection still selects the cellular quality.
        assertEquals(AudioQuality.HIGH, AppSettings.effectiveAudioQuality)
        AppSettings.meteredConnection.value = false
        // Unmetered uses the Wi-Fi quality.
        assertEquals(AudioQuality.LOSSLESS, AppSettings.effectiveAudioQuality)
    }
}
