// Stand-in for com.my.kizzy (Kizzy, Discord rich presence), which no registry serves: the user
// lookup the settings call. It asks Discord's users/@me with the token; the system property
// bitchord.discord.url points it at another server (Discord itself is unreachable in runs here).
package com.my.kizzy.rpc

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

object KizzyRPC {
    @Serializable
    data class UserInfo(val username: String, val name: String, val avatar: String?)

    @Serializable
    private data class Me(val id: String, val username: String, val global_name: String? = null, val avatar: String? = null)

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
