package com.music.bitchord

import android.content.Context
import androidx.compose.runtime.MutableState
import com.music.bitchord.data.scrobbling.LastFM
import com.music.bitchord.data.settings.AppSettings
import com.turboflix.music.R

/**
 * Performs Last.fm mobile-session login: fetches a session key via username, persists it,
 * and hides the login panel on success; surfaces a localized error on failure.
 */
internal suspend fun lastfmLogin(
    context: Context,
    usernameInput: MutableState<String>,
    passwordInput: MutableState<String>,
    showLastfmLogin: MutableState<Boolean>,
    lastfmError: MutableState<String?>,
    lastfmLoading: MutableState<Boolean>,
) {
    try {
        // The endpoint, key and secret are read from settings on every attempt, so the session
        // request goes where the settings point at that moment (a session key already held stays).
        LastFM.configure(AppSettings.lastfmEndpoint.value, AppSettings.lastfmApiKey.value, AppSettings.lastfmSecret.value, LastFM.sessionKey)
        // Only the username is trimmed; the password is sent exactly as typed.
        val r = LastFM.getMobileSession(usernameInput.value.trim(), passwordInput.value)
        r.onSuccess { auth ->
            AppSettings.setLastfmSessionKey(auth.session.key)
            AppSettings.setLastfmUsername(auth.session.name)
            // Last.fm is enabled only after the session key and username are stored.
            AppSettings.setLastfmEnabled(true)
            showLastfmLogin.value = false
        }
        r.onFailure {
            // Falls back to the localized message when the failure has no message of its own.
            val msg = it.message ?: context.getString(R.string.login_failed)
            lastfmError.value = msg
        }
    } catch (e: Exception) {
        lastfmError.value = e.message ?: context.getString(R.string.login_failed)
    } finally {
        // Runs after success, a failure result or a thrown exception, so the loading state always
        // clears.
        lastfmLoading.value = false
    }
}
