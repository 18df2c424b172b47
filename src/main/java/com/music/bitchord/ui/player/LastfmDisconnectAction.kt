/*
 * Acts as one of two callbacks, picked by kind: kind 0 answers a Boolean question from a state and
 * a callback, and any other kind either wipes the stored Last.fm login and switches scrobbling
 * off, or falls back to onCancel.
 */
package com.music.bitchord.ui.player

import androidx.compose.runtime.State
import com.music.bitchord.data.settings.AppSettings

class LastfmDisconnectAction(
    private val onCancel: () -> Any?,
    private val usernameState: State<*>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // Kind 0 is true only while neither the state nor the callback reports true
            0 -> return !(usernameState.value as Boolean) && !(onCancel() as Boolean)
            else -> {
                // For this branch the state must hold a String, while kind 0 reads the same state
                // as a Boolean, so a state of the wrong type makes the cast throw.
                if ((usernameState.value as String).isNotBlank()) {
                    // Both the session key and the username are blanked, and every Last.fm switch
                    // is turned off with them.
                    AppSettings.setLastfmSessionKey("")
                    AppSettings.setLastfmUsername("")
                    AppSettings.setLastfmEnabled(false)
                    AppSettings.setLastfmScrobbleEnabled(false)
                    AppSettings.setLastfmNowPlaying(false)
                } else {
                    onCancel()
                }
                return Unit
            }
        }
    }
}
