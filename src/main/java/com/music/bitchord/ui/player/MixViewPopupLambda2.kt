/*
 * Acts as a composable function object over one HazeState and calls a composable chosen by
 * classId. Ids 0 and above 3 call MixViewOverlay, while ids 1 to 3 call DacVolumeHud; each call
 * goes through composerImpl.call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui.player

import androidx.compose.runtime.ComposerImpl
import com.music.bitchord.compat.Updater
import com.music.bitchord.compat.call
import com.music.bitchord.ui.components.DacVolumeHud
import dev.chrisbanes.haze.HazeState

/** Shared composable function object over a [HazeState]; [classId] selects which body runs. */
class MixViewPopupLambda2(
    val state: HazeState,
    changed: Int,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The cast to ComposerImpl happens before dispatch, so a different composer type throws for
     * every classId.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val id = classId
        val composerImpl = composer as ComposerImpl
        // Every branch receives the same state, so ids 1, 2 and 3 produce identical DacVolumeHud
        // calls.
        when (id) {
            0 -> {
                val updateChangedFlags = Updater.updateChangedFlags(7)
                composerImpl.call { MixViewOverlay(state) }
            }
            1 -> {
                val updateChangedFlags = Updater.updateChangedFlags(7)
                composerImpl.call { DacVolumeHud(state) }
            }
            2 -> {
                val updateChangedFlags = Updater.updateChangedFlags(7)
                composerImpl.call { DacVolumeHud(state) }
            }
            3 -> {
                val updateChangedFlags = Updater.updateChangedFlags(7)
                composerImpl.call { DacVolumeHud(state) }
            }
            else -> {
                val updateChangedFlags = Updater.updateChangedFlags(7)
                composerImpl.call { MixViewOverlay(state) }
            }
        }
        return Unit
    }
}
