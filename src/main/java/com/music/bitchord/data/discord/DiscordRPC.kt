package com.music.bitchord.data.discord

import android.content.Context
import com.music.bitchord.data.model.Song
import com.music.bitchord.data.settings.AppSettings
import com.my.kizzy.gateway.entities.presence.Activity
import com.my.kizzy.gateway.entities.presence.Metadata
import com.my.kizzy.rpc.KizzyRPC

/**
 * The Discord rich presence of the playing song, sent for the user's token (the Discord setting)
 * under the Discord application [applicationId].
 */
class DiscordRPC(val service: Context, val applicationId: String) :
    KizzyRPC(AppSettings.discordToken.value) {

    companion object {
        /** Where the second presence button leads: the app's project page. */
        val PROJECT_URL: String = System.getProperty("bitchord.project.url") ?: "https://github.com"

        /** Discord's status display choices, by the setting's index: the name, the state or the details. */
        private val STATUS_FIELDS = listOf("name", "state", "details")
    }

    /**
     * Shows [song] at [positionMs] of [durationMs], played at [speed]. [useDetails] puts the title
     * in the details line; [statusDisplay] picks what the member list shows; each button shows when
     * visible and labelled. The song's own link is the first button's target.
     */
    fun updateSong(
        song: Song,
        positionMs: Long,
        durationMs: Long,
        speed: Float,
        useDetails: Boolean,
        statusDisplay: Int,
        button1Text: String,
        button1Visible: Boolean,
        button2Text: String,
        button2Visible: Boolean,
        activityType: Int,
        activityName: String,
        audioQuality: String?,
    ): Result<Unit> = runCatching {
        val rate = if (speed > 0f) speed else 1f
        val now = System.currentTimeMillis()
        val start = now - (positionMs / rate).toLong()
        val end = if (durationMs > 0) start + (durationMs / rate).toLong() else null
        val buttons = listOfNotNull(
            (button1Text to watchUrl(song)).takeIf { button1Visible && button1Text.isNotBlank() },
            (button2Text to PROJECT_URL).takeIf { button2Visible && button2Text.isNotBlank() },
        )
        val state = listOfNotNull(song.artist.ifBlank { null }, audioQuality).joinToString(" · ")
        val activity = Activity(
            name = when (STATUS_FIELDS.getOrElse(statusDisplay) { "name" }) {
                "state" -> song.artist.ifBlank { activityName }
                "details" -> song.title
                else -> activityName
            }.ifBlank { song.title },
            type = activityType,
            details = song.title.takeIf { useDetails },
            state = state.ifBlank { null },
            buttons = buttons.map { it.first },
            metadata = Metadata(buttons.map { it.second }).takeIf { buttons.isNotEmpty() },
        )
        setActivity(activity, start, end)
    }

    /** Takes the presence down and keeps the session. */
    fun clearPresence() {
        if (isRpcRunning()) setActivity(null)
    }

    /** Takes the presence down before the session closes. */
    fun stop() = clearPresence()

    /** Closes the session. */
    fun close() = closeRPC()

    /** Closes the session and opens a new one with the presence it showed. */
    fun reconnect() {
        val shown = presence?.activities?.firstOrNull()
        val times = timestamps
        closeRPC()
        setActivity(shown, times?.first, times?.second)
    }
}

/** The song's own page on YouTube Music. */
fun watchUrl(song: Song): String = "https://music.youtube.com/watch?v=" + song.videoId
