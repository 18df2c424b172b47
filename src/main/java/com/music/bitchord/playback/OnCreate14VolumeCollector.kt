/*
 * Collects a nullable remote volume and tells the media session player's listeners when remote
 * volume control appears or disappears. A non-null value means remote volume is active. The
 * previous state lives in a shared BooleanRef that is updated on every path.
 */
package com.music.bitchord.playback

import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class OnCreate14VolumeCollector(
    private val service: PlaybackService,
    private val wasRemoteVolume: Ref.BooleanRef,
) : FlowCollector<Float?> {
    override suspend fun emit(value: Float?) {
        val active = value != null
        val session = service.mediaSession
        val sessionPlayer = session?.player as? PlaybackService.SessionPlayer
        // Without a SessionPlayer nothing is notified, but the state is still recorded.
        if (sessionPlayer == null) {
            wasRemoteVolume.element = active
            return Unit
        }
        val changed = active != wasRemoteVolume.element
        val listeners = sessionPlayer.listeners
        // While cast is active, no listener or route callbacks run.
        if (sessionPlayer.cast.active) {
            wasRemoteVolume.element = active
            return Unit
        }
        // A switch between null and non-null announces the available commands twice, once directly
        // and once as an onEvents batch, then reports a route change; an unchanged state reports
        // only a volume change.
        if (changed) {
            val commands = sessionPlayer.availableCommands
            for (listener in listeners) {
                listener.onAvailableCommandsChanged(commands)
            }
            val events = Player.Events(
                FlagSet.Builder().add(Player.EVENT_AVAILABLE_COMMANDS_CHANGED).build()
            )
            for (listener in listeners) {
                listener.onEvents(sessionPlayer, events)
            }
            sessionPlayer.onRemoteRouteChanged()
        } else {
            sessionPlayer.onRemoteVolumeChanged()
        }
        wasRemoteVolume.element = active
        return Unit
    }
}
