package com.music.bitchord.ui.player

import com.music.bitchord.playback.audio.bitperfect.DacVolume
import com.music.bitchord.playback.cast.CastController
import com.music.bitchord.wear.WearBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Resolves the level the hardware-volume actions should target:
 *  1. Cast  – while casting, the Cast volume.
 *  2. Watch – while the watch output is active, the watch's volume.
 *  3. Local – the [DacVolume] level when it is set, else the system's music stream level.
 * Writes are routed to whatever won the read, with the same precedence.
 */
class CastAwareVolume(private val system: MusicStreamVolume, scope: CoroutineScope) : SystemVolume {
    /**
     * Until the combined flow first emits, this holds the system stream level, even while casting.
     */
    override val level = combine(
        system.level,
        CastController.volume,
        CastController.state.map { it.casting },
        WearBridge.watchOutput,
        DacVolume.level,
    ) { sysLevel, castVol, castActive, watch, dacLevel ->
        when {
            castActive -> castVol // casting → the Cast stream's volume
            watch.active -> watch.volume // watch output → the watch's volume
            // A non-null DAC level takes precedence over the system level.
            else -> dacLevel ?: sysLevel
        }
    }.stateIn(scope, SharingStarted.Eagerly, system.level.value)

    /**
     * Only the system stream is re-read; Cast, watch and DAC levels are not refreshed here.
     */
    override fun refresh() = system.refresh()
    override fun set(level: Float) {
        when {
            // Mirrors the read chain above.
            CastController.state.value.casting -> CastController.setVolume(level)
            // With the watch output active but no speaker, the write is dropped and does not fall
            // through to the DAC or system volume.
            WearBridge.watchOutput.value.active -> WearBridge.speaker?.setVolume(level)
            DacVolume.level.value != null -> DacVolume.INSTANCE.set(level)
            else -> system.set(level)
        }
    }
}
