/*
 * Clears keyboard focus, then launches one coroutine in the given scope. With classId 0 it
 * launches LoginScreenSubmitBlock on the two states; otherwise it launches DownloadsRunBlock with
 * the device argument, the first argument 5 and the same two states. Focus is cleared before the
 * launch in both cases.
 */
package com.music.bitchord.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.music.bitchord.download.DownloadsRunBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Clears focus, then launches the login submit ([classId] 0) or the transfer to a chosen device. */
class SessionGateLambda14(private val fm: FocusManager, private val scope: CoroutineScope,
                          private val state: MutableState<Any?>,
                          private val state2: MutableState<Any?>, private val classId: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (classId) {
            0 -> {
                fm.clearFocus()
                scope.launch(block = LoginScreenSubmitBlock(state, state2, null, 0))
            }
            else -> {
                // In this case the argument must be a ConnectedDevice, or the cast throws.
                val d = it as ConnectedDevice
                fm.clearFocus(); scope.launch(block = DownloadsRunBlock(5, d, state, state2, null, false))
            }
        }
    }
}
