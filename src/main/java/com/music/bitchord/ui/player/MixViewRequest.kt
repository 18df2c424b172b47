package com.music.bitchord.ui.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether the mix view is asked to be open; the overlay reads it and closes it. */
object MixViewRequest {
    var open: Boolean by mutableStateOf(false)

    /** Tells the player settings whether the view is open, so the mix engine can feed it. */
    fun onOpenChanged(open: Boolean) {
        playerSettings.mixViewOpen.value = open
    }

    /** Says that there is no mix to show. */
    fun showUnavailable(text: String) {
        installed?.showMessage(text)
    }
}
