/*
 * Each public member takes the caller's Composer and runs its composable body through
 * composer.call, turning the passed Function0 callbacks into plain lambdas on the way in. Several
 * rows share two private composables: QualityRowContent is used by QualityRow and OutputRow, and
 * OutputGlyphRow by WatchRow, CastRow and AudioPipelineRow, so all of them get the same padding
 * and check mark. The installed property forwards to a package-level variable, and
 * AndroidLyricsShareSheet reads it, so that host has to be set before the share sheet is shown.
 * isLikelyBlackFrame is plain code with no composer: it samples a grid of pixels and counts how
 * many are bright.
 */
package com.music.bitchord.ui.player

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.music.bitchord.compat.call
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.Cast
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.material.icons.rounded.GraphicEq
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.ScreenRotation
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Watch
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import com.music.bitchord.data.listentogether.PartyMember
import com.music.bitchord.data.lyrics.LyricsSource
import dev.chrisbanes.haze.HazeState

/**
 * The player's small pieces that callers reach as `LyricFocusKt.member(...)` with a composer: the
 * keep-screen-on effect, the player's back handler, the rows of its option sheets (quality, outputs,
 * volume, lyrics providers, party members), the video's corner controls and loading backdrop, the
 * lyrics share sheet, the installed host, and the black frame test for video stills.
 */
object LyricFocusKt {
    /** Keeps the screen on while [enabled] (lyrics in focus) and this is in composition. */
    @JvmStatic
    fun KeepScreenOn(changed: Int, composer: Composer, enabled: Boolean) {
        composer.call { KeepScreenOn(enabled) }
    }

    @Composable
    private fun KeepScreenOn(enabled: Boolean) {
        val view = LocalView.current
        // The effect is keyed on the view and on enabled, so when either changes, the old effect's
        // onDispose clears the flag before the new one sets it. Leaving composition also turns
        // keepScreenOn off.
        DisposableEffect(view, enabled) {
            view.keepScreenOn = enabled
            onDispose { view.keepScreenOn = false }
        }
    }

    /** Back closes the player while [enabled]. */
    @JvmStatic
    fun PlayerBackHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int) {
        // BackHandler only intercepts back while enabled is true. Whatever onBack returns is
        // thrown away.
        composer.call { BackHandler(enabled) { onBack() } }
    }

    /** A choice in a quality list: its label, an optional detail, and a check when selected. */
    @JvmStatic
    fun QualityRow(label: String, detail: String?, selected: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) {
        // The Function0 is wrapped in a () -> Unit lambda so the shared row can take it as its
        // click action.
        composer.call { QualityRowContent(label, detail, selected) { onClick() } }
    }

    @Composable
    private fun QualityRowContent(label: String, detail: String?, selected: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted column takes all the width left over, which pushes the check icon to
            // the end edge. The detail line is only added when detail is not null.
            Column(modifier = Modifier.weight(1f)) {
                Text(label, style = MaterialTheme.typography.bodyLarge)
                if (detail != null) {
                    Text(
                        detail,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            if (selected) {
                Icon(
                    Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }

    /** The installed player host (see [installed]). */
    @JvmStatic
    var installed: AndroidPlayerHost?
        get() = com.music.bitchord.ui.player.installed
        set(value) { com.music.bitchord.ui.player.installed = value }

    /** An audio output; checked when it is the selected one. */
    @JvmStatic
    fun OutputRow(device: AudioOutputDevice, selectedDeviceId: String?, onSelect: Function0<*>, composer: Composer, changed: Int) {
        // Reuses the quality row with no detail line. The row is checked only when the device's id
        // equals selectedDeviceId.
        composer.call { QualityRowContent(device.name, null, device.id == selectedDeviceId) { onSelect() } }
    }

    /** The watch as an output; checked while playback is on it. */
    @JvmStatic
    fun WatchRow(watch: WatchOutputUi, onClick: Function0<*>, composer: Composer, changed: Int) {
        // The row can be tapped while the watch is available or already active, so an active watch
        // stays tappable even if it is reported as unavailable.
        composer.call { OutputGlyphRow(Icons.Rounded.Watch, watch.name, watch.active, watch.available || watch.active) { onClick() } }
    }

    /** Casting as an output: the connected device's name, checked while connected. */
    @JvmStatic
    fun CastRow(cast: CastUi, onClick: Function0<*>?, composer: Composer, changed: Int) {
        // The row can be tapped only while casting is supported. If onClick is null, a tap does
        // nothing.
        composer.call { OutputGlyphRow(Icons.Rounded.Cast, cast.deviceName, cast.active, cast.supported) { onClick?.invoke() } }
    }

    @Composable
    private fun OutputGlyphRow(icon: ImageVector, label: String?, active: Boolean, enabled: Boolean, onClick: () -> Unit) {
        // When enabled is false, the row is still drawn the same way but taps are ignored; no
        // dimming is applied.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp))
            // A null label is shown as empty text, which is what AudioPipelineRow passes.
            Text(label.orEmpty(), style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f).padding(start = 16.dp))
            if (active) Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        }
    }

    /** The music stream's volume as a slider. */
    @JvmStatic
    fun VolumeRow(devices: Any?, composer: Composer, changed: Int) {
        composer.call { VolumeRowContent() }
    }

    @Composable
    private fun VolumeRowContent() {
        val context = LocalContext.current
        // remember(context) keeps one MusicStreamVolume per context, and its level flow is
        // collected into state so the slider follows volume changes made elsewhere. The slider
        // uses its default 0..1 range, so level and set work in that fraction, and each drag step
        // calls set.
        val volume = remember(context) { MusicStreamVolume(context) }
        val level by volume.level.collectAsState()
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.AutoMirrored.Rounded.VolumeUp, contentDescription = null, modifier = Modifier.size(22.dp))
            Slider(value = level, onValueChange = volume::set, modifier = Modifier.weight(1f).padding(start = 12.dp))
        }
    }

    /** Opens the audio pipeline settings. */
    @JvmStatic
    fun AudioPipelineRow(onOpen: Function0<*>?, composer: Composer, changed: Int) {
        // This row has no label and is never checked. It can be tapped only when onOpen is given.
        composer.call { OutputGlyphRow(Icons.Rounded.GraphicEq, null, false, onOpen != null) { onOpen?.invoke() } }
    }

    /** A lyrics provider: its name, whether it has lyrics for the song, checked when chosen. */
    @JvmStatic
    fun LyricsProviderRow(source: LyricsSource, state: LyricsProviderState, selected: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) {
        composer.call {
            // A provider in the NOT_FOUND state cannot be tapped, and its name is drawn in the
            // dimmer onSurfaceVariant colour.
            Row(
                Modifier.fillMaxWidth().clickable(enabled = state != LyricsProviderState.NOT_FOUND) { onClick() }.padding(horizontal = 20.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    source.label,
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (state == LyricsProviderState.NOT_FOUND) MaterialTheme.colorScheme.onSurfaceVariant else Color.Unspecified,
                    modifier = Modifier.weight(1f),
                )
                // The loading spinner takes priority over the check mark, so a selected provider
                // that is still loading shows the spinner and not the check.
                when {
                    state == LyricsProviderState.LOADING -> CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    selected -> Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                }
            }
        }
    }

    /** The video's corner buttons: orientation lock and fullscreen (or leaving it in landscape). */
    @JvmStatic
    fun VideoCornerControls(landscape: Boolean, onOrientation: Function0<*>?, onFullscreen: Function0<*>?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        composer.call {
            Row(modifier ?: Modifier) {
                // Each button is added only when its callback is given; with both callbacks null
                // the row is empty. In landscape the fullscreen button shows the exit icon.
                if (onOrientation != null) CornerButton(Icons.Rounded.ScreenRotation) { onOrientation() }
                if (onFullscreen != null) CornerButton(if (landscape) Icons.Rounded.FullscreenExit else Icons.Rounded.Fullscreen) { onFullscreen() }
            }
        }
    }

    @Composable
    private fun CornerButton(icon: ImageVector, onClick: () -> Unit) {
        // Because of the modifier order, the 4dp padding sits outside the 36dp circle, and the
        // background and the clickable area both cover only the circle.
        Box(
            Modifier.padding(4.dp).size(36.dp).background(Color.Black.copy(alpha = 0.45f), CircleShape).clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, contentDescription = null, tint = Color.White, modifier = Modifier.size(20.dp)) }
    }

    /** What shows while the video loads: a dark panel with a spinner. */
    @JvmStatic
    fun VideoLoadingBackdrop(modifier: Modifier?, composer: Composer, changed: Int) {
        composer.call {
            // A null modifier falls back to a plain Modifier, so the black panel only fills the
            // size the caller gives it.
            Box((modifier ?: Modifier).background(Color.Black), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.size(28.dp), color = Color.White, strokeWidth = 2.dp)
            }
        }
    }

    /** A party member in the drawer: name, host mark, dimmed while disconnected. */
    @JvmStatic
    fun MemberDrawerRow(member: PartyMember, selected: Boolean, composer: Composer, changed: Int) {
        composer.call {
            // A selected member's row gets a faint white tint. A disconnected member's name is
            // dimmed, and a star follows the name when the member is the host.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(if (selected) Color.White.copy(alpha = 0.08f) else Color.Transparent)
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Rounded.Person, contentDescription = null, modifier = Modifier.size(22.dp))
                Text(
                    member.name,
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (member.connected) Color.Unspecified else MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.weight(1f).padding(start = 12.dp),
                )
                if (member.isHost) Icon(Icons.Rounded.Star, contentDescription = null, modifier = Modifier.size(18.dp))
            }
        }
    }

    /** The lyrics share sheet of the installed host. */
    @JvmStatic
    fun AndroidLyricsShareSheet(hazeState: HazeState, request: LyricsShareRequest, onDismiss: Function0<*>, modifier: Modifier?, composer: Composer, changed: Int) {
        // The host is looked up before composing, on each call. If nothing was ever installed,
        // this throws instead of composing an empty sheet.
        val host = installed ?: throw IllegalStateException("PlayerPlatform.install() was never called")
        composer.call { host.LyricsShareSheet(hazeState, request) { onDismiss() } }
    }

    /**
     * True when a video still is (nearly) all black, as a first frame often is: at most one in
     * twenty of an even grid of samples is brighter than near-black.
     */
    @JvmStatic
    fun isLikelyBlackFrame(bitmap: ImageBitmap): Boolean {
        // A bitmap with no width or no height is treated as black.
        if (bitmap.width <= 0 || bitmap.height <= 0) return true
        val pixels = bitmap.toPixelMap()
        // 16 × 16 gives 256 samples.
        val steps = 16
        var bright = 0
        for (i in 0 until steps) {
            for (j in 0 until steps) {
                // i * (width − 1) / 15 spreads the samples from the first column to the last, both
                // edges included. For width 100: i = 15 gives 99, and i = 1 gives 99 / 15 = 6
                // because of integer division.
                val c = pixels[(bitmap.width - 1) * i / (steps - 1), (bitmap.height - 1) * j / (steps - 1)]
                // A sample counts as bright when its strongest colour channel is above 0.08 of
                // full.
                if (maxOf(c.red, c.green, c.blue) > 0.08f) bright++
            }
        }
        // With 256 samples the test is bright × 20 ≤ 256, which holds for up to 12 bright samples
        // (12 × 20 = 240). Thirteen bright samples (260) mean the still is not black.
        return bright * 20 <= steps * steps
    }
}
