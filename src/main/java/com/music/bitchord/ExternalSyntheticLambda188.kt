/*
 * Wraps an optional MediaController in no-argument playback callbacks, and every variant does
 * nothing when the controller is null. The others skip forward, go back, toggle shuffle or
 * autoplay through custom session commands, cycle the repeat mode, or remove upcoming items in the
 * user queue tier.
 */
package com.music.bitchord

import android.os.Bundle

import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand

import com.music.bitchord.data.model.QueueTier
import com.music.bitchord.data.settings.AppSettings
import com.music.bitchord.playback.queueTierAt

class ExternalSyntheticLambda188(
    private val controller: MediaController?,
    private val variant: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (variant) {
        0 -> {
            controller?.seekToNextMediaItem()
            Unit
        }

        1 -> {
            // Variants 1, 3 and 6 all call seekToPrevious, which may restart the current item
            // instead of moving back; variants 0, 2 and 5 all skip to the next item.
            controller?.seekToPrevious()
            Unit
        }

        2 -> {
            controller?.seekToNextMediaItem()
            Unit
        }

        3 -> {
            controller?.seekToPrevious()
            Unit
        }

        4 -> {
            val current = controller
            if (current != null) {
                val currentIndex = current.currentMediaItemIndex
                val count = current.mediaItemCount
                // An empty playlist skips the scan entirely.
                if (count != 0) {
                    val userQueueIndices = ArrayList<Int>()
                    // Only indices after the current one are collected, so the playing item stays
                    // even when it belongs to the user queue tier.
                    for (index in currentIndex + 1 until count) {
                        if (current.queueTierAt(index) == QueueTier.USER_QUEUE) {
                            userQueueIndices.add(index)
                        }
                    }
                    // Removes consecutive runs from the end so earlier indices stay valid.
                    var end = userQueueIndices.size
                    // Example: for indices 5, 6, 8, 9 and 10 the loop calls removeMediaItems(8,
                    // 11) and then removeMediaItems(5, 7); the end index is exclusive, hence the +
                    // 1.
                    while (end > 0) {
                        end--
                        var start = end
                        while (start > 0 && userQueueIndices[start - 1] == userQueueIndices[start] - 1) {
                            start--
                        }
                        current.removeMediaItems(userQueueIndices[start], userQueueIndices[end] + 1)
                        end = start
                    }
                }
            }
            Unit
        }

        5 -> {
            controller?.seekToNextMediaItem()
            Unit
        }

        6 -> {
            controller?.seekToPrevious()
            Unit
        }

        7 -> {
            // Both bundles are empty, so the command carries no arguments and the session decides
            // the new shuffle state.
            controller?.sendCustomCommand(
                SessionCommand("com.music.bitchord.action.TOGGLE_SHUFFLE", Bundle.EMPTY),
                Bundle.EMPTY,
            )
            Unit
        }

        8 -> {
            val current = controller
            if (current != null) {
                // The cycle is off, all, one, then off again; any unexpected value also maps to
                // off.
                val newMode = when (current.repeatMode) {
                    Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ALL
                    Player.REPEAT_MODE_ALL -> Player.REPEAT_MODE_ONE
                    else -> Player.REPEAT_MODE_OFF
                }
                // The new mode is saved to AppSettings before it is applied to the controller.
                AppSettings.setRepeatMode(newMode)
                current.repeatMode = newMode
            }
            Unit
        }

        else -> {
            controller?.sendCustomCommand(
                SessionCommand("com.music.bitchord.action.TOGGLE_AUTOPLAY", Bundle.EMPTY),
                Bundle.EMPTY,
            )
            Unit
        }
    }

    companion object {
        fun create(controller: MediaController?): ExternalSyntheticLambda188 = ExternalSyntheticLambda188(controller, 0)

        fun create1(controller: MediaController?): ExternalSyntheticLambda188 = ExternalSyntheticLambda188(controller, 1)

        fun create2(controller: MediaController?): ExternalSyntheticLambda188 = ExternalSyntheticLambda188(controller, 2)

        fun create3(controller: MediaController?): ExternalSyntheticLambda188 = ExternalSyntheticLambda188(controller, 3)
    }
}
