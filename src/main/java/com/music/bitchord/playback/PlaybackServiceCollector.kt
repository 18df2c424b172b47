/*
 * Reacts to settings and state flows for a PlaybackService, with one collector instance for each
 * flow. The classId is fixed at construction and picks the single branch of emit that runs for
 * every value, so each collector must be paired with a flow whose values have the type that branch
 * casts to; a mismatch throws ClassCastException. Most branches use the value only as a signal and
 * read current state from the service instead, such as its player, spare, crossfade engine or
 * bit-perfect setting. Steps that would touch an absent player are skipped rather than failing.
 */
package com.music.bitchord.playback

import androidx.media3.common.util.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaybackServiceCollector(
    private val service: com.music.bitchord.playback.PlaybackService,
    private val classId: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each branch ends in return, so exactly one reaction runs for each emission.
        when (classId) {
            0 -> {
                val keep = value as Boolean
                // Six hours while engaged, ten minutes otherwise, capped at ten minutes.
                val timeoutMs = if (keep) 21_600_000L else 600_000L
                service.setForegroundServiceTimeoutMs(Util.constrainValue(timeoutMs, 0L, 600_000L))
                return
            }
            1 -> {
                // The cast only checks the type, and the list itself is unused. Presence is
                // rebuilt from the player, and nothing is sent when there is no player or it is
                // paused.
                value as List<*>
                val player = service.player ?: return
                if (!player.isPlaying) return
                service.pushDiscordPresence(player)
                return
            }
            2 -> {
                value as String
                val player = service.player ?: return
                if (!player.isPlaying) return
                service.pushDiscordPresence(player)
                return
            }
            3 -> {
                // Casting to Boolean? makes Kotlin call the more specific emit(Boolean?) overload
                // below rather than recurse into this method; a null value passes the cast here
                // and is ignored there.
                emit(value as Boolean?)
                return
            }
            4 -> {
                val enabled = value as Boolean
                // Both player and spare are set, and either may be absent without error.
                service.player?.skipSilenceEnabled = enabled
                service.spare?.skipSilenceEnabled = enabled
                return
            }
            5 -> {
                value as Boolean
                // Reconfiguration is requested only under USB_DIRECT, whereas branch 6 requests it
                // for any mode other than OFF.
                if (com.music.bitchord.data.settings.AppSettings.bitPerfectMode.value ==
                    com.music.bitchord.data.settings.BitPerfectMode.USB_DIRECT
                ) {
                    service.requestOutputReconfiguration(true)
                }
                return
            }
            6 -> {
                value as Boolean
                if (com.music.bitchord.data.settings.AppSettings.bitPerfectMode.value !=
                    com.music.bitchord.data.settings.BitPerfectMode.OFF
                ) {
                    service.requestOutputReconfiguration(true)
                }
                return
            }
            7 -> {
                // Any Number is accepted, so a Double 1.25 becomes 1.25f.
                val speed = (value as Number).toFloat()
                // Leave speed alone mid-crossfade; otherwise keep both players in step.
                val engine = service.crossfade
                // A speed that arrives during a transition is dropped, and this collector does not
                // apply it later.
                if (engine?.isTransitioning() == true) return
                if (engine != null) {
                    // distinct() keeps one player from getting the speed twice when active and
                    // standby are the same instance.
                    listOf(engine.active(), engine.standby()).distinct().forEach {
                        it.setPlaybackSpeed(speed)
                    }
                } else {
                    service.player?.setPlaybackSpeed(speed)
                    service.spare?.setPlaybackSpeed(speed)
                }
                return
            }
            8 -> {
                value as Pair<*, *>
                service.loadLyricsForCurrentTrack()
                return
            }
            9 -> {
                value as Boolean
                service.applySpatialAudioEnabled()
                return
            }
            10 -> {
                value as Boolean
                // Branches 10 and 11 both recompute loudness for the current item's id, passing
                // null when there is no player or no item.
                service.setupLoudness(service.player?.currentMediaItem?.mediaId)
                return
            }
            11 -> {
                value as Boolean
                service.setupLoudness(service.player?.currentMediaItem?.mediaId)
                return
            }
            12 -> {
                value as kotlin.Unit
                service.applyEqualizer()
                return
            }
            13 -> {
                value as Boolean
                // Forget which items were kept or settled, then rebuild around the current one.
                MusicOnlyPlayback.kept.value = emptySet()
                MusicOnlyPlayback.settled.value = emptySet()
                service.cancelPrefetch()
                service.player?.let {
                    service.convertVideosAround(it)
                    if (it.isPlaying) service.prefetchAround(it)
                }
                return
            }
            14 -> {
                value as Boolean
                service.requestOutputReconfiguration(false)
                return
            }
            15 -> {
                value as Int
                service.requestOutputReconfiguration(false)
                return
            }
            16 -> {
                value as com.music.bitchord.data.settings.OutputPcmMode
                service.requestOutputReconfiguration(false)
                return
            }
            17 -> {
                val mode = value as com.music.bitchord.data.settings.BitPerfectMode
                // Readiness is refreshed for every mode before USB permission is requested under
                // USB_DIRECT.
                com.music.bitchord.playback.audio.bitperfect.BitPerfectOutput.refreshReady(service)
                if (mode == com.music.bitchord.data.settings.BitPerfectMode.USB_DIRECT) {
                    com.music.bitchord.playback.audio.bitperfect.usb.UsbDirectDevices
                        .requestPermission(service)
                }
                return
            }
            18 -> {
                value as com.music.bitchord.data.settings.BitPerfectMode
                service.requestOutputReconfiguration(true)
                return
            }
            19 -> {
                // There is no cast here, so any value other than LOCKED or EXPIRED, of whatever
                // type, leaves playback untouched.
                if (value == com.music.bitchord.account.SessionStatus.LOCKED ||
                    value == com.music.bitchord.account.SessionStatus.EXPIRED
                ) {
                    service.player?.pause()
                }
                return
            }
            else -> {
                // Any classId above 19 or below 0 lands here.
                value as com.music.bitchord.playback.audio.bluetooth.BluetoothTelemetry
                service.requestOutputReconfiguration(false)
                return
            }
        }
    }

    // Refreshes the Discord connection off the main thread, then re-sends presence if it is up.
    suspend fun emit(value: Boolean?) {
        // Null is the only value for which the Discord client is not reconnected.
        if (value == null) return
        val rpc = service.discordRpc ?: return
        withContext(Dispatchers.IO) { rpc.reconnect() }
        if (service.discordPresenceUp) {
            val player = service.player ?: return
            if (!player.isPlaying) return
            service.pushDiscordPresence(player)
        }
    }
}
