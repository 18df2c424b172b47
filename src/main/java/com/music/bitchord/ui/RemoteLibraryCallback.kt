/*
 * Routes one argument to one of many actions chosen by the integer kind. Only the player gestures
 * (kinds 2 to 6) use the receiver, cast to the matching player type; every other kind ignores it
 * and either writes an AppSettings flag or sends a Listen Together control message. Kind 0 is the
 * only suspending path and returns the coroutine's own result; every other kind returns Unit.
 */
package com.music.bitchord.ui

import coil3.compose.AsyncImagePainter

import com.music.bitchord.data.listentogether.ListenTogether
import com.music.bitchord.data.lyrics.LyricsSource
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.data.smb.SmbRepository
import com.music.bitchord.ui.player.PlayerArtwork
import com.music.bitchord.ui.player.PlayerScrub
import com.music.bitchord.ui.player.PlayerVolume
import com.music.bitchord.ui.player.QueueDrag

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * One-argument callbacks bound to a receiver: the remote-library load, settings toggles,
 * player gestures and Listen Together room controls. [kind] selects which member of
 * [receiver] the argument is handed to.
 */
class RemoteLibraryCallback(private val kind: Int, private val receiver: Any?) : (Any?) -> Any? {
    /**
     * Each branch casts the argument to the type its kind expects, so a mismatched argument or
     * receiver throws ClassCastException instead of being ignored.
     */
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Suspending load: the argument is the caller's continuation.
                @Suppress("UNCHECKED_CAST")
                val continuation = value as Continuation<Any?>
                // The block runs on the caller's thread until it first suspends. The call then
                // returns either the loaded library or the suspension marker, and in the second
                // case the given continuation is resumed later with the result.
                return suspend {
                    withContext(Dispatchers.IO) { SmbRepository.loadRemoteLibrary() }
                }.startCoroutineUninterceptedOrReturn(continuation)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val order = value as List<LyricsSource>
                AppSettings.setLyricsSourceOrder(order)
            }
            2 -> (receiver as PlayerArtwork).onState(value as AsyncImagePainter.State)
            // Kinds 2 and 3 make the same call on the artwork receiver.
            3 -> (receiver as PlayerArtwork).onState(value as AsyncImagePainter.State)
            4 -> {
                // Any Number is accepted and widened or narrowed to Float, so an Int 3 becomes
                // 3.0f.
                val position = (value as Number).toFloat()
                val scrub = receiver as PlayerScrub
                // The scrubbing flag is raised before the position is stored, so any reader of
                // value sees an active scrub.
                scrub.scrubbing = true
                scrub.value = position
            }
            5 -> {
                val level = (value as Number).toFloat()
                val volume = receiver as PlayerVolume
                // Dragging stays true until the launched IO write has finished, not when this call
                // returns.
                volume.dragging = true
                volume.scope.launch {
                    val system = volume.system
                    withContext(Dispatchers.IO) { system.set(level) }
                    volume.dragging = false
                }
                // This call sets the level synchronously on the calling thread, and the launched
                // coroutine sets the same level again on the IO dispatcher.
                volume.system.set(level)
            }
            6 -> (receiver as QueueDrag).settle((value as Number).toFloat())
            7 -> AppSettings.setLastfmNowPlaying(value as Boolean)
            8 -> AppSettings.setListenBrainzPrimaryArtistOnly(value as Boolean)
            9 -> AppSettings.setLastfmScrobbleEnabled(value as Boolean)
            10 -> AppSettings.setLastfmPrimaryArtistOnly(value as Boolean)
            11 -> AppSettings.setDiscordRpcEnabled(value as Boolean)
            12 -> AppSettings.setDiscordUseDetails(value as Boolean)
            13 -> AppSettings.setDiscordShowAudioQuality(value as Boolean)
            14 -> AppSettings.setDiscordAdvancedMode(value as Boolean)
            15 -> {
                val visible = value as Boolean
                AppSettings.discordButton1Visible.value = visible
                // The in-memory flag updates at once, while apply() writes the preference to disk
                // asynchronously.
                AppSettings.prefs.edit().putBoolean("discord_button_1_visible", visible).apply()
            }
            16 -> {
                val visible = value as Boolean
                AppSettings.discordButton2Visible.value = visible
                AppSettings.prefs.edit().putBoolean("discord_button_2_visible", visible).apply()
            }
            17 -> {
                // toInt() truncates, so 4.7 is sent as 4.
                val maxMembers = (value as Number).toInt()
                // This sends the JSON {"type":"control","action":"setMaxMembers","maxMembers":4}
                // for an input of 4.
                ListenTogether.send(buildJsonObject {
                    put("type", "control")
                    put("action", "setMaxMembers")
                    put("maxMembers", maxMembers)
                })
            }
            18 -> {
                val enabled = value as Boolean
                ListenTogether.send(buildJsonObject {
                    put("type", "control")
                    put("action", "setHostOnlyControl")
                    put("enabled", enabled)
                })
            }
            19 -> {
                // The member id is passed on unchanged as the kick target.
                val memberId = value as String
                ListenTogether.send(buildJsonObject {
                    put("type", "control")
                    put("action", "kick")
                    put("memberId", memberId)
                })
            }
            20 -> AppSettings.setFullBleedDetailArtwork(value as Boolean)
            21 -> AppSettings.setAnimatedCanvas(value as Boolean)
            22 -> {
                val enabled = value as Boolean
                AppSettings.canvasOverCellular.value = enabled
                AppSettings.prefs.edit().putBoolean("canvas_over_cellular", enabled).apply()
            }
            23 -> AppSettings.setSignatureApiEnabled(value as Boolean)
            24 -> AppSettings.setSyncedLyrics(value as Boolean)
            25 -> AppSettings.setLyricsBlur(value as Boolean)
            26 -> AppSettings.setReduceAnimation(value as Boolean)
            27 -> AppSettings.setReduceDynamicBlur(value as Boolean)
            28 -> AppSettings.setDisableBlendEffects(value as Boolean)
            else -> AppSettings.setLiquidGlass(value as Boolean)
        }
        return Unit
    }
}
