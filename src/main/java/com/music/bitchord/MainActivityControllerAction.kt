/*
 * Sends one of two custom session commands to the media controller, chosen by id, and then clears
 * verifyTarget.
 */
package com.music.bitchord

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import com.music.bitchord.data.model.Song

internal class MainActivityControllerAction(
    private val controller: MediaController?,
    private val verifyTarget: MutableState<Song?>,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        val ctl = controller
        val verify = verifyTarget
        when (id) {
            // Id 0 reverts and skips the command if the controller is null. Any other id upgrades
            // quality, and `!!` throws if the controller is null.
            0 -> { ctl?.sendCustomCommand(SessionCommand("com.music.bitchord.action.REVERT_TO_ORIGINAL", Bundle.EMPTY), Bundle.EMPTY); verify.value = null }
            else -> { ctl!!.sendCustomCommand(SessionCommand("com.music.bitchord.action.UPGRADE_QUALITY", Bundle.EMPTY), Bundle.EMPTY); verify.value = null }
        }
    }
}
