/*
 * Calls HttpParserKt$$ExternalSyntheticLambda0, built with 2, with (3, -2). It then checks that
 * AppSettings' tone X and Y hold those values and that Y is stored in the bitchord_settings
 * preferences.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.settings.AppSettings
import io.ktor.http.cio.`HttpParserKt$$ExternalSyntheticLambda0`
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TonePadChangeTest {

    @Test
    fun aTonePadDragIsStoredForThePlayerToRead() {
        // Preferences are set first, so the change is written where the last assert reads.
        AppSettings.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bitchord_settings", 0)
        // The change callback the equalizer page hands to its tone pad.
        `HttpParserKt$$ExternalSyntheticLambda0`(2)(3, -2)
        assertEquals(3 to -2, AppSettings.equalizerToneX.value to AppSettings.equalizerToneY.value)
        // The default is 0, so only the stored -2 passes.
        assertEquals(-2, AppSettings.prefs.getInt("equalizer_tone_y", 0))
    }
}
