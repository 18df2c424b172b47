/*
 * Hands one song's position, duration and speed to Discord rich presence, reading every display
 * option from AppSettings at the moment of the call, so a changed setting appears on the next
 * push.
 */
package com.music.bitchord.playback

import com.music.bitchord.data.TrackLog
import com.music.bitchord.data.discord.DiscordRPC
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings

/**
 * Pushes the track to Discord with the user's presence settings. A failure is only logged.
 */
suspend fun pushDiscordPresence(
    rpc: DiscordRPC,
    song: Song,
    positionMs: Long,
    durationMs: Long,
    speed: Float,
    audioQuality: String?,
) {
    // The outcome comes back as a value with exceptionOrNull; only a failure is inspected and
    // success needs no handling.
    val result = rpc.updateSong(
        song = song,
        positionMs = positionMs,
        durationMs = durationMs,
        speed = speed,
        useDetails = AppSettings.discordUseDetails.value,
        statusDisplay = AppSettings.discordStatus.value,
        button1Text = AppSettings.discordButton1Text.value,
        button1Visible = AppSettings.discordButton1Visible.value,
        button2Text = AppSettings.discordButton2Text.value,
        button2Visible = AppSettings.discordButton2Visible.value,
        activityType = AppSettings.discordActivityType.value,
        activityName = AppSettings.discordActivityName.value,
        audioQuality = audioQuality,
    )
    result.exceptionOrNull()?.let {
        // Logged at debug level with the song's videoId, so the failure can be traced to its
        // track.
        TrackLog.d("BitChord", "Discord presence failed: ${it.message}", song.videoId)
    }
}
