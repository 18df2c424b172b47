package com.music.bitchord.data.presence

import com.music.bitchord.account.AccountManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * This install's presence on the panel. [open] is true while the app is in the foreground; the
 * heartbeat (PresenceTask kind 0) then announces the install online every [intervalSec] seconds
 * and, once it goes to the background, withdraws an earlier announce. Only a signed-in session is
 * announced.
 */
class Presence(private val installId: String) {
    val open = MutableStateFlow(false)

    /** Whether the last send that reached the panel announced this install online. */
    @Volatile
    var announced = false
        private set

    /** Seconds between heartbeats; the panel's reply may change it. */
    @Volatile
    var intervalSec = 300
        private set

    init {
        current = this
    }

    fun onForeground() {
        open.value = true
    }

    fun onBackground() {
        open.value = false
    }

    /** Announce this install [online], or withdraw it. Without a session nothing is sent. */
    suspend fun send(online: Boolean) {
        if (AccountManager.sessionToken() == null) return
        val result = AccountManager.call(
            "presence.php",
            AccountManager.authedBody() + mapOf("install_id" to installId, "online" to online.toString()),
        )
        if (result is AccountManager.ApiResult.Ok) {
            announced = online
            result.data["interval_sec"]?.jsonPrimitive?.intOrNull?.let { intervalSec = it }
        }
    }

    companion object {
        @Volatile
        private var current: Presence? = null

        /** A session was applied: the install announces itself at once while in the foreground. */
        suspend fun report(interactive: Boolean) {
            current?.takeIf { it.open.value }?.send(true)
        }
    }
}
