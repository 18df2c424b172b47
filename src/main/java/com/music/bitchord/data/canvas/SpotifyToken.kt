package com.music.bitchord.data.canvas

import android.content.Context
import com.music.bitchord.data.settings.AppSettings
import java.util.UUID
import org.json.JSONObject

/**
 * Spotify's web tokens: an access token (the signed-in user's when the sign-in's `sp_dc` cookie is
 * saved, else an anonymous one) (`GET https://open.spotify.com/get_access_token`,
 * `{accessToken, accessTokenExpirationTimestampMs}`) and a client token
 * (`POST https://clienttoken.spotify.com/v1/clienttoken` with this device's description,
 * `{granted_token: {token, expires_after_seconds}}`), each kept until it expires.
 */
object SpotifyToken {
    private const val CLIENT_ID = "d8a5ed958d274c2e8ee717e6a4b0971d"

    /** Set when the app starts; keeps the device id. */
    @Volatile var appContext: Context? = null

    /** The device the client token is asked for. */
    data class SessionInfo(val deviceId: String)

    private var access: Pair<String, Long>? = null
    private var client: Pair<String, Long>? = null

    /** The sign-in cookie [access] was issued for ("" for the anonymous token). */
    private var accessCookie = ""

    /** The signed-in user's token when the Spotify sign-in's cookie is saved, else the anonymous one. */
    @Synchronized
    fun accessToken(): String? {
        val cookie = AppSettings.spotifySpdcToken.value
        access?.takeIf { it.second > System.currentTimeMillis() && accessCookie == cookie }?.let { return it.first }
        val headers = if (cookie.isBlank()) emptyMap() else mapOf("Cookie" to "sp_dc=$cookie")
        val json = JSONObject(canvasGet("https://open.spotify.com/get_access_token?reason=transport&productType=web_player", headers) ?: return null)
        val token = json.optString("accessToken").ifBlank { return null }
        access = token to json.optLong("accessTokenExpirationTimestampMs", System.currentTimeMillis() + 3_600_000)
        accessCookie = cookie
        return token
    }

    @Synchronized
    fun clientToken(): String? {
        client?.takeIf { it.second > System.currentTimeMillis() }?.let { return it.first }
        val session = SessionInfo(deviceId())
        val body = JSONObject()
            .put("client_data", JSONObject()
                .put("client_version", "1.2.0")
                .put("client_id", CLIENT_ID)
                .put("js_sdk_data", JSONObject()
                    .put("device_brand", "unknown")
                    .put("device_model", "unknown")
                    .put("os", "android")
                    .put("os_version", android.os.Build.VERSION.RELEASE ?: "")
                    .put("device_id", session.deviceId)
                    .put("device_type", "smartphone")))
        val json = JSONObject(canvasGet("https://clienttoken.spotify.com/v1/clienttoken", mapOf("Accept" to "application/json"), body.toString()) ?: return null)
        val granted = json.optJSONObject("granted_token") ?: return null
        val token = granted.optString("token").ifBlank { return null }
        client = token to System.currentTimeMillis() + granted.optLong("expires_after_seconds", 3_600) * 1000
        return token
    }

    private fun deviceId(): String {
        val prefs = appContext?.getSharedPreferences("spotify_token", Context.MODE_PRIVATE) ?: return UUID.randomUUID().toString()
        return prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }
}
