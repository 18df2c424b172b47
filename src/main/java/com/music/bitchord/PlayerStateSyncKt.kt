package com.music.bitchord

import androidx.compose.runtime.MutableState
import com.music.bitchord.account.ReferralLink
import com.music.bitchord.account.SessionState
import com.music.bitchord.account.SessionStatus
import com.music.bitchord.playback.PlayerDeepLink
import com.music.bitchord.ui.player.ArtworkMesh

/**
 * Opens the now-playing screen when a [PlayerDeepLink] requested it, then clears the pending request.
 */
internal fun openPlayerDeepLink(openPlayerRequested: MutableState<Boolean>, showNowPlaying: MutableState<Boolean>) {
    if (openPlayerRequested.value) {
        showNowPlaying.value = true
        // Clearing the flag on PlayerDeepLink consumes the request, so one link opens the screen
        // only once.
        PlayerDeepLink._pending.value = false
    }
}

/**
 * Syncs an incoming [ReferralLink] join code into [nowPlayingJoinCode], then clears the pending code.
 */
internal fun syncPendingReferral(nowPlayingJoinCode: MutableState<String?>, pendingJoinCode: MutableState<String?>) {
    // A null code changes nothing and keeps the current join code.
    pendingJoinCode.value?.let { code ->
        nowPlayingJoinCode.value = code
        ReferralLink._pending.value = null
    }
}

/**
 * Closes the session gate overlay once the [SessionState] becomes [SessionStatus.ACTIVE].
 */
private fun syncSessionGate(showSessionGate: MutableState<Boolean>, sessionState: MutableState<SessionState>) {
    // Any status other than ACTIVE leaves the gate as it is; it is never reopened here.
    if (sessionState.value.status == SessionStatus.ACTIVE) showSessionGate.value = false
}

/**
 * Copies the latest extracted [ArtworkMesh] into the displayed mesh state.
 */
private fun syncArtworkMesh(artworkMesh: MutableState<ArtworkMesh?>, extractedMesh: MutableState<ArtworkMesh?>) {
    // A null mesh is copied as well, which clears the displayed mesh.
    artworkMesh.value = extractedMesh.value
}

/**
 * Closes [showCastSheet] once [visible] turns false.
 */
private fun syncCastSheet(visible: MutableState<Boolean>, showCastSheet: MutableState<Boolean>) {
    // This only ever closes the sheet; while visible, the sheet keeps its current state.
    if (!visible.value) showCastSheet.value = false
}

/**
 * Closes [showAirPlaySheet] once [visible] turns false.
 */
private fun syncAirPlaySheet(visible: MutableState<Boolean>, showAirPlaySheet: MutableState<Boolean>) {
    if (!visible.value) showAirPlaySheet.value = false
}
