package com.music.bitchord.playback

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A request to open the now-playing screen, carried by the intent that the media session's
 * notification (its session activity) launches. [consume] raises [pending]; the UI opens the player
 * and clears it again.
 */
object PlayerDeepLink {

    /** Boolean extra on the launching intent that asks for the player. */
    const val EXTRA_OPEN_PLAYER = "com.music.bitchord.extra.OPEN_PLAYER"

    val _pending = MutableStateFlow(false)
    val pending: StateFlow<Boolean> = _pending.asStateFlow()

    /**
     * Reads the request from [intent] once: the extra is removed when taken, so the same intent
     * delivered again (a configuration change recreates the activity with it) does not reopen the
     * player.
     */
    fun consume(intent: Intent?) {
        if (intent == null || !intent.getBooleanExtra(EXTRA_OPEN_PLAYER, false)) return
        intent.removeExtra(EXTRA_OPEN_PLAYER)
        _pending.value = true
    }
}
