/*
 * Returns the login screen for id 0 and the register screen for any other id, each given the same
 * session state and toLogin callback.
 */
package com.music.bitchord.account

import androidx.compose.runtime.Composable

internal fun SessionGateLambda9(
    state: SessionState,
    toLogin: () -> Unit,
    classId: Int,
): @Composable () -> Unit = if (classId == 0) {
    @Composable {
        LoginScreen(
            state,
            toLogin,
        )
    }
} else {
    @Composable {
        RegisterScreen(
            state,
            toLogin,
        )
    }
}
