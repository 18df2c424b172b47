/*
 * Keeps the song-actions state in step with whether the player is raised, but only for menus
 * flagged as opened from the player. Variant 1 sets it to true on raise, and any other variant
 * sets it to null on lowering.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState

class PlayerSongActionsEffect(
    private val variant: Int,
    private val playerRaised: Boolean,
    private val menuFromPlayer: MutableState<Boolean>,
    private val songActions: MutableState<Any?>,
) {
    suspend fun invokeSuspend() {
        when (variant) {
            1 -> {
                // While the player is raised and the flag is set, turn the
                // second state on.
                if (playerRaised && menuFromPlayer.value) songActions.value = true
            }

            else -> {
                // A menu opened from the player closes once the player is lowered.
                val collapsing = !playerRaised
                val fromPlayer = menuFromPlayer.value
                if (collapsing && fromPlayer) songActions.value = null
            }
        }
    }
}
