package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.account.PanelNotices
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.data.discord.SuperProperties
import com.music.bitchord.data.settings.AppSettings
import com.my.kizzy.rpc.KizzyRPC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun refreshPanelNoticesIfActive(sessionForNotices: MutableState<SessionState>) {
    // Notices are refreshed only for an active session.
    if (sessionForNotices.value.status != SessionStatus.ACTIVE) return
    PanelNotices.refresh(false)
}

/**
 * Refreshes the Discord account's username, display name and avatar into [AppSettings];
 * clears them when the token is empty.
 */
internal suspend fun loadDiscordAccountOrClear(state: MutableState<String>) {
    val token = state.value
    // An empty token resets the account to blank names and no avatar, with no network call.
    if (token.isEmpty()) {
        AppSettings.setDiscordAccount("", "", null)
    } else {
        withContext(Dispatchers.IO) {
            val r = KizzyRPC.getUserInfo(state.value, SuperProperties.getUserAgent(), SuperProperties.getSuperPropertiesBase64())
            // A failed lookup leaves the stored account unchanged.
            if (r.isSuccess) r.getOrThrow().let { AppSettings.setDiscordAccount(it.username, it.name, it.avatar) }
        }
    }
}

internal suspend fun clearAfterShortDelay(state: MutableState<Boolean>) {
    // The flag resets after 1600 ms unless the coroutine is cancelled first.
    delay(1600)
    state.value = false
}

internal suspend fun clearAfterLongDelay(state: MutableState<Boolean>) {
    // This is the 5000 ms variant. Cancellation before then leaves the flag set.
    delay(5000)
    state.value = false
}

/**
 * Apply the refresh-rate selection to the settings store, skipping the setter when the
 * value is already current.
 */
internal fun applyPerformanceRefreshRate(
    refreshRate: Int,
    state: MutableState<Int>,
) {
    if (refreshRate != state.value) AppSettings.setPerformanceRefreshRate(refreshRate)
}
