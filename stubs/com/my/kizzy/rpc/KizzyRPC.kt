// Stand-in for com.my.kizzy (Kizzy, Discord rich presence), which no registry serves: the user
// lookup the settings call, and the presence session the app's DiscordRPC drives. The user lookup
// asks Discord's users/@me with the token; the system property bitchord.discord.url points it at
// another server (Discord itself is unreachable in runs here). The presence session is a plain
// stand-in for Discord's gateway: it opens no socket and keeps the presence last set.
package com.my.kizzy.rpc

import com.my.kizzy.gateway.DiscordWebSocket
import com.my.kizzy.gateway.entities.presence.Activity
import com.my.kizzy.gateway.entities.presence.Presence
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

open class KizzyRPC(val token: String) {
    private var socket: DiscordWebSocket? = null

    /** The presence last sent; null while none is shown. */
    @Volatile
    var presence: Presence? = null
        private set

    /** Start and end of the shown activity (epoch ms), when it has them. */
    @Volatile
    var timestamps: Pair<Long?, Long?>? = null
        private set

    fun isRpcRunning(): Boolean = socket != null

    /** Shows [activity] (or clears the presence when it is null) with [status]. */
    fun setActivity(activity: Activity?, startMs: Long? = null, endMs: Long? = null, status: String = "online") {
        if (socket == null) socket = DiscordWebSocket(token)
        presence = activity?.let { Presence(listOf(it), since = startMs, status = status) }
        timestamps = activity?.let { startMs to endMs }
    }

    /** Ends the session; the presence goes with it. */
    fun closeRPC() {
        socket = null
        presence = null
        timestamps = null
    }

    @Serializable
    data class UserInfo(val username: String, val name: String, val avatar: String?)

    @Serializable
    private data class Me(val id: String, val username: String, val global_name: String? = null, val avatar: String? = null)

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** The token's account: its user name, display name and avatar url (null without an avatar). */
        @JvmStatic
        fun getUserInfo(token: String, userAgent: String, superProperties: String): Result<UserInfo> = runCatching {
            val base = System.getProperty("bitchord.discord.url")?.trimEnd('/') ?: "https://discord.com"
            val connection = URL("$base/api/v9/users/@me").openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", token)
            connection.setRequestProperty("User-Agent", userAgent)
            connection.setRequestProperty("X-Super-Properties", superProperties)
            try {
                check(connection.responseCode == 200) { "users/@me: HTTP ${connection.responseCode}" }
                val me = json.decodeFromString(Me.serializer(), connection.inputStream.bufferedReader().readText())
                UserInfo(
                    me.username,
                    me.global_name ?: me.username,
                    me.avatar?.let { "https://cdn.discordapp.com/avatars/${me.id}/$it.png" },
                )
            } finally {
                connection.disconnect()
            }
        }
    }
}
