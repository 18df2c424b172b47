package com.music.bitchord

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.music.bitchord.account.SessionGateLambda14
import kotlinx.coroutines.CoroutineScope

/**
 * The login button of the login screen ([classId] 18): clears focus and submits the typed
 * username and password, as the password field's Done action does.
 */
@Suppress("UNCHECKED_CAST")
class MainActivityKtExternalSyntheticLambda34(
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val username: MutableState<*>,
    private val password: MutableState<*>,
    private val classId: Int,
    private val flag: Boolean,
) : () -> Unit {
    override fun invoke() {
        SessionGateLambda14(focusManager, scope, username as MutableState<Any?>, password as MutableState<Any?>, 0).invoke(null)
    }
}
