/*
 * Composes single rows of the settings sheet under Robolectric and taps them through the semantics
 * tree. Each test checks that the AppSettings flag changes both in its state and in the shared
 * preferences behind it. For the switch row, it also checks that the shown toggle state follows.
 * Each test points AppSettings at the bitchord_settings preferences and sets a known starting
 * value before composing. Rows come from calling SettingsSheetLambda2 and SettingsSheetLambda48
 * directly, with the collected setting state and a row index.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.findRoot
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.music.bitchord.data.settings.AppSettings
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A settings switch row: tapping it writes its AppSettings flag, stored, and the switch follows. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.compose.ui.platform"])
class SettingsSwitchRowTest {

    @Test
    fun tappingTheAnimatedCanvasSwitchTurnsTheSettingOff() {
        // Preferences are set before setAnimatedCanvas, so the starting true value lands where the
        // test later reads it.
        AppSettings.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bitchord_settings", 0)
        AppSettings.setAnimatedCanvas(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Row 0 of the sheet's switch rows is the animated canvas one.
            SettingsSheetLambda2(AppSettings.animatedCanvas.collectAsState(), 0)(currentComposer, 1)
        }
        idle()

        // The first node with a toggleable state is taken as the switch.
        val switch = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(ToggleableState.On, switch.config[SemanticsProperties.ToggleableState])
        // Invokes the click action directly instead of sending a touch.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        assertFalse(AppSettings.animatedCanvas.value)
        // The default here is true, so the assert passes only on a stored false.
        assertFalse(AppSettings.prefs.getBoolean("animated_canvas", true))
        // Looked up again after recomposition rather than reusing the earlier node.
        val after = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(ToggleableState.Off, after.config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun tappingAPlayerLookRowFlipsItsSetting() {
        AppSettings.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bitchord_settings", 0)
        AppSettings.setHideVolumeBar(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Row 2 of the player-look rows is the volume bar one; a tap anywhere on it flips the setting.
            SettingsSheetLambda48("Volume bar", AppSettings.hideVolumeBar.collectAsState(), 2)()
        }
        idle()

        // Picks the clickable node whose own text includes the label. In the merged tree, the
        // label's text sits on the clickable row.
        nodes(activity.window.decorView).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                "Volume bar" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        assertTrue(AppSettings.hideVolumeBar.value)
        // The default here is false, so the assert passes only on a stored true.
        assertTrue(AppSettings.prefs.getBoolean("hide_volume_bar", false))
    }

    /** Runs the main looper, frames included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // The merged tree folds children's semantics into their clickable ancestor, unlike the
        // unmerged walk.
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }
}
